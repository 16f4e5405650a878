package com.branevan.game.commongamenew.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Target of the pinned shortcut: hands the shortcut's action and extras on to MainActivity and
 * closes itself.
 */
class TransferActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copying the intent keeps the shortcut's action and extras. Only the target class
        // changes, to MainActivity.
        val target = Intent(intent)
        target.setClass(this, MainActivity::class.java)
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(target)
        finish()
    }
}

/*
 * Opens the mine screen by placing a MineFragment into the layout's fragment container when the
 * activity is first created.
 */
package com.branevan.game.commongamenew.drama.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.fragment.MineFragment

/**
 * Hosts MineFragment; the fragment's back button finishes this activity.
 */
class MineActivity : AppCompatActivity(R.layout.activity_mine) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment itself, and replacing again would build a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, MineFragment())
                .commit()
        }
    }
}

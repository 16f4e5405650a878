/*
 * Reads the VIP countdown from UserConfig as a text number of milliseconds, turns it into whole
 * minutes, and places that between two fixed strings. Confirm only dismisses.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.UserConfig
import unnamed.StringDecoder

/** Tells the user how many minutes of free drama watching the VIP record gives. */
class FreeLookDramaDialog(val activity: Activity) : BaseDialog(activity, R.layout.dialog_free_look_drama, false) {

    override fun initView() {
        setDimAmount(0.8f)
        // Integer division truncates: "5400000" gives 90 and "119999" gives 1. A missing record or
        // non-numeric text gives 0.
        val minutes = (UserConfig.vipRecord?.countdownMillisForVip?.toLongOrNull() ?: 0L) / 60000
        findViewById<TextView>(R.id.tv_content)?.text =
            StringDecoder.decode("") + minutes + StringDecoder.decode("")
        findViewById<View>(R.id.btn_confirm)?.setOnClickListener {
            dismiss()
        }
    }
}

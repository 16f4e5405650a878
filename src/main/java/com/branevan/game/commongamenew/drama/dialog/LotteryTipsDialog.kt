package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.branevan.game.commongamenew.R
import unnamed.StringDecoder

/**
 * Tells how many more ads open the lucky draw. The video button runs the positive listener and
 * leaves closing to it; close only dismisses.
 */
class LotteryTipsDialog(val activity: Activity, val remainingTimes: Int) :
    BaseDialog(activity, R.layout.dialog_lottery_tips, false) {

    override fun initView() {
        setDimAmount(0.8f)
        findViewById<TextView>(R.id.tv_count)?.text =
            StringDecoder.decode("") + remainingTimes + StringDecoder.decode("")
        findViewById<View>(R.id.btn_video)?.setOnClickListener {
            // The dialog stays open, so each tap runs the listener again.
            mPositiveListener?.run()
        }
        findViewById<View>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }
    }
}

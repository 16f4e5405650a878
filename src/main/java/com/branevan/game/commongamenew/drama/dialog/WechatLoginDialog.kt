package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.view.View
import com.branevan.game.commongamenew.R

/** Asks before the WeChat login: login runs the positive listener, cancel the negative one. */
class WechatLoginDialog(val activity: Activity) : BaseDialog(activity, R.layout.dialog_wechat_login, false) {

    override fun initView() {
        setDimAmount(0.8f)
        findViewById<View>(R.id.btn_login)?.setOnClickListener {
            // Dismiss runs before the listener, so the login flow starts with the dialog gone.
            dismiss()
            mPositiveListener?.run()
        }
        findViewById<View>(R.id.btn_cancel)?.setOnClickListener {
            dismiss()
            mNegativeListener?.run()
        }
    }
}

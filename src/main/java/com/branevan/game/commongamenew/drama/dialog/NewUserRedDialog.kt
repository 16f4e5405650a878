package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.StringDecoder

class NewUserRedDialog(
    val activity: Activity
) : BaseDialog(activity, R.layout.dialog_new_user_red, false) {
    private val appScope = CoroutineScope(Dispatchers.Main)

    private lateinit var mAdContainer : ViewGroup
    override fun initView() {
        setDimAmount(0.8f)
        val btnClose = findViewById<View>(R.id.btn_close)?.apply {
            setOnClickListener {
                dismiss()
                mNegativeListener?.run()
                SensorHelper.trackNewUserRed(StringDecoder.decode(""))
            }
        }

        findViewById<View>(R.id.btn_receive)?.apply {
            setOnClickListener {
                mPositiveListener?.run()
                SensorHelper.trackNewUserRed(StringDecoder.decode(""))
            }
        }

        // Close button only appears after a short delay
        appScope.launch {
            delay(3000)
            btnClose?.visibility = View.VISIBLE
        }

        mAdContainer = findViewById(R.id.ad_container)
        AdLoader.loadFeedAd(activity, mAdContainer, StringDecoder.decode(""))

        SensorHelper.trackNewUserRed(StringDecoder.decode(""))
    }

    override fun dismiss() {
        appScope.cancel()
        super.dismiss()
    }
}

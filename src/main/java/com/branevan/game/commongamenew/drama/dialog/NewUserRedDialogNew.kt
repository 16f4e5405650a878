package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.CountDownHelper
import unnamed.StringDecoder

class NewUserRedDialogNew(val activity: Activity) : BaseDialog(activity, R.layout.dialog_new_user_red_new, true) {


    private lateinit var mTvCountDown: TextView
    private lateinit var mLottieLight: LottieAnimationView
    private lateinit var mLottieOpen: LottieAnimationView

    private var mCountDownHelper: CountDownHelper? = null


    private fun startCountDown() {
        if (mCountDownHelper == null) {
            mCountDownHelper = CountDownHelper()
        }
        mCountDownHelper?.start(5200L, object : CountDownHelper.Listener {
            override fun onProcess(day: Int, hour: Int, minute: Int, second: Int) {
                mTvCountDown.text = second.toString() + StringDecoder.decode("")
            }

            override fun onFinish() {
                dismiss()
                mPositiveListener?.run()
            }

        })
    }

    override fun dismiss() {
        mLottieLight.cancelAnimation()
        mLottieOpen.cancelAnimation()
        mCountDownHelper?.cancel()
        if (!activity.isFinishing && !activity.isDestroyed) {
            super.dismiss()
        }
    }

    override fun initView() {
        mTvCountDown = findViewById(R.id.tv_count_down)
        mLottieLight = findViewById(R.id.lottie_light)
        mLottieOpen = findViewById(R.id.lottie_open)
        mLottieLight.playAnimation()
        mLottieOpen.playAnimation()
        startCountDown()
        mLottieOpen.setOnClickListener {
            dismiss()
            mCountDownHelper?.cancel()
            mPositiveListener?.run()
            SensorHelper.trackNewUserRed(StringDecoder.decode(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        SensorHelper.trackNewUserRed(StringDecoder.decode(""))
    }
}

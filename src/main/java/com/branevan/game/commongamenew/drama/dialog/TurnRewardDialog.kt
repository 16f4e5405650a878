/*
 * Shows a reward dialog for rewardMoney, with an enlarged amount and an underlined claim button.
 * The video button runs mPositiveListener and the claim button runs mNegativeListener. Neither
 * handler calls dismiss, so the dialog stays open unless a listener or other code closes it.
 * SensorHelper records the show and each click under one decoded dialog name.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class TurnRewardDialog(val activity: Activity, val rewardMoney: String, val highMoney: String) :
    BaseDialog(activity, R.layout.dialog_turn_reward, false) {
    private var mTvTips: TextView? = null
    private var mTvMoney: TextView? = null
    private var mBtnGet: TextView? = null
    override fun initView() {
        setDimAmount(0.9f)
        // The !! throws if the layout lacks any of these ids.
        mTvTips = findViewById<TextView>(R.id.tv_tips)!!
        mTvMoney = findViewById<TextView>(R.id.tv_money)!!
        mBtnGet = findViewById<TextView>(R.id.btn_get)!!

        mTvTips?.setText(StringDecoder.decode("ofLnqNrqnczDj9m819/F083fjsbgm9juU1Jh1Lf5"))
        val span = SpannableString("+" + rewardMoney + "元")
        // As in the other reward dialogs, the span stops one character short and scales everything
        // but the trailing 元 by 1.8.
        span.setSpan(RelativeSizeSpan(1.8f), 0, span.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        mTvMoney?.setText(span)

        val span2 = SpannableString(StringDecoder.decode("oPXTp//Xk9H+j9an") + rewardMoney + "元")
        // The underline runs from 0 to the full length, so it covers the decoded prefix, the
        // amount and 元.
        span2.setSpan(UnderlineSpan(), 0, span2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        mBtnGet?.setText(span2)

        val btnVideo: View? = findViewById(R.id.btn_video)
        btnVideo?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?){
                // No dismiss happens here, so the dialog stays visible after the listener runs.
                mPositiveListener?.run()
                SensorHelper.trackDialogClick(StringDecoder.decode("r8DGp+bEktT+g/ug197J08fjjuP3lcDRnebc1I7DtJzQ"), StringDecoder.decode("osr9pPH/k9H+j9an"))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        mBtnGet?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?){
                mNegativeListener?.run()
                SensorHelper.trackDialogClick(StringDecoder.decode("r8DGp+bEktT+g/ug197J08fjjuP3lcDRnebc1I7DtJzQ"), StringDecoder.decode("oPXTp//Xk9H+j9an18rc3+Xz"))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        // The show is tracked once for each initView call, after both click handlers are in place.
        SensorHelper.trackDialogShow(StringDecoder.decode("r8DGp+bEktT+g/ug197J08fjjuP3lcDRnebc1I7DtJzQ"))
    }
}

/*
 * Shows a sign-in reward dialog with the sign count and an enlarged money amount, and reports the
 * show through SensorHelper. Close dismisses the dialog and runs mNegativeListener, while receive
 * dismisses it and runs mPositiveListener. Every event uses the same decoded dialog name, and each
 * click is labelled with its own decoded button name.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class SignRewardDialog(val activity: Activity, val signCount: Int,val money: String) :
    BaseDialog(activity, R.layout.dialog_sign_reward, false) {
    override fun initView() {
        val tvSignCount: TextView? = findViewById(R.id.tv_sign_count)
        val tvMoney: TextView? = findViewById(R.id.tv_money)
        // The count text is the decoded prefix, then signCount, then the decoded suffix.
        tvSignCount?.text = StringDecoder.decode("oNrIqd/Tnd7Gj9GB") + signCount + StringDecoder.decode("osrOrs3+kv3Pj+em19/F083f")
        val span = SpannableString("+" + money + "元")
        // For money "0.5" the text "+0.5元" has length 5, so the span covers indices 0 to 4 and
        // scales "+0.5" by 1.8 while the final 元 keeps the base size.
        span.setSpan(RelativeSizeSpan(1.8f), 0, span.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tvMoney?.text = span
        val btnClose: View? = findViewById(R.id.btn_close)
        val btnReceive: View? = findViewById(R.id.btn_receive)
        btnClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?){
                dismiss()
                // These listeners come from BaseDialog and may be unset, so the safe call skips
                // them when they are null.
                mNegativeListener?.run()
                SensorHelper.trackDialogClick(StringDecoder.decode("oMPZpPnCnPvoj9Ou18bq0e35"), StringDecoder.decode("ouvUqObf"))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        btnReceive?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?){
                dismiss()
                mPositiveListener?.run()
                SensorHelper.trackDialogClick(StringDecoder.decode("oMPZpPnCnPvoj9Ou18bq0e35"), StringDecoder.decode("otLnpM7xnOfOjuG6"))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        // The show event is sent once for each initView call, after both click handlers are in
        // place.
        SensorHelper.trackDialogShow(StringDecoder.decode("oMPZpPnCnPvoj9Ou18bq0e35"))
    }
}

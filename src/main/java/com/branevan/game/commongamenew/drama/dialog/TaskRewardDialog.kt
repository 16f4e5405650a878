/*
 * Shows an earned-task reward dialog with the amount just gained, the current balance and, when it
 * applies, how much is still missing before withdrawal. The balance figures come from UserConfig
 * and are divided by UserConfig.exchangeRate, then formatted to two places by
 * MathHelper.numberFormat. Close runs mNegativeListener and continue runs mPositiveListener, and
 * each one dismisses first. SensorHelper records the show and each click under one decoded dialog
 * name.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.helper.MathHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class TaskRewardDialog(val activity: Activity, val money: String) :
    BaseDialog(activity, R.layout.dialog_earn_task_reward, false) {
    override fun initView() {
        setDimAmount(0.9f)
        val tvMoney: TextView? = findViewById(R.id.tv_money)
        val tvMoneyRemain: TextView? = findViewById(R.id.tv_money_remain)
        val tvWithDraw: TextView? = findViewById(R.id.tv_withdraw_remain)
        val span = SpannableString("+" + money + "元")
        // For "+12.3元" (length 7) this span covers indices 1 to 6 and scales "12.3" by about 2.05.
        span.setSpan(RelativeSizeSpan(2.0476375f), 1, span.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // This span scales the "+" alone by about 1.57, so the three parts show at different sizes
        // and 元 stays at the base size.
        span.setSpan(RelativeSizeSpan(1.5701008f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tvMoney?.text = span
        tvMoneyRemain?.text = StringDecoder.decode("o9P+qNPvlc/i") + MathHelper.numberFormat(
            UserConfig.moneyRemain.toDouble() / UserConfig.exchangeRate, 2
        ) + "元"
        // Once the balance reaches withdrawMoney the hint is hidden. Otherwise it shows the gap,
        // so withdrawMoney 5000 and moneyRemain 3500 at a rate of 10000 give 0.15.
        if (UserConfig.moneyRemain >= UserConfig.withdrawMoney) {
            tvWithDraw?.visibility = View.GONE
        } else {
            tvWithDraw?.text = StringDecoder.decode("oujqqcTo") + MathHelper.numberFormat(
                (UserConfig.withdrawMoney.toDouble() - UserConfig.moneyRemain) / UserConfig.exchangeRate,
                2
            ) + StringDecoder.decode("ouvkpP7dnPzojdeB")
        }
        val mTvTitle: TextView? = findViewById(R.id.tv_money_text)
        // The title is always replaced with fixed decoded text, whatever the layout sets.
        mTvTitle?.text = StringDecoder.decode("otnVpNzqn/bdgu2X1PLk2fvigs7elPXjn+Tp")



        val btnClose: View? = findViewById(R.id.btn_close)
        val btnContinue: View? = findViewById(R.id.btn_continue)
        btnClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                mNegativeListener?.run()
                SensorHelper.trackDialogClick(StringDecoder.decode("o9XcpPvTn9buj9OA18bq0e35"), StringDecoder.decode("ouvUqObf"))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        btnContinue?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?){
                dismiss()
                mPositiveListener?.run()
                SensorHelper.trackDialogClick(StringDecoder.decode("o9XcpPvTn9buj9OA18bq0e35"), StringDecoder.decode("otLnpM7xnOfOjuG6"))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        SensorHelper.trackDialogShow(StringDecoder.decode("o9XcpPvTn9buj9OA18bq0e35"))
    }
}

/*
 * Shows the prize as points divided by the exchange rate, with the number enlarged and 元 at normal
 * size, and adTimes in the count line. Receive dismisses and then reports a lottery event carrying
 * rewardPoint and source; close only dismisses.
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
import unnamed.StringDecoder

/** Cash prize of the lucky draw: the amount, and how many more ads lead to the next draw. */
class LotteryCashRewardDialog(
    val activity: Activity,
    val rewardPoint: Int,
    val adTimes: Int,
    val cashOutId: Long?,
    val source: String?
) : BaseDialog(activity, R.layout.dialog_lottery_cash_reward, false) {

    override fun initView() {
        setDimAmount(0.8f)
        val money = MathHelper.numberFormat(rewardPoint.toDouble() / UserConfig.exchangeRate, 2)
        val span = SpannableString(money + "元")
        // Same span rule as the common reward dialog, but without the "+": for "1.50元" it covers
        // indexes 0 to 4.
        span.setSpan(RelativeSizeSpan(1.8f), 0, span.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_money)?.text = span
        findViewById<TextView>(R.id.tv_count)?.text =
            StringDecoder.decode("") + adTimes + StringDecoder.decode("")
        findViewById<View>(R.id.btn_receive)?.setOnClickListener {
            dismiss()
            // The tracking call runs after dismiss, so it is sent even though the dialog is
            // already gone.
            SensorHelper.trackLottery(StringDecoder.decode(""), source, point = rewardPoint)
        }
        findViewById<View>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }
    }
}

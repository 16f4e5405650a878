/*
 * Shows a reward dialog with the credited amount, the user's remaining balance and, when the
 * balance is below the withdrawal threshold, how much more is needed. Balance amounts are stored
 * in units that are divided by UserConfig.exchangeRate before display, and the results are
 * formatted to two decimals. Both buttons dismiss the dialog first, then run their listener, then
 * record a click. A show event is recorded once initView has wired everything.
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

class TurnRewardDoubleDialog(val activity: Activity, val money: String) : BaseDialog(activity, R.layout.dialog_turn_reward_double, false) {
    override fun initView() {
        setDimAmount(0.9f)

        val mTvMoney = findViewById<TextView>(R.id.tv_money)
        val mTvMoneyRemain = findViewById<TextView>(R.id.tv_money_remain)
        val mTvWithdrawRemain = findViewById<TextView>(R.id.tv_withdraw_remain)
        val spTxtMoneyHtml = SpannableString("+${money}元")
        // For money "0.30" the text "+0.30元" has length 6, so the digits (indexes 1 to 4) are
        // scaled by 2.0476375 and the plus sign at index 0 by 1.5701008, while the trailing unit
        // stays at normal size.
        spTxtMoneyHtml.setSpan(RelativeSizeSpan(2.0476375f), 1, spTxtMoneyHtml.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spTxtMoneyHtml.setSpan(RelativeSizeSpan(1.5701008f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        mTvMoney?.text = spTxtMoneyHtml

        if (mTvMoneyRemain != null) {
            // The balance is converted before formatting, so moneyRemain 1500 with exchangeRate
            // 10000 gives 0.15.
            mTvMoneyRemain.text = StringDecoder.decode("o9P+qNPvlc/i") + MathHelper.numberFormat(UserConfig.moneyRemain.toDouble() / UserConfig.exchangeRate, 2) + "元"
        }

        // The remaining-amount row is hidden once the balance reaches the threshold. Otherwise it
        // shows the shortfall, so withdrawMoney 3000 and moneyRemain 1500 at rate 10000 gives
        // 0.15.
        if (UserConfig.moneyRemain >= UserConfig.withdrawMoney) {
            mTvWithdrawRemain?.visibility = View.GONE
        } else {
            mTvWithdrawRemain?.text = StringDecoder.decode("oujqqcTo") + MathHelper.numberFormat((UserConfig.withdrawMoney - UserConfig.moneyRemain.toDouble()) / UserConfig.exchangeRate, 2) + StringDecoder.decode("ouvkpP7dnPzojdeB")
        }
        val tvMoneyText = findViewById<TextView>(R.id.tv_money_text)
        tvMoneyText?.text = StringDecoder.decode("otnVpNzqn/bdgu2X1PLk2fvigs7elPXjn+Tp")

        val btn_close = findViewById<View>(R.id.btn_close)
        val btn_continue = findViewById<View>(R.id.btn_continue)
        // Because dismiss runs first, the negative listener runs after the dialog is already
        // closing.
        btn_close?.setOnClickListener {
            dismiss()
            mNegativeListener?.run()
            SensorHelper.trackDialogClick(StringDecoder.decode("r8DGp+bEktT+g/ug197J08fjjuP3lcDRnebc1Jfstrz2idzSl+zmlsTTvpul"), StringDecoder.decode("ouvUqObf"))
        }
        btn_continue?.setOnClickListener {
            dismiss()
            mPositiveListener?.run()
            SensorHelper.trackDialogClick(StringDecoder.decode("r8DGp+bEktT+g/ug197J08fjjuP3lcDRnebc1Jfstrz2idzSl+zmlsTTvpul"), StringDecoder.decode("oNXApsrfne/zj9CW"))
        }

        SensorHelper.trackDialogShow(StringDecoder.decode("r8DGp+bEktT+g/ug197J08fjjuP3lcDRnebc1Jfstrz2idzSl+zmlsTTvpul"))
    }
}

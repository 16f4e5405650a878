/*
 * Shows a reward dialog after an unlock, with the experience gained, the credited amount and a
 * status line about the next withdrawal item. setWithText picks that status line by checking the
 * conditions in a fixed order: first a balance shortfall, then a new-user flag, then an item of
 * type 3, then a level shortfall. Both buttons run their listener before dismissing and then
 * record a click. A show event is recorded at the end of initView.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.text.SpannableString
import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.helper.MathHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper

import kotlin.math.pow

import unnamed.StringDecoder

class UnlockRedpacketDialog(val activity: Activity, val money: String) :
        BaseDialog(activity, R.layout.dialog_drama_unlock_redpacket, false) {

    private var size = 0

    //保留几位小数
    private fun numFormat(num: Double, count: Int): Double {
        var data = 10.0
        var pow = data.pow(count)
        return (num * pow.toInt()).toInt() / pow
    }

    private fun setWithText(mTvWithdrawRemain: TextView) {
        val mWithdrawItem = UserConfig.getNextWithDrawItem()
        // If there is no next withdrawal item, the status view keeps whatever text the layout gave
        // it.
        mWithdrawItem?.apply {
            if (UserConfig.moneyRemain < point) {//提现金额不足
                // For point 3000, moneyRemain 1500 and exchangeRate 10000, the missing amount is
                // 0.15. The string is parsed as HTML, so markup inside the decoded parts is
                // rendered rather than shown as text.
                var withText = StringDecoder.decode("oujqqcToRhUXBC0RURU/WTVTRWIXFDwxPVgbCBBE") + MathHelper.numberFormat((point.toDouble() - UserConfig.moneyRemain) / UserConfig.exchangeRate.toDouble(), 2) + StringDecoder.decode("e0EBLh8GRJb96by+nZzcpqDg1w==")
                mTvWithdrawRemain.setText(HtmlCompat.fromHtml(withText, HtmlCompat.FROM_HTML_MODE_LEGACY))
            } else if (UserConfig.getNewUserWithdraw()) {
                mTvWithdrawRemain.text = StringDecoder.decode("otP0pPj/n/zXjNah1fTj")
            } else if (type == 3) {
                mTvWithdrawRemain.text = StringDecoder.decode("otP0pPj/n/zXjNah1fTj")
            } else if (UserConfig.level < level) {//等级不足
                // For item level 5 and user level 3, the gap shown is 2.
                var withText = StringDecoder.decode("oujqpPz1RhUXBC0RURU/WTVTRWIXFDwxPVgbCBBE") + (level - UserConfig.level) + StringDecoder.decode("e0EBLh8GRJTCzby+nZzcpqDg1w==")
                mTvWithdrawRemain.setText(HtmlCompat.fromHtml(withText, HtmlCompat.FROM_HTML_MODE_LEGACY))
            } else {
                mTvWithdrawRemain.text = StringDecoder.decode("otP0pPj/n/zXjNah1fTj")
            }
        }
    }

    override fun initView() {
        setDimAmount(0.9f)

        val tv_index_count = findViewById<TextView>(R.id.tv_index_count)
        val tv_money = findViewById<TextView>(R.id.tv_money)
        val mTvWithdrawRemain = findViewById<TextView>(R.id.tv_withdraw_remain)

        tv_index_count?.text = SpannableString(StringDecoder.decode("bA==") + UserConfig.addExp)
        tv_money?.text = SpannableString("+${money}元")

        // The !! throws a NullPointerException if the layout has no tv_withdraw_remain view.
        setWithText(mTvWithdrawRemain!!)

        val btn_close = findViewById<View>(R.id.btn_close)
        val btn_continue = findViewById<View>(R.id.btn_continue)
        btn_close?.setOnClickListener {
            // Here the listener runs before dismiss, which is the reverse of the order used in
            // TurnRewardDoubleDialog.
            mNegativeListener?.run()
            dismiss()
            SensorHelper.trackDialogClick(StringDecoder.decode("oeb3pPvtktTbg82w18bq0e35"), StringDecoder.decode("ouvUqObf"))
        }
        btn_continue?.setOnClickListener {
            mPositiveListener?.run()
            dismiss()
            SensorHelper.trackDialogClick(StringDecoder.decode("oeb3pPvtktTbg82w18bq0e35"), StringDecoder.decode("oNXApsrfne/zj9CW"))
        }
        SensorHelper.trackDialogShow(StringDecoder.decode("oeb3pPvtktTbg82w18bq0e35"))
    }

}

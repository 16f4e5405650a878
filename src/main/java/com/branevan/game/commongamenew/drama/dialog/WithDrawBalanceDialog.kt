/*
 * Shows the tier's amount and how far the balance falls short of its point cost, converted to
 * money. Both buttons only dismiss.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.helper.MathHelper

/** Tells how much balance the chosen withdraw tier still lacks. */
class WithDrawBalanceDialog(val activity: Activity, val withdrawItem: WithdrawItem) :
    BaseDialog(activity, R.layout.dialog_withdraw_balance, false) {

    override fun initView() {
        setDimAmount(0.8f)
        findViewById<TextView>(R.id.tv_money)?.text = withdrawItem.amount + "元"
        // Example: tier point 30000 and moneyRemain 12000 give 18000 divided by exchangeRate.
        // WithdrawDialog opens this only when moneyRemain is below point, so the gap there is
        // positive.
        findViewById<TextView>(R.id.tv_withdraw_remain)?.text = MathHelper.numberFormat(
            (withdrawItem.point - UserConfig.moneyRemain).toDouble() / UserConfig.exchangeRate, 2
        ) + "元"
        findViewById<View>(R.id.btn_close)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_continue)?.setOnClickListener { dismiss() }
    }
}

/*
 * Keeps only tiers with state 0 from UserConfig.withdrawList and shows them in a 3-column grid,
 * tracking the tapped tier in adapter.selectPosition. Withdraw checks the selected tier against
 * moneyRemain. If the balance falls short, WithDrawBalanceDialog opens on top; otherwise the tier
 * goes to the callback. In both cases this dialog stays open, and records likewise stacks its
 * dialog on top.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.adapter.WithdrawAdapter
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.helper.MathHelper

/**
 * Lets the user pick one of the open withdraw tiers; a tier the balance covers goes to the
 * callback, otherwise the balance dialog tells the shortfall. Records opens the withdrawal history;
 * close runs the negative listener.
 */
class WithdrawDialog(val activity: Activity) : BaseDialog(activity, R.layout.dialog_withdraw, false) {

    /**
     * When no callback is set, a withdraw with enough balance does nothing.
     */
    private var mWithdrawCallback: WithdrawCallback? = null

    fun setWithdrawCallback(withdrawCallback: WithdrawCallback) {
        mWithdrawCallback = withdrawCallback
    }

    override fun initView() {
        setDimAmount(0.8f)
        findViewById<TextView>(R.id.tv_money_remain)?.text =
            MathHelper.numberFormat(UserConfig.moneyRemain.toDouble() / UserConfig.exchangeRate, 2) + "元"

        // The same filtered list goes to the adapter and to the withdraw handler, so a grid
        // position indexes the same tier in both.
        val withdrawList = UserConfig.withdrawList.filter { it.state == 0 }.toMutableList()
        val adapter = WithdrawAdapter(withdrawList, 0)
        val rcyWithdraw = findViewById<RecyclerView>(R.id.rcy_withdraw)!!
        rcyWithdraw.layoutManager = GridLayoutManager(context, 3)
        rcyWithdraw.adapter = adapter
        // A full refresh redraws every cell so the old highlight clears and the new one shows.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectPosition = position
            adapter.notifyDataSetChanged()
        }

        findViewById<View>(R.id.btn_withdraw)?.setOnClickListener {
            // A selection outside the list, for example when no tier has state 0, makes the tap do
            // nothing.
            val withdrawItem = withdrawList.getOrNull(adapter.selectPosition) ?: return@setOnClickListener
            // Both values are in points; an equal balance is enough to withdraw.
            if (UserConfig.moneyRemain < withdrawItem.point) {
                WithDrawBalanceDialog(activity, withdrawItem).show()
            } else {
                // The dialog is not dismissed here, so closing it is left to the callback.
                mWithdrawCallback?.withdraw(withdrawItem)
            }
        }
        findViewById<View>(R.id.btn_record)?.setOnClickListener {
            WithDrawRecordsDialog(activity).show()
        }
        findViewById<View>(R.id.btn_close)?.setOnClickListener {
            dismiss()
            mNegativeListener?.run()
        }
    }

    interface WithdrawCallback {
        fun withdraw(withdrawItem: WithdrawItem)
    }
}

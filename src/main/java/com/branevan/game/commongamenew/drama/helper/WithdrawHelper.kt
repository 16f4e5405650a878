package com.branevan.game.commongamenew.drama.helper

import android.app.Activity
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.dialog.WithdrawDialog
import com.branevan.game.commongamenew.drama.dialog.WithdrawSuccessDialog
import unnamed.StringDecoder

class WithdrawHelper(
    val activity: Activity,
    private val withdrawHelperCallback: WithdrawHelperCallback
) {

    private var withdrawDialog: WithdrawDialog? = null

    fun onWithdrawClick() {
        if (FastClickHelper.isFastClick()) {
            return
        }
        showWithdrawDialog()
    }

    interface WithdrawHelperCallback {
        fun onComplete()
    }


    private fun showWithdrawDialog() {
        withdrawDialog = WithdrawDialog(activity)

        withdrawDialog?.setWithdrawCallback(object : WithdrawDialog.WithdrawCallback {
            override fun withdraw(withdrawItem: WithdrawItem) {
                showWithdrawSuccessDialog(withdrawItem)
            }
        })

        withdrawDialog?.setDialogListener(
            null,
            {
                AdLoader.loadInteractionAd(
                    activity,
                    StringDecoder.decode("")
                )
            }
        )
        withdrawDialog?.show()
    }

    private fun showWithdrawSuccessDialog(withdrawItem: WithdrawItem) {
        val dialog = WithdrawSuccessDialog(activity, withdrawItem)
        dialog.setDialogListener(
            {
                UserConfig.moneyRemain = (UserConfig.moneyRemain - withdrawItem.point)
                withdrawHelperCallback.onComplete()
                withdrawDialog?.dismiss()
            }
        )
        dialog.show()
    }
}

/*
 * When WithdrawDialog reports a chosen item, this closes that dialog first and then asks the
 * activity to show its new-user withdraw success dialog for the same item.
 */
package com.branevan.game.commongamenew.drama.activity

import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.dialog.WithdrawDialog

class WithdrawSuccessCallback(
    private val withdrawDialog: WithdrawDialog,
    private val activity: DramaDetailActivity
) : WithdrawDialog.WithdrawCallback {
    override fun withdraw(withdrawItem: WithdrawItem) {
        withdrawDialog.dismiss()
        activity.showNewUserWithdrawSuccessDialog(withdrawItem)
    }
}

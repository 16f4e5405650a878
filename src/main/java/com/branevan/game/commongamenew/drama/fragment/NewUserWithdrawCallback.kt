/*
 * Withdraw callback for a WithdrawDialog: when an item is chosen it first dismisses that dialog,
 * then has the DramaFragment show the new-user withdraw success dialog for the item.
 */
package com.branevan.game.commongamenew.drama.fragment

import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.dialog.WithdrawDialog

class NewUserWithdrawCallback(
    private val withdrawDialog: WithdrawDialog,
    private val fragment: DramaFragment
) : WithdrawDialog.WithdrawCallback {
    override fun withdraw(withdrawItem: WithdrawItem) {
        withdrawDialog.dismiss()
        fragment.showNewUserWithdrawSuccessDialog(withdrawItem)
    }
}

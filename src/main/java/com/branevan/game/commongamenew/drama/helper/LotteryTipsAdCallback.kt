package com.branevan.game.commongamenew.drama.helper

import com.branevan.game.commongamenew.drama.dialog.LotteryTipsDialog

/**
 * The reward ad of the lottery tips: closes the tips and receives the coins for the ad's eCPM.
 * A null eCPM means the ad did not play to its reward.
 */
class LotteryTipsAdCallback(
    private val helper: LotteryHelper,
    private val tipsDialog: LotteryTipsDialog
) : (Int?) -> Unit {
    override fun invoke(ecpm: Int?) {
        // The tips close whether or not the ad paid. Gold is granted only when the reward came
        // with an eCPM.
        tipsDialog.dismiss()
        if (ecpm != null) {
            helper.receiveGold(ecpm)
        }
    }
}

/*
 * Handles a Boolean result for DramaFeedFragment: true shows the red packet dialog, with
 * PushNoticeTracker as its result handler; false falls back to onLotteryBtnClick.
 */
package com.branevan.game.commongamenew.drama.fragment

import unnamed.StringDecoder

class PushNoticeCallback(private val fragment: DramaFeedFragment) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            fragment.showRedPacketDialog(StringDecoder.decode("dV5XckU="), PushNoticeTracker)
        } else {
            fragment.onLotteryBtnClick()
        }
    }
}

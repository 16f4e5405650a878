/*
 * Maps an integer code to an action on a DramaDetailActivity: codes 1 and 2 each send a push
 * tracking event through SensorHelper with an empty second argument, 3 refreshes the level and 4
 * the money; any other code does nothing.
 */
package com.branevan.game.commongamenew.drama.activity

import com.branevan.game.commongamenew.drama.helper.SensorHelper

import unnamed.StringDecoder

class NotifiedActionListener(private val activity: DramaDetailActivity) : (Int) -> Unit {
    override fun invoke(code: Int) {
        when (code) {
            1 -> {
                SensorHelper.trackPush(StringDecoder.decode("otbfqNjJk/PijcaU1Nrc0f3Mgs30m9j1neXP"), "")
            }

            2 -> {
                SensorHelper.trackPush(StringDecoder.decode("otbfqNjJk/PijcaU1Nrc0f3Mgs30l//Akf30"), "")
            }

            3 -> {
                activity.updateLevel()
            }

            4 -> {
                activity.updateMoney()
            }
        }
    }
}

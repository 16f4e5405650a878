/*
 * Wraps rewardPoint, incentiveRewardPoint and advanceReceiveId under a nullable data field, each
 * defaulting to zero.
 */
package com.branevan.game.commongamenew.drama.data

class TurnRewardPreData {
    var data: Data? = null

    class Data {
        val rewardPoint: Int = 0
        val incentiveRewardPoint: Int = 0
        val advanceReceiveId: Long = 0
    }
}

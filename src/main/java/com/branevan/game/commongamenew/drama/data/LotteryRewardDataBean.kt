package com.branevan.game.commongamenew.drama.data

class LotteryRewardDataBean {
    var data: Data? = null

    /** type 2 is a coin reward, any other a cash reward. */
    class Data {
        val type: Int = 0
        val point: Int = 0
        val currentTimes: Int = 0
        val nextTargetTimes: Int = 0
        /**
         * Null when the server sends no cash-out id with the prize.
         */
        val cashOutId: Long? = null
    }
}

/*
 * Wraps the lucky-draw progress: currentTimes, nextTargetTimes and luckDrawTimes under a nullable
 * data, each defaulting to zero.
 */
package com.branevan.game.commongamenew.drama.data

class LotteryProgressDataBean {
    var data: Data? = null

    class Data {
        val currentTimes: Int = 0
        val nextTargetTimes: Int = 0
        val luckDrawTimes: Int = 0
    }
}

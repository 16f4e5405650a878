/*
 * Wraps the turn state: circlePerRound, round, currentCircle, secondsPerCircle and rewardPoint
 * under a nullable data, each defaulting to zero.
 */
package com.branevan.game.commongamenew.drama.data

class DramaTurnData {
    var data: Data? = null

    class Data {
        val circlePerRound: Int = 0
        val round: Int = 0
        val currentCircle: Int = 0
        val secondsPerCircle: Int = 0
        val rewardPoint: Int = 0
    }
}

/*
 * Reward response data; point is 0 unless filled in.
 */
package com.branevan.game.commongamenew.data

class RewardDataBean {
    var data: Data? = null

    class Data {
        val point: Int = 0
    }
}

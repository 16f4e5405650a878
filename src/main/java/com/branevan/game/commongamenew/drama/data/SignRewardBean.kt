/*
 * Has the same fields as SignDataBean.Data plus rewardPoint, under a nullable data field.
 */
package com.branevan.game.commongamenew.drama.data

class SignRewardBean {
    var data: Data? = null

    class Data {
        val signList: MutableList<SignItem>? = null
        val isTodaySign: Boolean = false
        val rewardPoint: Int = 0
    }
}

/*
 * Wraps the withdraw tiers as a nullable list of WithdrawItem under a nullable data field.
 */
package com.branevan.game.commongamenew.drama.data

class WithdrawListData {
    var data: Data? = null

    class Data {
        val levelCashOutList: MutableList<WithdrawItem>? = null
    }
}

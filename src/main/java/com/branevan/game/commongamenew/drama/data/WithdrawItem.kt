package com.branevan.game.commongamenew.drama.data

import java.io.Serializable

/**
 * A withdraw tier. type 1 new user, 2 level, 3 ratio; state 0 not yet withdrawn; point in coins.
 */
class WithdrawItem : Serializable {
    val id: Long = 0
    val type: Int = 0
    val state: Int = 0
    val point: Int = 0
    val level: Int = 0
    val amount: String = ""
    /**
     * Both point and cashOutPoint are kept; the dialogs compare the balance with point.
     */
    val cashOutPoint: Int = 0
}

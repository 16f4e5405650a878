/*
 * Wraps the point value of the receive-again reward under a nullable data field.
 */
package com.branevan.game.commongamenew.drama.data

class ReceiveRewardAgain {
    var data: Data? = null

    class Data {
        val point: Int = 0
    }
}

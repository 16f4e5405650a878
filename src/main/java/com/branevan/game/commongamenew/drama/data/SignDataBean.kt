/*
 * Wraps the sign-in grid days and whether today is signed, under a nullable data.
 */
package com.branevan.game.commongamenew.drama.data

class SignDataBean {
    var data: Data? = null

    class Data {
        val signList: MutableList<SignItem>? = null
        val isTodaySign: Boolean = false
    }
}

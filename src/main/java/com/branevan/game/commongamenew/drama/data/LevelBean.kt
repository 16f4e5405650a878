/*
 * A wrapper whose nullable data class declares no fields of its own.
 */
package com.branevan.game.commongamenew.drama.data

class LevelBean {
    var data: Data? = null

    class Data
}

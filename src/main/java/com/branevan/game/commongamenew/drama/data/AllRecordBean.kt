/*
 * Wraps the user's withdraw records: a nullable data holding a nullable list of items, each with
 * an amount string.
 */
package com.branevan.game.commongamenew.drama.data

/**
 * The user's withdraw records.
 */
class AllRecordBean {
    var data: Data? = null

    class Data {
        val list: MutableList<Item>? = null
    }

    class Item {
        val amount: String = ""
    }
}

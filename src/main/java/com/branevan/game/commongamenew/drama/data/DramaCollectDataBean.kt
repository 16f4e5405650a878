/*
 * Wraps the user's collected dramas: data holds a nullable collectList, each entry with a drama
 * id, a date and an optional collectTime.
 */
package com.branevan.game.commongamenew.drama.data

class DramaCollectDataBean {
    var data: Data? = null

    class Data {
        val collectList: MutableList<DramaCollect>? = null
    }

    class DramaCollect {
        val id: Long = 0
        val date: String = ""
        val collectTime: String? = null
    }
}

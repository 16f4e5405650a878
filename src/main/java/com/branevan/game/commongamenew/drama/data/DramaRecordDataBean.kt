/*
 * Wraps the user's watch history: data holds a nullable historyIdList, each record with a drama
 * id, a date and a watchTime string.
 */
package com.branevan.game.commongamenew.drama.data

class DramaRecordDataBean {
    var data: Data? = null

    class Data {
        val historyIdList: MutableList<DramaHistoryRecord>? = null
    }

    class DramaHistoryRecord {
        val id: Long = 0
        val date: String = ""
        val watchTime: String = ""
    }
}

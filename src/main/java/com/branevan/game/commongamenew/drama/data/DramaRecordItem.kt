package com.branevan.game.commongamenew.drama.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import okhttp3.internal.toLongOrDefault
import unnamed.StringDecoder
import java.util.Calendar

/**
 * Item type 0 and 1 mark drama entries; other values are non-drama rows in a multi-type list.
 */
class DramaRecordItem(override var itemType: Int = 0) : DramaBean(), MultiItemEntity {
    var watchTime: String = ""

    fun getDate(): String {
        val today = Calendar.getInstance()
        today.setTimeInMillis(System.currentTimeMillis())
        val watchDay = Calendar.getInstance()
        watchDay.setTimeInMillis(getTime())

        // Today needs the same year and same day of year; yesterday is the watch day moved on by
        // one day, so 31 December counts as yesterday on 1 January.
        return if (today.get(Calendar.YEAR) == watchDay.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == watchDay.get(Calendar.DAY_OF_YEAR)) {
            StringDecoder.decode("o9XtpNXb")
        }else if (watchDay.apply { add(Calendar.DAY_OF_YEAR, 1) }.let { today.get(Calendar.YEAR) == it.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == it.get(Calendar.DAY_OF_YEAR) }) {
            StringDecoder.decode("ofbPpNXb")
        }else{
            StringDecoder.decode("ouDhpP7A")
        }
    }

    fun getTime(): Long {
        // An empty or non-numeric watchTime yields 0, which falls into the third label.
        return watchTime.toLongOrDefault(0)
    }

    fun isDrama(): Boolean{
        return itemType == 0 || itemType == 1
    }
}

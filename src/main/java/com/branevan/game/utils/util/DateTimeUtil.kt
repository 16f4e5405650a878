/*
 * Formats epoch-millisecond times with a FormatTimeType pattern in the default locale and time
 * zone, and tests whether a time falls on today.
 */
package com.branevan.game.utils.util

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeUtil {

    enum class FormatTimeType(val pattern: String) {
        yyyyMMdd_en("yyyy-MM-dd"),
        HHmmss_en("HH:mm:ss")
    }

    @JvmStatic
    fun formatTime(time: Long, type: FormatTimeType): String {
        // A new formatter per call keeps one SimpleDateFormat from being shared across threads.
        return SimpleDateFormat(type.pattern, Locale.getDefault()).format(Date(time))
    }

    @JvmStatic
    fun getDateString(time: Long, type: FormatTimeType): String = formatTime(time, type)

    @JvmStatic
    fun isSameDayAsNow(time: Long): Boolean = DateUtils.isToday(time)
}

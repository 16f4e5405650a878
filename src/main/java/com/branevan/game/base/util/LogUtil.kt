/*
 * Thin wrappers that pass a tag and message straight to android.util.Log at info, error, debug and
 * verbose levels.
 */
package com.branevan.game.base.util

import android.util.Log

object LogUtil {
    @JvmStatic
    fun logI(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun logE(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun logD(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun logV(tag: String, msg: String) {
        Log.v(tag, msg)
    }
}

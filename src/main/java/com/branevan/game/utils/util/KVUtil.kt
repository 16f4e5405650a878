package com.branevan.game.utils.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value storage of the app on SharedPreferences. A key read as another type than the one
 * stored under it answers the default.
 */
class KVUtil private constructor(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * Reading through all avoids the ClassCastException that getBoolean throws when the key holds
     * another type.
     */
    fun getBoolean(key: String, def: Boolean): Boolean = (prefs.all[key] as? Boolean) ?: def

    fun putBoolean(key: String, value: Boolean) {
        // apply writes in the background, and reads straight after already see the new value.
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String, def: Int): Int = (prefs.all[key] as? Int) ?: def

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun getLong(key: String, def: Long): Long = (prefs.all[key] as? Long) ?: def

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun getString(key: String, def: String?): String? = (prefs.all[key] as? String) ?: def

    fun putString(key: String, value: String?) {
        // A null value removes the key, so a later read returns the default.
        prefs.edit().putString(key, value).apply()
    }

    companion object {
        private const val NAME = "kv_data"

        /** The store of [context]'s app (SharedPreferences keeps one per name, so this is cheap). */
        @JvmStatic
        fun getInstance(context: Context): KVUtil = KVUtil(context)
    }
}

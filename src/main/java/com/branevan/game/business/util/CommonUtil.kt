package com.branevan.game.business.util

import android.content.Context
import android.provider.Settings
import com.branevan.game.business.config.CommonConfig

object CommonUtil {
    /** The user type by channel: the channel the app was installed through. */
    @JvmStatic
    fun getABUserType(context: Context): String = CommonConfig.getActivityChannel()

    /** The user group of this device, one of eight (0..7), fixed by its id. */
    @JvmStatic
    fun getEightUserType(context: Context): Int {
        // A device without an ANDROID_ID still gets a group, and all such devices share the same
        // one.
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // Masking the sign bit keeps the value non-negative, so % 8 falls in 0..7. Math.abs would
        // leave Int.MIN_VALUE negative. Example: a hash of -9 masks to 2147483639, and % 8 gives
        // 7.
        return (id.hashCode() and Int.MAX_VALUE) % 8
    }
}

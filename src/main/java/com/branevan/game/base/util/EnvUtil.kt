package com.branevan.game.base.util

import com.branevan.game.business.api.GameBusinessSdk

/**
 * isDebug is always false in this build, since GameBusinessSdk.isDebugMode returns false.
 */
object EnvUtil {
    /** The debug switch of the build, the same one [GameBusinessSdk.isDebugMode] answers. */
    @JvmStatic
    fun isDebug(): Boolean = GameBusinessSdk.isDebugMode()
}

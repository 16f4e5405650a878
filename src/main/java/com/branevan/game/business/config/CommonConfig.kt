package com.branevan.game.business.config

/** The channel the app was installed through (a number; 100 and up skip the login notice, 200 and up open the widget and notice features). */
object CommonConfig {
    /**
     * "200" meets both thresholds in the class comment, so every channel-gated feature is on.
     */
    private const val ACTIVITY_CHANNEL = "200"

    @JvmStatic
    fun getActivityChannel(): String = ACTIVITY_CHANNEL
}

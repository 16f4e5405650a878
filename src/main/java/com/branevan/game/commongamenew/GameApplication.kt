/*
 * Sets up the app-wide context holders and the analytics and drama SDKs at process start, then
 * tracks whether any activity is visible.
 */
package com.branevan.game.commongamenew

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.branevan.game.base.consts.GlobalConfig
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.helper.NotificationHelper
import com.bytedance.sdk.djx.DJXSdk
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import unnamed.AppContextHolder

class GameApplication : Application() {
    /**
     * Number of activities between onStart and onStop; 0 means the app is in the background.
     */
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        // Set before any SDK init, so everything after this line can read it.
        application = this
        AppContextHolder.setContext(this)
        Utils.init(this)
        SensorsDataAPI.startWithConfigOptions(this, SAConfigOptions(GlobalConfig.SENSOR_URL))
        DJXSdk.init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // The post-increment compares the old count. Only the first started activity (0 to
                // 1) marks the app as foreground and calls showNotShowedNotified with that
                // activity.
                if (startedActivities++ == 0) {
                    AppConfig.APP_IN_BACKGROUND = false
                    NotificationHelper.showNotShowedNotified(activity)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                // Only the last stop (1 to 0) marks the background. Moving between activities
                // never reaches 0, because the next one starts before the previous one stops.
                if (--startedActivities == 0) {
                    AppConfig.APP_IN_BACKGROUND = true
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        @JvmStatic
        lateinit var application: Application
            private set
    }
}

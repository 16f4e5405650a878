/*
 * Follows a tap on the ongoing notification through to the feed tab. It sends the notification,
 * starts ForegroundService from the intent that call started, and reads the Intent wrapped by the
 * content PendingIntent of the service's foreground notification. MainActivity is launched with
 * that intent and must show the feed resumed and unhidden; after the clock moves two days ahead,
 * the red packet dialog is expected 15 s later. The statics are set at the start of the test and
 * not restored afterwards.
 */
package com.branevan.game.commongamenew.drama.helper

import android.os.Looper
import com.branevan.game.commongamenew.activity.MainActivity
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.config.NotificationConfig
import com.branevan.game.commongamenew.drama.dialog.CountdownRedPacketDialog
import com.branevan.game.commongamenew.drama.fragment.DramaFeedFragment
import com.branevan.game.commongamenew.drama.service.ForegroundService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class NotificationTapTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun notificationTapOpensFeedTabWithRedPacket() {
        // Zeroed show times and an empty style list give the notification a fixed starting state.
        AppConfig.APP_IN_BACKGROUND = false
        AppConfig.WIDGET_NOTIFIED_STYLE_LIST = ArrayList()
        NotificationConfig.NOTIFIED_CHANGE_TIME = 0L
        LocalDataManager.lastNotifiedShowTime = 0L
        NotificationHelper.sendOngoingNotification(context)
        // Flags 0 and start id 1 for the single command.
        val service = Robolectric.buildService(ForegroundService::class.java, shadowOf(context).nextStartedService)
            .create().startCommand(0, 1).get()

        // savedIntent is the Intent the PendingIntent was built from.
        val tap = shadowOf(shadowOf(service).lastForegroundNotification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertTrue(NotificationHelper.isLaunchFromNotified(tap))

        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        val feed = activity.supportFragmentManager.fragments.filterIsInstance<DramaFeedFragment>().single()
        assertTrue(feed.isResumed && !feed.isHidden)

        // on a later day (first start of the day) the feed shows the red packet 15 s after the start
        ShadowSystemClock.advanceBy(Duration.ofDays(2))
        // 16 s covers the 15 s delay with one second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertTrue(ShadowDialog.getLatestDialog() is CountdownRedPacketDialog)
    }
}

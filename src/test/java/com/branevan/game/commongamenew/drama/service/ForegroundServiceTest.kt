/*
 * Checks that NotificationHelper starts ForegroundService, that the service posts its notification
 * in the foreground under NotificationConfig.NOTIFICATION_ID, and that updateNotification later
 * shows a changed amount under that same id. Robolectric only records a start request, so the test
 * drives the service itself from the recorded Intent. moneyText reads the amount back by inflating
 * the notification's custom view.
 */
package com.branevan.game.commongamenew.drama.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.config.NotificationConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.helper.NotificationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForegroundServiceTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun ongoingNotificationIsPostedThroughTheServiceAndUpdatedWithNewAmount() {
        // app in front, no server style: the red-packet notification
        AppConfig.APP_IN_BACKGROUND = false
        AppConfig.WIDGET_NOTIFIED_STYLE_LIST = ArrayList()
        NotificationConfig.NOTIFIED_CHANGE_TIME = 0L
        LocalDataManager.lastNotifiedShowTime = 0L
        UserConfig.redPacketMoney = 6.6

        NotificationHelper.sendOngoingNotification(context)

        // Robolectric does not run a service when it is started; it keeps the Intent, which must
        // name ForegroundService.
        val started = shadowOf(context).nextStartedService
        assertEquals(ForegroundService::class.java.name, started.component?.className)
        // The calls create and startCommand(flags 0, startId 1) run onCreate and onStartCommand
        // with the recorded Intent.
        val service = Robolectric.buildService(ForegroundService::class.java, started)
            .create().startCommand(0, 1).get()
        val posted = shadowOf(service).lastForegroundNotification
        assertEquals(NotificationConfig.NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
        // The helper must hold the very object the service posted, not an equal copy.
        assertSame(posted, NotificationHelper.mCurrentNotified)
        assertEquals("6.6元", moneyText(posted))

        UserConfig.redPacketMoney = 8.8
        NotificationHelper.updateNotification(context)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The update must replace the notification under the same id, and the 8.8 shows its text
        // was rebuilt from UserConfig.
        assertEquals("8.8元", moneyText(shadowOf(manager).getNotification(NotificationConfig.NOTIFICATION_ID)))
    }

    private fun moneyText(notification: Notification): String {
        // Applying contentView into a throwaway parent gives real views to read. A notification
        // built without a custom view has a null contentView, and this call then fails.
        val view = notification.contentView.apply(context, FrameLayout(context))
        return view.findViewById<TextView>(R.id.tv_money).text.toString()
    }
}

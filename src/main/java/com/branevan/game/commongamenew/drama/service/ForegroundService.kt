/*
 * On each start command, builds the ongoing notification and then makes the service foreground
 * with it. On Android 8 and later it first creates the channel. It then picks the custom image
 * view when AppConfig returns a style, or else the red-packet view plus a tap intent to
 * MainActivity. It publishes the notification and calls startForeground. Binding returns null, and
 * START_STICKY asks the system to recreate the service after it is killed.
 */
package com.branevan.game.commongamenew.drama.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.activity.MainActivity
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.config.NotificationConfig
import com.branevan.game.commongamenew.drama.helper.NotificationHelper
import unnamed.StringDecoder

/**
 * 常驻通知栏服务：前台展示红包样式或图片样式的常驻通知，并保存到NotificationHelper.mCurrentNotified
 */
class ForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Channels exist only from API 26; creating one whose id already exists only updates its
        // name and description, so repeating this on every start command is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NotificationConfig.NOTIFICATION_RECENTLY_CHANNEL,
                NotificationConfig.CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = NotificationConfig.RESIDENT_NOTIFICATION_BAR
            NotificationManagerCompat.from(this).createNotificationChannel(channel)
        }
        val builder = NotificationCompat.Builder(this, NotificationConfig.NOTIFICATION_RECENTLY_CHANNEL)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOngoing(true)
        val style = AppConfig.getNotifiedOrWidgetStyle(true)
        val view = if (style != null) {
            NotificationHelper.buildCustomImgNotifiedView(this, builder, style)
        } else {
            val launchIntent = Intent(this, MainActivity::class.java)
            launchIntent.putExtra(StringDecoder.decode(""), NotificationHelper.SCENE_ONGOING_NORMAL)
            // The fixed request code with FLAG_UPDATE_CURRENT makes restarts reuse one
            // PendingIntent and replace its extras with the current ones.
            builder.setContentIntent(
                PendingIntent.getActivity(
                    this,
                    NotificationConfig.NOTIFIED_REQUEST_CODE,
                    launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            NotificationHelper.buildRedPacketNotifiedView(this, null)
        }
        builder.setCustomContentView(view)
        val notification = builder.build()
        // The field is overwritten on every start command, so it refers to the most recently built
        // notification.
        NotificationHelper.mCurrentNotified = notification
        startForeground(NotificationConfig.NOTIFICATION_ID, notification)
        return START_STICKY
    }
}

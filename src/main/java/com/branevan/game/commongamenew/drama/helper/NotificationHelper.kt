package com.branevan.game.commongamenew.drama.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.branevan.game.base.util.LogUtil
import com.branevan.game.commongamenew.GameApplication
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.activity.MainActivity
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.config.NotificationConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.HomeDataBean
import com.branevan.game.commongamenew.drama.service.ForegroundService
import com.branevan.game.utils.util.DateTimeUtil
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import unnamed.StringDecoder
import com.bumptech.glide.request.transition.Transition

object NotificationHelper {

    @JvmField
    val SCENE_BACK: String = StringDecoder.decode("")

    @JvmField
    val SCENE_ONGOING_NORMAL: String = StringDecoder.decode("")

    /**
     * 保存当前ongoing类型通知
     */
    var mCurrentNotified: Notification? = null

    /**
     * 应用在后台时未能变更ongoing类型通知的标记
     */
    private var mHasNotShowNotified = false

    private fun canChangeNotified(): Boolean {
        if (AppConfig.appInBackground()) {
            mHasNotShowNotified = true
            return false
        }

        if (System.currentTimeMillis() - LocalDataManager.lastNotifiedShowTime > NotificationConfig.NOTIFIED_CHANGE_TIME) {
            LocalDataManager.lastNotifiedShowTime = System.currentTimeMillis()
            return true
        } else {
            return false
        }
    }

    fun updateNotification(context : Context){
        if (mCurrentNotified?.contentView?.layoutId == R.layout.custom_notification_red_packet_big
            || mCurrentNotified?.contentView?.layoutId == R.layout.custom_notification_red_packet_small
        ) {
            buildRedPacketNotifiedView(context, mCurrentNotified!!.contentView)
            NotificationManagerCompat.from(context).notify(NotificationConfig.NOTIFICATION_ID, mCurrentNotified!!)
        }
    }

    fun changeNotifiedStyle(context: Context? = null, showNotified: Boolean = false) {

        if (AppConfig.getNotifiedOrWidgetStyle(true)?.canChange() == false) {
            return
        }
        if (LocalDataManager.notifiedStyle == 1) {
            LocalDataManager.notifiedStyle = 2
        } else {
            LocalDataManager.notifiedStyle = 1
        }
        if (showNotified && context != null) {
            sendNotification(context)
        }
    }

    fun sendBackNotification(context: Context, title: String, content: String) {

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), SCENE_BACK)
        intent.putExtra(StringDecoder.decode(""), title)
        intent.putExtra(StringDecoder.decode(""), content)

        val CHANNEL_ID = context.packageName + StringDecoder.decode("")
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val contentIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            contentIntent,
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(contentIntent)
        val notification = builder.build()
        val notificationManager = NotificationManagerCompat.from(context)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                StringDecoder.decode(""),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = StringDecoder.decode("")
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(NotificationConfig.ID_NOTIFICATION_GO_BACK, notification)

        LogUtil.logE(StringDecoder.decode(""), StringDecoder.decode(""))
        SensorHelper.trackPush(
            StringDecoder.decode(""),
            title + "+" + content,
            DateTimeUtil.getDateString(
                System.currentTimeMillis(),
                DateTimeUtil.FormatTimeType.HHmmss_en
            )
        )
    }

    fun sendOngoingNotification(context: Context) {
        if (canChangeNotified()) {
            LogUtil.logV(
                StringDecoder.decode(""),
                LocalDataManager.isNewOngoingNotification().toString()
            )
            sendNotification(context)
        }
    }

    fun showNotShowedNotified(context: Context) {
        if (mHasNotShowNotified) {
            sendOngoingNotification(context)
        }
        mHasNotShowNotified = false
    }

    private fun sendNotification(context: Context) {
        LocalDataManager.notificationCount += 1

        val service = ForegroundService()
        val intent = Intent(context, ForegroundService::class.java)
        intent.putExtra(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    fun buildRedPacketNotifiedView(context: Context, contentView: RemoteViews?): RemoteViews {
        val view = contentView ?: RemoteViews(context.packageName, R.layout.custom_notification_red_packet_big)
        val builder: SpannableStringBuilder =
            SpannableStringBuilder(StringDecoder.decode("") + UserConfig.redPacketMoney + "元")
        builder.setSpan(
            ForegroundColorSpan(Color.RED),
            4,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.setTextViewText(R.id.tv_money, builder)
        view.setTextViewText(R.id.tv_tixian, StringDecoder.decode(""))
        view.setTextViewText(R.id.tv_receive, StringDecoder.decode(""))
        return view
    }


    fun buildCustomImgNotifiedView(
        context: Context,
        builder: NotificationCompat.Builder,
        style: HomeDataBean.ModuleStyleConfig
    ): RemoteViews {
        val smallView =
            RemoteViews(context.packageName, R.layout.custom_img_notified_big)
        val defaultUrl: String? =
            if (LocalDataManager.notifiedStyle == 2) {
                style.largeSizeStyleOneIcon
            } else {
                style.largeSizeStyleTwoIcon
            }

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), SCENE_ONGOING_NORMAL)

        if (style.jumpPlaylet != null && !AppConfig.isRedPacketModel()) {
            intent.putExtra(
                StringDecoder.decode(""),
                style.jumpPlaylet.toString()
            )
        }
        PushAutoTrackHelper.hookIntentGetActivity(context, NotificationConfig.NOTIFIED_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val contentIntent =
            PendingIntent.getActivity(
                context,
                NotificationConfig.NOTIFIED_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            contentIntent,
            context,
            NotificationConfig.NOTIFIED_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        builder.setContentIntent(contentIntent).setPriority(Notification.PRIORITY_HIGH)

        Glide.with(context).asBitmap().load(defaultUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                smallView.setImageViewBitmap(R.id.iv_img, resource)
                if (mCurrentNotified != null) {
                    NotificationManagerCompat.from(GameApplication.application)
                        .notify(NotificationConfig.NOTIFICATION_ID, mCurrentNotified!!)
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        return smallView
    }

    fun isLaunchFromNotified(intent: Intent?): Boolean {
        return intent != null && intent.getStringExtra(StringDecoder.decode("")) == SCENE_ONGOING_NORMAL

    }

}

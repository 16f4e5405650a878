package com.branevan.game.commongamenew.drama.config

import com.branevan.game.commongamenew.data.LocalDataManager
import unnamed.StringDecoder

object NotificationConfig {
    /**
     * 常驻通知栏
     */
    @JvmField
    val RESIDENT_NOTIFICATION_BAR = StringDecoder.decode("")

    /**
     * 常驻通知栏
     */
    @JvmField
    val CHANNEL_NAME = StringDecoder.decode("")

    /**
     * 常驻通知栏 频道id
     */
    @JvmField
    val NOTIFICATION_RECENTLY_CHANNEL = StringDecoder.decode("")

    /**
     * 常驻通知栏
     */
    @JvmField
    val NOTIFICATION_RECENTLY = StringDecoder.decode("")

    var CLICK_NOTICE_SHOW_RED_PACKET_VALUE: Boolean = false    // 当小火花显示的时候点击了落窗

    /**
     * 常驻通知栏
     */
    const val NOTIFICATION_ID = 1111

    /**
     * 通知栏显示样式 - 红包样式
     */
    const val NOTIFIED_STYLE_RED_PACKAGE = 1

    /**
     * 通知栏显示样式 - 剧集样式
     */
    const val NOTIFIED_STYLE_DRAMA = 2

    /**
     * 返回通知栏ID
     */
    const val ID_NOTIFICATION_GO_BACK = 10000

    /**
     * 通知点击请求码
     */
    const val NOTIFIED_REQUEST_CODE = 20001
    var NOTIFIED_CHANGE_TIME: Long = LocalDataManager.getNotifiedCanShowTime()
}

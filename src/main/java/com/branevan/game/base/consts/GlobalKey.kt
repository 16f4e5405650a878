package com.branevan.game.base.consts

import unnamed.StringDecoder

object GlobalKey {
    /**
     * 开屏广告间隔一整段时间
     */
    @JvmField
    val KEY_SPLASH_INTERVAL_SECOND = StringDecoder.decode("")
    /**
     * 插屏广告间隔一整段时间
     */
    @JvmField
    val KEY_INTERACTION_INTERVAL_SECOND = StringDecoder.decode("")
    @JvmField
    val KEY_GLOBAL_INTERACTION_INTERVAL_SECOND = StringDecoder.decode("")
    // 视频tab页显示
    @JvmField
    val KEY_SHOW_VIDEO_TAB = StringDecoder.decode("")
    /**
     * 开屏广告超时间隔一整段时间
     */
    @JvmField
    val KEY_SPLASH_TIME_OUT_SECOND = StringDecoder.decode("")
    @JvmField
    val KEY_LAUNCH_FROM = StringDecoder.decode("")
    @JvmField
    val SHORT_CUT_STYLE = StringDecoder.decode("")
    @JvmField
    val KEY_DRAMA_NEW_USER_LOGIN = StringDecoder.decode("")
    @JvmField
    val DRAMA_NOTIFICATION_TIME = StringDecoder.decode("")
    @JvmField
    val KEY_DRAMA_NEW_USER_AUTO_WITHDRAW = StringDecoder.decode("")
    @JvmField
    val KEY_HLHJ_NOTIFICATION_SHOW = StringDecoder.decode("")
    @JvmField
    val KEY_LAHUO_GROUP = StringDecoder.decode("")
    @JvmField
    val KEY_DRAMA_HOME_TAB = StringDecoder.decode("")
    @JvmField
    val KEY_ARK_NEWUSER_WIDGET = StringDecoder.decode("")
    @JvmField
    val KEY_ARK_NEWUSER_WIDGET_COMP = StringDecoder.decode("")
    @JvmField
    val KEY_ARK_OLDUSER = StringDecoder.decode("")
    @JvmField
    val KEY_CSJ_USER_NOT_SHOW_RECEIVE_AGAIN = StringDecoder.decode("")
    @JvmField
    val KEY_CLICK_NOTICE_SHOW_RED_PACKET = StringDecoder.decode("")
    @JvmField
    val KEY_TODAY_FIRST_ENTER_SHOW_SIGN = StringDecoder.decode("")
    @JvmField
    val KEY_ENTER_HOME_REFRESH_NOTIFIED = StringDecoder.decode("")
    @JvmField
    val KEY_CHANGE_NOTIFIED_AND_SET_WIDGET = StringDecoder.decode("")
    @JvmField
    val KEY_NEW_USER_NOT_SHOW_REWARD_DIALOG = StringDecoder.decode("")
    @JvmField
    val KEY_IS_ONLY_SHOW_PACKET = StringDecoder.decode("")
    @JvmField
    val KEY_IS_SHOW_PACKET = StringDecoder.decode("")
    @JvmField
    val KEY_DRAMA_SHOW_SHORT_CUT_KEY = StringDecoder.decode("")
    @JvmField
    val KEY_SHOW_UNINSTALL_RETENTION = StringDecoder.decode("")


}

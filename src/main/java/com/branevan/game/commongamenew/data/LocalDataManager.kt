package com.branevan.game.commongamenew.data

import android.text.format.DateUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.branevan.game.base.consts.GlobalConfig
import com.branevan.game.commongamenew.GameApplication
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.data.DramaBean
import com.branevan.game.commongamenew.drama.data.DramaRecordItem
import com.branevan.game.commongamenew.drama.data.HomeTabModel
import com.branevan.game.utils.util.DateTimeUtil
import com.branevan.game.utils.util.KVUtil
import unnamed.StringDecoder

object LocalDataManager {
    @JvmField val IS_FIRST_START: String = StringDecoder.decode("")
    @JvmField val NEED_UPLOAD_FIRST_VIDEO_ECPM: String = StringDecoder.decode("")
    @JvmField val DRAMA_HISTORY: String = StringDecoder.decode("")
    @JvmField val DRAMA_COLLECT: String = StringDecoder.decode("")
    @JvmField val DRAMA_LIKE: String = StringDecoder.decode("")
    @JvmField val DRAMA_UNLOCK_INDEX: String = StringDecoder.decode("")
    @JvmField val NEW_USER_RECOMMEND: String = StringDecoder.decode("")
    @JvmField val NEW_USER_TURN_GUIDE: String = StringDecoder.decode("")
    @JvmField val NEW_USER_TURN_REWARD_GUIDE: String = StringDecoder.decode("")
    @JvmField val DRAMA_FEED_SLIDE_GUIDE: String = StringDecoder.decode("")
    @JvmField val DRAMA_DETAIL_SLIDE_GUIDE: String = StringDecoder.decode("")
    @JvmField val NEW_USER_RED: String = StringDecoder.decode("")

    @JvmField val SPLASH_TIME_OUT: String = StringDecoder.decode("")
    @JvmField val BACK_NOTIFICATION_SHOW_TIME: String = StringDecoder.decode("")
    @JvmField val BACK_NOTIFICATION_SHOW_COUNT: String =
        StringDecoder.decode("")
    @JvmField val LOTTERY_CASH_TIME: String = StringDecoder.decode("")
    @JvmField val LOTTERY_CASH_COUNT: String = StringDecoder.decode("")
    @JvmField val CURRENT_ADCOUNT: String = StringDecoder.decode("")
    @JvmField val NEED_ADCOUNT: String = StringDecoder.decode("")
    @JvmField val LUCK_COUNT: String = StringDecoder.decode("")

    @JvmField val IS_SHOW: String = StringDecoder.decode("")
    @JvmField val IS_SHOW_WIDGET: String = StringDecoder.decode("")
    @JvmField val COUNT: String = StringDecoder.decode("")
    @JvmField val TIME: String = StringDecoder.decode("")

    @JvmField val DRAMA_RECENTLY: String = StringDecoder.decode("")

    @JvmField val SHOW_NOTIFICATION: String = StringDecoder.decode("")
    @JvmField val NOTIFICATION_SHOW: String = StringDecoder.decode("")

    @JvmField val LAHUO_SHOW: String = StringDecoder.decode("")
    @JvmField val NOTIFICATION_TITLE: String = StringDecoder.decode("")
    @JvmField val USER_LEVEL: String = StringDecoder.decode("")

    @JvmField val SWITCH_COMPONENTS: String = StringDecoder.decode("")
    @JvmField val WIDGET_STYLE: String = StringDecoder.decode("")
    @JvmField val WIDGET_STATE: String = StringDecoder.decode("")
    @JvmField val NEXT_WITHDRAW_MONEY: String = StringDecoder.decode("")
    @JvmField val NOT_ENOUGH_MONEY: String = StringDecoder.decode("")

    // 今日剧情播放次数
    @JvmField val DRAMA_PLAY_COUNT_TODAY: String = StringDecoder.decode("")
    @JvmField val DRAMA_PLAY_TIME: String = StringDecoder.decode("")

    // 剧情互动
    @JvmField val DRAMA_INTERACTION_SHOW_COUNT_TODAY: String = StringDecoder.decode("")
    @JvmField val DRAMA_INTERACTION_SHOW_TIME: String = StringDecoder.decode("")

    // 视频广告显示
    @JvmField val VIDEO_AD_SHOW_TIME: String = StringDecoder.decode("")


    // 拉活通知点击时间
    @JvmField val WAKE_LIVE_NOTIFICATION_CLICK_TIME: String = StringDecoder.decode("")

    @JvmField val IS_RECEIVE_NEW_USER_REWARD: String = StringDecoder.decode("")

    //启动时间
    @JvmField val START_TIME: String = StringDecoder.decode("")
    @JvmField val POPDIALOG_COUNT: String = StringDecoder.decode("")
    @JvmField val SCREEN_STATE: String = StringDecoder.decode("")

    //弹窗间隔
    @JvmField val INTERVAL_TIME: String = StringDecoder.decode("")

    //首次启动时间
    @JvmField val FIRST_START_TIME: String = StringDecoder.decode("")
    @JvmField val TODAY_FIRST_START_TIME: String = StringDecoder.decode("")

    //通知样式
    @JvmField val NOTIFIED_STYLE: String = StringDecoder.decode("")
    @JvmField val LAST_SHOW_NOTIFIED_TIME: String = StringDecoder.decode("")
    @JvmField val NOTIFIED_CAN_SHOW_TIME: String = StringDecoder.decode("")

    @JvmField val HOME_TAB_MODEL: String = StringDecoder.decode("")

    fun isFirstStart(): Boolean {
        return KVUtil.getInstance(GameApplication.application).getBoolean(IS_FIRST_START, true)
    }

    fun setFirstStart(isFirstStart: Boolean) {
        KVUtil.getInstance(GameApplication.application).putBoolean(IS_FIRST_START, isFirstStart)
    }

    fun needUploadFirstVideoEcpm(): Boolean {
        return KVUtil.getInstance(GameApplication.application).getBoolean(NEED_UPLOAD_FIRST_VIDEO_ECPM, true)
    }

    fun setNeedUploadFirstVideoEcpm(need: Boolean) {
        KVUtil.getInstance(GameApplication.application).putBoolean(NEED_UPLOAD_FIRST_VIDEO_ECPM, need)
    }

    fun needNewUserRecommend(): Boolean {
        return KVUtil.getInstance(GameApplication.application).getBoolean(NEW_USER_RECOMMEND, true)
    }

    fun setNeedNewUserRecommend(need: Boolean) {
        KVUtil.getInstance(GameApplication.application).putBoolean(NEW_USER_RECOMMEND, need)
    }

    fun needNewUserTurnGuide(): Boolean {
        return KVUtil.getInstance(GameApplication.application).getBoolean(NEW_USER_TURN_GUIDE, true)
    }

    fun setNeedNewUserTurnGuide(need: Boolean) {
        KVUtil.getInstance(GameApplication.application).putBoolean(NEW_USER_TURN_GUIDE, need)
    }

    fun needNewUserTurnRewardGuide(): Boolean {
        return KVUtil.getInstance(GameApplication.application).getBoolean(NEW_USER_TURN_REWARD_GUIDE, true)
    }

    fun setNeedNewUserTurnRewardGuide(need: Boolean) {
        KVUtil.getInstance(GameApplication.application).putBoolean(NEW_USER_TURN_REWARD_GUIDE, need)
    }

    fun needDramaFeedSlideGuide(): Boolean {
        return KVUtil.getInstance(GameApplication.application).getBoolean(DRAMA_FEED_SLIDE_GUIDE, true)
    }

    fun setNeedDramaFeedSlideGuide(need: Boolean) {
        KVUtil.getInstance(GameApplication.application).putBoolean(DRAMA_FEED_SLIDE_GUIDE, need)
    }

    fun needDramaDetailSlideGuide(): Boolean {
        return KVUtil.getInstance(GameApplication.application).getBoolean(DRAMA_DETAIL_SLIDE_GUIDE, true)
    }

    fun setNeedDramaDetailSlideGuide(need: Boolean) {
        KVUtil.getInstance(GameApplication.application).putBoolean(DRAMA_DETAIL_SLIDE_GUIDE, need)
    }

    fun needNewUserRed(): Boolean {
        return KVUtil.getInstance(GameApplication.application).getBoolean(NEW_USER_RED, true)
    }

    fun setNeedNewUserRed(need: Boolean) {
        KVUtil.getInstance(GameApplication.application).putBoolean(NEW_USER_RED, need)
    }

    fun addDramaRecord(dramaRecordItem: DramaRecordItem) {
        val list = getDramaRecord()
        if (list.contains(dramaRecordItem)) {
            list.remove(dramaRecordItem)
        }
        list.add(dramaRecordItem)
        val json = Gson().toJson(list)
        KVUtil.getInstance(GameApplication.application).putString(DRAMA_HISTORY, json)
    }

    fun addDramaCollect(dramaRecordItem: DramaRecordItem) {
        val list = getDramaCollect()
        if (list.contains(dramaRecordItem)) {
            list.remove(dramaRecordItem)
        }
        list.add(dramaRecordItem)
        val json = Gson().toJson(list)
        KVUtil.getInstance(GameApplication.application).putString(DRAMA_COLLECT, json)
    }

    fun removeDramaCollect(dramaRecordItem: DramaRecordItem) {
        val list = getDramaCollect()
        if (list.contains(dramaRecordItem)) {
            list.remove(dramaRecordItem)
        }
        val json = Gson().toJson(list)
        KVUtil.getInstance(GameApplication.application).putString(DRAMA_COLLECT, json)
    }

    fun addDramaLike(dramaBean: DramaBean) {
        val list = getDramaLike()
        if (list.contains(dramaBean)) {
            list.remove(dramaBean)
        }
        list.add(dramaBean)
        val json = Gson().toJson(list)
        KVUtil.getInstance(GameApplication.application).putString(DRAMA_LIKE, json)
    }

    fun removeDramaLike(dramaBean: DramaBean) {
        val list = getDramaLike()
        if (list.contains(dramaBean)) {
            list.remove(dramaBean)
        }
        val json = Gson().toJson(list)
        KVUtil.getInstance(GameApplication.application).putString(DRAMA_LIKE, json)
    }

    fun getDramaRecord(): MutableList<DramaRecordItem> {
        val json = KVUtil.getInstance(GameApplication.application).getString(DRAMA_HISTORY, "")
        if (json.isNullOrBlank()) {
            return mutableListOf()
        }
        return Gson().fromJson(json, object : TypeToken<MutableList<DramaRecordItem>>() {}.type)
    }

    fun getDramaCollect(): MutableList<DramaRecordItem> {
        val json = KVUtil.getInstance(GameApplication.application).getString(DRAMA_COLLECT, "")
        if (json.isNullOrBlank()) {
            return mutableListOf()
        }
        return Gson().fromJson(json, object : TypeToken<MutableList<DramaRecordItem>>() {}.type)
    }


    fun getDramaLike(): MutableList<DramaBean> {
        val json = KVUtil.getInstance(GameApplication.application).getString(DRAMA_LIKE, "")
        if (json.isNullOrBlank()) {
            return mutableListOf()
        }
        return Gson().fromJson(json, object : TypeToken<MutableList<DramaBean>>() {}.type)
    }

    fun getDramaUnlockIndex(dramaId: Long): MutableSet<Int> {
        val json = KVUtil.getInstance(GameApplication.application).getString(DRAMA_UNLOCK_INDEX, "")
        val map: MutableMap<Long, MutableSet<Int>> = if (json.isNullOrBlank()) {
            mutableMapOf()
        } else {
            Gson().fromJson(json, object : TypeToken<MutableMap<Long, MutableSet<Int>>>() {}.type)
        }
        val index = map[dramaId] ?: mutableSetOf()
        index.addAll(getFreeUnlockIndex())
        return index
    }

    fun getFreeUnlockIndex(): MutableSet<Int> {
        val set = mutableSetOf<Int>()
        for (i in 1..DramaConfig.FREE_DRAMA_INDEX) {
            set.add(i)
        }
        return set
    }

    fun setDramaUnlockIndex(dramaId: Long, indexSet: MutableSet<Int>) {
        val json = KVUtil.getInstance(GameApplication.application).getString(DRAMA_UNLOCK_INDEX, "")
        val map: MutableMap<Long, MutableSet<Int>> = if (json.isNullOrBlank()) {
            mutableMapOf()
        } else {
            Gson().fromJson(json, object : TypeToken<MutableMap<Long, MutableSet<Int>>>() {}.type)
        }
        val index = map[dramaId] ?: mutableSetOf()
        index.addAll(indexSet)
        map[dramaId] = index
        KVUtil.getInstance(GameApplication.application).putString(DRAMA_UNLOCK_INDEX, Gson().toJson(map))
    }

    fun setDramaRecently(dramaBean: DramaBean) {
        val json = Gson().toJson(dramaBean)
        KVUtil.getInstance(GameApplication.application).putString(DRAMA_RECENTLY, json)
    }

    fun getDramaRecently(): DramaBean? {
        val json = KVUtil.getInstance(GameApplication.application).getString(DRAMA_RECENTLY, StringDecoder.decode(""))
        val type = object : TypeToken<DramaBean>() {}.type
        return Gson().fromJson<DramaBean?>(json, type)
    }

    fun getNotificationNewWatch(): Boolean {
        return KVUtil.getInstance(GameApplication.application).getBoolean(SHOW_NOTIFICATION, false)
    }

    fun setNotificationNewWatch(show: Boolean) {
        KVUtil.getInstance(GameApplication.application).putBoolean(SHOW_NOTIFICATION, show)
    }

    fun isNewOngoingNotification(): Boolean {
        return KVUtil.getInstance(GameApplication.application).getBoolean(NOTIFICATION_SHOW, false)
    }

    fun setNewOngoingNotification(notificationShow: Boolean) {
        KVUtil.getInstance(GameApplication.application).putBoolean(NOTIFICATION_SHOW, notificationShow)
    }

    fun getLahuoExecute(): Boolean {
        return KVUtil.getInstance(GameApplication.application).getBoolean(LAHUO_SHOW, true)
    }

    fun setLahuoExecute(execute: Boolean) {
        KVUtil.getInstance(GameApplication.application).putBoolean(LAHUO_SHOW, execute)
    }

    fun setNotification(time: Long) {
        KVUtil.getInstance(GameApplication.application).putLong(IS_SHOW, time)
    }

    fun getNotification(): Long {
        return KVUtil.getInstance(GameApplication.application).getLong(IS_SHOW, 0L)
    }


    var notificationCount: Int set(count) {
        KVUtil.getInstance(GameApplication.application).putInt(COUNT, count)
    }

        get() {
        return if (!DateUtils.isToday(getNotification())) {
            notificationCount = 0
            0
        } else {
            KVUtil.getInstance(GameApplication.application).getInt(COUNT, 0)
        }
    }

    fun setNotificationTime(time: Int) {
        KVUtil.getInstance(GameApplication.application).putInt(TIME, time)
    }

    fun getNotificationTime(): Int {
        return KVUtil.getInstance(GameApplication.application).getInt(TIME, 0)
    }


    fun setLuckCount(count: Int) {
        KVUtil.getInstance(GameApplication.application).putInt(LUCK_COUNT, count)
    }

    fun getLuckCount(): Int {
        return KVUtil.getInstance(GameApplication.application).getInt(LUCK_COUNT, 0)
    }

    fun getUserLevel(): Int {
        return KVUtil.getInstance(GameApplication.application).getInt(USER_LEVEL, 1)
    }

    fun setUserLevel(level: Int) {
        KVUtil.getInstance(GameApplication.application).putInt(USER_LEVEL, level)
    }

    var componentsSwitch: Int get() {
        return KVUtil.getInstance(GameApplication.application).getInt(SWITCH_COMPONENTS, 1)
    }

        set(count) {
        KVUtil.getInstance(GameApplication.application).putInt(SWITCH_COMPONENTS, count)
    }

    var widgetStyle: String set(style) {
        KVUtil.getInstance(GameApplication.application).putString(WIDGET_STYLE, style)
    }

        get() {
        return KVUtil.getInstance(GameApplication.application).getString(WIDGET_STYLE, "") ?: ""
    }

    fun setWidget(time: Long) {
        KVUtil.getInstance(GameApplication.application).putLong(IS_SHOW_WIDGET, time)
    }

    fun getWidget(): Long {
        return KVUtil.getInstance(GameApplication.application).getLong(IS_SHOW_WIDGET, 0L)
    }

    var widgetState: Boolean set(state) {
        KVUtil.getInstance(GameApplication.application).putBoolean(WIDGET_STATE, state)
    }

        get() {
        return KVUtil.getInstance(GameApplication.application).getBoolean(WIDGET_STATE, false)
    }


    var nextWithDrawMoney: String set(money) {
        KVUtil.getInstance(GameApplication.application).putString(NEXT_WITHDRAW_MONEY, money)
    }

        get() {
        return KVUtil.getInstance(GameApplication.application).getString(NEXT_WITHDRAW_MONEY, StringDecoder.decode("")) ?: ""
    }

    var notEnoughMoney: String set(money) {
        KVUtil.getInstance(GameApplication.application).putString(NOT_ENOUGH_MONEY, money)
    }

        get() {
        return KVUtil.getInstance(GameApplication.application).getString(NOT_ENOUGH_MONEY, StringDecoder.decode("")) ?: ""
    }

    fun getNeedAdCount(): Int {
        return KVUtil.getInstance(GameApplication.application).getInt(NEED_ADCOUNT, 0)
    }

    fun setNeedAdCount(count: Int) {
        KVUtil.getInstance(GameApplication.application).putInt(NEED_ADCOUNT, count)
    }


    fun getCurrentAdCount(): Int {
        return KVUtil.getInstance(GameApplication.application).getInt(CURRENT_ADCOUNT, 0)
    }

    fun setCurrentAdCount(count: Int) {
        KVUtil.getInstance(GameApplication.application).putInt(CURRENT_ADCOUNT, count)
    }

    /***************************** 开屏广告超时时间 *********************************/

    fun setSplashTimeOut(duration: Long) {
        KVUtil.getInstance(GameApplication.application).putLong(SPLASH_TIME_OUT, duration)
    }


    fun getSplashTimeOut(): Long {
        return KVUtil.getInstance(GameApplication.application).getLong(SPLASH_TIME_OUT, GlobalConfig.SPLASH_SKIP_TIME)
    }

    /***************************** 通知展示次数 *********************************/

    private fun setBackNotificationShowTime(time: Long) {
        KVUtil.getInstance(GameApplication.application).putLong(BACK_NOTIFICATION_SHOW_TIME, time)
    }

    private fun getBackNotificationShowTime(): Long {
        return KVUtil.getInstance(GameApplication.application).getLong(BACK_NOTIFICATION_SHOW_TIME, 0L)
    }


    fun setBackNotificationShowCount(count: Int) {
        setBackNotificationShowTime(System.currentTimeMillis())
        KVUtil.getInstance(GameApplication.application).putInt(BACK_NOTIFICATION_SHOW_COUNT, count)
    }

    // 不是同一天时计数清零
    fun getBackNotificationShowCount(): Int {
        return if (!DateTimeUtil.isSameDayAsNow(getBackNotificationShowTime())) {
            setBackNotificationShowCount(0)
            0
        } else {
            KVUtil.getInstance(GameApplication.application).getInt(BACK_NOTIFICATION_SHOW_COUNT, 0)
        }
    }

    /***************************** 通知展示次数 end *********************************/


    /***************************** 幸运转盘提现次数 *********************************/

    private fun setLotteryCashTime(time: Long) {
        KVUtil.getInstance(GameApplication.application).putLong(LOTTERY_CASH_TIME, time)
    }

    private fun getLotteryCashTime(): Long {
        return KVUtil.getInstance(GameApplication.application).getLong(LOTTERY_CASH_TIME, 0L)
    }

    var lotteryCashCount: Int set(count) {
        setLotteryCashTime(System.currentTimeMillis())
        KVUtil.getInstance(GameApplication.application).putInt(LOTTERY_CASH_COUNT, count)
    }

        get() {
        return if (!DateTimeUtil.isSameDayAsNow(getLotteryCashTime())) {
            lotteryCashCount = 0
            0
        } else {
            KVUtil.getInstance(GameApplication.application).getInt(LOTTERY_CASH_COUNT, 0)
        }
    }

    /***************************** 幸运转盘提现次数 end *********************************/

    /***************************** 剧集播放次数 *********************************/
    fun setDramaPlayTime(time: Long) {
        KVUtil.getInstance(GameApplication.application).putLong(DRAMA_PLAY_TIME, time)
    }

    fun getDramaPlayTime(): Long {
        return KVUtil.getInstance(GameApplication.application).getLong(DRAMA_PLAY_TIME, 0L)
    }

    fun setDramaPlayCountToday(count: Int) {
        KVUtil.getInstance(GameApplication.application).putInt(DRAMA_PLAY_COUNT_TODAY, count)
    }

    fun getDramaPlayCountToday(): Int {
        return if (!DateTimeUtil.isSameDayAsNow(getDramaPlayTime())) {
            setDramaPlayCountToday(0)
            0
        } else {
            KVUtil.getInstance(GameApplication.application).getInt(DRAMA_PLAY_COUNT_TODAY, 0)
        }
    }


    /***************************** 剧集播放次数 end *********************************/


    /*************************** 剧集互动 start **************************************/
    fun setDramaInteractionShowTime(time: Long) {
        KVUtil.getInstance(GameApplication.application).putLong(DRAMA_INTERACTION_SHOW_TIME, time)
    }

    fun getDramaInteractionShowTime(): Long {
        return KVUtil.getInstance(GameApplication.application).getLong(DRAMA_INTERACTION_SHOW_TIME, 0L)
    }

    fun setDramaInteractionShowCountToday(count: Int) {
        KVUtil.getInstance(GameApplication.application).putInt(DRAMA_INTERACTION_SHOW_COUNT_TODAY, count)
    }

    fun getDramaInteractionShowCountToday(): Int {
        return if (!DateTimeUtil.isSameDayAsNow(getDramaInteractionShowTime())) {
            setDramaInteractionShowCountToday(0)
            0
        } else {
            KVUtil.getInstance(GameApplication.application).getInt(DRAMA_INTERACTION_SHOW_COUNT_TODAY, 0)
        }
    }

    /*************************** 剧集互动 end **************************************/

    /*************************** 视频广告显示 start **************************************/

    fun setVideoAdShowTime(time: Long) {
        KVUtil.getInstance(GameApplication.application).putLong(VIDEO_AD_SHOW_TIME, time)
    }

    fun getVideoAdShowTime(): Long {
        return KVUtil.getInstance(GameApplication.application).getLong(VIDEO_AD_SHOW_TIME, 0L)
    }


    /*************************** 视频广告显示 end **************************************/



    fun setWakeLiveNotificationClickTime(time: Long) {
        KVUtil.getInstance(GameApplication.application).putLong(WAKE_LIVE_NOTIFICATION_CLICK_TIME, time)
    }

    fun getWakeLiveNotificationClickTime(): Long {
        return KVUtil.getInstance(GameApplication.application).getLong(WAKE_LIVE_NOTIFICATION_CLICK_TIME, 0L)
    }

    fun getWeekAdCount(week: Int): Int {
        return KVUtil.getInstance(GameApplication.application).getInt(StringDecoder.decode("") + week, 0)
    }

    fun setWeekAdCount(week: Int, count: Int) {
        KVUtil.getInstance(GameApplication.application).putInt(StringDecoder.decode("") + week, count)
    }



    fun isReceiveNewUserReward(): Boolean {
        return KVUtil.getInstance(GameApplication.application).getBoolean(IS_RECEIVE_NEW_USER_REWARD, false)
    }

    fun setReceiveNewUserReward() {
        KVUtil.getInstance(GameApplication.application).putBoolean(IS_RECEIVE_NEW_USER_REWARD, true)
    }


    fun setStartTime(time: Long) {
        KVUtil.getInstance(GameApplication.application).putLong(START_TIME, time)
    }

    fun getStartTime(): Long {
        return KVUtil.getInstance(GameApplication.application).getLong(START_TIME, 0)
    }


    val popDialogCount: Int
        get() {
            return if (!DateUtils.isToday(getIntervalTime())) {
                setPopDialogCount(0)
                0
            } else {
                KVUtil.getInstance(GameApplication.application).getInt(POPDIALOG_COUNT, 0)
            }
        }

    fun setPopDialogCount(count: Int) {
        KVUtil.getInstance(GameApplication.application).putInt(POPDIALOG_COUNT, count)
    }


    fun setScreenState(state: Boolean) {
        KVUtil.getInstance(GameApplication.application).putBoolean(SCREEN_STATE, state)
    }

    fun getScreenState(): Boolean {
        return KVUtil.getInstance(GameApplication.application).getBoolean(SCREEN_STATE, false)
    }

    fun setIntervalTime(time: Long) {
        KVUtil.getInstance(GameApplication.application).putLong(INTERVAL_TIME, time)
    }

    fun getIntervalTime(): Long {
        return KVUtil.getInstance(GameApplication.application).getLong(INTERVAL_TIME, 0)
    }

    var lastNotifiedShowTime: Long set(time) {
        KVUtil.getInstance(GameApplication.application).putLong(LAST_SHOW_NOTIFIED_TIME, time)
    }

        get() {
        return KVUtil.getInstance(GameApplication.application).getLong(LAST_SHOW_NOTIFIED_TIME, 0L)
    }

    fun setNotifiedCanShowTime(time: Long) {
        KVUtil.getInstance(GameApplication.application).putLong(NOTIFIED_CAN_SHOW_TIME, time)
    }

    fun getNotifiedCanShowTime(): Long {
        return KVUtil.getInstance(GameApplication.application).getLong(NOTIFIED_CAN_SHOW_TIME, 5 * 60 * 1000L)
    }

    var notifiedStyle: Int set(style) {
        KVUtil.getInstance(GameApplication.application).putInt(NOTIFIED_STYLE, style)
    }

        get() {
        return KVUtil.getInstance(GameApplication.application).getInt(NOTIFIED_STYLE, 2)
    }

    fun getFirstStartTime(): Long {
        return KVUtil.getInstance(GameApplication.application).getLong(FIRST_START_TIME, 0L)
    }

    fun setFirstStartTime(time: Long) {
        KVUtil.getInstance(GameApplication.application).putLong(FIRST_START_TIME, time)
    }

    fun getTodayFirstStartDate(): Long {
        return KVUtil.getInstance(GameApplication.application).getLong(TODAY_FIRST_START_TIME, 0)
    }

    fun setTodayFirstStartDate() {
        KVUtil.getInstance(GameApplication.application).putLong(TODAY_FIRST_START_TIME, System.currentTimeMillis())
    }

    fun getLastHomeTabModel(): HomeTabModel {
        val homeTabModelValue = KVUtil.getInstance(GameApplication.application).getString(HOME_TAB_MODEL, HomeTabModel.DEFAULT.model)
        return when (homeTabModelValue) {
            HomeTabModel.FIRST_RED_PACKET_GROUP.model -> HomeTabModel.FIRST_RED_PACKET_GROUP
            HomeTabModel.HAS_RED_PACKET_GROUP.model -> HomeTabModel.HAS_RED_PACKET_GROUP
            HomeTabModel.ONLY_RED_PACKET_GROUP.model -> HomeTabModel.ONLY_RED_PACKET_GROUP
            else -> HomeTabModel.DEFAULT
        }
    }

    fun setLastHomeTabModel(model: HomeTabModel) {
        KVUtil.getInstance(GameApplication.application).putString(HOME_TAB_MODEL, model.model)
    }
}

package com.branevan.game.commongamenew.drama.model

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.google.gson.Gson
import com.branevan.game.business.util.CommonUtil
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.activity.DramaDetailActivity
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.config.NotificationConfig
import com.branevan.game.commongamenew.drama.config.UrlConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.DramaBean
import com.branevan.game.commongamenew.drama.data.HomeDataBean
import com.branevan.game.commongamenew.drama.data.HomeTab
import com.branevan.game.commongamenew.drama.data.HomeTabModel
import com.branevan.game.commongamenew.drama.fragment.DramaFeedFragment
import com.branevan.game.commongamenew.drama.fragment.DramaFragment
import com.branevan.game.commongamenew.drama.fragment.EarnFragment
import com.branevan.game.commongamenew.drama.fragment.RedPacketGroupWebFragment
import com.branevan.game.commongamenew.drama.fragment.VideoFragment
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData

import org.json.JSONObject

import unnamed.StringDecoder

class HomeViewModel : ViewModel() {

    companion object {

        var homeTabModel: HomeTabModel = LocalDataManager.getLastHomeTabModel()

    }

    //红包位置
    private var mRedPacketPosition = -1

    fun getFragmentAndTab(
        fragmentList: MutableList<Fragment>, tabList: MutableList<HomeTab>
    ) {
        when (homeTabModel) {
            HomeTabModel.ONLY_RED_PACKET_GROUP -> onlyRedPacketModel(fragmentList, tabList)
            HomeTabModel.FIRST_RED_PACKET_GROUP -> firstRedPacketModel(fragmentList, tabList)
            HomeTabModel.HAS_RED_PACKET_GROUP -> hasRedPacketModel(fragmentList, tabList)
            else -> defaultModel(fragmentList, tabList)
        }
        tabList.forEachIndexed { index, homeTab ->
            if (homeTab.name == StringDecoder.decode("")) {
                mRedPacketPosition = index
            }
        }
    }

    fun getHomeTabModel(context: Context) {
        val cChannel = CommonUtil.getABUserType(context)
        val cUser = CommonUtil.getEightUserType(context).toString()
        val paramConfigMap = UserConfig.paramConfigMap ?: return
        var hitRQTarget = false
        hitTarget(paramConfigMap[StringDecoder.decode("")], cChannel, cUser) { result ->
            hitRQTarget = result
            if (result) homeTabModel = HomeTabModel.ONLY_RED_PACKET_GROUP
        }
        if (!hitRQTarget) {
            hitTarget(
                paramConfigMap[StringDecoder.decode("")], cChannel, cUser
            ) { result ->
                if (result) {
                    homeTabModel = if (UserConfig.jumpRedChat == 1) {
                        HomeTabModel.FIRST_RED_PACKET_GROUP
                    } else HomeTabModel.HAS_RED_PACKET_GROUP
                }
            }
        }
        LocalDataManager.setLastHomeTabModel(homeTabModel)
    }

    fun getHandleIntentTabIndex(): Int {
        // 注意：要与tabList一致
        return when (homeTabModel) {
            HomeTabModel.ONLY_RED_PACKET_GROUP -> 0
            HomeTabModel.FIRST_RED_PACKET_GROUP -> 2
            else -> 1
        }
    }

    fun getTabIndex(): Int {
        // 注意：要与tabList一致
        return when (homeTabModel) {
            HomeTabModel.ONLY_RED_PACKET_GROUP -> 0
            HomeTabModel.FIRST_RED_PACKET_GROUP -> 0
            else -> if (UserConfig.isNewUser || UserConfig.bDramaHome) 0 else 1
        }
    }

    fun canShowBottomTabGroup(current: Int): Boolean {
        if (homeTabModel == HomeTabModel.FIRST_RED_PACKET_GROUP && current == 0) {
            return true
        }
        // the red packet tab follows the video tab when that is shown (hasRedPacketModel)
        return homeTabModel == HomeTabModel.HAS_RED_PACKET_GROUP && current == if (UserConfig.videoTab) 3 else 2
    }

    fun isRedPacketPos(position: Int): Boolean {
        return mRedPacketPosition == position
    }

    /**
     * 有红包群
     */
    private fun hasRedPacketModel(
        fragmentList: MutableList<Fragment>, tabList: MutableList<HomeTab>
    ) {
        tabList.add(HomeTab(StringDecoder.decode(""), R.mipmap.ic_drama_selected, R.mipmap.ic_drama_unselect))
        fragmentList.add(DramaFragment(false))
        tabList.add(HomeTab(StringDecoder.decode(""), R.mipmap.ic_drama_feed_selected, R.mipmap.ic_drama_feed_unselect))
        fragmentList.add(DramaFeedFragment(UserConfig.isNewUser || UserConfig.bDramaHome))
        if (UserConfig.videoTab) {
            tabList.add(HomeTab(StringDecoder.decode(""), R.mipmap.ic_video_selected, R.mipmap.ic_video_unselect))
            fragmentList.add(VideoFragment(true))
        }
        tabList.add(
            HomeTab(
                StringDecoder.decode(""),
                R.mipmap.img_tab_red_packet_select,
                R.mipmap.img_tab_red_packet_unselect
            )
        )
        fragmentList.add(RedPacketGroupWebFragment(false))
        tabList.add(HomeTab(StringDecoder.decode(""), R.mipmap.ic_earn_selected, R.mipmap.ic_earn_unselect))
        fragmentList.add(EarnFragment(true))
    }

    /**
     * 首页为红包群
     */
    private fun firstRedPacketModel(
        fragmentList: MutableList<Fragment>, tabList: MutableList<HomeTab>
    ) {
        tabList.add(
            HomeTab(
                StringDecoder.decode(""),
                R.mipmap.img_tab_red_packet_select,
                R.mipmap.img_tab_red_packet_unselect
            )
        )
        fragmentList.add(RedPacketGroupWebFragment(false))
        tabList.add(HomeTab(StringDecoder.decode(""), R.mipmap.ic_drama_selected, R.mipmap.ic_drama_unselect))
        fragmentList.add(DramaFragment(false))
        tabList.add(HomeTab(StringDecoder.decode(""), R.mipmap.ic_drama_feed_selected, R.mipmap.ic_drama_feed_unselect))
        fragmentList.add(DramaFeedFragment(UserConfig.isNewUser || UserConfig.bDramaHome))
        if (UserConfig.videoTab) {
            tabList.add(HomeTab(StringDecoder.decode(""), R.mipmap.ic_video_selected, R.mipmap.ic_video_unselect))
            fragmentList.add(VideoFragment(true))
        }
        tabList.add(HomeTab(StringDecoder.decode(""), R.mipmap.ic_earn_selected, R.mipmap.ic_earn_unselect))
        fragmentList.add(EarnFragment(true))
    }

    /**
     * 默认无红包群
     */
    private fun defaultModel(
        fragmentList: MutableList<Fragment>, tabList: MutableList<HomeTab>
    ) {
        tabList.add(HomeTab(StringDecoder.decode(""), R.mipmap.ic_drama_selected, R.mipmap.ic_drama_unselect))
        fragmentList.add(DramaFragment(false))
        tabList.add(HomeTab(StringDecoder.decode(""), R.mipmap.ic_drama_feed_selected, R.mipmap.ic_drama_feed_unselect))
        fragmentList.add(DramaFeedFragment(UserConfig.isNewUser || UserConfig.bDramaHome))
        if (UserConfig.videoTab) {
            tabList.add(HomeTab(StringDecoder.decode(""), R.mipmap.ic_video_selected, R.mipmap.ic_video_unselect))
            fragmentList.add(VideoFragment(true))
        }
        tabList.add(HomeTab(StringDecoder.decode(""), R.mipmap.ic_earn_selected, R.mipmap.ic_earn_unselect))
        fragmentList.add(EarnFragment(true))
    }

    private fun onlyRedPacketModel(
        fragmentList: MutableList<Fragment>, tabList: MutableList<HomeTab>
    ) {
        tabList.add(
            HomeTab(
                StringDecoder.decode(""),
                R.mipmap.img_tab_red_packet_select,
                R.mipmap.img_tab_red_packet_unselect
            )
        )
        fragmentList.add(RedPacketGroupWebFragment(false))
    }

    private fun hitTarget(config: HomeDataBean.ParamConfigMap?, cChannel: String, cUser: String, hitResult: (result: Boolean) -> Unit) {
        if (config == null) {
            hitResult(false)
            return
        }
        if (config.openUserType == 2 && config.userType.contains(cChannel) || config.openUserType == 1 && config.userType.contains(cUser)) {
            hitResult(true)
        } else {
            hitResult(false)
        }
    }

    fun getProductConfig() {
        val parameter = JSONObject()
        parameter.put(StringDecoder.decode(""), StringDecoder.decode(""))
        RequestNetData.postRequest(parameter, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val jsonData = JSON.parseObject(jsonObject.optString(StringDecoder.decode(""), ""))
                val jsonProducts = jsonData?.getJSONObject(StringDecoder.decode(""))
                val jsonProductConfigItem = jsonProducts?.getJSONObject(StringDecoder.decode(""))
                jsonProductConfigItem?.let {
                    val notificationTime = it.getIntValue(StringDecoder.decode(""))
                    if (notificationTime >= 0) {
                        val reNotificationTime = (notificationTime * 60 * 1000).toLong()
                        NotificationConfig.NOTIFIED_CHANGE_TIME = reNotificationTime
                        LocalDataManager.setNotifiedCanShowTime(reNotificationTime)
                    }
                }
            }
        })
    }

    /** Asks the backend for the home data and hands it to the configs; [callback] runs when that is done, after a failed reply too. */
    fun requestHomeData(callback: () -> Unit) {
        val parameter = JSONObject()
        parameter.put(StringDecoder.decode(""), UrlConfig.HOME_DATA)
        RequestNetData.postRequest(parameter, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val strData = jsonObject.optString(RequestNetData.KEY_DATA, "")
                val data = if (jsonObject.optInt(RequestNetData.KEY_CODE) in 200..299 && strData.isNotBlank()) {
                    Gson().fromJson(strData, HomeDataBean::class.java)?.data
                } else null
                if (data == null) callback() else setHomeData(data, callback)
            }
        })
    }

    /** Sets each config field that the app reads from the home data; a new user's recommended dramas come from the drama SDK. */
    fun setHomeData(data: HomeDataBean.Data, callback: () -> Unit) {
        data.videoConfig?.let {
            it.videoTypeConfigList?.let { list -> DramaConfig.DRAMA_TYPE_LIST = list }
            it.videoRecommendIdList?.let { list -> DramaConfig.RECOMMEND_DRAMA_ID_LIST = list }
        }
        data.videoBaseConfig?.let {
            DramaConfig.FREE_DRAMA_INDEX = it.defaultUnlockEpisodeNum
            DramaConfig.UNLOCK_INDEX_COUNT = it.unlockEpisodeNum
            DramaConfig.COLLECT_FEED_AD_INTERACTION = it.videoCollectRecordNumFeed
            DramaConfig.RECORD_FEED_AD_INTERACTION = it.videoWatchRecordNumFeed
            DramaConfig.DRAMA_FEED_AD_INTERACTION = it.videoRecommendNumInteraction
        }
        data.dto?.let { UserConfig.exchangeRate = it.exchangeRate }
        data.weChat?.let {
            UserConfig.nickname = it.nickname
            UserConfig.avatar = it.avatarUrl
        }
        data.newUser?.let { UserConfig.isNewUser = it }
        data.moduleStyleConfigList?.let { AppConfig.WIDGET_NOTIFIED_STYLE_LIST = it }
        UserConfig.newRedEnvelopeConfig = data.newRedEnvelopeConfig
        UserConfig.unlockAdConfig = data.videoUnlockConfig
        UserConfig.videoCompAdConfigList = data.videoCompAdConfigList
        UserConfig.strongCompAdConfigList = data.strongCompAdConfigList
        UserConfig.vipCompAdConfigList = data.vipCompAdConfigList
        UserConfig.vipRecord = data.vipRecord
        UserConfig.jumpRedChat = data.jumpRedChat
        UserConfig.paramConfigMap = data.paramConfigMap

        val ids = DramaConfig.RECOMMEND_DRAMA_ID_LIST
        val service = DJXSdk.service()
        if (!UserConfig.isNewUser || ids.isEmpty() || service == null) {
            callback()
            return
        }
        service.requestDrama(ids, object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(dramas: MutableList<DJXDrama>?, extra: MutableMap<String, Any>?) {
                DramaConfig.NEW_USER_RECOMMEND = dramas.orEmpty().map { drama ->
                    DramaBean.obtain(drama).apply { videoSource = StringDecoder.decode("BD0t") }
                }.toMutableList()
                callback()
            }

            override fun onError(code: Int, msg: String?) {
                callback()
            }
        })
    }

    //搜索剧名，默认第一个
    fun lookDramaByName(context: Context, launchFromNotified: Boolean, name: String) {
        if (AppConfig.isRedPacketModel()) return
        DJXSdk.service()?.searchDrama(
            name, false, 1, 1, object : IDJXService.IDJXDramaCallback {
                override fun onSuccess(dramas: List<DJXDrama?>?, extra: MutableMap<String?, Any?>?) {
                    dramas?.let {
                        if (it.isNotEmpty()) {
                            DramaDetailActivity()
                            val intent = Intent(context, DramaDetailActivity::class.java)
                            intent.putExtra(StringDecoder.decode(""), DramaBean.convertDramaRecord(it[0]))
                            intent.putExtra(StringDecoder.decode(""), launchFromNotified)
                            if (launchFromNotified) {
                                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                            }
                            context.startActivity(intent)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {}
            })
    }

}

package com.branevan.game.commongamenew.drama.config

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.branevan.game.business.config.CommonConfig
import com.branevan.game.commongamenew.drama.data.HomeDataBean
import com.branevan.game.commongamenew.drama.data.HomeTabModel
import com.branevan.game.commongamenew.drama.data.WidgetStyleBean
import com.branevan.game.commongamenew.drama.model.HomeViewModel
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import org.json.JSONObject
import unnamed.StringDecoder

/**
 * 应用全局配置及通知、组件样式
 */
object AppConfig {

    /**
     * 今天第一次进入时签到弹窗的展示值
     */
    var TODAY_FIRST_ENTER_SHOW_SIGN_VALUE: Boolean = false

    /**
     * 新用户不展示奖励弹窗
     */
    var NEW_USER_NOT_SHOW_REWARD_DIALOG: Boolean = false


    /**
     * 用户是否在后台
     */
    var APP_IN_BACKGROUND = true

    fun appInBackground() = APP_IN_BACKGROUND

    /**
     * 是否已切换通知并设置组件
     */
    var CHANGE_NOTIFIED_AND_SET_WIDGET = false

    var WIDGET_NOTIFIED_STYLE_LIST: List<HomeDataBean.ModuleStyleConfig> = ArrayList()

    /**
     * 获取通知或组件的样式配置
     */
    fun getNotifiedOrWidgetStyle(isNotified: Boolean): HomeDataBean.ModuleStyleConfig? {
        val module = if (isNotified) StringDecoder.decode("") else StringDecoder.decode("")
        val targetPrdSeries = if (isRedPacketModel()) StringDecoder.decode("") else StringDecoder.decode("")
        return WIDGET_NOTIFIED_STYLE_LIST.find { it.moduleType == module && it.prdSeries == targetPrdSeries }
    }

    /**
     * 判断是否为红包模式
     */
    fun isRedPacketModel(): Boolean {
        return HomeViewModel.homeTabModel == HomeTabModel.ONLY_RED_PACKET_GROUP || HomeViewModel.homeTabModel == HomeTabModel.FIRST_RED_PACKET_GROUP
    }

    /**
     * 拉取通知和组件的样式列表，完成后回调
     */
    fun getWidgetStyle(callback: () -> Unit) {
        if (WIDGET_NOTIFIED_STYLE_LIST.isEmpty() && CommonConfig.getActivityChannel().toInt() >= 200) {

            val post = JSONObject().apply {
                put(
                    StringDecoder.decode(""), StringDecoder.decode(
                        ""
                    )
                )
            }

            RequestNetData.postRequest(post, object : DataCallback {
                override fun callback(jsonObject: JSONObject) {
                    val errorCode = jsonObject.optInt(StringDecoder.decode(""))
                    val success = errorCode in 200..299
                    val strData = jsonObject.optString(StringDecoder.decode(""), "")
                    if (success && strData.isNotBlank()) {
                        val list = try {
                            val obj = JSON.parseObject(strData)
                            val dataStr = obj?.getString(StringDecoder.decode("")) ?: StringDecoder.decode("")
                            Gson().fromJson(dataStr,WidgetStyleBean::class.java)?.moduleStyleConfigList
                        } catch (e: Exception) {
                            null
                        }
                        if (list != null) {
                            WIDGET_NOTIFIED_STYLE_LIST = list
                        }
                    }
                    callback()
                }
            })
        } else {
            callback()
        }
    }

}

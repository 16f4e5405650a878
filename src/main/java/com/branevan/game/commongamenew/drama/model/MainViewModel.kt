package com.branevan.game.commongamenew.drama.model

import android.app.Activity
import android.content.Context

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.branevan.game.base.event.BaseEvent
import com.branevan.game.base.event.EventWhat
import com.branevan.game.base.util.EnvUtil
import com.branevan.game.business.ad.AdEcpmCallback
import com.branevan.game.business.ad.PreloadAdManager
import com.branevan.game.business.util.CommonUtil
import com.branevan.game.business.util.SensorDataUtil
import com.branevan.game.business.util.TestDataUtil
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.HomeDataBean
import com.branevan.game.commongamenew.drama.data.RedPacketVipCompAdBean
import com.branevan.game.commongamenew.drama.dialog.FreeLookDramaDialog
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData

import org.json.JSONObject

import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

class MainViewModel : AdBaseViewModel() {

    fun getFirstEcpmAdPosition(activity: Activity) {
        val dataJson = JSONObject()
        dataJson.put(StringDecoder.decode(""), StringDecoder.decode(""))
        RequestNetData.postRequest(dataJson, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode(""))
                val success = code in 200..299
                val responseData: String = jsonObject.optString(StringDecoder.decode(""), "")
                if (success && responseData.isNotBlank()) {
                    val json =
                        JSON.parseObject(responseData)?.getJSONObject(StringDecoder.decode(""))
                            ?.getString(StringDecoder.decode(""))
                            ?: StringDecoder.decode("")
                    uploadEcpm(json, activity)
                }
            }
        })
    }

    /**
     * 上传ecpm
     */
    private fun uploadEcpm(position: String, activity: Activity) {
        PreloadAdManager.load(position, activity, object : AdEcpmCallback {
            override fun onAdEcpm(ecpm: Int?) {
                val params = JSONObject()
                params.put(StringDecoder.decode(""), ecpm)
                //神策宽粒子
                SensorDataUtil.trackEvent(StringDecoder.decode(""), params)
                var uploadEcpm: Int = ecpm ?: 0
                if (EnvUtil.isDebug()) {
                    val testEcpm = TestDataUtil.getEcpm()
                    if (testEcpm > 0) {
                        uploadEcpm = testEcpm
                    } else {
                        TestDataUtil.writeEcpm(ecpm?: 0)
                    }
                }
                //上传ecpm
                RequestNetData.postUploadFirstEcpm(1, uploadEcpm, object : DataCallback {
                    override fun callback(jsonObject: JSONObject) {
                        //关闭上传ecpm
                        LocalDataManager.setNeedUploadFirstVideoEcpm(false)
                    }
                })
            }
        })
    }

    /**
     * 获取可完全免费观看短剧的广告位ID
     */
    fun getRedPacketVipCompAd() {
        val dataJson = JSONObject()
        dataJson.put(StringDecoder.decode(""), StringDecoder.decode(""))
        RequestNetData.postRequest(dataJson, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode(""))
                val success = code in 200..299
                val responseData: String = jsonObject.optString(StringDecoder.decode(""), "")
                if (success && responseData.isNotBlank()) {
                    val json: String = JSON.parseObject(responseData)?.getString(StringDecoder.decode("")) ?: ""
                    if (json.isNotEmpty()) {
                        val redPacketVipAd = Gson().fromJson(json, RedPacketVipCompAdBean::class.java)
                        if (redPacketVipAd != null) {
                            UserConfig.vipCompAdConfigList = redPacketVipAd.vipCompAdConfigList
                        }
                    }
                }
            }
        })
    }

    /**
     * 删除快捷方式点击事件
     */
    fun handleDeleteShortcutClickEvent(activity: Activity) {
        if (canActivationVip(activity)) {
            if (!AppConfig.isRedPacketModel()) {
                if (!UserConfig.hasVipWelfare()) {
                    playVipAd(activity, true) { activationVip(activity) }
                } else {
                    playVipAd(activity, false) {}
                }
            } else {
                playVipAd(activity, false) {}
            }
        } else {
            AdLoader.loadInteractionAd(activity, StringDecoder.decode(""))
        }
    }


    /**
     * 开通vip会员
     */
    private fun activationVip(activity: Activity) {
        val params = JSONObject()
        params.put(StringDecoder.decode(""), StringDecoder.decode(""))
        RequestNetData.postRequest(params, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode(""))
                val success = code in 200..299
                val responseData: String = jsonObject.optString(StringDecoder.decode(""), "")
                if (success && responseData.isNotBlank()) {
                    val json =
                        JSON.parseObject(responseData)?.getJSONObject(StringDecoder.decode(""))
                            ?.getString(StringDecoder.decode("")) ?: ""
                    if (json.isNotEmpty()) {
                        val vipRecord = Gson().fromJson(json, HomeDataBean.VipRecord::class.java)
                        if (vipRecord != null) {
                            UserConfig.vipRecord = vipRecord
                            UserConfig.vipStartTime = System.currentTimeMillis()
                            FreeLookDramaDialog(activity).show()
                            EventBus.getDefault().post(BaseEvent(EventWhat.EVENT_ACTIVATION_VIP))
                        }
                    }
                }
            }
        })
    }


    /**
     * 是否可以激活vip
     */
    private fun canActivationVip(context: Context): Boolean {
        val paramConfig =
            UserConfig.paramConfigMap?.get(StringDecoder.decode("")) ?: return false
        if (paramConfig.openUserType == 2 && paramConfig.userType.contains(CommonUtil.getABUserType(context))) {
            return true
        }
        if (paramConfig.userType.contains(CommonUtil.getEightUserType(context).toString())) {
            return true
        }
        return false
    }
}

package com.branevan.game.commongamenew.drama.model

import android.app.Activity
import android.content.Context

import com.bytedance.sdk.djx.core.business.base.BaseViewModel
import com.google.gson.Gson
import com.branevan.game.business.util.CommonUtil
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.ad.BidAdLoader
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.ReceiveRewardAgain
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.StringDecoder

/**
 * 奖励相关操作
 */
class RewardViewModel : BaseViewModel() {
    /**
     * 当前用户是否不展示二次领取
     */
    fun notShowReceiveAgain(context: Context): Boolean {
        UserConfig.paramConfigMap?.get(StringDecoder.decode(""))?.let {
            if (it.openUserType == 2) {
                if (it.userType.contains(CommonUtil.getABUserType(context))) {
                    return true
                }
            }
            if (it.userType.contains(CommonUtil.getEightUserType(context).toString())) {
                return true
            }
        }
        return false
    }

    /**
     * 播放二次领取广告
     */
    fun playReceiveAgainAd(activity: Activity, newUser: Boolean, callback: (Boolean) -> Unit) {
        AdLoader.showLoading(activity)
        MainScope().launch {
            val unlockAdConfig = UserConfig.unlockAdConfig
            val adBean = unlockAdConfig?.videoUnlockCompAdConfigList?.let { BidAdLoader.getHighAd(it, activity) }
                ?: unlockAdConfig?.videoUnlockPlayAdConfig
                ?: UserConfig.videoCompAdConfigList?.let { BidAdLoader.getHighAd(it, activity) }
            if (adBean != null) {
                AdLoader.loadAd(activity, adBean, object : AdLoader.AdCallback {
                    override fun onSuccess(
                        ecpm: Int?,
                        sameResource: Boolean?,
                        adType: Int?,
                        adPlatform: String?
                    ) {
                        receiveAgain(ecpm ?: 0, callback)
                    }

                    override fun onFail() {
                        callback.invoke(false)
                    }

                    override fun onShow() {
                        if (newUser) {
                            SensorHelper.trackNewUserRed(StringDecoder.decode(""))
                        }
                    }
                })
            } else {
                AdLoader.hideLoading()
                callback(false)
            }
        }
    }

    /**
     * 播放领取本次的广告
     */
    fun playReceiveThisAd(activity: Activity, newUser: Boolean, callback: () -> Unit) {
        AdLoader.loadInteractionAd(activity, StringDecoder.decode(""), object : AdLoader.AdCallback {
            override fun onSuccess(
                ecpm: Int?,
                sameResource: Boolean?,
                adType: Int?,
                adPlatform: String?
            ) {
                callback()
            }

            override fun onFail() {
                callback()
            }

            override fun onShow() {
                if (newUser) {
                    SensorHelper.trackNewUserRed(StringDecoder.decode(""))
                }
            }
        })
    }

    /**
     * 二次领取
     */
    fun receiveAgain(ecpm: Int, callback: (Boolean) -> Unit) {
        val param = JSONObject()
        param.put(StringDecoder.decode(""), StringDecoder.decode(""))
        val info = JSONObject()
        info.put(StringDecoder.decode(""), 2)
        info.put(StringDecoder.decode(""), ecpm)
        info.put(StringDecoder.decode(""), 2)
        param.put(StringDecoder.decode(""), info)
        RequestNetData.postRequest(param, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode(""))
                val isSuccess = code in 200..299
                val data = jsonObject.optString(StringDecoder.decode(""), "")
                if (isSuccess && data.isNotBlank()) {
                    Gson().fromJson(data, ReceiveRewardAgain::class.java)?.data?.let {
                        UserConfig.moneyRemain = UserConfig.moneyRemain + it.point
                    }
                }
                callback.invoke(isSuccess && data.isNotBlank())
            }
        })
    }
}

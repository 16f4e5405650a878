package com.branevan.game.commongamenew.drama.model

import android.content.Context

import com.google.gson.Gson
import com.branevan.game.base.util.LogUtil
import com.branevan.game.business.config.CommonConfig
import com.branevan.game.business.util.CommonUtil
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.LevelBean
import com.branevan.game.commongamenew.drama.data.LotteryProgressDataBean
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData

import org.json.JSONObject

import unnamed.StringDecoder

class LotteryViewModel : AdBaseViewModel() {

    val lotteryResult: SafeMutableLiveData<LotteryProgressDataBean.Data> by lazy {
        SafeMutableLiveData<LotteryProgressDataBean.Data>()
    }

    val levelResult: SafeMutableLiveData<LevelBean.Data> by lazy {
        SafeMutableLiveData<LevelBean.Data>()
    }

    fun requestLotteryProgressData() {
        val parameter = JSONObject()
        parameter.put(StringDecoder.decode(""), StringDecoder.decode(""))
        RequestNetData.postRequest(parameter, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode(""))
                val resultSuccess = code in 200..299
                val data = jsonObject.optString(StringDecoder.decode(""), "")
                if (!resultSuccess || data.isBlank()) {
                    lotteryResult.postValue(null)
                    return
                }
                val lotteryBean = Gson().fromJson(data, LotteryProgressDataBean::class.java)
                lotteryResult.postValue(lotteryBean?.data)
                lotteryBean?.data?.let { item ->
                    if (item.currentTimes >= item.nextTargetTimes) SensorHelper.trackLottery(
                        StringDecoder.decode(""), luckDrawTimes = item.luckDrawTimes
                    )
                    LogUtil.logE(StringDecoder.decode(""), StringDecoder.decode(""))
                    UserConfig.currentAdCount = item.currentTimes
                    UserConfig.needAdCount = item.nextTargetTimes
                    UserConfig.luckCount = item.luckDrawTimes
                    LocalDataManager.setCurrentAdCount(UserConfig.currentAdCount)
                    LocalDataManager.setNeedAdCount(UserConfig.needAdCount)
                    LocalDataManager.setLuckCount(UserConfig.luckCount)
                }
            }
        })
    }

    fun enterHomeRefreshNotified(context: Context): Boolean {
        if (Integer.parseInt(CommonConfig.getActivityChannel()) < 200) return false
        if (AppConfig.isRedPacketModel()) return true
        val config = UserConfig.paramConfigMap?.get(StringDecoder.decode(""))
        if (config != null) {
            if (config.openUserType == 2 && config.userType.contains(CommonUtil.getABUserType(context))) {
                return true
            } else {
                if (config.userType.contains(CommonUtil.getEightUserType(context).toString())) {
                    return true
                }
            }
        }
        return false
    }

}

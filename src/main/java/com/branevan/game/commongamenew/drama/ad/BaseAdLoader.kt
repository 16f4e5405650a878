package com.branevan.game.commongamenew.drama.ad

import com.google.gson.Gson
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.UpLoadAdBean
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import org.json.JSONObject
import unnamed.StringDecoder

open class BaseAdLoader {


    fun canReceiveReward(position: String): Boolean {
        // 检查红包奖励配置
        UserConfig.newRedEnvelopeConfig?.videoUnlockCompAdConfigList?.forEach {
            if (it.positionId == position) {
                return true
            }
        }
        // 检查常规视频奖励配置
        UserConfig.videoCompAdConfigList?.forEach {
            if (it.positionId == position) {
                return true
            }
        }
        // 检查解锁广告配置
        UserConfig.unlockAdConfig?.videoUnlockCompAdConfigList?.forEach {
            if (it.positionId == position) {
                return true
            }
        }
        // 检查解锁播放广告配置
        UserConfig.unlockAdConfig?.videoUnlockPlayAdConfig?.let {
            if (it.positionId == position) {
                return true
            }
        }

        return false
    }


    fun getReward(
        position: String,
        adSourceType: Int?,
        ecpm: Int?,
        dupStatus: Boolean?,
        scene: AdLoader.Scene = AdLoader.Scene.OTHER,
        callback: (Int?) -> Unit
    ) {
        val requestData = JSONObject()
        val baseData = JSONObject().apply {
            put(StringDecoder.decode(""), position)
            put(StringDecoder.decode(""), adSourceType)
            put(StringDecoder.decode(""), 2)
            ecpm?.let { put(StringDecoder.decode(""), it) }
            dupStatus?.let { put(StringDecoder.decode(""), it) }
            put(StringDecoder.decode(""), scene.value)
        }
        requestData.put(StringDecoder.decode(""), baseData)
        requestData.put(StringDecoder.decode(""), StringDecoder.decode(""))

        RequestNetData.postRequest(requestData, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode(""))
                val success = code in 200..299
                val upLoadAdMsg = jsonObject.optString(StringDecoder.decode(""), "")
                if (success && upLoadAdMsg.isNotBlank()) {
                    val upLoadAdBean: UpLoadAdBean? = Gson().fromJson(upLoadAdMsg, UpLoadAdBean::class.java)
                    upLoadAdBean?.data?.apply {
                        userLevel?.let {
                            UserConfig.run {
                                addExp = it.addExp
                                currentExp = it.currentExp
                                level = it.level
                                targetExp = it.targetExp
                            }
                        }
                    }

                    upLoadAdBean?.data?.videoInteraction?.let {
                        DramaConfig.dramaInteractionConfig = it
                    }
                }
                callback.invoke(ecpm)
            }
        })
    }
}

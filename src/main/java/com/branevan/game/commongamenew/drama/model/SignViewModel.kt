package com.branevan.game.commongamenew.drama.model

import android.app.Activity

import com.google.gson.Gson
import com.branevan.game.commongamenew.drama.data.SignDataBean
import com.branevan.game.commongamenew.drama.data.SignRewardBean
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData

import org.json.JSONObject

import unnamed.StringDecoder

/**
 * 签到相关操作
 */
class SignViewModel : AdBaseViewModel() {
    fun playSignAd(activity: Activity, callback: (Boolean, Int) -> Unit) {
        playUnlockDramaBidAd(activity, StringDecoder.decode("")) { ecpm ->
            callback(ecpm != null, ecpm ?: 0)
        }
    }

    fun sign(adEcpm: Int? = null, callback: (SignRewardBean.Data) -> Unit) {
        val datas = JSONObject()
        val params = JSONObject()
        adEcpm?.let {
            params.put(
                StringDecoder.decode(""),
                it
            )
        }
        datas.put(StringDecoder.decode(""), params)
        datas.put(StringDecoder.decode(""), StringDecoder.decode(""))
        RequestNetData.postRequest(datas, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode(""))
                val isSuccess = code in 200..299
                val data = jsonObject.optString(StringDecoder.decode(""), "")
                if (isSuccess && data.isNotBlank()) {
                    Gson().fromJson(data, SignRewardBean::class.java)?.data?.let {
                        callback(it)
                    }
                }
            }
        })
    }

    fun getSignData(callback: (SignDataBean.Data) -> Unit) {
        val datas = JSONObject()
        datas.put(StringDecoder.decode(""), StringDecoder.decode(""))
        RequestNetData.postRequest(datas, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode(""))
                val isSuccess = code in 200..299
                val data = jsonObject.optString(StringDecoder.decode(""), "")
                if (isSuccess && data.isNotBlank()) {
                    Gson().fromJson(data, SignDataBean::class.java)?.data?.let {
                        callback(it)
                    }
                }
            }
        })
    }
}

package com.branevan.game.commongamenew.drama.helper

import android.app.Activity
import android.widget.Toast
import com.branevan.game.base.event.BaseEvent
import com.branevan.game.business.config.CommonConfig
import com.branevan.game.business.sensor.SensorTrack
import com.branevan.game.business.util.AccountManager
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.dialog.WechatLoginDialog
import com.branevan.game.data.bean.SocialInfo
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

/**
 * Description:Wechat binding
 *
 */
object WechatBindHelper {

    fun bindWechat(activity: Activity, wechatBindCallback: WechatBindCallback) {
        if (CommonConfig.getActivityChannel().toInt() < 100) {
            val wechatLoginDialog = WechatLoginDialog(activity)
            wechatLoginDialog.setDialogListener(
                {
                    bind(activity, wechatBindCallback)
                },
                {
                    wechatBindCallback.onFail()
                }
            )
            wechatLoginDialog.show()
        } else {
            bind(activity, wechatBindCallback)
        }
    }

    interface WechatBindCallback {
        fun onSuccess()
        fun onFail()
    }

    fun bind(activity: Activity, wechatBindCallback: WechatBindCallback) {
        SensorTrack.sensorNewOneFunnel(StringDecoder.decode(""))

        if (!isWechatInstall(activity)) {
            Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            SensorTrack.sensorNewOneFunnel(StringDecoder.decode(""))
            return
        }
        AccountManager.bindSocialSdk(
            activity,
            SHARE_MEDIA.WEIXIN,
            object : AccountManager.BindCallback {
                override fun onSuccess(socialInfo: SocialInfo) {
                    RequestNetData.postBindWeChat(
                        socialInfo.unionid,
                        socialInfo.name,
                        socialInfo.openid,
                        socialInfo.gender,
                        socialInfo.iconurl,
                        object : DataCallback {
                            override fun callback(jsonObject: JSONObject) {
                                var isSuccess = false
                                val tmpCode = jsonObject.optInt(StringDecoder.decode(""))
                                val tmpData = jsonObject.optString(StringDecoder.decode(""))
                                if (tmpCode in 200..299 && !tmpData.isNullOrBlank()) {
                                    val data = JSONObject(tmpData)
                                    val code = data.optInt(StringDecoder.decode(""), -1)
                                    val msg = data.optString(StringDecoder.decode(""), "")
                                    if (code == 0) {
                                        isSuccess = true
                                        SensorTrack.sensorNewOneFunnel(StringDecoder.decode(""))
                                    } else {
                                        SensorTrack.sensorNewOneFunnel(StringDecoder.decode("") + msg + "\uff09")
                                    }

                                } else {
                                    SensorTrack.sensorNewOneFunnel(StringDecoder.decode(""))
                                }
                                val toastStr = StringDecoder.decode(if (isSuccess) "" else "")

                                Toast.makeText(activity, toastStr, Toast.LENGTH_SHORT).show()

                                if (isSuccess) {
                                    UserConfig.isWechatBind = true
                                    UserConfig.avatar = socialInfo.iconurl
                                    UserConfig.nickname = socialInfo.name
                                    wechatBindCallback.onSuccess()
                                    // event code for a successful wechat bind
                                    EventBus.getDefault()
                                        .post(
                                            BaseEvent(
                                                1002,
                                                0
                                            )
                                        )
                                } else {
                                    wechatBindCallback.onFail()
                                }

                            }
                        }
                    )
                }

                override fun onFail(msg: String) {
                    Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    SensorTrack.sensorNewOneFunnel(StringDecoder.decode("") + msg + "\uff09")
                    wechatBindCallback.onFail()
                }
            }
        )
    }

    fun isWechatInstall(activity: Activity): Boolean {
        val umShareAPI = UMShareAPI.get(activity)
        return umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)
    }
}

package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.branevan.game.base.event.BaseEvent
import com.branevan.game.business.config.CommonConfig
import com.branevan.game.business.sensor.SensorTrack
import com.branevan.game.business.util.AccountManager
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.data.bean.SocialInfo
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

class WechatBindDialog(
    val activity: Activity,
    val withdrawItem: WithdrawItem? = null,
    val source: String? = null,
) : BaseDialog(activity, R.layout.dialog_wechat_bind, false) {

    fun bindWechat() {
        SensorHelper.trackLottery(StringDecoder.decode(""), source)
        SensorTrack.sensorNewOneFunnel(StringDecoder.decode(""))
        withdrawItem?.let {
            SensorHelper.trackNewUserRed(StringDecoder.decode(""), it.amount)
        }
        if (!isWechatInstall()) {
            Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            SensorTrack.sensorNewOneFunnel(StringDecoder.decode(""))
            return
        }
        AccountManager.bindSocialSdk(activity, SHARE_MEDIA.WEIXIN, object : AccountManager.BindCallback {
            override fun onFail(msg: String) {
                Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                SensorTrack.sensorNewOneFunnel(StringDecoder.decode("") + msg + "\uff09")
            }

            override fun onSuccess(socialInfo: SocialInfo) {
                RequestNetData.postBindWeChat(socialInfo.unionid, socialInfo.name, socialInfo.openid,
                    socialInfo.gender, socialInfo.iconurl, object : DataCallback {
                        override fun callback(jsonObject: JSONObject) {
                            val code = jsonObject.optInt(StringDecoder.decode(""))
                            val msg = jsonObject.optString(StringDecoder.decode(""))
                            var bindWechat = false
                            if (code in 200..299 && msg != null && msg.isNotBlank()) {
                                val dataJson = JSONObject(msg)
                                val bindCode = dataJson.optInt(StringDecoder.decode(""), -1)
                                val bindMsg = dataJson.optString(StringDecoder.decode(""), "")
                                bindWechat = bindCode == 0
                                SensorTrack.sensorNewOneFunnel(if (bindWechat) StringDecoder.decode("") else StringDecoder.decode("") + bindMsg + "\uff09")
                            } else {
                                SensorTrack.sensorNewOneFunnel(StringDecoder.decode(""))
                            }
                            Toast.makeText(activity, if (bindWechat) StringDecoder.decode("") else StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                            if (bindWechat) {
                                this@WechatBindDialog.dismiss()
                                UserConfig.isWechatBind = true
                                UserConfig.avatar = socialInfo.iconurl
                                UserConfig.nickname = socialInfo.name
                                mPositiveListener?.run()
                                SensorHelper.trackLottery(
                                    StringDecoder.decode(""),
                                    source
                                )
                                withdrawItem?.let {
                                    SensorHelper.trackNewUserRed(StringDecoder.decode(""), it.amount)
                                }
                                EventBus.getDefault().post(BaseEvent(1002, 0))
                            }
                        }
                    })
            }

        })
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title)?.text = StringDecoder.decode("")
        findViewById<TextView>(R.id.tv_tips)?.text = StringDecoder.decode("")
        val cancelBtn = findViewById<View>(R.id.btn_cancel)
        val loginBtn = findViewById<View>(R.id.btn_login)
        cancelBtn?.setOnClickListener {
            dismiss()
            mNegativeListener?.run()
        }
        loginBtn?.setOnClickListener {
            if (CommonConfig.getActivityChannel().toInt() < 100) {
                val loginDialog = WechatLoginDialog(activity)
                loginDialog.setDialogListener({ bindWechat() })
                loginDialog.show()
            } else {
                bindWechat()
            }
        }
    }

    fun isWechatInstall(): Boolean {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)
    }
}

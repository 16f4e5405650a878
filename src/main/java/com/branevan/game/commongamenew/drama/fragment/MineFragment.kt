package com.branevan.game.commongamenew.drama.fragment

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.ju.lang.ad.utils.JuLangLaunch
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.branevan.game.base.event.BaseEvent
import com.branevan.game.business.config.CommonConfig
import com.branevan.game.business.sensor.SensorTrack
import com.branevan.game.business.util.AccountManager
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.activity.DramaCollectActivity
import com.branevan.game.commongamenew.drama.activity.DramaRecordActivity
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.dialog.WechatLoginDialog
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.data.bean.SocialInfo
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import com.branevan.game.utils.util.DisplayUtil
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.json.JSONObject
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import org.greenrobot.eventbus.EventBus

class MineFragment(delay: Boolean? = false) : BaseFragment(R.layout.fragment_mine, delay) {

    private lateinit var mIvAvatar: ImageView
    private lateinit var mSettingLayout: QMUILinearLayout

    override fun initData() {

    }

    override fun initView() {
        view?.apply {
            findViewById<View>(R.id.btn_back).setOnClickListener {
                requireActivity().finish()
            }
            mIvAvatar = findViewById(R.id.iv_avatar)
            if (UserConfig.avatar.isNotBlank()) {
                Glide.with(requireContext().applicationContext)
                    .load(UserConfig.avatar)
                    .into(mIvAvatar)
            }
            mIvAvatar.setOnClickListener {
                if (UserConfig.avatar.isBlank()) {
                    if (CommonConfig.getActivityChannel().toInt() < 100) {
                        val wechatLoginDialog = WechatLoginDialog(requireActivity())
                        wechatLoginDialog.setDialogListener({
                            bindWechat()
                        })
                        wechatLoginDialog.show()
                    } else {
                        bindWechat()
                    }
                }
            }
            mSettingLayout = findViewById(R.id.layout_setting)
            val radius = DisplayUtil.dp2px(requireContext(), 10)
            mSettingLayout.radius = radius
            val elevation = DisplayUtil.dp2px(requireContext(), 7)
            mSettingLayout.setShadowElevation(elevation)
            mSettingLayout.setShadowColor(Color.parseColor(StringDecoder.decode("")))
            mSettingLayout.setShadowAlpha(0.55f)
            val collectLayout: View = findViewById(R.id.item_collect)
            val recordLayout: View = findViewById(R.id.item_record)
            val feedbackLayout: View = findViewById(R.id.item_feedback)
            val mineLayout: View = findViewById(R.id.item_setting)
            collectLayout.setOnClickListener {
                startActivity(Intent(requireContext(), DramaCollectActivity::class.java))
                SensorHelper.trackPageClick(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            recordLayout.setOnClickListener {
                startActivity(Intent(requireContext(), DramaRecordActivity::class.java))
                SensorHelper.trackPageClick(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            feedbackLayout.setOnClickListener {
                JuLangLaunch.launchUserFeedBackActivity(requireContext())
                SensorHelper.trackPageClick(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            mineLayout.setOnClickListener {
                JuLangLaunch.launchSettingActivity(requireContext())
                SensorHelper.trackPageClick(StringDecoder.decode(""), StringDecoder.decode(""))
            }
        }
    }

    fun bindWechat() {
        SensorTrack.sensorNewOneFunnel(StringDecoder.decode(""))
        if (!isWechatInstall()) {
            Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            SensorTrack.sensorNewOneFunnel(
                StringDecoder.decode("")
            )
            return
        }

        AccountManager.bindSocialSdk(requireActivity(), SHARE_MEDIA.WEIXIN, object : AccountManager.BindCallback {
            override fun onSuccess(socialInfo: SocialInfo) {
                RequestNetData.postBindWeChat(
                    socialInfo.unionid,
                    socialInfo.name,
                    socialInfo.openid,
                    socialInfo.gender,
                    socialInfo.iconurl,
                    object : DataCallback {
                        override fun callback(jsonObject: JSONObject) {
                            val code = jsonObject.optInt(StringDecoder.decode(""))
                            val msg = jsonObject.optString(StringDecoder.decode(""))
                            val success = if (code in 200..299 && !msg.isNullOrBlank()) {
                                val data = JSONObject(msg)
                                val ret = data.optInt(StringDecoder.decode(""), -1)
                                val lastError = data.optString(
                                    StringDecoder.decode(""),
                                    ""
                                )
                                if (ret == 0) {
                                    SensorTrack.sensorNewOneFunnel(
                                        StringDecoder.decode("")
                                    )
                                    true
                                } else {
                                    SensorTrack.sensorNewOneFunnel(
                                        StringDecoder.decode(
                                            ""
                                        ) + lastError + "）"
                                    )
                                    false
                                }
                            } else {
                                SensorTrack.sensorNewOneFunnel(
                                    StringDecoder.decode(
                                        ""
                                    )
                                )
                                false
                            }

                            Toast.makeText(
                                mIvAvatar.context,
                                if (success) StringDecoder.decode("") else StringDecoder.decode(""),
                                Toast.LENGTH_SHORT
                            ).show()
                            if (success) {
                                UserConfig.isWechatBind = true
                                UserConfig.avatar = socialInfo.iconurl
                                UserConfig.nickname = socialInfo.name
                                Glide.with(mIvAvatar.context.applicationContext)
                                    .load(UserConfig.avatar)
                                    .into(mIvAvatar)
                                EventBus.getDefault().post(BaseEvent(1002, 0))
                            }
                        }
                    })

            }

            override fun onFail(msg: String) {
                Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT)
                    .show()
                SensorTrack.sensorNewOneFunnel(
                    StringDecoder.decode("") + msg + "）"
                )
            }

        })
    }

    fun isWechatInstall(): Boolean {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            SensorHelper.trackPageShow(StringDecoder.decode(""))
        }
    }
}

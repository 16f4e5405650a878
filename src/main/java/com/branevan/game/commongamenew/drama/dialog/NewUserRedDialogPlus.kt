package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView
import com.ju.lang.ad.utils.JuLangLaunch
import com.branevan.game.base.event.BaseEvent
import com.branevan.game.business.config.CommonConfig
import com.branevan.game.business.sensor.SensorTrack
import com.branevan.game.business.util.AccountManager
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.helper.FastClickHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.data.bean.SocialInfo
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

class NewUserRedDialogPlus(val activity: Activity) : BaseDialog(activity, R.layout.dialog_new_user_red_plus, true) {

    private val appScope = CoroutineScope(Dispatchers.Main)
    private var mJobClose: Job? = null

    private lateinit var mLottieLight: LottieAnimationView
    private lateinit var mLottieOpen: LottieAnimationView
    private lateinit var mAdContainer: ViewGroup


    private fun checkWechatBind() {
        if (UserConfig.isWechatBind) {
            mPositiveListener?.run()
        } else {
            bindWechat()
        }
    }

    fun isWechatInstall(): Boolean {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)
    }

    fun bindWechat() {
        SensorTrack.sensorNewOneFunnel(StringDecoder.decode(""))
        if (!isWechatInstall()) {
            Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            SensorTrack.sensorNewOneFunnel(StringDecoder.decode(""))
            return
        }
        AccountManager.bindSocialSdk(activity, SHARE_MEDIA.WEIXIN, object : AccountManager.BindCallback {
            override fun onFail(msg: String) {
                Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                SensorTrack.sensorNewOneFunnel(StringDecoder.decode("") + msg + "）")
            }

            override fun onSuccess(socialInfo: SocialInfo) {
                RequestNetData.postBindWeChat(socialInfo.unionid, socialInfo.name, socialInfo.openid, socialInfo.gender, socialInfo.iconurl, object : DataCallback {
                    override fun callback(jsonObject: JSONObject) {
                        var isSuccess = false
                        val code = jsonObject.optInt(StringDecoder.decode(""))
                        val jsonData = jsonObject.optString(StringDecoder.decode(""))
                        if (code in 200..299 && !jsonData.isNullOrBlank()) {
                            val innerJson = JSONObject(jsonData)
                            val errno = innerJson.optInt(StringDecoder.decode(""), -1)
                            val errmsg = innerJson.optString(StringDecoder.decode(""), "")
                            isSuccess = errno == 0
                            SensorTrack.sensorNewOneFunnel(if (isSuccess) StringDecoder.decode("") else StringDecoder.decode("") + errmsg + "）")
                        } else {
                            SensorTrack.sensorNewOneFunnel(StringDecoder.decode(""))
                        }
                        val message = StringDecoder.decode(if (isSuccess) "" else "")
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        if (isSuccess) {
                            UserConfig.isWechatBind = true
                            UserConfig.avatar = socialInfo.iconurl
                            UserConfig.nickname = socialInfo.name
                            mPositiveListener?.run()
                            EventBus.getDefault().post(BaseEvent(1002, 0))
                        }
                    }
                })
            }
        })
    }

    override fun dismiss() {
        mJobClose?.cancel()
        super.dismiss()
    }

    override fun initView() {
        mLottieLight = findViewById(R.id.lottie_light)
        mLottieOpen = findViewById(R.id.lottie_open)
        mLottieLight.playAnimation()
        mLottieOpen.playAnimation()
        val ivTips: ImageView? = findViewById(R.id.iv_tips)
        val mTvPrivacy: TextView? = findViewById(R.id.tv_privacy)
        val mCheckBox: CheckBox? = findViewById(R.id.checkbox)
        val btnClose: View? = findViewById(R.id.btn_close)
        mCheckBox?.isChecked = CommonConfig.getActivityChannel().toInt() >= 100
        ivTips?.visibility = if (mCheckBox?.isChecked == true) View.GONE else View.VISIBLE
        mCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            ivTips?.visibility = if (isChecked) View.GONE else View.VISIBLE
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        mTvPrivacy?.movementMethod = LinkMovementMethod.getInstance()
        val spannableString = SpannableString(StringDecoder.decode(""))
        val userSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                JuLangLaunch.launchAgreementPage(activity)
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }
        val policySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                JuLangLaunch.launchPolicyPage(activity)
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }
        spannableString.setSpan(userSpan, 7, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(policySpan, 14, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mTvPrivacy?.text = spannableString
        mAdContainer = findViewById(R.id.ad_container)
        AdLoader.loadFeedAd(activity, mAdContainer, StringDecoder.decode(""))
        btnClose?.setOnClickListener {
            dismiss()
            mNegativeListener?.run()
            SensorHelper.trackNewUserRed(StringDecoder.decode(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mLottieOpen.setOnClickListener {
            if (FastClickHelper.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            if (mCheckBox?.isChecked == true) {
                checkWechatBind()
            }
            SensorHelper.trackNewUserRed(StringDecoder.decode(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // the close button only appears after a delay
        mJobClose = appScope.launch {
            delay(10 * 1000L)
            btnClose?.visibility = View.VISIBLE
        }
        SensorHelper.trackNewUserRed(StringDecoder.decode(""))
    }
}

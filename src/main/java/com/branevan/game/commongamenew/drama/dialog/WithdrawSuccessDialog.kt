package com.branevan.game.commongamenew.drama.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.branevan.game.base.event.BaseEvent
import com.branevan.game.business.config.CommonConfig
import com.branevan.game.business.sensor.SensorTrack
import com.branevan.game.business.util.AccountManager
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.helper.MathHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.commongamenew.drama.widget.GradientHorizontalProgressView
import com.branevan.game.data.bean.BaseData
import com.branevan.game.data.bean.SocialInfo
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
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

class WithdrawSuccessDialog(
    val activity: Activity,
    val withdrawItem: WithdrawItem,
    val source: String? = null
) : BaseDialog(activity, R.layout.dialog_withdraw_success, true) {

    private val appScope = CoroutineScope(Dispatchers.Main)
    private var mLoadingAnim: ValueAnimator? = null
    private var mJob: Job? = null
    
    private lateinit var mBtnReceive: View
    private lateinit var mNotificationView: View
    private lateinit var mProgressView: GradientHorizontalProgressView
    private lateinit var mAdContainer: ViewGroup

    override fun initView() {
        setDimAmount(0.8f)

        mAdContainer = findViewById(R.id.ad_container)!!

        val moneyStr = MathHelper.numberFormat(withdrawItem.cashOutPoint.toDouble() / UserConfig.exchangeRate, 2)

        findViewById<TextView>(R.id.tv_money)?.text = StringDecoder.decode("") + moneyStr
        findViewById<TextView>(R.id.notify_content)?.text = StringDecoder.decode("") + moneyStr + StringDecoder.decode("")

        findViewById<TextView>(R.id.tv_title)?.text = StringDecoder.decode("")
        findViewById<TextView>(R.id.tv_account_text)?.text = StringDecoder.decode("")
        findViewById<TextView>(R.id.tv_account)?.text = StringDecoder.decode("")
        findViewById<TextView>(R.id.tv_detail_text)?.text = StringDecoder.decode("")
        findViewById<TextView>(R.id.tv_detail)?.text = StringDecoder.decode("")

        mProgressView = findViewById(R.id.loading_progress)!!
        mBtnReceive = findViewById(R.id.btn_receive)!!
        mBtnReceive.setOnClickListener {
            dismiss()
            mPositiveListener?.run()

            StringDecoder.decode("").let {
                SensorHelper.trackNewUserRed(it, withdrawItem.amount)
            }
        }

        mNotificationView = findViewById(R.id.notification_view)!!

        startLoadingAnim()

        loadFeedAd()

        StringDecoder.decode("").let {
            SensorHelper.trackNewUserRed(it, withdrawItem.amount)
        }
    }

    private fun loadFeedAd() {
        AdLoader.loadFeedAd(activity, mAdContainer, StringDecoder.decode(""))
    }
    
    private fun startLoadingAnim() {
        // 从0到1的动画，模拟进度条从左到右填充
        mLoadingAnim = ValueAnimator.ofFloat(0f, 1f)
        mLoadingAnim?.duration = 3000 // 持续三秒
        mLoadingAnim?.interpolator = LinearInterpolator() // 线性动画
        mLoadingAnim?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // 更新进度
            mProgressView.setProgress(value)
        }
        mLoadingAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                checkWechatBind()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
        mLoadingAnim?.start()
    }

    private fun  checkWechatBind() {
        if (UserConfig.isWechatBind) {
            withdraw()
        } else {
            quickWechatBind()
        }
    }
    
    private fun quickWechatBind() {
        if (CommonConfig.getActivityChannel().toInt() < 100) {
            val dialog = WechatLoginDialog(activity)
            dialog.setDialogListener({
                bindWechat()
            }, {
                showWechatBindDialog()
            })
            dialog.show()
        } else {
            bindWechat()
        }
    }
    
    public fun bindWechat() {
        SensorHelper.trackLottery(StringDecoder.decode(""), source)
        
        StringDecoder.decode("").let{
            SensorTrack.sensorNewOneFunnel(it)
        }

        StringDecoder.decode("").let {
            SensorHelper.trackNewUserRed(it, withdrawItem.amount)
        }

        if (!isWechatInstall()) {
            Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()

            StringDecoder.decode("").let {
                SensorTrack.sensorNewOneFunnel(it)
            }
            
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
                            override fun callback(json: JSONObject) {
                                val code = json.optInt(StringDecoder.decode(""))
                                val data = json.optString(StringDecoder.decode(""))

                                var isSuccess = false
                                var errorMsg = ""

                                if (code in 200..299 && data != null && !data.isBlank()) {
                                    val socialInfoJson = JSONObject(data)
                                    val ret = socialInfoJson.optInt(StringDecoder.decode(""), -1)
                                    val msg = socialInfoJson.optString(StringDecoder.decode(""), "")
                                    isSuccess = (ret == 0)
                                    errorMsg = msg

                                    (StringDecoder.decode("") + errorMsg + "）").let {
                                        SensorTrack.sensorNewOneFunnel(if (isSuccess) StringDecoder.decode("") else it)
                                    }
                                } else {
                                    StringDecoder.decode("").let {
                                        SensorTrack.sensorNewOneFunnel(it)
                                    }
                                }

                                Toast.makeText(
                                    activity,
                                    if (isSuccess) StringDecoder.decode("") else StringDecoder.decode(""),
                                    Toast.LENGTH_SHORT
                                ).show()

                                if (isSuccess) {
                                    UserConfig.isWechatBind = true
                                    UserConfig.avatar = socialInfo.iconurl
                                    UserConfig.nickname = socialInfo.name

                                    StringDecoder.decode("").let {
                                        SensorHelper.trackNewUserRed(it, withdrawItem.amount)
                                    }

                                    withdraw()

                                    EventBus.getDefault().post(
                                        BaseEvent(
                                            1002,
                                            0
                                        )
                                    )
                                } else {
                                    showWechatBindDialog()
                                }
                            }
                        })
                }

                override fun onFail(msg: String) {
                    Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()

                    (StringDecoder.decode("") + msg + "）").let {
                        SensorTrack.sensorNewOneFunnel(it)
                    }

                    showWechatBindDialog()
                }
            })
    }

    fun isWechatInstall(): Boolean {
        return UMShareAPI.get(activity).isInstall(
            activity,
            SHARE_MEDIA.WEIXIN
        )
    }
    
    private fun withdraw() {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), StringDecoder.decode(""))

        val data = JSONObject()
        data.put(StringDecoder.decode(""), withdrawItem.id)
        data.put(StringDecoder.decode(""), withdrawItem.type)

        json.put(StringDecoder.decode(""), data)

        RequestNetData.postRequest(json, object : DataCallback {
            override fun callback(json: JSONObject) {
                var success = false

                val code = json.optInt(StringDecoder.decode(""))
                val data = json.optString(StringDecoder.decode(""), "")

                var message = ""

                if (code !in 200..299 || data.isBlank()) {
                    message = StringDecoder.decode("")
                } else {
                    val baseData = Gson().fromJson(data, BaseData::class.java)
                    success = baseData.code == 0
                    message = baseData.message
                }

                if (success) {
                    showRewardView()
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    dismiss()
                    mNegativeListener?.run()
                }
            }
        })
    }
    
    private fun showNotification() {
        mNotificationView.visibility = View.VISIBLE
        mJob = appScope.launch {
            delay(3000) // 3秒后隐藏通知
            mNotificationView.visibility = View.GONE
        }
    }
    
    private fun showRewardView() {
        mProgressView.visibility = View.GONE
        mBtnReceive.visibility = View.VISIBLE
        showNotification()

        StringDecoder.decode("").let {
            SensorHelper.trackNewUserRed(it, withdrawItem.amount)
        }
    }
    
    private fun showWechatBindDialog() {
        //弹出绑定框
        val wechatBindDialog = WechatBindDialog(activity, withdrawItem, source)
        wechatBindDialog.show()
        wechatBindDialog.setDialogListener({
            withdraw()
        }, {
            dismiss()
            mNegativeListener?.run()
        })
    }
    
    override fun dismiss() {
        mJob?.cancel()
        // Listeners go before cancel, which would end the animation and start the withdrawal
        mLoadingAnim?.removeAllUpdateListeners()
        mLoadingAnim?.removeAllListeners()
        mLoadingAnim?.cancel()
        super.dismiss()
    }
}

package com.branevan.game.commongamenew.drama.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Intent
import android.graphics.PointF
import android.media.MediaPlayer

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.data.RewardDataBean
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.config.NotificationConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.dialog.CountdownRedPacketDialog
import com.branevan.game.commongamenew.drama.widget.LevelRewardFlyView
import com.branevan.game.commongamenew.drama.widget.RedRewardFlyView
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import com.branevan.game.utils.util.DateTimeUtil

import org.json.JSONObject

import unnamed.StringDecoder

object NoticeShowRedPacketHelper {

    const val STATUS_CONFIRM = 1
    const val STATUS_CANCEL = 2
    const val STATUS_REFRESH_LEVEL = 3
    const val STATUS_REFRESH_MONEY = 4
    const val STATUS_DISMISS = 5

    private fun FragmentActivity.isRunning(): Boolean {
        return !isFinishing && !isDestroyed
    }

    private fun FragmentActivity.playCoinSound() {
        if (!this.isRunning()) return

        MediaPlayer.create(this, R.raw.coin)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }

    fun checkShowRedPacket(intent: Intent, callback: (showRedPacket: Boolean) -> Unit): Boolean {
        val showRedPacket = intent.getStringExtra(StringDecoder.decode(""))
        if (showRedPacket == StringDecoder.decode("")) {
            if (NotificationConfig.CLICK_NOTICE_SHOW_RED_PACKET_VALUE) {
                val todayFirstStartDate = DateTimeUtil.formatTime(LocalDataManager.getTodayFirstStartDate(), DateTimeUtil.FormatTimeType.yyyyMMdd_en)
                val currentDate = DateTimeUtil.formatTime(System.currentTimeMillis(), DateTimeUtil.FormatTimeType.yyyyMMdd_en)
                // only the first start of a day shows the red packet
                if (!todayFirstStartDate.equals(currentDate)) {
                    callback(true)
                    LocalDataManager.setTodayFirstStartDate()
                    SensorHelper.trackPush(StringDecoder.decode(""), "")
                }
            } else {
                callback(false)
            }
            return true
        }
        return false
    }

    fun showRedPacketDialog(
        activity: FragmentActivity,
        adPosition: String,
        levelFlyViewList: MutableList<LevelRewardFlyView>,
        levelFlyAnimList: MutableList<Animator>,
        levelAnimatorSet: AnimatorSet,
        levelAnimStartPoint: PointF,
        levelAnimEndPoint: PointF,
        rewardFlyViewList: MutableList<RedRewardFlyView>,
        rewardFlyAnimList: MutableList<Animator>,
        rewardAnimatorSet: AnimatorSet,
        rewardAnimStartPoint: PointF,
        rewardAnimEndPoint: PointF,
        callback: (status: Int) -> Unit
    ): CountdownRedPacketDialog {
        val dialog = CountdownRedPacketDialog(activity, btnCallback = { confirm ->
            if (confirm) {
                AdLoader.loadVideoAd(activity, adPosition, adCallback = object : AdLoader.AdCallback {

                    override fun onShow() {
                    }

                    override fun onSuccess(
                        adEcpm: Int?,
                        sameResource: Boolean?,
                        adType: Int?,
                        adPlatform: String?
                    ) {
                        if (!activity.isRunning()) return

                        FlyAnimHelper.playLevelAnim(
                            { callback(STATUS_REFRESH_LEVEL) },
                            levelFlyViewList,
                            levelFlyAnimList,
                            levelAnimatorSet,
                            levelAnimStartPoint,
                            levelAnimEndPoint,
                            activity
                        )
                        receivePopReward(adEcpm, activity, rewardFlyViewList, rewardFlyAnimList, rewardAnimatorSet, rewardAnimStartPoint, rewardAnimEndPoint, callback)
                    }

                    override fun onFail() {
                        callback(STATUS_CANCEL)
                    }
                })

            } else {
                callback(STATUS_CANCEL)
            }
        })

        dialog.show()

        return dialog
    }

    private fun receivePopReward(
        adEcpm: Int?,
        activity: FragmentActivity,
        rewardFlyViewList: MutableList<RedRewardFlyView>,
        rewardFlyAnimList: MutableList<Animator>,
        rewardAnimatorSet: AnimatorSet,
        rewardAnimStartPoint: PointF,
        rewardAnimEndPoint: PointF,
        callback: (status: Int) -> Unit
    ) {
        val param = JSONObject().apply {
            put(StringDecoder.decode(""), StringDecoder.decode(""))
            put(StringDecoder.decode(""), JSONObject().apply {
                put(StringDecoder.decode(""), adEcpm ?: 0)
                put(StringDecoder.decode(""), 1)
                put(StringDecoder.decode(""), 1)
            })
        }

        RequestNetData.postRequest(param, callback = object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode(""))
                val isSuccessful = code in 200..299
                val bodyStr = jsonObject.optString(StringDecoder.decode(""), "")

                if (isSuccessful && bodyStr.isNotBlank()) {
                    val rewardDataBean = Gson().fromJson(bodyStr, RewardDataBean::class.java)
                    rewardDataBean?.data?.apply {
                        UserConfig.moneyRemain += point

                        FlyAnimHelper.playRewardAnim(
                            { activity.playCoinSound() }, { callback(STATUS_REFRESH_MONEY) },
                            rewardFlyViewList, rewardFlyAnimList, rewardAnimatorSet,
                            rewardAnimStartPoint, rewardAnimEndPoint, point)
                    }
                }
                callback(STATUS_DISMISS)
            }
        })
    }
}

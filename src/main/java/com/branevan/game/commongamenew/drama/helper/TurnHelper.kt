package com.branevan.game.commongamenew.drama.helper

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.LinearInterpolator
import com.google.gson.Gson
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.DramaTurnData
import com.branevan.game.commongamenew.drama.data.TurnRewardPreData
import com.branevan.game.commongamenew.drama.dialog.BaseDialog
import com.branevan.game.commongamenew.drama.dialog.TurnRewardDialog
import com.branevan.game.commongamenew.drama.dialog.TurnRewardDoubleDialog
import com.branevan.game.commongamenew.drama.guide.NewUserTurnGuide
import com.branevan.game.commongamenew.drama.guide.TurnGuide
import com.branevan.game.commongamenew.drama.model.AdBaseViewModel
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import org.json.JSONObject
import unnamed.StringDecoder

class TurnHelper(
    val activity: Activity,
    val anchor: View,
    val turnCallback: TurnCallback,
) {

    private var mAdViewModel = AdBaseViewModel()
    private var mTurnAnim: ValueAnimator? = null

    private var mNewUserTurnGuide: NewUserTurnGuide? = null
    private var mTurnGuide: TurnGuide? = null
    private var mNewUserTurnRewardGuide: NewUserTurnGuide? = null

    /**
     * 领取大转盘自动奖励并更新当前状态
     */
    private fun getTurnAutoReward() {
        val requestBody = JSONObject()
        requestBody.put(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
        RequestNetData.postRequest(requestBody, object : DataCallback {
            override fun callback(json: JSONObject) {
                val httpCode = json.optInt(StringDecoder.decode(""))
                val isSuccess = httpCode in 200..299
                val response = json.optString(StringDecoder.decode(""), "")
                if (isSuccess && response.isNotBlank()) {
                    Gson().fromJson(response, DramaTurnData::class.java)
                        ?.data?.let { data ->
                            DramaConfig.CIRCLE_COUNT = data.circlePerRound
                            DramaConfig.TURN_CURRENT = data.round
                            DramaConfig.CIRCLE_CURRENT = data.currentCircle
                            DramaConfig.CIRCLE_SECOND = data.secondsPerCircle
                            UserConfig.moneyRemain += data.rewardPoint
                            turnCallback.onTurnAutoReward(data.rewardPoint)
                        }
                }
            }
        })
    }

    /**
     * 获取大转盘领取奖励数据
     */
    private fun getTurnRewardPreData() {
        val requestBody = JSONObject()
        requestBody.put(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
        RequestNetData.postRequest(requestBody, object : DataCallback {
            override fun callback(json: JSONObject) {
                val httpCode = json.optInt(StringDecoder.decode(""))
                val isSuccess = httpCode in 200..299
                val response = json.optString(StringDecoder.decode(""), "")
                if (isSuccess && response.isNotBlank()) {
                    Gson().fromJson(response, TurnRewardPreData::class.java)
                        ?.data?.let { data ->
                            showTurnRewardDialog(data)
                        }
                }
            }
        })
    }

    /**
     * 大转盘领取奖励
     * @param receiveId 领取ID
     * @param receiveType 领取类型，1为普通领取，2为观看广告翻倍领取
     */
    fun getTurnUserReward(receiveId: Long, receiveType: Int, ecpm: Int? = null) {
        val requestBody = JSONObject()
        requestBody.put(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
        val paramsData = JSONObject()
        paramsData.put(StringDecoder.decode(""), receiveId)
        paramsData.put(StringDecoder.decode(""), receiveType)
        ecpm?.let {
            paramsData.put(StringDecoder.decode(""), it)
        }
        requestBody.put(StringDecoder.decode(""), paramsData)
        RequestNetData.postRequest(requestBody, object : DataCallback {
            override fun callback(json: JSONObject) {
                val httpCode = json.optInt(StringDecoder.decode(""))
                val isSuccess = httpCode in 200..299
                val response = json.optString(StringDecoder.decode(""), "")
                if (isSuccess && response.isNotBlank()) {
                    Gson().fromJson(response, DramaTurnData::class.java)
                        ?.data?.let { data ->
                            DramaConfig.CIRCLE_COUNT = data.circlePerRound
                            DramaConfig.TURN_CURRENT = data.round
                            DramaConfig.CIRCLE_CURRENT = data.currentCircle
                            DramaConfig.CIRCLE_SECOND = data.secondsPerCircle
                            UserConfig.moneyRemain += data.rewardPoint
                            turnCallback.onTurnReceive()
                            if (receiveType == 2) {
                                showTurnRewardDoubleDialog(data.rewardPoint)
                            } else {
                                turnCallback.addRewardPoint(data.rewardPoint)
                                startTurn()
                            }
                        }
                }
            }
        })
    }

    private fun showTurnRewardDialog(turnRewardPreData: TurnRewardPreData.Data) {
        val multiple = MathHelper.numberFormat(
            turnRewardPreData.incentiveRewardPoint.toDouble() / UserConfig.exchangeRate, 2
        )
        val money = MathHelper.numberFormat(
            turnRewardPreData.rewardPoint.toDouble() / UserConfig.exchangeRate, 2
        )
        val dialog = TurnRewardDialog(activity, money, multiple)
        dialog.show()
        dialog.setDialogListener({
            if (FastClickHelper.isFastClick()) {
                return@setDialogListener
            }
            mAdViewModel.playUnlockDramaBidAd(
                activity,
                StringDecoder.decode(""),
                callback = object : AdCallback {
                    override fun onSuccess(ecpm: Int?) {
                        dialog.dismiss()
                        getTurnUserReward(turnRewardPreData.advanceReceiveId, 2, ecpm)
                    }
                },
            )
        }, {
            dialog.dismiss()
            getTurnUserReward(turnRewardPreData.advanceReceiveId, 1)
        })
    }

    private fun showTurnRewardDoubleDialog(coins: Int) {
        val content = MathHelper.numberFormat(coins.toDouble() / UserConfig.exchangeRate, 2)
        val dialog: BaseDialog = TurnRewardDoubleDialog(activity, content)
        dialog.show()
        dialog.setDialogListener({
            turnCallback.addRewardPoint(coins)
            startTurn()
        }, {
            turnCallback.addRewardPoint(coins)
            startTurn()
        })
    }

    fun end() {
        mTurnAnim?.end()
    }

    fun hideGuide() {
        mNewUserTurnGuide?.dismiss()
        mTurnGuide?.dismiss()
        mNewUserTurnRewardGuide?.dismiss()
    }

    fun onTurnClick() {
        getTurnRewardPreData()
        mNewUserTurnRewardGuide?.dismiss()
    }

    fun pause() {
        mTurnAnim?.pause()
    }

    fun resume() {
        mTurnAnim?.resume()
    }

    /**
     * 展示新用户大转盘引导
     */
    fun showNewUserTurnGuide() {
        anchor.post {
            mNewUserTurnGuide = NewUserTurnGuide(
                activity,
                StringDecoder.decode(""),
            )
            mNewUserTurnGuide?.show(anchor)
            LocalDataManager.setNeedNewUserTurnGuide(false)
        }
    }

    /**
     * 展示新用户大转盘奖励引导
     */
    fun showNewUserTurnRewardGuide() {
        if (UserConfig.isNewUser
            && LocalDataManager.needNewUserTurnRewardGuide()
        ) {
            anchor.post {
                mNewUserTurnRewardGuide = NewUserTurnGuide(
                    activity,
                    StringDecoder.decode(""),
                )
                mNewUserTurnRewardGuide?.show(anchor)
                LocalDataManager.setNeedNewUserTurnRewardGuide(false)
            }
        }
    }

    fun showTurnGuide() {
        if (DramaConfig.CIRCLE_CURRENT == DramaConfig.CIRCLE_COUNT) {
            return
        }
        anchor.post {
            mTurnGuide = TurnGuide(activity)
            mTurnGuide?.show(anchor)
        }
    }

    fun startTurn() {
        if (mTurnAnim == null) {
            mTurnAnim = ValueAnimator.ofFloat(0f, 1f)
            mTurnAnim?.repeatMode = ValueAnimator.RESTART
            mTurnAnim?.interpolator = LinearInterpolator()
            mTurnAnim?.addUpdateListener {
                val value = it.animatedValue as Float
                turnCallback.updateProgress(value)
            }
            mTurnAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    getTurnAutoReward()
                    if (mNewUserTurnGuide != null) {
                        mNewUserTurnGuide?.dismiss()
                        mNewUserTurnGuide = null
                        showTurnGuide()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
        }
        // the server may change the seconds of a round after the first one
        mTurnAnim?.duration = DramaConfig.CIRCLE_SECOND * 1000L
        mTurnAnim?.start()
    }

    interface TurnCallback {
        fun updateLotteryData()
        fun onTurnAutoReward(reward: Int)
        fun onTurnReceive()
        fun addRewardPoint(point: Int)
        fun updateProgress(progress: Float)
    }
}

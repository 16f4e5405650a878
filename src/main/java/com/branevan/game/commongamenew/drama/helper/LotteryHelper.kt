package com.branevan.game.commongamenew.drama.helper

import android.app.Activity

import com.google.gson.Gson
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.LotteryProgressDataBean
import com.branevan.game.commongamenew.drama.data.LotteryRewardDataBean
import com.branevan.game.commongamenew.drama.data.ReceiveRewardAgain
import com.branevan.game.commongamenew.drama.dialog.CommonRewardDialog
import com.branevan.game.commongamenew.drama.dialog.LotteryCashRewardDialog
import com.branevan.game.commongamenew.drama.dialog.LotteryDialog
import com.branevan.game.commongamenew.drama.dialog.LotteryTipsDialog
import com.branevan.game.commongamenew.drama.model.AdBaseViewModel
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData

import org.json.JSONObject

import unnamed.StringDecoder.decode

class LotteryHelper(
    val activity:Activity,
    val lotteryCallback:LotteryCallback,
    val source: String? = null,
) {

    private val mAdViewModel = AdBaseViewModel()

    var mLotteryProgressData: LotteryProgressDataBean.Data? = null

    fun receiveGold(ecpm:Int){
        val jsonBody = JSONObject()
        jsonBody.put(decode(""),decode(""))
        val jsonParam = JSONObject()
        jsonParam.put(decode(""),3)
        jsonParam.put(decode(""),ecpm)
        jsonParam.put(decode(""),2)
        jsonBody.put(decode(""),jsonParam)
        RequestNetData.postRequest(jsonBody,object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(decode(""))
                val success =  code in 200..299
                var responseStr = jsonObject.optString(decode(""),"")
                var giveGoldCount = 0
                if(success && responseStr.isNotBlank()){
                    val receiveRewardAgain = Gson().fromJson(responseStr,ReceiveRewardAgain::class.java)
                    receiveRewardAgain?.data?.let{
                        UserConfig.moneyRemain +=  it.point
                        giveGoldCount = it.point
                    }
                }

                showLotteryRedRewardDialog(giveGoldCount)
            }
        })
    }

    private fun showLotteryRedRewardDialog(rewardPoint:Int){
        SensorHelper.trackLottery(decode(""),source, type = decode(""),point = rewardPoint)
        CommonRewardDialog(
            activity,
            rewardPoint,
            callback = {
                lotteryCallback.addPoint(rewardPoint)
                lotteryCallback.addLevel()
            }
        ).show()
    }

    private fun showLotteryCashRewardDialog(rewardPoint: Int, adTimes:Int,cashOutId: Long? = null){
        val dialog = LotteryCashRewardDialog(activity,rewardPoint,adTimes,cashOutId,source)
        dialog.setOnDismissListener {
            lotteryCallback.addLevel()
        }
        dialog.show()
    }

    fun onLotteryClick(){
        mLotteryProgressData?.run {
            if(this.currentTimes < this.nextTargetTimes){
                val tipsDialog = LotteryTipsDialog(activity,this.nextTargetTimes - this.currentTimes)
                tipsDialog.setDialogListener({
                    mAdViewModel.playUnlockDramaBidAd(activity, decode(""), callback = LotteryTipsAdCallback(this@LotteryHelper,tipsDialog))
                })
                tipsDialog.show()
                SensorHelper.trackLottery(decode(""),source,isLucky = false)
            }else{
                SensorHelper.trackLottery(decode(""),source,isLucky = true)
                val lotteryDialog = LotteryDialog(activity,source)
                lotteryDialog.setLotteryListener(object : LotteryDialog.LotteryListener{
                    override fun onLottery(data: LotteryRewardDataBean.Data?) {
                        lotteryCallback.updateLotteryData()
                        data?.let {
                            if(it.type == 2){
                                showLotteryRedRewardDialog(it.point)
                            }else{
                                showLotteryCashRewardDialog(it.point, it.nextTargetTimes - it.currentTimes, it.cashOutId)
                                LocalDataManager.lotteryCashCount += 1
                            }
                            SensorHelper.trackLottery(decode(""),source, type = if(it.type == 2){ decode("") }else{decode("")} , point = it.point)
                        }
                    }
                })
                lotteryDialog.setDialogListener({},{
                    AdLoader.loadInteractionAd(activity, decode(""))
                })
                lotteryDialog.setOnShowListener {
                    lotteryCallback.pauseVideo()
                }
                lotteryDialog.setOnDismissListener {
                    lotteryCallback.resumeVideo()
                }
                lotteryDialog.show()
            }
        }
    }

    interface LotteryCallback{
        fun updateLotteryData()
        fun addLevel()
        fun addPoint(rewardPoint:Int)
        fun pauseVideo()
        fun resumeVideo()
    }
}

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

import unnamed.StringDecoder.huren

class LotteryHelper(
    val activity:Activity,
    val lotteryCallback:LotteryCallback,
    val source: String? = null,
) {

    private val mAdViewModel = AdBaseViewModel()

    var mLotteryProgressData: LotteryProgressDataBean.Data? = null

    fun receiveGold(ecpm:Int){
        val jsonBody = JSONObject()
        jsonBody.put(huren(""),huren(""))
        val jsonParam = JSONObject()
        jsonParam.put(huren(""),3)
        jsonParam.put(huren(""),ecpm)
        jsonParam.put(huren(""),2)
        jsonBody.put(huren(""),jsonParam)
        RequestNetData.postRequest(jsonBody,object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(huren(""))
                val success =  code in 200..299
                var responseStr = jsonObject.optString(huren(""),"")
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
        SensorHelper.trackLottery(huren(""),source, type = huren(""),point = rewardPoint)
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
                    mAdViewModel.playUnlockDramaBidAd(activity, huren(""), callback = LotteryTipsAdCallback(this@LotteryHelper,tipsDialog))
                })
                tipsDialog.show()
                SensorHelper.trackLottery(huren(""),source,isLucky = false)
            }else{
                SensorHelper.trackLottery(huren(""),source,isLucky = true)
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
                            SensorHelper.trackLottery(huren(""),source, type = if(it.type == 2){ huren("") }else{huren("")} , point = it.point)
                        }
                    }
                })
                lotteryDialog.setDialogListener({},{
                    AdLoader.loadInteractionAd(activity, huren(""))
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

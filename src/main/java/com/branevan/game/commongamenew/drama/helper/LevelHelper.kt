/*
 * Handles a tap on the level layout. When UserConfig.isWechatBind is set, it starts withdrawal and
 * tracks the click under title; otherwise it starts WechatBindHelper.bindWechat with a callback
 * that wraps updateLevel.
 */
package com.branevan.game.commongamenew.drama.helper

import android.app.Activity
import com.branevan.game.commongamenew.drama.config.UserConfig
import unnamed.StringDecoder

object LevelHelper {
    fun setLevelLayoutState(activity: Activity, mWithdrawHelper: WithdrawHelper, updateLevel: () -> Unit, title:String){
        if (UserConfig.isWechatBind) {
            mWithdrawHelper.onWithdrawClick()
            SensorHelper.trackPageClick(title, StringDecoder.decode("oMPupsvV"))
        } else {
            val bindCallback = WechatBindCallback(updateLevel)
            WechatBindHelper.bindWechat(activity, bindCallback)
        }
    }
}

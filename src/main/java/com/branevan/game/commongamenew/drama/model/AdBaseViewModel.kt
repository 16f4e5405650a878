/*
 * Picks which ad to show for unlocking a drama episode or for VIP benefits, and passes the result
 * code to the caller's callback. Each method launches a coroutine on a new MainScope and asks
 * BidAdLoader for the highest ad from a configured list. When a list is absent or yields nothing,
 * it falls back to another source.
 */
package com.branevan.game.commongamenew.drama.model

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.ju.lang.ad.constants.JuLangAdType
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.ad.BidAdLoader
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.AdBean
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.StringDecoder

open class AdBaseViewModel() : ViewModel() {

    fun playUnlockDramaBidAd(activity: Activity, defaultAd: String, scene: AdLoader.Scene = AdLoader.Scene.OTHER, callback: (Int?) -> Unit) {
        // The loading indicator is shown before the coroutine starts, so it is visible while
        // bidding runs.
        AdLoader.showLoading(activity)
        MainScope().launch {
            val adConfig = UserConfig.unlockAdConfig
            // Bid ads first, then the configured play ad, then the general pool, finally the default reward video
            val bean = adConfig?.videoUnlockCompAdConfigList?.let {
                // If the list exists but getHighAd returns null, the elvis chain still moves on to
                // the next source.
                BidAdLoader.getHighAd(it, activity)
            } ?: adConfig?.videoUnlockPlayAdConfig ?: UserConfig.videoCompAdConfigList?.let {
                BidAdLoader.getHighAd(it, activity)
            } ?: AdBean(JuLangAdType.REWARD_VIDEO.type, defaultAd)
            AdLoader.loadAd(activity, bean, { callback(it) }, scene)
        }
    }

    fun playVipAd(activity: Activity, force: Boolean, callback: (Int?) -> Unit) {
        MainScope().launch {
            // force selects the strong list, otherwise the VIP list. Unlike the unlock path, there
            // is no default ad to fall back on.
            val bean = if (force) {
                UserConfig.strongCompAdConfigList?.let {
                    BidAdLoader.getHighAd(it, activity)
                }
            } else{
                UserConfig.vipCompAdConfigList?.let {
                    BidAdLoader.getHighAd(it, activity)
                }
            }
            if(bean != null) {
                AdLoader.loadAd(activity, bean, { callback(it) }, AdLoader.Scene.OTHER)
            }
            // The callback receives null when the chosen list is missing or produced no ad.
            if(bean == null){
                callback.invoke(null)
            }

            // Tracking runs whether or not an ad was played. The decoded id depends on force and,
            // when not forced, on red-packet mode.
            val adId = if (force) StringDecoder.decode("ouPfqczPnP/Fjcyo18bq0e35gsj8lNXnnNHu1IvFtqfNiPXsl+bE") else{
                if (AppConfig.isRedPacketModel()) StringDecoder.decode("oNTFpP33nc3cj9SJ2sfu0/vUgv3IlNXnnNHu1IvFtqfNiPXsl+bE") else
                   StringDecoder.decode("oPHKpPjVn/7AguSM18bp0/vXge7llsHEndPm1KPwtaTqiPP/")
            }
            SensorHelper.trackNewUserRed(adId)
        }
    }
}

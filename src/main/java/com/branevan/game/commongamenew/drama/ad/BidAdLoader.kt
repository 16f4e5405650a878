package com.branevan.game.commongamenew.drama.ad

import android.app.Activity
import android.view.ViewGroup

import com.ju.lang.ad.constants.JuLangAdType
import com.branevan.game.base.util.LogUtil
import com.branevan.game.business.ad.AdEcpmCallback
import com.branevan.game.business.ad.PreloadAdManager
import com.branevan.game.commongamenew.drama.data.AdBean
import com.branevan.game.commongamenew.drama.data.UnlockAdConfig

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import unnamed.StringDecoder

object BidAdLoader {
    private val TAG = StringDecoder.decode("")
    private val appScope = CoroutineScope(Dispatchers.Main)

    suspend fun getAdEcpm(bidAdConfig: UnlockAdConfig.BidAdConfig, activity: Activity, viewGroup: ViewGroup? = null) = suspendCoroutine<Int?> { continuation ->
        when (bidAdConfig.adType) {
            JuLangAdType.REWARD_VIDEO.type, JuLangAdType.FULL_VIDEO.type, JuLangAdType.INTERACTION.type -> {
                LogUtil.logI(
                    TAG,
                    StringDecoder.decode("") + bidAdConfig.positionId
                )
                PreloadAdManager.load(bidAdConfig.positionId, activity, object : AdEcpmCallback {
                    override fun onAdEcpm(ecpm: Int?) {
                        LogUtil.logI(
                            TAG,
                            StringDecoder.decode("") + bidAdConfig.positionId + StringDecoder.decode("") + ecpm
                        )
                        try {
                            continuation.resume(ecpm)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
            JuLangAdType.SPLASH.type, JuLangAdType.FEED.type -> {
                SplashPreloader.load(bidAdConfig.positionId, activity, viewGroup, object : AdEcpmCallback {
                    override fun onAdEcpm(ecpm: Int?) {
                        SplashPreloader.destroy(bidAdConfig.positionId)
                        LogUtil.logI(
                            TAG,
                            StringDecoder.decode("") + bidAdConfig.positionId + StringDecoder.decode("") + ecpm
                        )
                        try {
                            continuation.resume(ecpm)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
            else -> continuation.resume(null)
        }
    }

    suspend fun getHighAd(bidAdList: List<UnlockAdConfig.BidAdConfig>, activity: Activity, viewGroup: ViewGroup? = null) = suspendCoroutine<AdBean?> { continuation ->
        appScope.launch {
            val list = LinkedHashMap<UnlockAdConfig.BidAdConfig, Deferred<Int?>>()
            val ecpmList = LinkedHashMap<UnlockAdConfig.BidAdConfig, Int>()
            bidAdList.forEach {
                list[it] = async { getAdEcpm(it, activity, viewGroup) }
            }
            list.forEach { (t, u) ->
                val ecpm = u.await()
                if (ecpm != null) {
                    ecpmList[t] = ecpm
                }
            }
            var max = 0
            var bidAdConfig = UnlockAdConfig.BidAdConfig(JuLangAdType.REWARD_VIDEO.type, StringDecoder.decode(""), 0)
            // Highest eCPM wins; on equal eCPM the higher priority wins
            ecpmList.forEach { (t, u) ->
                if (u > max || (u == max && t.priority > bidAdConfig.priority)) {
                    max = u
                    bidAdConfig = t
                }
            }
            LogUtil.logI(
                TAG,
                StringDecoder.decode("") + bidAdConfig.positionId
            )
            continuation.resume(AdBean(bidAdConfig.adType, bidAdConfig.positionId))
        }
    }
}

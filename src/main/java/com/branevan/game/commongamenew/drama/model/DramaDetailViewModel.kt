/*
 * Runs the new-user reward flow: it decides whether the reward dialog is suppressed, loads a
 * reward video, and shows a splash ad. preloadNewUserSplashAd starts a splash preload, and its
 * callback sets preloadSuccess. playNewUserSplashAd later reads that flag, waiting three seconds
 * once if it is not yet set, and shows the splash only when the preload reported an eCPM.
 * playNewUserAd either loads a fixed reward-video position or a bid-chosen ad, and hands the
 * result to NewUserAdCallback.
 */
package com.branevan.game.commongamenew.drama.model

import android.app.Activity
import android.content.Context

import com.ju.lang.ad.constants.JuLangAdType
import com.branevan.game.business.ad.AdEcpmCallback
import com.branevan.game.business.util.CommonUtil
import com.branevan.game.commongamenew.activity.BidSplashActivity
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.ad.BidAdLoader
import com.branevan.game.commongamenew.drama.ad.SplashPreloader
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.AdBean
import com.branevan.game.commongamenew.drama.helper.SensorHelper

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.StringDecoder

class DramaDetailViewModel : AdBaseViewModel() {
    private var isPlayed = false
    /**
     * Written only by the preload callback: true when that callback received a non-null eCPM,
     * false when it received null.
     */
    private var preloadSuccess = false

    /*新用户 红包*/
    fun notShowNewUserRewardDialog(context: Context): Boolean {
        if (AppConfig.NEW_USER_NOT_SHOW_REWARD_DIALOG) {
            val paramConfigMap = UserConfig.paramConfigMap
            if (paramConfigMap != null) {
                val newRedEnvelopeConfig =
                    paramConfigMap[StringDecoder.decode("JB0NHgQBHwEnBDZFbQk7WTAxFSQSFxMFHTU4VlMTPQ==")]

                if (newRedEnvelopeConfig != null) {
                    //openUserType 为 2 时按 AB 用户类型匹配
                    if (newRedEnvelopeConfig.openUserType == 2 && newRedEnvelopeConfig.userType
                            .contains(
                                CommonUtil.getABUserType(context)
                            )
                    ) {
                        // When openUserType is 2 but the AB type does not match, the eight-type
                        // check below still runs.
                        return true
                    }

                    //按 eight 用户类型匹配
                    if (newRedEnvelopeConfig.userType
                            .contains(CommonUtil.getEightUserType(context).toString())
                    ) {
                        return true
                    }
                }
            }
        }
        // Reached when the flag is off, the map or its entry is missing, or neither user-type
        // check matches.
        return false
    }

    fun playNewUserAd(activity: Activity, callback: (Int?) -> Unit) {

        // Passed to NewUserAdCallback by reference; it becomes true only on the bid path, inside
        // the coroutine, before loading starts.
        val showNewUserSplash = Ref.BooleanRef()
        val adCallback = NewUserAdCallback(showNewUserSplash, this, activity, callback)

        val newRedEnvelopeConfig = UserConfig.newRedEnvelopeConfig

        // With no config, nothing loads and callback is never invoked.
        if (newRedEnvelopeConfig == null) return

        // A null or empty comp list falls back to the fixed reward-video position; otherwise
        // getHighAd chooses from the list, which the check makes non-null.
        if (newRedEnvelopeConfig.videoUnlockCompAdConfigList.isNullOrEmpty()) {
            AdLoader.loadAd(activity, AdBean(JuLangAdType.REWARD_VIDEO.type,
                UserConfig.newUserVideoPosition), adCallback, AdLoader.Scene.NEW_USER)
        } else {
            MainScope().launch {
                showNewUserSplash.element = true
                AdLoader.loadAd(activity,
                    BidAdLoader.getHighAd(newRedEnvelopeConfig.videoUnlockCompAdConfigList!!,
                        activity), adCallback, AdLoader.Scene.NEW_USER)
            }
        }
    }

    /**
     * Runs at most once per instance, because isPlayed is set before the coroutine is launched and
     * is never reset. The two tracking events after the launch, however, fire on every call.
     */
    fun playNewUserSplashAd(activity: Activity, callback: (Int?) -> Unit, newUserAdEcpm: Int?) {
        if (isPlayed) {
            return
        }
        isPlayed = true
        MainScope().launch {

            //预加载未完成时等待 3 秒再判断
            if (!preloadSuccess) {
                delay(3000)
            }
            // Checked again after the wait, since the preload callback may have set it meanwhile;
            // if it is still false, the caller gets null instead of a result.
            if (preloadSuccess) {
                BidSplashActivity.show(activity,
                    StringDecoder.decode("dV5XdUI="),
                    NewUserSplashCallback(callback, newUserAdEcpm))
            } else {
                callback.invoke(null)
            }
        }
        // Both events are sent right after the launch, before the coroutine decides whether to
        // show the splash.
        SensorHelper.trackNewUserRed(
            StringDecoder.decode("ouvUqObfnOXIjuOL2t3V3+X/"))

        SensorHelper.trackNewUserRed(
            StringDecoder.decode("ouvUqObfnOXIjuOL2t3V3+X/gtH/l8bzndvW1IPvtJL9"))
    }


    fun preloadNewUserSplashAd(activity: Activity) {
        SplashPreloader.load(StringDecoder.decode("dV5XdUI="), activity, null,
            object : AdEcpmCallback {
                override fun onAdEcpm(ecpm: Int?) {

                    // The preload entry is destroyed as soon as any eCPM result arrives, null or
                    // not; only the success flag is kept.
                    SplashPreloader.destroy(StringDecoder.decode("dV5XdUI="))
                    preloadSuccess = ecpm != null
                }
            })
    }
}

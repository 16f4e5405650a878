/*
 * Takes one video ad through its lifecycle: it shows the ad after loading, reports showing and
 * failure through AdCallback, and on close chooses onSuccess or a toast plus onFail from the
 * reward verification flag. AdLoader supplies shared state and helpers. The videoLoadingList entry
 * is cleared when loading ends, and the loading indicator is hidden on load failure, show and show
 * failure. Tips appear for reward and full video sources and are removed on close. On show, the
 * ecpm and duplicate flag are recorded for the close step, and tracking events fire for certain
 * positions and for the NEW_USER scene. Most callback calls go through AdLoader.appScope.
 */
package com.branevan.game.commongamenew.drama.ad

import android.app.Activity
import android.widget.Toast
import com.ju.lang.ad.callback.IJuLangAdStateCallback
import com.ju.lang.ad.constants.JuLangAdState
import com.ju.lang.ad.constants.JuLangAdType
import com.ju.lang.ad.data.JuLangAdInfo
import com.ju.lang.ad.loader.IJuLangAdLoader
import com.branevan.game.business.api.GameBusinessSdk
import com.branevan.game.business.util.TestDataUtil
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import unnamed.StringDecoder

class VideoAdListener(
    val position: String,
    val activity: Activity,
    val adWorkerExt: Ref.ObjectRef<IJuLangAdLoader?>,
    val source: String,
    val scene: AdLoader.Scene,
    val adCallback: AdLoader.AdCallback
    ) : IJuLangAdStateCallback {
    var type = 2
    var ecpm: Int? = null
    var dupStatus: Boolean? = null

    override fun onStateChange(info: JuLangAdInfo) {
        when (info.state) {

            JuLangAdState.AD_LOADED -> {
                AdLoader.videoLoadingList.remove(position)
                // Even when the activity is gone the caller is told, through onFail posted to
                // appScope, instead of getting no answer.
                if (activity.isDestroyed || activity.isFinishing) {
                    AdLoader.appScope.launch {
                        adCallback.onFail()
                    }
                } else {
                    adWorkerExt.element?.show(activity)
                }
            }

            JuLangAdState.AD_LOAD_FAIL -> {
                AdLoader.videoLoadingList.remove(position)
                AdLoader.appScope.launch {
                    adCallback.onFail()
                }
                AdLoader.hideLoading()
            }

            JuLangAdState.AD_CLICKED -> {
                type = 1
            }

            JuLangAdState.AD_SHOWED -> {
                AdLoader.appScope.launch {
                    adCallback.onShow()
                }
                val adSourceType = adWorkerExt.element?.getAdInfo()?.adSourceType
                // Tips are added only for REWARD_VIDEO or FULL_VIDEO sources; ads of other types
                // are shown without them.
                if (adSourceType == JuLangAdType.REWARD_VIDEO || adSourceType == JuLangAdType.FULL_VIDEO) {
                    AdLoader.showAdTips(position,activity)
                    AdLoader.showAdBigTips(position,activity)
                }
                adWorkerExt.element?.getAdInfo()?.ecpm?.let {
                    ecpm = it.toInt()
                }
                adWorkerExt.element?.getAdInfo()?.isSameResource?.let {
                    dupStatus = it
                }
                AdLoader.hideLoading()
                // Each position check is separate, and only a matching position sends its lottery
                // event along with source.
                if (position == StringDecoder.decode("dV5XcEM=")) {
                    SensorHelper.trackLottery(
                        StringDecoder.decode("oeTapNTknMz4j9OA2t3V3+X/gvDkld7J"),
                        source
                    )
                }
                // This event depends on the scene and not on the position, so it can fire together
                // with a lottery event.
                if (scene == AdLoader.Scene.NEW_USER) {
                    SensorHelper.trackNewUserRed(StringDecoder.decode("ofjXpcvInMz4j9OA2t3V3+X/gvDkld7J"))
                }
                if (position == StringDecoder.decode("dV5Xc0I=")) {
                    SensorHelper.trackLottery(
                        StringDecoder.decode("ofLNp8rTksXLjNOM19/F0PjugsvAmt31kcjI1IPvtJL9"),
                        source
                    )
                }
            }

            JuLangAdState.AD_SHOW_FAIL -> {
                AdLoader.appScope.launch {
                    adCallback.onFail()
                }

                AdLoader.hideLoading()
            }

            JuLangAdState.AD_CLOSED -> {
                // Tips are removed before the outcome is worked out, whatever that outcome turns
                // out to be.
                AdLoader.hideAdTips()
                AdLoader.hideAdBigTips()
                val adType = adWorkerExt.element?.getAdInfo()?.adSourceType?.type
                // A missing verification flag counts as verified
                val isRewardVerify = adWorkerExt.element?.getAdInfo()?.isRewardVerify ?: true
                // In debug mode, a stored test ecpm above zero replaces the real one. Otherwise
                // the recorded ecpm, or 0 if none was recorded, is written out. For example,
                // stored 0 with recorded 35 writes 35, while stored 50 sends 50 to onSuccess.
                if (GameBusinessSdk.isDebugMode()) {
                    val testEcpm = TestDataUtil.getEcpm()
                    if (testEcpm > 0) {
                        ecpm = testEcpm
                    } else {
                        TestDataUtil.writeEcpm(ecpm ?: 0)
                    }

                }
                // Destroy comes after the ad info reads above, because the outcome below uses
                // values taken from that info.
                adWorkerExt.element?.destroy()

                if (isRewardVerify) {
                    // onSuccess is called directly here, while the unverified branch shows a toast
                    // and then calls onFail from appScope.
                    adCallback.onSuccess(ecpm,dupStatus, adType)
                } else {
                    AdLoader.appScope.launch {
                        Toast.makeText(
                            activity,
                            StringDecoder.decode("rvLnpN/+nPvojcW619Tf3uDojuPglPP+neX22JD8trnRi8LXlPjLluvM"),
                            Toast.LENGTH_LONG
                        ).show()
                        adCallback.onFail()
                    }
                }
            }

            JuLangAdState.STIMULATE_FAIL -> {
                // This call is made inline, unlike the other onFail calls in this class, and it
                // does not hide the loading indicator.
                adCallback.onFail()
            }

            else -> {
            }
        }
    }
}

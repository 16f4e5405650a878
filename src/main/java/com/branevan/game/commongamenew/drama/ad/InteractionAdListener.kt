/*
 * Handles state changes of one ad whose loader is held through a Ref holder, and shows the ad once
 * it has loaded. When the ad closes, the reward verification flag decides whether the viewer gets
 * a result. On show it stores the time in AdLoader.lastInteractionTime and records the ecpm and
 * the duplicate-resource flag; both are passed to onSuccess on close. Both load success and load
 * failure remove the position from AdLoader.interactionLoadingList.
 */
package com.branevan.game.commongamenew.drama.ad

import android.app.Activity
import android.widget.Toast
import com.ju.lang.ad.callback.IJuLangAdStateCallback
import com.ju.lang.ad.constants.JuLangAdState
import com.ju.lang.ad.data.JuLangAdInfo
import com.ju.lang.ad.loader.IJuLangAdLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import unnamed.StringDecoder

class InteractionAdListener(
    val position: String,
    val activity: Activity,
    val adCallback: AdLoader.AdCallback?,
    val adWorkerExt: Ref.ObjectRef<IJuLangAdLoader?>
    ) : IJuLangAdStateCallback{
    var type = 2
    /**
     * Both values stay null until AD_SHOWED sets them, so a close that comes without a show passes
     * nulls to onSuccess.
     */
    var ecpm: Int? = null
    var dupStatus: Boolean? = null

    override fun onStateChange(info: JuLangAdInfo) {
        when (info.state) {
            JuLangAdState.AD_LOADED -> {
                AdLoader.interactionLoadingList.remove(position)
                // A load that finishes after the activity has gone is reported as a failure, and
                // the ad is not shown.
                if (activity.isDestroyed || activity.isFinishing) {
                    adCallback?.onFail()
                } else {
                    adWorkerExt.element?.show(activity)
                }
            }

            JuLangAdState.AD_LOAD_FAIL -> {
                AdLoader.interactionLoadingList.remove(position)
                adCallback?.onFail()
            }

            JuLangAdState.AD_SHOWED -> {
                AdLoader.lastInteractionTime = System.currentTimeMillis()
                // Each value is copied only when the ad info provides it, so a missing value
                // leaves the earlier one in place.
                adWorkerExt.element?.getAdInfo()?.ecpm?.let {
                    ecpm = it.toInt()
                }
                adWorkerExt.element?.getAdInfo()?.isSameResource?.let {
                    dupStatus = it
                }
                adCallback?.onShow()
            }

            JuLangAdState.AD_SHOW_FAIL -> {
                adCallback?.onFail()
            }

            JuLangAdState.STIMULATE_FAIL -> {
                adCallback?.onFail()
            }

            JuLangAdState.AD_CLOSED -> {
                // The ad type and the verification flag are read before the destroy call below,
                // which runs before any outcome is reported.
                val adType = adWorkerExt.element?.getAdInfo()?.adSourceType?.type
                // A missing verification flag counts as verified
                val isRewardVerify = adWorkerExt.element?.getAdInfo()?.isRewardVerify ?: true
                adWorkerExt.element?.destroy()
                if (isRewardVerify) {
                    adCallback?.onSuccess(ecpm,dupStatus,adType)
                } else {
                    // On the unverified path, a toast is shown and then onFail is called inside a
                    // coroutine on AdLoader.appScope, not directly here.
                    AdLoader.appScope.launch {
                        Toast.makeText(
                            activity,
                            StringDecoder.decode("rvLnpN/+nPvojcW619Tf3uDojuPglPP+neX22JD8trnRi8LXlPjLluvM"),
                            Toast.LENGTH_LONG
                        ).show()
                        adCallback?.onFail()
                    }
                }
            }

            else -> {
            }
        }
    }
}

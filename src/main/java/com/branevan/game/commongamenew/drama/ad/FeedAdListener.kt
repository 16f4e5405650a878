/*
 * Reacts to state changes of one feed ad request by showing the ad once it has loaded, and by
 * hiding and emptying the given container when showing fails or the ad closes. The position's
 * entry in the shared AdLoader.feedLoadingList is cleared whether loading succeeds or fails.
 * Failures go to the optional callback as onFail, and a display goes to it as onShow.
 */
package com.branevan.game.commongamenew.drama.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.ju.lang.ad.callback.IJuLangAdStateCallback
import com.ju.lang.ad.constants.JuLangAdState
import com.ju.lang.ad.data.JuLangAdInfo
import com.ju.lang.ad.loader.IJuLangAdLoader

class FeedAdListener(
    val position: String,
    val activity: Activity,
    val adCallback: AdLoader.AdCallback?,
    val viewGroup: ViewGroup,
    val adWorkerExt: IJuLangAdLoader
) : IJuLangAdStateCallback {
    override fun onStateChange(info: JuLangAdInfo) {
        when (info.state) {
            JuLangAdState.AD_LOADED -> {
                // The entry is removed before the activity check, so it is cleared even when the
                // loaded ad is thrown away.
                AdLoader.feedLoadingList.remove(position)
                if (activity.isDestroyed || activity.isFinishing) {
                    adCallback?.onFail()
                } else {
                    viewGroup.visibility = View.VISIBLE
                    // Old child views are dropped and the container is made visible before show is
                    // called.
                    viewGroup.removeAllViews()
                    adWorkerExt.show(activity)
                }

            }

            JuLangAdState.AD_LOAD_FAIL -> {
                AdLoader.feedLoadingList.remove(position)
                adCallback?.onFail()
            }

            JuLangAdState.AD_SHOWED -> {
                adCallback?.onShow()
            }

            JuLangAdState.AD_SHOW_FAIL -> {
                // Only the visibility changes here; the loader is not destroyed on a show failure.
                viewGroup.visibility = View.GONE
                adCallback?.onFail()
            }

            JuLangAdState.AD_CLOSED -> {
                viewGroup.removeAllViews()
                viewGroup.visibility = View.GONE
                // Destroy runs only on close, after the container has been emptied and hidden.
                adWorkerExt.destroy()
            }

            JuLangAdState.STIMULATE_FAIL -> {
                adCallback?.onFail()
            }

            else -> {
            }
        }
    }
}

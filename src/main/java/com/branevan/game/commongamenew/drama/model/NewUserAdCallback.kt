package com.branevan.game.commongamenew.drama.model

import android.app.Activity
import com.branevan.game.commongamenew.drama.ad.AdLoader
import kotlin.jvm.internal.Ref

/**
 * The new-user reward ad: after a bid ad the new-user splash plays too, then [callback] gets the
 * ad's eCPM; a failed ad calls back null.
 */
class NewUserAdCallback(
    private val showNewUserSplash: Ref.BooleanRef,
    private val viewModel: DramaDetailViewModel,
    private val activity: Activity,
    private val callback: (Int?) -> Unit
) : AdLoader.AdCallback {
    override fun onSuccess(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlatform: String?) {
        // The flag is read when the ad succeeds, not when this callback is built, so changes made
        // to the shared Ref in between count.
        if (showNewUserSplash.element) {
            viewModel.playNewUserSplashAd(activity, callback, ecpm)
        } else {
            callback(ecpm)
        }
    }

    override fun onFail() {
        // Null tells the callback that no reward was earned.
        callback(null)
    }
}

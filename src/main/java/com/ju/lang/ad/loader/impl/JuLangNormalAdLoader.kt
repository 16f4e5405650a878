/*
 * Wraps one ad holder. load creates it through the overridable createHolder and starts it, and
 * show, destroy and getAdInfo forward to it. The inner StateListener maps each holder listener
 * event to a JuLangAdState, writes that state and any error text into the JuLangAdInfo, and passes
 * it to the caller's callback.
 */
package com.ju.lang.ad.loader.impl

import android.app.Activity
import com.ju.lang.ad.callback.IJuLangAdStateCallback
import com.ju.lang.ad.callback.JuLangAdListener
import com.ju.lang.ad.constants.JuLangAdState
import com.ju.lang.ad.data.JuLangAdInfo
import com.ju.lang.ad.holder.IJuLangAdHolder
import com.ju.lang.ad.holder.impl.JuLangNormalAdHolder
import com.ju.lang.ad.loader.IJuLangAdLoader

open class JuLangNormalAdLoader(protected val activity: Activity) : IJuLangAdLoader {
    /**
     * Null until load, so before then show and destroy do nothing and getAdInfo answers a new
     * default JuLangAdInfo.
     */
    private var mHolder: IJuLangAdHolder? = null

    protected open fun createHolder(position: String, listener: JuLangAdListener): IJuLangAdHolder {
        return JuLangNormalAdHolder(activity, position, null, listener)
    }

    override fun load(position: String, callback: IJuLangAdStateCallback) {
        // A second load replaces mHolder, so later show and destroy reach only the latest holder.
        this.mHolder = createHolder(position, StateListener(callback))
        this.mHolder?.load()
    }

    override fun show(activity: Activity) {
        this.mHolder?.show(activity)
    }

    override fun destroy() {
        this.mHolder?.destroy()
    }

    override fun getAdInfo(): JuLangAdInfo {
        return this.mHolder?.getAdInfo() ?: JuLangAdInfo()
    }

    private inner class StateListener(private val callback: IJuLangAdStateCallback) : JuLangAdListener() {
        private fun change(state: JuLangAdState, errorMsg: String? = null) {
            // The info is fetched anew for each event, and errorMsg is written as null for events
            // that carry no message.
            val info = getAdInfo()
            info.state = state
            info.errorMsg = errorMsg
            callback.onStateChange(info)
        }

        override fun adClicked() = change(JuLangAdState.AD_CLICKED)

        override fun adClosed() = change(JuLangAdState.AD_CLOSED)

        override fun adExtraReward() = change(JuLangAdState.AD_EXTRA_REWARD)

        override fun adFailed(msg: String?) = change(JuLangAdState.AD_LOAD_FAIL, msg)

        override fun adLoaded() = change(JuLangAdState.AD_LOADED)

        override fun adShowFailed(msg: String?) = change(JuLangAdState.AD_SHOW_FAIL, msg)

        override fun adShowFailed() = change(JuLangAdState.AD_SHOW_FAIL)

        override fun adShowed() = change(JuLangAdState.AD_SHOWED)

        override fun rewardFinish() = change(JuLangAdState.REWARD_FINISH)

        override fun skippedVideo() = change(JuLangAdState.SKIPPED_VIDEO)

        override fun stimulateFail(msg: String?) = change(JuLangAdState.STIMULATE_FAIL, msg)

        override fun stimulateSuccess() = change(JuLangAdState.STIMULATE_SUCCESS)

        override fun videoFinish() = change(JuLangAdState.VIDEO_FINISH)
    }
}

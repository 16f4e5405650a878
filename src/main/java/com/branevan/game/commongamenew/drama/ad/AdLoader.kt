/*
 * Routes ad requests by type: an interaction-type bean goes to loadInteractionAd, any other type
 * to loadVideoAd, and feed ads go straight to loadFeedAd. Each load path first records the
 * position in its own loading list, creates a fresh JuLang loader and hands its events to a
 * listener class that gets the position, activity and loader. For video ads, the reward check and
 * getReward run before the caller's onSuccess, which is then posted through the main-thread
 * appScope. The show and hide pairs each manage one overlay on the activity's decor view, held by
 * weak reference.
 */
package com.branevan.game.commongamenew.drama.ad

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.data.AdBean
import com.ju.lang.ad.adapter.impl.JuLangNormalAdLoaderAdapter
import com.ju.lang.ad.constants.JuLangAdType
import com.ju.lang.ad.loader.IJuLangAdLoader
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads and shows the app's ads through the JuLang loaders: reward/full-screen videos, interstitials
 * and feed ads in a container. A rewarded position is reported to the server before the caller
 * hears of the reward.
 */
object AdLoader : BaseAdLoader() {

    /**
     * Context of a video request, passed to VideoAdListener and to getReward.
     */
    enum class Scene(val value: Int) {
        OTHER(0),
        NEW_USER(1)
    }

    /**
     * Callback shared by all three load paths; onShow has an empty default, so callers that only
     * need the result can leave it out.
     */
    interface AdCallback {
        fun onSuccess(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlatform: String? = null)

        fun onFail()

        fun onShow() {}
    }

    /**
     * Main-dispatcher scope that delivers the reward result on the UI thread once getReward
     * completes.
     */
    val appScope = CoroutineScope(Dispatchers.Main)

    /** Positions whose ad is loading right now; a second request for one of them is dropped. */
    val videoLoadingList: MutableList<String> = mutableListOf()
    /**
     * The same guard for interstitial positions, checked and filled in loadInteractionAd.
     */
    val interactionLoadingList: MutableList<String> = mutableListOf()
    /**
     * The same guard for feed positions, checked and filled in loadFeedAd.
     */
    val feedLoadingList: MutableList<String> = mutableListOf()

    /** When the last interstitial showed. */
    var lastInteractionTime: Long = 0

    /**
     * Overlays are held weakly so this singleton does not keep a finished activity's views alive;
     * a collected view is simply skipped by removeOverlay.
     */
    private var mLoadingView: WeakReference<View>? = null
    private var mAdTipsView: WeakReference<View>? = null
    private var mAdBigTipsView: WeakReference<View>? = null

    /** Plays [adBean] by its type; a null bean fails at once. */
    fun loadAd(activity: Activity, adBean: AdBean?, callback: AdCallback, scene: Scene = Scene.OTHER) {
        // Hides any loading overlay before failing, so the spinner does not stay up.
        if (adBean == null) {
            hideLoading()
            callback.onFail()
            return
        }
        when (adBean.adType) {
            // Interstitials hide the loading overlay at once; the video branch leaves it as it is.
            JuLangAdType.INTERACTION.type -> {
                hideLoading()
                loadInteractionAd(activity, adBean.positionId, callback)
            }
            else -> loadVideoAd(activity, adBean.positionId, callback, scene)
        }
    }

    /** As [loadAd]; [callback] gets the eCPM of a rewarded ad, null when it failed. */
    fun loadAd(activity: Activity, adBean: AdBean?, callback: (Int?) -> Unit, scene: Scene = Scene.OTHER) {
        // Adapts the lambda: onSuccess passes only ecpm, onFail passes null, and onShow keeps its
        // empty default.
        loadAd(activity, adBean, object : AdCallback {
            override fun onSuccess(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlatform: String?) {
                callback(ecpm)
            }

            override fun onFail() {
                callback(null)
            }
        }, scene)
    }

    fun loadVideoAd(activity: Activity, position: String, adCallback: AdCallback, scene: Scene = Scene.OTHER) {
        // A position already in the list returns without calling adCallback, so the caller hears
        // nothing about a dropped request.
        if (videoLoadingList.contains(position)) return
        videoLoadingList.add(position)
        // Wraps the caller's callback so that a reward is claimed before success is reported; fail
        // and show pass straight through.
        val rewardCallback = object : AdCallback {
            override fun onSuccess(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlatform: String?) {
                // For a rewardable position, the caller's onSuccess runs only from getReward's
                // completion block, launched on appScope; otherwise it is called directly on the
                // current thread.
                if (canReceiveReward(position)) {
                    getReward(position, adType, ecpm, sameResource, scene) {
                        appScope.launch { adCallback.onSuccess(ecpm, sameResource, adType, adPlatform) }
                    }
                } else {
                    adCallback.onSuccess(ecpm, sameResource, adType, adPlatform)
                }
            }

            override fun onFail() {
                adCallback.onFail()
            }

            override fun onShow() {
                adCallback.onShow()
            }
        }
        // The loader sits in a Ref holder, so the listener receives the same reference and can
        // reach the loader through it after load returns.
        val adLoader = Ref.ObjectRef<IJuLangAdLoader?>()
        adLoader.element = JuLangNormalAdLoaderAdapter().adLoader(activity)
        adLoader.element?.load(position, VideoAdListener(position, activity, adLoader, "", scene, rewardCallback))
    }

    fun loadInteractionAd(activity: Activity, position: String, cb: AdCallback? = null) {
        if (interactionLoadingList.contains(position)) return
        interactionLoadingList.add(position)
        val adLoader = Ref.ObjectRef<IJuLangAdLoader?>()
        adLoader.element = JuLangNormalAdLoaderAdapter().adLoader(activity)
        adLoader.element?.load(position, InteractionAdListener(position, activity, cb, adLoader))
    }

    /** Shows a feed ad in [container]; [callback] runs once it shows. */
    fun loadFeedAd(activity: Activity, container: ViewGroup, position: String, callback: () -> Unit = {}) {
        if (feedLoadingList.contains(position)) return
        feedLoadingList.add(position)
        // Unlike the video and interstitial paths, this loader is built with the container, so the
        // feed ad renders there, and no Ref holder is used.
        val adLoader = JuLangNormalAdLoaderAdapter().adLoader(activity, container)
        // Only onShow is forwarded; success and failure are ignored, so callback never runs for an
        // ad that fails.
        adLoader.load(position, FeedAdListener(position, activity, object : AdCallback {
            override fun onSuccess(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlatform: String?) {
            }

            override fun onFail() {
            }

            override fun onShow() {
                callback()
            }
        }, container, adLoader))
    }

    fun showLoading(activity: Activity) {
        // Removes any earlier loading overlay first, so repeated calls do not stack views and at
        // most one is tracked.
        hideLoading()
        mLoadingView = WeakReference(addOverlay(activity, R.layout.layout_ad_loading))
    }

    fun hideLoading() {
        removeOverlay(mLoadingView)
        mLoadingView = null
    }

    fun showAdTips(position: String, activity: Activity) {
        // The same replace-then-add pattern as showLoading, for the tips overlay.
        hideAdTips()
        mAdTipsView = WeakReference(addOverlay(activity, R.layout.layout_ad_tips))
    }

    fun hideAdTips() {
        removeOverlay(mAdTipsView)
        mAdTipsView = null
    }

    fun showAdBigTips(position: String, activity: Activity) {
        hideAdBigTips()
        mAdBigTipsView = WeakReference(addOverlay(activity, R.layout.layout_ad_big_tips))
    }

    fun hideAdBigTips() {
        removeOverlay(mAdBigTipsView)
        mAdBigTipsView = null
    }

    private fun addOverlay(activity: Activity, layoutId: Int): View {
        // Inflates against the decor view with attachToRoot false, so the layout params come from
        // the decor; the view is then added on top of the window's content.
        val decor = activity.window.decorView as ViewGroup
        val view = LayoutInflater.from(activity).inflate(layoutId, decor, false)
        decor.addView(view)
        return view
    }

    private fun removeOverlay(ref: WeakReference<View>?) {
        // A null reference or a collected view ends here; a view that is already detached has no
        // parent and is left alone.
        val view = ref?.get() ?: return
        (view.parent as? ViewGroup)?.removeView(view)
    }
}

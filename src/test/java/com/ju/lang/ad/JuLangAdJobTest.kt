/*
 * Checks the ad loader made by JuLangNormalAdLoaderAdapter against the state callback. Load
 * reports AD_LOADED, and show on a reward ad then reports showed, reward finish, video finish and
 * closed, in that order. A loader given a container puts the ad inside it and stops at AD_SHOWED.
 * states collects every reported state in order within one test, and the test idles the main
 * looper before each check so work posted there has run.
 */
package com.ju.lang.ad

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import com.ju.lang.ad.adapter.impl.JuLangNormalAdLoaderAdapter
import com.ju.lang.ad.callback.IJuLangAdStateCallback
import com.ju.lang.ad.constants.JuLangAdState
import com.ju.lang.ad.constants.JuLangAdType
import com.ju.lang.ad.data.JuLangAdInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.NormalAdManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JuLangAdJobTest {
    private val states = mutableListOf<JuLangAdState>()
    private val callback = object : IJuLangAdStateCallback {
        override fun onStateChange(info: JuLangAdInfo) {
            states.add(info.state)
        }
    }
    /**
     * A real Activity, taken through its lifecycle by setup, because adLoader and show both take
     * one.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loadAndShowReachTheStateCallback() {
        val loader = JuLangNormalAdLoaderAdapter().adLoader(activity)
        loader.load("reward", callback)
        idle()
        assertEquals(listOf(JuLangAdState.AD_LOADED), states)

        loader.show(activity)
        idle()
        assertEquals(
            listOf(
                JuLangAdState.AD_LOADED, JuLangAdState.AD_SHOWED, JuLangAdState.REWARD_FINISH,
                JuLangAdState.VIDEO_FINISH, JuLangAdState.AD_CLOSED
            ),
            states
        )
        // After the show, the info carries NormalAdManager's fixed ECPM and SOURCE, the
        // reward-video type and a verified reward.
        val info = loader.getAdInfo()
        assertEquals(NormalAdManager.ECPM, info.ecpm)
        assertEquals(NormalAdManager.SOURCE, info.adSource)
        assertEquals(JuLangAdType.REWARD_VIDEO, info.adSourceType)
        assertEquals(true, info.isRewardVerify)
        assertEquals(false, info.isSameResource)
    }

    @Test
    fun showBeforeTheAdIsReadyDoesNothing() {
        val loader = JuLangNormalAdLoaderAdapter().adLoader(activity)
        loader.show(activity)
        loader.load("reward", callback)
        loader.show(activity)
        idle()
        assertEquals(listOf(JuLangAdState.AD_LOADED), states)
    }

    @Test
    fun containerAdShowsInItsContainer() {
        val container = FrameLayout(activity)
        val loader = JuLangNormalAdLoaderAdapter().adLoader(activity, container)
        loader.load("feed", callback)
        idle()
        loader.show(activity)
        idle()
        assertEquals(listOf(JuLangAdState.AD_LOADED, JuLangAdState.AD_SHOWED), states)
        // The feed ad adds exactly one view to the container, and unlike the reward ad no reward,
        // finish or close states follow.
        assertEquals(1, container.childCount)
        assertEquals(JuLangAdType.FEED, loader.getAdInfo().adSourceType)
    }
}

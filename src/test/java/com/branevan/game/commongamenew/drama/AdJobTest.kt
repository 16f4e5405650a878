/*
 * Checks the reward-ad path from a view model's unlock call down to the ad loader, and the bidding
 * that picks one ad out of several configs. Each test starts with the unlock, video-completion and
 * red-envelope configs set to null. Results come back through callbacks and coroutines on the main
 * looper, so each test polls with idleUntil before it asserts.
 */
package com.branevan.game.commongamenew.drama

import android.app.Activity
import android.os.Looper
import com.branevan.game.commongamenew.drama.ad.BidAdLoader
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.AdBean
import com.branevan.game.commongamenew.drama.data.UnlockAdConfig
import com.branevan.game.commongamenew.drama.model.AdBaseViewModel
import com.ju.lang.ad.constants.JuLangAdType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NormalAdManager

/** The reward-ad job from AdBaseViewModel through AdLoader and the ad SDK stand-in, and the bidding. */
@RunWith(RobolectricTestRunner::class)
class AdJobTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own host
     * activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun clearConfig() {
        // Null configs mean the ad code runs without any ad settings from the server.
        UserConfig.unlockAdConfig = null
        UserConfig.videoCompAdConfigList = null
        UserConfig.newRedEnvelopeConfig = null
    }

    /**
     * Idles the main looper and sleeps in 10 ms steps until done holds or 5 seconds of wall time
     * pass. A timeout raises no error here; the assertion that follows fails instead.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun unlockAdRewardsWithItsEcpm() {
        var reward: Int? = null
        var called = false
        // The anonymous subclass is used only to call playUnlockDramaBidAd; the lambda records
        // that it ran and what reward it got.
        object : AdBaseViewModel() {}.playUnlockDramaBidAd(activity, "reward_pos") {
            called = true
            reward = it
        }
        idleUntil { called }

        // The reward must equal the ad's ECPM converted with toInt.
        assertEquals(NormalAdManager.ECPM.toInt(), reward)
    }

    @Test
    fun bidOnEqualEcpmGoesToTheHigherPriority() {
        var best: AdBean? = null
        // The last argument is the priority that the bid ranks by, here 1, 5 and 3, and the
        // expected winner is the config with priority 5.
        val list = listOf(
            UnlockAdConfig.BidAdConfig(JuLangAdType.REWARD_VIDEO.type, "low", 1),
            UnlockAdConfig.BidAdConfig(JuLangAdType.INTERACTION.type, "high", 5),
            UnlockAdConfig.BidAdConfig(JuLangAdType.FULL_VIDEO.type, "middle", 3)
        )
        // getHighAd is a suspend function, so it runs in a main-thread coroutine and its result is
        // read after polling.
        MainScope().launch { best = BidAdLoader.getHighAd(list, activity) }
        idleUntil { best != null }

        // The expected winner is the INTERACTION ad of the priority 5 config.
        assertEquals(AdBean(JuLangAdType.INTERACTION.type, "high"), best)
    }

    @Test
    fun bidWithAnAdTypeItCannotLoadStillAnswers() {
        var best: AdBean? = null
        // The ERROR-type config has the highest priority, 9, but its type can't be loaded, so the
        // bid must still answer with the reward video.
        val list = listOf(
            UnlockAdConfig.BidAdConfig(JuLangAdType.ERROR.type, "unknown", 9),
            UnlockAdConfig.BidAdConfig(JuLangAdType.REWARD_VIDEO.type, "reward", 1)
        )
        MainScope().launch { best = BidAdLoader.getHighAd(list, activity) }
        idleUntil { best != null }

        assertEquals(AdBean(JuLangAdType.REWARD_VIDEO.type, "reward"), best)
    }
}

/*
 * Checks both paths of the feed tab's lottery button, chosen by the progress fed in.
 * feedWithLottery runs the splash for 40 simulated seconds, launches MainActivity from the intent
 * the splash started, and sets lotteryResult on the LotteryViewModel scoped to that activity
 * before it returns the feed. Below the target, the button opens a tips dialog whose video button
 * leads to a reward dialog. At the target, it opens a LotteryDialog that closes only after the
 * server has answered the draw.
 */
package com.branevan.game.commongamenew.drama.helper

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.branevan.game.commongamenew.BackendRule
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.activity.BidSplashActivity
import com.branevan.game.commongamenew.activity.MainActivity
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.HomeTabModel
import com.branevan.game.commongamenew.drama.data.LotteryProgressDataBean
import com.branevan.game.commongamenew.drama.dialog.CommonRewardDialog
import com.branevan.game.commongamenew.drama.dialog.LotteryDialog
import com.branevan.game.commongamenew.drama.dialog.LotteryTipsDialog
import com.branevan.game.commongamenew.drama.fragment.DramaFeedFragment
import com.branevan.game.commongamenew.drama.model.HomeViewModel
import com.branevan.game.commongamenew.drama.model.LotteryViewModel
import com.google.gson.Gson
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LotteryJobTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        // The same static start as the level tests; tearDown restores only isNewUser.
        HomeViewModel.homeTabModel = HomeTabModel.DEFAULT
        // a returning user starts on the feed tab
        UserConfig.isNewUser = false
        UserConfig.videoTab = false
    }

    @After
    fun tearDown() {
        UserConfig.isNewUser = true
    }

    /**
     * Unlike the level tests, this uses idle(), which runs only tasks already due and never moves
     * the looper clock, so delayed tasks do not fire; the wait relies on other threads posting
     * their results within about 5 s. On timeout it returns quietly.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The feed tab of the app, its lottery fed with [progress] (the server's progress reply is read under hidden keys). */
    private fun feedWithLottery(progress: String): DramaFeedFragment {
        val splash = Robolectric.buildActivity(BidSplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The value is set on the main thread before the fragment is returned, and the idle below
        // runs whatever work it posts.
        ViewModelProvider(main)[LotteryViewModel::class.java].lotteryResult.value =
            Gson().fromJson(progress, LotteryProgressDataBean.Data::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<DramaFeedFragment>().single()
    }

    @Test
    fun lotteryBeforeTheTarget_tipsPlayTheAdThenTheRewardDialogOpens() {
        // One draw of three, below the target, so the tips dialog opens.
        val feed = feedWithLottery("""{"currentTimes":1,"nextTargetTimes":3}""")
        feed.requireView().findViewById<View>(R.id.iv_lottery).performClick()
        val tips = ShadowDialog.getLatestDialog() as LotteryTipsDialog

        tips.findViewById<View>(R.id.btn_video).performClick()
        waitFor { ShadowDialog.getLatestDialog() is CommonRewardDialog }

        // The tips dialog is expected to have closed by the time the reward dialog is the latest.
        assertFalse(tips.isShowing)
        val reward = ShadowDialog.getLatestDialog()
        assertTrue(reward is CommonRewardDialog && reward.isShowing)
    }

    @Test
    fun lotteryAtTheTarget_drawAsksTheServerAndCloses() {
        // Three of three, at the target, so the lottery dialog opens instead of the tips.
        val feed = feedWithLottery("""{"currentTimes":3,"nextTargetTimes":3}""")
        feed.requireView().findViewById<View>(R.id.iv_lottery).performClick()
        val lottery = ShadowDialog.getLatestDialog() as LotteryDialog
        assertTrue(lottery.isShowing)

        // the draw closes the dialog only once the server has answered
        lottery.findViewById<View>(R.id.btn_lottery).performClick()
        // Checked right after the click, before the looper runs, while the reply is still
        // outstanding.
        assertTrue(lottery.isShowing)
        waitFor { !lottery.isShowing }

        assertFalse(lottery.isShowing)
    }
}

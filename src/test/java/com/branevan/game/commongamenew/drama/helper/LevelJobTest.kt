/*
 * Drives the level and reward features of the feed tab under Robolectric. Each test gets the feed
 * from feed(), which runs the splash activity, launches MainActivity with the intent the splash
 * started and returns its single DramaFeedFragment. The tests then click through dialogs,
 * advancing the main looper until the expected dialog is the latest shown, and check what the
 * dialogs display and what lands in UserConfig and LocalDataManager. setUp and tearDown write
 * shared static config, so any value a test changes and tearDown does not restore is still set for
 * the next test.
 */
package com.branevan.game.commongamenew.drama.helper

import android.animation.AnimatorSet
import android.graphics.PointF
import android.os.Looper
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.branevan.game.commongamenew.BackendRule
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.activity.BidSplashActivity
import com.branevan.game.commongamenew.activity.MainActivity
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.HomeTabModel
import com.branevan.game.commongamenew.drama.data.LotteryProgressDataBean
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.dialog.CommonRewardDialog
import com.branevan.game.commongamenew.drama.dialog.LevelUpgradeDialog
import com.branevan.game.commongamenew.drama.dialog.LotteryTipsDialog
import com.branevan.game.commongamenew.drama.dialog.WithdrawDialog
import com.branevan.game.commongamenew.drama.fragment.DramaFeedFragment
import com.branevan.game.commongamenew.drama.model.HomeViewModel
import com.branevan.game.commongamenew.drama.model.LotteryViewModel
import com.branevan.game.commongamenew.drama.widget.RewardView
import com.google.gson.Gson
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class LevelJobTest {
    /**
     * Applied around every test as a JUnit rule; the tests here only declare it.
     */
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        // These statics are written before feed() builds the activities, so the activities see
        // them from their first start.
        HomeViewModel.homeTabModel = HomeTabModel.DEFAULT
        // a returning user starts on the feed tab
        UserConfig.isNewUser = false
        UserConfig.videoTab = false
        // the host's media player plays the coin sound of the fly animation as a clip it knows
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // A single withdraw tier for level 5 with amount "0.5"; the upgrade test expects the
        // dialog's tv_money to read exactly this amount.
        UserConfig.withdrawList = mutableListOf(
            Gson().fromJson("""{"id":8,"type":2,"state":0,"point":5000,"level":5,"amount":"0.5"}""", WithdrawItem::class.java)
        )
    }

    @After
    fun tearDown() {
        // Restores only the flags these tests change: isWechatBind from the withdrawal test, level
        // from the upgrade test, and the tier list from setUp; videoTab and homeTabModel are left
        // as setUp wrote them.
        UserConfig.isNewUser = true
        UserConfig.isWechatBind = false
        UserConfig.level = 0
        UserConfig.withdrawList = arrayListOf()
    }

    /**
     * Polls done for about 5 s of real time; each pass moves the looper clock 100 ms ahead, so a
     * task posted 300 ms ahead runs by the third pass, and the 20 ms sleep lets other threads post
     * their results. On timeout it returns quietly and the following assertion is what fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * 40 simulated seconds let the splash run its delayed work and start the next activity, whose
     * intent then launches MainActivity; single() throws if no DramaFeedFragment, or more than
     * one, is attached.
     */
    private fun feed(): DramaFeedFragment {
        val splash = Robolectric.buildActivity(BidSplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        return main.supportFragmentManager.fragments.filterIsInstance<DramaFeedFragment>().single()
    }

    @Test
    fun rewardReceived_levelFliesIn_andARaisedLevelOpensTheUpgradeDialog() {
        val feed = feed()
        // a reward of the lottery: tips -> ad -> reward dialog (progress fed as the server's reply is read under hidden keys)
        ViewModelProvider(feed.requireActivity())[LotteryViewModel::class.java].lotteryResult.value =
            Gson().fromJson("""{"currentTimes":1,"nextTargetTimes":3}""", LotteryProgressDataBean.Data::class.java)
        // Runs the work posted in reaction to the new progress before the lottery button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        feed.requireView().findViewById<View>(R.id.iv_lottery).performClick()
        (ShadowDialog.getLatestDialog() as LotteryTipsDialog).findViewById<View>(R.id.btn_video).performClick()
        waitFor { ShadowDialog.getLatestDialog() is CommonRewardDialog }

        // The live level 2 is above the stored level 1, and the test expects this raise to open
        // the upgrade dialog after the reward is received and to store 2.
        UserConfig.level = 2
        LocalDataManager.setUserLevel(1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_receive).performClick()
        waitFor { ShadowDialog.getLatestDialog() is LevelUpgradeDialog }

        val upgrade = ShadowDialog.getLatestDialog() as LevelUpgradeDialog
        assertTrue(upgrade.isShowing)
        // The dialog is expected to show the new level and the amount of the tier set in setUp.
        assertEquals("2", upgrade.findViewById<TextView>(R.id.current_level).text.toString())
        assertEquals("0.5", upgrade.findViewById<TextView>(R.id.tv_money).text.toString())
        assertEquals(2, LocalDataManager.getUserLevel())
    }

    @Test
    fun levelLayout_withWechatBound_opensTheWithdrawal() {
        // Set before feed() builds the activities, so the level layout click expects to open the
        // withdrawal rather than another dialog.
        UserConfig.isWechatBind = true
        val feed = feed()
        Thread.sleep(600) // FastClickHelper ignores a click within 500 ms of the previous one

        feed.requireView().findViewById<View>(R.id.level_layout).performClick()
        // Lets the posted dialog show before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowDialog.getLatestDialog() is WithdrawDialog)
    }

    @Test
    fun flyAnimationsPlayedAgain_soundAndEndOncePerRun() {
        var sounds = 0
        // Replaces setUp's provider, so each clip prepared by the media player counts as one
        // sound.
        ShadowMediaPlayer.setMediaInfoProvider { sounds++; ShadowMediaPlayer.MediaInfo() }
        val feed = feed()
        val activity = feed.requireActivity()
        // Each replay is given 2 simulated seconds before the next one starts.
        val run = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }

        // the turn's red packets fly in on each auto reward
        sounds = 0
        // Reflection reaches the method by its declared Int parameter; isAccessible lets it be
        // called even when it is not public.
        val turnRed = DramaFeedFragment::class.java.getDeclaredMethod("playTurnRedAnim", Int::class.java)
            .apply { isAccessible = true }
        repeat(2) { turnRed.invoke(feed, 100); run() }
        assertEquals(2, sounds)

        // the helper's coins and levels on the sets that a screen keeps
        var moneyUpdates = 0
        var levelUpdates = 0
        // The same two sets are passed on both runs, so the expected count of 2 means a replayed
        // set fires each update callback once per run, not once per earlier run as well.
        val rewardSet = AnimatorSet()
        val levelSet = AnimatorSet()
        repeat(2) {
            // Empty view lists and zero start and end points; only the callbacks are counted.
            FlyAnimHelper.playRewardAnim({}, { moneyUpdates++ }, emptyList(), mutableListOf(), rewardSet, PointF(), PointF(), 100)
            FlyAnimHelper.playLevelAnim({ levelUpdates++ }, emptyList(), mutableListOf(), levelSet, PointF(), PointF(), activity)
            run()
        }
        assertEquals(2, moneyUpdates)
        assertEquals(2, levelUpdates)

        // the reward header's money refresh
        val header = RewardView(activity)
        // Added with a height of 300 px, and run once, so the header is attached and laid out
        // before it is refreshed.
        activity.addContentView(header, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300))
        run()
        // Reset so the count covers only the two refreshMoney calls.
        sounds = 0
        repeat(2) { header.refreshMoney(); run() }
        assertEquals(2, sounds)
    }
}

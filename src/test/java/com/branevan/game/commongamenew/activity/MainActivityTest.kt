/*
 * Drives the app with Robolectric from the splash screen to MainActivity, then checks the bottom
 * tab row and which tab fragments exist. startMain builds the splash and advances the main
 * looper's virtual clock past its wait. It then polls in wall time, because the home data's reply
 * comes in from off the main thread, and builds MainActivity from the intent the splash started.
 * setUp and tearDown reset static config objects, because these outlive a single test.
 */
package com.branevan.game.commongamenew.activity

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.branevan.game.commongamenew.BackendRule
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.HomeTabModel
import com.branevan.game.commongamenew.drama.fragment.DramaFeedFragment
import com.branevan.game.commongamenew.drama.fragment.DramaFragment
import com.branevan.game.commongamenew.drama.model.HomeViewModel
import com.bytedance.sdk.djx.DJXSdk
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

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The use-site target puts the annotation on the getter, where JUnit looks for a rule on a
     * Kotlin property.
     */
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        // Each test starts from the default home tab model, a new user and the video tab off, so
        // the tab set and the first tab don't depend on an earlier test.
        HomeViewModel.homeTabModel = HomeTabModel.DEFAULT
        UserConfig.isNewUser = true
        UserConfig.videoTab = false
    }

    @After
    fun tearDown() {
        UserConfig.isNewUser = true
        // Fresh empty lists replace the static type and recommend lists, so values from this run
        // don't reach other tests.
        DramaConfig.DRAMA_TYPE_LIST = ArrayList()
        DramaConfig.RECOMMEND_DRAMA_ID_LIST = ArrayList()
    }

    /** The launcher: the splash ends at its timeout, and MainActivity opens once the home data's reply is in too. */
    private fun startMain(): MainActivity {
        val splash = Robolectric.buildActivity(BidSplashActivity::class.java).setup().get()
        // Advances virtual time by 40 seconds in one step and runs every timed callback due in
        // that span, so the splash's timeout fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        // Allows up to 10 seconds of wall time, idling the looper on each round so a result posted
        // from another thread is handled.
        val end = System.currentTimeMillis() + 10_000
        // Each read of nextStartedActivity removes that intent from the shadow's queue, so the one
        // found is kept in next.
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
        }
        // On failure this reports the class that was started, or null if nothing started in time.
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        // Building from the captured intent gives MainActivity the same extras the splash sent.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * Counts only fragments placed in the tab container and ignores any other fragment the
     * activity holds.
     */
    private fun tabFragments(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filter { it.id == R.id.fragment_container }

    @Test
    fun launcherOpensMainWithTheHomeData() {
        val activity = startMain()
        val tabs = activity.findViewById<LinearLayout>(R.id.layout_tab)
        // The default home tab model gives three children in the tab row.
        assertEquals(3, tabs.childCount)
        // The stand-in's home data names no new user: the start is on the feed; other tabs are added on their first show.
        val feed = tabFragments(activity).single()
        // single() also fails if a second tab fragment was created at launch.
        assertTrue(feed is DramaFeedFragment && !feed.isHidden)

        // Clicking child 0 opens the theater, and idling lets the fragment transaction run.
        tabs.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val theater = tabFragments(activity).filterIsInstance<DramaFragment>().single()
        // After the switch the feed fragment is hidden and the theater is shown.
        assertTrue(feed.isHidden && !theater.isHidden)
        // The theater's category row is the home data's type list.
        val types = theater.requireView().findViewById<LinearLayout>(R.id.layout_type)
        // Every child of the category row is cast to TextView, so any other kind of child fails
        // the test.
        val names = (0 until types.childCount).map { (types.getChildAt(it) as TextView).text.toString() }
        assertEquals(DJXSdk.catalogueCategories(), names)
    }
}

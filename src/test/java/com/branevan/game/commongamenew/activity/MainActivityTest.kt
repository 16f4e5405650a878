package com.branevan.game.commongamenew.activity

import android.os.Looper
import android.widget.LinearLayout
import com.branevan.game.commongamenew.BackendRule
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.HomeTabModel
import com.branevan.game.commongamenew.drama.fragment.DramaFeedFragment
import com.branevan.game.commongamenew.drama.fragment.DramaFragment
import com.branevan.game.commongamenew.drama.model.HomeViewModel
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
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        HomeViewModel.homeTabModel = HomeTabModel.DEFAULT
        UserConfig.isNewUser = true
        UserConfig.videoTab = false
    }

    @After
    fun tearDown() {
        UserConfig.isNewUser = true
    }

    private fun startMain(): MainActivity {
        val splash = Robolectric.buildActivity(BidSplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    private fun tabFragments(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filter { it.id == R.id.fragment_container }

    @Test
    fun launcherOpensMainWithTheDefaultTabs() {
        val activity = startMain()
        val tabs = activity.findViewById<LinearLayout>(R.id.layout_tab)
        assertEquals(3, tabs.childCount)
        // A new user starts on the theater tab; the other tabs are added on their first show.
        val fragments = tabFragments(activity)
        assertEquals(1, fragments.size)
        assertTrue(fragments[0] is DramaFragment && !fragments[0].isHidden)
    }

    @Test
    fun tabClickSwitchesTabs() {
        // A returning user starts on the feed.
        UserConfig.isNewUser = false
        val activity = startMain()
        val feed = tabFragments(activity).single()
        assertTrue(feed is DramaFeedFragment)
        activity.findViewById<LinearLayout>(R.id.layout_tab).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val theater = tabFragments(activity).filterIsInstance<DramaFragment>().single()
        assertTrue(feed.isHidden && !theater.isHidden)
    }
}

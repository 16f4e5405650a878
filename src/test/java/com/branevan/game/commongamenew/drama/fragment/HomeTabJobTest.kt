/*
 * Drives MainActivity to its feed, video and red-packet tabs and checks what each one shows, plus
 * HomeViewModel's rule for when the bottom tab group may be visible. setUp starts from the default
 * tab model, a new user, and the drama home and video tab both off. Tests change these before
 * startMain, because the tabs are chosen when the activity is created. runLooper idles for a fixed
 * span of wall time, since the drama SDK answers from other threads. tearDown restores the static
 * config, including the feed ad interval and the recommend list.
 */
package com.branevan.game.commongamenew.drama.fragment

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.branevan.game.base.widget.CommonErrorView
import com.branevan.game.commongamenew.BackendRule
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.activity.MainActivity
import com.branevan.game.commongamenew.drama.adapter.DramaDetailAdapter
import com.branevan.game.commongamenew.drama.activity.DramaDetailActivity
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.HomeTabModel
import com.branevan.game.commongamenew.drama.helper.MathHelper
import com.branevan.game.commongamenew.drama.model.HomeViewModel
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feed, video and red-packet tabs, reached from MainActivity as the user reaches them. */
@RunWith(RobolectricTestRunner::class)
class HomeTabJobTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        HomeViewModel.homeTabModel = HomeTabModel.DEFAULT
        UserConfig.isNewUser = true
        UserConfig.bDramaHome = false
        UserConfig.videoTab = false
    }

    @After
    fun tearDown() {
        DramaConfig.RECOMMEND_DRAMA_ID_LIST = ArrayList()
        DramaConfig.DRAMA_FEED_AD_INTERACTION = 0
        HomeViewModel.homeTabModel = HomeTabModel.DEFAULT
        UserConfig.isNewUser = true
        UserConfig.videoTab = false
    }

    /** Runs the main looper for [millis] of wall time: the drama SDK answers through other threads. */
    private fun runLooper(millis: Long = 1500) {
        // The span is fixed in wall-clock time: 1500 ms by default, 300 ms where less work is
        // pending.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun shownTab(activity: MainActivity): Fragment =
        activity.supportFragmentManager.fragments.single { it.id == R.id.fragment_container && !it.isHidden }

    private fun clickTab(activity: MainActivity, index: Int) {
        // The index counts children of the tab row; runLooper lets the switch and any loading
        // finish.
        activity.findViewById<LinearLayout>(R.id.layout_tab).getChildAt(index).performClick()
        runLooper()
    }

    private fun firstCatalogueDrama(): DJXDrama {
        var first: DJXDrama? = null
        // Asks only for the first catalogue id; dramas!! and [0] fail on an empty answer.
        DJXSdk.service()!!.requestDrama(DJXSdk.catalogueIds().take(1), object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(dramas: List<DJXDrama>?, extra: Map<String, Any>?) {
                first = dramas!![0]
            }

            override fun onError(code: Int, msg: String?) {}
        })
        // 300 ms of looping must be enough for the answer; otherwise first!! throws.
        runLooper(300)
        return first!!
    }

    /** The text of the drama SDK's player inside [container]. */
    private fun playerText(container: View): String =
        (container.findViewById<ViewGroup>(R.id.fragment_container).getChildAt(0) as TextView).text.toString()

    @Test
    fun feedPlaysTheRecommendedDramasAndCollects() {
        // A returning user starts on the feed; the recommend ids are what the home data would set.
        UserConfig.isNewUser = false
        // The catalogue ids are copied in, so the feed's first page starts with the first
        // catalogue drama.
        DramaConfig.RECOMMEND_DRAMA_ID_LIST = DJXSdk.catalogueIds().toMutableList()
        val drama = firstCatalogueDrama()
        val activity = startMain()
        runLooper()
        val feed = shownTab(activity) as DramaFeedFragment
        val list = feed.requireView().findViewById<RecyclerView>(R.id.rcy_drama_detail)
        // Child 0 is the first page of the feed.
        val page = list.getChildAt(0)
        assertEquals(drama.title, page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(playerText(page).startsWith(drama.title + "\n第1集"))

        // Collect, then uncollect: the page shows the state the next time it is bound.
        page.findViewById<View>(R.id.btn_collect).performClick()
        // Notifying item 0 makes the adapter bind it again, so the page shows the new collect
        // state.
        list.adapter!!.notifyItemChanged(0)
        runLooper(300)
        // Children are looked up again after the rebind, because the page view may have been
        // replaced.
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.btn_collect).isSelected)
        list.getChildAt(0).findViewById<View>(R.id.btn_collect).performClick()
        list.adapter!!.notifyItemChanged(0)
        runLooper(300)
        assertFalse(list.getChildAt(0).findViewById<View>(R.id.btn_collect).isSelected)

        // The episode ends (a tap on the stand-in player): the feed opens the detail for the next one.
        list.getChildAt(0).findViewById<ViewGroup>(R.id.fragment_container).getChildAt(0).performClick()
        runLooper(300)
        // The feed starts the detail for a result, so it is read from the for-result queue.
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DramaDetailActivity::class.java.name, next.intent.component?.className)
    }

    @Test
    fun videoTabPlaysTheDrawStream() {
        // With the video tab on, the tab at index 2 is VideoFragment.
        UserConfig.videoTab = true
        val drama = firstCatalogueDrama()
        val activity = startMain()
        clickTab(activity, 2)
        val video = shownTab(activity) as VideoFragment
        assertTrue(playerText(video.requireView()).startsWith(drama.title + "\n第1集"))
        // The delayed tab loads on its first show: the header shows the balance.
        val money = MathHelper.numberFormat(UserConfig.moneyRemain.toDouble() / UserConfig.exchangeRate, 2).toString()
        assertEquals(money, video.requireView().findViewById<TextView>(R.id.tv_earn_money).text.toString())
    }

    @Test
    fun redPacketTabShowsTheErrorViewAndReloads() {
        // With the red-packet group model, tab 2 is the red-packet web page.
        HomeViewModel.homeTabModel = HomeTabModel.HAS_RED_PACKET_GROUP
        val activity = startMain()
        clickTab(activity, 2)
        val web = shownTab(activity) as RedPacketGroupWebFragment
        // The X5 WebView runs on the system WebView here; its engine reports the page failed.
        val engine = web.webView!!.view as android.webkit.WebView
        // The page must have requested some URL; the request object below reports that URL as
        // failing.
        assertTrue(shadowOf(engine).lastLoadedUrl.isNotEmpty())
        // isForMainFrame is true, so the error concerns the page itself rather than a
        // sub-resource.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(shadowOf(engine).lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "host lookup"
        }
        // The client's onReceivedError is called directly, as the engine would call it on a host
        // lookup failure.
        shadowOf(engine).webViewClient.onReceivedError(engine, request, error)
        runLooper(300)
        // The error view is found as the parent of its refresh button.
        val errorView = web.requireView().findViewById<View>(R.id.btn_refresh).parent as CommonErrorView
        assertEquals(View.VISIBLE, errorView.visibility)

        errorView.findViewById<View>(R.id.btn_refresh).performClick()
        // Refresh hides the error view at once and reloads the engine exactly once.
        assertEquals(View.GONE, errorView.visibility)
        assertEquals(1, shadowOf(engine).reloadInvocations)
    }

    @Test
    fun feedLoadsTheNextPageWithAnAdEveryThirdItem() {
        UserConfig.isNewUser = false
        DramaConfig.RECOMMEND_DRAMA_ID_LIST = DJXSdk.catalogueIds().toMutableList()
        // With an interval of 3, every third feed item is an ad.
        DramaConfig.DRAMA_FEED_AD_INTERACTION = 3
        val activity = startMain()
        runLooper()
        val list = (shownTab(activity) as DramaFeedFragment).requireView().findViewById<RecyclerView>(R.id.rcy_drama_detail)
        val adapter = list.adapter as DramaDetailAdapter
        // Size of the first page, ads included.
        val firstPage = adapter.data.size

        // the user pages to the end of the first page: the next one loads and the list lays out again
        list.smoothScrollToPosition(firstPage - 1)
        val end = System.currentTimeMillis() + 5000
        while (adapter.data.size == firstPage && System.currentTimeMillis() < end) {
            // idleFor advances virtual time, so the smooth scroll's animation frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // One more second of virtual time lets the layout after the append settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(adapter.data.size > firstPage)
        // Positions 2, 5, 8 and so on must be ads and all others dramas, across both pages, so the
        // pattern continues over the page boundary.
        adapter.data.forEachIndexed { i, item -> assertEquals("item $i", i % 3 == 2, !item.isDrama) }
        // The layout manager counts the same number of items, which shows the adapter reported the
        // append.
        assertEquals(adapter.data.size, list.layoutManager!!.itemCount)
    }

    @Test
    fun bottomTabsShowOnTheRedPacketTab_behindTheVideoTab() {
        HomeViewModel.homeTabModel = HomeTabModel.HAS_RED_PACKET_GROUP
        UserConfig.videoTab = true
        val fragments = mutableListOf<Fragment>()
        // getFragmentAndTab fills the fragment list for the current model without starting an
        // activity; the second list isn't checked.
        val model = HomeViewModel().apply { getFragmentAndTab(fragments, mutableListOf()) }

        val redPacket = fragments.indexOfFirst { it is RedPacketGroupWebFragment }
        // The bottom tab group is allowed at the red-packet tab's index but not at the video
        // tab's.
        assertTrue(model.canShowBottomTabGroup(redPacket))
        assertFalse(model.canShowBottomTabGroup(fragments.indexOfFirst { it is VideoFragment }))
    }
}

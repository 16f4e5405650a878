/*
 * Exercises list loading in DramaListViewModel and DramaListFragment, and the search in
 * HomeViewModel, against the drama SDK's catalogue. start() initialises the SDK and copies the
 * catalogue ids into the static recommend list, which the recommend paging reads. The view-model
 * tests observe dramaListLiveData through awaitList. The fragment tests host DramaListFragment in
 * a bare FragmentActivity and poll its adapter with shownList, because answers come back from
 * other threads and must pass through the main looper.
 */
package com.branevan.game.commongamenew.drama

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.adapter.DramaListAdapter
import com.branevan.game.commongamenew.drama.fragment.DramaListFragment
import com.branevan.game.commongamenew.GameApplication
import com.branevan.game.commongamenew.drama.activity.DramaDetailActivity
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.data.DramaListItem
import com.branevan.game.commongamenew.drama.model.DramaListViewModel
import com.branevan.game.commongamenew.drama.model.HomeViewModel
import com.bytedance.sdk.djx.DJXSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drama lists of the theater and the search, through the drama SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class DramaListJobTest {

    @Before
    fun start() {
        // Initialised before every test, so the SDK can answer requests.
        DJXSdk.init(GameApplication.application)
        // toMutableList makes a new list, so the recommend list is a separate object from the
        // catalogue's list.
        DramaConfig.RECOMMEND_DRAMA_ID_LIST = DJXSdk.catalogueIds().toMutableList()
    }

    /**
     * Registers an observer, sends the request, then idles the looper until an answer arrives or 5
     * seconds pass.
     */
    private fun awaitList(viewModel: DramaListViewModel, request: () -> Unit): List<DramaListItem> {
        var result: List<DramaListItem>? = null
        // LiveData hands a new observer its current value at once: wait for the answer to this request.
        val before = viewModel.dramaListLiveData.value
        // This is a reference comparison, so a newly posted list counts as the answer even when
        // its content equals the old value.
        val observer = androidx.lifecycle.Observer<List<DramaListItem>> { if (it !== before) result = it }
        viewModel.dramaListLiveData.observeForever(observer)
        request()
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The observer is removed before returning, so later requests on the same view model don't
        // write into this call's result.
        viewModel.dramaListLiveData.removeObserver(observer)
        // Throws if no answer came within the timeout.
        return result!!
    }

    @Test
    fun recommendIdsComeInPagesOfTwenty() {
        val viewModel = DramaListViewModel()
        val ids = DramaConfig.RECOMMEND_DRAMA_ID_LIST

        // The first call returns the recommend ids at indices 0 to 19, in order.
        val first = awaitList(viewModel) { viewModel.getRecommendDrama() }
        assertEquals(ids.subList(0, 20), first.map { it.id })

        // The second call continues at index 20. The rest of the catalogue fits in one page here,
        // so it returns everything up to the end.
        val second = awaitList(viewModel) { viewModel.getRecommendDrama() }
        assertEquals(ids.subList(20, ids.size), second.map { it.id })
    }

    @Test
    fun categoriesShareOnePage() {
        val viewModel = DramaListViewModel()

        // Asks for two categories in a single call.
        val list = awaitList(viewModel) { viewModel.getOtherTypeDrama(listOf("古装", "悬疑")) }

        // One answer holds 12 items, and both categories appear in it.
        assertEquals(12, list.size)
        assertEquals(setOf("古装", "悬疑"), list.map { it.type }.toSet())
    }

    @Test
    fun searchByNameOpensTheDrama() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A name found in the catalogue must start DramaDetailActivity from the given activity.
        HomeViewModel().lookDramaByName(activity, false, "长安小厨娘")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DramaDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // An unknown name starts nothing. The earlier read already removed the first intent, so
        // the queue is expected to be empty.
        HomeViewModel().lookDramaByName(activity, false, "没有这部剧")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** The list of [fragment], hosted as the theater hosts it, once its first page is shown. */
    private fun shownList(fragment: Fragment): DramaListAdapter {
        // Polls until the adapter holds data, for at most 5 seconds; the caller's assertions catch
        // a timeout.
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.rcy_drama).adapter as DramaListAdapter
        val end = System.currentTimeMillis() + 5000
        while (adapter.data.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return adapter
    }

    @Test
    fun theaterListLoadsTheNextPageWhenFlungPastTheThreshold() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DramaListFragment()
        // commitNow runs the add at once, so the fragment's view exists before shownList reads it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val adapter = shownList(fragment)
        // The first page holds 20 dramas.
        assertEquals(20, adapter.data.size)

        // one fling from the top to the end of the first page
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rcy_drama)
        // A 100,000 pixel scroll moves past the end of the first page in one step, so it crosses
        // the load-more threshold.
        list.scrollBy(0, 100_000)
        val end = System.currentTimeMillis() + 5000
        // Waits until the size is no longer 20, which means the next page was appended.
        while (adapter.data.size == 20 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // After the second page, the adapter holds the whole recommend list in order.
        assertEquals(DramaConfig.RECOMMEND_DRAMA_ID_LIST, adapter.data.map { it.id })

        // the grid lays the new page out: scrolled on, it ends with the last drama
        list.scrollBy(0, 100_000)
        shadowOf(Looper.getMainLooper()).idle()
        // The last laid-out child must show the last drama's title. This proves the new items were
        // bound to views, not only added to the data.
        val last = list.getChildAt(list.childCount - 1).findViewById<TextView>(R.id.tv_title)
        assertEquals(adapter.data.last().title, last.text.toString())
    }

    @Test
    fun theaterListKeepsItsCategoryWhenTheSystemRecreatesIt() {
        // The fragment is built with a category list and a tag, so it can be found again after
        // re-creation.
        val first = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        first.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, DramaListFragment(listOf("古装")), "list").commitNow()

        // the process goes in the background; the system re-creates the screen from its saved state
        val saved = Bundle()
        // Runs the lifecycle down to destroy and saves state into saved on the way, as the system
        // does before it kills the process.
        first.pause().stop().saveInstanceState(saved).destroy()
        // setup(saved) restores from the bundle. The fragment manager re-creates fragments through
        // their no-argument constructor, so the category can only come back from saved state.
        val second = Robolectric.buildActivity(FragmentActivity::class.java).setup(saved).get()

        val adapter = shownList(second.supportFragmentManager.findFragmentByTag("list")!!)
        // Only dramas of the saved category are shown.
        assertEquals(setOf("古装"), adapter.data.map { it.type }.toSet())
    }
}

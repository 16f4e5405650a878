package com.branevan.game.commongamenew.drama

import android.app.Activity
import android.os.Looper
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
        DJXSdk.init(GameApplication.application)
        DramaConfig.RECOMMEND_DRAMA_ID_LIST = DJXSdk.catalogueIds().toMutableList()
    }

    private fun awaitList(viewModel: DramaListViewModel, request: () -> Unit): List<DramaListItem> {
        var result: List<DramaListItem>? = null
        // LiveData hands a new observer its current value at once: wait for the answer to this request.
        val before = viewModel.dramaListLiveData.value
        val observer = androidx.lifecycle.Observer<List<DramaListItem>> { if (it !== before) result = it }
        viewModel.dramaListLiveData.observeForever(observer)
        request()
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        viewModel.dramaListLiveData.removeObserver(observer)
        return result!!
    }

    @Test
    fun recommendIdsComeInPagesOfTwenty() {
        val viewModel = DramaListViewModel()
        val ids = DramaConfig.RECOMMEND_DRAMA_ID_LIST

        val first = awaitList(viewModel) { viewModel.getRecommendDrama() }
        assertEquals(ids.subList(0, 20), first.map { it.id })

        val second = awaitList(viewModel) { viewModel.getRecommendDrama() }
        assertEquals(ids.subList(20, ids.size), second.map { it.id })
    }

    @Test
    fun categoriesShareOnePage() {
        val viewModel = DramaListViewModel()

        val list = awaitList(viewModel) { viewModel.getOtherTypeDrama(listOf("古装", "悬疑")) }

        assertEquals(12, list.size)
        assertEquals(setOf("古装", "悬疑"), list.map { it.type }.toSet())
    }

    @Test
    fun searchByNameOpensTheDrama() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        HomeViewModel().lookDramaByName(activity, false, "长安小厨娘")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DramaDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        HomeViewModel().lookDramaByName(activity, false, "没有这部剧")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

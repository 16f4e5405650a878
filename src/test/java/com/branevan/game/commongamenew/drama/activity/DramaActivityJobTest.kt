/*
 * Opens DramaDetailActivity and DramaSearchActivity with intents built the way the app builds
 * them. It checks playback, the result handed back, search results and collecting. catalogue()
 * asks the drama SDK service for its catalogue ids and waits for the callback. theaterDrama()
 * wraps the first result in a DramaBean with a source mark set. The static collect list is cleared
 * before each test, because collect state is kept in DramaConfig.
 */
package com.branevan.game.commongamenew.drama.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.branevan.game.commongamenew.BackendRule
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.data.DramaBean
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class DramaActivityJobTest {
    /**
     * The use-site target puts the annotation on the getter, where JUnit looks for a rule on a
     * Kotlin property.
     */
    @get:Rule
    val backend = BackendRule()

    @Before
    fun clearCollect() {
        DramaConfig.DRAMA_COLLECT.clear()
    }

    /** Idles the main looper until [done] holds (requests and the SDK answer from other threads). */
    private fun waitFor(done: () -> Boolean) {
        // Polls for up to 5 seconds of wall time in 20 ms steps.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle after done holds, so work posted together with the answer also runs.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The replacement's catalogue, requested by its ids. */
    private fun catalogue(): List<DJXDrama> {
        val found = mutableListOf<DJXDrama>()
        var answered = false
        // !! fails the test if the SDK service isn't available.
        DJXSdk.service()!!.requestDrama(DJXSdk.catalogueIds(), object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(dramas: List<DJXDrama>?, extra: Map<String, Any>?) {
                // A null list counts as an answer with no dramas.
                dramas?.let { found.addAll(it) }
                answered = true
            }

            // An error also ends the wait, so the assertion below reports it instead of a timeout.
            override fun onError(code: Int, msg: String?) {
                answered = true
            }
        })
        waitFor { answered }
        assertTrue(found.isNotEmpty())
        return found
    }

    /** A drama as the theater opens it: with the drama SDK's source mark. */
    private fun theaterDrama() = DramaBean.obtain(catalogue()[0]).apply { videoSource = StringDecoder.decode("BD0t") }

    /**
     * The drama goes in as an extra, under a key produced by StringDecoder.
     */
    private fun detailIntent(drama: DramaBean) =
        Intent(RuntimeEnvironment.getApplication(), DramaDetailActivity::class.java)
            .putExtra(StringDecoder.decode("IxwGLBA="), drama)

    @Test
    fun detailPlaysTheDramaAndHandsTheEpisodeIndexBack() {
        // Playback starts at episode index 2.
        val drama = theaterDrama().apply { index = 2 }
        val activity = Robolectric.buildActivity(DramaDetailActivity::class.java, detailIntent(drama)).setup().get()
        // The player fragment only appears once the SDK answers, so the test waits for the
        // container to hold it.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) != null }
        val player = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView() as TextView
        // For index 2, the player's text starts with the title, a line break and 第2集.
        assertTrue(player.text.startsWith(drama.title + "\n第2集"))

        // The episode ends (a tap on the stand-in player): the next one plays and its index is handed back.
        player.performClick()
        // The click advances playback at once, so no idling is needed before this check.
        assertTrue(player.text.startsWith(drama.title + "\n第3集"))
        // The activity is finished before its result is read, as a caller would see it.
        activity.finish()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // -1 is returned when the extra is absent, so a missing index fails the check.
        assertEquals(3, shadowOf(activity).resultIntent.getIntExtra(StringDecoder.decode(""), -1))
    }

    @Test
    fun searchFindsADramaOfTheCatalogue() {
        val title = catalogue()[0].title
        val intent = Intent(RuntimeEnvironment.getApplication(), DramaSearchActivity::class.java)
            .putExtra(StringDecoder.decode(""), title)
        val activity = Robolectric.buildActivity(DramaSearchActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcy_search_drama)

        activity.findViewById<View>(R.id.btn_search).performClick()
        // Search results arrive asynchronously, so the test waits for the adapter to hold items.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }

        assertTrue(list.adapter!!.itemCount > 0)
        // With results present, the list is visible and the empty image is gone.
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_empty).visibility)
    }

    @Test
    fun collectInTheDetailIsKeptForTheLists() {
        val drama = theaterDrama()
        val detail = Robolectric.buildActivity(DramaDetailActivity::class.java, detailIntent(drama)).setup().get()
        val collect = detail.findViewById<View>(R.id.btn_collect)

        // Collecting takes effect at once: the button is selected and the drama is in the shared
        // collect list.
        collect.performClick()

        assertTrue(collect.isSelected)
        assertTrue(DramaConfig.DRAMA_COLLECT.any { it.id == drama.id })
    }
}

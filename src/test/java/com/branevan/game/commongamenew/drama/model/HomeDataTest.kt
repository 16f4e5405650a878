/*
 * Checks how HomeViewModel hands the home data to DramaConfig and UserConfig. Two tests ask the
 * backend through requestHomeData and wait for its completion callback. Another applies a built
 * Data object through setHomeData, and one points the base URL at a closed port so the request
 * fails. The last round-trips a parsed HomeDataBean through Java serialization. tearDown puts the
 * static lists back to empty, the counts back to 6 and 3, and isNewUser back to true, so every
 * test starts from those values.
 */
package com.branevan.game.commongamenew.drama.model

import android.os.Looper
import com.branevan.game.commongamenew.BackendRule
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.HomeDataBean
import com.branevan.game.data.net.RequestNetData
import com.bytedance.sdk.djx.DJXSdk
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder

/** The home data that the launcher loads, handed to the configs that the app reads. */
@RunWith(RobolectricTestRunner::class)
class HomeDataTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        // Starts as a new user, so a reply that clears the flag shows up.
        UserConfig.isNewUser = true
    }

    @After
    fun tearDown() {
        UserConfig.isNewUser = true
        DramaConfig.DRAMA_TYPE_LIST = ArrayList()
        DramaConfig.RECOMMEND_DRAMA_ID_LIST = ArrayList()
        DramaConfig.NEW_USER_RECOMMEND = ArrayList()
        DramaConfig.FREE_DRAMA_INDEX = 6
        DramaConfig.UNLOCK_INDEX_COUNT = 3
    }

    /** Idles the main looper until [done] holds: the reply and the drama SDK answer from other threads. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Unlike the waits in the helper tests, this one fails the test on timeout instead of
        // returning quietly.
        assertTrue(done())
    }

    private fun requestHomeData() {
        // Set from the completion callback and read by the wait loop on the test thread.
        var done = false
        HomeViewModel().requestHomeData { done = true }
        waitFor { done }
    }

    @Test
    fun backendReplyFillsTheTheaterAndFeedLists() {
        requestHomeData()

        // Each type is named after one catalogue category, and its sourceNameList holds just that
        // name.
        assertEquals(DJXSdk.catalogueCategories(), DramaConfig.DRAMA_TYPE_LIST.map { it.name })
        assertEquals(DJXSdk.catalogueCategories().map { listOf(it) }, DramaConfig.DRAMA_TYPE_LIST.map { it.sourceNameList })
        assertEquals(DJXSdk.catalogueIds(), DramaConfig.RECOMMEND_DRAMA_ID_LIST)
        // The reply names no new user and no counts: a returning user, no new-user recommendation, counts unchanged.
        assertFalse(UserConfig.isNewUser)
        assertTrue(DramaConfig.NEW_USER_RECOMMEND.isEmpty())
        // 6 is the value tearDown restores, so the reply left it unchanged.
        assertEquals(6, DramaConfig.FREE_DRAMA_INDEX)
    }

    @Test
    fun newUserGetsTheRecommendedDramasAndTheCounts() {
        // The first three catalogue ids become the new-user recommendation.
        val ids = DJXSdk.catalogueIds().take(3)
        val data = HomeDataBean.Data().apply {
            newUser = true
            videoConfig = HomeDataBean.DramaListData().apply { videoRecommendIdList = ids.toMutableList() }
            videoBaseConfig = HomeDataBean.ConfigData().apply {
                // The expected mapping: defaultUnlockEpisodeNum goes to FREE_DRAMA_INDEX, and
                // unlockEpisodeNum goes to UNLOCK_INDEX_COUNT.
                defaultUnlockEpisodeNum = 4
                unlockEpisodeNum = 2
            }
        }
        var done = false
        HomeViewModel().setHomeData(data) { done = true }
        waitFor { done }

        assertEquals(4, DramaConfig.FREE_DRAMA_INDEX)
        assertEquals(2, DramaConfig.UNLOCK_INDEX_COUNT)
        assertEquals(ids, DramaConfig.NEW_USER_RECOMMEND.map { it.id })
        // Every recommended entry is expected to carry the same source string.
        assertTrue(DramaConfig.NEW_USER_RECOMMEND.all { it.videoSource == StringDecoder.decode("BD0t") })
    }

    @Test
    fun failedReplyKeepsTheDefaultsAndGoesOn() {
        // ServerSocket(0) binds a free port and use closes it at once, so connections to that port
        // are normally refused.
        RequestNetData.baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"

        requestHomeData()

        // The failure leaves the setUp flag and the empty lists from tearDown in place, and the
        // completion callback still runs.
        assertTrue(UserConfig.isNewUser)
        assertTrue(DramaConfig.DRAMA_TYPE_LIST.isEmpty())
        assertTrue(DramaConfig.RECOMMEND_DRAMA_ID_LIST.isEmpty())
    }

    @Test
    fun homeReplyWithTheHotStartAdAndTheParamMapSerializesAsOneObject() {
        val reply = """{"data":{"videoHotStartAdConfig":{"adType":4,"positionId":"hot","showRate":50},
            "paramConfigMap":{"vip":{"openUserType":2,"userType":["1"]}}}}"""
        val bytes = ByteArrayOutputStream()
        // writeObject throws NotSerializableException if any object reachable from the bean is not
        // Serializable, so this covers the nested ad config and the map values.
        ObjectOutputStream(bytes).use { it.writeObject(Gson().fromJson(reply, HomeDataBean::class.java)) }

        // The read-back copy must keep the nested ad config and the list inside the map entry.
        val copy = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() as HomeDataBean }
        assertEquals("hot", copy.data!!.videoHotStartAdConfig!!.positionId)
        assertEquals(listOf("1"), copy.data!!.paramConfigMap!!["vip"]!!.userType)
    }
}

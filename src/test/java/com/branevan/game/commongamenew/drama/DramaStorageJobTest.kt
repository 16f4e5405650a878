/*
 * Checks the watch history and the unlocked-episode storage in LocalDataManager, both kept through
 * KVUtil. Before each test, clear() writes null under the history key, so records from other tests
 * don't carry over.
 */
package com.branevan.game.commongamenew.drama

import com.branevan.game.commongamenew.GameApplication
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.data.DramaRecordItem
import com.branevan.game.utils.util.KVUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local storage job of LocalDataManager. */
@RunWith(RobolectricTestRunner::class)
class DramaStorageJobTest {

    @Before
    fun clear() {
        KVUtil.getInstance(GameApplication.application).putString(LocalDataManager.DRAMA_HISTORY, null)
    }

    /**
     * Builds a record with only the id and the episode index set.
     */
    private fun record(id: Long, index: Int) = DramaRecordItem().apply {
        this.id = id
        this.index = index
    }

    @Test
    fun historyKeepsOneEntryPerDrama() {
        LocalDataManager.addDramaRecord(record(1, 1))
        LocalDataManager.addDramaRecord(record(2, 1))
        // Adding drama 1 again at episode 5 replaces its earlier entry and moves it after drama 2.
        // The history therefore runs from oldest to newest, with one entry per id.
        LocalDataManager.addDramaRecord(record(1, 5))

        val history = LocalDataManager.getDramaRecord()
        assertEquals(listOf(2L, 1L), history.map { it.id })
        assertEquals(5, history.last().index)
    }

    @Test
    fun unlockedEpisodesMergeWithTheFreeOnes() {
        LocalDataManager.setDramaUnlockIndex(7L, mutableSetOf(7, 8))

        // Episodes 1 to FREE_DRAMA_INDEX count as unlocked for every drama.
        val free = (1..DramaConfig.FREE_DRAMA_INDEX).toSet()
        assertEquals(free + setOf(7, 8), LocalDataManager.getDramaUnlockIndex(7L))
        // Drama 8 has nothing stored, so it gets only the free episodes; unlocks are kept per
        // drama id.
        assertEquals(free, LocalDataManager.getDramaUnlockIndex(8L))
    }
}

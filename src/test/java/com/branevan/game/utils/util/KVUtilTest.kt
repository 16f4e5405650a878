/*
 * Checks KVUtil's typed put and get. Each value read back under its own key with the matching
 * getter gives the stored value. Reading a key with a getter of another type gives the caller's
 * default rather than a converted value.
 */
package com.branevan.game.utils.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KVUtilTest {
    private val kv = KVUtil.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun keepsEachStoredValue() {
        kv.putBoolean("b", false)
        kv.putInt("i", 7)
        kv.putLong("l", 1_700_000_000_000L)
        kv.putString("s", "[1,2]")

        assertEquals(false, kv.getBoolean("b", true))
        assertEquals(7, kv.getInt("i", 0))
        assertEquals(1_700_000_000_000L, kv.getLong("l", 0L))
        assertEquals("[1,2]", kv.getString("s", ""))
    }

    @Test
    fun answersTheDefaultWhereAnotherTypeIsStored() {
        kv.putString("", "{}")
        assertEquals(true, kv.getBoolean("", true))
        assertEquals(3, kv.getInt("", 3))
        assertEquals(5L, kv.getLong("", 5L))

        // Writing a long under the same key replaces the string, so getString now falls back to
        // its default while getLong gives 9.
        kv.putLong("", 9L)
        assertEquals(4, kv.getInt("", 4))
        assertEquals("d", kv.getString("", "d"))
        assertEquals(9L, kv.getLong("", 0L))
    }
}

package com.branevan.game.business.util

import com.branevan.game.commongamenew.GameApplication
import com.branevan.game.utils.util.KVUtil

/** The eCPM a debug build reports instead of the real one, once one was written (0 = none). */
object TestDataUtil {
    private const val KEY_TEST_ECPM = "test_ecpm"

    @JvmStatic
    fun getEcpm(): Int = KVUtil.getInstance(GameApplication.application).getInt(KEY_TEST_ECPM, 0)

    @JvmStatic
    fun writeEcpm(ecpm: Int) {
        KVUtil.getInstance(GameApplication.application).putInt(KEY_TEST_ECPM, ecpm)
    }
}

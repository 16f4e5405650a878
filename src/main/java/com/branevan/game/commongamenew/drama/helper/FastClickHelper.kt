package com.branevan.game.commongamenew.drama.helper

object FastClickHelper {
    private const val INTERVAL = 500L
    private var lastClickTime = 0L

    /** True when the previous click was less than [INTERVAL] ms ago. */
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        // lastClickTime is updated even on a fast click, so steady tapping stays blocked. The
        // first call always counts as slow.
        val fast = now - lastClickTime < INTERVAL
        lastClickTime = now
        return fast
    }
}

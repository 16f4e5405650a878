/*
 * Suspends for 50 ms, then selects the page at index on mKsTubePage if it is non-null.
 */
package com.branevan.game.commongamenew.drama.activity

import kotlinx.coroutines.delay

suspend fun DramaDetailActivity.playKsTubePageAfterDelay(index: Int) {
    delay(50)
    mKsTubePage?.playSelectPage(index)
}

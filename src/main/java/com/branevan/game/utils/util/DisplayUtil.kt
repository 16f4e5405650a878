/*
 * Converts dp to pixels rounded to nearest: 10dp at density 1.5 gives 15.
 */
package com.branevan.game.utils.util

import android.content.Context

object DisplayUtil {
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}

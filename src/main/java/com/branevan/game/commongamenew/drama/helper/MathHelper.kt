package com.branevan.game.commongamenew.drama.helper

import java.math.BigDecimal
import java.math.RoundingMode

object MathHelper {
    /**
     * [value] with [digits] decimals, cut (not rounded up), e.g. numberFormat(0.129, 2) = "0.12".
     */
    fun numberFormat(value: Double, digits: Int): String {
        // valueOf goes through the double's decimal text, so 0.129 stays 0.129 before the cut.
        // DOWN cuts toward zero, so -0.129 gives "-0.12".
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.DOWN).toPlainString()
    }
}

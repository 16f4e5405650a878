/*
 * Linear PointF interpolation for an Android animator, returning a new point on each call.
 */
package com.branevan.game.commongamenew.drama.activity

import android.animation.TypeEvaluator
import android.graphics.PointF

class SingleTurnRedAnimEvaluator : TypeEvaluator<PointF> {
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        // At fraction 0.25 from (4,8) to (8,0), the result is (5,6).
        val x = startValue.x + (endValue.x - startValue.x) * fraction
        val y = startValue.y + (endValue.y - startValue.y) * fraction
        return PointF(x, y)
    }
}

/*
 * Linear PointF interpolation for an Android animator, building a new point for each fraction.
 */
package com.branevan.game.commongamenew.drama.activity

import android.animation.TypeEvaluator
import android.graphics.PointF

class SingleRewardAnimEvaluator : TypeEvaluator<PointF> {

    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        // At fraction 0.5 from (0,0) to (10,20), the result is (5,10).
        val x = startValue.x + (endValue.x - startValue.x) * fraction
        val y = startValue.y + (endValue.y - startValue.y) * fraction
        return PointF(x, y)
    }
}

/*
 * Interpolates linearly between two points for a ValueAnimator; fraction 0.5 from (0,0) to
 * (100,40) returns a new PointF(50,20).
 */
package com.branevan.game.commongamenew.drama.fragment

import android.animation.TypeEvaluator
import android.graphics.PointF

class PointFEvaluator : TypeEvaluator<PointF> {
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        val x = startValue.x + fraction * (endValue.x - startValue.x)
        val y = startValue.y + fraction * (endValue.y - startValue.y)
        return PointF(x, y)
    }
}

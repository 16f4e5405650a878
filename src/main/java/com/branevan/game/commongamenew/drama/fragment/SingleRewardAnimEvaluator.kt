/*
 * Evaluator for a PointF animation along a straight line: each coordinate is start plus (end minus
 * start) times fraction, e.g. (0,0) to (100,40) at fraction 0.25 gives (25,10).
 */
package com.branevan.game.commongamenew.drama.fragment

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * 获取，中间变化路径
 */
class SingleRewardAnimEvaluator :TypeEvaluator<PointF>{
    override fun evaluate(
        fraction: Float,
        startValue: PointF,
        endValue: PointF
    ): PointF {
        val x = startValue.x + (endValue.x - startValue.x) * fraction
        val y = startValue.y + (endValue.y - startValue.y) * fraction
        return PointF(x, y)
    }
}

/*
 * Same straight-line interpolation as SingleRewardAnimEvaluator: each coordinate moves by fraction
 * of its distance, e.g. fraction 0.5 between (10,20) and (30,60) returns (20,40).
 */
package com.branevan.game.commongamenew.drama.fragment

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * 获取，中间变化路径
 */
class SingleTurnRedAnimEvaluator :TypeEvaluator<PointF>{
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

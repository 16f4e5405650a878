/*
 * Stand-in for SmartRefreshLayout 1.x's BallPulseFooter (not served by any registry): three balls
 * that pulse in turn while the footer is shown.
 */
package com.scwang.smartrefresh.layout.footer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class BallPulseFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val mDensity = resources.displayMetrics.density
    private var mPhase = 0f
    private val mAnimator = ValueAnimator.ofFloat(0f, 3f).apply {
        duration = 900L
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            mPhase = it.animatedValue as Float
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            (60 * mDensity).toInt()
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (isShown) mAnimator.start() else mAnimator.cancel()
    }

    override fun onDetachedFromWindow() {
        mAnimator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = 4 * mDensity
        val gap = 14 * mDensity
        for (i in 0 until 3) {
            val scale = if (mPhase.toInt() == i) 1.5f else 1f
            canvas.drawCircle(width / 2f + (i - 1) * gap, height / 2f, radius * scale, mPaint)
        }
    }
}

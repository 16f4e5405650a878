/*
 * Draws a horizontal bar as two round-capped lines: a background track and a solid-colour progress
 * line over it. Both colours come from optional XML attributes and default to grey and yellow. The
 * stroke thickness equals the view height. setProgress stores the value without clamping and asks
 * for a redraw.
 */
package com.branevan.game.commongamenew.drama.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.branevan.game.commongamenew.R

/**
 * 用于水平方向的进度条
 */
class HorizontalProgressView : View {

    private val mPaint: Paint = Paint()

    private var mBgColor: Int = Color.GRAY

    private var mFgColor: Int = Color.YELLOW

    private var mProgress: Float = 0f


    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressView)
            // Only attributes set in XML are counted, so a missing one keeps its field default.
            val count = array.indexCount
            if (count > 0) {
                for (i in 0 until count) {
                    val attr = array.getIndex(i)
                    when (attr) {
                        // 进度色
                        R.styleable.HorizontalProgressView_hpv_progress_color -> {
                            mFgColor = array.getColor(attr, Color.YELLOW)
                        }
                        // 背景色
                        R.styleable.HorizontalProgressView_hpv_bg_color -> {
                            mBgColor = array.getColor(attr, Color.GRAY)
                        }
                    }
                }
            }
            array.recycle()
        }

        // init paint
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeCap = Paint.Cap.ROUND
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()

        // With the stroke as thick as the view, starting and ending lines height/2 in lets the
        // round caps just reach both edges.
        mPaint.strokeWidth = height
        // 底部背景
        mPaint.color = mBgColor
        canvas?.drawLine(height / 2, height / 2, width - height / 2, height / 2, mPaint)

        // 进度
        mPaint.color = mFgColor
        // Zero progress draws nothing, since a round-capped line of no length would still show as
        // a dot.
        if (mProgress > 0) {
            // The line length scales against width - height. In a 300x30 view, progress 0.4 gives
            // 108, so the line runs from x=15 to x=123.
            val progressWidth = mProgress * (width - height)
            canvas?.drawLine(
                height / 2, height / 2, height / 2 + progressWidth, height / 2, mPaint
            )
        }
    }

    public fun setProgress(progress: Float) {
        mProgress = progress
        invalidate()
    }

}

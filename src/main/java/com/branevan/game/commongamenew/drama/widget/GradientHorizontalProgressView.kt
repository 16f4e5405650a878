/*
 * Draws a horizontal bar as two thick, round-capped lines: a grey track, and over it a progress
 * segment painted with a left-to-right gradient. The three colours come from optional XML
 * attributes and default to grey, yellow and red. setProgress clamps the value to 0..1 and asks
 * for a redraw. onDraw takes the stroke thickness and the end-cap insets from the view height.
 */
package com.branevan.game.commongamenew.drama.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.branevan.game.commongamenew.R

class GradientHorizontalProgressView : View {

    private val mPaint: Paint = Paint()

    private var mBgColor: Int = Color.GRAY

    private var mFgColorStart: Int = Color.YELLOW

    private var mFgColorEnd: Int = Color.RED

    private var mProgress: Float = 0f


    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                attrs, R.styleable.GradientHorizontalProgressView
            )
            // indexCount counts only the attributes actually set in XML, so any colour not given
            // keeps its field default.
            val count = array.indexCount
            if (count > 0) {
                for (i in 0 until count) {
                    val attr = array.getIndex(i)
                    when (attr) {
                        // 渐变起始色
                        R.styleable.GradientHorizontalProgressView_gpv_start_color -> {
                            mFgColorStart = array.getColor(attr, Color.YELLOW)
                        }
                        // 渐变结束色
                        R.styleable.GradientHorizontalProgressView_gpv_end_color -> {
                            mFgColorEnd = array.getColor(attr, Color.RED)
                        }
                        // 背景色
                        R.styleable.GradientHorizontalProgressView_gpv_bg_color -> {
                            mBgColor = array.getColor(attr, Color.GRAY)
                        }
                        else -> {}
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
        // Skips drawing before layout has given the view a width.
        if (width <= 0f) {
            return
        }

        // The stroke is as thick as the view, so each round cap has radius height/2. Lines start
        // and end height/2 from the edges so the caps just reach them. For example, a 200x20 view
        // draws its track from x=10 to x=190.
        mPaint.strokeWidth = height

        // draw bg line
        mPaint.color = mBgColor
        // A shader overrides the paint colour and stays on the paint across frames, so the last
        // frame's gradient must be cleared before the track is drawn.
        mPaint.shader = null
        canvas?.drawLine(height / 2, height / 2, width - height / 2, height / 2, mPaint)

        // draw progress
        val progressWidth = mProgress * (width - height)
        // The gradient spans x=0 to progressWidth, so the full start-to-end colour range always
        // fits the filled part. CLAMP holds the end colour past it, covering the right cap.
        val linearGradient = LinearGradient(
            0F, 0F, progressWidth, 0F,
            mFgColorStart, mFgColorEnd, Shader.TileMode.CLAMP
        )
        mPaint.shader = linearGradient
        // no progress draws no line: a round-capped one of no length is still a dot
        if (progressWidth > 0) canvas?.drawLine(
            height / 2, height / 2, height / 2 + progressWidth, height / 2, mPaint
        )
    }

    public fun setProgress(progress: Float) {
        mProgress = progress
        if (mProgress < 0) {
            mProgress = 0f
        }
        if (mProgress > 1) {
            mProgress = 1f
        }
        invalidate()
    }

}

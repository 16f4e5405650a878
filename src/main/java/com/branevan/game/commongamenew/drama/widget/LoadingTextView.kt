/*
 * Draws a loading text onto a transparent SurfaceView kept above its window, cycling through three
 * decoded strings appended to it. init builds the paint from optional attributes and registers
 * this view as the holder callback. surfaceCreated starts a background loop that redraws every 500
 * ms, and surfaceChanged centres the text for the surface size. surfaceDestroyed or detaching
 * clears mNotDestroyed, which ends both the drawing and the loop. stop and resume only switch what
 * each frame shows; the loop keeps running.
 */
package com.branevan.game.commongamenew.drama.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.branevan.game.commongamenew.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.StringDecoder

/**
 * 正在加载文字的自定义view
 */
class LoadingTextView : SurfaceView, SurfaceHolder.Callback {
    private var mText: String = StringDecoder.decode("ouTHqczPnsvV")
    private var mTextWidth: Float = 0f
    private lateinit var mPaint: Paint
    private var mLeft: Float = 0f
    private var mTop: Float = 0f
    /**
     * Written by stop and resume, and read by drawText on the loop's IO thread.
     */
    private var mStop: Boolean = false
    /**
     * Gates drawText and the draw loop; the surface callbacks and onDetachedFromWindow set it.
     */
    private var mNotDestroyed = true

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        init(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, style: Int) : super(
        context,
        attributeSet,
        style
    ) {
        init(attributeSet)
    }

    private fun drawText(text: String) {
        if (mNotDestroyed) {
            // lockCanvas can return null when the surface is not ready, and then no frame is
            // drawn.
            val canvas: Canvas? = holder.lockCanvas()
            try {
                try {
                    if (canvas != null) {
                        // CLEAR mode resets every pixel to transparent, so text from the previous
                        // frame does not stay under the new one.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        if (mStop) {
                            // While stopped, only a space is drawn, so the cleared frame stays
                            // empty.
                            canvas.drawText(" ", mLeft, mTop, mPaint)
                        } else {
                            canvas.drawText(text, mLeft, mTop, mPaint)
                        }
                        holder.unlockCanvasAndPost(canvas)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } finally {
                // This block runs on every path, including a null canvas or a failed draw, and
                // exceptions from unlocking are printed rather than thrown.
                try {
                    holder.unlockCanvasAndPost(canvas)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun resume() {
        mStop = false
    }

    fun stop() {
        mStop = true
    }

    private fun init(attributeSet: AttributeSet?) {
        // These defaults, 30 px and black, apply when no attributes are given, as in the
        // one-argument constructor.
        var textSize = 30f
        var color = Color.BLACK
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LoadingTextView)
            // getDimension returns pixels already converted from the unit given in XML.
            textSize = typedArray.getDimension(R.styleable.LoadingTextView_ltv_text_size, 30f)
            mText = typedArray.getString(R.styleable.LoadingTextView_ltv_text) ?: mText
            color = typedArray.getColor(R.styleable.LoadingTextView_ltv_color, Color.BLACK)
            typedArray.recycle()
        }

        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.color = color
        mPaint.textSize = textSize
        // The width is measured once, using the same string appended in the loop's third step, so
        // the left edge from surfaceChanged stays fixed while the appended part changes.
        mTextWidth = mPaint.measureText(mText + StringDecoder.decode("aUBJ"))
        // The surface sits above the window, and the transparent format lets the cleared areas
        // show the window beneath it.
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSPARENT)
        holder.addCallback(this)
    }

    private fun startDraw() {
        // The launched job is not kept. Each drawText checks the flag at once, but the loop itself
        // only exits when its condition is next checked, at most one 1.5 s cycle later.
        MainScope().launch(Dispatchers.IO) {
            while (mNotDestroyed) {
                drawText(mText + StringDecoder.decode("aQ=="))
                delay(500)
                drawText(mText + StringDecoder.decode("aUA="))
                delay(500)
                drawText(mText + StringDecoder.decode("aUBJ"))
                delay(500)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mNotDestroyed = false
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // a surface created again after one was destroyed draws again
        mNotDestroyed = true
        startDraw()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        val fontMetrics: Paint.FontMetrics = mPaint.fontMetrics
        // The baseline is placed so that the ascent-to-descent box is centred vertically. For
        // height 100, ascent -28 and descent 7, this gives 50 + 17.5 - 7 = 60.5. height / 2 is
        // integer division, so 101 also gives 50.
        mTop = (height / 2) + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
        // For example, a width of 400 with mTextWidth 120 gives mLeft 140.
        mLeft = (width - mTextWidth) / 2
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // This stops drawText at once, and the loop ends at its next condition check.
        mNotDestroyed = false
    }
}

/*
 * Draws a round progress badge in three layers: a filled disc, a picture from a resource clipped
 * to that disc, and a stroked arc whose sweep follows the progress. onDraw resets the shared Paint
 * and then calls the three draw steps in that order, so each layer covers the one before it. Each
 * step sets the paint colour and style it needs. setProgress stores the fraction and asks for a
 * redraw. Every circle uses half the width as its radius, so the width sets the badge size.
 */
package com.branevan.game.commongamenew.drama.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.branevan.game.commongamenew.R
import com.branevan.game.utils.util.DisplayUtil

import unnamed.StringDecoder

/**
 * 红包阶段的进度
 */
class DramaCircleProgressView : View {

    /**
     * Shared by all draw steps; onDraw resets it each frame so the STROKE style set by
     * drawProgress does not carry into the next frame's filled disc.
     */
    private lateinit var mPaint: Paint

    private lateinit var mRedPacketBitmap: Bitmap

    /**
     * Fraction of the full circle that the arc sweeps; stored as given, without clamping.
     */
    private var mProgress: Float = 0f

    /**
     * Offscreen target for the clipped picture, kept between frames and sized to the view.
     */
    private var mNewBitmap: Bitmap? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun drawBackground(canvas: Canvas, width: Int, height: Int) {
        mPaint.color = Color.parseColor(StringDecoder.decode("ZFlUcUFCSkNI"))
        val rx = width / 2f
        val ry = height / 2f
        val r = width / 2f
        // Paint is still in its reset FILL style here, so this draws a solid disc.
        canvas.drawCircle(rx, ry, r, mPaint)
    }

    private fun drawProgress(canvas: Canvas, width: Int, height: Int) {
        mPaint.color = Color.parseColor(StringDecoder.decode("ZAgBBzc3OEVO"))
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeCap = Paint.Cap.ROUND
        val pvWidth = DisplayUtil.dp2px(context, 3)
        mPaint.strokeWidth = pvWidth.toFloat()
        // A stroke is centred on its path, so the arc rectangle is inset by half the stroke width
        // to keep the whole 3dp ring inside the view.
        val d = pvWidth / 2f

        val pvRect = RectF(
            d,
            d,
            width - d,
            height - d
        )
        // The arc starts at -90°, which is 12 o'clock, and runs clockwise: progress 0.25 sweeps
        // 90°, ending at 3 o'clock.
        val angle = 360 * mProgress
        canvas.drawArc(pvRect, -90f, angle, false, mPaint)
    }

    private fun drawRedPacket(canvas: Canvas, width: Int, height: Int) {
        val packetW = mRedPacketBitmap.width
        val packetH = mRedPacketBitmap.height

        // The crop height keeps the picture's aspect ratio when it is scaled to the target width,
        // cutting off its bottom. For example, at 1px per dp, a 100x100 view and a 164x200 bitmap
        // give a target of 82x90. The scaled height is 82*200/164 = 100, so the crop is 200*90/100
        // = 180 rows. Both axes then scale by 0.5.
        val paddingLeft = DisplayUtil.dp2px(context, 9)
        val topY = DisplayUtil.dp2px(context, 10)

        //图片上截取的区域
        val srcRect = Rect(0, 0, packetW,
            packetH * (height - topY) / ((width - paddingLeft * 2) * packetH / packetW))

        //绘制的目标区域
        val desRect = Rect(paddingLeft, topY, width - paddingLeft, height)

        // The offscreen bitmap is reused while the drawn size stays; a new size gets a new one.
        if(mNewBitmap == null || mNewBitmap!!.width != width || mNewBitmap!!.height != height) {
            mNewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }

        val bitmapCanvas = Canvas(mNewBitmap!!)
        val path = Path()
        path.addCircle(
            width / 2f,
            height / 2f,
            width / 2f,
            Path.Direction.CW
        )
        // Clips to the same circle as the disc, so the picture's corners outside it are not drawn.
        bitmapCanvas.clipPath(path)
        bitmapCanvas.drawBitmap(mRedPacketBitmap, srcRect, desRect, null)
        canvas.drawBitmap(mNewBitmap!!, 0f, 0f, null)
    }

    private fun init() {
        mPaint = Paint()
        // Decoded once at construction and reused on every draw.
        mRedPacketBitmap = BitmapFactory.decodeResource(
            resources,
            R.mipmap.img_drama_redpacket_logo
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = getWidth()
        val height = getHeight()
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.isDither = true

        drawBackground(canvas, width, height)
        drawRedPacket(canvas, width, height)
        drawProgress(canvas, width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Call from the UI thread, since invalidate() schedules the redraw there.
     */
    fun setProgress(progress: Float) {
        this.mProgress = progress
        invalidate()
    }

}

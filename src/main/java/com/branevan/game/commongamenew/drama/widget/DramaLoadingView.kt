/*
 * Shows four point views from a layout and pulses them in turn. start makes the view visible and
 * runs four identical endless animators, each taking two float properties from 1.0 down to 0.1
 * over two seconds. Their start delays are 500 ms apart. All four are collected in one
 * AnimatorSet. stop hides the view and cancels that set, which then stops every point.
 */
package com.branevan.game.commongamenew.drama.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.branevan.game.commongamenew.R

import unnamed.StringDecoder

class DramaLoadingView : FrameLayout {
    /**
     * One set kept for the view's lifetime; each start() adds the four new animators to it with
     * playTogether and starts it again.
     */
    private val mAnimSet = AnimatorSet()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, style: Int) : super(
        context,
        attributeSet,
        style
    ) {
        init()
    }

    private fun init() {
        // Inflated without a parent, so the layout root's own layout_ attributes are dropped and
        // addView gives it default FrameLayout params.
        LayoutInflater.from(context).inflate(R.layout.view_drama_loading, null).also {
            addView(it)
        }
        // findViewById searches this view's children, so these lookups must come after addView.
        mPoint1 = findViewById(R.id.iv_point1)
        mPoint2 = findViewById(R.id.iv_point2)
        mPoint3 = findViewById(R.id.iv_point3)
        mPoint4 = findViewById(R.id.iv_point4)
    }

    private lateinit var mPoint1: View
    private lateinit var mPoint2: View
    private lateinit var mPoint3: View
    private lateinit var mPoint4: View

    fun start() {
        this.visibility = View.VISIBLE

        // Both holders are shared by all four animators; each property runs from 1.0 down to 0.1.
        val firstValuesHolder = PropertyValuesHolder.ofFloat(StringDecoder.decode("NA0GLRQq"), 1.0f, 0.1f)
        val secondValuesHolder = PropertyValuesHolder.ofFloat(StringDecoder.decode("NA0GLRQr"), 1.0f, 0.1f)

        val objAnim1 = ObjectAnimator.ofPropertyValuesHolder(mPoint1, firstValuesHolder, secondValuesHolder).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            // RESTART makes every cycle jump back to 1.0 instead of reversing.
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        objAnim1.start()

        val objAnim2 = ObjectAnimator.ofPropertyValuesHolder(mPoint2, firstValuesHolder, secondValuesHolder).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            // The delays put the points a quarter cycle apart: with a 2000 ms cycle, point 2
            // begins at 500 ms and point 4 at 1500 ms. startDelay applies only before the first
            // cycle.
            startDelay = 500
        }

        val objAnim3 = ObjectAnimator.ofPropertyValuesHolder(mPoint3, firstValuesHolder, secondValuesHolder).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            startDelay = 1000
        }

        val objAnim4 = ObjectAnimator.ofPropertyValuesHolder(mPoint4, firstValuesHolder, secondValuesHolder).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            startDelay = 1500
        }
        // With infinite repeats the set never ends on its own; only stop() ends it.
        mAnimSet.playTogether(mutableListOf<android.animation.Animator>(objAnim1, objAnim2, objAnim3, objAnim4))
        mAnimSet.start()
    }

    fun stop() {
        this.visibility = View.GONE
        // Listeners are removed before cancel(), so none of them receives the cancel and end
        // callbacks that cancel() sends.
        mAnimSet.removeAllListeners()
        mAnimSet.cancel()
    }
}

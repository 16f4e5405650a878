/*
 * Shows an unlock prompt with the configured episode count and a pointing-finger image that
 * bounces diagonally in a loop while the dialog is up. initView assigns the finger view and starts
 * the animation, and the overridden dismiss stops it. The close and unlock buttons do not dismiss
 * the dialog themselves. They only run the negative or positive listener and record a click, so
 * closing is left to those listeners.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.utils.util.DisplayUtil

import unnamed.StringDecoder

class UnlockDialog(val activity: Activity) : BaseDialog(activity, R.layout.dialog_drama_unlock, false) {
    /**
     * Assigned in initView, so the animation methods and dismiss rely on initView having run
     * first.
     */
    private lateinit var mIvFinger: ImageView
    private var mAnimFinger: ValueAnimator? = null
    private fun playFingerAnim() {
        // Visibility doubles as the running flag: the first call makes the view visible, so later
        // calls return until stopFingerAnim hides it again, and only one animator is active at a
        // time.
        if (mIvFinger.visibility == View.VISIBLE) {
            return
        }
        mIvFinger.visibility = View.VISIBLE
        // The value runs from 15dp down to 0 and back every 350 ms, and it is applied equally to X
        // and Y so the finger moves along a diagonal. With INFINITE repeats it only ends when
        // cancelled.
        mAnimFinger = ValueAnimator.ofInt(DisplayUtil.dp2px(context, 15), 0).apply {
            duration = 350L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                mIvFinger.translationX = value.toFloat()
                mIvFinger.translationY = value.toFloat()
            }
            start()
        }
    }

    private fun stopFingerAnim() {
        mIvFinger.visibility = View.GONE
        // Cancelling and removing the listeners ends the endless loop and drops the update
        // callback that holds the view.
        mAnimFinger?.cancel()
        mAnimFinger?.removeAllUpdateListeners()
        mAnimFinger?.removeAllListeners()
    }

    override fun dismiss() {
        super.dismiss()
        stopFingerAnim()
    }

    override fun initView() {
        setDimAmount(0.9f)

        mIvFinger = findViewById(R.id.iv_finger)

        findViewById<TextView>(R.id.tv_count)?.text =
            StringDecoder.decode("oPLspMjNn+Lyj9ae2t3w39Pv") + DramaConfig.UNLOCK_INDEX_COUNT + "集"
        findViewById<View>(R.id.btn_close)?.setOnClickListener {
            mNegativeListener?.run()
            SensorHelper.trackDialogClick(StringDecoder.decode("r8nEqOXzncnaj9W018bq0e35"), StringDecoder.decode("ouvUqObf"))
        }
        findViewById<View>(R.id.btn_unlock)?.setOnClickListener {
            mPositiveListener?.run()
            SensorHelper.trackDialogClick(StringDecoder.decode("r8nEqOXzncnaj9W018bq0e35"), StringDecoder.decode("r8nEqOXz"))
        }
        playFingerAnim()

        SensorHelper.trackDialogShow(StringDecoder.decode("r8nEqOXzncnaj9W018bq0e35"))
    }

}

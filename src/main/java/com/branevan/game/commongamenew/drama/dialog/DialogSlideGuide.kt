/*
 * Runs a ValueAnimator from 0 to minus 100dp over one second, repeating forever, and applies each
 * value to the finger's translationY. With the default restart mode, the finger rises and then
 * snaps back. The animator is kept in mAnimFinger so the dismiss override can stop it.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.branevan.game.commongamenew.R
import com.branevan.game.utils.util.DisplayUtil

/** Feed guide: a finger sliding up shows that a swipe brings the next drama; a tap closes it. */
class DialogSlideGuide(val activity: Activity) : BaseDialog(activity, R.layout.dialog_slide_guide, false) {

    private var mAnimFinger: ValueAnimator? = null

    override fun initView() {
        setDimAmount(0.8f)
        val ivFinger = findViewById<ImageView>(R.id.iv_finger)
        // dp2px turns 100dp into pixels for this screen; the values then run from 0 down to that
        // negative pixel count.
        mAnimFinger = ValueAnimator.ofInt(0, -DisplayUtil.dp2px(context, 100)).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                ivFinger?.translationY = (it.animatedValue as Int).toFloat()
            }
            start()
        }
        // A tap anywhere on the root closes the guide.
        findViewById<View>(R.id.root)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The animator repeats infinitely, so it has to be cancelled here or it would keep updating
     * the view after the dialog closes.
     */
    override fun dismiss() {
        mAnimFinger?.cancel()
        super.dismiss()
    }
}

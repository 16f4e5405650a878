/*
 * Shows a retention dialog whose message carries DramaConfig.UNLOCK_INDEX_COUNT, with an
 * underlined leave option and a continue button that keeps pulsing in size. initView looks up the
 * four views, builds the HTML message, starts the pulse and keeps the returned AnimatorSet so
 * dismiss can cancel it. Continue and close only dismiss the dialog, while leave also calls
 * LeaveListener.leave.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class RetentionDialog(val activity: Activity, var listener: LeaveListener) :
    BaseDialog(activity, R.layout.layout_retention_dialog, false) {
    private var content: TextView? = null
    private var continueLookDrama: TextView? = null
    private var leave: TextView? = null
    private var close: ImageView? = null
    @SuppressLint("WrongViewCast")
    override fun initView() {
        // The !! makes initView throw if the layout lacks any of these ids, so click() can rely on
        // !! for these fields afterwards.
        content = findViewById<TextView>(R.id.tv_count)!!
        continueLookDrama = findViewById<TextView>(R.id.tv_continue)!!
        leave = findViewById<TextView>(R.id.tv_leave)!!
        close = findViewById<ImageView>(R.id.close)!!
        // String.format fills the decoded pattern with the count as text, and the result is then
        // parsed as HTML in legacy mode so that markup in the pattern styles the message.
        content?.text = HtmlCompat.fromHtml(
            String.format(
                StringDecoder.decode("oujqqdbRk+f5Vj9eXA5zVSgCCDNMUFk1PV9vBAFYbRM0UkgnHhwOTZ7G+Nat17a/4Ivq8pT91U8aGHYP29jV08j4WyceHA5TGwU1XkBHcRUBK1J3REFYTZ/k6di167SM5YvrxE1dHBwWHmc="),
                DramaConfig.UNLOCK_INDEX_COUNT.toString()
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Assigning flags sets the underline flag alone and replaces any other flags the paint
        // had.
        leave?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        // The started set is kept because its children repeat forever and only the cancel in
        // dismiss stops them.
        mAnimatorSet = continueLookDrama!!.breathAnim()
        click()
    }

    /**
     * Stays null until initView runs, so the safe call in dismiss does nothing before then.
     */
    private var mAnimatorSet: AnimatorSet? = null
    private fun click() {
        continueLookDrama!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View){
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        close!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View){
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } })
        // Only this path notifies the listener, and it does so after dismiss has been called.
        leave!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View){
                dismiss()
                listener.leave()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } })
    }

    // Endless pulsing scale animation on this view
    @SuppressLint("ObjectAnimatorBinding")
    fun View.breathAnim(): AnimatorSet {
        // Each animator moves the property named by its decoded string from 1 down to 0.8.
        val xAnimator = ObjectAnimator.ofFloat(this, StringDecoder.decode("NA0GLRQq"), 1f, 0.8f)
        val yAnimator = ObjectAnimator.ofFloat(this, StringDecoder.decode("NA0GLRQr"), 1f, 0.8f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(xAnimator, yAnimator)
        animatorSet.interpolator = LinearInterpolator()
        // A duration on the set is applied to each child, so one shrink or grow takes 800 ms and a
        // full pulse takes 1600 ms.
        animatorSet.duration = 800
        xAnimator.repeatMode = ValueAnimator.REVERSE
        yAnimator.repeatMode = ValueAnimator.REVERSE
        // Repeat settings go on the children, because AnimatorSet has no repeat count of its own;
        // REVERSE plus INFINITE gives 1 → 0.8 → 1 until cancel.
        xAnimator.repeatCount = ValueAnimator.INFINITE
        yAnimator.repeatCount = ValueAnimator.INFINITE
        animatorSet.start()
        return animatorSet
    }

    override fun dismiss() {
        super.dismiss()
        mAnimatorSet?.cancel()
    }

    interface LeaveListener {
        fun leave()
    }
}

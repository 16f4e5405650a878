/*
 * A ConstraintLayout that shrinks to 90% while pressed and returns to full size on release,
 * changing scale only while it is enabled and clickable.
 */
package com.branevan.game.commongamenew.drama.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class ScaleConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private var mPressedScale = .9f

    private fun onPressedChanged(pressed: Boolean) {
        val scale = if (pressed) mPressedScale else 1F
        // The same check guards release, so no rescale happens in either direction when the view
        // is disabled or not clickable.
        if (isEnabled && isClickable) {
            scaleX = scale
            scaleY = scale
        }
    }

    override fun setPressed(pressed: Boolean) {
        // Super runs first so the pressed state is stored before the scale changes.
        super.setPressed(pressed)
        onPressedChanged(pressed)
    }
}

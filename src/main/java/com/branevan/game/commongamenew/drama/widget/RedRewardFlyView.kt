/*
 * A FrameLayout that inflates layout_red_reward_fly and adds it as its only child from either
 * constructor, so it can be created in code or from XML.
 */
package com.branevan.game.commongamenew.drama.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.branevan.game.commongamenew.R

class RedRewardFlyView : FrameLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    private fun init() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_red_reward_fly, null)
        addView(view)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }
}

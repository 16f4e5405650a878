/*
 * A FrameLayout that inflates layout_redpacket_fly into itself from either constructor and keeps
 * its tv_money TextView, so callers can change the shown amount through setText.
 */
package com.branevan.game.commongamenew.drama.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.branevan.game.commongamenew.R

class RedpacketFlyView : FrameLayout {
    private lateinit var mTvMoney: TextView

    constructor(context: Context) : super(context) {
        init()
    }

    private fun init() {
        // With a null root, the layout's own root layout_* attributes are ignored, and addView
        // then applies FrameLayout defaults.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_redpacket_fly, null)
        addView(view)
        mTvMoney = view.findViewById(R.id.tv_money)
    }

    /**
     * Safe only after construction, since both constructors run init, which sets mTvMoney.
     */
    public fun setText(charSequence: CharSequence) {
        mTvMoney.text = charSequence
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }
}

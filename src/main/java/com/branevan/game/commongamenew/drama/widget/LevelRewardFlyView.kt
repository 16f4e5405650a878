/*
 * A FrameLayout that, in either constructor, inflates the level reward fly layout and adds the
 * result as a child, with no other state or behaviour.
 */
package com.branevan.game.commongamenew.drama.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.branevan.game.commongamenew.R

/**
 * 关卡奖励飞行的view，加载 layout_level_reward_fly 布局
 */
class LevelRewardFlyView : FrameLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        init()
    }

    private fun init() {
        // With a null root, the layout root's own width and height attributes are dropped, so
        // addView gives the child the FrameLayout's default params instead.
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_level_reward_fly, null)
        addView(inflate)
    }

}

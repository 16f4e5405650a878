/*
 * Extends NestedScrollView to call one optional listener each time stopNestedScroll runs, after
 * the superclass has handled it.
 */
package com.branevan.game.commongamenew.drama.widget

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

/**
 * 停止滚动时通知监听者的 scrollView
 */
class DramaNestedScrollView : NestedScrollView {

    interface OnScrollStateChangeListener {
        fun onScrollStop()
    }

    private var mScrollStateChangeListener: OnScrollStateChangeListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Only one listener is held; setting another replaces the previous one.
     */
    fun setScrollListener(scrollStateChangeListener: OnScrollStateChangeListener) {
        mScrollStateChangeListener = scrollStateChangeListener
    }

    override fun stopNestedScroll() {
        super.stopNestedScroll()
        mScrollStateChangeListener?.onScrollStop()
    }
}

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
 * a small working replacement with only the members the app calls. It hosts the content view and a
 * load-more footer that shows when the content is scrolled to its end and hides on finishLoadMore().
 */
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class SmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var mEnableRefresh = true
    private var mEnableLoadMore = false
    private var mFooter: View? = null

    /**
     * The flag is only stored; unlike the library, this stub never offers pull-to-refresh.
     */
    fun setEnableRefresh(enabled: Boolean): SmartRefreshLayout {
        mEnableRefresh = enabled
        return this
    }

    fun setEnableLoadMore(enabled: Boolean): SmartRefreshLayout {
        mEnableLoadMore = enabled
        if (!enabled) mFooter?.visibility = View.GONE
        return this
    }

    fun setRefreshFooter(footer: View): SmartRefreshLayout {
        mFooter?.let { removeView(it) }
        mFooter = footer
        footer.visibility = View.GONE
        addView(footer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        return this
    }

    fun finishLoadMore(): SmartRefreshLayout {
        mFooter?.visibility = View.GONE
        return this
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.dispatchTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP && mEnableLoadMore) {
            val content = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== mFooter }
            if (content != null && !content.canScrollVertically(1)) {
                mFooter?.visibility = View.VISIBLE
            }
        }
        return handled
    }
}

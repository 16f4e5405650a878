package com.branevan.game.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.branevan.game.commongamenew.R

/**
 * The page-failed view with a refresh button; inflated from a ViewStub whose layout has it as root.
 */
class CommonErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Null until setRefreshBtClickListener is called, so taps before that do nothing.
     */
    private var mRefreshListener: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The button is looked up once inflation is done. A layout without btn_refresh leaves the
        // view with no click handler, and no error is raised.
        findViewById<View>(R.id.btn_refresh)?.setOnClickListener { mRefreshListener?.invoke() }
    }

    fun setRefreshBtClickListener(listener: () -> Unit) {
        mRefreshListener = listener
    }

    /** The page is loading again, so the error view steps aside until the next failure. */
    fun onRefresh() {
        hide()
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}

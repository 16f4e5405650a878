/*
 * Shows level progress as two number labels over a gradient progress view. init inflates the
 * layout into this view and looks up the three children. setProgress then writes the current and
 * total numbers into the labels and passes their ratio to the progress view. init runs in every
 * constructor, so the lateinit views are set before any setProgress call.
 */
package com.branevan.game.commongamenew.drama.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.branevan.game.base.util.LogUtil
import com.branevan.game.commongamenew.R
import unnamed.StringDecoder

/**
 * 自定义升级进度条
 */
class LevelUpgradeProgressBar : ConstraintLayout {
    private lateinit var currentLevel: TextView
    private lateinit var totalLevel: TextView
    private lateinit var progressBar: GradientHorizontalProgressView
    private var current = 0
    private var total = 0
    private var mProgress = 0.0f

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // With attachToRoot true, the inflated views become children of this layout and the call
        // returns this layout, so the lookups below search its own children.
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.layout_custom_level_progress, this, true)
        currentLevel = inflate.findViewById(R.id.current_level)
        totalLevel = inflate.findViewById(R.id.total_level)
        progressBar = inflate.findViewById(R.id.progress)
    }

    fun setProgress(current: Int, total: Int) {
        this.current = current
        this.total = total
        // Float division does not throw on zero: a total of 0 gives Infinity for a positive
        // current and NaN for 0, while 3 of 4 gives 0.75.
        mProgress = current.toFloat() / total.toFloat()
        currentLevel.text = current.toString()
        totalLevel.text = total.toString()
        LogUtil.logE(StringDecoder.decode("r9H8pMvU"), (current * 1.0f / total).toString())
        // The ratio is recomputed here rather than read from mProgress, with the same result, for
        // example 0.75 for 3 and 4.
        progressBar.setProgress(current * 1.0f / total)
        invalidate()
    }

}

package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes

/**
 * Base of the app's dialogs: the layout is set and [initView] runs on the first show; a dialog
 * built with [unCancelable] can only be left through its own buttons.
 */
abstract class BaseDialog(
    activity: Activity,
    @LayoutRes private val layoutResId: Int,
    private val unCancelable: Boolean
) : Dialog(activity) {

    protected var mPositiveListener: Runnable? = null
    protected var mNegativeListener: Runnable? = null

    init {
        // Kept so isRunning can check the activity the dialog belongs to.
        setOwnerActivity(activity)
    }

    /** Still on screen and its activity is alive. */
    val isRunning: Boolean
        get() = isShowing && ownerActivity?.let { !it.isFinishing && !it.isDestroyed } ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, or Android throws on the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutResId)
        // A transparent window lets the layout's own shape show instead of the default frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back and outside taps close the dialog only when unCancelable is false.
        setCancelable(!unCancelable)
        // Views exist only after setContentView, so subclasses look them up here.
        initView()
    }

    abstract fun initView()

    fun setDialogListener(positiveListener: Runnable?) {
        mPositiveListener = positiveListener
    }

    fun setDialogListener(positiveListener: Runnable?, negativeListener: Runnable?) {
        mPositiveListener = positiveListener
        mNegativeListener = negativeListener
    }

    fun setDimAmount(amount: Float) {
        window?.setDimAmount(amount)
    }
}

/*
 * Converts a point count into a money figure, shows it with the number enlarged, and sends both
 * buttons through RewardViewModel. The dialog has a single exit, close(), which dismisses first
 * and then runs onDismiss before callback. BaseDialog needs an Activity, so findActivity unwraps
 * the given context to find one.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.helper.MathHelper
import com.branevan.game.commongamenew.drama.model.RewardViewModel

/**
 * Reward popup: "+money元" for the given points. "Receive again" plays an ad for a second reward,
 * "receive" takes this one; either way the dialog closes and reports whether an ad was played.
 */
class CommonRewardDialog(
    context: Context,
    val rewardPoint: Int,
    val onDismiss: ((Boolean) -> Unit)? = null,
    val callback: (() -> Unit)? = null
) : BaseDialog(findActivity(context), R.layout.dialog_common_reward, false) {

    private val mRewardViewModel = RewardViewModel()

    override fun initView() {
        setDimAmount(0.9f)
        // BaseDialog's init sets the owner activity, so this is non-null once the dialog is built.
        val activity = ownerActivity!!
        // Divides the points by UserConfig.exchangeRate and has MathHelper format the result to
        // two decimals.
        val money = MathHelper.numberFormat(rewardPoint.toDouble() / UserConfig.exchangeRate, 2)
        val span = SpannableString("+" + money + "元")
        // The span ends one character before the end, so only the trailing 元 stays at normal size.
        // For "+1.50元" (length 6), the span covers indexes 0 to 5, which is "+1.50".
        span.setSpan(RelativeSizeSpan(1.8f), 0, span.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_money)?.text = span

        val btnAgain: View? = findViewById(R.id.btn_receive_again)
        // The button is hidden but still gets its listener; a gone view cannot be clicked.
        if (mRewardViewModel.notShowReceiveAgain(context)) {
            btnAgain?.visibility = View.GONE
        }
        btnAgain?.setOnClickListener {
            // Only a successful ad closes the dialog, reporting true; a failed ad leaves it open
            // so the user can choose again.
            mRewardViewModel.playReceiveAgainAd(activity, UserConfig.isNewUser) { success ->
                if (success) close(true)
            }
        }
        findViewById<View>(R.id.btn_receive)?.setOnClickListener {
            // The lambda ignores the ad's outcome, so the dialog always closes here with false.
            mRewardViewModel.playReceiveThisAd(activity, UserConfig.isNewUser) {
                close(false)
            }
        }
    }

    private fun close(isAdPlay: Boolean) {
        // Dismisses before the callbacks run, so they find the dialog already gone and can open
        // the next one.
        dismiss()
        onDismiss?.invoke(isAdPlay)
        callback?.invoke()
    }

    companion object {
        /**
         * Walks down the ContextWrapper chain until it reaches an Activity. The context must wrap
         * one, because otherwise the final cast throws.
         */
        private fun findActivity(context: Context): Activity {
            var ctx = context
            while (ctx !is Activity && ctx is ContextWrapper) {
                ctx = ctx.baseContext
            }
            return ctx as Activity
        }
    }
}

/*
 * Starts a countdown when the dialog is first shown and writes the seconds left into the label.
 * The overridden dismiss() cancels the countdown, so each exit (open, close or finish) stops the
 * timer before btnCallback runs. Because the dialog is built uncancelable, back and outside taps
 * do not close it; only these three paths do.
 */
package com.branevan.game.commongamenew.drama.dialog

import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.branevan.game.commongamenew.R
import unnamed.CountDownHelper
import unnamed.StringDecoder

/**
 * Red packet that opens itself when its countdown ends: open (or the end of the countdown) reports
 * true, close reports false; both dismiss first.
 */
class CountdownRedPacketDialog(
    val activity: FragmentActivity,
    private val btnCallback: (confirm: Boolean) -> Unit
) : BaseDialog(activity, R.layout.dialog_countdown_red_packet, true) {

    private val mCountDownHelper = CountDownHelper()

    override fun initView() {
        setDimAmount(0.8f)
        val tvCountDown = findViewById<TextView>(R.id.tv_count_down)
        findViewById<View>(R.id.btn_open)?.setOnClickListener {
            dismiss()
            btnCallback(true)
        }
        findViewById<View>(R.id.btn_close)?.setOnClickListener {
            dismiss()
            btnCallback(false)
        }
        // Each tick shows only the second field. onFinish acts exactly like the open button.
        mCountDownHelper.start(5200L, object : CountDownHelper.Listener {
            override fun onProcess(day: Int, hour: Int, minute: Int, second: Int) {
                tvCountDown?.text = second.toString() + StringDecoder.decode("")
            }

            override fun onFinish() {
                dismiss()
                btnCallback(true)
            }
        })
    }

    /**
     * Cancelling here covers every dismissal, including ones from outside callers, so no tick or
     * finish fires on a closed dialog.
     */
    override fun dismiss() {
        mCountDownHelper.cancel()
        super.dismiss()
    }
}

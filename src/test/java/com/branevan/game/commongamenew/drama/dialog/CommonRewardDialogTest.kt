/*
 * Shows CommonRewardDialog over a plain activity and checks the amount text and what happens on
 * Receive. The amount is converted by UserConfig.exchangeRate: at a rate of 10000, 12500 becomes
 * 1.25. After the click, the test polls the looper until the dialog closes, then checks both
 * listeners.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.UserConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonRewardDialogTest {

    @Test
    fun rewardDialog_showsTheAmount_andRunsItsListenersOnReceive() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The rate is set before the dialog is built, because the amount text depends on it.
        UserConfig.exchangeRate = 10000
        var dismissedWithAd: Boolean? = null
        var called = false
        // onDismiss receives a Boolean, which is stored; callback records only that it ran.
        val dialog = CommonRewardDialog(activity, 12500, onDismiss = { dismissedWithAd = it }, callback = { called = true })
        dialog.show()

        // 12500 / 10000 = 1.25, shown with a leading plus sign and 元.
        assertEquals("+1.25元", dialog.findViewById<TextView>(R.id.tv_money).text.toString())

        // "Receive" plays the interstitial of the ad stand-in, then closes the dialog
        dialog.findViewById<View>(R.id.btn_receive).performClick()
        val end = System.currentTimeMillis() + 5000
        // Waits up to 5 seconds, in 20 ms steps, for the ad to finish and the dialog to close.
        while (dialog.isShowing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertFalse(dialog.isShowing)
        // Closing through Receive passes false to onDismiss.
        assertEquals(false, dismissedWithAd)
        assertTrue(called)
    }
}

/*
 * Exercises the withdraw flow of WithdrawHelper on a plain Activity. startWithdraw builds the
 * helper with a callback that sets completed, calls onWithdrawClick and returns the WithdrawDialog
 * it shows. With one 3000-point tier and an exchange rate of 10000, the balance in moneyRemain
 * picks the path. With 5000 the success dialog opens and Receive lowers the balance to 2000; with
 * 1000 the balance dialog shows the 0.20 shortfall and the balance stays. The last test passes a
 * reply with null data to WithdrawDataCallback and expects the list unchanged.
 */
package com.branevan.game.commongamenew.drama.helper

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.branevan.game.commongamenew.BackendRule
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.dialog.WithDrawBalanceDialog
import com.branevan.game.commongamenew.drama.dialog.WithdrawDialog
import com.branevan.game.commongamenew.drama.dialog.WithdrawSuccessDialog
import com.branevan.game.commongamenew.drama.fragment.WithdrawDataCallback
import com.google.gson.Gson
import org.json.JSONObject
import unnamed.StringDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WithdrawFlowTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * JUnit makes a new instance for every test, so this starts false in each one.
     */
    private var completed = false

    @Before
    fun setUp() {
        // The expected amounts below are points divided by this rate: 3000 points give 0.30, and
        // 2000 points give 0.20.
        UserConfig.exchangeRate = 10000
        UserConfig.isWechatBind = true
        UserConfig.withdrawList = mutableListOf(
            Gson().fromJson(
                """{"id":7,"type":1,"state":0,"point":3000,"amount":"0.3","cashOutPoint":3000}""",
                WithdrawItem::class.java
            )
        )
        // FastClickHelper ignores a click within 500 ms of the previous one
        Thread.sleep(600)
    }

    private fun startWithdraw(): WithdrawDialog {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        WithdrawHelper(activity, object : WithdrawHelper.WithdrawHelperCallback {
            override fun onComplete() {
                completed = true
            }
        }).onWithdrawClick()
        // Runs the posted work so the withdraw dialog is showing before it is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as WithdrawDialog
    }

    @Test
    fun withdraw_throughBothDialogs_lowersTheBalanceOnReceive() {
        UserConfig.moneyRemain = 5000
        val withdrawDialog = startWithdraw()

        // the first open tier is preselected
        withdrawDialog.findViewById<View>(R.id.btn_withdraw).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val successDialog = ShadowDialog.getLatestDialog() as WithdrawSuccessDialog
        // 3000 points / 10000 = 0.30, shown with two decimals.
        assertTrue(successDialog.findViewById<TextView>(R.id.tv_money).text.endsWith("0.30"))

        // Receive is what the helper's positive listener answers. The dialog shows it once the
        // server confirms; that reply is read under hidden keys, so the button is pressed here.
        successDialog.findViewById<View>(R.id.btn_receive).performClick()

        // 5000 − 3000 = 2000 after the tier's cashOutPoint is taken; completion also closes both
        // dialogs.
        assertEquals(2000, UserConfig.moneyRemain)
        assertTrue(completed)
        assertFalse(successDialog.isShowing)
        assertFalse(withdrawDialog.isShowing)
    }

    @Test
    fun withdraw_tierAboveTheBalance_showsTheShortfallAndKeepsTheBalance() {
        UserConfig.moneyRemain = 1000
        val withdrawDialog = startWithdraw()

        withdrawDialog.findViewById<View>(R.id.btn_withdraw).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val balanceDialog = ShadowDialog.getLatestDialog() as WithDrawBalanceDialog
        // The tier needs 3000 points and 1000 are held: 2000 short, / 10000 = 0.20.
        assertEquals("0.20元", balanceDialog.findViewById<TextView>(R.id.tv_withdraw_remain).text.toString())
        assertEquals(1000, UserConfig.moneyRemain)
        assertFalse(completed)
    }

    @Test
    fun withdrawListReplyWithNullData_keepsTheList() {
        // the reply as the callback reads it, under the keys the given code names
        val reply = JSONObject().put(StringDecoder.decode("JAEDJA=="), 200).put(StringDecoder.decode("JQEDOA=="), JSONObject.NULL)

        WithdrawDataCallback().callback(reply)

        // The tier with id 7 from setUp is expected to survive the null data.
        assertEquals(listOf(7L), UserConfig.withdrawList.map { it.id })
    }
}

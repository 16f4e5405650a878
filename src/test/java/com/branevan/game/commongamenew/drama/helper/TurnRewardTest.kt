package com.branevan.game.commongamenew.drama.helper

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.branevan.game.commongamenew.BackendRule
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.TurnRewardPreData
import com.branevan.game.commongamenew.drama.dialog.TurnRewardDialog
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TurnRewardTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        UserConfig.exchangeRate = 10000
    }

    @Test
    fun turnRewardDialog_videoButton_paysWithTheAdStandInsEcpm() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The callbacks are empty because only the dialog and the outgoing request are checked.
        val turnHelper = TurnHelper(activity, View(activity), object : TurnHelper.TurnCallback {
            override fun updateLotteryData() {}
            override fun onTurnAutoReward(reward: Int) {}
            override fun onTurnReceive() {}
            override fun addRewardPoint(point: Int) {}
            override fun updateProgress(progress: Float) {}
        })
        val preData = Gson().fromJson(
            """{"rewardPoint":1000,"incentiveRewardPoint":3000,"advanceReceiveId":9}""",
            TurnRewardPreData.Data::class.java
        )
        // onTurnClick opens the dialog from the server's pre-data reply, which is read under
        // hidden keys; the dialog is opened here from the same data.
        TurnHelper::class.java.getDeclaredMethod("showTurnRewardDialog", TurnRewardPreData.Data::class.java)
            .apply { isAccessible = true }
            .invoke(turnHelper, preData)
        val dialog = ShadowDialog.getLatestDialog() as TurnRewardDialog
        // With exchangeRate 10000, rewardPoint 1000 shows as 1000 / 10000 = "+0.10元".
        assertEquals("+0.10元", dialog.findViewById<TextView>(R.id.tv_money).text.toString())

        // FastClickHelper ignores a click within 500 ms of the previous one
        Thread.sleep(600)
        dialog.findViewById<View>(R.id.btn_video).performClick()
        // the reward request: receive id, type 2 and the eCPM all go under the one hidden key, so the eCPM is what stays
        val rewardRequest = JSONObject().put("", JSONObject().put("", 100)).toString()
        val end = System.currentTimeMillis() + 5000
        // Keeps idling for up to 5 s until the dialog has closed and the last request body is the
        // reward request.
        while ((dialog.isShowing || backend.server.lastRequestBody != rewardRequest) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // the rewarded ad played, the dialog closed and the reward request carries the ad's eCPM
        assertFalse(dialog.isShowing)
        assertEquals(rewardRequest, backend.server.lastRequestBody)
    }
}

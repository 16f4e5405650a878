/*
 * Checks two new-user flows: the red-envelope dialog shown on entering a drama's detail, and the
 * recommend countdown on the main screen. setUp marks the user as due a new-user red envelope not
 * yet received and sets a default-built red-envelope config. tearDown sets that config back to
 * null. anyDrama() takes the first drama the SDK returns for its catalogue ids and wraps it for
 * the detail intent. Dialogs are found through ShadowDialog, which records the dialogs Robolectric
 * shows.
 */
package com.branevan.game.commongamenew.drama.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.branevan.game.commongamenew.BackendRule
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.activity.MainActivity
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.DramaBean
import com.branevan.game.commongamenew.drama.data.HomeDataBean
import com.branevan.game.commongamenew.drama.data.HomeTabModel
import com.branevan.game.commongamenew.drama.dialog.NewUserDialog
import com.branevan.game.commongamenew.drama.dialog.NewUserRedDialog
import com.branevan.game.commongamenew.drama.dialog.WithdrawDialog
import com.branevan.game.commongamenew.drama.model.HomeViewModel
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class NewUserRedJobTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        UserConfig.needNewUserRed = true
        UserConfig.isReceiveNewUserReward = false
        // the home data that carries the red-envelope config is read under hidden keys
        UserConfig.newRedEnvelopeConfig = HomeDataBean.NewRedData()
    }

    @After
    fun tearDown() {
        UserConfig.newRedEnvelopeConfig = null
    }

    /**
     * Polls for up to 5 seconds and returns silently on timeout, so the next assertion fails if
     * the condition never held.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun anyDrama(): DramaBean {
        var found: DJXDrama? = null
        DJXSdk.service()!!.requestDrama(DJXSdk.catalogueIds(), object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(dramas: List<DJXDrama>?, extra: Map<String, Any>?) {
                // Only the first drama is kept; a null or empty answer leaves found null until the
                // wait times out.
                found = dramas?.firstOrNull()
            }

            override fun onError(code: Int, msg: String?) {}
        })
        waitFor { found != null }
        // Throws if the SDK never answered with a drama.
        return DramaBean.obtain(found!!)
    }

    @Test
    fun newUserRed_onEntry_receivePlaysTheAdThenOpensTheWithdrawal() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DramaDetailActivity::class.java)
            .putExtra(StringDecoder.decode("IxwGLBA="), anyDrama())
        // setup() runs create, start and resume, and the red dialog is expected to be shown by
        // then.
        Robolectric.buildActivity(DramaDetailActivity::class.java, intent).setup()
        // the detail's slide guide may open over it once the episode plays
        val red = ShadowDialog.getShownDialogs().filterIsInstance<NewUserRedDialog>().single()
        // single() above fails if the red dialog was shown more than once.
        assertTrue(red.isShowing)

        // Receive plays an ad before the withdrawal dialog opens, so the test polls for the latest
        // dialog to become a WithdrawDialog.
        red.findViewById<View>(R.id.btn_receive).performClick()
        waitFor { ShadowDialog.getLatestDialog() is WithdrawDialog }

        // The red dialog is closed, the withdraw dialog is left showing, and the received flag is
        // now set.
        assertTrue(!red.isShowing && ShadowDialog.getLatestDialog().isShowing)
        assertTrue(UserConfig.isReceiveNewUserReward)
    }

    @Test
    fun newUserRecommend_onTheTheater_countsDownThenOpensTheDetail() {
        // the recommend list is home data, read under hidden keys
        DramaConfig.NEW_USER_RECOMMEND = mutableListOf(anyDrama())
        // A new user on the default tab model makes MainActivity show NewUserDialog as soon as it
        // is set up.
        UserConfig.isNewUser = true
        HomeViewModel.homeTabModel = HomeTabModel.DEFAULT
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertTrue(ShadowDialog.getLatestDialog() is NewUserDialog)

            // Six seconds of virtual time must cover the countdown, after which the dialog is
            // closed and the detail screen is started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertEquals(DramaDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        } finally {
            DramaConfig.NEW_USER_RECOMMEND = ArrayList()
        }
    }
}


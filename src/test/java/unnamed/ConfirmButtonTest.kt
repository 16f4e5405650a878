/*
 * Checks that ConfirmButton.create takes its title from the anti-addiction module's strings: types
 * 0 and 1 both give the plain confirm text, and type 2 gives the confirm-and-exit text.
 */
package unnamed

import com.yao.guang.antiaddictionsdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfirmButtonTest {

    @Test
    fun titleComesFromTheAntiAddictionStringsOfItsType() {
        val resources = RuntimeEnvironment.getApplication().resources
        // The expected texts are read from resources, so the check does not depend on their
        // wording.
        val confirm = resources.getString(R.string.module_anti_addiction_common_btn_confirm)
        val confirmAndExit = resources.getString(R.string.module_anti_addiction_common_btn_confirm_and_exit)

        assertEquals(confirm, ConfirmButton.create(0).buttonTitle)
        assertEquals(confirm, ConfirmButton.create(1).buttonTitle)
        assertEquals(confirmAndExit, ConfirmButton.create(2).buttonTitle)
    }
}

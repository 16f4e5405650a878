/*
 * Checks that ApiClient.request, pointed at a local BackendServer through RequestNetData.baseUrl,
 * calls onSuccess with the reply parsed into ResponseData with code 0. The server takes a free
 * port when the test object is made and is stopped after each test.
 */
package unnamed

import android.os.Looper
import com.branevan.game.data.net.RequestNetData
import com.branevan.stub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server = BackendServer().start(0)

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun request_reachesTheBackendAndParsesItsReply() {
        RequestNetData.baseUrl = server.url
        var result: ResponseData? = null
        var failure: String? = null

        ApiClient.getInstance(RuntimeEnvironment.getApplication()).request(object : ResultListener<ResponseData> {
            override fun onSuccess(data: ResponseData) {
                result = data
            }

            override fun onFail(message: String?) {
                // A null message is turned into a non-null one so the wait loop still sees that
                // onFail ran.
                failure = message ?: ""
            }
        })
        val end = System.currentTimeMillis() + 10_000
        // The loop waits up to ten seconds, idling the main looper so listener calls posted there
        // can run.
        while (result == null && failure == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(null, failure)
        assertNotNull(result)
        assertEquals(0, result!!.code)
    }
}

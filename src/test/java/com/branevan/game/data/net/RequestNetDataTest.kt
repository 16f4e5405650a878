/*
 * Checks RequestNetData.postRequest against a local BackendServer. With a server listening, the
 * callback gets KEY_CODE 200 and the posted JSON reaches the server unchanged. KEY_DATA then holds
 * the reply body as a string whose parsed code is 0. With nothing listening, the callback gets
 * CODE_FAIL and an empty data string. In both cases it must run on the main looper, and post waits
 * for it up to ten seconds.
 */
package com.branevan.game.data.net

import android.os.Looper
import com.branevan.game.data.callback.DataCallback
import com.branevan.stub.BackendServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class RequestNetDataTest {
    /**
     * This field is kept so tearDown can stop the server; the second test starts none, so it stays
     * null there.
     */
    private var server: BackendServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    @Test
    fun postRequest_postsTheJsonAndAnswersOnTheMainThread() {
        // Port 0 makes the server take any free port, and url then carries the real one.
        val backend = BackendServer().start(0)
        server = backend
        RequestNetData.baseUrl = backend.url
        val request = JSONObject().put("page", 1)

        val reply = post(request)

        assertTrue(reply.onMainThread)
        assertEquals(200, reply.json.optInt(RequestNetData.KEY_CODE))
        assertEquals(request.toString(), backend.lastRequestBody)
        // KEY_DATA holds the raw reply body as a string, so it is parsed again to reach the
        // server's envelope code.
        assertEquals(0, JSONObject(reply.json.optString(RequestNetData.KEY_DATA)).optInt("code", -1))
    }

    @Test
    fun postRequest_whenNothingListens_answersFailureOnTheMainThread() {
        // Binding port 0 and closing the socket at once gives a port that was just free, so the
        // request finds no listener.
        val freePort = ServerSocket(0).use { it.localPort }
        RequestNetData.baseUrl = "http://127.0.0.1:$freePort/"

        val reply = post(JSONObject())

        assertTrue(reply.onMainThread)
        assertEquals(RequestNetData.CODE_FAIL, reply.json.optInt(RequestNetData.KEY_CODE))
        assertEquals("", reply.json.optString(RequestNetData.KEY_DATA))
    }

    private class Reply(val json: JSONObject, val onMainThread: Boolean)

    private fun post(json: JSONObject): Reply {
        var reply: Reply? = null
        RequestNetData.postRequest(json, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                reply = Reply(jsonObject, Looper.myLooper() == Looper.getMainLooper())
            }
        })
        /**
         * The main looper runs posted work only when idled. The loop therefore alternates a short
         * sleep, which lets the request thread finish, with idle. If the reply is still null after
         * ten seconds, the assert below fails.
         */
        val end = System.currentTimeMillis() + 10_000
        while (reply == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(reply)
        return reply!!
    }
}

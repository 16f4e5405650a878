package com.branevan.game.data.net

import android.os.Handler
import android.os.Looper
import com.branevan.game.data.callback.DataCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Posts the app's requests as JSON to the backend at [baseUrl] and hands the reply to the
 * [DataCallback] on the main thread as `{"code": <HTTP status>, "data": <body>}`; when no reply
 * comes (no connection, timeout) the code is [CODE_FAIL] and `message` says why.
 */
object RequestNetData {
    const val KEY_CODE = "code"
    const val KEY_DATA = "data"
    const val KEY_MESSAGE = "message"
    /**
     * CODE_FAIL is below every HTTP status, so it never collides with the code of a real reply.
     */
    const val CODE_FAIL = -1

    /** The backend of the app: the system property `game.backend.url`, else the stand-in backend on this machine. */
    @JvmStatic
    var baseUrl: String = System.getProperty("game.backend.url") ?: "http://127.0.0.1:18080/"

    private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()
    /**
     * One client serves all calls, so OkHttp's connection pool and threads are shared.
     */
    private val client = OkHttpClient()

    @JvmStatic
    fun postRequest(json: JSONObject, callback: DataCallback) {
        val request = Request.Builder()
            .url(baseUrl)
            .post(json.toString().toRequestBody(JSON_TYPE))
            .build()
        // enqueue runs the call on OkHttp's threads. Both outcomes post back to the main looper.
        client.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                val body = try {
                    // use closes the response even when reading fails. A missing body counts as
                    // empty text.
                    response.use { it.body?.string() ?: "" }
                } catch (e: IOException) {
                    // A body cut off mid-read is reported the same way as a failed connection.
                    onFailure(call, e)
                    return
                }
                val reply = JSONObject()
                // Every HTTP status lands here, 4xx and 5xx included. Callers judge the code.
                reply.put(KEY_CODE, response.code)
                // The body is stored as text, not parsed. Callers parse data themselves.
                reply.put(KEY_DATA, body)
                Handler(Looper.getMainLooper()).post { callback.callback(reply) }
            }

            override fun onFailure(call: Call, e: IOException) {
                val reply = JSONObject()
                reply.put(KEY_CODE, CODE_FAIL)
                reply.put(KEY_DATA, "")
                // Some IOExceptions have no message, so the exception's own text is used instead.
                reply.put(KEY_MESSAGE, e.message ?: e.toString())
                Handler(Looper.getMainLooper()).post { callback.callback(reply) }
            }
        })
    }

    @JvmStatic
    fun postBindWeChat(unionid: String, name: String, openid: String, gender: String, iconurl: String, callback: DataCallback) {
        val json = JSONObject()
        json.put("unionid", unionid)
        json.put("name", name)
        json.put("openid", openid)
        json.put("gender", gender)
        json.put("iconurl", iconurl)
        // Every request posts to the same baseUrl. Only the fields differ.
        postRequest(json, callback)
    }

    @JvmStatic
    fun postUploadFirstEcpm(type: Int, ecpm: Int, callback: DataCallback) {
        val json = JSONObject()
        json.put("type", type)
        json.put("ecpm", ecpm)
        postRequest(json, callback)
    }
}

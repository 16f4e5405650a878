/*
 * Stand-in for the app's backend, which is not served: a plain HTTP server on this machine's
 * loopback. It answers every request (any path, any method) with the success envelope the app's
 * replies have, `{"code":0,"message":"","data":{...}}`, so the app's request code runs. It cannot
 * tell the app's requests apart (their paths and keys are hidden strings) and does no business, so
 * every reply carries the home data in its `data`, built from the drama SDK replacement's
 * catalogue: its categories as `videoConfig.videoTypeConfigList` (name and source name each the
 * category) and its ids as `videoConfig.videoRecommendIdList`. Other home-data fields are left out.
 * `RequestNetData.baseUrl` (system property `game.backend.url`) defaults to its [DEFAULT_PORT].
 */
package com.branevan.stub

import com.bytedance.sdk.djx.DJXSdk
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class BackendServer {
    private var server: HttpServer? = null

    /** The body of the last request it answered, "" before any. */
    @Volatile
    var lastRequestBody: String = ""
        private set

    /** The port it listens on, once started. */
    val port: Int
        get() = server?.address?.port ?: -1

    /** Its address, e.g. `http://127.0.0.1:18080/`. */
    val url: String
        get() = "http://127.0.0.1:$port/"

    /** Starts listening on [port] of the loopback address (0 = any free port); returns this. */
    fun start(port: Int = DEFAULT_PORT): BackendServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange ->
            lastRequestBody = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val reply = reply().toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun reply(): String {
        val types = DJXSdk.catalogueCategories().map { mapOf("name" to it, "sourceNameList" to listOf(it)) }
        val videoConfig = mapOf("videoTypeConfigList" to types, "videoRecommendIdList" to DJXSdk.catalogueIds())
        return Gson().toJson(mapOf("code" to 0, "message" to "", "data" to mapOf("videoConfig" to videoConfig)))
    }

    companion object {
        const val DEFAULT_PORT = 18080
    }
}

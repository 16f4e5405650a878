package com.branevan.game.commongamenew

import com.branevan.game.data.net.RequestNetData
import com.branevan.stub.BackendServer
import org.junit.rules.ExternalResource

/** Starts a [BackendServer] on a free port before each test, points [RequestNetData.baseUrl] at it and stops it after. */
class BackendRule : ExternalResource() {
    val server = BackendServer()

    override fun before() {
        // Port 0 lets the system pick a free port, so runs do not clash.
        server.start(0)
        RequestNetData.baseUrl = server.url
    }

    override fun after() {
        server.stop()
    }
}

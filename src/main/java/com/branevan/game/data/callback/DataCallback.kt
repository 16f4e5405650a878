package com.branevan.game.data.callback

import org.json.JSONObject

/** The reply of a request: [RequestNetData][com.branevan.game.data.net.RequestNetData] calls it on the main thread. */
interface DataCallback {
    /**
     * This is also called on failure, so check the code in jsonObject before reading data.
     */
    fun callback(jsonObject: JSONObject)
}

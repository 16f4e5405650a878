/*
 * Implements DataCallback with a callback that ignores the JSONObject it receives.
 */
package com.branevan.game.commongamenew.drama.activity

import com.branevan.game.data.callback.DataCallback

import org.json.JSONObject

class SaveDramaRecordCallback : DataCallback {
    override fun callback(jsonObject: JSONObject) {

    }

}

/*
 * Reads a server reply and, when it succeeded, parses its data string with Gson into
 * WithdrawListData and replaces the shared UserConfig.withdrawList with its levelCashOutList.
 */
package com.branevan.game.commongamenew.drama.activity

import com.google.gson.Gson
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.WithdrawListData
import com.branevan.game.data.callback.DataCallback

import org.json.JSONObject

import unnamed.StringDecoder

class WithdrawDataCallback : DataCallback {

    override fun callback(jsonObject: JSONObject) {
        val code = jsonObject.optInt(StringDecoder.decode("JAEDJA=="))
        // Any 2xx code counts as success; a missing code reads as 0 and fails.
        val success = code in 200..299
        val data = jsonObject.optString(StringDecoder.decode("JQEDOA=="), "")
        // A failed or blank reply returns early and leaves the current list untouched.
        if (!success || data.isBlank()) {
            return
        }
        val gson = Gson()
        val bean = gson.fromJson(data, WithdrawListData::class.java)
        val list = bean.data?.levelCashOutList
        // A null or empty parsed list also keeps the old entries, so clearing happens only when
        // replacements exist.
        if (!list.isNullOrEmpty()) {
            UserConfig.withdrawList.clear()
            UserConfig.withdrawList.addAll(list)
        }
    }

}

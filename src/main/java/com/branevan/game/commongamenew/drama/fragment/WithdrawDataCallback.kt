/*
 * Response handler that refreshes the shared withdraw options. On a success code with a non-blank
 * data string, it parses WithdrawListData with Gson and replaces the contents of
 * UserConfig.withdrawList with levelCashOutList.
 */
package com.branevan.game.commongamenew.drama.fragment

import com.google.gson.Gson
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.WithdrawListData
import com.branevan.game.data.callback.DataCallback

import org.json.JSONObject

import unnamed.StringDecoder

class WithdrawDataCallback : DataCallback {
    override fun callback(jsonObject: JSONObject) {
        val code = jsonObject.optInt(StringDecoder.decode("JAEDJA=="))
        // Codes outside 200..299 are ignored, including a missing code, which optInt reads as 0.
        val isSuccess = code in 200..299
        val data = jsonObject.optString(StringDecoder.decode("JQEDOA=="), "")
        if (isSuccess) {
            if (data.isNotBlank()) {
                val json = Gson().fromJson(data, WithdrawListData::class.java)
                json?.data?.let {
                    // A null or empty levelCashOutList leaves UserConfig.withdrawList as it was,
                    // so the old options are cleared only when new ones are present.
                    if (!it.levelCashOutList.isNullOrEmpty()) {
                        UserConfig.withdrawList.clear()
                        UserConfig.withdrawList.addAll(it.levelCashOutList)
                    }
                }
            }
        }
    }
}

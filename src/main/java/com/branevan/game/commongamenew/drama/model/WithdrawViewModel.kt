/*
 * Posts a one-field JSON body through RequestNetData and gives the reply to a new
 * WithdrawDataCallback on the main thread; this method neither returns nor stores anything itself.
 */
package com.branevan.game.commongamenew.drama.model

import androidx.lifecycle.ViewModel
import com.branevan.game.commongamenew.drama.fragment.WithdrawDataCallback
import com.branevan.game.data.net.RequestNetData
import org.json.JSONObject
import unnamed.StringDecoder

/**
 * Withdraw tiers: reloads them from the server into UserConfig.withdrawList.
 */
class WithdrawViewModel : ViewModel() {

    fun getWithdrawData() {
        val parameter = JSONObject()
        parameter.put(StringDecoder.decode(""), StringDecoder.decode(""))
        RequestNetData.postRequest(parameter, WithdrawDataCallback())
    }
}

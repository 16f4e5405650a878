/*
 * The draw button posts a request through RequestNetData. When the answer arrives, the dialog
 * parses the prize, dismisses and hands the data to the listener. bDrawing blocks a second request
 * while one is outstanding. Close uses mNegativeListener from BaseDialog, and the prize listener
 * must be set with setLotteryListener.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.view.View
import com.google.gson.Gson
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.data.LotteryRewardDataBean
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import org.json.JSONObject
import unnamed.StringDecoder

/**
 * Lucky draw: the draw button asks the server for the prize, then the dialog closes and hands the
 * prize to the listener. Close runs the negative listener.
 */
class LotteryDialog(val activity: Activity, val source: String?) :
    BaseDialog(activity, R.layout.dialog_lottery, false) {

    private var mLotteryListener: LotteryListener? = null
    /**
     * Set before posting and cleared only in the callback, so taps in between return early.
     */
    private var bDrawing = false

    fun setLotteryListener(lotteryListener: LotteryListener) {
        mLotteryListener = lotteryListener
    }

    private fun lottery() {
        if (bDrawing) return
        bDrawing = true
        val requestBody = JSONObject()
        requestBody.put(StringDecoder.decode(""), StringDecoder.decode(""))
        RequestNetData.postRequest(requestBody, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                bDrawing = false
                val code = jsonObject.optInt(StringDecoder.decode(""))
                val response = jsonObject.optString(StringDecoder.decode(""), "")
                var data: LotteryRewardDataBean.Data? = null
                // Only a 2xx code with a non-blank body is parsed. A 500 code or a blank body
                // leaves data null.
                if (code in 200..299 && response.isNotBlank()) {
                    data = Gson().fromJson(response, LotteryRewardDataBean::class.java)?.data
                }
                // The dialog closes whatever the result, then the listener gets the data, which
                // may be null.
                dismiss()
                mLotteryListener?.onLottery(data)
            }
        })
    }

    override fun initView() {
        setDimAmount(0.8f)
        findViewById<View>(R.id.btn_lottery)?.setOnClickListener {
            lottery()
            // The event is tracked on every tap, even when lottery() returns early because a draw
            // is already running.
            SensorHelper.trackLottery(StringDecoder.decode(""), source)
        }
        findViewById<View>(R.id.btn_close)?.setOnClickListener {
            dismiss()
            mNegativeListener?.run()
        }
    }

    /**
     * data is null when the server answer gave no usable prize.
     */
    interface LotteryListener {
        fun onLottery(data: LotteryRewardDataBean.Data?)
    }
}

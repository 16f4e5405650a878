/*
 * Fetches the user's withdraw records and shows them in a dialog with their summed amount.
 * initView binds the list and total views, sets the fixed texts and records a show event, then
 * calls getAllRecord. getAllRecord posts a request through RequestNetData, and its callback parses
 * the response's data string with Gson into AllRecordBean. An empty list switches the dialog to
 * its empty-state image and text; otherwise the amounts are summed into the total view and the
 * list goes to ReflectionRecordAdapter.
 */
package com.branevan.game.commongamenew.drama.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.adapter.ReflectionRecordAdapter
import com.branevan.game.commongamenew.drama.data.AllRecordBean
import com.branevan.game.commongamenew.drama.helper.MathHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData

import org.json.JSONObject

import unnamed.StringDecoder

class WithDrawRecordsDialog(val activity: Activity) : BaseDialog(activity, R.layout.dialog_withdraw_reflection,false) {
    /**
     * recy and money are lateinit and are bound in initView before getAllRecord runs, so the
     * response callback can write to them.
     */
    private lateinit var recy: RecyclerView
    private lateinit var money: TextView
    private lateinit var imageView: ImageView
    private fun getAllRecord() {
        // Running sum of the record amounts; it starts at 0.0 so that an empty loop leaves a total
        // of zero.
        var total = 0.0
        val map = JSONObject()
        map.put(StringDecoder.decode("MhwL"), StringDecoder.decode("aB4LIAgeHwdVCzpSXQ89QmgPFyheERsAECUsRR0bP1oVCwQuAxY="))

        RequestNetData.postRequest(map,object : DataCallback{
            @SuppressLint("SetTextI18n")
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode("JAEDJA=="))
                // Only codes from 200 to 299 count as success; any other code, or a blank data
                // string, leaves every view unchanged.
                val isSuccess = code in 200..299
                val data = jsonObject.optString(StringDecoder.decode("JQEDOA=="), "")
                if (isSuccess) {
                    if (data.isNotBlank()) {
                        val json = Gson().fromJson<AllRecordBean>(data, AllRecordBean::class.java)
                        // A null bean, data or list falls back to an empty list, so each of these
                        // cases reaches the empty-state branch.
                        val list = json?.data?.list ?: mutableListOf()
                        if (list.isEmpty()){
                            // Empty state: hides the header, label and list and shows the empty
                            // image and its text.
                            findViewById<RelativeLayout>(R.id.relativeLayout)!!.visibility = View.INVISIBLE
                            findViewById<TextView>(R.id.textView2)!!.visibility = View.INVISIBLE
                            findViewById<RecyclerView>(R.id.dialog_withdraw_reflection_recy)!!.visibility = View.INVISIBLE
                            findViewById<ImageView>(R.id.with_draw_reflection_empty)!!.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.with_draw_reflection_no)!!.visibility = View.VISIBLE

                        }else{
                            val size = list.size
                            if (size > 0) {
                                for (i in 0 until size step 1) {
                                  total = list[i].amount.toDouble() + total
                                }
                            }

                            // The total is formatted by MathHelper.numberFormat with 2 as its
                            // second argument, and a fixed suffix is appended.
                            money.text = MathHelper.numberFormat(total, 2) + StringDecoder.decode("ouvk")
                            // This branch is only reached with a non-empty list, so json.data was
                            // non-null when the list was read.
                            recy.adapter = ReflectionRecordAdapter(json.data!!.list)
                            recy.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL,false)
                        }
                    }
                }
            }
        })
    }

    /**
     * Order matters here: recy and money must be assigned before getAllRecord starts the request
     * that fills them.
     */
    override fun initView() {
        recy = findViewById(R.id.dialog_withdraw_reflection_recy)!!
        money = findViewById(R.id.history_total_money)!!

        findViewById<TextView>(R.id.tv_title)?.text = StringDecoder.decode("oeH3pv/Ckt3Ij+Sk")
        findViewById<TextView>(R.id.history_tx)?.text = StringDecoder.decode("ouDhpP7AnPPDjNah1fTj")
        findViewById<TextView>(R.id.textView2)?.text = StringDecoder.decode("oeH3pv/Ckt3Ij+Sk")
        findViewById<TextView>(R.id.with_draw_reflection_no)?.text = StringDecoder.decode("ofTlp+bSnPzojdeB2tTj0/r7GQ==")

        SensorHelper.trackDialogShow(StringDecoder.decode("oeH3pv/Ckt3Ij+Sk18bq0e35"))

        getAllRecord()
        imageView = findViewById(R.id.btn_close)!!
        // Closing dismisses the dialog, then records a click event under the same dialog name used
        // for the show event.
        imageView.setOnClickListener {
            dismiss()
            SensorHelper.trackDialogClick(
                StringDecoder.decode("oeH3pv/Ckt3Ij+Sk18bq0e35"),StringDecoder.decode("ouvUqObf")
            )
        }
    }
}

package com.branevan.game.commongamenew.drama.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.google.gson.Gson
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.branevan.game.base.event.BaseEvent
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.activity.MainActivity
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.adapter.DramaRecordAdapter
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.data.DramaCollectDataBean
import com.branevan.game.commongamenew.drama.data.DramaRecordItem
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import com.branevan.game.utils.util.DisplayUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

class DramaCollectActivity : AppCompatActivity(R.layout.activity_drama_record) {

    private val appScope = CoroutineScope(Dispatchers.Main)

    val mDramaList: MutableList<DramaRecordItem> = arrayListOf()
    private lateinit var mEmptyrecord: View
    lateinit var mRcyRecord: RecyclerView
    private lateinit var mFeedAdContainer: QMUIFrameLayout
    lateinit var mAdapter: DramaRecordAdapter

    suspend fun getDramaByIdList(idList: List<Long>) = suspendCoroutine<List<DramaRecordItem>> {
        if (idList.isEmpty()){
            it.resume(arrayListOf())
        }else{
            DJXSdk.service()?.requestDrama(idList, DramaIdListCallback(it)) ?: it.resume(arrayListOf())
        }
    }
    private fun initData() {
        val params = JSONObject()
        params.put(StringDecoder.decode(""), StringDecoder.decode(""))
        RequestNetData.postRequest(params, object : DataCallback {
            override fun callback(response: JSONObject) {
                val code = response.optInt(StringDecoder.decode(""))
                val isSuccess = (code in 200..299)
                val data = response.optString(StringDecoder.decode(""), "")
                if (isSuccess && !data.isNullOrBlank()) {
                    val bean = Gson().fromJson(data, DramaCollectDataBean::class.java)
                    val collectList = bean?.data?.collectList ?: arrayListOf()
                    if (collectList.isEmpty()) {
                        DramaConfig.DRAMA_COLLECT.clear()
                        mDramaList.clear()
                        mAdapter.notifyDataSetChanged()
                        showEmptyView()
                    } else {
                        DramaConfig.DRAMA_COLLECT.clear()
                        DramaConfig.DRAMA_COLLECT.addAll(collectList)
                        mEmptyrecord.visibility = View.GONE
                        mRcyRecord.visibility = View.VISIBLE

                        var todayWatchTime = ""
                        val todayIdList = arrayListOf<Long>()

                        var yesterdayWatchTime = ""
                        val yesterdayIdList = arrayListOf<Long>()

                        var beforeWatchTime = ""
                        val beforeIdList = arrayListOf<Long>()

                        DramaConfig.DRAMA_COLLECT.forEach { record ->
                            when (record.date) {
                                StringDecoder.decode("") -> {
                                    if (todayWatchTime.isEmpty()){
                                        todayWatchTime = record.collectTime ?: StringDecoder.decode("")
                                    }
                                    todayIdList.add(record.id)
                                }
                                StringDecoder.decode("") -> {
                                    if (yesterdayWatchTime.isEmpty()){
                                        yesterdayWatchTime = record.collectTime ?: StringDecoder.decode("")
                                    }
                                    yesterdayIdList.add(record.id)
                                }
                                else -> {
                                    if (beforeWatchTime.isEmpty()){
                                        beforeWatchTime = record.collectTime ?: StringDecoder.decode("")
                                    }
                                    beforeIdList.add(record.id)
                                }
                            }
                        }

                        appScope.launch(Dispatchers.IO) {
                            // Built apart and handed to the adapter's list on the main thread
                            val dramaList = mutableListOf<DramaRecordItem>()
                            val todayList = getDramaByIdList(todayIdList)
                            if (todayList.isNotEmpty()) {
                                val title = DramaRecordItem(2).apply {
                                    watchTime = todayWatchTime
                                }
                                dramaList.add(title)
                                dramaList.addAll(todayList)
                            }

                            val yesterdayList = getDramaByIdList(yesterdayIdList)
                            if (yesterdayList.isNotEmpty()) {
                                val title = DramaRecordItem(2).apply {
                                    watchTime = yesterdayWatchTime
                                }
                                dramaList.add(title)
                                dramaList.addAll(yesterdayList)
                            }

                            val beforeList = getDramaByIdList(beforeIdList)
                            if (beforeList.isNotEmpty()) {
                                val title = DramaRecordItem(2).apply {
                                    watchTime = beforeWatchTime
                                }
                                dramaList.add(title)
                                dramaList.addAll(beforeList)
                            }

                            // Insert feed ad items into the list at regular intervals
                            var index = DramaConfig.COLLECT_FEED_AD_INTERACTION - 1
                            while (index in 1..<dramaList.size) {
                                val feed = DramaRecordItem(3)
                                dramaList.add(index, feed)
                                index += DramaConfig.COLLECT_FEED_AD_INTERACTION
                            }

                            mRcyRecord.post {
                                mDramaList.clear()
                                mDramaList.addAll(dramaList)
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        })
    }

    private fun initView() {
        SensorHelper.trackPageShow(StringDecoder.decode(""))
        findViewById<TextView>(R.id.tv_title).text = StringDecoder.decode("")
        mEmptyrecord = findViewById(R.id.empty_record)
        mRcyRecord = findViewById(R.id.rcy_record)
        mFeedAdContainer = findViewById(R.id.feed_ad_container)
        mFeedAdContainer.radius = DisplayUtil.dp2px(this, 10)
        mFeedAdContainer.shadowElevation = DisplayUtil.dp2px(this, 7)
        mFeedAdContainer.shadowColor = Color.parseColor(StringDecoder.decode(""))
        mFeedAdContainer.shadowAlpha = 0.55f
        mRcyRecord.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mRcyRecord.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = DisplayUtil.dp2px(this@DramaCollectActivity, 9)
            }
        })
        mAdapter = DramaRecordAdapter(mDramaList, 1, this)
        mRcyRecord.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as DramaRecordItem
            if (!item.isDrama()) return@setOnItemClickListener

            item.index = item.total

            val intent = Intent(this, DramaDetailActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), item)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            startActivity(intent)
            SensorHelper.trackPageClick(StringDecoder.decode(""), StringDecoder.decode(""))
        }

        findViewById<View>(R.id.btn_back).setOnClickListener {
            finish()
        }

        findViewById<View>(R.id.btn_to).setOnClickListener {
            EventBus.getDefault().post(BaseEvent(1000, 1))
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
    }

    private fun showEmptyView() {
        if (mEmptyrecord.visibility != View.VISIBLE) {
            mEmptyrecord.visibility = View.VISIBLE
            mRcyRecord.visibility = View.GONE
            AdLoader.loadFeedAd(this, mFeedAdContainer, StringDecoder.decode(""))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        appScope.cancel()
    }
}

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
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.adapter.DramaRecordAdapter
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.data.DramaRecordDataBean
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

class DramaRecordActivity : AppCompatActivity(R.layout.activity_drama_record) {

    private lateinit var mEmptyrecord: View
    lateinit var mRcyRecord: RecyclerView
    private lateinit var mFeedAdContainer: QMUIFrameLayout
    lateinit var mAdapter: DramaRecordAdapter

    private val appScope = CoroutineScope(Dispatchers.Main)

    val mDramaList = mutableListOf<DramaRecordItem>()

    /**
     * 根据剧ID列表获取剧列表 - 协程版本
     * @param idList 剧ID列表
     * @return 剧列表
     */
    suspend fun getDramaByIdList(idList: List<Long>): List<DramaRecordItem> =
        suspendCoroutine { continuation ->
            if (idList.isEmpty()) {
                continuation.resume(mutableListOf())
                return@suspendCoroutine
            }

            DJXSdk.service()?.requestDrama(idList, DramaIdListCallback(continuation))
                ?: continuation.resume(mutableListOf())
        }

    private fun initData() {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
        RequestNetData.postRequest(jsonObject, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode(""))
                val isSuccess = code in 200..299;
                val data = jsonObject.optString(StringDecoder.decode(""), "")
                if (isSuccess) {
                    if (data.isNotBlank()) {
                        val recordDataBean =
                            Gson().fromJson(data, DramaRecordDataBean::class.java)

                        val historyIdList = recordDataBean?.data?.historyIdList ?: mutableListOf()

                        if (historyIdList.isEmpty()) {
                            DramaConfig.DRAMA_HISTORY_RECORD_ID.clear()
                            mDramaList.clear()
                            mAdapter.notifyDataSetChanged()
                            showEmptyView()
                        } else {
                            DramaConfig.DRAMA_HISTORY_RECORD_ID.clear()
                            DramaConfig.DRAMA_HISTORY_RECORD_ID.addAll(historyIdList)


                            mEmptyrecord.visibility = View.GONE
                            mRcyRecord.visibility = View.VISIBLE

                            var todayTimeDetail = "";
                            var yesterdayTimeDetail = "";
                            var otherTimeDetail = "";

                            val todayList = mutableListOf<Long>()
                            val yesterdayList = mutableListOf<Long>()
                            val otherList = mutableListOf<Long>()

                            DramaConfig.DRAMA_HISTORY_RECORD_ID.forEach {
                                when (it.date) {
                                    StringDecoder.decode("") -> {
                                        if (todayTimeDetail.isEmpty()) {
                                            todayTimeDetail = it.watchTime
                                        }
                                        todayList.add(it.id)
                                    }

                                    StringDecoder.decode("") -> {
                                        if (yesterdayTimeDetail.isEmpty()) {
                                            yesterdayTimeDetail = it.watchTime
                                        }
                                        yesterdayList.add(it.id)
                                    }

                                    else -> {
                                        if (otherTimeDetail.isEmpty()) {
                                            otherTimeDetail = it.watchTime
                                        }
                                        otherList.add(it.id)
                                    }
                                }
                            }


                            appScope.launch(Dispatchers.IO) {
                                // 单独组装，在主线程交给适配器的列表
                                val dramaList = mutableListOf<DramaRecordItem>()
                                // 处理今天的剧
                                getDramaByIdList(todayList).let { dramas ->
                                    if (dramas.isNotEmpty()) {
                                        dramaList.add(DramaRecordItem(2).apply {
                                            this.watchTime = todayTimeDetail
                                        })
                                        dramaList.addAll(dramas)
                                    }
                                }

                                // 处理昨天的剧
                                getDramaByIdList(yesterdayList).let { dramas ->
                                    if (dramas.isNotEmpty()) {
                                        dramaList.add(DramaRecordItem(2).apply {
                                            this.watchTime = yesterdayTimeDetail
                                        })
                                        dramaList.addAll(dramas)
                                    }
                                }

                                // 处理其他天的剧
                                getDramaByIdList(otherList).let { dramas ->
                                    if (dramas.isNotEmpty()) {
                                        dramaList.add(DramaRecordItem(2).apply {
                                            this.watchTime = otherTimeDetail
                                        })
                                        dramaList.addAll(dramas)
                                    }
                                }

                                // 按配置的间隔插入信息流广告
                                var i = DramaConfig.RECORD_FEED_AD_INTERACTION - 1
                                while (i > 0 && i < dramaList.size) {
                                    dramaList.add(i, DramaRecordItem(3))
                                    i += DramaConfig.RECORD_FEED_AD_INTERACTION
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
            }

        })


    }

    private fun initView() {
        SensorHelper.trackPageShow(StringDecoder.decode(""));
        findViewById<TextView>(R.id.tv_title).text = StringDecoder.decode("")
        mEmptyrecord = findViewById(R.id.empty_record)
        mRcyRecord = findViewById(R.id.rcy_record)
        mFeedAdContainer = findViewById(R.id.feed_ad_container)
        mFeedAdContainer.radius = DisplayUtil.dp2px(this, 10)
        mFeedAdContainer.shadowElevation = DisplayUtil.dp2px(this, 7)
        mFeedAdContainer.shadowColor = Color.parseColor(StringDecoder.decode(""))
        mFeedAdContainer.shadowAlpha = 0.55f
        mRcyRecord.layoutManager = LinearLayoutManager(this)
        mRcyRecord.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = DisplayUtil.dp2px(this@DramaRecordActivity, 9)
            }

        })

        mAdapter = DramaRecordAdapter(mDramaList, 0, this)
        mRcyRecord.adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val dramaRecordItem = adapter.getItem(position) as DramaRecordItem

            if (!dramaRecordItem.isDrama()) {
                return@setOnItemClickListener;
            }
            dramaRecordItem.index = dramaRecordItem.index;

            val intent = Intent(this, DramaDetailActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), dramaRecordItem)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            startActivity(intent)

            SensorHelper.trackPageClick(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        findViewById<View>(R.id.btn_back).setOnClickListener {
            finish()
        }

        findViewById<View>(R.id.btn_to).setOnClickListener {
            finish()
            EventBus.getDefault().post(BaseEvent(1000, 1))
        }


        AdLoader.loadInteractionAd(this, StringDecoder.decode(""))

    }

    private fun showEmptyView() {
        if (mEmptyrecord.visibility != View.VISIBLE) {
            mEmptyrecord.visibility = View.VISIBLE
            mRcyRecord.visibility = View.GONE
            AdLoader.loadFeedAd(
                this@DramaRecordActivity,
                mFeedAdContainer,
                StringDecoder.decode("")
            )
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

package com.branevan.game.commongamenew.drama.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.adapter.DramaSearchAdapter
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.data.DramaBean
import com.branevan.game.commongamenew.drama.helper.FastClickHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.utils.util.DisplayUtil
import unnamed.StringDecoder.decode

class DramaSearchActivity : AppCompatActivity(R.layout.activity_drama_search) {

    private val PAGE_SIZE = 20

    private lateinit var mRcySearchResult: RecyclerView

    private lateinit var mEdtSearch: EditText

    private val mDramaList = mutableListOf<DramaBean>()

    private lateinit var mDramaSearchAdapter: DramaSearchAdapter

    private lateinit var mIvEmpty: View

    private fun initView() {
        SensorHelper.trackPageShow(decode(""))
        mIvEmpty = findViewById(R.id.iv_empty)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        mEdtSearch = findViewById(R.id.edt_drama)
        mEdtSearch.requestFocus()
        val query = intent.getStringExtra(decode(""))
        if (!query.isNullOrBlank()) {
            mEdtSearch.text = Editable.Factory.getInstance().newEditable(query)
        }
        mEdtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mEdtSearch.text.toString())
            }
            false
        }

        findViewById<View>(R.id.btn_search).setOnClickListener {
            search(mEdtSearch.text.toString())
        }

        mRcySearchResult = findViewById(R.id.rcy_search_drama)
        mRcySearchResult.layoutManager = GridLayoutManager(this, 2)
        mRcySearchResult.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val margin = DisplayUtil.dp2px(this@DramaSearchActivity, 7)
                outRect.set(margin, 0, margin, DisplayUtil.dp2px(this@DramaSearchActivity, 10))
            }
        })
        mDramaSearchAdapter = DramaSearchAdapter(mDramaList)
        mRcySearchResult.adapter = mDramaSearchAdapter
        mDramaSearchAdapter.setOnItemClickListener { adapter, _, position ->
            val item =
                adapter.getItem(position) as DramaBean? ?: throw NullPointerException(
                    decode("")
                )

            val pos = DramaConfig.DRAMA_HISTORY_RECORD.indexOf(item)
            if (pos >= 0) {
                item.index = DramaConfig.DRAMA_HISTORY_RECORD[pos].index
            }
            val nextIntent = Intent(this@DramaSearchActivity, DramaDetailActivity::class.java).apply {
                putExtra(decode(""), item)
                putExtra(decode(""), decode(""))
            }

            startActivity(nextIntent)
        }
    }

    private fun search(query: String) {
        if (FastClickHelper.isFastClick()) return
        searchCsjDrama(query)
    }

    private fun searchCsjDrama(query: String) {
        this.mDramaList.clear()
        DJXSdk.service()?.let {
            it.searchDrama(query, true, 1, 100, object : IDJXService.IDJXDramaCallback {
                override fun onSuccess(dramas: List<DJXDrama>?, extra: Map<String, Any>?) {
                    dramas?.let {
                        it.forEach { item ->
                            mDramaList.add(DramaBean.obtain(item))
                        }
                    }

                    if (!dramas.isNullOrEmpty()) {
                        mDramaSearchAdapter.notifyDataSetChanged()
                    }
                    updateView()
                }

                override fun onError(code: Int, msg: String?) {
                    // 失败
                    updateView()
                }
            })
        }

    }

    private fun showDramaView() {
        mRcySearchResult.visibility = View.VISIBLE
        mIvEmpty.visibility = View.GONE
    }

    private fun showEmptyView() {
        mRcySearchResult.visibility = View.GONE
        mIvEmpty.visibility = View.VISIBLE
    }

    private fun updateView() {
        if (mDramaList.isEmpty()) {
            showEmptyView()
        } else {
            showDramaView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }
}

/*
 * Shows dramas in a two-column grid that grows page by page as the user scrolls down, and opens a
 * detail screen when a cell is tapped. initView builds the views and adapter. initData then
 * observes the view model's list LiveData and requests the first page. Each list that arrives is
 * appended to mDramaItemList, which the adapter reads directly, and an empty list ends paging. The
 * category list decides which view model call loads each page.
 */
package com.branevan.game.commongamenew.drama.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.model.DJXDrama
import com.google.gson.Gson
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.activity.DramaDetailActivity
import com.branevan.game.commongamenew.drama.adapter.DramaListAdapter
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.data.DramaListItem
import com.branevan.game.commongamenew.drama.helper.NotificationHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.commongamenew.drama.model.DramaListViewModel
import com.branevan.game.commongamenew.drama.widget.DramaLoadingView
import com.branevan.game.utils.util.DisplayUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.BallPulseFooter
import unnamed.StringDecoder

/**
 * A null or empty categoryList loads the recommended feed, and delay is passed unchanged to
 * BaseFragment.
 */
class DramaListFragment(
    categoryList: List<String>? = null,
    delay: Boolean? = false
) : BaseFragment(R.layout.fragment_drama_list, delay) {

    init {
        // Kept in the arguments, which the system hands back when it re-creates the fragment
        if (categoryList != null) {
            arguments = Bundle().apply { putStringArrayList(KEY_CATEGORY_LIST, ArrayList(categoryList)) }
        }
    }

    /**
     * Read from the arguments on each access, so it survives re-creation; it is null when no list
     * was given.
     */
    val categoryList: List<String>?
        get() = arguments?.getStringArrayList(KEY_CATEGORY_LIST)

    private val mViewModel by lazy {
        getFragmentScopeViewModel(DramaListViewModel::class.java)
    }

    /**
     * The adapter holds this same list, so items are only appended in getDramaListResult, which
     * notifies the adapter right after; adding items elsewhere without notifying would leave the
     * grid out of step.
     */
    private val mDramaItemList = mutableListOf<DramaListItem>()
    private lateinit var mRcyDrama: RecyclerView
    private lateinit var mLoadingView: DramaLoadingView
    private lateinit var mDramaListAdapter: DramaListAdapter

    /**
     * How many items before the end the scroll listener asks for the next page.
     */
    private var startLoadMorePosition = 11
    /**
     * Item count at the last scroll-triggered request, so further scrolling at the same count does
     * not repeat the request while the reply is pending.
     */
    private var currentItemPosition = 0
    /**
     * Set by finishLoadMore when a page comes back empty; after that, scrolling requests nothing
     * more.
     */
    private var isNoMoreData = false
    /**
     * Makes initData register the observer and request the first page only once.
     */
    private var bIsLoad = false

    private lateinit var mRefreshLayout: SmartRefreshLayout
    /**
     * Copies a DJXDrama into a DramaListItem by writing it to JSON and reading it back, so only
     * fields with matching JSON names carry over; videoSource is then set to a fixed decoded
     * value.
     */
    private fun convertToDramaItem(data: DJXDrama): DramaListItem {
        val gson = Gson()
        val jsonStr = gson.toJson(data)
        val dramaItem = gson.fromJson(jsonStr, DramaListItem::class.java)
        dramaItem.videoSource = StringDecoder.decode("BD0t")
        return dramaItem
    }

    override fun initView() {
        view?.let {
            mLoadingView = it.findViewById(R.id.loading_view)
            mRefreshLayout = it.findViewById(R.id.refresh_layout)
            // Pull-to-refresh is off, and only the bottom footer is used.
            mRefreshLayout.setEnableRefresh(false)
            mRefreshLayout.setEnableLoadMore(true)
            mRefreshLayout.setRefreshFooter(BallPulseFooter(requireContext()))
            mRcyDrama = it.findViewById(R.id.rcy_drama)
            mRcyDrama.layoutManager =
                GridLayoutManager(requireContext(), 2)
            // Adds 5 dp on every side of each cell, so two neighbouring cells end up 10 dp apart
            // and cells at the edge are 5 dp from it.
            mRcyDrama.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    itemPosition: Int,
                    parent: RecyclerView
                ) {
                    val margin = DisplayUtil.dp2px(requireContext(), 5)
                    outRect.set(margin, margin, margin, margin)
                }

            })
            mDramaListAdapter = DramaListAdapter(mDramaItemList, requireActivity())
            mRcyDrama.adapter = mDramaListAdapter
            mDramaListAdapter.setOnItemClickListener { adapter, _, position ->
                val dramaBean = adapter.getItem(position) as DramaListItem
                // indexOf relies on record equality and gives -1 when the drama has no history
                // entry, so the saved episode index is copied only for a drama that was watched
                // before.
                val recordItemIndex =
                    DramaConfig.DRAMA_HISTORY_RECORD.indexOf(dramaBean.convertToDramaRecord())
                if (recordItemIndex >= 0) {
                    dramaBean.index =
                        DramaConfig.DRAMA_HISTORY_RECORD[recordItemIndex].index
                }
                val intent = Intent(context, DramaDetailActivity::class.java).apply {
                    putExtra(StringDecoder.decode("IxwGLBA="), dramaBean)
                    putExtra(
                        StringDecoder.decode("NAESMxIX"),
                        StringDecoder.decode("rsjxqNDHnezVj9CW1/LE3ubG")
                    )
                }
                startActivity(intent)
                SensorHelper.trackPageClick(
                    StringDecoder.decode("ot7opPjVn+/C"),
                    StringDecoder.decode("oufApMHzk+7a")
                )
            }
            // Items match by id, and their contents count as unchanged while coverImage is equal,
            // so changes to other fields alone do not count as a change when the adapter diffs
            // lists.
            mDramaListAdapter.setDiffCallback(object : DiffUtil.ItemCallback<DramaListItem>() {
                override fun areItemsTheSame(oldItem: DramaListItem, newItem: DramaListItem): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: DramaListItem,
                    newItem: DramaListItem
                ): Boolean {
                    return oldItem.coverImage == newItem.coverImage
                }

            })
            mRcyDrama.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    layoutManager.findLastVisibleItemPosition().also { lpos ->
                        val itemCount = layoutManager.itemCount
                        // Fires once the last visible position reaches itemCount -
                        // startLoadMorePosition (11 by default) or passes it, once per item count.
                        // With 40 items, loading starts when position 29 or a later one becomes the
                        // last visible one, so a fast fling past it loads too.
                        if (lpos >= itemCount - startLoadMorePosition) {
                            // 滑动到了倒数第 startLoadMorePosition 项
                            if (dy > 0 && currentItemPosition != itemCount) {
                                // 记住当前条目数
                                currentItemPosition = itemCount

                                // currentItemPosition is still updated when no data is left; it is
                                // just not followed by a request.
                                if (!isNoMoreData) {
                                    loadNextPage()
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns early until initView has created the adapter, and on every call after the first run.
     */
    override fun initData() {
        if (bIsLoad) return
        if (!this::mDramaListAdapter.isInitialized) return
        mLoadingView.start()
        bIsLoad = true
        // Every page result, the first included, arrives through this observer.
        mViewModel.dramaListLiveData.observe(this) {
            getDramaListResult(it)
        }
        loadNextPage()
    }

    /**
     * Runs after every page result. The loading view shows only until the first result, since it
     * is hidden at that point and never shown again.
     */
    private fun finishLoadMore(isNoMore: Boolean) {
        mRefreshLayout.finishLoadMore()
        mRefreshLayout.setEnableLoadMore(!isNoMore)
        isNoMoreData = isNoMore
        if (mLoadingView.isVisible) {
            mLoadingView.stop()
            mLoadingView.isGone = true
        }
    }

    private fun getDramaListResult(dramaList: List<DramaListItem>) {
        if (dramaList.isNotEmpty()) {
            // Starts at the old size and counts the items added. Example: 10 old items plus 10 new
            // gives notifyItemRangeInserted(10, 10).
            val startPosition = mDramaItemList.size
            mDramaItemList.addAll(dramaList)
            mDramaListAdapter.notifyItemRangeInserted(startPosition, dramaList.size)
        }
        // An empty page is taken as the end of the data and turns off further loading.
        finishLoadMore(dramaList.isEmpty())
    }

    /**
     * The result is not returned here; it arrives later through dramaListLiveData.
     */
    private fun loadNextPage() {
        if (categoryList.isNullOrEmpty()) {
            mViewModel.getRecommendDrama()
        } else {
            mViewModel.getOtherTypeDrama(categoryList)
        }
    }

    /**
     * Sends the ongoing notification only when LocalDataManager reports it as new.
     */
    private fun showNotification() {
        if (LocalDataManager.isNewOngoingNotification()) {
            NotificationHelper.sendOngoingNotification(requireContext())
        }
    }

    companion object {
        /**
         * Bundle key that both the init block and the categoryList getter use.
         */
        private const val KEY_CATEGORY_LIST = "categoryList"
    }
}

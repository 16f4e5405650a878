/*
 * Chooses each page's layout from the item's own itemType: 2 inflates the feed-ad page, any other
 * value the drama page. convert fills the text and collect state only on drama pages, then passes
 * every page, ads included, to the ConvertListener with its layout position and root view.
 */
package com.branevan.game.commongamenew.drama.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.data.DramaDetailItem

/**
 * Feed pages: a drama page (player container, title, detail and collect buttons) or, for item
 * type 2, a feed ad page. Each bound page is handed to the convert listener, which plays the page
 * at [curPosition].
 */
class DramaDetailAdapter(
    val activity: Activity,
    var curPosition: Int,
    data: MutableList<DramaDetailItem>,
    private val collectList: MutableList<DramaDetailItem>
) : BaseQuickAdapter<DramaDetailItem, BaseViewHolder>(R.layout.item_drama_detail, data) {

    private var mConvertListener: ConvertListener? = null

    fun setConvertListener(convertListener: ConvertListener) {
        mConvertListener = convertListener
    }

    /**
     * The view type is the item's itemType, so the same number selects the layout in
     * onCreateDefViewHolder.
     */
    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(
            parent,
            if (viewType == 2) R.layout.item_drama_feed_ad else R.layout.item_drama_detail
        )
    }

    override fun convert(holder: BaseViewHolder, item: DramaDetailItem) {
        if (item.itemType != 2) {
            holder.getView<TextView>(R.id.tv_title).text = item.title
            holder.getView<TextView>(R.id.tv_index).text = "第${item.index}集"
            // The button is selected when collectList has an equal item; contains uses equals, so
            // DramaDetailItem's equality decides the match.
            holder.getView<View>(R.id.btn_collect).isSelected = collectList.contains(item)
        }
        // This runs for ad pages too; with no listener set, pages are bound but nothing further
        // happens.
        mConvertListener?.convert(holder.layoutPosition, item, holder.itemView)
    }

    interface ConvertListener {
        fun convert(position: Int, item: DramaDetailItem, v: View)
    }
}

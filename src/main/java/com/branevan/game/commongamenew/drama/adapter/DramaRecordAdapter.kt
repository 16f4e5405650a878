/*
 * Shows history or collect rows, picking one of four layouts by each item's itemType. Types 0 and
 * 1 share a layout and are filled the same way; only the adapter's type argument decides the
 * progress text. Type 2 shows item.getDate(), and type 3 asks AdLoader to load a feed ad into the
 * row's container.
 */
package com.branevan.game.commongamenew.drama.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.data.DramaRecordItem
import unnamed.StringDecoder

/**
 * History (type 0) and collect (type 1) list: drama rows (item type 0 or 1), date headers (2) and
 * feed ads (3). A history row tells the episode reached, a collect row the episode count.
 */
class DramaRecordAdapter(data: MutableList<DramaRecordItem>, val type: Int, val activity: Activity) :
    BaseMultiItemQuickAdapter<DramaRecordItem, BaseViewHolder>(data) {

    /**
     * Every itemType that appears in data needs a layout registered here; an unregistered type has
     * none to inflate.
     */
    init {
        addItemType(0, R.layout.item_drama_record)
        addItemType(1, R.layout.item_drama_record)
        addItemType(2, R.layout.item_drama_record_date)
        addItemType(3, R.layout.item_drama_record_ad)
    }

    override fun convert(holder: BaseViewHolder, item: DramaRecordItem) {
        when (item.itemType) {
            2 -> holder.getView<TextView>(R.id.tv_date).text = item.getDate()
            // Each rebind after recycling calls loadFeedAd again; a position still in AdLoader's
            // feed loading list is ignored there.
            3 -> AdLoader.loadFeedAd(activity, holder.getView<ViewGroup>(R.id.ad_container), StringDecoder.decode(""))
            else -> {
                Glide.with(activity).load(item.coverImage).into(holder.getView<ImageView>(R.id.iv_cover))
                holder.getView<TextView>(R.id.tv_title).text = item.title
                // Type 0 shows the episode reached, so index 5 gives 看到第5集; any other type shows
                // the total.
                holder.getView<TextView>(R.id.tv_progress).text =
                    if (type == 0) "看到第${item.index}集" else "共${item.total}集"
            }
        }
    }
}

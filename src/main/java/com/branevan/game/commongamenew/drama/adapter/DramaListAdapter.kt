/*
 * Binds each drama in the theater list to a grid cell, loading its cover with Glide against the
 * activity.
 */
package com.branevan.game.commongamenew.drama.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.data.DramaListItem

/** Theater grid cell: cover, title and episode count of a drama. */
class DramaListAdapter(data: MutableList<DramaListItem>, val activity: Activity) :
    BaseQuickAdapter<DramaListItem, BaseViewHolder>(R.layout.item_drama_list, data) {

    override fun convert(holder: BaseViewHolder, item: DramaListItem) {
        // Glide is tied to the activity's lifecycle, so a pending cover load stops when the
        // activity is destroyed.
        Glide.with(activity).load(item.coverImage).into(holder.getView<ImageView>(R.id.iv_cover))
        holder.getView<TextView>(R.id.tv_title).text = item.title
        // The count reads as 共N集; for example, total 80 gives 共80集.
        holder.getView<TextView>(R.id.tv_total).text = "共${item.total}集"
    }
}

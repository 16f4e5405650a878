/*
 * Binds each search result to a row with its cover, title and episode count.
 */
package com.branevan.game.commongamenew.drama.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.data.DramaBean

/** Search result row: cover, title and episode count of a drama. */
class DramaSearchAdapter(data: MutableList<DramaBean>) :
    BaseQuickAdapter<DramaBean, BaseViewHolder>(R.layout.item_drama_search, data) {

    override fun convert(holder: BaseViewHolder, item: DramaBean) {
        Glide.with(context).load(item.coverImage).into(holder.getView<ImageView>(R.id.iv_cover))
        holder.getView<TextView>(R.id.tv_title).text = item.title
        // For example, total 60 renders as 共60集.
        holder.getView<TextView>(R.id.tv_total).text = "共${item.total}集"
    }
}

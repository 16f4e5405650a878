/*
 * Binds each withdrawal record to a row that shows only its amount.
 */
package com.branevan.game.commongamenew.drama.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.data.AllRecordBean

/** One withdrawal record: its amount. */
class ReflectionRecordAdapter(data: MutableList<AllRecordBean.Item>?) :
    BaseQuickAdapter<AllRecordBean.Item, BaseViewHolder>(R.layout.item_withdraw_record, data) {

    override fun convert(holder: BaseViewHolder, item: AllRecordBean.Item) {
        // The amount is joined as a String, so "0.3" renders as 0.3元 unchanged, with no number
        // formatting.
        holder.getView<TextView>(R.id.tv_money).text = item.amount + "元"
    }
}

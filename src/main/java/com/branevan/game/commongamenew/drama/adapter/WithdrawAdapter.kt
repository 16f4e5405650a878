package com.branevan.game.commongamenew.drama.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import unnamed.StringDecoder

class WithdrawAdapter(
    data: MutableList<WithdrawItem>?,
    var selectPosition: Int
) : BaseQuickAdapter<WithdrawItem, BaseViewHolder>(R.layout.item_withdraw, data) {

    override fun convert(holder: BaseViewHolder, item: WithdrawItem) {
        val position = holder.layoutPosition
        holder.itemView.isSelected = selectPosition == position

        val tvMoney = holder.getView<TextView>(R.id.tv_money)
        val content = item.amount + StringDecoder.decode("ouvk")
        val spannableString = SpannableString(content)
        spannableString.setSpan(
            RelativeSizeSpan(2.25f),
            0,
            spannableString.length.minus(1),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvMoney.text = spannableString
    }
}

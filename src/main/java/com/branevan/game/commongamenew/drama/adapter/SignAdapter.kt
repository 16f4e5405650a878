/*
 * Binds each sign-in day to a cell whose selection, background and status text all follow whether
 * the day is signed.
 */
package com.branevan.game.commongamenew.drama.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.data.SignItem

/** Sign grid cell of the earn page: a signed day is selected and says so; item type 1 is the day-7 cell. */
class SignAdapter(data: MutableList<SignItem>) :
    BaseQuickAdapter<SignItem, BaseViewHolder>(R.layout.item_sign, data) {

    override fun convert(holder: BaseViewHolder, item: SignItem) {
        // Selection mirrors isSign, so any state-aware drawable in the cell follows it.
        holder.itemView.isSelected = item.isSign
        // There are four backgrounds: itemType 1 picks the special pair and any other type the
        // normal pair, each open when signed and closed otherwise.
        holder.getView<ImageView>(R.id.iv_bg).setImageResource(
            if (item.itemType == 1) {
                if (item.isSign) R.mipmap.bg_sign_dialog_special_open else R.mipmap.bg_sign_dialog_special_close
            } else {
                if (item.isSign) R.mipmap.bg_sign_dialog_normal_open else R.mipmap.bg_sign_dialog_normal_close
            }
        )
        holder.getView<TextView>(R.id.tv_limit).text = "${item.maxAmount}元"
        // A signed day shows the sign_signed string; an unsigned one shows its number, so day 3
        // gives 第3天.
        holder.getView<TextView>(R.id.tv_status).text =
            if (item.isSign) context.getString(R.string.sign_signed) else "第${item.day}天"
    }
}

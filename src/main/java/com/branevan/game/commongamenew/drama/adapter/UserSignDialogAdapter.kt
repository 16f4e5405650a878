package com.branevan.game.commongamenew.drama.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.data.SignItem
import com.branevan.game.utils.util.DisplayUtil
import unnamed.StringDecoder

/**
 * 用户弹窗签到
 */
class UserSignDialogAdapter(data: MutableList<SignItem>?) :
    BaseQuickAdapter<SignItem, UserSignDialogAdapter.SignViewHolder>(
        R.layout.item_sign_dialog_normal, data
    ) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: SignViewHolder, item: SignItem) {
        val moneyStr = "${item.maxAmount}元"
        val spannableString = SpannableStringBuilder(moneyStr)
        spannableString.setSpan(AbsoluteSizeSpan(15, true),moneyStr.length-1,moneyStr.length,Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        var width = 0
        var height = 0
        when (item.day) {
            7 -> {
                width = recyclerView.width / 2
                height = DisplayUtil.dp2px(context, 100)
            }

            else -> {
                width = recyclerView.width / 4
                height = DisplayUtil.dp2px(context, 100)
            }
        }

        holder.itemView.layoutParams.width = width
        holder.itemView.layoutParams.height =height


        if (item.isSign) {
            holder.tvTag.visibility = View.INVISIBLE
            when (item.day) {
                7 -> {
                    holder.ivBg.setImageResource(R.mipmap.bg_sign_dialog_special_open)
                    holder.tvLimit.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    holder.tvStatus.setTextColor(Color.WHITE)
                }

                else -> {
                    holder.ivBg.setImageResource(R.mipmap.bg_sign_dialog_normal_open)
                    holder.tvLimit.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    holder.tvStatus.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
            holder.tvStatus.text = StringDecoder.decode("")
        } else {
            when (item.day) {
                7 -> {
                    holder.ivBg.setImageResource(R.mipmap.bg_sign_dialog_special_close)
                    holder.tvTag.setTextColor(Color.WHITE)
                    holder.tvStatus.setTextColor(Color.WHITE)
                    holder.tvTag.isSelected = true
                }

                else -> {
                    holder.ivBg.setImageResource(R.mipmap.bg_sign_dialog_normal_close)
                    holder.tvTag.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    holder.tvStatus.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    holder.tvTag.isSelected = false
                }
            }
            holder.tvStatus.text = "第${item.day}天"
        }
        holder.tvLimit.text = spannableString
    }

    /**
     * ViewHolder
     */
    class SignViewHolder(view: View) : BaseViewHolder(view) {
        var ivBg: AppCompatImageView = view.findViewById(R.id.iv_bg)
        var tvTag: AppCompatTextView = view.findViewById(R.id.tv_tag)
        var tvLimit: AppCompatTextView = view.findViewById(R.id.tv_limit)
        var tvStatus: AppCompatTextView = view.findViewById(R.id.tv_status)
    }
}

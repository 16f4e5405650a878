package com.branevan.game.commongamenew.drama.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.data.TaskItem

/**
 * Task row of the earn page: the ad task (type 1) with its remaining times, the earn task (type 2)
 * whose button goes on (state 0) or takes the reward (state 1).
 */
class TaskAdapter(data: MutableList<TaskItem>) :
    BaseQuickAdapter<TaskItem, BaseViewHolder>(R.layout.item_task, data) {

    override fun convert(holder: BaseViewHolder, item: TaskItem) {
        holder.getView<TextView>(R.id.tv_title).setText(
            if (item.taskType == 1) R.string.task_ad_title else R.string.task_earn_title
        )
        // The remaining times are shown for every task type.
        holder.getView<TextView>(R.id.tv_count).text = item.remainingTimes.toString()
        holder.getView<TextView>(R.id.btn_task).setText(
            if (item.taskType == 2 && item.state == 1) R.string.task_receive else R.string.task_go
        )
    }
}

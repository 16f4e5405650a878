/*
 * Binds SignAdapter rows for seven sign-in days built with Gson, then checks each row's selected
 * state, status text and amount text. Days 1 and 2 are marked signed and day 7 has item type 1, so
 * both view types are created.
 */
package com.branevan.game.commongamenew.drama.adapter

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.data.SignItem
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignAdapterTest {

    @Test
    fun signGrid_marksTheSignedDays() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // isSign is true for days 1 and 2, itemType is 1 only for day 7, and every day has the
        // same maxAmount.
        val items = (1..7).map { day ->
            Gson().fromJson(
                """{"day":$day,"isSign":${day <= 2},"maxAmount":"0.5","itemType":${if (day == 7) 1 else 0}}""",
                SignItem::class.java
            )
        }.toMutableList()
        val recyclerView = RecyclerView(activity)
        // A layout manager with four spans per row is set, so the adapter is attached to a working
        // RecyclerView.
        recyclerView.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        val adapter = SignAdapter(items)
        recyclerView.adapter = adapter

        for (position in 0 until 7) {
            // Holders are created and bound directly by position, without a layout pass, using the
            // adapter's own view type for each day.
            val holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            val day = position + 1
            val status = holder.getView<TextView>(R.id.tv_status).text.toString()
            assertEquals(day <= 2, holder.itemView.isSelected)
            // Signed days show the signed string; the others show the day number, for example 第3天
            // for day 3.
            assertEquals(if (day <= 2) activity.getString(R.string.sign_signed) else "第${day}天", status)
            // maxAmount 0.5 is shown as 0.5元 on every day.
            assertEquals("0.5元", holder.getView<TextView>(R.id.tv_limit).text.toString())
        }
    }
}

package com.branevan.game.commongamenew.drama.guide

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.labo.kaji.relativepopupwindow.RelativePopupWindow
import com.branevan.game.commongamenew.R
import com.branevan.game.utils.util.DisplayUtil

class NewUserTurnGuide(val activity: Activity, val title: String) :
    RelativePopupWindow(activity) {

    init {
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_new_user_turn_guide, null)
        contentView.findViewById<TextView>(R.id.tv_title).text = title
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        contentView.setOnClickListener {
            dismiss()
        }
    }

    fun show(anchor: View) {
        showOnAnchor(
            anchor,
            RelativePopupWindow.VerticalPosition.ABOVE,
            RelativePopupWindow.HorizontalPosition.CENTER,
            0,
            DisplayUtil.dp2px(activity, -8)
        )
    }
}

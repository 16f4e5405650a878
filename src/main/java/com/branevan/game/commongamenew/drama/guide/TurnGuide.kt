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

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.StringDecoder

class TurnGuide(val activity: Activity) : RelativePopupWindow(activity) {
    private val appScope = CoroutineScope(Dispatchers.Main)

    init {
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_turn_guide, null)
        contentView.findViewById<TextView>(R.id.tv_content)?.text = StringDecoder.decode("")
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Hide the guide automatically after five seconds
        appScope.launch {
            delay(5000)
            dismiss()
        }
    }

    fun show(anchor: View) {
        showOnAnchor(
            anchor,
            RelativePopupWindow.VerticalPosition.BELOW,
            RelativePopupWindow.HorizontalPosition.CENTER,
            0,
            DisplayUtil.dp2px(activity, 5),
        )
    }
}

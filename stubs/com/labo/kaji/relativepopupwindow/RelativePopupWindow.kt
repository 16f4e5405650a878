/*
 * Stand-in for com.labo.kaji:relativepopupwindow (no longer served by any registry): a PopupWindow
 * that shows its content above or below an anchor, centred on it, with only the members the app calls.
 */
package com.labo.kaji.relativepopupwindow

import android.content.Context
import android.view.View
import android.widget.PopupWindow

open class RelativePopupWindow(context: Context) : PopupWindow(context) {

    object VerticalPosition {
        const val ABOVE = 1
        const val BELOW = 2
    }

    object HorizontalPosition {
        const val CENTER = 0
    }

    fun showOnAnchor(anchor: View, vertPos: Int, horizPos: Int, x: Int, y: Int) {
        val content = contentView
        content.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // showAsDropDown places the window at the anchor's bottom-left corner
        var xOff = x
        var yOff = y
        if (horizPos == HorizontalPosition.CENTER) {
            xOff += (anchor.width - content.measuredWidth) / 2
        }
        if (vertPos == VerticalPosition.ABOVE) {
            yOff -= anchor.height + content.measuredHeight
        }
        showAsDropDown(anchor, xOff, yOff)
    }
}

package com.branevan.game.commongamenew.drama.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The theater's grid of dramas. */
class MyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)

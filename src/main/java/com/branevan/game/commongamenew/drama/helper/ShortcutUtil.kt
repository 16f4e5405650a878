/*
 * Asks the launcher to pin a shortcut that fires a caller-built intent, and checks whether a
 * shortcut id is already pinned. On Android versions or launchers without the needed
 * ShortcutManager support, both return quietly: no pin request, or false.
 */
package com.branevan.game.commongamenew.drama.helper

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build

/**
 * Pins launcher shortcuts; [key] is the shortcut id.
 */
object ShortcutUtil {
    fun addShortcut(context: Context, key: String, text: String, bitmap: Bitmap, intent: Intent, rtShortCutId: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return
        if (!manager.isRequestPinShortcutSupported) return
        // The id is also stored in the intent as an extra named by rtShortCutId, so whatever
        // receives the intent can read which shortcut fired.
        intent.putExtra(rtShortCutId, key)
        val info = ShortcutInfo.Builder(context, key)
            .setShortLabel(text)
            .setIcon(Icon.createWithBitmap(bitmap))
            .setIntent(intent)
            .build()
        manager.requestPinShortcut(info, null)
    }

    fun isAddShortCut(context: Context, key: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return false
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return false
        return manager.pinnedShortcuts.any { it.id == key }
    }
}

package com.branevan.game.commongamenew.drama.helper

import android.content.Context
import android.content.Intent

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.blankj.utilcode.util.RomUtils
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.activity.MainActivity

import unnamed.FeatureFlags
import unnamed.StringDecoder

object DynamicShortcutHelper {

    fun addDynamicShortcut(context: Context) {
        //红包
        val intent1 = Intent(context, MainActivity::class.java)
        intent1.action = StringDecoder.decode("")
        intent1.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        intent1.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val shortcutInfo = ShortcutInfoCompat.Builder(context, StringDecoder.decode(""))
            .setIcon(IconCompat.createWithResource(context, R.mipmap.ic_short_cut_red_packet))
            .setShortLabel(StringDecoder.decode(""))
            .setIntent(intent1)
            .build()

        //清理
        val intent5 = Intent(context, MainActivity::class.java)
        intent5.action = StringDecoder.decode("")
        intent5.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        intent5.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val iconId = if (RomUtils.isVivo()) {
            R.mipmap.ic_short_cut_delete_vivo
        } else if (RomUtils.isXiaomi()) {
            R.mipmap.ic_short_cut_delete_xiaomi
        } else if (RomUtils.isHuawei()) {
            R.mipmap.ic_short_cut_delete_huawei
        } else {
            R.mipmap.ic_short_cut_delete
        }
        val shortcutInfo5 = ShortcutInfoCompat.Builder(context, StringDecoder.decode(""))
            .setIcon(IconCompat.createWithResource(context, iconId))
            .setShortLabel(StringDecoder.decode(if (FeatureFlags.isEnabled()) "" else ""))
            .setIntent(intent5)
            .build()

        val list: MutableList<ShortcutInfoCompat> = mutableListOf(shortcutInfo, shortcutInfo5)
        ShortcutManagerCompat.addDynamicShortcuts(context, list)
    }
}

package com.branevan.game.commongamenew.drama.config

import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.data.ShortcutBean
import unnamed.StringDecoder

object ShortcutConfig {

    /*卸载投币不权限快捷方式场景标记*/
    @JvmField
    val SCENE_UNINSTALL_SHORTCUT_PHONE = StringDecoder.decode("")

    /*卸载不权限快捷方式场景标记*/
    @JvmField
    val SCENE_UNINSTALL_SHORTCUT_DELETE = StringDecoder.decode("")

    /*卸载投币不权限弹窗点击*/
    @JvmField
    val ACTION_UNINSTALL_SHORTCUT_PHONE_CLICK = StringDecoder.decode("")

    /*卸载删除快捷方式弹窗点击*/
    @JvmField
    val ACTION_UNINSTALL_SHORTCUT_DELETE_CLICK = StringDecoder.decode("")

    /**
     * 创建快捷方式监听
     */
    const val RC_CREATE_SHORTCUT = 1001

    /**
     * 显示删除快捷方式弹窗
     */
    var SHOW_DELETE_SHORT_CUT = false

    var shortcutList: MutableList<ShortcutBean> = ArrayList()

    fun shortcutPrimaryKey() = StringDecoder.decode("")

    fun initShortcutList(): List<ShortcutBean> {
        shortcutList.clear()
        shortcutList.add(
            ShortcutBean(
                key = StringDecoder.decode(""),
                iconId = R.mipmap.shortcut_alipay_dz
            )
        )
        shortcutList.add(
            ShortcutBean(
                key = StringDecoder.decode(""),
                iconId = R.mipmap.shortcut_alipay_tx
            )
        )
        shortcutList.add(
            ShortcutBean(
                key = StringDecoder.decode(""),
                iconId = R.mipmap.shortcut_hb
            )
        )
        shortcutList.add(
            ShortcutBean(
                key = StringDecoder.decode(""),
                iconId = R.mipmap.shortcut_withdraw
            )
        )
        shortcutList.add(
            ShortcutBean(
                key = StringDecoder.decode(""),
                iconId = R.mipmap.shortcut_fl
            )
        )
        shortcutList.add(
            ShortcutBean(
                key = StringDecoder.decode(""),
                iconId = R.mipmap.shortcut_skm
            )
        )
        shortcutList.add(
            ShortcutBean(
                key = StringDecoder.decode(""),
                iconId = R.mipmap.shortcut_wx_dz
            )
        )
        return shortcutList
    }
}

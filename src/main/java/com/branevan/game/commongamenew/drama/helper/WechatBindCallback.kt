package com.branevan.game.commongamenew.drama.helper

/**
 * After a WeChat bind, refreshes the level shown.
 */
class WechatBindCallback(private val updateLevel: () -> Unit) : WechatBindHelper.WechatBindCallback {
    override fun onSuccess() {
        updateLevel()
    }

    /**
     * A failed bind leaves the shown level as it was.
     */
    override fun onFail() {
    }
}

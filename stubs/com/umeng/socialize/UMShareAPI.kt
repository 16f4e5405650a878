/*
 * Stand-in for Umeng's social SDK (com.umeng.socialize), which is not served: a sign-in service.
 * No platform app is installed here, so it answers "not installed" and a login fails, unless a
 * test's own call gave an account with [UMShareAPI.setAccount]; then the platform counts as
 * installed and a login answers that account (keys as Umeng's: uid, unionid, openid, name,
 * gender, iconurl).
 */
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import com.umeng.socialize.bean.SHARE_MEDIA

class UMShareAPI private constructor() {

    fun isInstall(activity: Activity?, platform: SHARE_MEDIA?): Boolean = account != null

    fun getPlatformInfo(activity: Activity?, platform: SHARE_MEDIA, listener: UMAuthListener) {
        listener.onStart(platform)
        val data = account
        if (data == null) {
            listener.onError(platform, ACTION_GET_PROFILE, IllegalStateException("$platform is not installed"))
        } else {
            listener.onComplete(platform, ACTION_GET_PROFILE, HashMap(data))
        }
    }

    companion object {
        const val ACTION_GET_PROFILE = 2

        private val instance = UMShareAPI()

        @Volatile
        private var account: Map<String, String>? = null

        @JvmStatic
        fun get(context: Context?): UMShareAPI = instance

        /** For tests: the account the platform answers, or null for "not installed". */
        @JvmStatic
        fun setAccount(data: Map<String, String>?) {
            account = data
        }
    }
}

/*
 * Asks the UMeng share SDK for a platform's user info and turns its answer into exactly one
 * BindCallback call: onSuccess with a SocialInfo on completion, and onFail on error, cancel or
 * missing data.
 */
package com.branevan.game.business.util

import android.app.Activity
import com.branevan.game.data.bean.SocialInfo
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/** Logs in through a third-party platform (WeChat) and hands on the account it answers. */
object AccountManager {

    interface BindCallback {
        fun onSuccess(socialInfo: SocialInfo)
        fun onFail(msg: String)
    }

    @JvmStatic
    fun bindSocialSdk(activity: Activity, platform: SHARE_MEDIA, callback: BindCallback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA) {
            }

            override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>?) {
                // A completion without data counts as a failure, with the same empty message as a
                // cancel.
                if (data == null) {
                    callback.onFail("")
                    return
                }
                // Keys missing from the map become empty strings, so SocialInfo always gets five
                // non-null values, in the order unionid, name, openid, gender, icon URL.
                callback.onSuccess(
                    SocialInfo(
                        data["unionid"] ?: "",
                        data["name"] ?: "",
                        data["openid"] ?: "",
                        data["gender"] ?: "",
                        data["iconurl"] ?: ""
                    )
                )
            }

            override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable?) {
                callback.onFail(t?.message ?: "")
            }

            override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                callback.onFail("")
            }
        })
    }
}

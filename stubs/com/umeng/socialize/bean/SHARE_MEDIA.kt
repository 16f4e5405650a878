/*
 * Stand-in for Umeng's social SDK (com.umeng.socialize), which is not served: the platforms the app names.
 */
package com.umeng.socialize.bean

enum class SHARE_MEDIA {
    WEIXIN
}

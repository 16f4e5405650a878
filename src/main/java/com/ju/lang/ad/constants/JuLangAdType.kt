/*
 * Ad formats with their integer codes; ERROR carries -1.
 */
package com.ju.lang.ad.constants

enum class JuLangAdType(val type: Int) {
    ERROR(-1),
    REWARD_VIDEO(1),
    FULL_VIDEO(2),
    INTERACTION(3),
    SPLASH(4),
    FEED(5)
}

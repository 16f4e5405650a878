package com.branevan.game.commongamenew.drama.data

/**
 * The bid list of the VIP interstitials.
 */
class RedPacketVipCompAdBean {
    /**
     * Null when the field is absent, so every caller must handle a missing list.
     */
    val vipCompAdConfigList: MutableList<UnlockAdConfig.BidAdConfig>? = null
}

package com.branevan.game.commongamenew.drama.data

import java.io.Serializable

/**
 * Ads that unlock an episode: the bid list and the single play ad.
 */
class UnlockAdConfig : Serializable {
    var videoUnlockCompAdConfigList: MutableList<BidAdConfig>? = null
    var videoUnlockPlayAdConfig: AdBean? = null

    /**
     * Must stay Serializable, or serializing the parent config with its bid list fails.
     */
    data class BidAdConfig(val adType: Int, val positionId: String, val priority: Int) : Serializable
}

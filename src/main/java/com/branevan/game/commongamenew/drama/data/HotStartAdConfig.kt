/*
 * Immutable, serializable ad setting with a type, a position id and an Int showRate; toString
 * builds its text from decoded labels and these three fields.
 */
package com.branevan.game.commongamenew.drama.data

import unnamed.StringDecoder
import java.io.Serializable

/**
 * positionId 广告id
 * showRate  触发概率
 */
data class HotStartAdConfig(val adType: Int, val positionId: String, val showRate: Int) : Serializable {
    override fun toString(): String {
        return StringDecoder.decode("DwETEgUTCAc5DhpeXBw6UW8PAxUIAh9O") + adType + StringDecoder.decode("a04XLgIbDhoXBBBVDw==") + positionId + StringDecoder.decode("a04UKR4FKBIMD2Q=") + showRate + ")"
    }
}

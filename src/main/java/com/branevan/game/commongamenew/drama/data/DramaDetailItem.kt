package com.branevan.game.commongamenew.drama.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the drama feed: item type 0 is a drama, 2 a feed ad.
 */
class DramaDetailItem(override var itemType: Int = 0) : DramaBean(), MultiItemEntity {
    /**
     * Any type other than the ad type 2 counts as a drama.
     */
    val isDrama: Boolean
        get() = itemType != 2
}

package com.branevan.game.commongamenew.drama.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A day of the sign-in grid; item type 1 is the seventh day.
 */
class SignItem : MultiItemEntity {
    var day: Int = 0
    var isSign: Boolean = false
    var maxAmount: String = ""
    /**
     * Settable, so a day can be given type 1 after it is parsed.
     */
    override var itemType: Int = 0
}

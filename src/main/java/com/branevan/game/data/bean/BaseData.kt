package com.branevan.game.data.bean

/** The envelope every backend reply has. */
open class BaseData {
    /**
     * A reply that leaves these fields out keeps 0 and empty text.
     */
    var code: Int = 0
    var message: String = ""
}

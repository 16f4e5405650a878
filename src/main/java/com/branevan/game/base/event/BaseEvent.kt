package com.branevan.game.base.event

import unnamed.StringDecoder

data class BaseEvent(val what: Int, val data: Any? = null) {
    override fun toString(): String {
        return StringDecoder.decode("") + what + StringDecoder.decode("") + data + ")"
    }
}

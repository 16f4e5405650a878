package com.branevan.game.base.event

object EventWhat {
    const val EVENT_GAME_BEGIN = 10000
    const val EVENT_CREATE_NOTIFICATION = 10001
    const val EVENT_ACTIVATION_VIP = 10002

}

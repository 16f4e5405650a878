package com.branevan.game.commongamenew.drama.data

/**
 * Answer to a watched-ad report: the user's new level and the drama interaction config.
 */
class UpLoadAdBean {
    var data: Data? = null

    class Data {
        /**
         * Either part may be null when the server leaves it out of the answer.
         */
        val userLevel: UserLevel? = null
        val videoInteraction: DramaInteractionConfigData? = null
    }

    class UserLevel {
        val addExp: Int = 0
        val currentExp: Long = 0
        val level: Int = 0
        val targetExp: Long = 0
    }
}

package com.branevan.game.commongamenew.drama.data

import java.io.Serializable

/**
 * One ad position and its type (a JuLangAdType number).
 */
data class AdBean(val adType: Int, val positionId: String) : Serializable

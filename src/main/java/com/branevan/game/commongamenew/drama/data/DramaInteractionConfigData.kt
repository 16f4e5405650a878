package com.branevan.game.commongamenew.drama.data

import java.io.Serializable

/**
 * The server's rules for interstitials while dramas play; kept as it comes.
 */
class DramaInteractionConfigData : Serializable

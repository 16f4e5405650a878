/*
 * Receives an ad load's eCPM; PreloadAdManager passes null on failure.
 */
package com.branevan.game.business.ad

interface AdEcpmCallback {
    fun onAdEcpm(ecpm: Int?)
}

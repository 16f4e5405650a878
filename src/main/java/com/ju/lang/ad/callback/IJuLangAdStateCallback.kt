/*
 * Receives each ad state change, with the JuLangAdInfo carrying the new state.
 */
package com.ju.lang.ad.callback

import com.ju.lang.ad.data.JuLangAdInfo

interface IJuLangAdStateCallback {
    fun onStateChange(info: JuLangAdInfo)
}

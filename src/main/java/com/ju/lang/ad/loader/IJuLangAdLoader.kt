package com.ju.lang.ad.loader

import android.app.Activity
import com.ju.lang.ad.callback.IJuLangAdStateCallback
import com.ju.lang.ad.data.JuLangAdInfo

interface IJuLangAdLoader {
    /** Loads the ad of [position]; every change of its state reaches [callback] with [getAdInfo]. */
    fun load(position: String, callback: IJuLangAdStateCallback)

    fun show(activity: Activity)

    fun destroy()

    /**
     * JuLangNormalAdLoader answers an empty JuLangAdInfo before any load.
     */
    fun getAdInfo(): JuLangAdInfo
}

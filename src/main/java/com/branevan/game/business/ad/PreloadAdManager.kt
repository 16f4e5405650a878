package com.branevan.game.business.ad

import android.app.Activity
import com.ju.lang.ad.adapter.impl.JuLangNormalAdLoaderAdapter
import com.ju.lang.ad.callback.IJuLangAdStateCallback
import com.ju.lang.ad.constants.JuLangAdState
import com.ju.lang.ad.data.JuLangAdInfo
import com.ju.lang.ad.loader.IJuLangAdLoader

/**
 * Loads a video or interstitial ad of a position ahead of its show, and reports the eCPM it loaded
 * with (null when the load failed).
 */
object PreloadAdManager {
    /**
     * Holds one loader per position. A new load for a position destroys the older loader before
     * replacing it.
     */
    private val loaders = HashMap<String, IJuLangAdLoader>()

    fun load(position: String, activity: Activity, callback: AdEcpmCallback? = null) {
        loaders.remove(position)?.destroy()
        val loader = JuLangNormalAdLoaderAdapter().adLoader(activity)
        loaders[position] = loader
        loader.load(position, object : IJuLangAdStateCallback {
            override fun onStateChange(info: JuLangAdInfo) {
                when (info.state) {
                    // A loaded ad stays in the map so it can be shown later.
                    JuLangAdState.AD_LOADED -> callback?.onAdEcpm(info.ecpm?.toInt())
                    JuLangAdState.AD_LOAD_FAIL -> {
                        // The entry is dropped only if it still holds this loader. A late failure
                        // from a replaced loader therefore cannot evict the loader that replaced
                        // it.
                        if (loaders[position] === loader) loaders.remove(position)
                        callback?.onAdEcpm(null)
                    }
                    else -> {}
                }
            }
        })
    }
}

package com.branevan.game.commongamenew.drama.ad

import android.app.Activity
import android.view.ViewGroup
import com.branevan.game.business.ad.AdEcpmCallback
import com.ju.lang.ad.adapter.impl.JuLangNormalAdLoaderAdapter
import com.ju.lang.ad.callback.IJuLangAdStateCallback
import com.ju.lang.ad.constants.JuLangAdState
import com.ju.lang.ad.data.JuLangAdInfo
import com.ju.lang.ad.loader.IJuLangAdLoader

/**
 * Loads a splash or feed ad of a position ahead of its show (in [load]'s container, if any), and
 * reports the eCPM it loaded with (null when the load failed).
 */
object SplashPreloader {
    /**
     * One loader is kept per position until destroy is called or a newer load replaces it.
     */
    private val loaders = HashMap<String, IJuLangAdLoader>()

    fun load(position: String, activity: Activity, container: ViewGroup?, callback: AdEcpmCallback) {
        // An earlier loader for the position is destroyed first, so two ads never load for the
        // same position.
        loaders.remove(position)?.destroy()
        val loader = JuLangNormalAdLoaderAdapter().adLoader(activity, container)
        loaders[position] = loader
        loader.load(position, object : IJuLangAdStateCallback {
            override fun onStateChange(info: JuLangAdInfo) {
                // Only loaded and load-failed states reach the callback; every other state is
                // ignored.
                when (info.state) {
                    JuLangAdState.AD_LOADED -> callback.onAdEcpm(info.ecpm?.toInt())
                    JuLangAdState.AD_LOAD_FAIL -> callback.onAdEcpm(null)
                    else -> {}
                }
            }
        })
    }

    fun destroy(position: String) {
        loaders.remove(position)?.destroy()
    }
}

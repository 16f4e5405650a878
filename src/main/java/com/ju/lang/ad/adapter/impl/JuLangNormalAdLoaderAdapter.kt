package com.ju.lang.ad.adapter.impl

import android.app.Activity
import android.view.ViewGroup

import com.ju.lang.ad.adapter.IJuLangAdLoaderAdapter
import com.ju.lang.ad.loader.IJuLangAdLoader
import com.ju.lang.ad.loader.impl.JuLangContainerAdLoader
import com.ju.lang.ad.loader.impl.JuLangNormalAdLoader

import org.json.JSONObject

class JuLangNormalAdLoaderAdapter: IJuLangAdLoaderAdapter {
    override fun adLoader(activity: Activity): IJuLangAdLoader {
        return JuLangNormalAdLoader(activity)
    }

    override fun adLoader(activity: Activity, container: ViewGroup?): IJuLangAdLoader {
        return JuLangContainerAdLoader(activity, container)
    }

    override fun customAdLoader(
        type: Int,
        activity: Activity,
        container: ViewGroup,
        data: JSONObject?
    ): IJuLangAdLoader? {
        return null
    }
}

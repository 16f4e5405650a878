/*
 * Declares factories for ad loaders: one bound to an activity, one that also takes an optional
 * container, and a typed custom loader that may return null.
 */
package com.ju.lang.ad.adapter

import android.app.Activity
import android.view.ViewGroup
import com.ju.lang.ad.loader.IJuLangAdLoader
import org.json.JSONObject

interface IJuLangAdLoaderAdapter {
    fun adLoader(activity: Activity): IJuLangAdLoader

    fun adLoader(activity: Activity, container: ViewGroup?): IJuLangAdLoader

    fun customAdLoader(type: Int, activity: Activity, container: ViewGroup, data: JSONObject?): IJuLangAdLoader?
}

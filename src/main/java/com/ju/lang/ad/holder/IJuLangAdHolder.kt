/*
 * Declares one ad's lifecycle: load, check readiness, show in an activity, destroy, and read its
 * info and parameters.
 */
package com.ju.lang.ad.holder

import android.app.Activity
import com.ju.lang.ad.data.JuLangAdInfo
import com.ju.lang.ad.data.JuLangAdParamsData

interface IJuLangAdHolder {
    fun load()

    fun isReady(): Boolean

    fun show(activity: Activity)

    fun destroy()

    fun getAdInfo(): JuLangAdInfo

    fun getParams(): JuLangAdParamsData?

    fun trackMGet()
}

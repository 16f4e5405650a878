/*
 * Uses the normal loader's load, show, destroy and state reporting, but builds a JuLangExtAdHolder
 * whose parameters carry the given container, possibly null, as bannerContainer.
 */
package com.ju.lang.ad.loader.impl

import android.app.Activity
import android.view.ViewGroup
import com.ju.lang.ad.callback.JuLangAdListener
import com.ju.lang.ad.data.JuLangAdParamsData
import com.ju.lang.ad.holder.IJuLangAdHolder
import com.ju.lang.ad.holder.impl.JuLangExtAdHolder

class JuLangContainerAdLoader(activity: Activity, private val container: ViewGroup?) : JuLangNormalAdLoader(activity) {
    override fun createHolder(position: String, listener: JuLangAdListener): IJuLangAdHolder {
        val params = JuLangAdParamsData().apply { bannerContainer = container }
        return JuLangExtAdHolder(activity, position, params, listener)
    }
}

package com.ju.lang.ad.holder.impl

import android.app.Activity
import android.content.Context
import com.ju.lang.ad.callback.JuLangAdListener
import com.ju.lang.ad.data.JuLangAdParamsData
import unnamed.AdPosition
import unnamed.AdSourceInfo
import unnamed.NormalAdManager

class JuLangNormalAdHolder : JuLangBaseAdHolder {
    private var mHolder: NormalAdManager

    constructor(context: Context,position: String) : super() {
        this.mHolder = NormalAdManager(context, AdPosition(position))
    }

    constructor(context: Context,position: String,juLangAdParamsData: JuLangAdParamsData?) : super() {
        this.mHolder = NormalAdManager(context, AdPosition(position), initParams(juLangAdParamsData))
    }

    constructor(context: Context,position: String,juLangAdParamsData: JuLangAdParamsData?,juLangAdListener: JuLangAdListener) : super() {
        this.mHolder = NormalAdManager(context, AdPosition(position), initParams(juLangAdParamsData), juLangAdListener)
    }

    override fun destroy() {
        super.destroy()
        this.mHolder.destroy()
    }

    override fun isReady(): Boolean {
        return this.mHolder.isReady()
    }

    override fun load() {
        this.mHolder.load()
    }

    override fun provideInfo(): AdSourceInfo? {
        return this.mHolder.getSourceInfo()
    }

    override fun show(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed || !isReady()) return
        this.mHolder.show(activity)
    }

    override fun trackMGet() {
        this.mHolder.trackMGet()
    }
}

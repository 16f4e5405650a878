package com.ju.lang.ad.holder.impl

import androidx.annotation.CallSuper
import com.ju.lang.ad.constants.JuLangAdType
import com.ju.lang.ad.data.JuLangAdInfo
import com.ju.lang.ad.data.JuLangAdParamsData
import com.ju.lang.ad.holder.IJuLangAdHolder
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import unnamed.AdParams
import unnamed.AdSourceInfo

abstract class JuLangBaseAdHolder : IJuLangAdHolder, PropertyChangeListener {
    private var mJuLangParams: JuLangAdParamsData? = null
    private lateinit var mParams: AdParams
    private val mAdInfo = JuLangAdInfo()

    private fun getAdType(str: String): JuLangAdType {
        return try {
            JuLangAdType.valueOf(str)
        } catch (e: Exception) {
            JuLangAdType.ERROR
        }
    }

    @CallSuper
    override fun destroy() {
        this.mJuLangParams?.removeObserver(this)
    }

    override fun getAdInfo(): JuLangAdInfo {
        provideInfo()?.let {
            this.mAdInfo.ecpm = it.ecpm
            this.mAdInfo.adSource = it.adSource
            this.mAdInfo.adSourceType = getAdType(it.sourceType.name)
            this.mAdInfo.isSameResource = it.sameResource
            this.mAdInfo.isRewardVerify = it.rewardVerify
        }
        return this.mAdInfo
    }

    override fun getParams(): JuLangAdParamsData? {
        return this.mJuLangParams
    }

    abstract fun provideInfo(): AdSourceInfo?

    fun initParams(juLangAdParamsData: JuLangAdParamsData?): AdParams {
        this.mJuLangParams = juLangAdParamsData
        this.mParams = AdParams()
        this.mJuLangParams?.registerObserver(this)
        juLangAdParamsData?.let {
            this.mParams.bannerContainer = it.bannerContainer
            this.mParams.useCache = it.isUseCache
            this.mParams.forceCache = it.forceCache
            this.mParams.disPlayMarquee = it.disPlayMarquee
            this.mParams.videoTips = it.videoTips
        }
        return this.mParams
    }

    override fun propertyChange(evt: PropertyChangeEvent?) {
        this.mJuLangParams?.let {
            this.mParams.bannerContainer = it.bannerContainer
            this.mParams.useCache = it.isUseCache
            this.mParams.forceCache = it.forceCache
            this.mParams.disPlayMarquee = it.disPlayMarquee
            this.mParams.videoTips = it.videoTips
        }
    }
}

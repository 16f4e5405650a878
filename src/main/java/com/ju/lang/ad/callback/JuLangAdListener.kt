package com.ju.lang.ad.callback

import unnamed.AdCallback
import unnamed.AdErrorInfo
import unnamed.AdExtraRewardInfo

abstract class JuLangAdListener: AdCallback {
    final override fun onAdClicked() {
        adClicked()
    }

    final override fun onAdClosed() {
        adClosed()
    }

    final override fun onAdExtraReward(info: AdExtraRewardInfo?) {
        adExtraReward()
    }

    final override fun onAdFailed(msg: String?) {
        adFailed(msg)
    }

    final override fun onAdLoaded() {
        adLoaded()
    }

    final override fun onAdShowFailed(errorInfo: AdErrorInfo?) {
        adShowFailed(errorInfo?.message())
    }

    final override fun onAdShowed() {
        adShowed()
    }

    final override fun onRewardFinish() {
        rewardFinish()
    }

    final override fun onSkippedVideo() {
        skippedVideo()
    }

    final override fun onStimulateFail(errorInfo: AdErrorInfo?) {
        stimulateFail(errorInfo?.message())
    }

    final override fun onStimulateSuccess() {
        stimulateSuccess()
    }

    final override fun onVideoFinish() {
        videoFinish()
    }

    final override fun onAdShowFailed() {
        adShowFailed()
    }

    abstract fun adClicked()

    abstract fun adClosed()

    abstract fun adExtraReward()

    abstract fun adFailed(msg: String?)

    abstract fun adLoaded()

    abstract fun adShowFailed(msg: String?)

    abstract fun adShowFailed()

    abstract fun adShowed()

    abstract fun rewardFinish()

    abstract fun skippedVideo()

    abstract fun stimulateFail(msg: String?)

    abstract fun stimulateSuccess()

    abstract fun videoFinish()
}

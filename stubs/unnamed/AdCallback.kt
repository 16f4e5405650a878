package unnamed

/** Stand-in for the ad SDK (not served anywhere): the listener the SDK reports an ad's life to. */
interface AdCallback {
    fun onAdClicked()

    fun onAdClosed()

    fun onAdExtraReward(info: AdExtraRewardInfo?)

    fun onAdFailed(msg: String?)

    fun onAdLoaded()

    fun onAdShowFailed(errorInfo: AdErrorInfo?)

    fun onAdShowFailed()

    fun onAdShowed()

    fun onRewardFinish()

    fun onSkippedVideo()

    fun onStimulateFail(errorInfo: AdErrorInfo?)

    fun onStimulateSuccess()

    fun onVideoFinish()
}

package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView

/**
 * Stand-in for the ad SDK (not served anywhere): one ad slot, no network and no real ads.
 * A load reports loaded on the main thread (eCPM [ECPM], source [SOURCE]; a feed ad when a banner
 * container is set, else a rewarded video). A show of a loaded ad reports shown, then reward and
 * video finished and closed; a feed ad instead puts a plain view into the container and reports
 * clicked and closed when it is tapped.
 */
open class NormalAdManager @JvmOverloads constructor(
    private val context: Context,
    private val position: AdPosition,
    private val params: AdParams? = null,
    private val callback: AdCallback? = null
) {
    private val handler = Handler(Looper.getMainLooper())
    private var sourceInfo: AdSourceInfo? = null
    private var ready = false

    fun load() {
        handler.post {
            val type = if (params?.bannerContainer != null) AdSourceInfo.SourceType.FEED else AdSourceInfo.SourceType.REWARD_VIDEO
            sourceInfo = AdSourceInfo(ECPM, SOURCE, type, false, true)
            ready = true
            callback?.onAdLoaded()
        }
    }

    fun isReady(): Boolean = ready

    fun show(activity: Activity) {
        if (!ready) return
        ready = false
        val container = params?.bannerContainer
        handler.post {
            if (container != null) {
                container.addView(TextView(activity).apply {
                    text = AD_TEXT
                    setOnClickListener {
                        callback?.onAdClicked()
                        callback?.onAdClosed()
                    }
                })
                callback?.onAdShowed()
            } else {
                callback?.onAdShowed()
                handler.post {
                    callback?.onRewardFinish()
                    callback?.onVideoFinish()
                    callback?.onAdClosed()
                }
            }
        }
    }

    fun getSourceInfo(): AdSourceInfo? = sourceInfo

    /** The SDK reports a fetch of the slot; the stand-in has nobody to report to. */
    fun trackMGet() {
    }

    fun destroy() {
        ready = false
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val ECPM = 100.0
        const val SOURCE = "stand-in"
        private const val AD_TEXT = "广告"
    }
}

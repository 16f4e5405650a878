package unnamed

import android.view.ViewGroup

/** Stand-in for the ad SDK (not served anywhere): the options of one ad slot. */
class AdParams {
    var bannerContainer: ViewGroup? = null
    var useCache: Boolean = false
    var forceCache: Boolean = false
    var disPlayMarquee: Boolean = false
    var videoTips: String? = null
}

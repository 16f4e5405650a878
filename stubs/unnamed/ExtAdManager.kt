package unnamed

import android.content.Context

/** Stand-in for the ad SDK (not served anywhere): the SDK's second ad slot kind; it acts as [NormalAdManager]. */
class ExtAdManager @JvmOverloads constructor(
    context: Context,
    position: AdPosition,
    params: AdParams? = null,
    callback: AdCallback? = null
) : NormalAdManager(context, position, params, callback)

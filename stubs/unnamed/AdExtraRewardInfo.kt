package unnamed

/** Stand-in for the ad SDK (not served anywhere): the extra reward an ad may report; the stand-in reports none. */
class AdExtraRewardInfo

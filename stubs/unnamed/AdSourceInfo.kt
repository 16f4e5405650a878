package unnamed

/** Stand-in for the ad SDK (not served anywhere): what the SDK tells about a loaded ad. */
class AdSourceInfo(
    val ecpm: Double,
    val adSource: String?,
    val sourceType: SourceType,
    val sameResource: Boolean?,
    val rewardVerify: Boolean?
) {
    enum class SourceType { ERROR, REWARD_VIDEO, FULL_VIDEO, INTERACTION, SPLASH, FEED }
}

package unnamed

/** A plain on/off switch of the app; off unless set. */
object ChannelChecker {
    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}

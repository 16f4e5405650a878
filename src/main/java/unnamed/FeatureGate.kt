package unnamed

/** A plain on/off switch of the app; off unless set. */
object FeatureGate {
    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}

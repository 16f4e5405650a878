package unnamed

/** A plain on/off switch of the app; off unless set. */
object TrackSwitch {
    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    fun isOn(): Boolean = enabled
}

package unnamed

/** The app's string hiding: every string of the code passes through here, and comes back as it went in. */
object StringDecoder {
    @JvmStatic
    fun decode(value: String): String = value
}

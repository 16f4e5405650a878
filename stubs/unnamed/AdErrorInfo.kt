package unnamed

/** Stand-in for the ad SDK (not served anywhere): the error a failed show reports. */
class AdErrorInfo(private val message: String?) {
    fun message(): String? = message
}

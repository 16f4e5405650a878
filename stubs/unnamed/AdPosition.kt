package unnamed

/** Stand-in for the ad SDK (not served anywhere): an ad position id of the backend. */
class AdPosition(val position: String)

package com.branevan.game.commongamenew.drama.model

/**
 * When the new-user splash ends, hands on the eCPM of the reward ad played before it.
 */
class NewUserSplashCallback(
    private val callback: (Int?) -> Unit,
    private val newUserAdEcpm: Int?
) {
    fun onSplashFinish() {
        // The eCPM of the reward ad passes through unchanged, and may be null.
        callback(newUserAdEcpm)
    }
}

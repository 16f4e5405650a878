package com.branevan.game.commongamenew.drama.helper

/**
 * The result of a reward ad played for a helper; a null eCPM means it gave no reward.
 */
interface AdCallback : (Int?) -> Unit {
    fun onSuccess(ecpm: Int?)

    /**
     * Lets an AdCallback be passed wherever a (Int?) -> Unit is expected.
     */
    override fun invoke(ecpm: Int?) = onSuccess(ecpm)
}

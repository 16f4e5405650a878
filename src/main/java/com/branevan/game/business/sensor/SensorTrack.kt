package com.branevan.game.business.sensor

import com.branevan.game.business.util.SensorDataUtil
import org.json.JSONObject

object SensorTrack {
    private const val EVENT_NEW_ONE_FUNNEL = "NewOneFunnel"
    private const val KEY_STEP = "step"

    /** Tracks a step of the new user's way through the app. */
    @JvmStatic
    fun sensorNewOneFunnel(step: String) {
        // Every step is sent as the step property of one NewOneFunnel event.
        SensorDataUtil.trackEvent(EVENT_NEW_ONE_FUNNEL, JSONObject().put(KEY_STEP, step))
    }
}

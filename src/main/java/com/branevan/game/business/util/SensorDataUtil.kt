/*
 * Forwards a named event and its JSON properties to the Sensors Data analytics singleton.
 */
package com.branevan.game.business.util

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object SensorDataUtil {
    @JvmStatic
    fun trackEvent(event: String, properties: JSONObject) {
        SensorsDataAPI.sharedInstance().track(event, properties)
    }
}

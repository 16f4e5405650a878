/*
 * Every public method builds a fresh JSONObject under fixed property keys and sends it with a
 * fixed event name through the one private track call. Callers pass only values. A null optional
 * argument goes to JSONObject.put, which removes that key instead of storing null, so the event
 * simply lacks the property.
 */
package com.branevan.game.commongamenew.drama.helper

import com.branevan.game.commongamenew.drama.data.DramaBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * The app's analytics events, sent through Sensors Analytics.
 */
object SensorHelper {

    /**
     * Every event of this object reaches SensorsDataAPI here, with a new properties object per
     * call.
     */
    private fun track(event: String, properties: JSONObject) {
        SensorsDataAPI.sharedInstance().track(event, properties)
    }

    fun trackApp(event: String, content: String? = null, desc: String? = null) {
        track("App", JSONObject().put("event", event).put("content", content).put("desc", desc))
    }

    fun trackPageShow(page: String) {
        track("PageShow", JSONObject().put("page", page))
    }

    fun trackPageClick(page: String, element: String) {
        track("PageClick", JSONObject().put("page", page).put("element", element))
    }

    fun trackDialogShow(dialog: String) {
        track("DialogShow", JSONObject().put("dialog", dialog))
    }

    fun trackDialogClick(dialog: String, element: String) {
        track("DialogClick", JSONObject().put("dialog", dialog).put("element", element))
    }

    /**
     * drama_id, drama_title and index are read from the bean at call time, with the same three
     * keys that trackDramaPlay uses.
     */
    fun trackDramaClick(page: String, element: String, source: String, drama: DramaBean) {
        track(
            "DramaClick", JSONObject().put("page", page).put("element", element).put("source", source)
                .put("drama_id", drama.id).put("drama_title", drama.title).put("index", drama.index)
        )
    }

    fun trackDramaPlay(page: String, source: String, drama: DramaBean) {
        track(
            "DramaPlay", JSONObject().put("page", page).put("source", source)
                .put("drama_id", drama.id).put("drama_title", drama.title).put("index", drama.index)
        )
    }

    /**
     * Only the arguments a caller passes are sent: trackLottery(event, point = 5) carries event
     * and point, and drops source, type, is_lucky and luck_draw_times.
     */
    fun trackLottery(
        event: String,
        source: String? = null,
        type: String? = null,
        point: Int? = null,
        isLucky: Boolean? = null,
        luckDrawTimes: Int? = null
    ) {
        track(
            "Lottery", JSONObject().put("event", event).put("source", source).put("type", type)
                .put("point", point).put("is_lucky", isLucky).put("luck_draw_times", luckDrawTimes)
        )
    }

    fun trackNewUserRed(event: String, amount: String? = null) {
        track("NewUserRed", JSONObject().put("event", event).put("amount", amount))
    }

    fun trackPush(event: String, content: String, time: String? = null) {
        track("Push", JSONObject().put("event", event).put("content", content).put("time", time))
    }
}

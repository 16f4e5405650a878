/*
 * Reports a push event through SensorHelper.trackPush, using one of two fixed event names chosen
 * by isGranted and always passing an empty second argument.
 */
package com.branevan.game.commongamenew.drama.fragment

import com.branevan.game.commongamenew.drama.helper.SensorHelper

import unnamed.StringDecoder

/**
 * 追踪类
 */
object PushNoticeTracker : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            SensorHelper.trackPush(StringDecoder.decode("otbfqNjJk/PijcaU1Nrc0f3Mgs30m9j1neXP"),"")
        } else {
            SensorHelper.trackPush(StringDecoder.decode("otbfqNjJk/PijcaU1Nrc0f3Mgs30l//Akf30"),"")
        }
    }
}

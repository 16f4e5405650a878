/*
 * Keeps widget action and key strings, decoded once when the object is first accessed, together
 * with fixed request codes and mutable user-type flags.
 */
package com.branevan.game.commongamenew.drama.config

import unnamed.StringDecoder

object WidgetConfig {
    @JvmField
    val ACTION_CHANGE_LAYOUT = StringDecoder.decode("JAEKbxQKGx4IBjwfRRM3USIaSQAyJjM8NjUaeXM0FHMYIiYYPicu")
    @JvmField
    val LAUNCH_WIDGET = StringDecoder.decode("Kw8SLxIaJQQRDj5URg==")

    @JvmField
    val WIDGET_STYLE = StringDecoder.decode("MAcDJhQGJQAMEzVU")
    const val DRAMA_WIDGET_REQUEST_CODE = 2000
    const val ONLINE_EARNING_REQUEST_CODE = 1
    var newUserOne: Boolean = false
    var newUserTwo: Boolean = false
    var oldUser: Boolean = false


}

package com.branevan.game.commongamenew.drama.data

/**
 * How the home tabs are laid out; [model] is the value kept in local storage.
 */
enum class HomeTabModel(val model: String) {
    /**
     * These strings are stored, so renaming one loses a saved choice.
     */
    DEFAULT("default"),
    FIRST_RED_PACKET_GROUP("first_red_packet_group"),
    HAS_RED_PACKET_GROUP("has_red_packet_group"),
    ONLY_RED_PACKET_GROUP("only_red_packet_group")
}

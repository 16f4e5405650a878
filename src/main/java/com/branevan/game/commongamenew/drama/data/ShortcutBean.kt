package com.branevan.game.commongamenew.drama.data

/**
 * A pinned shortcut: its label and its icon.
 */
data class ShortcutBean(val key: String, val iconId: Int)

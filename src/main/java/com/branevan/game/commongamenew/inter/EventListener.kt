package com.branevan.game.commongamenew.inter

/**
 * Listeners of app events.
 */
class EventListener {
    /**
     * LevelUpgradeListener implements this and ignores a level of 0.
     */
    interface OnLevelUpgradeListener {
        /** [level] is the new level, 0 when the level did not go up. */
        fun onUpgrade(level: Int)
    }
}

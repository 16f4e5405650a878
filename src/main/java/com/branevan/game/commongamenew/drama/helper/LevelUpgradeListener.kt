/*
 * Handles the level-upgrade event: onUpgrade shows LevelUpgradeDialog for a level above zero, but
 * only while the activity is neither finishing nor destroyed, so the dialog is never shown on a
 * dead window.
 */
package com.branevan.game.commongamenew.drama.helper

import android.app.Activity
import com.branevan.game.commongamenew.drama.dialog.LevelUpgradeDialog
import com.branevan.game.commongamenew.inter.EventListener

/**
 * Shows the level-up dialog when the level went up.
 */
class LevelUpgradeListener(private val activity: Activity) : EventListener.OnLevelUpgradeListener {
    override fun onUpgrade(level: Int) {
        if (level > 0 && !activity.isFinishing && !activity.isDestroyed) {
            LevelUpgradeDialog(activity).show()
        }
    }
}

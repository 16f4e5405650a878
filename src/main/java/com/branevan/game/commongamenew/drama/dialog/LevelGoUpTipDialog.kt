package com.branevan.game.commongamenew.drama.dialog

/** The level tip is the level upgrade dialog (next level-gated withdraw tier and the progress to it). */
typealias LevelGoUpTipDialog = LevelUpgradeDialog

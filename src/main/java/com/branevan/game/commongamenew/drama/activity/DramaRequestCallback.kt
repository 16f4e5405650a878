package com.branevan.game.commongamenew.drama.activity

/** The watch history's name for the same callback the collect list uses. */
typealias DramaRequestCallback = DramaIdListCallback

package com.branevan.game.business.api

/** The business switches of this build: the release server and no debug mode. */
object GameBusinessSdk {
    /**
     * Always false, so this build never chooses the test server.
     */
    fun isTest(): Boolean = false

    fun isDebugMode(): Boolean = false
}

package com.branevan.game.business.data

/** The account a web page reports as bound. */
data class BindAccountData(var avatar: String = "")

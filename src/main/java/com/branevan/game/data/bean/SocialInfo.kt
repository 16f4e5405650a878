package com.branevan.game.data.bean

/** The account a third-party login answers. */
data class SocialInfo(
    val unionid: String,
    val name: String,
    val openid: String,
    val gender: String,
    val iconurl: String
)

package com.branevan.game.base.consts

import com.branevan.game.business.api.GameBusinessSdk
import unnamed.StringDecoder

object GlobalConfig {
    var PRODUCT_ID = ""
    var PRODUCT_SERIAL = ""

    fun init(prdId: String, prdSerial: String) {
        this.PRODUCT_ID = prdId
        this.PRODUCT_SERIAL = prdSerial
    }

    @JvmField
    val TEST_CHANNEL = StringDecoder.huren("")

    @JvmField
    val SHA_256: String =
        StringDecoder.huren("")

    val GAME_URL: String
        get() {
            val random = (0 until 10000).random()
            val current = System.currentTimeMillis().toString()
            val url =
                (((if (GameBusinessSdk.isTest()) StringDecoder.huren("") else StringDecoder.huren(
                    ""
                ))) + PRODUCT_ID + StringDecoder.huren(
                    ""
                ))+ StringDecoder.huren("") + random + StringDecoder.huren(
                ""
            ) + current
            return url
        }

    var splashIntervalSecond = 10
    var SPLASH_SKIP_TIME: Long = 3000*10
    


    @JvmField
    val SHUMENG_APPID =
        StringDecoder.huren("")

    @JvmField
    val SPLASH_AD_POSITION = StringDecoder.huren("")
    @JvmField
    val SPLASH_AGAIN_AD_POSITION = StringDecoder.huren("")
    @JvmField
    val OUT_SPLASH_AD_POSITION = StringDecoder.huren("")
    @JvmField
    val FIRST_VIDEO_POSITION = StringDecoder.huren("")


    @JvmField
    val API_PATH = StringDecoder.huren("")
    @JvmField
    val TEST_DOMAIN = StringDecoder.huren("")
    @JvmField
    val RELEASE_DOMAIN = StringDecoder.huren("")
    val SENSOR_URL = StringDecoder.huren("")

}

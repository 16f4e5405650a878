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
    val TEST_CHANNEL = StringDecoder.decode("")

    @JvmField
    val SHA_256: String =
        StringDecoder.decode("")

    val GAME_URL: String
        get() {
            val random = (0 until 10000).random()
            val current = System.currentTimeMillis().toString()
            return (((if (GameBusinessSdk.isTest()) StringDecoder.decode("") else StringDecoder.decode(
                    ""
                ))) + PRODUCT_ID + StringDecoder.decode(
                    ""
                ))+ StringDecoder.decode("") + random + StringDecoder.decode(
                ""
            ) + current
        }

    var splashIntervalSecond = 10
    var SPLASH_SKIP_TIME: Long = 3000*10
    


    @JvmField
    val SHUMENG_APPID =
        StringDecoder.decode("")

    @JvmField
    val SPLASH_AD_POSITION = StringDecoder.decode("")
    @JvmField
    val SPLASH_AGAIN_AD_POSITION = StringDecoder.decode("")
    @JvmField
    val OUT_SPLASH_AD_POSITION = StringDecoder.decode("")
    @JvmField
    val FIRST_VIDEO_POSITION = StringDecoder.decode("")


    @JvmField
    val API_PATH = StringDecoder.decode("")
    @JvmField
    val TEST_DOMAIN = StringDecoder.decode("")
    @JvmField
    val RELEASE_DOMAIN = StringDecoder.decode("")
    val SENSOR_URL = StringDecoder.decode("")

}

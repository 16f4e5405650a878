package com.ju.lang.ad.data

import unnamed.StringDecoder

data class JuLangMdidInfoData(
    var udid: String? = "", val oaid: String? = "", val vaid: String? = "",
    val aaid: String? = "", val deviceid: String? = "", val cdid: String? = "",
) {
    override fun toString(): String {
        return StringDecoder.decode("") + udid + StringDecoder.decode("") + oaid +
            StringDecoder.decode("") + vaid + StringDecoder.decode("") + aaid +
            StringDecoder.decode("") + deviceid + StringDecoder.decode("") + cdid +
            StringDecoder.decode("")
    }
}

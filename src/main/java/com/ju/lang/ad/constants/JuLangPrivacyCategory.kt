package com.ju.lang.ad.constants

import unnamed.StringDecoder

object JuLangPrivacyCategory {

    @JvmField
    val OTHER: String = StringDecoder.decode("ouvRpcrk")
}

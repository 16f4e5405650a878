package com.ju.lang.ad.data

import com.ju.lang.ad.constants.JuLangAdState
import com.ju.lang.ad.constants.JuLangAdType

class JuLangAdInfo {
    var adSource: String? = null
    var ecpm: Double? = null
    var errorMsg: String? = null
    var state: JuLangAdState = JuLangAdState.UN_KNOW
    var adSourceType: JuLangAdType = JuLangAdType.ERROR
    var isRewardVerify: Boolean? = false;//默认false
    var isSameResource: Boolean? = false;//默认false
}

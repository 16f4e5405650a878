/*
 * Holds the home screen response, with nested config classes set field by field. HomeDataBean
 * extends BaseData and carries one nullable Data. Data groups the config sections, and every
 * nested class declared here implements Serializable. Almost every section and list is nullable,
 * so a reader must check each one before use instead of relying on defaults.
 */
package com.branevan.game.commongamenew.drama.data

import com.branevan.game.data.bean.BaseData
import unnamed.StringDecoder
import java.io.Serializable

class HomeDataBean: BaseData(), Serializable {

    /**
     * Null until set, so every lookup has to go through a null check first.
     */
    var data: Data? = null

    class Data : Serializable{
        var newRedEnvelopeConfig: NewRedData? = null
        var videoConfig: DramaListData? = null
        var videoInteraction: DramaInteractionConfigData? = null
        var videoBaseConfig: ConfigData? = null
        var dto: UserData? = null
        var videoUnlockConfig: UnlockAdConfig? = null
        var videoCompAdConfigList: MutableList<UnlockAdConfig.BidAdConfig>? = null//插屏
        var strongCompAdConfigList: MutableList<UnlockAdConfig.BidAdConfig>? = null//强插屏
        /**
         * Holds the same BidAdConfig element type as the two lists above.
         */
        var vipCompAdConfigList: MutableList<UnlockAdConfig.BidAdConfig>? = null
        var vipRecord: VipRecord? = null
        var videoHotStartAdConfig: HotStartAdConfig? = null//热启动加载后台配置开屏广告位
        var newUser: Boolean? = false//是否新用户
        var newUserProcess: Boolean? = false//是否新用户流程
        /**
         * Nullable, and starts at 3 rather than 0 when nothing sets it.
         */
        var processType: Int? = 3
        var weChat: WechatData? = null//微信信息
        var moduleStyleConfigList: MutableList<ModuleStyleConfig>? = null//首页剧场模型数据
        var openNeedWatch:Boolean ?= false
        /**
         * Unlike its neighbours this is non-null, and it stays 0 unless set.
         */
        var jumpRedChat: Int = 0
        /**
         * Map from a string key to a ParamConfigMap, and the map itself may be null.
         */
        var paramConfigMap: HashMap<String, ParamConfigMap>? = null
    }

    /**
     * val openUserType: Int 开启的用户类型
     * val userType：新老用户类型
     */
    data class ParamConfigMap(val openUserType:Int,val userType:MutableList<String>) : Serializable {
    /**
     * Replaces the generated data class text with decoded labels around openUserType and userType,
     * closed by a bracket.
     */
    override fun toString(): String {
        return StringDecoder.decode("Fw8VIBwxFR0eAz58Uwp7WTcLCRQCFwgnARo8DA==") + openUserType + StringDecoder.decode("a04SMhQALgoID2Q=") + userType + ")"
    }}

    class VipRecord : Serializable{
        /**
         * Held as text, so a caller must parse it before counting down.
         */
        var countdownMillisForVip: String? = null
    }

    class WechatData:Serializable{
        var nickname: String = ""
        var avatarUrl: String = ""
    }

    class ModuleStyleConfig: Serializable{
        var moduleType: String? = null
        var prdSeries: String? = null
        var clickToSwitch: Int = 0              //点击是否切换 1-可以，0-不可以
        var jumpPlaylet: String?= null
        var largeSizeStyleOneIcon: String? = null
        var largeSizeStyleTwoIcon: String? = null
        var smallSizeStyleOneIcon: String? = null
        var smallSizeStyleTwoIcon: String? = null
        /**
         * Only a value of exactly 1 returns true, so 0 or any other number gives false.
         */
        fun canChange():Boolean{
            return clickToSwitch == 1
        }
    }

    class UserData: Serializable{
        var point: Int = 0 //金币数量
        var exchangeRate: Int = 0//汇率
    }

    class ConfigData: Serializable{
        var defaultUnlockEpisodeNum: Int = 0//默认前几集可以免费看
        var unlockEpisodeNum: Int = 0//解锁几集
        var videoCollectRecordNumFeed: Int = 0//视频收藏记录最大数
        var videoWatchRecordNumFeed: Int = 0//视频播放记录最大数
        var videoRecommendNumInteraction: Int = 0//互动视频拉取数量
    }

    class DramaListData: Serializable{
        var videoTypeConfigList:MutableList<DramaTypeData>? = null
        /**
         * The ids are Long values, and the list may be null or empty.
         */
        var videoRecommendIdList: MutableList<Long>? = null
    }

    class DramaTypeData: Serializable{
        var name:String? = ""
        var sourceNameList: MutableList<String>? = null
    }

    class NewRedData: Serializable {
        var preLogin: Int = 0
        var newUserLoadAdSpace: String? = null//加载广告位
        var videoUnlockCompAdConfigList: MutableList<UnlockAdConfig.BidAdConfig>? = null
    }
}

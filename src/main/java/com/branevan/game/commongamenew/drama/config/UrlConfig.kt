package com.branevan.game.commongamenew.drama.config

import com.branevan.game.business.api.GameBusinessSdk
import kotlin.random.Random
import unnamed.StringDecoder

object UrlConfig {

    /*首页数据*/
    @JvmField
    val HOME_DATA =StringDecoder.huren("")

    /*签到数据*/
    @JvmField
    val SIGN_DATA =StringDecoder.huren("")

    /*签到*/
    @JvmField
    val SIGN =StringDecoder.huren("")

    /*任务数据*/
    @JvmField
    val TASK_DATA =StringDecoder.huren("")

    /*领取任务奖励*/
    @JvmField
    val TASK_REWARD =StringDecoder.huren("")

    /*历史记录*/
    @JvmField
    val HISTORY_RECORD =StringDecoder.huren("")

    /*历史记录V2*/
    @JvmField
    val HISTORY_RECORD_V2 =StringDecoder.huren("")


    /*上传剧集进度*/
    @JvmField
    val UPLOAD_RECORD_V2 =StringDecoder.huren("")

    /*上传剧集完播*/
    @JvmField
    val UPLOAD_VIDEO_COMPLETE_V2 =StringDecoder.huren("")

    /*解锁列表*/
    @JvmField
    val UNLOCK_LIST =StringDecoder.huren("")

    /*解锁剧集剧集*/
    @JvmField
    val UNLOCK =StringDecoder.huren("")

    /*自动转圈奖励*/
    @JvmField
    val TURN_AUTO_REWARD =StringDecoder.huren("")

    /*用户转圈奖励*/
    @JvmField
    val TURN_USER_REWARD =StringDecoder.huren("")

    /*用户广告奖励*/
    @JvmField
    val TURN_REWARD_PRE =StringDecoder.huren("")

    /*自动转圈数据*/
    @JvmField
    val TURN_DATA =StringDecoder.huren("")

    /*提现列表*/
    @JvmField
    val WITHDRAW_LIST =StringDecoder.huren("")

    /*提现*/
    @JvmField
    val WITHDRAW =StringDecoder.huren("")

    /*收藏剧集列表V2*/
    @JvmField
    val COLLECT_LIST_V2 =StringDecoder.huren("")

    /*剧集收藏V2*/
    @JvmField
    val DRAMA_COLLECT_V2 =StringDecoder.huren("")

    /*剧集取消收藏V2*/
    @JvmField
    val DRAMA_CANCEL_COLLECT_V2 =StringDecoder.huren("")

    /*推荐*/
    @JvmField
    val RECOMMEND_DATA =StringDecoder.huren("")

    /*上传激励广告次数*/
    @JvmField
    val UPLOAD_REWARD_AD =StringDecoder.huren("")

    /*中奖数据*/
    @JvmField
    val LOTTERY_DATA =StringDecoder.huren("")

    /*抽奖*/
    @JvmField
    val LOTTERY =StringDecoder.huren("")

    /*实物抽奖进度*/
    @JvmField
    val LOTTERY_PROGRESS_DATA =StringDecoder.huren("")

    /*提交微信是否添加公众号*/
    @JvmField
    val LOTTERY_UPLOAD_WECHAT_STATE =StringDecoder.huren("")

    /*领取新人金币奖励*/
    @JvmField
    val RECEIVE_NEW_USER_REWARD =StringDecoder.huren("")

    /*查询剧集*/
    @JvmField
    val DRAMA_SEARCH =StringDecoder.huren("")

    /*赚钱记录*/
    @JvmField
    val All_Record =StringDecoder.huren("")

    /*用户等级*/
    @JvmField
    val USER_LEVEL =StringDecoder.huren("")

    /*提现规则*/
    @JvmField
    val CASH_OUT_RULE =StringDecoder.huren("")

    /*新用户解锁是否需要广告*/
    @JvmField
    val NEW_USER_NEED_AD =StringDecoder.huren("")

    //是否可以多次领取新人奖励
    @JvmField
    val RECEIVE_REWARD_AGAIN =StringDecoder.huren("")

    /*上传剧集*/
    @JvmField
    val UPLOAD_DRAMA =StringDecoder.huren("")

    /*获取首位曝光广告位置及占比*/
    @JvmField
    val GET_FIRST_ECPM_AD_POSITION =StringDecoder.huren("")

    /*获取小部件通知栏样式*/
    @JvmField
    val GET_WIDGET_NOTIFIED_STYLE =StringDecoder.huren("")

    /*获取一配置信息*/
    @JvmField
    val GET_PRODUCT_CONFIG =StringDecoder.huren("")

    /*获取vip福利信息*/
    @JvmField
    val GET_VIP_WELFARE =StringDecoder.huren("")

    /*获取激励广告填充数据*/
    @JvmField
    val GET_RED_PACKET_COMP_AD =StringDecoder.huren("")

    val RED_PACKET_GROUP: String
        get() {
            val randomNumber = (0 until 10000).random(Random)
            val endTime = System.currentTimeMillis()
            return if (GameBusinessSdk.isTest()) {
                StringDecoder.huren("") + randomNumber +
                        StringDecoder.huren("") + endTime
            } else {
                StringDecoder.huren("") + randomNumber +
                        StringDecoder.huren("") + endTime
            }
        }
}

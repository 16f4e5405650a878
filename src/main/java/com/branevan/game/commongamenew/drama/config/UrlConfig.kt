package com.branevan.game.commongamenew.drama.config

import com.branevan.game.business.api.GameBusinessSdk
import kotlin.random.Random
import unnamed.StringDecoder

object UrlConfig {

    /*首页数据*/
    @JvmField
    val HOME_DATA =StringDecoder.decode("")

    /*签到数据*/
    @JvmField
    val SIGN_DATA =StringDecoder.decode("")

    /*签到*/
    @JvmField
    val SIGN =StringDecoder.decode("")

    /*任务数据*/
    @JvmField
    val TASK_DATA =StringDecoder.decode("")

    /*领取任务奖励*/
    @JvmField
    val TASK_REWARD =StringDecoder.decode("")

    /*历史记录*/
    @JvmField
    val HISTORY_RECORD =StringDecoder.decode("")

    /*历史记录V2*/
    @JvmField
    val HISTORY_RECORD_V2 =StringDecoder.decode("")


    /*上传剧集进度*/
    @JvmField
    val UPLOAD_RECORD_V2 =StringDecoder.decode("")

    /*上传剧集完播*/
    @JvmField
    val UPLOAD_VIDEO_COMPLETE_V2 =StringDecoder.decode("")

    /*解锁列表*/
    @JvmField
    val UNLOCK_LIST =StringDecoder.decode("")

    /*解锁剧集剧集*/
    @JvmField
    val UNLOCK =StringDecoder.decode("")

    /*自动转圈奖励*/
    @JvmField
    val TURN_AUTO_REWARD =StringDecoder.decode("")

    /*用户转圈奖励*/
    @JvmField
    val TURN_USER_REWARD =StringDecoder.decode("")

    /*用户广告奖励*/
    @JvmField
    val TURN_REWARD_PRE =StringDecoder.decode("")

    /*自动转圈数据*/
    @JvmField
    val TURN_DATA =StringDecoder.decode("")

    /*提现列表*/
    @JvmField
    val WITHDRAW_LIST =StringDecoder.decode("")

    /*提现*/
    @JvmField
    val WITHDRAW =StringDecoder.decode("")

    /*收藏剧集列表V2*/
    @JvmField
    val COLLECT_LIST_V2 =StringDecoder.decode("")

    /*剧集收藏V2*/
    @JvmField
    val DRAMA_COLLECT_V2 =StringDecoder.decode("")

    /*剧集取消收藏V2*/
    @JvmField
    val DRAMA_CANCEL_COLLECT_V2 =StringDecoder.decode("")

    /*推荐*/
    @JvmField
    val RECOMMEND_DATA =StringDecoder.decode("")

    /*上传激励广告次数*/
    @JvmField
    val UPLOAD_REWARD_AD =StringDecoder.decode("")

    /*中奖数据*/
    @JvmField
    val LOTTERY_DATA =StringDecoder.decode("")

    /*抽奖*/
    @JvmField
    val LOTTERY =StringDecoder.decode("")

    /*实物抽奖进度*/
    @JvmField
    val LOTTERY_PROGRESS_DATA =StringDecoder.decode("")

    /*提交微信是否添加公众号*/
    @JvmField
    val LOTTERY_UPLOAD_WECHAT_STATE =StringDecoder.decode("")

    /*领取新人金币奖励*/
    @JvmField
    val RECEIVE_NEW_USER_REWARD =StringDecoder.decode("")

    /*查询剧集*/
    @JvmField
    val DRAMA_SEARCH =StringDecoder.decode("")

    /*赚钱记录*/
    @JvmField
    val All_Record =StringDecoder.decode("")

    /*用户等级*/
    @JvmField
    val USER_LEVEL =StringDecoder.decode("")

    /*提现规则*/
    @JvmField
    val CASH_OUT_RULE =StringDecoder.decode("")

    /*新用户解锁是否需要广告*/
    @JvmField
    val NEW_USER_NEED_AD =StringDecoder.decode("")

    //是否可以多次领取新人奖励
    @JvmField
    val RECEIVE_REWARD_AGAIN =StringDecoder.decode("")

    /*上传剧集*/
    @JvmField
    val UPLOAD_DRAMA =StringDecoder.decode("")

    /*获取首位曝光广告位置及占比*/
    @JvmField
    val GET_FIRST_ECPM_AD_POSITION =StringDecoder.decode("")

    /*获取小部件通知栏样式*/
    @JvmField
    val GET_WIDGET_NOTIFIED_STYLE =StringDecoder.decode("")

    /*获取一配置信息*/
    @JvmField
    val GET_PRODUCT_CONFIG =StringDecoder.decode("")

    /*获取vip福利信息*/
    @JvmField
    val GET_VIP_WELFARE =StringDecoder.decode("")

    /*获取激励广告填充数据*/
    @JvmField
    val GET_RED_PACKET_COMP_AD =StringDecoder.decode("")

    val RED_PACKET_GROUP: String
        get() {
            val randomNumber = (0 until 10000).random(Random)
            val endTime = System.currentTimeMillis()
            return if (GameBusinessSdk.isTest()) {
                StringDecoder.decode("") + randomNumber +
                        StringDecoder.decode("") + endTime
            } else {
                StringDecoder.decode("") + randomNumber +
                        StringDecoder.decode("") + endTime
            }
        }
}

package com.branevan.game.commongamenew.drama.config

import com.branevan.game.commongamenew.drama.data.DramaBean
import com.branevan.game.commongamenew.drama.data.DramaCollectDataBean
import com.branevan.game.commongamenew.drama.data.DramaInteractionConfigData
import com.branevan.game.commongamenew.drama.data.DramaRecordDataBean
import com.branevan.game.commongamenew.drama.data.DramaRecordItem
import com.branevan.game.commongamenew.drama.data.HomeDataBean

object DramaConfig {
    /**
     * 全屏播放时，当前剧集
     */
    var TURN_CURRENT = 0

    /**
     * 全屏播放时，当前转圈数
     */
    var CIRCLE_CURRENT = 0


    /*配置类*/
    /*剧集免费观看子集数*/
    var FREE_DRAMA_INDEX = 6

    /*剧集是否已解锁*/
    var DRAMA_HAS_UNLOCK = false

    /*免广告解锁子集数*/
    var UNLOCK_INDEX_COUNT = 3

    /*剧集免广告解锁金额*/
    var UNLOCK_INDEX_MONEY = 10000

    /*剧集自动播放转一圈看广告 每圈耗时 秒*/
    var CIRCLE_SECOND = 20

    /*剧集自动播放转一圈看广告 转几圈*/
    var CIRCLE_COUNT = 8


    /**
     * 剧集推荐id列表
     */
    var RECOMMEND_DRAMA_ID_LIST: MutableList<Long> = ArrayList()


    /**
     * 剧集分类数据
     */
    var DRAMA_TYPE_LIST: MutableList<HomeDataBean.DramaTypeData> = ArrayList()


    /**
     * 播放记录
     */
    var DRAMA_HISTORY_RECORD: MutableList<DramaRecordItem> = ArrayList()

    /**
     * 剧集播放记录id
     */
    var DRAMA_HISTORY_RECORD_ID: MutableList<DramaRecordDataBean.DramaHistoryRecord> = ArrayList()


    /**
     * 剧集收藏
     */
    var DRAMA_COLLECT: MutableList<DramaCollectDataBean.DramaCollect> = ArrayList()

    /*广告播放间隔30秒*/
    var GLOBAL_INTERACTION_AD_INTERVAL_SECOND = 30

    /*新用户广告播放间隔240秒*/
    var INTERACTION_AD_INTERVAL_SECOND_NEW = 240

    /*老用户广告播放间隔180秒*/
    var INTERACTION_AD_INTERVAL_SECOND_OLD = 180

    /*新用户剧集推荐*/
    var NEW_USER_RECOMMEND: MutableList<DramaBean> = ArrayList()

    /*信息流临时广告*/
    var RECORD_FEED_AD_INTERACTION = 0
    var DRAMA_FEED_AD_INTERACTION = 0
    var COLLECT_FEED_AD_INTERACTION = 0


    /*播放间隔规则*/
    var dramaInteractionConfig: DramaInteractionConfigData? = null

}

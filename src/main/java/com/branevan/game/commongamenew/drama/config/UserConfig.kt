/*
 * Holds process-wide mutable user, reward, withdrawal and ad state in one singleton whose fields
 * are assigned from outside and read anywhere. The helper functions derive values only from
 * withdrawList, level, moneyRemain, exchangeRate and vipRecord. They therefore reflect whatever
 * was last stored, so withdrawList should be filled before they are called. On an empty list each
 * one falls back to a default.
 */
package com.branevan.game.commongamenew.drama.config

import com.branevan.game.commongamenew.drama.data.HomeDataBean
import com.branevan.game.commongamenew.drama.data.HotStartAdConfig
import com.branevan.game.commongamenew.drama.data.UnlockAdConfig
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import unnamed.StringDecoder

object UserConfig {
    //是否是新用户
    var isNewUser=true
    //头像
    var avatar: String=""
    //昵称
    var nickname: String=""
    //当前等级
    var level:Int=0
    //当前金币
    var point:Int=0
    //其它状态
    var isWechatBind: Boolean=false
    var jumpRedChat:Int=0//跳转新人红包轮盘(程序入口) 1:开启, 0:关闭

    var bDramaHome:Boolean=false//短剧新用户配置

    var videoTab: Boolean=false//看剧赚钱 tab默认是第一位 开启后集点赚钱展示第一位

    var notificationShow: Boolean=false//互联网推送通知
    var lahuoShow: Boolean=false//拉活
    /**
     * Compared against each withdraw item's point in withdrawMoney.
     */
    var moneyRemain: Int = 500000 //剩余金额

    /**
     * Multiplied by 360 for the ratio withdraw fallback, giving 3,600,000 with the default value.
     */
    var exchangeRate:Int=10000 //金币比例

    var luckCount:Int=0

    var addExp:Int=0 //增加的经验值

    var targetExp:Long=0//目标经验值


    var currentExp:Long=0//当前经验值

    var vipStartTime:Long=0//vip开始计时

    var needAdCount:Int = 0
    var currentAdCount:Int = 0
    var newUserAutoWithdraw = false//是否自动提现新人红包

    var isWatchDrama:Boolean = false//是否观看了短剧

    var isReceiveNewUserReward:Boolean = false//是否领取新人红包
    var needNewUserRed = true//后端是否配置了新人红包 true 是

    var withdrawList : MutableList<WithdrawItem> = arrayListOf()//提现列表

    var newUserProcessType = 1 //后端配置的新人流程类型 0新人现金+新人流 1新人流

    var newUserProcessNeedAd: Boolean = false //新人流程是否需要强制广告

    var newUserVideoPosition: String = StringDecoder.decode("dV5XcEI=")

    var newRedEnvelopeConfig: HomeDataBean.NewRedData ?=null//新人现金

    var vipRecord: HomeDataBean.VipRecord ?=null//VIP

    var hotStartAdConfig: HotStartAdConfig ?=null

    // 广告配置--分类
    var strongCompAdConfigList: List<UnlockAdConfig.BidAdConfig> ?=null//激励插屏
    var vipCompAdConfigList: List<UnlockAdConfig.BidAdConfig> ?=null//vip插屏
    var videoCompAdConfigList: List<UnlockAdConfig.BidAdConfig> ?=null//开屏
    var paramConfigMap: HashMap<String, HomeDataBean.ParamConfigMap> ?=null//配置文件key 位置映射

    var unlockAdConfig: UnlockAdConfig ?=null//广告配置
    var isPreLogin: Boolean = true //是否是预登录

    var redPacketMoney = 6.6 //红包

    fun getNewUserWithdraw(): Boolean {
       // False on an empty list; only unwithdrawn items of type 1 count.
       return withdrawList.any { it.state == 0&&it.type==1 }
    }

    fun getNewUserWithdrawItem(): WithdrawItem? {
        return withdrawList.firstOrNull { it.state == 0&&it.type==1 }
    }

    fun getNextWithDrawItem(): WithdrawItem? {
       // Ignores type, so it may return a new-user item; null when every item has a state other
       // than 0.
       return  withdrawList.firstOrNull { it.state == 0 }
    }

    //获取当前等级可提现金额
    val withdrawMoney: Int get() {
        // Example: moneyRemain 500000, level 3, items (state 0, point 300000, level 1) then (state
        // 0, point 600000, level 2): the first is skipped, the second matches, giving 600000; no
        // match returns 1.
        return if (withdrawList.isNotEmpty()){
            //取第一个未提现且金额或等级未达成的档位
            val withdrawItem = withdrawList.firstOrNull { it.state == 0 && (moneyRemain < it.point || level < it.level) }
            withdrawItem?.point ?: 1
        }else 1
    }

    //比例任务 360元
    fun getRatioWithdrawMoney(): Int {
        return if (withdrawList.isNotEmpty()){
            // State is not checked here, unlike the other lookups.
            val withdrawItem = withdrawList.firstOrNull { it.type==3 }//取比例提现
            withdrawItem?.point ?: exchangeRate * 360
        }else exchangeRate * 360
    }

    //判断有无进行福利
    fun hasVipWelfare(): Boolean {
        val countdownMillisForVip = vipRecord?.countdownMillisForVip
        // A null vipRecord or null countdown gives false.
        return countdownMillisForVip != null && countdownMillisForVip.toLong() > 0L
    }
}

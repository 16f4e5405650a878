package com.branevan.game.commongamenew.drama.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.google.gson.Gson
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.branevan.game.base.event.BaseEvent
import com.branevan.game.base.event.EventWhat
import com.branevan.game.base.util.LogUtil
import com.branevan.game.business.ad.PreloadAdManager
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.activity.DramaDetailActivity
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.adapter.DramaDetailAdapter
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.DramaBean
import com.branevan.game.commongamenew.drama.data.DramaDetailItem
import com.branevan.game.commongamenew.drama.dialog.DialogSlideGuide
import com.branevan.game.commongamenew.drama.dialog.FreeLookDramaDialog
import com.branevan.game.commongamenew.drama.dialog.UserSignDialog
import com.branevan.game.commongamenew.drama.helper.AudioHelper
import com.branevan.game.commongamenew.drama.helper.FlyAnimHelper
import com.branevan.game.commongamenew.drama.helper.LevelHelper
import com.branevan.game.commongamenew.drama.helper.LotteryHelper
import com.branevan.game.commongamenew.drama.helper.MathHelper
import com.branevan.game.commongamenew.drama.helper.NoticeShowRedPacketHelper
import com.branevan.game.commongamenew.drama.helper.PageHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.commongamenew.drama.helper.TurnHelper
import com.branevan.game.commongamenew.drama.helper.WithdrawHelper
import com.branevan.game.commongamenew.drama.model.DramaViewModel
import com.branevan.game.commongamenew.drama.model.LotteryViewModel
import com.branevan.game.commongamenew.drama.widget.DramaCircleProgressView
import com.branevan.game.commongamenew.drama.widget.LevelRewardFlyView
import com.branevan.game.commongamenew.drama.widget.RedRewardFlyView
import com.branevan.game.commongamenew.drama.widget.RedpacketFlyView
import com.branevan.game.utils.util.DisplayUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class DramaFeedFragment(delay: Boolean? = false) :
    BaseFragment(R.layout.fragment_drama_feed, delay) {

    private val TAG = DramaFeedFragment::class.java.simpleName

    private var bIsLoad: Boolean = false

    override fun initData() {
        if (!bIsLoad) {
            bIsLoad = true
            mDramaViewModel.dramaListLiveData.observe(this) {
                getDramaListResult(it)
            }
            mDramaViewModel.getDramaList()
        } else {
            updateHistoryData()
        }
        if (UserConfig.isNewUser && LocalDataManager.needNewUserTurnGuide()) {
            showNewUserTurnGuide()
        } else {
            showTurnGuide()
        }
        updateView()
    }

    private fun updateView() {
        updateMoney()
        updateLevel()
        updateTurn()
    }

    fun checkShowSignDialog() {
        if (AppConfig.TODAY_FIRST_ENTER_SHOW_SIGN_VALUE && mSignDialogShow) {
            UserSignDialog(requireActivity(), mLotteryViewModel) { rewardPoint: Int ->
                activity?.let {
                    // 等级和金币飞入动画
                    FlyAnimHelper.playLevelAnim(
                        { updateLevel() },
                        mLevelFlyViewList,
                        mLevelFlyAnimList,
                        mLevelAnimatorSet,
                        mLevelAnimStartPoint,
                        mLevelAnimEndPoint,
                        requireActivity()
                    )
                    FlyAnimHelper.playRewardAnim(
                        { playCoinSound() },
                        { updateMoney() },
                        mRewardFlyViewList,
                        mRewardFlyAnimList,
                        mRewardAnimatorSet,
                        mRewardAnimStartPoint,
                        mRewardAnimEndPoint,
                        rewardPoint
                    )
                }
            }.checkShowSignDialog()
        }
        mSignDialogShow = false
    }

    private fun getDramaListResult(dramaList: List<DramaDetailItem>) {
        if (dramaList.isNotEmpty()) {
            val nextInsertedIndex = mDramaDetailList.size
            mDramaDetailList.addAll(dramaList)
            //每隔DRAMA_FEED_AD_INTERACTION个条目穿插一个信息流广告，从新加入的条目开始
            var nextAdIndex = DramaConfig.DRAMA_FEED_AD_INTERACTION - 1
            while (nextAdIndex > 0 && nextAdIndex < nextInsertedIndex) {
                nextAdIndex += DramaConfig.DRAMA_FEED_AD_INTERACTION
            }
            while (nextAdIndex > 0 && nextAdIndex < mDramaDetailList.size) {
                val dramaAdItem = DramaDetailItem(2)
                mDramaDetailList.add(nextAdIndex, dramaAdItem)
                nextAdIndex += DramaConfig.DRAMA_FEED_AD_INTERACTION
            }
            val allInsertCount = mDramaDetailList.size - nextInsertedIndex
            if (mLoadMore) {
                mDramaDetailAdapter.notifyItemRangeInserted(
                    nextInsertedIndex,
                    allInsertCount
                )
            } else {
                mDramaDetailAdapter.notifyDataSetChanged()
            }
        }
        mHasMoreData = dramaList.isNotEmpty()
    }

    override fun initView() {
        view?.run {
            mVipWelfareView = findViewById(R.id.iv_vip_welfare)
            mMoneyView = findViewById(R.id.layout_money)
            levelLayout = findViewById(R.id.level_layout)
            mTvEarnMoney = findViewById(R.id.tv_earn_money)
            mIvRedpacket = findViewById(R.id.iv_redpacket)
            mIvFinger = findViewById(R.id.iv_finger)
            mPauseView = findViewById(R.id.pause_view)
            mPauseFeedAdContainer = findViewById(R.id.ad_container)

            val ivFlyView1 = findViewById<RedpacketFlyView>(R.id.view_fly1)
            val ivFlyView2 = findViewById<RedpacketFlyView>(R.id.view_fly2)
            val ivFlyView3 = findViewById<RedpacketFlyView>(R.id.view_fly3)

            val rewardView1 = findViewById<RedRewardFlyView>(R.id.reward_fly1)
            val rewardView2 = findViewById<RedRewardFlyView>(R.id.reward_fly2)
            val rewardView3 = findViewById<RedRewardFlyView>(R.id.reward_fly3)
            val rewardView4 = findViewById<RedRewardFlyView>(R.id.reward_fly4)
            val rewardView5 = findViewById<RedRewardFlyView>(R.id.reward_fly5)

            val levelView1 = findViewById<LevelRewardFlyView>(R.id.level_reward_fly1)
            val levelView2 = findViewById<LevelRewardFlyView>(R.id.level_reward_fly2)
            val levelView3 = findViewById<LevelRewardFlyView>(R.id.level_reward_fly3)
            val levelView4 = findViewById<LevelRewardFlyView>(R.id.level_reward_fly4)
            val levelView5 = findViewById<LevelRewardFlyView>(R.id.level_reward_fly5)
            mRedPacketFlyViewList.add(ivFlyView1)
            mRedPacketFlyViewList.add(ivFlyView2)
            mRedPacketFlyViewList.add(ivFlyView3)

            mRewardFlyViewList.add(rewardView1)
            mRewardFlyViewList.add(rewardView2)
            mRewardFlyViewList.add(rewardView3)
            mRewardFlyViewList.add(rewardView4)
            mRewardFlyViewList.add(rewardView5)

            mLevelFlyViewList.add(levelView1)
            mLevelFlyViewList.add(levelView2)
            mLevelFlyViewList.add(levelView3)
            mLevelFlyViewList.add(levelView4)
            mLevelFlyViewList.add(levelView5)
            mMoneyView.post {
                mTurnRedAnimStartPoint = PointF(ivFlyView1.x, ivFlyView1.y)
                mTurnRedAnimEndPoint = PointF(mMoneyView.x, mMoneyView.y)

                mRewardAnimStartPoint =  PointF(this.width / 3f, this.height / 2f)
                mRewardAnimEndPoint = PointF(mMoneyView.x, mMoneyView.y)

                mLevelAnimStartPoint =  PointF(this.width / 3f * 2, this.height / 2f)
                mLevelAnimEndPoint = PointF(levelLayout.x, levelLayout.y)
            }

            val withdrawButton = findViewById<TextView>(R.id.btn_withdraw)
            withdrawButton.text = StringDecoder.decode("")
            withdrawButton.setOnClickListener {
                onWithdrawBtnClick()
                SensorHelper.trackPageClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            }
            mCircleProgressView = findViewById(R.id.circle_progress_view)
            mTvCircleProgress = findViewById(R.id.tv_progress)
            mTvCircleProgress.text =
                "${DramaConfig.CIRCLE_CURRENT}/${DramaConfig.CIRCLE_COUNT}"
            mBtnTurnReceive = findViewById(R.id.btn_receive)
            mBtnTurnReceive.setOnClickListener {
                mTurnHelper.onTurnClick()
            }
            mCircleProgressView.setOnClickListener {
                if (DramaConfig.CIRCLE_CURRENT == DramaConfig.CIRCLE_COUNT) {
                    mTurnHelper.onTurnClick()
                } else {
                    Toast.makeText(
                        requireContext(),
                        StringDecoder.decode(""),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            mRcyDramaDetail = findViewById(R.id.rcy_drama_detail)
            mRcyDramaDetail.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            mPagerSnapHelper = PagerSnapHelper()
            mPagerSnapHelper.attachToRecyclerView(mRcyDramaDetail)

            mDramaDetailAdapter =
                DramaDetailAdapter(requireActivity(), 0, mDramaDetailList, mCollectList)
            mRcyDramaDetail.adapter = mDramaDetailAdapter

            mRcyDramaDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            val layoutManager: LinearLayoutManager =
                                recyclerView.layoutManager as LinearLayoutManager
                            var position =
                                layoutManager.findFirstCompletelyVisibleItemPosition()

                            if (position in 0 until mDramaDetailList.size && position != mLastPosition) {
                                mDramaDetailAdapter.curPosition = position
                                mDramaDetailAdapter.notifyDataSetChanged()
                            }

                            // 接近列表末尾时加载下一页
                            position += 5
                            if (position > mDramaDetailList.size && mHasMoreData) {
                                mLoadMore = true
                                mPage++
                                mDramaViewModel.getDramaList()
                            }
                        }
                    }
                }
            })
            mDramaDetailAdapter.addChildClickViewIds(
                R.id.btn_to_detail,
                R.id.btn_collect
            )
            mDramaDetailAdapter.setOnItemChildClickListener { adapter, view, position ->
                val itemData = adapter.getItem(position) as DramaDetailItem
                if (view.id == R.id.btn_to_detail) {
                    if (itemData.isDrama) {
                        val intent = Intent(
                            requireContext(),
                            DramaDetailActivity::class.java
                        )
                        intent.putExtra(StringDecoder.decode(""), itemData)
                        intent.putExtra(
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                        startActivityForResult(intent, REQUEST_CODE_DETAIL)

                        SensorHelper.trackDramaClick(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            itemData
                        )
                    }
                } else if (view.id == R.id.btn_collect) {
                    //收藏
                    val isCollect = mCollectList.contains(itemData)
                    if (isCollect) {
                        unCollect(itemData)
                        mCollectList.remove(itemData)
                    } else {
                        collect(itemData)
                        mCollectList.add(itemData)
                    }
                    val tip = StringDecoder.decode(
                        if (isCollect) ""
                        else ""
                    )

                    Toast.makeText(requireContext(), tip, Toast.LENGTH_SHORT)
                        .show()
                    val colText = StringDecoder.decode(if (isCollect) "" else "")
                    SensorHelper.trackDramaClick(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        colText,
                        itemData
                    )
                }
            }

            mDramaDetailAdapter.setConvertListener(object :
                DramaDetailAdapter.ConvertListener {
                override fun convert(
                    position: Int,
                    item: DramaDetailItem,
                    v: View
                ) {
                    if (position == mDramaDetailAdapter.curPosition) {
                        onPageShow(position, item, v)
                    }
                }
            })
            mTvLotteryProgress = findViewById(R.id.tv_lottery_progress)
            mTvLotteryProgress.setOnClickListener {
                onLotteryBtnClick()
                SensorHelper.trackPageClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            }
            findViewById<View>(R.id.iv_lottery).setOnClickListener {
                onLotteryBtnClick()
                SensorHelper.trackPageClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            }
            mLotteryViewModel.lotteryResult.observe(this@DramaFeedFragment) {
                if (it != null) {
                    mLotteryHelper.mLotteryProgressData = it
                    val progressText =
                        if (it.currentTimes >= it.nextTargetTimes)
                            StringDecoder.decode("")
                        else
                            StringDecoder.decode("") + it.currentTimes +
                                StringDecoder.decode("") + it.nextTargetTimes
                    mTvLotteryProgress.text = HtmlCompat.fromHtml(progressText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    if (it.currentTimes >= it.nextTargetTimes) {
                        playFingerAnim()
                        PreloadAdManager.load(StringDecoder.decode(""), requireActivity())
                    } else {
                        stopFingerAnim()
                    }
                }
            }

            mLotteryHelper = LotteryHelper(requireActivity(), object : LotteryHelper.LotteryCallback {
                override fun addPoint(rewardPoint: Int) {
                    UserConfig.moneyRemain += rewardPoint
                    FlyAnimHelper.playRewardAnim(
                        { playCoinSound() },
                        { updateMoney() },
                        mRewardFlyViewList,
                        mRewardFlyAnimList,
                        mRewardAnimatorSet,
                        mRewardAnimStartPoint,
                        mRewardAnimEndPoint,
                        rewardPoint
                    )
                }

                override fun addLevel() {
                    activity?.let {
                        FlyAnimHelper.playLevelAnim(
                            { updateLevel() },
                            mLevelFlyViewList,
                            mLevelFlyAnimList,
                            mLevelAnimatorSet,
                            mLevelAnimStartPoint,
                            mLevelAnimEndPoint,
                            requireActivity()
                        )
                    }
                }

                override fun updateLotteryData() {
                    getLotteryProgressData()
                }

                override fun pauseVideo() {
                    if (!bVideoPause) {
                        mDpWidget?.fragment?.onPause()
                        bForcePause = true
                    }
                }

                override fun resumeVideo() {
                    if (bForcePause) {
                        bForcePause = false
                        mDpWidget?.fragment?.onResume()
                    }

                }
            }, StringDecoder.decode("")
                )

            mWithdrawHelper = WithdrawHelper(
                requireActivity(),
                object : WithdrawHelper.WithdrawHelperCallback {
                    override fun onComplete() {
                        updateMoney()
                        updateLevel()
                    }
                })

            mTurnHelper = TurnHelper(
                requireActivity(),
                mCircleProgressView,
                object : TurnHelper.TurnCallback {
                    override fun updateProgress(progress: Float) {
                        mCircleProgressView.setProgress(progress)
                    }

                    override fun addRewardPoint(rewardPoint: Int) {
                        activity?.let {
                            FlyAnimHelper.playLevelAnim(
                                { updateLevel() },
                                mLevelFlyViewList,
                                mLevelFlyAnimList,
                                mLevelAnimatorSet,
                                mLevelAnimStartPoint,
                                mLevelAnimEndPoint,
                                requireActivity()
                            )
                            FlyAnimHelper.playRewardAnim(
                                { playCoinSound() },
                                { updateMoney() },
                                mRewardFlyViewList,
                                mRewardFlyAnimList,
                                mRewardAnimatorSet,
                                mRewardAnimStartPoint,
                                mRewardAnimEndPoint,
                                rewardPoint
                            )
                        }
                    }

                    override fun onTurnAutoReward(rewardPoint: Int) {
                        mTvCircleProgress.text =
                            "${DramaConfig.CIRCLE_CURRENT}/${DramaConfig.CIRCLE_COUNT}"
                        playTurnRedAnim(rewardPoint)
                        if (DramaConfig.CIRCLE_CURRENT == DramaConfig.CIRCLE_COUNT) {
                            showNewUserTurnRewardGuide()
                        }
                        updateTurn()
                    }

                    override fun onTurnReceive() {
                        mTvCircleProgress.text =
                            "${DramaConfig.CIRCLE_CURRENT}/${DramaConfig.CIRCLE_COUNT}"
                        mBtnTurnReceive.visibility = View.GONE
                    }

                    override fun updateLotteryData() {
                        getLotteryProgressData()
                    }
                })

            handleIntent()

            levelLayout.setOnClickListener {
                LevelHelper.setLevelLayoutState(
                    requireActivity(),
                    mWithdrawHelper,
                    { updateLevel() },
                    StringDecoder.decode("")
                )
            }

            showVipWelfare()
        }

        // 调用检查请求短剧api
        mDramaViewModel.checkCanRequestDrama()
    }

    override fun handleIntent() {
        super.handleIntent()
        handleNotificationLaunch()
    }

    private var bForcePause = false

    fun playCoinSound() {
        if (!isRunning()) return
        MediaPlayer.create(context, R.raw.coin)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }



    /**
     * 如果是点击通知进入，15s后显示红包弹窗，否则检查是否显示签到弹窗
     */
    private fun handleNotificationLaunch() {
        if (bIsHidden) {
            return
        }
        appScope.launch {
            delay(15 * 1000L)
            if (!isRunning()) return@launch
            val intent = requireActivity().intent
            val isNotice = NoticeShowRedPacketHelper.checkShowRedPacket(
                intent, PushNoticeCallback(this@DramaFeedFragment)
            )
            if (!isNotice) {
                checkShowSignDialog()
            }
        }

    }

    fun showRedPacketDialog(adPosition: String, confirm: ((Boolean) -> Unit)) {
        NoticeShowRedPacketHelper.showRedPacketDialog(
            requireActivity(),
            adPosition,
            mLevelFlyViewList,
            mLevelFlyAnimList,
            mLevelAnimatorSet,
            mLevelAnimStartPoint,
            mLevelAnimEndPoint,
            mRewardFlyViewList,
            mRewardFlyAnimList,
            mRewardAnimatorSet,
            mRewardAnimStartPoint,
            mRewardAnimEndPoint,
            RedPacketDialogCallback(confirm, this),
        )
    }

    private fun playTurnRedAnim(rewardPoint: Int) {
        mRedPacketFlyViewList.forEach {
            it.setText(
            MathHelper.numberFormat(
                rewardPoint.toDouble() / UserConfig.exchangeRate, 2
            )
        ) }
        mRedPacketAnimList.clear()
        // a new set for each run: a reused one keeps the listener and the animators of earlier runs
        mTurnRedAnimatorSet = AnimatorSet()
        var index = 0
        val size = mRedPacketFlyViewList.size
        while (index < size) {
            val anim = getSingleTurnRedAnim(index)
            mRedPacketAnimList.add(anim)
            index++
        }

        mTurnRedAnimatorSet.playTogether(mRedPacketAnimList)
        mTurnRedAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
               playCoinSound()
            }

            override fun onAnimationEnd(animation: Animator?) {
                updateMoney()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }
        })
        mTurnRedAnimatorSet.start()
    }

    private fun getSingleTurnRedAnim(
        index: Int
    ): Animator {
        val startDelay = 600L / mRedPacketFlyViewList.size * index
        val anim = ValueAnimator.ofObject(
            object : TypeEvaluator<PointF> {
                override fun evaluate(
                    fraction: Float,
                    startValue: PointF,
                    endValue: PointF
                ): PointF {
                    val pointF = PointF()
                    pointF.x = startValue.x + (endValue.x - startValue.x) * fraction
                    pointF.y = startValue.y + (endValue.y - startValue.y) * fraction
                    return pointF
                }
            },
            mTurnRedAnimStartPoint,
            mTurnRedAnimEndPoint
        )
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addUpdateListener {
            val value = it.animatedValue as PointF
            val percent = it.animatedFraction
            val redpacket = mRedPacketFlyViewList[index]
            redpacket.x = value.x
            redpacket.y = value.y

            // 从1.5倍缩小到1倍
            val scale = -0.5f * percent + 1.5f
            redpacket.scaleX = scale
            redpacket.scaleY = scale

            when {
                percent < 0.1 -> redpacket.alpha = percent * 10
                percent >= 1f -> redpacket.alpha = 0f
                else -> redpacket.alpha = 1f
            }
        }
        anim.duration = 600
        anim.startDelay = startDelay
        anim.start()
        return anim
    }

    private fun showPauseDialog() {
        if (!isRunning()) return
        if (mPauseView.visibility != View.VISIBLE) {
            mPauseView.visibility = View.VISIBLE
            AdLoader.loadFeedAd(requireActivity(), mPauseFeedAdContainer, StringDecoder.decode(""))
        }
    }


    private fun hidePauseDialog() {
        if (!isRunning()) return
        if (mPauseView.visibility == View.VISIBLE) {
            mPauseView.visibility = View.GONE
            mPauseFeedAdContainer.removeAllViews()
        }

    }

    private val mDramaViewModel = DramaViewModel()


    private fun onPageDrama(position: Int, item: DramaDetailItem, view: View) {
        mCurrentDrama = item
        if (item.videoSource == StringDecoder.decode("")) {
            playCsjDrama(position, item, view)
        } else if (item.videoSource == StringDecoder.decode("")) {
            playKsDrama(position, item, view)
        }

    }

    private fun onPageShow(position: Int, item: DramaDetailItem, view: View) {
        hidePauseDialog()
        // itemType 2 为信息流广告条目
        if (item.itemType == 2) {
            onPageAd(position, mLastPosition, view)
        } else {
            onPageDrama(position, item, view)
        }
        mLastPosition = position
    }

    private fun onPageAd(position: Int, lastPosition: Int, view: View) {
        val adContainer = view.findViewById<ViewGroup>(R.id.ad_container)
        if (adContainer != null) {
            AdLoader.loadFeedAd(requireActivity(), adContainer, StringDecoder.decode("")) {
            }
        }
    }

    private var mCanShowSlideGuide: Boolean = false

    private fun playCsjDrama(position: Int,
                                       item: DramaDetailItem,
                                       view: View) {
        val fContainer = view.findViewById<FrameLayout>(R.id.fragment_container)

        val gson = Gson()

        val dramaCollectStr = gson.toJson(item)
        val itemDrama =
            gson.fromJson(dramaCollectStr, DJXDrama::class.java)
        if (itemDrama.freeSet <= 0) {
            itemDrama.freeSet = 1
        }
        val config = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_SPECIFIC,
            itemDrama.freeSet,
            object : IDJXDramaUnlockListener {
                override fun unlockFlowStart(
                    drama: DJXDrama,
                    callback: IDJXDramaUnlockListener.UnlockCallback,
                    extraInfo: Map<String, Any>?
                ) {
                    mGotoUnlock = true
                }

                override fun unlockFlowEnd(
                    drama: DJXDrama,
                    errorStatus: IDJXDramaUnlockListener.UnlockErrorStatus?,
                    extraInfo: Map<String, Any>?
                ) {

                }
            })
        config.setBottomOffset(5)
        config.setTopOffset(15)
        config.hideBottomInfo(true)
        config.hideBack(true, null)
        config.listener(object : IDJXDramaListener() {

                override fun onDJXPageChange(pos: Int, extraInfo: Map<String, Any>?) {
                    super.onDJXPageChange(pos, extraInfo)
                    val jobj = JSONObject(extraInfo as Map<*, *>)
                    LogUtil.logI(TAG, StringDecoder.decode("") + jobj)
                }

                override fun onDJXVideoCompletion(extraInfo: Map<String, Any>?) {
                    super.onDJXVideoCompletion(extraInfo)

                    var index = item.index
                    if (item.index < item.total) {
                        index = item.index + 1
                    }
                    PageHelper.jumpToDramaDetailForResult(this@DramaFeedFragment,
                        REQUEST_CODE_DETAIL_NEXT_INDEX, item, "", index)

                }

                override fun onDJXVideoContinue(extraInfo: Map<String, Any>?) {
                    super.onDJXVideoContinue(extraInfo)
                    LogUtil.logI(TAG, StringDecoder.decode(""))
                    bVideoPause = false
                    mTurnHelper.resume()
                    hidePauseDialog()
                }

                override fun onDJXVideoPause(extraInfo: Map<String, Any>?) {
                    super.onDJXVideoPause(extraInfo)
                    LogUtil.logI(TAG, StringDecoder.decode(""))
                    bVideoPause = true
                    mTurnHelper.pause()
                    showPauseDialog()
                }

                override fun onDJXVideoPlay(extraInfo: Map<String, Any>?) {
                    super.onDJXVideoPlay(extraInfo)
                    LogUtil.logI(TAG, StringDecoder.decode(""))
                    bVideoPause = false
                    if (bIsHidden) {
                        AudioHelper.requestAudioFocus(requireContext())
                    }
                    mCanShowSlideGuide = true
                    showSlideGuide()

                    hidePauseDialog()

                    if (!mTurnStart) {
                        mTurnStart = true
                        updateTurn()
                    } else {
                        mTurnHelper.resume()
                    }

                    SensorHelper.trackDramaPlay(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        item
                    )
                }
            })


        val params = DJXWidgetDramaDetailParams.obtain(
            itemDrama.id,
            itemDrama.index,
            config
        )
        mDpWidget?.destroy()
        mDpWidget = DJXSdk.factory()?.createDramaDetail(params)
        mDpFragment = mDpWidget?.getFragment()
        mDpFragment?.let {
            childFragmentManager.beginTransaction()
                .replace(fContainer.id, it)
                .commitAllowingStateLoss()
        }
    }

    private var mGotoUnlock = false

    private fun playKsDrama(position: Int,
                                      item: DramaDetailItem,
                                      view: View) {

        val fContainer = view.findViewById<FrameLayout>(R.id.fragment_container)
        val sceneId = ""
        val scene =
            KsScene.Builder(java.lang.Long.parseLong(sceneId)).build()

        val param = KSTubeParam.obtain()
            .setDisableUnLockTipDialog(true)
            .setDisableAutoOpenPlayPage(true)
            .setDisableShowTubePanelEntry(true)

        mKsTubePage?.destroy()
        mKsTubePage =
            KsAdSDK.getLoadManager().loadTubePage(scene, param)
        mKsTubePage?.run {
            setPageListener(object :
                KsContentPage.PageListener {
                override fun onPageEnter(p0: KsContentPage.ContentItem?) {
                    LogUtil.logI(
                        TAG,
                        StringDecoder.decode("")
                    )
                }

                override fun onPageLeave(p0: KsContentPage.ContentItem?) {
                    LogUtil.logI(
                        TAG,
                        StringDecoder.decode("")
                    )
                }

                override fun onPagePause(p0: KsContentPage.ContentItem?) {
                    LogUtil.logI(
                        TAG,
                        StringDecoder.decode("")
                    )
                }

                override fun onPageResume(p0: KsContentPage.ContentItem?) {
                    LogUtil.logI(
                        TAG,
                        StringDecoder.decode("")
                    )
                }
            })
            setVideoListener(object :
                KsContentPage.VideoListener {
                override fun onVideoPlayStart(p0: KsContentPage.ContentItem?) {
                    LogUtil.logI(
                        TAG,
                        StringDecoder.decode("")
                    )
                    bVideoPause = false
                    if (bIsHidden) {
                        AudioHelper.requestAudioFocus(requireContext())
                    }
                    mCanShowSlideGuide = true
                    showSlideGuide()

                    if (!mTurnStart) {
                        mTurnStart = true
                        updateTurn()
                    } else {
                        mTurnHelper.resume()
                    }

                    hidePauseDialog()
                    SensorHelper.trackDramaPlay(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        item
                    )
                }

                override fun onVideoPlayPaused(p0: KsContentPage.ContentItem?) {
                    LogUtil.logI(
                        TAG,
                        StringDecoder.decode("")
                    )
                    bVideoPause = true
                    mTurnHelper.pause()
                    showPauseDialog()
                }

                override fun onVideoPlayResume(p0: KsContentPage.ContentItem?) {
                    LogUtil.logI(
                        TAG,
                        StringDecoder.decode("")
                    )
                    bVideoPause = false
                    mTurnHelper.resume()
                    hidePauseDialog()
                }

                override fun onVideoPlayError(
                    p0: KsContentPage.ContentItem?,
                    p1: Int,
                    p2: Int
                ) {

                }

                override fun onVideoPlayCompleted(p0: KsContentPage.ContentItem?) {
                    var index = item.index
                    if (item.index < item.total) {
                        index = item.index + 1
                    }
                    PageHelper.jumpToDramaDetailForResult(this@DramaFeedFragment,
                        REQUEST_CODE_DETAIL_NEXT_INDEX, item, "", index)
                }
            }
            )

            setPageInteractListener(object :
                KsTubePage.InteractListener {
                override fun onTubeChannelClick(p0: KSTubeChannelData?) {

                }

                override fun isNeedBlock(p0: KsContentPage.ContentItem?): Boolean {
                    return p0?.tubeData?.episodeNumber != mCurrentDrama?.index
                }

                override fun showAdIfNeeded(
                    p0: Activity?,
                    p1: KsContentPage.ContentItem?,
                    p2: KsTubePage.RewardCallback?
                ) {

                }
            })

            mKsTubePage?.requestTube(mutableListOf(item.id)) {
                // 请求成功后把短剧页面放入容器
                childFragmentManager.beginTransaction()
                    .replace(fContainer.id, fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    private var bVideoPause: Boolean = true

    private fun showTurnGuide() {
        if (this::mTurnHelper.isInitialized) {
            mTurnHelper.showTurnGuide()
        }
    }

    private fun showNewUserTurnGuide() {
        if (this::mTurnHelper.isInitialized) {
            mTurnHelper.showNewUserTurnGuide()
        }
    }

    private fun showNewUserTurnRewardGuide() {
        if (this::mTurnHelper.isInitialized) {
            mTurnHelper.showNewUserTurnRewardGuide()
        }
    }

    private fun startTurn() {
        mTurnHelper.startTurn()
    }

    private fun showSlideGuide() {
        if (LocalDataManager.needDramaFeedSlideGuide() && mCanShowSlideGuide) {
            if (mGameBegin) {
                mCanShowSlideGuide = false

                DialogSlideGuide(requireActivity()).show()
                LocalDataManager.setNeedDramaFeedSlideGuide(false)
            }
        }
    }

    private var bIsHidden: Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(eventData: BaseEvent) {
        if (eventData.what == EventWhat.EVENT_GAME_BEGIN) {
            mGameBegin = true
            showSlideGuide()
        }
        if (eventData.what == EventWhat.EVENT_ACTIVATION_VIP) {
            showVipWelfare()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_DETAIL || requestCode == REQUEST_CODE_DETAIL_NEXT_INDEX) {
            getCollectData()
            updateView()
            val currentIndex = mCurrentDrama?.index ?: 1
            val index = data?.getIntExtra(StringDecoder.decode(""),
                currentIndex) ?: currentIndex
            if (index != currentIndex) {
                if (mLastPosition >= 0) {
                    mDramaDetailList[mLastPosition].index = index
                    mDramaDetailAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun updateHistoryData() {
        mDramaDetailList.forEach {
            val recordIdx = DramaConfig.DRAMA_HISTORY_RECORD.indexOf(it.convertToDramaRecord())
            if (recordIdx >= 0) {
                val newIdx = DramaConfig.DRAMA_HISTORY_RECORD[recordIdx].index
                it.index = newIdx
            }
        }
    }

    private var mPage: Int = 1

    private var mLastPosition: Int = -1
    private var mCurrentDrama: DramaBean? = null

    private fun getLotteryProgressData() {
        mLotteryViewModel.requestLotteryProgressData()
    }

    private fun updateTurn() {
        if (!::mTvCircleProgress.isInitialized) return
        if (DramaConfig.CIRCLE_CURRENT == DramaConfig.CIRCLE_COUNT) {
            mTvCircleProgress.text = StringDecoder.decode("")
            mBtnTurnReceive.visibility = View.VISIBLE
            mTurnHelper.end()
        } else {
            mTvCircleProgress.text = DramaConfig.CIRCLE_CURRENT.toString() + "/" + DramaConfig.CIRCLE_COUNT
            mBtnTurnReceive.visibility = View.GONE
            if (mTurnStart) {
                startTurn()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    // 手指提示动画
    private fun playFingerAnim() {
        if (mIvFinger.visibility == View.VISIBLE) {
            return
        }
        mIvFinger.visibility = View.VISIBLE
        mAnimFinger = ValueAnimator.ofInt(DisplayUtil.dp2px(requireContext(), 15), 0)
        mAnimFinger?.duration = 350
        mAnimFinger?.repeatMode = ValueAnimator.REVERSE
        mAnimFinger?.repeatCount = ValueAnimator.INFINITE
        mAnimFinger?.interpolator = LinearInterpolator()
        mAnimFinger?.addUpdateListener {
            val value = it.animatedValue as Int
            mIvFinger.translationX = value.toFloat()
            mIvFinger.translationY = value.toFloat()
        }
        mAnimFinger?.start()
    }

    private fun stopFingerAnim() {
        mIvFinger.visibility = View.GONE
        if (mAnimFinger != null) {
            mAnimFinger!!.cancel()
            mAnimFinger!!.removeAllUpdateListeners()
            mAnimFinger!!.removeAllListeners()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mRewardFlyAnimList.forEach {
            (it as ValueAnimator).removeAllUpdateListeners()
            it.removeAllListeners()
            it.cancel()
        }

        mLevelFlyAnimList.forEach {
            (it as ValueAnimator).removeAllUpdateListeners()
            it.removeAllListeners()
            it.cancel()
        }

        mRedPacketAnimList.forEach {
            (it as ValueAnimator).removeAllUpdateListeners()
            it.removeAllListeners()
            it.cancel()
        }

        mTurnRedAnimatorSet.removeAllListeners()
        mTurnRedAnimatorSet.cancel()

        mRewardAnimatorSet.removeAllListeners()
        mRewardAnimatorSet.cancel()

        mLevelAnimatorSet.removeAllListeners()
        mLevelAnimatorSet.cancel()

        stopFingerAnim()

        mDpWidget?.destroy()
        mKsTubePage?.destroy()

        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil.logI(TAG, StringDecoder.decode("") + hidden)
        if (!isRunning()) return
        bIsHidden = hidden
        mDpFragment?.onHiddenChanged(hidden)
        if (!hidden) {
            SensorHelper.trackPageShow(StringDecoder.decode(""))
            AudioHelper.abandonAudioFocus(requireContext())
        }
        if (hidden) {
            mTurnHelper.hideGuide()
            mTurnHelper.pause()
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtil.logI(TAG, StringDecoder.decode(""))
        mDpFragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.logI(TAG, StringDecoder.decode(""))
        mDpFragment?.onResume()
        updateLevel()
        showVipWelfare()
        resumePlay()
    }

    private fun resumePlay() {
        if (mGotoUnlock) {
            if (!DramaConfig.DRAMA_HAS_UNLOCK) {
                mGotoUnlock = false
                DramaConfig.DRAMA_HAS_UNLOCK = false
                mDpWidget?.setCurrentDramaIndex(mCurrentDrama?.index ?: 1)
            }
        }
    }

    private fun onWithdrawBtnClick() {
        mWithdrawHelper.onWithdrawClick()
    }

    fun onLotteryBtnClick() {
        if (this::mLotteryHelper.isInitialized) {
            mLotteryHelper.onLotteryClick()
        }
    }

    private val mRedPacketFlyViewList: MutableList<RedpacketFlyView> =
        ArrayList()

    private val mRedPacketAnimList: MutableList<Animator> = ArrayList()

    private lateinit var mLevelAnimStartPoint: PointF
    private lateinit var mLevelAnimEndPoint: PointF
    private lateinit var mRewardAnimStartPoint: PointF
    private lateinit var mRewardAnimEndPoint: PointF
    private lateinit var mTurnRedAnimStartPoint: PointF
    private lateinit var mTurnRedAnimEndPoint: PointF

    private var mTurnRedAnimatorSet = AnimatorSet()
    private var mRewardAnimatorSet = AnimatorSet()
    private var mLevelAnimatorSet = AnimatorSet()

    private val mRewardFlyViewList: MutableList<RedRewardFlyView> =
        ArrayList()

    private val mRewardFlyAnimList: MutableList<Animator> = ArrayList()

    private val mLevelFlyViewList: MutableList<LevelRewardFlyView> =
        ArrayList()

    private val mLevelFlyAnimList: MutableList<Animator> = ArrayList()

    fun updateMoney() {
        if (!this::mTvEarnMoney.isInitialized) return
        mTvEarnMoney.text =
            MathHelper.numberFormat(
                UserConfig.moneyRemain.toDouble() / UserConfig.exchangeRate,
                2
            ) + StringDecoder.decode("")
    }

    fun updateLevel() {
        if (!this::levelLayout.isInitialized) return
        val img = levelLayout.findViewById<ImageView>(R.id.user_Img)
        val levelText = levelLayout.findViewById<TextView>(R.id.level_text)
        if (UserConfig.avatar.isNotEmpty()) Glide.with(requireActivity()).load(UserConfig.avatar).into(img)
        levelText.text = StringDecoder.decode("") + UserConfig.level
    }

    private val REQUEST_CODE_DETAIL = 1000
    private var REQUEST_CODE_DETAIL_NEXT_INDEX = 1001

    private val mDramaDetailList: MutableList<DramaDetailItem> =
        mutableListOf()

    private lateinit var mDramaDetailAdapter: DramaDetailAdapter

    private lateinit var mCircleProgressView: DramaCircleProgressView
    private lateinit var mTvCircleProgress: TextView
    private lateinit var mBtnTurnReceive: View
    private val appScope = CoroutineScope(Dispatchers.Main)
    private lateinit var mPagerSnapHelper: PagerSnapHelper
    private lateinit var mRcyDramaDetail: RecyclerView
    private var mHasMoreData = false
    private var mLoadMore = false
    private var mDpWidget: IDJXWidget? = null
    private var mDpFragment: Fragment? = null
    private var mKsTubePage: KsTubePage? = null

    private lateinit var mWithdrawHelper: WithdrawHelper
    private lateinit var levelLayout: View
    private lateinit var mLotteryHelper: LotteryHelper
    private lateinit var mTurnHelper: TurnHelper
    private var mTurnStart = false

    private var mGameBegin: Boolean = false
    private lateinit var mTvEarnMoney: TextView
    private lateinit var mIvRedpacket: ImageView
    private lateinit var mMoneyView: View
    private lateinit var mTvLotteryProgress: TextView

    //finger anim
    private lateinit var mIvFinger: ImageView
    private var mAnimFinger: ValueAnimator? = null

    private lateinit var mVipWelfareView: ImageView

    // pause layout
    private lateinit var mPauseView: View
    private lateinit var mPauseFeedAdContainer: ViewGroup

    //sign dialog
    private var mSignDialogShow = true

    private val mLotteryViewModel: LotteryViewModel by lazy {
        getActivityScopeViewModel(LotteryViewModel::class.java)
    }

    private fun showVipWelfare() {
        if (UserConfig.hasVipWelfare()) {
            mVipWelfareView.visibility = View.VISIBLE
            mVipWelfareView.setOnClickListener {
                FreeLookDramaDialog(requireActivity()).show()
            }
        }
    }

    private fun collect(item: DramaDetailItem) {
        mDramaViewModel.collectDrama(item)
    }

    private fun unCollect(itemData: DramaDetailItem) {
        mDramaViewModel.unCollectDrama(itemData)
    }

    private val mCollectList = mutableListOf<DramaDetailItem>()

    private fun getCollectData() {
        val gson = Gson()
        mCollectList.clear()
        DramaConfig.DRAMA_COLLECT.forEach {
            val jsonDrama = gson.toJson(it)
            val dramaDetailItem = gson.fromJson(jsonDrama, DramaDetailItem::class.java)
            mCollectList.add(dramaDetailItem)
        }
    }
}

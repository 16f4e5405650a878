package com.branevan.game.commongamenew.drama.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.media.MediaPlayer
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.helper.FlyAnimHelper
import com.branevan.game.commongamenew.drama.helper.LotteryHelper
import com.branevan.game.commongamenew.drama.helper.MathHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.commongamenew.drama.helper.TurnHelper
import com.branevan.game.commongamenew.drama.helper.WithdrawHelper
import com.branevan.game.commongamenew.drama.model.LotteryViewModel
import com.branevan.game.commongamenew.drama.widget.DramaCircleProgressView
import com.branevan.game.commongamenew.drama.widget.LevelRewardFlyView
import com.branevan.game.commongamenew.drama.widget.RedRewardFlyView
import com.branevan.game.commongamenew.drama.widget.RedpacketFlyView
import com.branevan.game.utils.util.DisplayUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class VideoFragment(delay: Boolean? = false) : BaseFragment(R.layout.fragment_video, delay) {

    private val appScope = CoroutineScope(Dispatchers.Main)

    private lateinit var mTvEarnMoney: TextView
    private lateinit var mIvRedpacket: ImageView
    private lateinit var mMoneyView: View
    private lateinit var levelLayout: View

    private lateinit var mCircleProgressView: DramaCircleProgressView
    private lateinit var mTvCircleProgress: TextView
    private lateinit var mBtnTurnReceive: View

    private lateinit var mTvLotteryProgress: TextView
    private val mRedPacketFlyViewList = ArrayList<RedpacketFlyView>()
    private val mRewardFlyViewList = ArrayList<RedRewardFlyView>()
    private var mDpWidget: IDJXWidget? = null
    private lateinit var mWithdrawHelper: WithdrawHelper
    private lateinit var mLotteryHelper: LotteryHelper
    private lateinit var mTurnHelper: TurnHelper

    private lateinit var mTurnRedAnimStartPoint: PointF
    private lateinit var mTurnRedAnimEndPoint: PointF
    private lateinit var mRewardAnimStartPoint: PointF
    private lateinit var mRewardAnimEndPoint: PointF
    private lateinit var mLevelAnimStartPoint: PointF
    private lateinit var mLevelAnimEndPoint: PointF
    private val mRedPacketAnimList = ArrayList<Animator>()
    private val mRewardFlyAnimList = ArrayList<Animator>()
    private val mLotteryViewModel: LotteryViewModel by lazy {
        getActivityScopeViewModel(LotteryViewModel::class.java)
    }
    private lateinit var mIvFinger: ImageView
    private var mAnimFinger: ValueAnimator? = null

    private var bIsLoad: Boolean = false

    private var bVideoPause: Boolean = true

    private var bForcePause: Boolean = false

    private var mTurnStart: Boolean = false

    private var mRewardAnimatorSet = AnimatorSet()

    private var mTurnRedAnimatorSet = AnimatorSet()

    //UI相关-start-------------------------------------------------

    //升级动画相关
    private val mLevelFlyViewList = ArrayList<LevelRewardFlyView>()
    private val mLevelFlyAnimList = ArrayList<Animator>()
    private var mLevelAnimatorSet = AnimatorSet()

    //UI相关-end-------------------------------------------------

    private fun getLotteryProgressData() {
        mLotteryViewModel.requestLotteryProgressData()
    }

    private fun getSingleRewardAnim(index: Int):Animator {
        //给个平均的延迟
        val avgDelay = 600 / mRewardFlyViewList.size
        val delay = avgDelay * index
        val animator = ValueAnimator.ofObject(
            TypeEvaluator<PointF> { fraction, startValue, endValue ->
                val x = startValue.x + (endValue.x - startValue.x) * fraction
                val y = startValue.y + (endValue.y - startValue.y) * fraction
                return@TypeEvaluator PointF(x, y)
            }, mRewardAnimStartPoint, mRewardAnimEndPoint
        )
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            var point = it.animatedValue as PointF
            val fraction = it.animatedFraction
            val transView = mRewardFlyViewList[index]

            transView?.apply {
                x = point.x
                y = point.y
                val scaleTemp = 1.5f - 0.5f * fraction
                scaleX = scaleTemp
                scaleY = scaleTemp
                if (fraction < 0.1) {
                    alpha = 10f * fraction
                } else if (fraction >= 1) {
                    alpha = 0f
                } else {
                    alpha = 1f
                }
            }
        }

        animator.duration = 600
        animator.startDelay = delay.toLong()
        return animator
    }

    private fun getSingleTurnRedAnim(index:Int):Animator {
        //给个平均的延迟
        val avgDelay = 600 / mRedPacketFlyViewList.size
        val delay = avgDelay * index
        val animator = ValueAnimator.ofObject(
            TypeEvaluator<PointF> { fraction, startValue, endValue ->
                val x = startValue.x + (endValue.x - startValue.x) * fraction
                val y = startValue.y + (endValue.y - startValue.y) * fraction
                return@TypeEvaluator PointF(x, y)
            }, mTurnRedAnimStartPoint, mTurnRedAnimEndPoint
        )
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            var point = it.animatedValue as PointF
            val fraction = it.animatedFraction

            val transView = mRedPacketFlyViewList[index]

            transView?.apply {
                x = point.x
                y = point.y

                val scaleTemp = 1.5f - 0.5f * fraction
                scaleX = scaleTemp
                scaleY = scaleTemp
                if (fraction < 0.1) {
                    alpha = 10f * fraction
                } else if (fraction >= 1) {
                    alpha = 0f
                } else {
                    alpha = 1f
                }
            }
        }
        animator.duration = 600

        animator.startDelay = delay.toLong()

        return animator
    }

    private fun initDrawFragment(){
        if (DJXSdk.factory() == null) {
            return
        }

        val detailConfig = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_COMMON, -1, object :
                IDJXDramaUnlockListener {
                override fun unlockFlowStart(
                    dramaInfo: DJXDrama,
                    unlockCallback: IDJXDramaUnlockListener.UnlockCallback,
                    extraInfo: Map<String, Any>?
                ) {
                }

                override fun showCustomAd(
                    dramaInfo: DJXDrama,
                    customAdCallback: IDJXDramaUnlockListener.CustomAdCallback
                ) {
                    super.showCustomAd(dramaInfo, customAdCallback)
                }

                override fun unlockFlowEnd(
                    dramaInfo: DJXDrama,
                    status: IDJXDramaUnlockListener.UnlockErrorStatus?,
                    extraInfo: Map<String, Any>?
                ) {

                }
            })

        mDpWidget = DJXSdk.factory().createDraw(
            DJXWidgetDrawParams.obtain().adOffset(0).drawContentType(1)
                .drawChannelType(1).hideChannelName(true).hideClose(true, null)
                .showGuide(false).dramaFree(1).topDramaId(-1).detailConfig(detailConfig)
                .dramaListener(
                    object : IDJXDramaListener() {
                        override fun onDJXVideoContinue(videoInfo: MutableMap<String, Any>?) {
                            super.onDJXVideoContinue(videoInfo)
                            mTurnHelper.resume()
                            bVideoPause = false
                        }

                        override fun onDJXVideoPause(videoInfo: MutableMap<String, Any>?) {
                            super.onDJXVideoPause(videoInfo)
                            mTurnHelper.pause()
                            bVideoPause = true
                        }

                        override fun onDJXVideoPlay(videoInfo: MutableMap<String, Any>?) {
                            super.onDJXVideoPlay(videoInfo)
                            bVideoPause = false
                            if (!mTurnStart) {
                                mTurnStart = true
                                updateTurn()
                            } else {
                                mTurnHelper.resume()
                            }
                        }
                    }).adListener(object : IDJXAdListener {
                override fun onDJXAdPlayComplete(adInfo: MutableMap<String, Any>?) {
                    //一轮转盘过程中，观看广告完成
                    mTurnHelper.pause()
                }

                override fun onDJXAdPlayContinue(adInfo: MutableMap<String, Any>?) {
                    mTurnHelper.resume()
                }

                override fun onDJXAdPlayPause(adInfo: MutableMap<String, Any>?) {
                    mTurnHelper.pause()
                }

                override fun onDJXAdPlayStart(adInfo: MutableMap<String, Any>?) {
                    mTurnHelper.resume()
                }
            })
        )

        mDpWidget?.let {
            val drawNativeFragment = it.fragment ?: return@let
            drawNativeFragment.userVisibleHint = userVisibleHint
            childFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, drawNativeFragment)
                .commitAllowingStateLoss()
        }

    }

    private fun initListData(rootView: View, view1: RedpacketFlyView){
        val view2 = rootView.findViewById<RedpacketFlyView>(R.id.view_fly2)
        val view3 = rootView.findViewById<RedpacketFlyView>(R.id.view_fly3)

        val reward1 = rootView.findViewById<RedRewardFlyView>(R.id.reward_fly1)
        val reward2 = rootView.findViewById<RedRewardFlyView>(R.id.reward_fly2)
        val reward3 = rootView.findViewById<RedRewardFlyView>(R.id.reward_fly3)
        val reward4 = rootView.findViewById<RedRewardFlyView>(R.id.reward_fly4)
        val reward5 = rootView.findViewById<RedRewardFlyView>(R.id.reward_fly5)

        val level_reward1 = rootView.findViewById<LevelRewardFlyView>(R.id.level_reward_fly1)
        val level_reward2 = rootView.findViewById<LevelRewardFlyView>(R.id.level_reward_fly2)
        val level_reward3 = rootView.findViewById<LevelRewardFlyView>(R.id.level_reward_fly3)
        val level_reward4 = rootView.findViewById<LevelRewardFlyView>(R.id.level_reward_fly4)
        val level_reward5 = rootView.findViewById<LevelRewardFlyView>(R.id.level_reward_fly5)
        mRedPacketFlyViewList.add(view1)
        mRedPacketFlyViewList.add(view2)
        mRedPacketFlyViewList.add(view3)

        mRewardFlyViewList.add(reward1)
        mRewardFlyViewList.add(reward2)
        mRewardFlyViewList.add(reward3)
        mRewardFlyViewList.add(reward4)
        mRewardFlyViewList.add(reward5)

        mLevelFlyViewList.add(level_reward1)
        mLevelFlyViewList.add(level_reward2)
        mLevelFlyViewList.add(level_reward3)
        mLevelFlyViewList.add(level_reward4)
        mLevelFlyViewList.add(level_reward5)
    }

    private fun onLotteryBtnClick() {
        mLotteryHelper.onLotteryClick()
    }

    private fun onWithdrawBtnClick() {
        mWithdrawHelper.onWithdrawClick()
    }

    private fun playAnim(rewardPoint: Int) {
        FlyAnimHelper.playRewardAnim({
            playCoinSound()
        }, {
            updateMoney()
        }, mRewardFlyViewList, mRewardFlyAnimList, mRewardAnimatorSet, mRewardAnimStartPoint, mRewardAnimEndPoint, rewardPoint)
    }

    private fun playCoinSound() {
        if (!isRunning()) return
        val mp = MediaPlayer.create(
            requireContext(),
            R.raw.coin
        )
        mp?.setOnCompletionListener { it.release() }
        mp?.start()
    }

    private fun playFingerAnim() {
        if (mIvFinger.visibility == View.VISIBLE) {
            return
        }
        mIvFinger.visibility = View.VISIBLE
        mAnimFinger = ValueAnimator.ofInt(DisplayUtil.dp2px(requireContext(), 15), 0);
        mAnimFinger?.duration = 350
        mAnimFinger?.repeatMode = ValueAnimator.REVERSE;
        mAnimFinger?.repeatCount = ValueAnimator.INFINITE;
        mAnimFinger?.interpolator = LinearInterpolator();
        mAnimFinger?.addUpdateListener {
            var value = it.animatedValue as Int;
            mIvFinger.translationX = value.toFloat()
            mIvFinger.translationY = value.toFloat()
        }
        mAnimFinger?.start()
    }

    private fun playRewardAnim(rewardPoint: Int) {
        mRewardFlyAnimList.clear()

        val viewCount = mRewardFlyViewList.size

        for (index in 0 until viewCount) {
            val animator = getSingleRewardAnim(index)
            mRewardFlyAnimList.add(animator)
        }
        mRewardAnimatorSet.playTogether(mRewardFlyAnimList)
        // drop the listener of an earlier run so callbacks fire once per run
        mRewardAnimatorSet.removeAllListeners()
        mRewardAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                updateMoney()
                updateLevel()
            }

            override fun onAnimationStart(animation: Animator) {
                playCoinSound()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        mRewardAnimatorSet.start()
    }

    //动画完毕 再刷新视图
    private fun playTurnRedAnim(rewardPoint: Int) {
        for (item in mRedPacketFlyViewList) {
            item.setText(MathHelper.numberFormat(rewardPoint.toDouble() / UserConfig.exchangeRate, 2))
        }

        mRedPacketAnimList.clear()
        // a new set for each run, so the animators of earlier runs do not play again
        mTurnRedAnimatorSet = AnimatorSet()

        val viewCount = mRedPacketFlyViewList.size

        for (index in 0 until viewCount) {
            val animator = getSingleTurnRedAnim(index)
            mRedPacketAnimList.add(animator)
        }
        mTurnRedAnimatorSet.playTogether(mRedPacketAnimList)
        // drop the listener of an earlier run so callbacks fire once per run
        mTurnRedAnimatorSet.removeAllListeners()
        mTurnRedAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                updateMoney()
                updateLevel()
            }

            override fun onAnimationStart(animation: Animator) {
                playCoinSound()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        mTurnRedAnimatorSet.start()
    }

    //显示转盘动画引导-新用户
    private fun showNewUserTurnGuide() {
        if (::mTurnHelper.isInitialized) {
            mTurnHelper.showNewUserTurnGuide()
        }
    }

    //显示转盘动画 新用户第一次抽奖用
    private fun showNewUserTurnRewardGuide(){
        mTurnHelper.showNewUserTurnRewardGuide()
    }

    //显示转盘动画引导
    private fun showTurnGuide() {
        if (::mTurnHelper.isInitialized) {
            mTurnHelper.showTurnGuide()
        }
    }

    //开始转盘动画
    private fun startTurn() {
        mTurnHelper.startTurn()
    }

    private fun stopFingerAnim() {
        mIvFinger.visibility = View.GONE
        mAnimFinger?.apply {
            cancel()
            removeAllUpdateListeners()
            removeAllListeners()
        }
    }

    //更新等级
    internal fun updateLevel(){
        val tvLevel: TextView = levelLayout.findViewById(R.id.level_text)
        val ivUserAvatar: ImageView  = levelLayout.findViewById(R.id.user_Img)
        if(UserConfig.avatar.length > 0){
            Glide.with(requireActivity())
                .load(UserConfig.avatar)
                .into(ivUserAvatar)
        }
        tvLevel.text = StringDecoder.decode("") + UserConfig.level
    }

    private fun updateMoney() {
        if (!::mTvEarnMoney.isInitialized) return
        mTvEarnMoney.text = (MathHelper.numberFormat(UserConfig.moneyRemain.toDouble() / UserConfig.exchangeRate, 2) + StringDecoder.decode(""))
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

    private fun updateView() {
        updateMoney()
        updateTurn()
        updateLevel()
    }

    override fun initData() {
        if (UserConfig.isNewUser && LocalDataManager.needNewUserTurnGuide()) {
            showNewUserTurnGuide()
        } else {
            showTurnGuide()
        }
        updateView()
    }

    override fun initView() {
        if (view == null) {
            updateLevel()
            return
        }
        val rootView = requireView()

        levelLayout = rootView.findViewById<View>(R.id.level_layout)
        mMoneyView = rootView.findViewById<View>(R.id.layout_money)
        mIvRedpacket = rootView.findViewById(R.id.iv_redpacket)
        mTvEarnMoney = rootView.findViewById(R.id.tv_earn_money)
        mIvFinger = rootView.findViewById(R.id.iv_finger)


        val view1 = rootView.findViewById<RedpacketFlyView>(R.id.view_fly1)
        initListData(rootView, view1)
        mMoneyView.post(java.lang.Runnable {
            mTurnRedAnimStartPoint = PointF(view1.x, view1.y)
            mTurnRedAnimEndPoint = PointF(mMoneyView.x, mMoneyView.y)

            mRewardAnimStartPoint = PointF(rootView.width / 3f, rootView.height / 2f)
            mRewardAnimEndPoint = PointF(mMoneyView.x, mMoneyView.y)

            mLevelAnimStartPoint = PointF(rootView.width / 3f * 2, rootView.height / 2f)
            mLevelAnimEndPoint = PointF(levelLayout.x, levelLayout.y)
        })

        val btnWithdraw  = rootView.findViewById<TextView>(R.id.btn_withdraw).apply {
            text = StringDecoder.decode("")
            setOnClickListener {
                onWithdrawBtnClick()

                SensorHelper.trackPageClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            }
        }

        mCircleProgressView = rootView.findViewById(R.id.circle_progress_view)
        mTvCircleProgress = rootView.findViewById<TextView>(R.id.tv_progress).apply {
            text = DramaConfig.CIRCLE_CURRENT.toString() + "/" + DramaConfig.CIRCLE_COUNT
        }

        mBtnTurnReceive = rootView.findViewById(R.id.btn_receive)
        mBtnTurnReceive.setOnClickListener {
            mTurnHelper.onTurnClick()
        }
        mCircleProgressView.setOnClickListener {
            if (DramaConfig.CIRCLE_CURRENT == DramaConfig.CIRCLE_COUNT) {
                mTurnHelper.onTurnClick()
            } else {
                Toast.makeText(requireContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }

        initDrawFragment()

        mTvLotteryProgress = rootView.findViewById(R.id.tv_lottery_progress)
        mTvLotteryProgress?.setOnClickListener {
            onLotteryBtnClick()

            SensorHelper.trackPageClick(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
        rootView.findViewById<View>(R.id.iv_lottery).setOnClickListener {
            onLotteryBtnClick()

            SensorHelper.trackPageClick(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }

        mLotteryViewModel.lotteryResult.observe(this, Observer { data ->
            if (data != null) {

                mLotteryHelper.mLotteryProgressData = data
                val strLotteryContent: String = if (data.currentTimes >= (data.nextTargetTimes)) {//已达到可抽奖要求
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("") + data.currentTimes +
                            StringDecoder.decode("") + data.nextTargetTimes
                }

                mTvLotteryProgress.text = HtmlCompat.fromHtml(strLotteryContent, HtmlCompat.FROM_HTML_MODE_LEGACY)

                if (data.currentTimes >= (data.nextTargetTimes)) {//已达到可抽奖要求
                    playFingerAnim()
                } else {
                    stopFingerAnim()
                }
            }
        })

        mLotteryHelper = LotteryHelper(requireActivity(), object : LotteryHelper.LotteryCallback {
            override fun addPoint(rewardPoint: Int) {
                UserConfig.moneyRemain += rewardPoint
                playAnim(rewardPoint)
            }

            override fun addLevel() {
                if(null == getActivity())
                    return
                FlyAnimHelper.playLevelAnim({ updateLevel() }, mLevelFlyViewList, mLevelFlyAnimList, mLevelAnimatorSet,mLevelAnimStartPoint,mLevelAnimEndPoint,
                    requireActivity()
                )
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

            override fun updateLotteryData() {
                getLotteryProgressData()
            }
        }, StringDecoder.decode(""))

        mWithdrawHelper = WithdrawHelper(requireActivity(), object :
            WithdrawHelper.WithdrawHelperCallback {
            override fun onComplete() {
                updateMoney()
                updateLevel()
            }
        })
        mTurnHelper = TurnHelper(requireActivity(), mCircleProgressView, object :
            TurnHelper.TurnCallback {
            override fun updateLotteryData() {
                getLotteryProgressData()
            }

            override fun addRewardPoint(rewardPoint: Int) {
                if(null == getActivity())
                    return
                playAnim(rewardPoint)
                FlyAnimHelper.playLevelAnim({ updateLevel() },
                    mLevelFlyViewList, mLevelFlyAnimList, mLevelAnimatorSet,mLevelAnimStartPoint,mLevelAnimEndPoint,
                    requireActivity())
            }

            override fun onTurnAutoReward(rewardPoint: Int) {
                mTvCircleProgress.text = DramaConfig.CIRCLE_CURRENT.toString() + "/" + DramaConfig.CIRCLE_COUNT
                playTurnRedAnim(rewardPoint)
                if (DramaConfig.CIRCLE_CURRENT == DramaConfig.CIRCLE_COUNT) {
                    mTvCircleProgress.text = StringDecoder.decode("")
                    mBtnTurnReceive.visibility = View.VISIBLE
                    mTurnHelper.onTurnClick()
                } else {
                    startTurn()
                }
            }

            override fun onTurnReceive() {
                mTvCircleProgress.text = DramaConfig.CIRCLE_CURRENT.toString() + "/" + DramaConfig.CIRCLE_COUNT
                mBtnTurnReceive.visibility = View.GONE
            }

            override fun updateProgress(progress: Float) {
                mCircleProgressView.setProgress(progress)
            }
        })

        val ivUserAvatar: ImageView = levelLayout.findViewById<ImageView>(R.id.user_Img)
        val tvLevel: TextView = levelLayout.findViewById<TextView>(R.id.level_text).apply {
            text = StringDecoder.decode("") + UserConfig.level
        }
        levelLayout.setOnClickListener {
            mWithdrawHelper.onWithdrawClick()

            SensorHelper.trackPageClick(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
        updateLevel()
    }

    override fun onDestroy() {
        super.onDestroy()
        for (item in mRedPacketAnimList) {
            val anim = item as ValueAnimator
            anim.apply {
                removeAllUpdateListeners()
                removeAllListeners()
                cancel()
            }
        }
        for (item in mRewardFlyAnimList) {
            val anim = item as ValueAnimator
            anim.apply {
                removeAllUpdateListeners()
                removeAllListeners()
                cancel()
            }
        }
        mTurnRedAnimatorSet.removeAllListeners()
        mTurnRedAnimatorSet.cancel()
        mRewardAnimatorSet.removeAllListeners()
        mRewardAnimatorSet.cancel()

        stopFingerAnim()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mDpWidget?.fragment?.onHiddenChanged(hidden)

        if(!hidden){
            SensorHelper.trackPageShow(StringDecoder.decode(""))
        }
        if (hidden) {
            if (::mTurnHelper.isInitialized) {
                mTurnHelper.hideGuide()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mDpWidget?.fragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDpWidget?.fragment?.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mDpWidget?.fragment?.userVisibleHint = isVisibleToUser
    }
}

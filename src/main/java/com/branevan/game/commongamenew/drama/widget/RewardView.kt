/*
 * A FrameLayout header that shows the user's level with avatar, the remaining money and a withdraw
 * button, and plays fly-in reward animations toward the level and money icons. On creation it
 * collects five red packet and five level fly views. After layout, a posted block records each
 * group's start point (one third and two thirds of the width, at half height) and its end point at
 * an icon. refreshLevel and refreshMoney either set the text at once or first play that group's
 * animators together in a reused AnimatorSet and set the text when the set ends. Clicks go to
 * LevelHelper or WithdrawHelper, and a finished withdraw refreshes the money without animation.
 */
package com.branevan.game.commongamenew.drama.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.PointF
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.databinding.LayoutRewardBinding
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.dialog.CommonRewardDialog
import com.branevan.game.commongamenew.drama.helper.FlyAnimHelper
import com.branevan.game.commongamenew.drama.helper.LevelHelper
import com.branevan.game.commongamenew.drama.helper.MathHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.commongamenew.drama.helper.WithdrawHelper
import com.branevan.game.commongamenew.drama.model.WithdrawViewModel

import com.bumptech.glide.Glide
import unnamed.StringDecoder

@SuppressLint("SetTextI18n")
class RewardView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, style: Int = 0) :
    FrameLayout(context, attributeSet, style), View.OnClickListener {
    private lateinit var mBinding: LayoutRewardBinding
    /**
     * Holds the five fly views in the order initView adds them, and FlyAnimHelper reads them by
     * that index.
     */
    private val mRedPacketFlyViewList = ArrayList<RedRewardFlyView>(5)
    /**
     * The start and end points are assigned only in the block initView posts, and initAnimation
     * reads them, so an animated refresh needs that block to have run.
     */
    private lateinit var mRedPacketAnimStartPoint: PointF
    private lateinit var mRedPacketAnimEndPoint: PointF
    /**
     * Filled once by initAnimation and reused on every later animated refresh.
     */
    private val mRedPacketFlyAnimList = ArrayList<Animator>(5)

    private val mLevelFlyViewList = ArrayList<LevelRewardFlyView>(5)
    private lateinit var mLevelAnimStartPoint: PointF
    private lateinit var mLevelAnimEndPoint: PointF
    private val mLevelFlyAnimList = ArrayList<Animator>(5)
    private val mRedPacketAnimatorSet = AnimatorSet()
    private val mLevelAnimatorSet = AnimatorSet()
    private lateinit var mWithdrawHelper: WithdrawHelper

    /**
     * Its getWithdrawData is called after each completed withdraw.
     */
    private var mWithdrawViewModel: WithdrawViewModel = WithdrawViewModel()

    /**
     * Passed to SensorHelper and LevelHelper on clicks, and stays empty until setEventTitle is
     * called.
     */
    private var mEventTitle = ""
    /**
     * Unwraps ContextWrapper layers through baseContext until it finds an Activity, and returns
     * null once it reaches a context that is not a wrapper.
     */
    private fun getActivity(): Activity? {
        var context = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }

            context = context.baseContext
        }

        return null
    }

    /**
     * Declared after all the fields, so the lists and animator sets already exist when initView
     * fills and uses them.
     */
    init {
        initView()
    }

    // Empty listener so that callers only override the callbacks they need
    open inner class AnimatorListenerImpl : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationRepeat(animation: Animator?) {
        }
    }

    /**
     * Loops over indices 0 to size-1, where size comes from the red packet list (five), and builds
     * one animator per index for each enabled group. For example, refreshLevel passes redPacketAni
     * = false, so it adds five level animators and leaves the red packet list untouched.
     */
    private fun initAnimation(redPacketAni: Boolean = true, levelAni: Boolean = true) {
        val size = mRedPacketFlyViewList.size
        var index = 0
        if (size > 0) {
            do {
                if (redPacketAni) {
                    val singleRewardAnim = FlyAnimHelper.getSingleRewardAnim(
                        index,
                        mRedPacketFlyViewList,
                        mRedPacketAnimStartPoint,
                        mRedPacketAnimEndPoint
                    )
                    mRedPacketFlyAnimList.add(singleRewardAnim)
                }
                if (levelAni) {
                    val singleLevelAnim = FlyAnimHelper.getSingleLevelAnim(
                        index,
                        mLevelFlyViewList,
                        mLevelAnimStartPoint,
                        mLevelAnimEndPoint
                    )
                    mLevelFlyAnimList.add(singleLevelAnim)
                }
                index++
            } while (index < size)
        }

    }

    @SuppressLint("InflateParams")
    private fun initView() {
        // With a null root the inflated view gets FrameLayout default params when added, which are
        // match_parent in both directions.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_reward, null)
        addView(view)
        mBinding = LayoutRewardBinding.bind(view)

        // The order of these adds sets the index each fly view has in its animation.
        mRedPacketFlyViewList.add(mBinding.fvRedOne)
        mRedPacketFlyViewList.add(mBinding.fvRedTwo)
        mRedPacketFlyViewList.add(mBinding.fvRedThree)
        mRedPacketFlyViewList.add(mBinding.fvRedFour)
        mRedPacketFlyViewList.add(mBinding.fvRedFive)

        mLevelFlyViewList.add(mBinding.fvLevelOne)
        mLevelFlyViewList.add(mBinding.fvLevelTwo)
        mLevelFlyViewList.add(mBinding.fvLevelThree)
        mLevelFlyViewList.add(mBinding.fvLevelFour)
        mLevelFlyViewList.add(mBinding.fvLevelFive)

        // Posted so that width, height and the icons' x and y hold laid-out values rather than
        // zeros. For a 900x300 view, the red packets start at (300, 150) and the level views at
        // (600, 150).
        mBinding.ivRedPacketIcon.post {
            mRedPacketAnimStartPoint = PointF(width / 3F, height / 2F)
            mRedPacketAnimEndPoint = PointF(mBinding.ivRedPacketIcon.x, mBinding.ivRedPacketIcon.y)

            mLevelAnimStartPoint = PointF(width / 3F * 2, height / 2F)
            mLevelAnimEndPoint = PointF(mBinding.ivLoginIcon.x, mBinding.ivLoginIcon.y)
        }

        mBinding.tvTiXian.text = StringDecoder.decode("oeH3pv/C")

        // Both views share one onClick, which checks for levelBg to pick the action.
        mBinding.tvTiXian.setOnClickListener(this)

        mBinding.levelBg.setOnClickListener(this)

        val activity = getActivity()
        // WithdrawHelper is created only when an Activity is found in the context chain.
        if (activity != null) {
            mWithdrawHelper = WithdrawHelper(activity, object : WithdrawHelper.WithdrawHelperCallback {
                override fun onComplete() {
                    refreshMoney(false)
                    mWithdrawViewModel.getWithdrawData()
                }
            })
        }
    }

    private fun playCoinSound() {
        // A new MediaPlayer is created on every play and released when the sound ends.
        val mediaPlayer = MediaPlayer.create(context, R.raw.coin)
        // MediaPlayer.create returns null when it fails, hence the safe calls.
        mediaPlayer?.setOnCompletionListener { it.release() }
        mediaPlayer?.start()
    }

    /**
     * Loads the avatar only when one is set; otherwise ivLoginIcon keeps its current image. The
     * text is a fixed prefix followed by the level number.
     */
    private fun setLevel() {
        val level = UserConfig.level
        if (UserConfig.avatar.isNotEmpty()) {
            Glide.with(context)
                .load(UserConfig.avatar)
                .into(mBinding.ivLoginIcon)
        }
        mBinding.tvLevel.text = StringDecoder.decode("oMPupsvV") + level
    }

    private fun setMoney() {
        // The division is done in Double, so moneyRemain 12345 with exchangeRate 10000 gives
        // 1.2345, which MathHelper formats to two places before the suffix is added.
        mBinding.tvEarnMoney.text =
            MathHelper.numberFormat(
                UserConfig.moneyRemain.toDouble() / UserConfig.exchangeRate,
                2
            ) + StringDecoder.decode("ouvk")
    }

    fun enabledTiXian(enabled: Boolean) {
        mBinding.tvTiXian.isEnabled = enabled
    }

    /**
     * Any click that is not on levelBg, which in practice means tvTiXian, is tracked and then
     * starts a withdraw. The level callback refreshes without animation.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.levelBg)
            LevelHelper.setLevelLayoutState(context as Activity, mWithdrawHelper, {
                refreshLevel(false)
            }, mEventTitle)
        else {
            SensorHelper.trackPageClick(mEventTitle, StringDecoder.decode("oeH3pv/CnP/xg8uf"))
            mWithdrawHelper.onWithdrawClick()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before cancel, because cancel notifies them of the end and would
        // otherwise run setLevel or setMoney on a detached view.
        mRedPacketAnimatorSet.removeAllListeners()
        mLevelAnimatorSet.removeAllListeners()
        mRedPacketAnimatorSet.cancel()
        mLevelAnimatorSet.cancel()
    }

    /**
     * Applies the same animation flag to both groups, level first.
     */
    fun refreshData(startAni: Boolean = true) {
        refreshLevel(startAni)
        refreshMoney(startAni)
    }

    fun refreshLevel(startAni: Boolean = true) {
        if (startAni) {
            // Builds only the level animators, so a later refreshMoney still finds its own list
            // empty and builds its own.
            if (mLevelFlyAnimList.size == 0) initAnimation(redPacketAni = false, levelAni = true)
            // The listener of an earlier call goes first, so each end runs setLevel once.
            mLevelAnimatorSet.playTogether(mLevelFlyAnimList)
            mLevelAnimatorSet.removeAllListeners()
            mLevelAnimatorSet.addListener(object : AnimatorListenerImpl() {
                override fun onAnimationEnd(animation: Animator?, isReverse: Boolean) {
                    // The text changes when the flight ends, so the new level appears as the views
                    // arrive.
                    setLevel()
                }
            })
            mLevelAnimatorSet.start()
        } else {
            setLevel()
        }
    }

    /**
     * Works like refreshLevel for the money group, and also plays the coin sound when the set
     * starts.
     */
    fun refreshMoney(startAni: Boolean = true) {
        if (startAni) {
            if (mRedPacketFlyAnimList.size == 0) initAnimation(redPacketAni = true, levelAni = false)
            mRedPacketAnimatorSet.playTogether(mRedPacketFlyAnimList)
            // As with the level set: one listener, so the coin sound plays once a run.
            mRedPacketAnimatorSet.removeAllListeners()
            mRedPacketAnimatorSet.addListener(object : AnimatorListenerImpl() {
                override fun onAnimationEnd(animation: Animator?, isReverse: Boolean) {
                    setMoney()
                }

                override fun onAnimationStart(animation: Animator?) {
                    playCoinSound()
                }
            })
            mRedPacketAnimatorSet.start()
        } else {
            setMoney()
        }
    }

    fun setEventTitle(title: String) {
        // Affects only later clicks and tracking calls.
        mEventTitle = title
    }

    fun showRewardDialog(fragmentActivity: FragmentActivity, point: Int) {
        // Each call builds and shows a new dialog for the given point value.
        CommonRewardDialog(fragmentActivity, point).show()
    }
}

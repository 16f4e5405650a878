/*
 * Shows the earn page: a sign-in calendar, a task list, the withdrawable balance and the user's
 * level progress. getSignData and getTaskData post requests and copy the parsed items into
 * mSignList and mTaskList, which are the same lists the two adapters were built on, so
 * notifyDataSetChanged is enough to redraw. The sign button and the ad task first play an ad
 * through mLotteryViewModel, and its ecpm callback calls sign or taskReward. A successful reward
 * adds rewardPoint to UserConfig.moneyRemain and opens CommonRewardDialog, whose dismissal plays
 * the coin fly animations and sound, refreshes the balance text and runs the level animation that
 * ends in updateLevel. initView must run before initData, and the animation points exist only
 * after the post queued in initView has run.
 */
package com.branevan.game.commongamenew.drama.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.media.MediaPlayer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.branevan.game.base.event.BaseEvent
import com.branevan.game.business.ad.PreloadAdManager
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.activity.MineActivity
import com.branevan.game.commongamenew.drama.activity.WithdrawActivity
import com.branevan.game.commongamenew.drama.adapter.SignAdapter
import com.branevan.game.commongamenew.drama.adapter.TaskAdapter
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.SignDataBean
import com.branevan.game.commongamenew.drama.data.SignItem
import com.branevan.game.commongamenew.drama.data.SignRewardBean
import com.branevan.game.commongamenew.drama.data.TaskDataBean
import com.branevan.game.commongamenew.drama.data.TaskItem
import com.branevan.game.commongamenew.drama.data.TaskRewardBean
import com.branevan.game.commongamenew.drama.dialog.CommonRewardDialog
import com.branevan.game.commongamenew.drama.dialog.LevelUpgradeDialog
import com.branevan.game.commongamenew.drama.helper.FastClickHelper
import com.branevan.game.commongamenew.drama.helper.FlyAnimHelper
import com.branevan.game.commongamenew.drama.helper.MathHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.commongamenew.drama.helper.WithdrawHelper
import com.branevan.game.commongamenew.drama.model.LotteryViewModel
import com.branevan.game.commongamenew.drama.widget.HorizontalProgressView
import com.branevan.game.commongamenew.drama.widget.LevelRewardFlyView
import com.branevan.game.commongamenew.drama.widget.RedRewardFlyView
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import com.branevan.game.utils.util.DisplayUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

class EarnFragment @JvmOverloads constructor(
    delay: Boolean? = false
) : BaseFragment(R.layout.fragment_earn, delay) {

    /**
     * Jobs launched here run on the main thread, so they can set view text directly after a delay.
     */
    private val appScope = CoroutineScope(Dispatchers.Main)

    /** 签到列表数据*/
    private val mSignList = ArrayList<SignItem>()

    /** 任务列表数据*/
    private val mTaskList = ArrayList<TaskItem>()
    /**
     * Resolved on first access through getActivityScopeViewModel; sign clicks and ad-task clicks
     * use it to play ads, and getLotteryProgressData asks it to reload lottery progress.
     */
    private val mLotteryViewModel by lazy {
        getActivityScopeViewModel(LotteryViewModel::class.java)
    }
    /**
     * Assigned in initView with a completion callback that does nothing; the withdraw button
     * delegates to it.
     */
    private lateinit var mWithdrawHelper: WithdrawHelper

    private lateinit var mRcySign: RecyclerView
    private lateinit var mBtnSign: TextView
    private lateinit var mRcyTask: RecyclerView
    private lateinit var mTaskAdapter: TaskAdapter
    private lateinit var mSignAdapter: SignAdapter
    private lateinit var mTvTaskAdTips: TextView
    private lateinit var mTvMoneyRemain: TextView
    private lateinit var mTvRankProgress: TextView
    private lateinit var mTvUserRank: TextView

    /** 等级更新进度条*/
    private lateinit var mProgressView: HorizontalProgressView

    /**
     * Called after an ad task's reward is submitted so the lottery progress reflects the finished
     * ad.
     */
    fun getLotteryProgressData() {
        mLotteryViewModel.requestLotteryProgressData()
    }

    private lateinit var mIvRedpacket: ImageView

    /** 红包现金动画控件*/
    private val mRewardFlyViewList = ArrayList<RedRewardFlyView>()
    /**
     * Holds one animator per fly view at the same index as mRewardFlyViewList;
     * playSingleRewardAnim replaces entries and onDestroy cancels them.
     */
    private val mRewardFlyAnimList = ArrayList<ValueAnimator>()
    /**
     * Both reward points are assigned only inside the post in initView, so a reward animation must
     * not start before that runs.
     */
    private lateinit var mRewardAnimStartPoint: PointF
    private lateinit var mRewardAnimEndPoint: PointF

    /** 等级更新动画控件*/
    private val mLevelFlyViewList = ArrayList<LevelRewardFlyView>()
    /**
     * This list, the set and the two level points are handed to FlyAnimHelper.playLevelAnim
     * together with the five level views.
     */
    private val mLevelFlyAnimList = ArrayList<Animator>()
    private lateinit var mLevelAnimStartPoint: PointF
    private lateinit var mLevelAnimEndPoint: PointF
    private var mLevelAnimatorSet = AnimatorSet()

    /** 获取签到数据*/
    private fun getSignData() {
        // The request carries only an endpoint value under a decoded key and has no body.
        val json = JSONObject().apply {
            put(StringDecoder.decode("MhwL"), StringDecoder.decode("aB4LIAgeHwdVCzpSXQ89QmgPFyheARMUFkUwX1YfKw=="))
        }
        RequestNetData.postRequest(json, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode("JAEDJA=="))
                // Any status from 200 to 299 counts as success; a missing status reads as 0 and
                // fails.
                val isSuccess = code in 200..299
                val dataString = jsonObject.optString(StringDecoder.decode("JQEDOA=="), "")
                // A failed or blank response leaves the current calendar untouched.
                if (isSuccess && dataString.isNotBlank()) {
                    val data = Gson().fromJson(dataString, SignDataBean::class.java)
                    data?.data?.apply {
                        // A null list is treated as empty, so the calendar is cleared rather than
                        // kept.
                        val signList = signList ?: arrayListOf()
                        mSignList.clear()
                        // Day 7 gets item type 1 and every other day type 0.
                        signList.forEach { signItem ->
                            signItem.itemType = if (signItem.day == 7) 1 else 0
                            mSignList.add(signItem)
                        }
                        // The response can arrive before initView; the list is still filled, and
                        // the adapter built later on mSignList shows it.
                        if (this@EarnFragment::mSignAdapter.isInitialized) {
                            mSignAdapter.notifyDataSetChanged()
                            // The button stays disabled once today's sign-in is recorded.
                            mBtnSign.isEnabled = !isTodaySign
                        }
                    }
                }
            }
        })
    }

    /** 获取任务数据*/
    private fun getTaskData() {
        val json = JSONObject().apply {
            put(StringDecoder.decode("MhwL"), StringDecoder.decode("aB4LIAgeHwdVCzpSXQ89QmgPFyheBhsAE0UwX1YfKw=="))
        }
        RequestNetData.postRequest(json, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode("JAEDJA=="))
                val isSuccess = code in 200..299
                val dataString = jsonObject.optString(StringDecoder.decode("JQEDOA=="), "")
                if (isSuccess && dataString.isNotBlank()) {
                    val data = Gson().fromJson(dataString, TaskDataBean::class.java)
                    data?.data?.apply {
                        // Same null-as-empty rule as the sign list.
                        val taskList = taskList ?: arrayListOf()
                        mTaskList.clear()
                        mTaskList.addAll(taskList)
                        mTaskAdapter.notifyDataSetChanged()
                        mTvTaskAdTips.visibility = View.VISIBLE
                        // Uses remainingTimes of the first type-1 task; with no such task the tip
                        // shows 0.
                        var taskAdCount = 0
                        for (taskItem in taskList) {
                            if (taskItem.taskType == 1) { // 广告任务
                                taskAdCount = taskItem.remainingTimes
                                break
                            }
                        }
                        val taskAdTipsString = (StringDecoder.decode("o9Xtp+bXkszgj9CY")) + taskAdCount + (StringDecoder.decode("ocLGqNP0n/zujPWQ1O/j"))
                        val spannableString = SpannableString(taskAdTipsString)
                        // Colors from index 4 up to five characters before the end; for a
                        // 14-character string that is indices 4 to 8.
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor(StringDecoder.decode("ZCgidEdHSQ=="))),
                            4, spannableString.length - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        if (this@EarnFragment::mTvTaskAdTips.isInitialized) {
                            mTvTaskAdTips.text = spannableString
                        }
                    }
                }
            }
        })
    }

    /** 获取提现数据*/
    @SuppressLint("SuspiciousIndentation")
    private fun getWithdrawData() {
        // Returns quietly when onResume fires before initView has bound the views.
        if (!::mTvMoneyRemain.isInitialized) return
        // The balance is moneyRemain divided by exchangeRate, passed with 2 to
        // MathHelper.numberFormat; for example, 12345 / 10000 gives 1.2345 before formatting.
        mTvMoneyRemain.text = "${
            MathHelper.numberFormat(
                (UserConfig.moneyRemain.toDouble() / UserConfig.exchangeRate.toDouble()), 2
            )
        }"
        // The bar takes the ratio of current to target experience, e.g. 30 / 120 gives 0.25.
        mProgressView.setProgress(UserConfig.currentExp.toFloat() / UserConfig.targetExp.toFloat())
        setUserUpRankProgress()
    }

    /** 播放红包奖励动画*/
    private fun playRewardAnim(rewardPoint: Int) {
        getActivity() ?: return
        // Five fly views start 60 ms apart (0, 60, 120, 180, 240) and each flies for 300 ms, so
        // the last one lands at 540 ms.
        playSingleRewardAnim(
            0,
            300L,
            0,
            mRewardAnimStartPoint,
            mRewardAnimEndPoint
        )
        playSingleRewardAnim(
            1,
            300L,
            60,
            mRewardAnimStartPoint,
            mRewardAnimEndPoint
        )
        playSingleRewardAnim(
            2,
            300L,
            120,
            mRewardAnimStartPoint,
            mRewardAnimEndPoint
        )
        playSingleRewardAnim(
            3,
            300L,
            180,
            mRewardAnimStartPoint,
            mRewardAnimEndPoint
        )
        playSingleRewardAnim(
            4,
            300L,
            240,
            mRewardAnimStartPoint,
            mRewardAnimEndPoint
        )
        // Waits 540 ms, the moment the last fly view lands, before showing the balance that sign
        // already increased.
        appScope.launch {
            delay(360 + 180L)
            mTvMoneyRemain.text = "${
                MathHelper.numberFormat(
                    (UserConfig.moneyRemain.toDouble() / UserConfig.exchangeRate.toDouble()), 2
                )
            }"
        }
        playCoinSound()
        // updateLevel is passed as the callback that refreshes the progress bar and rank text.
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


    @SuppressLint("SetTextI18n")
    private fun setUserUpRankProgress() {
        mTvUserRank.text = "${UserConfig.level}"
        // The percent truncates: 30 / 120 * 100 gives 25, and 119 / 120 gives 99. With targetExp 0
        // the float division yields Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
        mTvRankProgress.text =
            (StringDecoder.decode("ouPgpsvVkszjj+OX")) + "${(UserConfig.currentExp.toFloat() / UserConfig.targetExp.toFloat() * 100).toInt()}%"
    }

    /** 领取签到奖励*/
    private fun sign(adEcpm: Int? = null) {
        // The ecpm field is added only when the ad callback supplied a value.
        val body = JSONObject().apply {
            adEcpm?.let { put(StringDecoder.decode("Ig0XLA=="), it) }
        }
        // The reward request nests the body object under its own key next to the endpoint value.
        val json = JSONObject().apply {
            put(StringDecoder.decode("Nw8VIBw="), body)
            put(StringDecoder.decode("MhwL"), StringDecoder.decode("aB4LIAgeHwdVCzpSXQ89QmgPFyheARMUFg=="))
        }
        RequestNetData.postRequest(json, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                val code = jsonObject.optInt(StringDecoder.decode("JAEDJA=="))
                val isSuccess = code in 200..299
                val dataString = jsonObject.optString(StringDecoder.decode("JQEDOA=="), "")
                if (isSuccess && dataString.isNotBlank()) {
                    val data = Gson().fromJson(dataString, SignRewardBean::class.java)
                    data?.data?.apply {
                        val signList = signList ?: arrayListOf()
                        // Counts the days marked signed in the returned list; the count is handed
                        // to the reward dialog.
                        var signCount = 0
                        mSignList.clear()
                        signList.forEach { signItem ->
                            mSignList.add(signItem)
                            if (signItem.isSign) signCount++
                        }
                        mSignAdapter.notifyDataSetChanged()
                        // Re-enables the button only if the server says today is still unsigned.
                        mBtnSign.isEnabled = !isTodaySign
                        if (isTodaySign) {
                            // The local balance is raised before the dialog opens, so the delayed
                            // text refresh after the animation already includes the reward.
                            UserConfig.moneyRemain += rewardPoint
                            showSignRewardDialog(signCount, rewardPoint)
                        }
                    }
                }
            }
        })
    }

    /** 提交任务奖励*/
    private fun taskReward(taskType: Int, taskId: Long?, adEcpm: Int? = null) {
        val json = JSONObject().apply {
            // The endpoint value goes in first; the body is attached after it has been built.
            put(StringDecoder.decode("MhwL"), StringDecoder.decode("aB4LIAgeHwdVCzpSXQ89QmgPFyheBhsAE0UrVFEfOkAi"))
        }
        val body = JSONObject().apply {
            // The task type is always sent; the id and ecpm are added only when non-null, so a
            // type-2 claim sends no ecpm.
            put(StringDecoder.decode("Mw8UKiULChY="), taskType)
            taskId?.let { put(StringDecoder.decode("Lgo="), it) }
            adEcpm?.let { put(StringDecoder.decode("Ig0XLA=="), it) }
        }
        json.put(StringDecoder.decode("Nw8VIBw="), body)
        RequestNetData.postRequest(json, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {
                // Drops the response if the fragment is no longer running, so no dialog opens on a
                // detached page.
                if (!isRunning()) {
                    return
                }
                val code = jsonObject.optInt(StringDecoder.decode("JAEDJA=="))
                val isSuccess = code in 200..299
                val dataString = jsonObject.optString(StringDecoder.decode("JQEDOA=="), "")
                if (isSuccess && dataString.isNotBlank()) {
                    val data = Gson().fromJson(dataString, TaskRewardBean::class.java)
                    data?.data?.apply {
                        val taskList = taskList ?: arrayListOf()
                        mTaskList.clear()
                        // mTaskList is replaced even when the views are not ready, so an adapter
                        // created later still sees the fresh list.
                        mTaskList.addAll(taskList)
                        // 视图尚未初始化时不刷新也不发奖励
                        if (!this@EarnFragment::mTaskAdapter.isInitialized) return
                        mTaskAdapter.notifyDataSetChanged()
                        mTvTaskAdTips.visibility = View.VISIBLE
                        var taskAdCount = 0
                        for (taskItem in taskList) {
                            if (taskItem.taskType == 1) { // 广告任务
                                taskAdCount = taskItem.remainingTimes
                                break
                            }
                        }
                        val taskAdTipsString = (StringDecoder.decode("o9Xtp+bXkszgj9CY")) + taskAdCount + (StringDecoder.decode("ocLGqNP0n/zujPWQ1O/j"))
                        val spannableString = SpannableString(taskAdTipsString)
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor(StringDecoder.decode("ZCgidEdHSQ=="))),
                            4, spannableString.length - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        mTvTaskAdTips.text = spannableString

                        // Credits the reward locally, then the dialog's dismissal starts the
                        // animation that redraws the balance.
                        UserConfig.moneyRemain += rewardPoint
                        showTaskRewardDialog(rewardPoint)

                    }
                }
            }
        })
    }

    /** 显示签到奖励弹框*/
    private fun showSignRewardDialog(signCount: Int, rewardPoint: Int) {
        getActivity() ?: return
        // isAdPlay is ignored; every dismissal plays the red-packet flight for the same
        // rewardPoint.
        CommonRewardDialog(requireActivity(), rewardPoint, onDismiss = { isAdPlay ->
            // 播放红包动画
            playRewardAnim(rewardPoint)
        }).show()
    }

    /** 显示任务奖励弹框*/
    private fun showTaskRewardDialog(rewardPoint: Int) {
        getActivity() ?: return
        // Dismissal runs playLevelAnim, which plays the same coin flight, sound and level
        // animation as playRewardAnim.
        CommonRewardDialog(requireActivity(), rewardPoint, onDismiss = { isAdPlay ->
            // 播放升级动画
            playLevelAnim(rewardPoint)
        }).show()
    }


    override fun initData() {
        // mTaskAdapter is set only at the end of initView, so loading waits until the lists and
        // views are bound.
        if (!::mTaskAdapter.isInitialized) return
        getSignData()
        getTaskData()
        getWithdrawData()
    }

    override fun initView() {
        val rootView = view ?: return
        mWithdrawHelper = WithdrawHelper(requireActivity(), object : WithdrawHelper.WithdrawHelperCallback {
            override fun onComplete() {
            }
        })
        rootView.findViewById<TextView>(R.id.btn_mine).apply {
            // Sets the paint flags to underline alone, and invalidate redraws the text with the
            // new flags.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            invalidate()
            setOnClickListener {
                startActivity(Intent(requireActivity(), MineActivity::class.java))
            }
        }
        rootView.findViewById<QMUIConstraintLayout>(R.id.layout_sign).apply {
            // Corner radius and shadow sizes are given in dp and converted to pixels for the QMUI
            // layout.
            radius = DisplayUtil.dp2px(requireContext(), 10)
            setShadowElevation(DisplayUtil.dp2px(requireContext(), 7))
            setShadowColor(Color.parseColor(StringDecoder.decode("ZCpRBUI2SQ==")))
            setShadowAlpha(0.55f)
        }
        rootView.findViewById<TextView>(R.id.tv_money_remain_text)?.apply {
            text = (StringDecoder.decode("otP0pPj/ns7hg/us"))
        }
        rootView.findViewById<TextView>(R.id.tv_ti_xian)?.apply {
            text = (StringDecoder.decode("ouDcp/7inf3I"))
            setOnClickListener { startActivity(Intent(requireActivity(), WithdrawActivity::class.java)) }
        }
        mTvMoneyRemain = rootView.findViewById(R.id.tv_money_remain)
        mTvRankProgress = rootView.findViewById(R.id.tv_rank_progress)
        mTvUserRank = rootView.findViewById(R.id.tv_user_rank)
        mProgressView = rootView.findViewById(R.id.progress_view)
        mIvRedpacket = rootView.findViewById(R.id.iv_redpacket)
        // The order of these five views must match indices 0 to 4 used by playSingleRewardAnim.
        mRewardFlyViewList.apply {
            add(rootView.findViewById<RedRewardFlyView>(R.id.reward_fly1))
            add(rootView.findViewById<RedRewardFlyView>(R.id.reward_fly2))
            add(rootView.findViewById<RedRewardFlyView>(R.id.reward_fly3))
            add(rootView.findViewById<RedRewardFlyView>(R.id.reward_fly4))
            add(rootView.findViewById<RedRewardFlyView>(R.id.reward_fly5))
        }
        mLevelFlyViewList.apply {
            add(rootView.findViewById<LevelRewardFlyView>(R.id.level_reward_fly1))
            add(rootView.findViewById<LevelRewardFlyView>(R.id.level_reward_fly2))
            add(rootView.findViewById<LevelRewardFlyView>(R.id.level_reward_fly3))
            add(rootView.findViewById<LevelRewardFlyView>(R.id.level_reward_fly4))
            add(rootView.findViewById<LevelRewardFlyView>(R.id.level_reward_fly5))
        }
        // Posting defers the work until after layout, when rootView.width and rootView.height are
        // known.
        mIvRedpacket.post {
            mRewardAnimStartPoint = PointF(rootView.width / 2f, rootView.height / 2f)
            // The end x is half the screen width in integer pixels times 1.3, minus 60 dp; a
            // 1080-pixel screen at 3x density gives 540 * 1.3 - 180 = 522.
            mRewardAnimEndPoint = PointF(
                (ScreenUtils.getScreenWidth() / 2 * 1.3 - DisplayUtil.dp2px(rootView.context, 60)).toFloat(),
                DisplayUtil.dp2px(rootView.context, 85).toFloat()
            )
            // Level coins start two thirds across and halfway down, and fly to 29 dp by 85 dp near
            // the top left.
            mLevelAnimStartPoint = PointF(rootView.width / 3f * 2, rootView.height / 2f)
            mLevelAnimEndPoint = PointF(
                DisplayUtil.dp2px(rootView.context, 29).toFloat(),
                DisplayUtil.dp2px(rootView.context, 85).toFloat()
            )
        }
        mTvTaskAdTips = rootView.findViewById(R.id.tv_ad_tips)
        rootView.findViewById<TextView>(R.id.tv_title)?.apply {
            text = (StringDecoder.decode("ou/9pcrJn/nZguyr1fTj38D/"))
        }
        rootView.findViewById<View>(R.id.btn_withdraw).setOnClickListener {
            mWithdrawHelper.onWithdrawClick()
        }
        rootView.findViewById<TextView>(R.id.tv_open_packet)?.apply {
            text = (StringDecoder.decode("otLnpsvQn//9"))
        }
        mBtnSign = rootView.findViewById(R.id.btn_sign)
        mBtnSign.text = (StringDecoder.decode("oMPZpPnCk9H+jeOT1/bW"))
        // The click is tracked before the fast-click check, so rapid taps are still logged even
        // though they start no ad.
        mBtnSign.setOnClickListener {
            SensorHelper.trackPageClick(
                StringDecoder.decode("r9v9qOPD"), StringDecoder.decode("oMPZpPnCk9H+jeOT1/bW")
            )
            if (FastClickHelper.isFastClick()) return@setOnClickListener
            // The defaultAd key matches the first key preloaded in onHiddenChanged; the callback's
            // ecpm is forwarded to sign.
            mLotteryViewModel.playUnlockDramaBidAd(
                activity = requireActivity(),
                defaultAd = StringDecoder.decode("dV5XcUc="),
                callback = { adEcpm -> sign(adEcpm) }
            )
        }

        // 签到
        mRcySign = rootView.findViewById(R.id.rcy_sign)
        // Four columns in a staggered grid; the day-7 item type lets the adapter lay that day out
        // differently.
        mRcySign.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        mRcySign.isNestedScrollingEnabled = false
        mSignAdapter = SignAdapter(mSignList)
        mRcySign.adapter = mSignAdapter
        mRcySign.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // 5 dp on every side gives 10 dp between neighbouring cells and 5 dp at the edges.
                outRect.set(
                    DisplayUtil.dp2px(requireContext(), 5),
                    DisplayUtil.dp2px(requireContext(), 5),
                    DisplayUtil.dp2px(requireContext(), 5),
                    DisplayUtil.dp2px(requireContext(), 5)
                )
            }
        })
        // 任务
        mRcyTask = rootView.findViewById(R.id.rcy_task)
        mRcyTask.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mRcyTask.isNestedScrollingEnabled = false
        mTaskAdapter = TaskAdapter(mTaskList)
        mRcyTask.adapter = mTaskAdapter
        // Only clicks on btn_task are reported to the child listener, and the id check below
        // dispatches them.
        mTaskAdapter.addChildClickViewIds(R.id.btn_task)
        mTaskAdapter.setOnItemChildClickListener { adapter, view, position ->
            val taskItem = adapter.getItem(position) as TaskItem
            when (view.id) {
                R.id.btn_task -> {
                    handleTask(taskItem)
                }
            }
        }

        // The level area may be missing from the layout, so the safe call skips the listener then.
        rootView.findViewById<ConstraintLayout>(R.id.cl_user_rank)?.setOnClickListener {
            LevelUpgradeDialog(requireActivity()).show()
        }
    }

    private fun handleTask(taskItem: TaskItem) {
        // Task types other than 1 and 2, and type-2 states other than 0 and 1, fall through with
        // no action.
        when (taskItem.taskType) {
            1 -> { // 广告任务
                SensorHelper.trackPageClick(
                    StringDecoder.decode("r9v9qOPD"), StringDecoder.decode("oPLsqdb0k9Hpg/u31cDx08vrg/rKl/DSnubQ2KDU")
                )
                // The check runs after tracking and before the activity check, so a fast repeat is
                // logged but no ad plays.
                if (FastClickHelper.isFastClick()) return
                activity ?: return
                // The callback checks isRunning again because the ad can finish after the page is
                // gone; it then claims the reward with the ad's ecpm and reloads lottery progress.
                mLotteryViewModel.playUnlockDramaBidAd(
                    activity = requireActivity(),
                    defaultAd = StringDecoder.decode("dV5XcUY="),
                    callback = { adEcpm ->
                        if (!isRunning()) return@playUnlockDramaBidAd
                        taskReward(taskItem.taskType, taskItem.id, adEcpm)
                        // 刷新抽奖进度数据
                        getLotteryProgressData()
                    }
                )
            }

            2 -> { // 赚钱任务
                SensorHelper.trackPageClick(
                    StringDecoder.decode("r9v9qOPD"), StringDecoder.decode("r8nEqOXzT5XUy76un5/akaHi7qjj3A==")
                )
                when (taskItem.state) {
                    0 -> { // 去进行
                        // A type-2 task not yet done posts BaseEvent(1000, 1) on the default
                        // EventBus for a subscriber elsewhere to act on.
                        EventBus.getDefault().post(BaseEvent(1000, 1))
                    }

                    1 -> { // 去领取
                        // A finished type-2 task is claimed directly, with no ad and no ecpm.
                        taskReward(taskItem.taskType, taskItem.id)
                    }
                }
            }
        }
    }

    /** 播放金币音效*/
    private fun playCoinSound() {
        // Returns early when the fragment is not running, so no sound plays on a hidden or
        // detached page.
        if (!isRunning()) return
        // A new MediaPlayer per call, released when the sound ends; create may return null.
        MediaPlayer.create(context, R.raw.coin)?.apply {
            // Each player frees itself on completion, so overlapping coin sounds each get their
            // own instance.
            setOnCompletionListener { it.release() }
            start()
        }
    }

    /** 播放单个红包现金动画*/
    private fun playSingleRewardAnim(
        index: Int,
        duration: Long,
        startDelay: Long,
        startPointF: PointF,
        endPointF: PointF
    ) {

        // The start and end PointF objects are shared by all five calls; PointFEvaluator returns a
        // new point each frame and never changes them.
        val animator =
            ValueAnimator.ofObject(PointFEvaluator(), startPointF, endPointF)
        // Replaces the animator of an earlier playback at this index, so the list keeps one per view.
        if (index < mRewardFlyAnimList.size) mRewardFlyAnimList[index] = animator else mRewardFlyAnimList.add(index, animator)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            val pointF = it.animatedValue as PointF
            val animatedFraction = it.animatedFraction
            // Reads the view at the same index, so the index has to stay below the five views
            // added in initView.
            val flyView = mRewardFlyViewList[index]
            flyView.x = pointF.x
            flyView.y = pointF.y
            // 调整动画大小效果
            val scale = 1.5f - animatedFraction * 0.5f
            flyView.scaleX = scale
            flyView.scaleY = scale
            // 调整动画透明度效果
            if (animatedFraction < 0.1) {
                // Over the first tenth alpha rises as 10 times the fraction, so 0.05 gives 0.5; it
                // then stays 1, and the final frame at fraction 1 hides the view.
                flyView.alpha = 10 * animatedFraction
            } else if (animatedFraction >= 1f) {
                flyView.alpha = 0f
            } else {
                flyView.alpha = 1f
            }
        }
        animator.duration = duration
        // The start delay staggers the five views; duration and delay are both in milliseconds.
        animator.startDelay = startDelay
        animator.start()
    }

    /** 播放升级动画*/
    private fun playLevelAnim(rewardPoint: Int) {
        // Uses the same five-step 0 to 240 ms stagger and the same 540 ms balance refresh as
        // playRewardAnim.
        getActivity() ?: return
        playSingleRewardAnim(
            0,
            300L,
            0,
            mRewardAnimStartPoint,
            mRewardAnimEndPoint
        )
        playSingleRewardAnim(
            1,
            300L,
            60,
            mRewardAnimStartPoint,
            mRewardAnimEndPoint
        )
        playSingleRewardAnim(
            2,
            300L,
            120,
            mRewardAnimStartPoint,
            mRewardAnimEndPoint
        )
        playSingleRewardAnim(
            3,
            300L,
            180,
            mRewardAnimStartPoint,
            mRewardAnimEndPoint
        )
        playSingleRewardAnim(
            4,
            300L,
            240L,
            mRewardAnimStartPoint,
            mRewardAnimEndPoint
        )
        appScope.launch {
            delay(360 + 180L)
            mTvMoneyRemain.text = "${
                MathHelper.numberFormat(
                    (UserConfig.moneyRemain.toDouble() / UserConfig.exchangeRate.toDouble()), 2
                )
            }"
        }
        playCoinSound()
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

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancelling so the cancellation does not drive one more
        // update into the views.
        mRewardFlyAnimList.forEach {
            it.removeAllUpdateListeners()
            it.removeAllListeners()
            it.cancel()
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Tracks the page view each time the fragment is shown, before the running check.
        if (!hidden) {
            SensorHelper.trackPageShow(StringDecoder.decode("r9v9qOPD"))
            if (!isRunning()) return
            // These two keys are the same values the sign button and the ad task pass as
            // defaultAd, so those ads are loaded before the user taps.
            PreloadAdManager.load(StringDecoder.decode("dV5XcUc="), requireActivity())
            PreloadAdManager.load(StringDecoder.decode("dV5XcUY="), requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes balance and level on every resume, for example after returning from the
        // withdraw or mine screens.
        getWithdrawData()
    }

    /**
     * Runs when FlyAnimHelper finishes the level flight, so the bar and rank move only after the
     * coins land.
     */
    private fun updateLevel() {
        mProgressView.setProgress(
            (UserConfig.currentExp.toFloat() / UserConfig.targetExp.toFloat())
        )
        setUserUpRankProgress()
    }

    private fun updateMoney() {
        // Unlike the other balance updates, this appends a fixed decoded suffix after the
        // formatted amount.
        mTvMoneyRemain.text = "${
            MathHelper.numberFormat(
                (UserConfig.moneyRemain.toDouble() / UserConfig.exchangeRate.toDouble()), 2
            )
        }${(StringDecoder.decode("ouvk"))}"
    }
}

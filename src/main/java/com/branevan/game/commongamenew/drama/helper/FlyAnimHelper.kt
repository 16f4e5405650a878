/*
 * Plays fly animations that move a list of reward views from a start point to an end point, and
 * runs callbacks once the group lands. Each play method builds one staggered ValueAnimator per
 * view through its getSingle method, puts them in a caller-owned list and AnimatorSet, and starts
 * them together. Each animator moves its view along a straight eased line while shrinking it,
 * fading it in and then hiding it. When the level set ends, notifyLevelUpgrade compares the stored
 * user level with UserConfig.level.
 */
package com.branevan.game.commongamenew.drama.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.PointF
import android.view.animation.AccelerateDecelerateInterpolator
import com.branevan.game.base.util.LogUtil
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.widget.LevelRewardFlyView
import com.branevan.game.commongamenew.drama.widget.RedRewardFlyView
import com.branevan.game.commongamenew.inter.EventListener
import unnamed.StringDecoder

object FlyAnimHelper {

    /**
     * The caller owns the view list, the animator list and the set, and they are reused across
     * plays; activity is used only by the LevelUpgradeListener built at the end.
     */
    fun playLevelAnim(updateMoney: () -> Unit, mLevelFlyViewList:List<LevelRewardFlyView>, mLevelFlyAnimList:MutableList<Animator>, mLevelAnimatorSet: AnimatorSet, mLevelAnimStartPoint: PointF, mLevelAnimEndPoint: PointF, activity: Activity) {
        // The list is rebuilt on each call so that animators from an earlier play are not passed
        // to the set again.
        mLevelFlyAnimList.clear()
        val size = mLevelFlyViewList.size
        // With no views no animator is built, so getSingleLevelAnim is never asked to divide by a
        // list size of zero.
        if (size > 0) {
            for (index in 0 until size) {
                val playAnim = getSingleLevelAnim(index, mLevelFlyViewList, mLevelAnimStartPoint, mLevelAnimEndPoint)
                mLevelFlyAnimList.add(playAnim)
            }
        }
        mLevelAnimatorSet.playTogether(mLevelFlyAnimList)
        // addListener appends: the listener of an earlier call on the same set goes first, so each
        // end fires its callbacks once.
        mLevelAnimatorSet.removeAllListeners()
        mLevelAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            // Runs after the last staggered animator ends; money is refreshed before the upgrade
            // check.
            override fun onAnimationEnd(animation: Animator?) {
                LogUtil.logE(StringDecoder.decode("oMPupsvVnszZjNie"), StringDecoder.decode("ouTPpuXJncjrjMSu") + UserConfig.level)
                updateMoney()
                val listener = LevelUpgradeListener(activity)
                notifyLevelUpgrade(listener)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        mLevelAnimatorSet.start()
    }
    /**
     * Follows the same steps as playLevelAnim for RedRewardFlyView items; its end callback plays
     * the coin sound and then refreshes money, with no level check.
     */
    fun playRewardAnim(playCoinSound:()->Unit, updateMoney: () -> Unit, mRewardFlyViewList:List<RedRewardFlyView>, mRewardFlyAnimList:MutableList<Animator>, mRewardAnimatorSet: AnimatorSet, mRewardAnimStartPoint: PointF, mRewardAnimEndPoint: PointF, rewardPoint:Int) {
        mRewardFlyAnimList.clear()
        val size = mRewardFlyViewList.size
        if (size > 0) {
            for (index in 0 until size) {
                val playAnim = getSingleRewardAnim(index, mRewardFlyViewList, mRewardAnimStartPoint, mRewardAnimEndPoint)
                mRewardFlyAnimList.add(playAnim)
            }
        }
        mRewardAnimatorSet.playTogether(mRewardFlyAnimList)
        // Clearing first keeps one end listener per play on this reused set; without it, each end
        // would also run the callbacks of every earlier play.
        mRewardAnimatorSet.removeAllListeners()
        mRewardAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                playCoinSound()
                updateMoney()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        mRewardAnimatorSet.start()
    }
    /**
     * The list must be non-empty and the index must be inside it, because the size divides the
     * delay and the index picks the view on each frame. Example: 3 views get delays of 0, 200 and
     * 400 ms; with 7 views, integer division gives 85 ms steps, so the last view starts at 510 ms
     * and lands at 1110 ms.
     */
    fun getSingleLevelAnim(index: Int,
                                   mLevelFlyViewList: List<LevelRewardFlyView>, mLevelAnimStartPoint: PointF, mLevelAnimEndPoint: PointF):Animator{
        val duration = 600L
        // stagger the views so they start one after another within the duration
        val startDelay = duration/mLevelFlyViewList.size* index
        // The evaluator interpolates x and y linearly, so the view travels in a straight line; the
        // interpolator only changes its speed, which is slow at both ends.
        val playAnim = ValueAnimator.ofObject(object :
            TypeEvaluator<PointF> {
            override fun evaluate(
                fraction: Float,
                startValue: PointF,
                endValue: PointF
            ): PointF {
                val newX = startValue.x + fraction * (endValue.x - startValue.x)
                val newY = startValue.y + fraction * (endValue.y - startValue.y)
                return PointF(newX, newY)
            }
        }, mLevelAnimStartPoint, mLevelAnimEndPoint)
        playAnim.interpolator = AccelerateDecelerateInterpolator()
        playAnim.addUpdateListener { valueAnimator ->
            val endValue = valueAnimator.animatedValue as PointF?
                ?: throw NullPointerException(StringDecoder.decode("KRsLLVERGx0WBS0RUB9zVSYdE2EFHVodFwR0X0cWPxYzFxckURMUFwoFMFUcHSFXNwYOIgJcKhwRBC13"))
            val fraction = valueAnimator.animatedFraction
            val flyView = mLevelFlyViewList[index]
            flyView.x = endValue.x
            flyView.y = endValue.y
            // Scale falls linearly from 1.5 at fraction 0 to 1.0 at fraction 1, for example 1.25
            // halfway.
            val scale = 1.5f - 0.5f * fraction
            flyView.scaleX = scale
            flyView.scaleY = scale
            // The view fades in over the first tenth (fraction 0.05 gives alpha 0.5) and then
            // stays opaque; at fraction 1 it is hidden so the landed view does not stay at the end
            // point.
            if (fraction < 0.1) {
                flyView.alpha = fraction * 10
            } else if (fraction >= 1) {
                flyView.alpha = 0f
            } else {
                flyView.alpha = 1f
            }
        }
        playAnim.setDuration(duration)
        playAnim.startDelay = startDelay
        return playAnim
    }
    /**
     * Uses the same timing, path, scale and alpha as getSingleLevelAnim, applied to
     * RedRewardFlyView items.
     */
    fun getSingleRewardAnim(index: Int,
                                   mRewardFlyViewList: List<RedRewardFlyView>, mRewardAnimStartPoint: PointF, mRewardAnimEndPoint: PointF):Animator{
        val duration = 600L
        // stagger the views so they start one after another within the duration
        val startDelay = duration/mRewardFlyViewList.size* index
        val playAnim = ValueAnimator.ofObject(object :
            TypeEvaluator<PointF> {
            override fun evaluate(
                fraction: Float,
                startValue: PointF,
                endValue: PointF
            ): PointF {
                val newX = startValue.x + fraction * (endValue.x - startValue.x)
                val newY = startValue.y + fraction * (endValue.y - startValue.y)
                return PointF(newX, newY)
            }
        }, mRewardAnimStartPoint, mRewardAnimEndPoint)
        playAnim.interpolator = AccelerateDecelerateInterpolator()
        playAnim.addUpdateListener { valueAnimator ->
            val endValue = valueAnimator.animatedValue as PointF?
                ?: throw NullPointerException(StringDecoder.decode("KRsLLVERGx0WBS0RUB9zVSYdE2EFHVodFwR0X0cWPxYzFxckURMUFwoFMFUcHSFXNwYOIgJcKhwRBC13"))
            val fraction = valueAnimator.animatedFraction
            val flyView = mRewardFlyViewList[index]
            flyView.x = endValue.x
            flyView.y = endValue.y
            val scale = 1.5f - 0.5f * fraction
            flyView.scaleX = scale
            flyView.scaleY = scale
            if (fraction < 0.1) {
                flyView.alpha = fraction * 10
            } else if (fraction >= 1) {
                flyView.alpha = 0f
            } else {
                flyView.alpha = 1f
            }
        }
        playAnim.setDuration(duration)
        playAnim.startDelay = startDelay
        return playAnim
    }
    /**
     * Reports an upgrade only when UserConfig.level is above the stored level, calls the listener
     * and then stores the level. Example: stored 3 and current 4 gives onUpgrade(4) and stores 4;
     * a repeat call gives onUpgrade(0).
     */
    fun notifyLevelUpgrade(listener: EventListener.OnLevelUpgradeListener) {
        if (LocalDataManager.getUserLevel() < UserConfig.level) {
            listener.onUpgrade(UserConfig.level)
            LocalDataManager.setUserLevel(UserConfig.level)
        } else {
            listener.onUpgrade(0)
        }
    }
}

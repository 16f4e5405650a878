package com.branevan.game.commongamenew.drama.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.adapter.UserSignDialogAdapter
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.SignItem
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.commongamenew.drama.model.LotteryViewModel
import com.branevan.game.commongamenew.drama.model.SignViewModel
import com.branevan.game.utils.util.DisplayUtil
import unnamed.StringDecoder

class UserSignDialog(activity: FragmentActivity, private val lotteryViewModel: LotteryViewModel, private val playAnimator:((rewardPoint: Int) -> Unit)): BaseDialog(activity, R.layout.dialog_user_sign, true), View.OnClickListener {

    private val mSignViewModel: SignViewModel

    private var mAnimatorSet: AnimatorSet? = null

    private lateinit var mRvSign: RecyclerView

    init {

        mSignViewModel = ViewModelProvider(activity).get(SignViewModel::class.java)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun breathAnim(view: View): AnimatorSet {
        val scaleX = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), 1.0f, 0.8f)
        val scaleY = ObjectAnimator.ofFloat(view, StringDecoder.decode(""), 1.0f, 0.8f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.duration = 800
        scaleX.repeatMode = ObjectAnimator.REVERSE
        scaleY.repeatMode = ObjectAnimator.REVERSE
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE
        animatorSet.start()
        return animatorSet
    }

    private fun getSignData() {
        if (UserConfig.isNewUser) {
            return
        }
        mSignViewModel.getSignData() {
            if (!it.isTodaySign) {
                val mSignList = it.signList ?: ArrayList()
                show()
                showData(mSignList)
            }
        }
    }

    private fun playAd() {
        mSignViewModel.playSignAd(ownerActivity!!) { result, adEcpm ->
            if (!result) ToastUtils.showLong(StringDecoder.decode(""))
            else if (isRunning) {
                dismiss()
                sign(adEcpm)

                lotteryViewModel.requestLotteryProgressData()
            }
        }
    }

    private fun showData(data: List<SignItem>) {

        (mRvSign.adapter as UserSignDialogAdapter).setNewInstance(data.toMutableList())
    }

    private fun showSignRewardDialog(signIndex: Int, rewardPoint: Int) {

        CommonRewardDialog(context, rewardPoint) {
            playAnimator.invoke(rewardPoint)
        }.show()

    }

    private fun sign(adEcpm: Int? = null) {
        mSignViewModel.sign(adEcpm) {
            var signIndex = 0
            val signList = it.signList ?: ArrayList()
            for (item in signList) {
                if (item.isSign) signIndex++
            }
            if (it.isTodaySign) {
                dismiss()
                UserConfig.moneyRemain += it.rewardPoint
                showSignRewardDialog(signIndex, it.rewardPoint)
            }
        }
    }

    fun checkShowSignDialog() {
        getSignData()
    }

    override fun dismiss() {
        super.dismiss()
        mAnimatorSet?.cancel()
    }

    override fun initView() {
        mRvSign = findViewById(R.id.rv_sign)
        mRvSign.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        val adapter = UserSignDialogAdapter(null)
        mRvSign.adapter = adapter
        val space = DisplayUtil.dp2px(context, 5)
        mRvSign.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Spreads the spacing evenly over the 4 columns; only the first row gets a top gap
                val position = parent.getChildAdapterPosition(view)
                val column = position % 4
                outRect.left = space - column * space / 4
                outRect.right = (column + 1) * space / 4
                if (position < 4) {
                    outRect.top = space
                }
                outRect.bottom = space
            }
        })

        val tv = findViewById<TextView>(R.id.tv_sign)
        if (tv != null) {
            tv.setText(StringDecoder.decode(""))
            tv.setOnClickListener(this)
            mAnimatorSet = breathAnim(tv)
        }
        val close = findViewById<ImageView>(R.id.iv_close)
        if (close != null) {
            close.setOnClickListener(this)
        }
        getSignData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                dismiss()
                SensorHelper.trackDialogClick(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            else -> {
                playAd()
                SensorHelper.trackDialogClick(StringDecoder.decode(""), StringDecoder.decode(""))
            }
        }
    }
}

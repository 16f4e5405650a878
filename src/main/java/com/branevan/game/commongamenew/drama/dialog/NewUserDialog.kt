package com.branevan.game.commongamenew.drama.dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.activity.DramaDetailActivity
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.commongamenew.drama.adapter.DramaNewUserAdapter
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.data.DramaBean
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.utils.util.DisplayUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.CountDownHelper
import unnamed.StringDecoder

class NewUserDialog(
    val activity: Activity
) : BaseDialog(activity, R.layout.dialog_new_user, false) {
    private val TAG = NewUserDialog::class.java.simpleName
    private val appScope = CoroutineScope(Dispatchers.Main)

    private lateinit var mAdapter : DramaNewUserAdapter
    private var mCountDownHelper : CountDownHelper ?= null
    private val mDramaList = mutableListOf<DramaBean>()

    private lateinit var mVpDrama : ViewPager2
    private lateinit var mTvCountDown : TextView

    override fun initView() {
        setDimAmount(0.9f)
        setOnDismissListener {
            mCountDownHelper?.stop()
        }

        findViewById<View>(R.id.btn_video)?.setOnClickListener {
            jumpToDramaDetail()
            SensorHelper.trackDialogClick(StringDecoder.decode(""), StringDecoder.decode(""))
        }

        mVpDrama = findViewById(R.id.vp_drama)
        mTvCountDown = findViewById(R.id.tv_count_down)

        mAdapter = DramaNewUserAdapter(mDramaList)

        mVpDrama.setOffscreenPageLimit(3);
        mVpDrama.setAdapter(mAdapter);
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(MarginPageTransformer(30))
        compositePageTransformer.addTransformer { page, position ->
            page.scaleX = 1 - Math.abs(position * 0.15f)
            page.scaleY = 1 - Math.abs(position * 0.15f)
        }

        mVpDrama.setPageTransformer(compositePageTransformer)

        val recyclerView: RecyclerView = mVpDrama.getChildAt(0) as RecyclerView


        recyclerView.post {
            //左右预留展示的宽度
            val offsetPx =
                (recyclerView.width - DisplayUtil.dp2px(context, 170)) / 2
            recyclerView.setPadding(offsetPx, 0, offsetPx, 0)
            recyclerView.clipToPadding = false

            initData()


        }


        mAdapter.setOnItemClickListener { adapter, view, position ->
            jumpToDramaDetail()
        }

        SensorHelper.trackDialogShow(StringDecoder.decode(""))

    }

    private fun initData(){
        mDramaList.addAll(DramaConfig.NEW_USER_RECOMMEND)
        mAdapter.notifyDataSetChanged()
        mVpDrama.currentItem = mDramaList.size /2

        startCountDown()
    }

    private fun jumpToDramaDetail(){
        dismiss()
        if(mVpDrama.currentItem< mDramaList.size){
            val item = mDramaList[mVpDrama.currentItem]
            val intent = Intent(context, DramaDetailActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), item)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            context.startActivity(intent)
        }
    }

    private var bAdLoading = false
    private fun showUnlockVideo(){
        if(bAdLoading){ return }
        bAdLoading = true
        AdLoader.loadVideoAd(activity, StringDecoder.decode(""), object : AdLoader.AdCallback {
            override fun onFail() {
                jumpToDramaDetail()
            }

            override fun onSuccess(
                ecpm: Int?,
                sameResource: Boolean?,
                adType: Int?,
                adPlatform: String?
            ) {
                jumpToDramaDetail()
            }

            override fun onShow() {
            }
        })
    }

    private fun startCountDown(){
        if(mCountDownHelper == null){
            mCountDownHelper = CountDownHelper()
        }
        mCountDownHelper ?.start(5200, object : CountDownHelper.Listener{
            override fun onProcess(
                day: Int,
                hour: Int,
                minute: Int,
                second: Int
            ) {
                val showTxt = StringDecoder.decode("") + "${second}" + StringDecoder.decode("")
                mTvCountDown.text = HtmlCompat.fromHtml(showTxt, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            override fun onFinish() {
                jumpToDramaDetail()
            }
        })
    }
}

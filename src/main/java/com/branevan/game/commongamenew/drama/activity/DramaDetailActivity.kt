/*
 * Reads a DramaBean and a starting episode from the intent. It then plays the drama through either
 * the drama SDK's detail widget or the Kuaishou tube page, chosen by videoSource, and puts the
 * player's fragment in fragment_container. Each episode change is saved locally and posted to the
 * server, and each completed video is reported. Locked SDK episodes go through unlockDrama, which
 * checks the locally stored unlocked indexes before offering a rewarded ad. Around the player sit
 * the collect button, the earnings and level header, a one-time slide guide, the new-user red
 * packet flow and a notification red packet, whose fly animations use points measured after
 * layout.
 */
package com.branevan.game.commongamenew.drama.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.google.gson.Gson
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeParam
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.ad.AdPositions
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.config.UrlConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.DramaBean
import com.branevan.game.commongamenew.drama.data.DramaCollectDataBean
import com.branevan.game.commongamenew.drama.data.WithdrawItem
import com.branevan.game.commongamenew.drama.dialog.DialogSlideGuide
import com.branevan.game.commongamenew.drama.dialog.NewUserRedDialog
import com.branevan.game.commongamenew.drama.dialog.RetentionDialog
import com.branevan.game.commongamenew.drama.dialog.UnlockDialog
import com.branevan.game.commongamenew.drama.dialog.WithdrawDialog
import com.branevan.game.commongamenew.drama.dialog.WithdrawSuccessDialog
import com.branevan.game.commongamenew.drama.helper.MathHelper
import com.branevan.game.commongamenew.drama.helper.NoticeShowRedPacketHelper
import com.branevan.game.commongamenew.drama.helper.SensorHelper
import com.branevan.game.commongamenew.drama.model.DramaDetailViewModel
import com.branevan.game.commongamenew.drama.model.DramaViewModel
import com.branevan.game.commongamenew.drama.widget.LevelRewardFlyView
import com.branevan.game.commongamenew.drama.widget.RedRewardFlyView
import com.branevan.game.data.net.RequestNetData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.bumptech.glide.Glide
import unnamed.StringDecoder

/**
 * Plays the episodes of one drama (the drama SDK's detail widget, or the Kuaishou tube page), unlocks
 * locked episodes by a rewarded ad, keeps the watch history and the collect state, and hands the
 * episode index back to its caller.
 */
class DramaDetailActivity : AppCompatActivity(R.layout.activity_drama_detail) {

    /**
     * Main-thread scope used only for the tube page's delayed start; onDestroy cancels it so the
     * delayed play cannot outlive the screen.
     */
    private val appScope = CoroutineScope(Dispatchers.Main)

    /**
     * Both are built directly instead of through ViewModelProvider, so they are not kept across
     * configuration changes.
     */
    private val mDetailViewModel = DramaDetailViewModel()
    private val mDramaViewModel = DramaViewModel()

    private lateinit var mDrama: DramaBean
    private var mDpWidget: IDJXWidget? = null
    /**
     * Stays null for SDK dramas, and until playKsDrama loads it for Kuaishou dramas.
     */
    var mKsTubePage: KsTubePage? = null

    private lateinit var mTvEarnMoney: TextView
    private lateinit var levelLayout: View
    private lateinit var mBtnCollect: TextView

    /**
     * Views, animators, sets and points for the money and level fly animations. Each view list
     * starts with one view, and all of them are handed as a whole to NoticeShowRedPacketHelper.
     */
    private val mRewardFlyViewList: MutableList<RedRewardFlyView> = ArrayList()
    private val mRewardFlyAnimList: MutableList<Animator> = ArrayList()
    private val mRewardAnimatorSet = AnimatorSet()
    private val mRewardAnimStartPoint = PointF()
    private val mRewardAnimEndPoint = PointF()
    private val mLevelFlyViewList: MutableList<LevelRewardFlyView> = ArrayList()
    private val mLevelFlyAnimList: MutableList<Animator> = ArrayList()
    private val mLevelAnimatorSet = AnimatorSet()
    private val mLevelAnimStartPoint = PointF()
    private val mLevelAnimEndPoint = PointF()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a DramaBean extra the screen closes at once, and finish skips setResult because
        // mDrama stays uninitialized.
        mDrama = intent.getSerializableExtra(StringDecoder.decode("IxwGLBA=")) as? DramaBean ?: run {
            finish()
            return
        }
        // An index extra overrides the bean's own index, and values below 1 become 1; e.g. 0 or -3
        // start at episode 1.
        mDrama.index = intent.getIntExtra(StringDecoder.decode(""), mDrama.index).coerceAtLeast(1)
        initView()
        playDrama()
        checkNewUserRed()
    }

    private fun initView() {
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        mTvEarnMoney = findViewById(R.id.tv_earn_money)
        levelLayout = findViewById(R.id.level_layout)
        mBtnCollect = findViewById(R.id.btn_collect)
        mBtnCollect.setOnClickListener { onCollectClick() }
        mRewardFlyViewList.add(findViewById(R.id.reward_fly1))
        mLevelFlyViewList.add(findViewById(R.id.level_reward_fly1))
        // Positions are read in a post, after layout has run; before that, width, height, x and y
        // would still be 0.
        mTvEarnMoney.post {
            val root = findViewById<View>(R.id.fragment_container)
            // Money coins start at one third of the container's width and half its height and fly
            // to the money text; level items start at two thirds. E.g. a 1080x1920 container gives
            // starts of (360, 960) and (720, 960).
            mRewardAnimStartPoint.set(root.width / 3f, root.height / 2f)
            mRewardAnimEndPoint.set(mTvEarnMoney.x, mTvEarnMoney.y)
            mLevelAnimStartPoint.set(root.width / 3f * 2, root.height / 2f)
            mLevelAnimEndPoint.set(levelLayout.x, levelLayout.y)
            // The notification red packet waits for these points, because its animations use them.
            if (intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                showNotifiedRedPacket()
            }
        }
        updateMoney()
        updateLevel()
        updateCollect()
    }

    private fun playDrama() {
        // One source plays through the drama SDK and another through Kuaishou; any other value
        // shows no player.
        if (mDrama.videoSource == StringDecoder.decode("BD0t")) {
            playCsjDrama()
        } else if (mDrama.videoSource == StringDecoder.decode("")) {
            playKsDrama()
        }
    }

    private fun playCsjDrama() {
        val gson = Gson()
        // Round-trips the bean through Gson JSON to build the SDK's DJXDrama from matching field
        // names; only its id is used below.
        val itemDrama = gson.fromJson(gson.toJson(mDrama), DJXDrama::class.java)
        // The SDK asks unlockFlowStart to unlock episodes under the given free-episode setting.
        // The UnlockCallback has to be answered, and each branch of unlockDrama does so.
        val config = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_SPECIFIC,
            DramaConfig.FREE_DRAMA_INDEX,
            object : IDJXDramaUnlockListener {
                override fun unlockFlowStart(
                    drama: DJXDrama,
                    callback: IDJXDramaUnlockListener.UnlockCallback,
                    extraInfo: Map<String, Any>?
                ) {
                    unlockDrama(drama, callback)
                }

                override fun unlockFlowEnd(
                    drama: DJXDrama,
                    errorStatus: IDJXDramaUnlockListener.UnlockErrorStatus?,
                    extraInfo: Map<String, Any>?
                ) {
                }
            })
        config.hideBack(true, null)
        config.listener(object : IDJXDramaListener() {
            override fun onDJXPageChange(pos: Int, extraInfo: Map<String, Any>?) {
                super.onDJXPageChange(pos, extraInfo)
                // The page position is saved as pos + 1; e.g. position 4 records episode 5.
                saveDramaRecord(pos + 1)
            }

            override fun onDJXVideoPlay(extraInfo: Map<String, Any>?) {
                super.onDJXVideoPlay(extraInfo)
                // The slide guide shows at most once; showSlideGuide clears its stored flag before
                // showing the dialog.
                showSlideGuide()
                SensorHelper.trackDramaPlay(StringDecoder.decode(""), StringDecoder.decode(""), mDrama)
            }

            override fun onDJXVideoCompletion(extraInfo: Map<String, Any>?) {
                super.onDJXVideoCompletion(extraInfo)
                uploadVideoComplete()
            }
        })
        // If factory() returns null, no widget or fragment is created and the container stays
        // empty.
        mDpWidget = DJXSdk.factory()?.createDramaDetail(
            DJXWidgetDramaDetailParams.obtain(itemDrama.id, mDrama.index, config)
        )
        mDpWidget?.fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, it)
                .commitAllowingStateLoss()
        }
    }

    private fun playKsDrama() {
        val scene = KsScene.Builder(0L).build()
        val param = KSTubeParam.obtain()
            .setDisableUnLockTipDialog(true)
            .setDisableAutoOpenPlayPage(true)
            .setDisableShowTubePanelEntry(true)
        mKsTubePage = KsAdSDK.getLoadManager().loadTubePage(scene, param)
        mKsTubePage?.run {
            setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayStart(p0: KsContentPage.ContentItem?) {
                    // Kuaishou reports the episode number itself, so it is saved as-is, unlike the
                    // SDK's page position.
                    p0?.tubeData?.episodeNumber?.let { saveDramaRecord(it) }
                    SensorHelper.trackDramaPlay(StringDecoder.decode(""), StringDecoder.decode(""), mDrama)
                }

                override fun onVideoPlayPaused(p0: KsContentPage.ContentItem?) {
                }

                override fun onVideoPlayResume(p0: KsContentPage.ContentItem?) {
                }

                override fun onVideoPlayError(p0: KsContentPage.ContentItem?, p1: Int, p2: Int) {
                }

                override fun onVideoPlayCompleted(p0: KsContentPage.ContentItem?) {
                    uploadVideoComplete()
                }
            })
            // The fragment is attached, and the start at the saved index is scheduled, only after
            // the tube data for this drama id arrives.
            requestTube(mutableListOf(mDrama.id)) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss()
                appScope.launch { playKsTubePageAfterDelay(mDrama.index) }
            }
        }
    }

    /**
     * An episode unlocked before is confirmed at once; otherwise the unlock dialog offers a rewarded
     * ad that unlocks the next UNLOCK_INDEX_COUNT episodes.
     */
    private fun unlockDrama(drama: DJXDrama, callback: IDJXDramaUnlockListener.UnlockCallback) {
        // Unlocked episodes are stored per drama id as a set of indexes; a hit is confirmed with
        // no dialog or ad.
        if (LocalDataManager.getDramaUnlockIndex(drama.id).contains(drama.index)) {
            callback.onConfirm(DJXDramaUnlockInfo(drama.id, 1, DJXDramaUnlockMethod.METHOD_AD, false))
            return
        }
        val dialog = UnlockDialog(this)
        dialog.setDialogListener({
            dialog.dismiss()
            mDetailViewModel.playUnlockDramaBidAd(this, AdPositions.DRAMA_INDEX_UNLOCK) { ecpm ->
                if (ecpm == null) {
                    // With no eCPM from the ad, the reply matches the one the cancel button sends.
                    callback.onConfirm(DJXDramaUnlockInfo(drama.id, 0, DJXDramaUnlockMethod.METHOD_AD, true))
                } else {
                    // Unlocks the current episode and the ones after it; with index 7 and
                    // UNLOCK_INDEX_COUNT 3 the set is {7, 8, 9}, because until excludes the upper
                    // end.
                    val indexSet = (drama.index until drama.index + DramaConfig.UNLOCK_INDEX_COUNT).toMutableSet()
                    LocalDataManager.setDramaUnlockIndex(drama.id, indexSet)
                    DramaConfig.DRAMA_HAS_UNLOCK = true
                    callback.onConfirm(
                        DJXDramaUnlockInfo(drama.id, DramaConfig.UNLOCK_INDEX_COUNT, DJXDramaUnlockMethod.METHOD_AD, false)
                    )
                }
            }
        }, {
            dialog.dismiss()
            callback.onConfirm(DJXDramaUnlockInfo(drama.id, 0, DJXDramaUnlockMethod.METHOD_AD, true))
        })
        dialog.show()
    }

    private fun saveDramaRecord(index: Int) {
        // Updates mDrama.index, so the index finish() hands back is the last one saved here.
        mDrama.index = index
        val record = mDrama.convertToDramaRecord()
        // Watch time is stored as epoch milliseconds in text form.
        record.watchTime = System.currentTimeMillis().toString()
        LocalDataManager.addDramaRecord(record)
        // Refreshes the shared in-memory history from storage after the add.
        DramaConfig.DRAMA_HISTORY_RECORD = LocalDataManager.getDramaRecord()
        // The body holds the upload URL and a nested object with the drama's id, index and source;
        // SaveDramaRecordCallback receives the result.
        RequestNetData.postRequest(JSONObject().apply {
            put(StringDecoder.decode(""), UrlConfig.UPLOAD_RECORD_V2)
            put(StringDecoder.decode(""), JSONObject().apply {
                put(StringDecoder.decode(""), mDrama.id)
                put(StringDecoder.decode(""), mDrama.index)
                put(StringDecoder.decode(""), mDrama.videoSource)
            })
        }, SaveDramaRecordCallback())
    }

    private fun uploadVideoComplete() {
        RequestNetData.postRequest(JSONObject().apply {
            put(StringDecoder.decode(""), UrlConfig.UPLOAD_VIDEO_COMPLETE_V2)
            put(StringDecoder.decode(""), JSONObject().apply {
                put(StringDecoder.decode(""), mDrama.id)
                put(StringDecoder.decode(""), mDrama.index)
            })
        }, UploadVideoCompleteCallback())
    }

    /**
     * A drama counts as collected when any entry in the shared DRAMA_COLLECT list has its id.
     */
    private fun isCollect(): Boolean = DramaConfig.DRAMA_COLLECT.any { it.id == mDrama.id }

    private fun onCollectClick() {
        if (isCollect()) {
            // The local list is changed right here alongside the view model call, so the button
            // reflects the new state at once.
            mDramaViewModel.unCollectDrama(mDrama)
            DramaConfig.DRAMA_COLLECT.removeAll { it.id == mDrama.id }
        } else {
            mDramaViewModel.collectDrama(mDrama)
            val gson = Gson()
            // New collects go to the front of the list, copied through Gson into the list's own
            // type.
            DramaConfig.DRAMA_COLLECT.add(
                0, gson.fromJson(gson.toJson(mDrama), DramaCollectDataBean.DramaCollect::class.java)
            )
        }
        updateCollect()
        SensorHelper.trackDramaClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mDrama)
    }

    private fun updateCollect() {
        mBtnCollect.isSelected = isCollect()
        mBtnCollect.setText(if (isCollect()) R.string.drama_detail_collected else R.string.drama_detail_collect)
    }

    private fun showSlideGuide() {
        if (LocalDataManager.needDramaDetailSlideGuide()) {
            LocalDataManager.setNeedDramaDetailSlideGuide(false)
            DialogSlideGuide(this).show()
        }
    }

    /** The new-user red packet: dialog, rewarded ad, then the new-user withdrawal. */
    private fun checkNewUserRed() {
        // Both the runtime flag and the stored flag must allow the red packet. The stored flag is
        // cleared before anything shows, so the red packet is offered only once, even if the ad
        // then fails.
        if (!UserConfig.needNewUserRed || !LocalDataManager.needNewUserRed()) return
        LocalDataManager.setNeedNewUserRed(false)
        // The new-user splash ad is preloaded before the dialog or the ad starts.
        mDetailViewModel.preloadNewUserSplashAd(this)
        if (mDetailViewModel.notShowNewUserRewardDialog(this)) {
            playNewUserAd()
        } else {
            val dialog = NewUserRedDialog(this)
            dialog.setDialogListener({
                dialog.dismiss()
                playNewUserAd()
            })
            dialog.show()
        }
    }

    private fun playNewUserAd() {
        mDetailViewModel.playNewUserAd(this) { ecpm ->
            if (ecpm != null) {
                LocalDataManager.setReceiveNewUserReward()
                UserConfig.isReceiveNewUserReward = true
                val withdrawDialog = WithdrawDialog(this)
                withdrawDialog.setWithdrawCallback(WithdrawSuccessCallback(withdrawDialog, this))
                withdrawDialog.show()
            }
        }
    }

    fun showNewUserWithdrawSuccessDialog(withdrawItem: WithdrawItem) {
        val dialog = WithdrawSuccessDialog(this, withdrawItem)
        dialog.setDialogListener({
            // The balance drops by the withdrawn points only when the success dialog's listener
            // fires; the header is then redrawn.
            UserConfig.moneyRemain -= withdrawItem.point
            updateMoney()
            updateLevel()
        })
        dialog.show()
    }

    private fun showNotifiedRedPacket() {
        NoticeShowRedPacketHelper.checkShowRedPacket(intent) { showRedPacket ->
            if (showRedPacket) {
                NoticeShowRedPacketHelper.showRedPacketDialog(
                    this,
                    AdPositions.NOTIFICATION_LAUNCH_AD,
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
                    NotifiedActionListener(this)
                )
            }
        }
    }

    fun updateMoney() {
        // moneyRemain is in points and is divided by exchangeRate, then formatted to 2 decimals;
        // e.g. 12345 points at a rate of 10000 show 1.23 before the appended text.
        mTvEarnMoney.text = MathHelper.numberFormat(
            UserConfig.moneyRemain.toDouble() / UserConfig.exchangeRate, 2
        ) + StringDecoder.decode("")
    }

    fun updateLevel() {
        val img = levelLayout.findViewById<ImageView>(R.id.user_Img)
        val levelText = levelLayout.findViewById<TextView>(R.id.level_text)
        // Without an avatar URL, the image keeps whatever it already showed.
        if (UserConfig.avatar.isNotEmpty()) Glide.with(this).load(UserConfig.avatar).into(img)
        levelText.text = StringDecoder.decode("") + UserConfig.level
    }

    /**
     * Back never leaves directly; only the retention dialog's leave calls finish.
     */
    override fun onBackPressed() {
        RetentionDialog(this, object : RetentionDialog.LeaveListener {
            override fun leave() {
                finish()
            }
        }).show()
    }

    /** Every way out hands the episode index back to the caller. */
    override fun finish() {
        // Skips the result on the early finish in onCreate, where no drama was read.
        if (this::mDrama.isInitialized) {
            setResult(RESULT_OK, Intent().putExtra(StringDecoder.decode(""), mDrama.index))
        }
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Whichever player was created is destroyed, and the other reference is null. Cancelling
        // the animator sets and the scope stops running animations and the delayed tube start.
        mDpWidget?.destroy()
        mKsTubePage?.destroy()
        mRewardAnimatorSet.cancel()
        mLevelAnimatorSet.cancel()
        appScope.cancel()
    }
}

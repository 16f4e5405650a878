/*
 * Builds the bottom tab bar from HomeViewModel's fragment and tab lists, and keeps exactly one tab
 * fragment visible through switchTab. Outside launches (intents with the scene extra),
 * notification taps, the delete-shortcut action and a named drama are checked in both onCreate and
 * onNewIntent. A relaunch into the running activity therefore behaves like a first start. An
 * EventBus subscription lets other screens switch to the drama tab, or hide and show the tab bar
 * on red-packet tabs. Leaving by back first offers the desktop widget once, then sends a return
 * notification.
 */
package com.branevan.game.commongamenew.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.branevan.game.base.event.BaseEvent
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.config.AppConfig
import com.branevan.game.commongamenew.drama.config.NotificationConfig
import com.branevan.game.commongamenew.drama.data.HomeTab
import com.branevan.game.commongamenew.drama.fragment.BaseFragment
import com.branevan.game.commongamenew.drama.helper.NotificationHelper
import com.branevan.game.commongamenew.drama.helper.WidgetUtils
import com.branevan.game.commongamenew.drama.model.HomeViewModel
import com.branevan.game.commongamenew.drama.model.LotteryViewModel
import com.branevan.game.commongamenew.drama.model.MainViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StringDecoder

/**
 * Home screen: hosts the tabs HomeViewModel picks for the current HomeTabModel and switches them by
 * show/hide, so each fragment keeps its state; a tab's fragment is added on its first show.
 */
class MainActivity : AppCompatActivity(R.layout.activity_main) {

    private val mHomeViewModel by lazy { ViewModelProvider(this)[HomeViewModel::class.java] }
    private val mMainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    /**
     * Parallel lists: index i in the fragment, tab and tab view lists describes the same tab.
     * HomeViewModel fills the first two in onCreate, and initTabs fills the views.
     */
    private val mFragmentList = mutableListOf<Fragment>()
    private val mTabList = mutableListOf<HomeTab>()
    private val mTabViewList = mutableListOf<View>()
    private lateinit var mTabGroup: LinearLayout
    /**
     * -1 until the first switchTab; it tells switchTab which fragment to hide.
     */
    private var mCurrentIndex = -1
    /**
     * Limits the widget prompt on back to once per activity instance.
     */
    private var mAskedWidget = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tab fragments take constructor arguments, so they are built fresh and not restored.
        super.onCreate(null)
        EventBus.getDefault().register(this)
        mTabGroup = findViewById(R.id.layout_tab)

        mHomeViewModel.getHomeTabModel(this)
        mHomeViewModel.getFragmentAndTab(mFragmentList, mTabList)
        initTabs()
        markNotifiedClick(intent)
        // An outside launch opens the tab its intent asks for; otherwise the default tab opens.
        switchTab(if (isOutsideLaunch(intent)) mHomeViewModel.getHandleIntentTabIndex() else mHomeViewModel.getTabIndex())

        mHomeViewModel.getProductConfig()
        mMainViewModel.getRedPacketVipCompAd()
        if (LocalDataManager.needUploadFirstVideoEcpm()) {
            mMainViewModel.getFirstEcpmAdPosition(this)
        }
        // When the lottery model says so on home entry, the notification style changes and, on API
        // 25 and up, the widget is offered.
        if (ViewModelProvider(this)[LotteryViewModel::class.java].enterHomeRefreshNotified(this)) {
            AppConfig.CHANGE_NOTIFIED_AND_SET_WIDGET = true
            NotificationHelper.changeNotifiedStyle(this, true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) WidgetUtils.addWidget2Desktop(this)
        }
        handleShortcut(intent)
        lookJumpDrama(intent)
    }

    override fun onResume() {
        super.onResume()
        WidgetUtils.widgetExitSetEvent(this)
    }

    override fun onBackPressed() {
        // 退出时先请求添加桌面组件，再发送召回通知
        if (!mAskedWidget && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            mAskedWidget = true
            // When addWidget2Desktop returns true this back press is consumed, so the user must
            // press back again to leave.
            if (WidgetUtils.addWidget2Desktop(this, true)) return
        }
        NotificationHelper.sendBackNotification(this, StringDecoder.decode(""), StringDecoder.decode(""))
        // Counts each return notification sent, persisted through LocalDataManager.
        LocalDataManager.setBackNotificationShowCount(LocalDataManager.getBackNotificationShowCount() + 1)
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The feed reads the launch intent of its activity, so the newest one replaces it.
        setIntent(intent)
        markNotifiedClick(intent)
        // An outside launch switches to its tab, and that tab reads the new intent if it is a
        // BaseFragment; other intents only run the checks below.
        if (isOutsideLaunch(intent)) {
            switchTab(mHomeViewModel.getHandleIntentTabIndex())
            (mFragmentList.getOrNull(mCurrentIndex) as? BaseFragment)?.handleIntent()
        }
        handleShortcut(intent)
        lookJumpDrama(intent)
    }

    private fun initTabs() {
        val inflater = LayoutInflater.from(this)
        mTabList.forEachIndexed { index, homeTab ->
            val tabView = inflater.inflate(R.layout.item_home_tab, mTabGroup, false)
            tabView.findViewById<TextView>(R.id.tv_tab_name).text = homeTab.name
            tabView.setOnClickListener { switchTab(index) }
            mTabGroup.addView(tabView)
            mTabViewList.add(tabView)
        }
    }

    fun switchTab(index: Int) {
        // Reselecting the current tab, or passing an out-of-range index, does nothing.
        if (index == mCurrentIndex || index !in mFragmentList.indices) return
        val fragment = mFragmentList[index]
        // Applies only to switches after the first, because the very first tab is added directly
        // by the transaction below.
        if (!fragment.isAdded && mCurrentIndex >= 0) {
            // Added hidden first, so its first show reaches onHiddenChanged and a delayed tab loads then.
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).hide(fragment)
                .commitNowAllowingStateLoss()
        }
        val transaction = supportFragmentManager.beginTransaction()
        // The outgoing fragment is hidden and the incoming one shown or added in one transaction;
        // commitAllowingStateLoss lets this run even after the activity has saved its state.
        mFragmentList.getOrNull(mCurrentIndex)?.let { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fragment_container, fragment)
        transaction.commitAllowingStateLoss()
        mCurrentIndex = index

        // Each tab view gets the selected or unselected icon and text state.
        mTabList.forEachIndexed { i, homeTab ->
            val selected = i == index
            val tabView = mTabViewList[i]
            tabView.findViewById<ImageView>(R.id.iv_tab_icon)
                .setImageResource(if (selected) homeTab.selectIcon else homeTab.unselectIcon)
            tabView.findViewById<TextView>(R.id.tv_tab_name).isSelected = selected
        }
        // The bar is hidden only on a red-packet tab that may not show it; switching to any other
        // tab makes it visible again.
        mTabGroup.visibility =
            if (mHomeViewModel.isRedPacketPos(index) && !mHomeViewModel.canShowBottomTabGroup(index)) View.GONE else View.VISIBLE
    }

    private fun isOutsideLaunch(intent: Intent?): Boolean {
        // Any intent carrying the scene extra counts as an outside launch, whatever its value.
        return intent?.hasExtra(KEY_SCENE) == true
    }

    /** A tap on the notification lets the feed show its red packet (NoticeShowRedPacketHelper.checkShowRedPacket). */
    private fun markNotifiedClick(intent: Intent?) {
        if (intent != null && NotificationHelper.isLaunchFromNotified(intent)) {
            NotificationConfig.CLICK_NOTICE_SHOW_RED_PACKET_VALUE = true
        }
    }

    /** A notification or widget may name a drama to open at once. */
    private fun lookJumpDrama(intent: Intent?) {
        // Without a drama name extra, nothing opens.
        val dramaName = intent?.getStringExtra(KEY_JUMP_PLAYLET) ?: return
        mHomeViewModel.lookDramaByName(this, NotificationHelper.isLaunchFromNotified(intent), dramaName)
    }

    private fun handleShortcut(intent: Intent?) {
        if (intent?.action == ACTION_DELETE_SHORTCUT) {
            mMainViewModel.handleDeleteShortcutClickEvent(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(eventData: BaseEvent) {
        // Codes other than these three are ignored. 1003 and 1004 act only when the current tab
        // qualifies.
        when (eventData.what) {
            // 去看剧
            1000 -> switchTab(mHomeViewModel.getHandleIntentTabIndex())
            // 红包群页面隐藏底部导航
            1003 -> if (mHomeViewModel.isRedPacketPos(mCurrentIndex)) mTabGroup.visibility = View.GONE
            // 红包群页面显示底部导航
            1004 -> if (mHomeViewModel.canShowBottomTabGroup(mCurrentIndex)) mTabGroup.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so EventBus stops delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private val KEY_SCENE = StringDecoder.decode("")
        private val ACTION_DELETE_SHORTCUT = StringDecoder.decode("")
        private val KEY_JUMP_PLAYLET = StringDecoder.decode("")
    }
}

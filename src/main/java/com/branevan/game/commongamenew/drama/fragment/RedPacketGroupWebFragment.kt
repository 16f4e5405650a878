package com.branevan.game.commongamenew.drama.fragment

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.branevan.game.base.event.BaseEvent
import com.branevan.game.base.event.EventWhat
import com.branevan.game.base.util.LogUtil
import com.branevan.game.base.widget.CommonErrorView
import com.branevan.game.business.data.BindAccountData
import com.branevan.game.business.fragment.GameWebFragment
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.drama.config.UrlConfig
import com.branevan.game.commongamenew.drama.config.UserConfig
import com.branevan.game.commongamenew.drama.data.HomeTabModel
import com.branevan.game.commongamenew.drama.helper.NotificationHelper
import com.branevan.game.commongamenew.drama.helper.WidgetUtils
import com.branevan.game.commongamenew.drama.model.HomeViewModel
import com.branevan.game.data.callback.DataCallback
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import java.net.URLConnection
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import unnamed.StringDecoder

class RedPacketGroupWebFragment(val dialog: Boolean? = false) :
    GameWebFragment(R.layout.fragment_red_packet_group_web) {
    private lateinit var mSplashAdContainer: ViewGroup
    private var mWebViewContainer: ViewGroup? = null
    private var mErrorViewStub: ViewStub? = null
    private var mErrorView: CommonErrorView? = null
    private var mFeedAdContainer: ViewGroup? = null


    override fun getWebViewContainer(): ViewGroup? {
        if (mWebViewContainer == null) {
            mWebViewContainer = view?.findViewById(R.id.webview_container)
        }
        return mWebViewContainer
    }

    override fun getFeedAdContainer(): ViewGroup? {
        if (mFeedAdContainer == null) {
            mFeedAdContainer = view?.findViewById(R.id.feed_ad_container)
        }
        return mFeedAdContainer
    }

    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        if (dialog == true) {
            webView?.setBackgroundColor(Color.TRANSPARENT)
        }
        mErrorViewStub = view?.findViewById(R.id.view_stub_error)

        mSplashAdContainer = view?.findViewById<ViewGroup>(R.id.splash_ad_container)!!
        loadUrl(UrlConfig.RED_PACKET_GROUP)
    }

    override fun setVideoQuestionListener(callback: DataCallback) {
    }

    override fun resumeVideo() {
    }

    override fun getRootView(): View? {
        return view
    }

    override fun finishGameLaunch() {
        EventBus.getDefault().post(BaseEvent(EventWhat.EVENT_GAME_BEGIN))
        mLoaded = true
        loadNewUserGuide()
    }

    private var mHidden = true
    private var mLoaded = false
    private var h5Url = ""

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mHidden = hidden
        loadNewUserGuide()

    }

    override fun pauseVideo() {
    }

    override fun showVideoView() {
    }

    override fun hideVideoView() {
    }

    override fun setUserAgeVideoType(userAge: String) {
    }

    override fun playNextVideo() {
    }

    override fun playLastVideo() {
    }

    private fun loadNewUserGuide() {
        if (mLoaded && !mHidden) {
            mLoaded = false
            webView?.evaluateJavascript(StringDecoder.decode(""), null)
        }
    }

    override fun bindAccountSuccess(accountData: BindAccountData) {
        UserConfig.avatar = accountData.avatar
        UserConfig.isWechatBind = true
    }

    override fun setUserGenderVideoType(userGender: String) {
    }

    override fun reportAnswer(index: Int) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(eventData: BaseEvent) {
        if (eventData.what == 1002) {
            val prop = JSONObject().put(StringDecoder.decode(""), UserConfig.avatar)
                .put(StringDecoder.decode(""), UserConfig.nickname).toString()
            webView?.evaluateJavascript(StringDecoder.decode("") + prop + ")", null)
        }
    }

    override fun showNoNetworkDialog() {
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        try {
            if (request != null && request.isForMainFrame) {
                h5Url = request.url.toString()
                return super.shouldInterceptRequest(view, request)
            }
            val shouldInterceptRequestUrl =
                request?.url.toString()  //拦截请求后的url
            //处理h5文件请求后是assets的地址，如果是assets的，进行本地读取
            val isAssetUrl = shouldInterceptRequestUrl.startsWith(
                h5Url.substring(
                    0,
                    h5Url.lastIndexOf(StringDecoder.decode(""))
                )
            ) && !shouldInterceptRequestUrl.contains(StringDecoder.decode(""))
            LogUtil.logD(
                StringDecoder.decode(""), StringDecoder.decode("")
                        + shouldInterceptRequestUrl + StringDecoder.decode("") + request?.method
            )
            if (isAssetUrl && request?.method.toString() == StringDecoder.decode("")) {
                val urlStr = shouldInterceptRequestUrl.removePrefix(
                    h5Url.substring(
                        0,
                        h5Url.lastIndexOf(StringDecoder.decode(""))
                    )
                ) //拦截到的url是全路径，先去掉前缀

                var url = urlStr
                val pathStr: String

                //拆分出资源所在目录和文件名
                if (urlStr.lastIndexOf(StringDecoder.decode("")) < 0) {
                    pathStr = StringDecoder.decode("")
                } else {
                    var newUrl = StringDecoder.decode("") + urlStr.substring(
                        0,
                        urlStr.lastIndexOf(StringDecoder.decode(""))
                    )
                    url = urlStr.removePrefix(
                        newUrl.removePrefix(StringDecoder.decode("")) + StringDecoder.decode(
                            ""
                        )
                    )
                    pathStr = StringDecoder.decode("") + urlStr.substring(
                        0,
                        urlStr.lastIndexOf(StringDecoder.decode(""))
                    )
                }

                //判断该路径的文件是否在assets目录下
                if (resources.assets.list(pathStr)?.contains(url) == true) {
                    val inputFileStream =
                        resources.assets.open(StringDecoder.decode("") + urlStr)
                    val mimeType = URLConnection.guessContentTypeFromStream(inputFileStream)

                    //重新指定拦截返回的assets文件路径
                    LogUtil.logD(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + urlStr
                    )
                    return WebResourceResponse(mimeType, StringDecoder.decode(""), inputFileStream)
                }
                return super.shouldInterceptRequest(view, request)

            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.logD(StringDecoder.decode(""), StringDecoder.decode(""))
            return super.shouldInterceptRequest(view, request)

        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun handlerEvent(jsonObject: JSONObject) {
        when (jsonObject.optString(StringDecoder.decode(""))) {
            StringDecoder.decode("") -> {
                EventBus.getDefault().post(BaseEvent(1004))
            }
            StringDecoder.decode("") -> {
                EventBus.getDefault().post(BaseEvent(1003))
            }
            StringDecoder.decode("") -> {
                if (HomeViewModel.homeTabModel == HomeTabModel.FIRST_RED_PACKET_GROUP || HomeViewModel.homeTabModel == HomeTabModel.ONLY_RED_PACKET_GROUP) {
                    val money = jsonObject.optDouble(StringDecoder.decode(""), 0.0)
                    UserConfig.redPacketMoney = money
                    WidgetUtils.updateWidget(requireActivity())
                    NotificationHelper.updateNotification(requireActivity())
                }
            }
        }
    }

    override fun showErrorView() {
        if (mErrorView == null) {
            val errorView = mErrorViewStub?.inflate()
            if (errorView == null) {
                throw NullPointerException(
                    StringDecoder.decode(
                        ""
                    )
                )
            }
            mErrorView = errorView as CommonErrorView?
            mErrorView?.setRefreshBtClickListener {
                reload()
                mErrorView?.onRefresh()
            }
        }
        mErrorView?.show()
    }

    override fun hideErrorView() {
        mErrorView?.hide()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}

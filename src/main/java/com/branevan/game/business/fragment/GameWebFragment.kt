/*
 * Creates a Tencent X5 WebView in onViewCreated with JavaScript and DOM storage on, and adds it to
 * the subclass's container. Calls from page script come in through the inner JsBridge, which moves
 * each one onto the main thread and forwards it to the abstract hooks the subclass implements. A
 * failed main-frame load shows the error view, and also the no-network dialog when offline.
 * loadUrl and reload hide that view first. The WebView lives from initView until onDestroyView
 * destroys it and clears the field.
 */
package com.branevan.game.business.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.NetworkUtils
import com.branevan.game.business.data.BindAccountData
import com.branevan.game.commongamenew.drama.ad.AdLoader
import com.branevan.game.data.callback.DataCallback
import com.google.gson.Gson
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.json.JSONObject
import unnamed.StringDecoder

/**
 * A web page in the X5 WebView, placed into the subclass's container. The page calls back through
 * the JS bridge; the subclass handles its events, video and account hooks and the error view.
 */
abstract class GameWebFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Null before initView and after onDestroyView, and only this class assigns it, so subclasses
     * must null-check it.
     */
    var webView: WebView? = null
        private set

    abstract fun getWebViewContainer(): ViewGroup?
    abstract fun getFeedAdContainer(): ViewGroup?
    abstract fun setVideoQuestionListener(callback: DataCallback)
    abstract fun resumeVideo()
    abstract fun pauseVideo()
    abstract fun getRootView(): View?
    abstract fun finishGameLaunch()
    abstract fun showVideoView()
    abstract fun hideVideoView()
    abstract fun setUserAgeVideoType(userAge: String)
    abstract fun setUserGenderVideoType(userGender: String)
    abstract fun playNextVideo()
    abstract fun playLastVideo()
    abstract fun bindAccountSuccess(accountData: BindAccountData)
    abstract fun reportAnswer(index: Int)
    abstract fun showNoNetworkDialog()
    abstract fun handlerEvent(jsonObject: JSONObject)
    abstract fun showErrorView()
    abstract fun hideErrorView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Open so subclasses can extend setup; an override that skips super leaves webView null, and
     * loadUrl and reload then do nothing.
     */
    open fun initView() {
        val gameWebView = WebView(requireContext())
        gameWebView.settings.javaScriptEnabled = true
        gameWebView.settings.domStorageEnabled = true
        gameWebView.webViewClient = object : WebViewClient() {
            // Every resource request goes to the fragment's open hook, where a subclass may supply
            // a response; null lets the WebView load it normally.
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return this@GameWebFragment.shouldInterceptRequest(view, request)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only a failing main-frame load switches to the error view; failed subresources
                // such as images are ignored.
                if (request?.isForMainFrame == true) {
                    showErrorView()
                    if (!NetworkUtils.isConnected()) showNoNetworkDialog()
                }
            }
        }
        // Page script reaches the JsBridge methods through the object name passed here.
        gameWebView.addJavascriptInterface(JsBridge(), StringDecoder.decode(""))
        getWebViewContainer()?.addView(
            gameWebView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webView = gameWebView
    }

    open fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return null
    }

    /**
     * The old error view is hidden before loading, so only a new failure shows it again.
     */
    fun loadUrl(url: String) {
        hideErrorView()
        webView?.loadUrl(url)
    }

    fun reload() {
        hideErrorView()
        webView?.reload()
    }

    /**
     * After this, loadUrl and reload are no-ops until a new view creates another WebView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        webView?.destroy()
        webView = null
    }

    /**
     * Bridge calls arrive on a WebView thread. They are posted to the UI thread, and dropped if
     * there is no activity or the fragment was detached in the meantime.
     */
    private fun runOnMain(action: () -> Unit) {
        activity?.runOnUiThread {
            if (isAdded) action()
        }
    }

    /** Methods the page calls; they arrive off the main thread and are handed to the fragment on it. */
    inner class JsBridge {
        @JavascriptInterface
        fun handlerEvent(json: String) = runOnMain { handlerEvent(JSONObject(json)) }

        @JavascriptInterface
        fun finishGameLaunch() = runOnMain { this@GameWebFragment.finishGameLaunch() }

        /**
         * Gson builds BindAccountData from the page's JSON string before the subclass's
         * bindAccountSuccess runs.
         */
        @JavascriptInterface
        fun bindAccountSuccess(json: String) =
            runOnMain { bindAccountSuccess(Gson().fromJson(json, BindAccountData::class.java)) }

        @JavascriptInterface
        fun reportAnswer(index: Int) = runOnMain { this@GameWebFragment.reportAnswer(index) }

        @JavascriptInterface
        fun showVideoView() = runOnMain { this@GameWebFragment.showVideoView() }

        @JavascriptInterface
        fun hideVideoView() = runOnMain { this@GameWebFragment.hideVideoView() }

        @JavascriptInterface
        fun playNextVideo() = runOnMain { this@GameWebFragment.playNextVideo() }

        @JavascriptInterface
        fun playLastVideo() = runOnMain { this@GameWebFragment.playLastVideo() }

        @JavascriptInterface
        fun setUserAgeVideoType(userAge: String) = runOnMain { this@GameWebFragment.setUserAgeVideoType(userAge) }

        @JavascriptInterface
        fun setUserGenderVideoType(userGender: String) =
            runOnMain { this@GameWebFragment.setUserGenderVideoType(userGender) }

        /**
         * Nothing loads when the subclass returns no feed container.
         */
        @JavascriptInterface
        fun showFeedAd(position: String) = runOnMain {
            getFeedAdContainer()?.let { AdLoader.loadFeedAd(requireActivity(), it, position) }
        }
    }
}

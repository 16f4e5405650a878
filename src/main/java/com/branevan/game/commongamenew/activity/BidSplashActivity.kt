/*
 * Runs a splash ad screen in two modes, chosen by whether show() left a callback in sCallback. In
 * launcher mode the ad races the home data request, and MainActivity opens only when both the
 * splash has finished and the data has arrived, whichever comes last. Callback mode skips the home
 * data and only reports the finish. A timeout from LocalDataManager ends the splash if the ad
 * never ends it.
 */
package com.branevan.game.commongamenew.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.branevan.game.base.consts.GlobalConfig
import com.branevan.game.commongamenew.R
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.model.HomeViewModel
import com.branevan.game.commongamenew.drama.model.NewUserSplashCallback
import com.ju.lang.ad.adapter.impl.JuLangNormalAdLoaderAdapter
import com.ju.lang.ad.callback.IJuLangAdStateCallback
import com.ju.lang.ad.constants.JuLangAdState
import com.ju.lang.ad.data.JuLangAdInfo
import com.ju.lang.ad.loader.IJuLangAdLoader
import unnamed.StringDecoder

/**
 * Splash ad screen. As the launcher it shows the app's splash ad and loads the home data, and opens
 * MainActivity when both are done;
 * started through [show] it shows the given position and reports back to the callback instead.
 */
class BidSplashActivity : AppCompatActivity(R.layout.activity_splash) {

    private val mHandler = Handler(Looper.getMainLooper())
    private var mAdLoader: IJuLangAdLoader? = null
    private var mCallback: NewUserSplashCallback? = null
    private var mFinished = false
    private var mHomeDataDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The static callback is taken and cleared at once, so a later launcher start does not
        // reuse it.
        mCallback = sCallback
        sCallback = null
        val position = intent.getStringExtra(KEY_POSITION) ?: GlobalConfig.SPLASH_AD_POSITION
        val container = findViewById<ViewGroup>(R.id.splash_container)
        if (mCallback == null) {
            ViewModelProvider(this)[HomeViewModel::class.java].requestHomeData {
                mHomeDataDone = true
                if (mFinished && !isFinishing) openMain()
            }
        }

        // Upper bound on the whole splash; finishSplash removes it when the ad ends sooner.
        mHandler.postDelayed({ finishSplash() }, LocalDataManager.getSplashTimeOut())
        mAdLoader = JuLangNormalAdLoaderAdapter().adLoader(this, container)
        mAdLoader?.load(position, object : IJuLangAdStateCallback {
            override fun onStateChange(info: JuLangAdInfo) {
                when (info.state) {
                    JuLangAdState.AD_LOADED -> mAdLoader?.show(this@BidSplashActivity)
                    // A load failure, a show failure and a close all end the splash the same way.
                    JuLangAdState.AD_LOAD_FAIL, JuLangAdState.AD_SHOW_FAIL, JuLangAdState.AD_CLOSED -> finishSplash()
                    else -> {
                    }
                }
            }
        })
    }

    private fun finishSplash() {
        // Guards against the second of the timeout and ad callbacks; without it MainActivity could
        // be opened twice.
        if (mFinished) return
        mFinished = true
        mHandler.removeCallbacksAndMessages(null)
        val callback = mCallback
        if (callback != null) {
            callback.onSplashFinish()
            finish()
        } else if (mHomeDataDone) {
            openMain()
        }
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also drops a pending timeout if the activity dies first, so finishSplash never runs on a
        // destroyed screen.
        mHandler.removeCallbacksAndMessages(null)
        mAdLoader?.destroy()
    }

    companion object {
        private val KEY_POSITION = StringDecoder.decode("")
        private var sCallback: NewUserSplashCallback? = null

        fun show(activity: Activity, position: String, callback: NewUserSplashCallback) {
            sCallback = callback
            val intent = Intent(activity, BidSplashActivity::class.java)
            intent.putExtra(KEY_POSITION, position)
            activity.startActivity(intent)
        }
    }
}

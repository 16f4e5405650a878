/*
 * Base fragment that inflates the given layout and drives subclasses through initView and
 * initData. onViewCreated calls initView first, then calls initData only when delay is exactly
 * false, so a null delay also skips it. initData runs again each time the fragment becomes visible
 * through onHiddenChanged. Both ViewModel getters build their provider on first use and cache it,
 * one scoped to the activity and one to the fragment.
 */
package com.branevan.game.commongamenew.drama.fragment

import android.os.Bundle
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class BaseFragment(@LayoutRes layoutId: Int, val delay:Boolean? = false) : Fragment(layoutId) {
    private var activityViewModelProvider: ViewModelProvider? = null
    private var fragmentViewModelProvider: ViewModelProvider? = null

    /**
     * 获取 activity 级别的 ViewModel
     */
    open fun <T : ViewModel> getActivityScopeViewModel(clazz: Class<T>): T {
        if (activityViewModelProvider == null) {
            activityViewModelProvider = ViewModelProvider(requireActivity())
        }
        return activityViewModelProvider!![clazz]
    }

    /**
     * 获取 Fragment 级别的 ViewModel
     */
    open fun <T : ViewModel> getFragmentScopeViewModel(clazz: Class<T>): T {
        if (fragmentViewModelProvider == null) {
            fragmentViewModelProvider = ViewModelProvider(this)
        }
        return fragmentViewModelProvider!![clazz]
    }

    abstract fun initData()
    abstract fun initView()

    /**
     * Empty by default; subclasses override it as needed.
     */
    open fun handleIntent() {

    }

    /**
     * True only when the fragment has an activity, is not detached, and that activity is neither
     * finishing nor destroyed.
     */
    open fun isRunning(): Boolean {
        return activity.let {
            if (it == null) {
                return@let false
            } else if (isDetached || it.isFinishing || it.isDestroyed) {
                return@let false
            } else {
                return@let true
            }
        }
    }

    @CallSuper
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads data on each switch from hidden to shown, so initData must be safe to call more
        // than once.
        if(!hidden) {
            initData()
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        if (delay==false) {
            initData()
        }
    }
}

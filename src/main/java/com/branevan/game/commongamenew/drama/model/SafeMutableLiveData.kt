package com.branevan.game.commongamenew.drama.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.lang.ref.WeakReference

/**
 * 使用SafeMutableLiveData监听LiveData，如果该LiveData已经被其他LifecycleOwner监听，会移除上一个LifecycleOwner的监听
 */
class SafeMutableLiveData<T> : MutableLiveData<T>() {
    private var lastLifecycleOwner: WeakReference<LifecycleOwner>? = null

    fun safeObserve(owner: LifecycleOwner, observer: Observer<T>) {
        lastLifecycleOwner?.get()?.apply {
            removeObservers(this)
        }
        lastLifecycleOwner = WeakReference(owner)
        super.observe(owner, observer)
    }
}

package com.ju.lang.ad.data

import android.view.ViewGroup

import java.beans.PropertyChangeListener
import java.beans.PropertyChangeSupport

import unnamed.StringDecoder

class JuLangAdParamsData {
    private val changeSupport = PropertyChangeSupport(this)

    var videoTips: String? = null
        set(value) {
            changeSupport.firePropertyChange(StringDecoder.decode(""), field, value)
            field = value
        }

    var disPlayMarquee: Boolean = false
        set(value) {
            changeSupport.firePropertyChange(StringDecoder.decode(""), field, value)
            field = value
        }

    /**
     * 是否是缓存广告
     */
    var isUseCache: Boolean = false
        set(value) {
            changeSupport.firePropertyChange(StringDecoder.decode(""), field, value)
            field = value
        }

    /**
     * 是否是强制加载
     */
    var forceCache: Boolean = false
        set(value) {
            changeSupport.firePropertyChange(StringDecoder.decode(""), field, value)
            field = value
        }

    var bannerContainer : ViewGroup? = null
        set(value) {
            changeSupport.firePropertyChange(StringDecoder.decode(""), field, value)
            field = value
        }

    fun registerObserver(listener: PropertyChangeListener) {
        changeSupport.addPropertyChangeListener(listener)
    }

    fun removeObserver(listener: PropertyChangeListener) {
        changeSupport.removePropertyChangeListener(listener)
    }

}

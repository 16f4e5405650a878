package com.branevan.game.commongamenew.drama.helper

import android.content.Context
import android.media.AudioManager

import unnamed.StringDecoder

object AudioHelper {
    private val audioFocusListener =
        AudioManager.OnAudioFocusChangeListener { focusChange -> }

    /**
     * 请求音频焦点
     */
    fun requestAudioFocus(context: Context) {
        val audioManager = context.getSystemService(StringDecoder.decode("")) as AudioManager?
            ?: throw NullPointerException(StringDecoder.decode(""))
        audioManager.requestAudioFocus(
            audioFocusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }


    /**
     * 放弃音频焦点
     */
    fun abandonAudioFocus(context: Context) {
        val audioManager = context.getSystemService(StringDecoder.decode("")) as AudioManager?
            ?: throw NullPointerException(StringDecoder.decode(""))
        audioManager.abandonAudioFocus(audioFocusListener)
    }
}

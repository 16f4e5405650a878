package com.branevan.game.commongamenew.drama.helper

import android.content.Intent
import androidx.fragment.app.Fragment
import com.branevan.game.commongamenew.drama.activity.DramaDetailActivity
import com.branevan.game.commongamenew.drama.data.DramaBean
import unnamed.StringDecoder

object PageHelper {

    fun jumpToDramaDetailForResult(
        fragment: Fragment,
        requestCode: Int,
        dramaBean: DramaBean,
        source: String,
        index: Int? = null
    ) {
        with(Intent(fragment.requireContext(), DramaDetailActivity::class.java)) {
            putExtra(StringDecoder.decode(""), dramaBean)
            putExtra(StringDecoder.decode(""), source)
            index?.let { putExtra(StringDecoder.decode(""), it) }
            fragment.startActivityForResult(this, requestCode)
        }
    }
}

package com.branevan.game.commongamenew.drama.activity

import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.branevan.game.commongamenew.drama.data.DramaRecordItem
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.StringDecoder

/**
 * Resumes a record list's request (collect list or watch history) with the dramas as record rows;
 * an error resumes it with an empty list.
 */
class DramaIdListCallback(private val continuation: Continuation<List<DramaRecordItem>>) :
    IDJXService.IDJXDramaCallback {

    override fun onSuccess(dramas: List<DJXDrama>?, extra: Map<String, Any>?) {
        val gson = Gson()
        // A null list is read as empty. Each drama is copied into a record row by a Gson round
        // trip, so only fields whose JSON names match are carried over.
        continuation.resume(dramas.orEmpty().map {
            gson.fromJson(gson.toJson(it), DramaRecordItem::class.java).apply {
                // Every row from this callback gets the same source value.
                videoSource = StringDecoder.decode("BD0t")
            }
        })
    }

    override fun onError(code: Int, msg: String?) {
        // The code and message are dropped, so a failed request looks the same as an empty list.
        continuation.resume(emptyList())
    }
}

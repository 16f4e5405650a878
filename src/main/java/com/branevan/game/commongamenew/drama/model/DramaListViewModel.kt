/*
 * Loads short-drama lists from the DJX SDK and publishes them through dramaListLiveData. The
 * category path fetches each given category at once, merges the results and posts one list. The
 * recommend path requests a slice of the configured id list. Both paths convert each DJXDrama into
 * a DramaListItem. mPage and mRecommendPage pick the next page, and mMainScope runs the background
 * work until onCleared cancels it.
 */
package com.branevan.game.commongamenew.drama.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.google.gson.Gson
import com.branevan.game.commongamenew.GameApplication
import com.branevan.game.commongamenew.data.LocalDataManager
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.data.DramaListItem
import com.branevan.game.commongamenew.drama.helper.NotificationHelper
import com.branevan.game.commongamenew.drama.helper.WidgetUtils

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.StringDecoder

class DramaListViewModel: ViewModel() {
    private val mMainScope = CoroutineScope(Dispatchers.Main)
    /**
     * Total items per page; the category path splits this evenly across its categories.
     */
    private val mPageSize = 20
    private var mPage = 0
    /**
     * Advanced after each recommend response, whether it succeeded or failed.
     */
    internal var mRecommendPage = 0
    val dramaListLiveData: MutableLiveData<List<DramaListItem>> = MutableLiveData()

    // 获取其他分类短剧
    fun getOtherTypeDrama(categoryList: List<String>?) {
        if (categoryList == null || categoryList.isEmpty()) {
            return
        }
        // Incremented before the fetch, so the first category request asks for page 1. The
        // per-category size uses integer division: 3 categories get 6 each, 18 in all, and more
        // than 20 categories get 0.
        mPage++
        val pageSize = mPageSize / categoryList.size
        // Requests run concurrently; a failed category yields null and is skipped, so the posted
        // list may be short or empty.
        mMainScope.launch(Dispatchers.IO) {
            val deferredList = categoryList.map { id ->
                async {
                    getDramaByCategory(id, pageSize)
                }
            }
            val allResult = deferredList.awaitAll()
            val list = mutableListOf<DramaListItem>()
            for (result in allResult) {
                if (result == null) {
                    continue
                }
                for (item in result) {
                    list.add(convertToDramaItem(item))
                }
            }
            dramaListLiveData.postValue(list)

        }
    }

    /**
     * Fields are copied by their JSON names, so only DramaListItem fields matching DJXDrama's
     * serialized names get filled.
     */
    private fun convertToDramaItem(djxDrama: DJXDrama): DramaListItem {
        var gson = Gson()
        val json = gson.toJson(djxDrama)
        val dramaListItem = gson.fromJson(json, DramaListItem::class.java)
        dramaListItem.videoSource = StringDecoder.decode("BD0t")
        return dramaListItem
    }

    // 获取推荐分类数据
    fun getRecommendDrama() {

        val recommendIdList = DramaConfig.RECOMMEND_DRAMA_ID_LIST
        val recommendIdSize = recommendIdList.size
        if (recommendIdSize == 0) {
            return
        }
        // Page window over the recommend id list, clamped to its size
        var start = if ((mRecommendPage * mPageSize) >= recommendIdSize ) recommendIdSize else mRecommendPage * mPageSize
        var end = recommendIdSize
        // With 45 ids, page 0 gives 0 to 20, page 1 gives 20 to 40, page 2 gives 40 to 45, and
        // page 3 gives an empty slice.
        if ((mRecommendPage + 1) * mPageSize <= recommendIdSize) {
            end = (mRecommendPage + 1) * mPageSize
        }
        val ids = recommendIdList.subList(start, end)
        val dramaItemList = mutableListOf<DramaListItem>()
        // If the service is null, nothing is posted and the page does not advance.
        DJXSdk.service()?.requestDrama(ids, object : IDJXService.IDJXDramaCallback{
            // An error still posts the empty list and moves on to the next page.
            override fun onError(p0: Int, p1: String?) {
                dramaListLiveData.postValue(dramaItemList)
                mRecommendPage++
            }

            override fun onSuccess(djxDramas: MutableList<DJXDrama>?, data: MutableMap<String, Any>?) {

                mMainScope.launch {
                    withContext(Dispatchers.IO) {
                        djxDramas?.let {
                            for (item in it) {
                                dramaItemList.add(convertToDramaItem(item))
                            }
                        }
                        // Only the response handled while the counter equals 1 picks the recently
                        // watched item.
                        if (mRecommendPage == 1) {
                            setNewWatchData(dramaItemList)
                        }
                        dramaListLiveData.postValue(dramaItemList)
                        mRecommendPage++
                    }
                }
            }

        })
    }

    internal fun setNewWatchData(dramaItemList: List<DramaListItem>) {
        if (dramaItemList.isNotEmpty()) {
            // Picks an index among the first five items, or among all of them when there are fewer
            // than five.
            val randomNumber = Random(System.currentTimeMillis()).nextInt(0, if (dramaItemList.size < 5) dramaItemList.size else 5)
            LocalDataManager.setDramaRecently(dramaItemList[randomNumber])
            NotificationHelper.updateNotification(GameApplication.application)
            WidgetUtils.updateWidget(GameApplication.application)
        }

    }

    /**
     * Bridges the SDK callback into a suspend call, resuming with null on error or when no service
     * is available.
     */
    internal suspend fun getDramaByCategory(category: String, pageSize: Int) = suspendCoroutine<MutableList<DJXDrama>?> {
        DJXSdk.service()?.requestDramaByCategory(category, mPage, pageSize, object : IDJXService.IDJXDramaCallback {
            override fun onError(p0: Int, p1: String?) {
                it.resume(null)
            }

            override fun onSuccess(djxDramas: MutableList<DJXDrama>?, data: MutableMap<String, Any>?) {
                it.resume(djxDramas)
            }
        }) ?: it.resume(null)
    }

    /**
     * After cancelling, success handlers for later recommend responses launch nothing, but the
     * error handler still posts directly.
     */
    override fun onCleared() {
        mMainScope.cancel()
    }
}

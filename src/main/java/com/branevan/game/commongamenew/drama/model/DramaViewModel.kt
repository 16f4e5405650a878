package com.branevan.game.commongamenew.drama.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.google.gson.Gson
import com.branevan.game.base.util.EnvUtil
import com.branevan.game.commongamenew.drama.config.DramaConfig
import com.branevan.game.commongamenew.drama.data.DramaBean
import com.branevan.game.commongamenew.drama.data.DramaDetailItem
import com.branevan.game.data.callback.DataCallback
import com.branevan.game.data.net.RequestNetData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.StringDecoder

class DramaViewModel : ViewModel() {
    internal var mDramaList: ArrayList<DJXDrama>? = ArrayList()
    private var mPage = 0
    internal var mRecommendPage = 0
    private val mPageSize = 10
    private val mSize = 20
    private val mMainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Posts the drama items loaded by [getDramaList].
     */
    val dramaListLiveData = MutableLiveData<List<DramaDetailItem>>()

    internal fun uploadDrama() {
        if (mDramaList.isNullOrEmpty()) return
        runBlocking(Dispatchers.IO) {
            val dramaItemList = ArrayList<JSONObject>(mDramaList!!.size)
            mDramaList?.forEach {
                dramaItemList.add(JSONObject().also { obj ->
                    obj.put(StringDecoder.decode(""), it.id)
                    obj.put(StringDecoder.decode(""), it.title)
                    obj.put(StringDecoder.decode(""), it.coverImage)
                    obj.put(StringDecoder.decode(""), it.status)
                    obj.put(StringDecoder.decode(""), it.total)
                    obj.put(StringDecoder.decode(""), it.index)
                    obj.put(StringDecoder.decode(""), it.type)
                    obj.put(StringDecoder.decode(""), it.desc)
                    obj.put(StringDecoder.decode(""), it.scriptName)
                    obj.put(StringDecoder.decode(""), it.scriptAuthor)
                })
            }
            mDramaList?.clear()
            mDramaList = null
            val jObj = JSONObject().apply {
                this.put(StringDecoder.decode(""), StringDecoder.decode(""))
                this.put(StringDecoder.decode(""), JSONObject().apply {
                    this.put(StringDecoder.decode(""), JSONArray(dramaItemList))
                })
            }
            RequestNetData.postRequest(jObj,
                object : DataCallback {
                    override fun callback(jsonObject: JSONObject) {
                        dramaItemList.clear()
                    }
                })
        }
    }

    fun checkCanRequestDrama(){
        if (!EnvUtil.isDebug()) return
        runBlocking(Dispatchers.IO) {
            requestDrama()
        }
    }

    fun collectDrama(dramaBean: DramaBean){
        val json = JSONObject().apply {
            put(StringDecoder.decode(""), StringDecoder.decode(""))
            put(StringDecoder.decode(""), JSONObject().apply {
                put(StringDecoder.decode(""), dramaBean.id)
                put(StringDecoder.decode(""), dramaBean.videoSource)
            })
        }
        RequestNetData.postRequest(json, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {

            }
        })
    }

    fun getDramaList() {
        val mDramaIdList = DramaConfig.RECOMMEND_DRAMA_ID_LIST
        if (mDramaIdList.size == 0) return
        val sPageSize = mPageSize * mRecommendPage
        val ePageSize = (mRecommendPage + 1) * mPageSize
        val subList = mDramaIdList.subList(
            if (sPageSize >= mDramaIdList.size) mDramaIdList.size else sPageSize,
            if (ePageSize > mDramaIdList.size) mDramaIdList.size else ePageSize,
        )
        val dramaItemList = arrayListOf<DramaDetailItem>()
        DJXSdk.service()?.requestDrama(
            subList,
            object : IDJXService.IDJXDramaCallback {
                override fun onError(errorCode: Int, msg: String?) {
                    dramaListLiveData.postValue(dramaItemList)
                    mRecommendPage += 1
                }

                override fun onSuccess(data: MutableList<DJXDrama>?, extra: MutableMap<String, Any>?) {
                    mMainScope.launch {
                        // the page counter moves on the main thread, where the next request reads it
                        mRecommendPage += 1
                        withContext(Dispatchers.IO) {
                            data?.forEach {
                                dramaItemList.add(convertToDramaDetail(it))
                            }
                            dramaListLiveData.postValue(dramaItemList)
                        }
                    }
                }
            })
    }

    private fun convertToDramaDetail(drama: DJXDrama?): DramaDetailItem {
        val gson = Gson()
        val jsonStr: String = gson.toJson(drama)
        val detailItem = gson.fromJson<DramaDetailItem>(jsonStr, DramaDetailItem::class.java)
        detailItem.videoSource = StringDecoder.decode("")
        return detailItem
    }

    fun requestDrama(){
    }

    override fun onCleared() {
        mMainScope.cancel()
    }

    fun unCollectDrama(dramaBean: DramaBean){
        val json = JSONObject().apply {
            put(StringDecoder.decode(""), StringDecoder.decode(""))
            put(StringDecoder.decode(""), JSONObject().apply {
                put(StringDecoder.decode(""), dramaBean.id)
                put(StringDecoder.decode(""), dramaBean.videoSource)
            })
        }
        RequestNetData.postRequest(json, object : DataCallback {
            override fun callback(jsonObject: JSONObject) {

            }
        })
    }


}

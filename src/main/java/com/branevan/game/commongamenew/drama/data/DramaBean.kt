package com.branevan.game.commongamenew.drama.data

import com.bytedance.sdk.djx.model.DJXDrama
import com.google.gson.Gson
import java.io.Serializable

/**
 * A drama as the app keeps it. The field names are those of the drama SDK's DJXDrama, so the two
 * convert into each other by a Gson round trip. Two beans are the same drama when their ids are equal.
 */
open class DramaBean : Serializable {
    var id: Long = 0
    var title: String? = null
    var coverImage: String? = null
    var status: Int = 0
    var total: Int = 0
    var index: Int = 0
    var type: String? = null
    var desc: String? = null
    var scriptName: String? = null
    var scriptAuthor: String? = null
    var freeSet: Int = 0
    var videoSource: String = ""

    /**
     * Copies the shared fields by a JSON round trip; fields DramaRecordItem lacks are dropped by
     * Gson.
     */
    fun convertToDramaRecord(): DramaRecordItem {
        return Gson().fromJson(Gson().toJson(this), DramaRecordItem::class.java)
    }

    /**
     * Only id counts, so a feed row and a grid item of the same drama are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is DramaBean && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        fun obtain(drama: DJXDrama): DramaBean {
            return Gson().fromJson(Gson().toJson(drama), DramaBean::class.java)
        }

        fun convertDramaRecord(drama: DJXDrama?): DramaRecordItem {
            // Gson turns a null drama into null, so an empty record is returned instead.
            return Gson().fromJson(Gson().toJson(drama), DramaRecordItem::class.java) ?: DramaRecordItem()
        }
    }
}

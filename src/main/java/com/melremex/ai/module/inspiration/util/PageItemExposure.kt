package com.melremex.ai.module.inspiration.util

import android.util.LongSparseArray

import com.melremex.ai.module.inspiration.entity.Item5

/**
 * Reports each resource once per instance: an ID that is already held is skipped until
 * reset. Items without an id all share the empty ID, so only the first of them is reported.
 */
class PageItemExposure {
    /**
     * key:精确时间 value：资源ID
     */
    private val longSparseArray: LongSparseArray<String> by lazy {
        LongSparseArray()
    }

    private fun isTrack(resId: String): Boolean {
        return if ((0 until longSparseArray.size()).any { longSparseArray.valueAt(it) == resId }) {
            false

        } else {
            var key = System.currentTimeMillis()
            while (longSparseArray.indexOfKey(key) >= 0) key++
            longSparseArray.put(key, resId)
            true
        }
    }

    //曝光
    fun exposureItem(item: Item5?, page: PAGE, entry: ENTRYITEM) {
        item?.let {
            if (isTrack(item.id ?: "")) {
            val map = InfoEventUploadUtil.commonParamExposure(item, page)
            map["res_entry"] = entry.value
            InfoEventUploadUtil.track("resource_preview_new", map)
            }
        }
    }



    fun reset() {
        longSparseArray.clear()
    }
}

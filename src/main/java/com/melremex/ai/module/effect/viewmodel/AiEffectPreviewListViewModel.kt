/*
 * Holds the list of effect templates being previewed and the current position in it, and sends an
 * exposure tracking event for the template at a given index. trackExpose only finds an item after
 * setAiEffectTemplateLiveData has filled the list.
 */
package com.melremex.ai.module.effect.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.putNotNullAll
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.effect.tree.ResourceNode

class AiEffectPreviewListViewModel : ViewModel() {

    private val _aiEffectTemplateLiveData = MutableLiveData<List<ResourceNode>>()
    val aiEffectTemplateLiveData: LiveData<List<ResourceNode>>
        get() = _aiEffectTemplateLiveData

    private val _curIndex: MutableLiveData<Int> = MutableLiveData()
    /**
     * Returns the mutable holder itself, so callers can set the current index directly.
     */
    val curIndex: MutableLiveData<Int>
        get() = _curIndex

    fun setAiEffectTemplateLiveData(list: List<ResourceNode>?) {
        // Uses value, so it must be called on the main thread; null becomes an empty list.
        _aiEffectTemplateLiveData.value = list ?: emptyList()
    }

    fun trackExpose(index: Int, resEntry: String, trackEntry: FunctionTrackEntry? = null) {
        // An index outside the list, for example 5 with 3 items, gives null, and the fields below
        // then fall back to empty text, or to the text null for writer and type ids.
        val res = _aiEffectTemplateLiveData.value?.getOrNull(index)
        TrackQTManager.track(
            "resource_preview_new",
            trackParams("res_entry", resEntry)
                .putNotNullAll(trackEntry?.inspirationCommonParams)
                .putNotNull("res_writer_id", res?.authorExtra?.wsid.toString())
                .putNotNull("res_id", res?.id?.toString() ?: "")
                .putNotNull("res_slug_name", res?.slug ?: "")
                .putNotNull("res_type_id", res?.type.toString())
        )
    }

    companion object
}

package com.melremex.ai.module.home.utils

import androidx.recyclerview.widget.DiffUtil
import com.melremex.ai.module.home.entity.AiEffectUiLoadState

/** Diffs two AI-effect lists: a work is the same item by its id, and unchanged while its data is equal. */
class AiEffectStaggeredDiffCallback(
    private val oldList: List<AiEffectUiLoadState>,
    private val newList: List<AiEffectUiLoadState>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    private fun AiEffectUiLoadState.key(): Any =
        if (this is AiEffectUiLoadState.AiEffectBean) data.id ?: this else this::class

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].key() == newList[newItemPosition].key()

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}

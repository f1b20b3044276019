/*
 * Tells DiffUtil how two AiEffectItem lists differ: items are matched by id, and a matched item
 * counts as unchanged only when its local file path, file id, UI status and item type all match.
 */
package com.melremex.ai.module.effect.widget

import androidx.recyclerview.widget.DiffUtil
import com.melremex.ai.module.effect.entity.AiEffectItem

class AiEffectDiffCallback(private val oldList: List<AiEffectItem>,
                           private val newList: List<AiEffectItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // An out-of-range position gives null, which compares equal to an item whose id is null.
        return oldList.getOrNull(oldItemPosition)?.id == newList.getOrNull(newItemPosition)?.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)
        // A change in any other field does not trigger a rebind.
        return oldItem?.localFilePath == newItem?.localFilePath
                && oldItem?.fileId == newItem?.fileId
                && oldItem?.uiStatus == newItem?.uiStatus
                && oldItem?.itemType == newItem?.itemType
    }
}

package com.melremex.ai.module.photo.widget

import androidx.recyclerview.widget.DiffUtil
import com.melremex.ai.module.photo.entity.CharacterInfo

/** Characters are the same item when their ids are, and unchanged when all their fields are. */
class CharacterDiffCallback(
    private val oldList: List<CharacterInfo>,
    private val newList: List<CharacterInfo>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].actor_id == newList[newItemPosition].actor_id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}

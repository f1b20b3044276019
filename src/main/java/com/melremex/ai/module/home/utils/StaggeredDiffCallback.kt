package com.melremex.ai.module.home.utils

import androidx.recyclerview.widget.DiffUtil
import com.melremex.ai.module.home.entity.MediaItemBean

/** Diffs two feed lists: a work is the same item by its id, and unchanged while its data is equal. */
class StaggeredDiffCallback(
    private val oldList: List<MediaItemBean>,
    private val newList: List<MediaItemBean>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    private fun MediaItemBean.key(): Any = when (this) {
        is MediaItemBean.VideoItemBean -> video.id ?: this
        is MediaItemBean.AudioItemBean -> audio.id ?: this
        is MediaItemBean.ImageItemBean -> image.id ?: this
        else -> this::class
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].key() == newList[newItemPosition].key()

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}

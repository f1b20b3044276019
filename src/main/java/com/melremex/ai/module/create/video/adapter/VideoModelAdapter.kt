/*
 * Binds each video model row (localized name and description, icon, selected state) and tracks one
 * selected position, starting at 0. setSelectedPosition changes that position and redraws every
 * row, and selectedItem reads the row at it from the current list.
 */
package com.melremex.ai.module.create.video.adapter

import android.content.Context
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.create.video.databinding.ItemCreateVideoModelVersionBinding
import com.melremex.ai.module.create.video.entity.VideoModelVersionEntity

/** The video models to choose from; one is selected (the first, until another is chosen). */
class VideoModelAdapter(private val context: Context) :
    BindAdapter<VideoModelVersionEntity, ItemCreateVideoModelVersionBinding>(ItemCreateVideoModelVersionBinding::class.java) {

    var currentSelectedPos = 0
        private set

    /**
     * getOrNull gives null when the list is empty or the position is past its end, e.g. position 3
     * of a two-item list.
     */
    val selectedItem: VideoModelVersionEntity?
        get() = getCurrentList().getOrNull(currentSelectedPos)

    fun setSelectedPosition(position: Int) {
        currentSelectedPos = position
        notifyDataSetChanged()
    }

    override fun ItemCreateVideoModelVersionBinding.onBindView(item: VideoModelVersionEntity, position: Int) {
        tvName.text = item.name.getText()
        tvDesc.text = item.desc.getText()
        tvDesc.isVisible = tvDesc.text.isNotEmpty()
        Glide.with(context).load(item.icon).into(ivModelLogo)
        modelSelectContainer.isSelected = position == currentSelectedPos
    }
}

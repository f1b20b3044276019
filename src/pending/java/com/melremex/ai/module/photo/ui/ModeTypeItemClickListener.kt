/*
 * Handles taps in the generation-mode list: it scrolls the list to the tapped entry and sends the
 * chosen mode to the fragment.
 */
package com.melremex.ai.module.photo.ui

import com.melremex.ai.module.common.widget.SimpleRecyclerView
import com.melremex.ai.module.photo.entity.GenerateMode

/**
 * @Description 处理生成模式列表点击事件的类
 */
class ModeTypeItemClickListener(
    private val view: SimpleRecyclerView, private val fragment: CreatePhotoFragment
) : SimpleRecyclerView.OnItemClickListener<GenerateMode> {
    override fun onItemClick(
        item: GenerateMode,
        position: Int
    ) {
        view.smoothScrollToPosition(position)
        // Ratio, resolution and quantity are read back from the fragment unchanged, so only the
        // mode changes.
        fragment.onConfigChanged(fragment.currentRatio, fragment.currentResolution, fragment.currentQuantity, item)
    }
}

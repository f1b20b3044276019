/*
 * Grid adapter for the generation-quantity choices, writing each PhotoQuantity's label into the
 * cell's tvName text view.
 */
package com.melremex.ai.module.photo.ui

import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.photo.R
import com.melremex.ai.module.photo.entity.PhotoQuantity

/**
 * @Description 生成数量适配器
 */
class NumOfGenAdapter(layoutResId: Int, list: MutableList<PhotoQuantity>) :
    SimpleGridView.Adapter<PhotoQuantity>(layoutResId, list) {
    override fun bindView(
        item: PhotoQuantity,
        position: Int,
        selectedPosition: Int,
        holder: SimpleGridView.ViewHolder
    ) {
        // Only the label is bound; this override ignores position and selectedPosition.
        holder.setText(R.id.tvName, item.label)
    }
}

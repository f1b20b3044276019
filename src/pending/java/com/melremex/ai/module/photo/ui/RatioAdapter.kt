/*
 * Grid adapter for image aspect ratios, binding each Ratio's optional icon and its label into a
 * cell.
 */
package com.melremex.ai.module.photo.ui

import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.photo.R
import com.melremex.ai.module.photo.entity.Ratio

/**
 * @Description 图片比例适配器
 *
 */
class RatioAdapter(layoutResId: Int, list: MutableList<Ratio>) :
    SimpleGridView.Adapter<Ratio>(layoutResId, list) {
    override fun bindView(
        item: Ratio,
        position: Int,
        selectedPosition: Int,
        holder: SimpleGridView.ViewHolder
    ) {
        // An iconResId of 0 marks a text-only ratio, so the icon view is hidden in that case.
        holder.setVisible(R.id.ivIcon, item.iconResId != 0)
        holder.setImageResource(R.id.ivIcon, item.iconResId)
        holder.setText(R.id.tvName, item.label)
    }
}

/*
 * Grid adapter for resolution options, binding each label along with its limited-free bubble and
 * VIP badge.
 */
package com.melremex.ai.module.photo.ui

import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.photo.R
import com.melremex.ai.module.photo.entity.Resolution

/**
 * @Description 分辨率适配器
 *
 */
class ResolutionAdapter(layoutResId: Int, list: MutableList<Resolution>) :
    SimpleGridView.Adapter<Resolution>(layoutResId, list) {
    override fun bindView(
        item: Resolution,
        position: Int,
        selectedPosition: Int,
        holder: SimpleGridView.ViewHolder
    ) {
        holder.setText(R.id.tvName, item.label)
        // The bubble and the VIP badge are toggled independently, so one resolution can show both
        // or neither.
        holder.setVisible(R.id.tvBubble, item.isLimitFree)
        holder.setVisible(R.id.ivVip, item.isNeedVip)
    }
}

/*
 * Binds each VideoResolution into a SimpleGridView cell, setting its label and showing the bubble
 * only when isLimitFree is set and the VIP icon only when isNeedVip is set.
 */
package com.melremex.ai.module.creative.effect

import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.creative.effect.entity.VideoResolution
import com.melremex.ai.module.home.R

class ResolutionAdapter(resId: Int, items: List<VideoResolution>) :
    SimpleGridView.Adapter<VideoResolution>(resId, items) {
    override fun bindView(item: VideoResolution, position: Int, index: Int, holder: SimpleGridView.ViewHolder) {
        holder.setText(R.id.tvName, item.label)
        holder.setVisible(R.id.tvBubble, item.isLimitFree)
        holder.setVisible(R.id.ivVip, item.isNeedVip)
    }
}

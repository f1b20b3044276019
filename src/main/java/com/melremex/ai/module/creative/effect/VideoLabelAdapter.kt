/*
 * Binds VideoLabel items into generated item bindings, setting the label text and showing the VIP
 * icon only for items that need VIP.
 */
package com.melremex.ai.module.creative.effect

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.creative.effect.entity.VideoLabel
import com.melremex.ai.module.home.databinding.ItemCreativeEffectConfigLabelBinding
import com.ws.libs.utils.getDp

class VideoLabelAdapter: BindAdapter<VideoLabel, ItemCreativeEffectConfigLabelBinding>() {
    @SuppressLint("SetTextI18n")
    override fun ItemCreativeEffectConfigLabelBinding.onBindView(
        item: VideoLabel,
        position: Int,
    ) {
        tvLabel.text = item.label
        // Minimum width is 48 dp converted to pixels, so short labels never shrink below that
        // width.
        tvLabel.minWidth = getDp(48)
        // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
        ivVip.visibility = if (item.isNeedVip) View.VISIBLE else View.GONE
    }

    /**
     * Supplies the generated binding's three-argument inflate function for the base adapter to
     * create item bindings.
     */
    override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemCreativeEffectConfigLabelBinding =
        ItemCreativeEffectConfigLabelBinding::inflate
}

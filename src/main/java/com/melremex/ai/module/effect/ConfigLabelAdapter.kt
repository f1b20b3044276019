/*
 * Shows each chosen config as a small label row. The base adapter makes the rows and calls the two
 * overrides below for each submitted item.
 */
package com.melremex.ai.module.effect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.effect.databinding.ItemAiEffectConfigLabelBinding
import com.melremex.ai.module.effect.entity.VideoLabel

/** The chosen config of an effect (its resolution) as labels under the form. */
class ConfigLabelAdapter : BindAdapter<VideoLabel, ItemAiEffectConfigLabelBinding>() {
    /**
     * Each row comes from the config label item layout.
     */
    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemAiEffectConfigLabelBinding =
        ItemAiEffectConfigLabelBinding::inflate

    /**
     * The row shows the short text, not the full label: for a VideoResolution that is its name.
     * The VIP icon follows its isVip flag.
     */
    override fun ItemAiEffectConfigLabelBinding.onBindView(item: VideoLabel, position: Int) {
        tvLabel.text = item.shortLabel
        ivVip.isVisible = item.isNeedVip
    }
}

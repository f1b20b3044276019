package com.melremex.ai.module.create.video.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.create.video.databinding.ItemPhotoConfigLabelBinding
import com.ws.libs.utils.getDp

/**
 * The chosen settings shown as labels under the create button: each item is the label text and
 * whether it carries the members' tag.
 */
class PhotoConfigLabelAdapter : BindAdapter<Pair<String, Boolean>, ItemPhotoConfigLabelBinding>() {
    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemPhotoConfigLabelBinding =
        ItemPhotoConfigLabelBinding::inflate

    override fun ItemPhotoConfigLabelBinding.onBindView(item: Pair<String, Boolean>, position: Int) {
        tvLabel.text = item.first
        // 设置最小宽度
        tvLabel.minWidth = getDp(48)
        // 设置VIP标签
        ivVip.visibility = if (item.second) View.VISIBLE else View.GONE
    }
}

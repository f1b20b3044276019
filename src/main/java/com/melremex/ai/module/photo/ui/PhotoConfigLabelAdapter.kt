/*
 * Binds photo-generation option labels into list items. Each label's text is set, a quantity label
 * also gets a singular or plural "item" suffix, and a VIP badge is shown for labels that need VIP.
 */
package com.melremex.ai.module.photo.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.photo.databinding.ItemPhotoConfigLabelBinding
import com.melremex.ai.module.photo.entity.PhotoLabel
import com.melremex.ai.module.photo.entity.PhotoQuantity
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp

/**
 * 图片生成配置标签的适配器
 */
class PhotoConfigLabelAdapter :
    BindAdapter<PhotoLabel, ItemPhotoConfigLabelBinding>() {
    override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemPhotoConfigLabelBinding =
        ItemPhotoConfigLabelBinding::inflate

    @SuppressLint("SetTextI18n")
    override fun ItemPhotoConfigLabelBinding.onBindView(
        item: PhotoLabel,
        position: Int
    ) {
        
        if (item is PhotoQuantity) {
            // The suffix depends on the count: quantity 4 takes photo_items, while 1 or 0 takes
            // photo_item.
            tvLabel.text =
                item.label + getStr(if (item.quantity > 1) R.string.photo_items else R.string.photo_item)
        } else {
            tvLabel.text = item.label
        }
        
        // 设置最小宽度
        tvLabel.minWidth = getDp(48)
        
        // 设置VIP标签
        ivVip.visibility = if (item.isNeedVip) View.VISIBLE else View.GONE
    }
}

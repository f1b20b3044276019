/*
 * Binds PhotoLabel entries into label item views. Each row shows the label, plus an item-count
 * suffix for PhotoQuantity entries. It keeps a 48dp minimum width and shows a VIP badge only when
 * the item needs VIP.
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
import com.ws.libs.utils.dp

internal class PhotoConfigLabelAdapter :
    BindAdapter<PhotoLabel, ItemPhotoConfigLabelBinding>() {
    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemPhotoConfigLabelBinding {
        return ItemPhotoConfigLabelBinding::inflate
    }

    @SuppressLint("SetTextI18n")
    override fun ItemPhotoConfigLabelBinding.onBindView(
        item: PhotoLabel,
        position: Int
    ) {
        if (item is PhotoQuantity) {
            // A quantity above 1 picks photo_items, and 1, 0 or a negative picks photo_item. The
            // chosen string is appended straight after the label, so any spacing must come from
            // the resource.
            tvLabel.text = "${item.label}" + item.quantity.run {
                getStr(
                    if (this > 1) com.melremex.ai.module.res.R.string.photo_items
                    else com.melremex.ai.module.res.R.string.photo_item
                )
            }
        } else tvLabel.text = item.label
        tvLabel.minWidth = 48.dp
        // GONE rather than INVISIBLE, so a non-VIP row takes no space for the badge.
        ivVip.visibility = if (item.isNeedVip) View.VISIBLE else View.GONE
    }
}

/*
 * Grid adapter for PhotoQuantity items that writes each item's label into tvName of the given
 * layout. The selected position is passed in but does not change what is bound.
 */
package com.melremex.ai.module.photo.ui

import androidx.annotation.LayoutRes
import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.photo.R
import com.melremex.ai.module.photo.entity.PhotoQuantity

internal class NumOfGenAdapter(
    @LayoutRes layoutId: Int,
    list: List<PhotoQuantity>
) : SimpleGridView.Adapter<PhotoQuantity>(
    layoutId, list
) {

    override fun bindView(
        item: PhotoQuantity,
        position: Int,
        selectedPosition: Int,
        holder: SimpleGridView.ViewHolder
    ) {
        holder.setText(R.id.tvName, item.label)
    }

}

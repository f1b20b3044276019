/*
 * Single-choice list of reference types, where each row shows an example image, its name, and a
 * highlight when selected. Setting selectedPosition refreshes only the previous row and the new
 * row, and a row tap sets it and then informs onItemClickListener. Images are loaded with Glide,
 * using one shared center-crop and rounded-corner transformation.
 */
package com.melremex.ai.module.quicklycreate.ui.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melremex.ai.module.common.extensions.getColor
import com.melremex.ai.module.common.extensions.optionalWebpTransform
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.photo.entity.ReferenceType
import com.melremex.ai.module.quicklycreate.databinding.ItemRecognizingImageBinding
import com.melremex.ai.module.res.R
import com.ws.libs.utils.dp

class RecognizingImageTypeAdapter : BindAdapter<ReferenceType, ItemRecognizingImageBinding>() {
    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemRecognizingImageBinding {
        return { inflater, parent, attachToParent ->
            ItemRecognizingImageBinding.inflate(inflater, parent, attachToParent)
        }
    }

    var onItemClickListener: ((ReferenceType, Int) -> Unit)? = null

    /**
     * The value -1 means nothing is selected. The setter notifies only the old and new rows, never
     * -1.
     */
    var selectedPosition = -1
        set(value) {
            val oldPosition = field
            field = value

            if (oldPosition != -1) {
                notifyItemChanged(oldPosition)
            }
            if (value != -1) {
                notifyItemChanged(value)
            }
        }

    /**
     * Built lazily once and reused for every row.
     */
    private val transformations: MultiTransformation<Bitmap> by lazy {
        MultiTransformation(
            CenterCrop(),
            RoundedCorners(10.dp)
        )
    }

    override fun onBindView(
        binding: ItemRecognizingImageBinding,
        item: ReferenceType,
        position: Int
    ) {
        // The selected row gets the primary white text color; the others get the secondary one.
        binding.root.isSelected = selectedPosition == position
        binding.tvTextTitle.setTextColor(getColor(if (selectedPosition == position) R.color.textWhitePrimary else R.color.textWhiteSecondary))

        // The position is captured at bind time. The row is rebound when selection changes,
        // because the setter notifies it.
        binding.root.setOnClickListener {
            selectedPosition = position
            onItemClickListener?.invoke(item, position)
        }

        Glide.with(binding.ivImage.context)
            .load(item.dynamicExampleResId)
            .optionalWebpTransform(transformations)
            .transform()
            .into(binding.ivImage)

        binding.tvTextTitle.text = item.showName
    }
}

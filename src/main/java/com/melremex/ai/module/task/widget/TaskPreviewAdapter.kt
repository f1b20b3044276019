/*
 * Binds TaskPreviewItem rows into item views through BindAdapter. Each thumbnail is loaded with
 * the current shareId, and onItemClick is attached when it is set. Both properties are read at
 * bind time, so they should be assigned before submitting a list; rows already bound keep the
 * handler they captured.
 */
package com.melremex.ai.module.task.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.task.databinding.ItemTaskPreviewBinding
import com.melremex.ai.module.task.entity.TaskPreviewItem
import com.melremex.ai.module.task.manager.loadReferenceImg

class TaskPreviewAdapter : BindAdapter<TaskPreviewItem, ItemTaskPreviewBinding>() {
    var onItemClick: ((TaskPreviewItem) -> Unit)? = null
    var shareId: String? = null

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemTaskPreviewBinding =
        ItemTaskPreviewBinding::inflate

    override fun ItemTaskPreviewBinding.onBindView(
        item: TaskPreviewItem,
        position: Int
    ) {
        loadReferenceImg(
            root.context,
            item.imageUri,
            ivPreview,
            isVideo = item.isVideo,
            shareId = shareId
        )
        // An empty title gives no content description instead of an empty one.
        ivPreview.contentDescription = item.title.takeIf { it.isNotEmpty() }
        // Without a handler, rows are neither clickable nor focusable, and the null listener
        // removes one left on a recycled row.
        root.isClickable = onItemClick != null
        root.isFocusable = onItemClick != null
        root.setOnClickListener(
            onItemClick?.let { listener -> View.OnClickListener { listener(item) } }
        )
    }
}

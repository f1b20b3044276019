/*
 * Adapter for the grid of image upload slots. Each slot's look follows its UIStatus, and its label
 * follows the current upload type. Type 1 only relabels the slots. Any other type drops the last
 * slot when more than one exists, cancelling its upload if one is running. It also removes
 * uploaded images smaller than 512 px on either side. Delete taps are passed to onDeleteClick with
 * the slot position, and the owner removes the item.
 */
package com.melremex.ai.module.quicklycreate.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.quicklycreate.databinding.ItemUploadImageBinding
import com.melremex.ai.module.quicklycreate.entity.UIStatus
import com.melremex.ai.module.quicklycreate.entity.UploadImageEntity
import com.melremex.ai.module.res.R
import com.ws.libs.utils.dp

class UploadImageAdapter(private val context: Context) :
    BindAdapter<UploadImageEntity, ItemUploadImageBinding>() {

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemUploadImageBinding {
        return { inflater, parent, attachToParent ->
            ItemUploadImageBinding.inflate(inflater, parent, attachToParent)
        }
    }

    var onDeleteClick: ((position: Int) -> Unit)? = null
    /**
     * The value 1 selects video frame names; any other value selects image frame names and
     * triggers the trimming in switchUploadImageType.
     */
    private var currentSelectedType: Int = 1
    private val minWidthPixels = 512
    private val minHeightPixels = 512

    /**
     * An item is removed when it is UPLOAD_SUCCESS, has a local path or no fileId, and has a width
     * or height under 512; a missing size counts as 0. Example: a local 400x800 image is removed,
     * while an item with a fileId and no local path is kept at any size.
     */
    private fun removeItemsBelowMinSize() {
        // 记录需要移除的 item
        val itemsToRemove = currentList.filter { theItem ->
            val filePath = theItem.localFilePath;
            (!filePath.isNullOrEmpty()
                    || theItem.fileId.isNullOrEmpty())
                    && ((theItem.width ?: 0) < minWidthPixels
                    || (theItem.height
                ?: 0) < minHeightPixels) && theItem.uiStatus == UIStatus.UPLOAD_SUCCESS
        };
        // 遍历需要移除的 item，并移除它们
        itemsToRemove.forEach { it ->
            val position = currentList.indexOf(it);
            // The index is looked up again for each item, because every removal shifts later
            // positions. One toast is shown per removed item.
            if (position != -1) {
                removeItem(position)
                showToast(getStr(R.string.img_min_512px))
            }
        }
    }

    fun switchUploadImageType(selectedType: Int) {
        currentSelectedType = selectedType
        if (selectedType == 1) {
            this.notifyDataSetChanged()
        } else {
            // Example: with 3 slots the last one is dropped, leaving 2; a list of 1 is left alone.
            if (currentList.size > 1) {
                val lastItem = currentList.getOrNull(currentList.size - 1)
                // 如果正在上传，那么就取消上传
                if (lastItem?.uiStatus == UIStatus.UPLOADING) {
                    lastItem.uploadJob?.cancel()
                }
                removeItem(currentList.size - 1)
            }
            removeItemsBelowMinSize()
        }
    }

    override fun onBindView(binding: ItemUploadImageBinding, item: UploadImageEntity, position: Int) {
        if (currentSelectedType == 1) {
            binding.tvFrameName.text = item.videoFrameName
        } else {
            binding.tvFrameName.text = item.imageFrameName
        }
        when (item.uiStatus) {
            UIStatus.UPLOAD_SUCCESS -> {
                binding.ivImageLoading.visibility = View.GONE
                binding.groupComplete.visibility = View.VISIBLE

                // A local file is preferred; otherwise the image comes from cloud storage by
                // fileId.
                Glide.with(context)
                    .load(item.localFilePath ?: CloudStorageUrl(item.fileId, false))
                    .transform(CenterCrop(), RoundedCorners(12.dp))
                    .into(binding.ivImage)

                binding.ivDelete.onLightClickListener {
                    onDeleteClick?.invoke(position)
                }

                // The delete button is hidden only on the first slot when the list holds exactly
                // two items.
                binding.ivDelete.visibility =
                    if (position == 0 && currentList.size == 2) View.GONE else View.VISIBLE
            }

            UIStatus.UPLOADING -> {
                binding.ivImageLoading.visibility = View.VISIBLE
                binding.groupComplete.visibility = View.GONE
                binding.ivDelete.visibility = View.GONE
            }

            UIStatus.EMPTY, UIStatus.UPLOAD_FAILED -> {
                binding.ivImageLoading.visibility = View.GONE
                binding.groupComplete.visibility = View.GONE
                binding.ivDelete.visibility = View.GONE
            }

            else -> {
                binding.ivImageLoading.visibility = View.GONE
                binding.ivDelete.visibility = View.GONE
            }
        }
    }
}

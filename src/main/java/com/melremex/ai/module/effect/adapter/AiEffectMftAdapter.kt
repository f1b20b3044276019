/*
 * Keeps a capped grid of image tiles and draws each one from its item's UIStatus: an empty add
 * tile, uploading, loading, loaded photo, or load failed. Data comes in only through submitList.
 * That method normalises the list with syncAddItem, diffs it against currentList, replaces
 * currentList, and then dispatches the changes. Clicks, drags and the end of image loads never
 * edit currentList. They report to the owner through the nullable callbacks, and the owner is
 * expected to submit a new list. Async load results look their item up again by id in currentList,
 * because positions may have shifted while the image loaded.
 */
package com.melremex.ai.module.effect.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.effect.databinding.ItemMultiFrameTransBinding
import com.melremex.ai.module.effect.entity.AiEffectItem
import com.melremex.ai.module.effect.entity.UIStatus
import com.melremex.ai.module.effect.widget.AiEffectDiffCallback
import com.melremex.ai.module.effect.widget.DragCallback
import com.melremex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.libs.utils.runOnMainThread

/**
 * getMaxCount passes maxCount (12 by default) to the drag callback.
 */
class AiEffectMftAdapter(
    private val context: Context,
    private val maxCount: Int = 12,
) : RecyclerView.Adapter<BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>>(),
    DragCallback.DragCallbackAdapter {

    // UI 上的上传状态发生了改变
    var onUIStatusChanged: ((uiStatus: UIStatus, item: AiEffectItem, oldPosition: Int) -> Unit)? = null
    // 交换任务项的顺序
    var onSwip: ((fromPosition: Int, toPosition: Int) -> Unit)? = null
    /**
     * Receives getRealItemCount, the number of tiles that are not the empty add tile, so the owner
     * can work out how many more files fit.
     */
    var onUpload: ((fileCount: Int) -> Unit)? = null
    /**
     * Gets the clicked item and its adapter position as read at click time.
     */
    var onReplace: ((item: AiEffectItem, toPosition: Int) -> Unit)? = null
    var onDelete: ((item: AiEffectItem, toPosition: Int) -> Unit)? = null
    /**
     * The last list handed to submitList, after normalising; only submitList replaces its
     * contents.
     */
    private val currentList = mutableListOf<AiEffectItem>()

    override fun getMaxCount() = maxCount

    /**
     * 初始化
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding> {
        val binding = ItemMultiFrameTransBinding.inflate(LayoutInflater.from(context))
        val holder = BindAdapter.ViewBindViewHolder(binding)
        // Listeners are set once per holder. They read bindingAdapterPosition at click time, so a
        // holder that has moved or been recycled reports its current row. When the position is
        // NO_POSITION (-1), getOrNull returns null and the click is dropped.
        binding.ivCancelImageLoading.onLightClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            val item = currentList.getOrNull(adapterPosition) ?: return@onLightClickListener
            onDelete?.invoke(item, adapterPosition)
        }
        // The cancel-loading, cancel-uploading and delete buttons all go through onDelete.
        binding.ivCancelUploading.onLightClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            val item = currentList.getOrNull(adapterPosition) ?: return@onLightClickListener
            onDelete?.invoke(item, adapterPosition)
        }
        // The add tile looks up no item; with 3 filled tiles plus the add tile, onUpload gets 3.
        binding.flEmpty.onLightClickListener {
            onUpload?.invoke(getRealItemCount())
        }
        binding.flReplace.onLightClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            val item = currentList.getOrNull(adapterPosition) ?: return@onLightClickListener
            onReplace?.invoke(item, adapterPosition)
        }
        binding.flDelete.onLightClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            val item = currentList.getOrNull(adapterPosition) ?: return@onLightClickListener
            onDelete?.invoke(item, adapterPosition)
        }
        return holder
    }

    /**
     * 显示图片（图片加载完成）
     */
    @SuppressLint("SetTextI18n")
    private fun showPhotoView(holder: BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>, position: Int) {
        val binding = holder.binding
        // Marking views invisible rather than gone keeps their layout space, so the tile size does
        // not jump.
        binding.flEmpty.isInvisible = true
        binding.clUploading.isInvisible = true
        binding.clUploadImage.isVisible = true
        binding.clImageLoading.isInvisible = true
        binding.ivImageLoading.isInvisible = true
        binding.clUploadImage.corners(12.dpf)
        val item = currentList.getOrNull(position) ?: return
        // A non-empty local path wins; a null or empty localFilePath falls back to the cloud
        // reference built from fileId and shareId.
        val model = item.localFilePath?.ifEmpty {
            null
        } ?: CloudStorageUrl(item.fileId, shareId = item.shareId)
        // Each clear cancels any earlier request on the recycled view, so an old image cannot land
        // on top of the new one.
        Glide.with(context).clear(binding.ivBlur)
        Glide.with(context).load(model)
            .transform(CenterCrop(), BlurTransformation(12, 4))
            .into(binding.ivBlur)
        Glide.with(context).clear(binding.ivUploadImage)
        Glide.with(context).load(model)
            .centerInside()
            .into(binding.ivUploadImage)
        // The label uses the holder's adapter position plus one, so row 0 is shown as 1.
        binding.tvIndex.text =
            context.getString(R.string.main_subject_placeholder, holder.bindingAdapterPosition + 1)
    }

    /**
     * 显示图片（图片加载中）
     */
    private fun showLoadingPhotoView(holder: BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>, position: Int) {
        val binding = holder.binding
        binding.flEmpty.isInvisible = true
        binding.clUploading.isInvisible = true
        binding.clUploadImage.isInvisible = true
        binding.clImageLoading.isVisible = true
        binding.ivImageLoading.isVisible = true
        val item = currentList.getOrNull(position) ?: return
        // preload only warms Glide's cache and has no view target; the listener below decides what
        // the tile shows once the load ends.
        Glide.with(context).load(CloudStorageUrl(item.fileId, false, shareId = item.shareId))
            .transform(CenterCrop(), RoundedCorners(12.dp))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: kotlin.Boolean
                ): kotlin.Boolean {
                    // Runs on the main thread. It finds the item again by id, because the list may
                    // have been resubmitted during the load. It acts only if that item is still
                    // LOADING, and redraws the holder only if the holder is still bound to the
                    // item's current row.
                    runOnMainThread {
                        val currentPosition = currentList.indexOfFirst { it.id == item.id }
                        val currentItem = currentList.getOrNull(currentPosition)
                        if (currentItem?.uiStatus == UIStatus.LOADING) {
                            showToast(R.string.origin_image_load_failed)
                            if (holder.bindingAdapterPosition == currentPosition) {
                                showLoadingFailedView(holder, currentPosition)
                            }
                            // The owner is expected to resubmit with the new status; this adapter
                            // never changes uiStatus itself.
                            onUIStatusChanged?.invoke(UIStatus.LOADING_FAILED, item, currentPosition)
                        }
                    }
                    // Returning true marks the failure as handled, so Glide does not pass it on to
                    // the preload target.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: kotlin.Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: kotlin.Boolean
                ): kotlin.Boolean {
                    runOnMainThread {
                        // If the item was removed, indexOfFirst gives -1, getOrNull gives null,
                        // and nothing happens.
                        val currentPosition = currentList.indexOfFirst { it.id == item.id }
                        val currentItem = currentList.getOrNull(currentPosition)
                        if (currentItem?.uiStatus == UIStatus.LOADING) {
                            if (holder.bindingAdapterPosition == currentPosition) {
                                showPhotoView(holder, currentPosition)
                            }
                            onUIStatusChanged?.invoke(UIStatus.UPLOAD_SUCCESS, item, currentPosition)
                        }
                    }
                    // Returning false lets Glide go on and deliver the resource to the preload
                    // target as usual.
                    return false
                }
            }).preload()
    }

    /**
     * 显示图片（图片加载出错）
     */
    private fun showLoadingFailedView(holder: BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>, position: Int) {
        val binding = holder.binding
        binding.flEmpty.isInvisible = true
        binding.clUploading.isInvisible = true
        binding.clUploadImage.isVisible = true
        binding.clImageLoading.isInvisible = true
        binding.ivImageLoading.isInvisible = true
        binding.clUploadImage.corners(12.dpf)
        // Unlike showPhotoView, this always loads from the cloud reference. The foreground image
        // is requested at its original size and fitted inside the view.
        Glide.with(context).clear(binding.ivBlur)
        val item = currentList.getOrNull(position) ?: return
        Glide.with(context).load(CloudStorageUrl(item.fileId, shareId = item.shareId))
            .transform(CenterCrop(), BlurTransformation(12, 4))
            .into(binding.ivBlur)
        Glide.with(context).clear(binding.ivUploadImage)
        Glide.with(context).load(CloudStorageUrl(item.fileId, shareId = item.shareId))
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .fitCenter()
            .into(binding.ivUploadImage)
        binding.tvIndex.text =
            context.getString(R.string.main_subject_placeholder, holder.bindingAdapterPosition + 1)
    }

    /**
     * 显示空砖块
     */
    private fun showEmptyView(holder: BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>, position: Int) {
        val binding = holder.binding
        // These views are set to gone, not invisible, so the hidden layers take no space.
        binding.flEmpty.isVisible = true
        binding.clUploading.isVisible = false
        binding.clUploadImage.isVisible = false
        binding.clImageLoading.isVisible = false
        binding.ivImageLoading.isVisible = false
    }

    /**
     * 显示上传中
     */
    private fun showUploadingView(holder: BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>, position: Int) {
        val binding = holder.binding
        binding.flEmpty.isVisible = false
        binding.clUploading.isVisible = true
        binding.clUploadImage.isVisible = false
        binding.clImageLoading.isVisible = false
        binding.ivImageLoading.isVisible = false
    }

    override fun onBindViewHolder(
        holder: BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>,
        position: Int
    ) {
        // Each status maps to one view builder. UPLOAD_SUCCESS and UPLOAD_FAILED share the photo
        // view, and any unknown status falls back to the empty tile.
        val item = currentList.getOrNull(position) ?: return
        when {
            item.uiStatus == UIStatus.EMPTY -> showEmptyView(holder, position)
            item.uiStatus == UIStatus.LOADING -> showLoadingPhotoView(holder, position)
            item.uiStatus == UIStatus.UPLOADING -> showUploadingView(holder, position)
            (item.uiStatus == UIStatus.UPLOAD_SUCCESS || item.uiStatus == UIStatus.UPLOAD_FAILED) -> showPhotoView(holder, position)
            item.uiStatus == UIStatus.LOADING_FAILED -> showLoadingFailedView(holder, position)
            else -> showEmptyView(holder, position)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind through the two-argument overload. Any payload
        // only rewrites the index label, so position 2 shows the placeholder text for 3.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.binding.tvIndex.text =
                context.getString(R.string.main_subject_placeholder, position + 1)
        }
    }

    /**
     * The count shown is capped at 12 even if the list holds more items.
     */
    override fun getItemCount() = minOf(currentList.size, 12)

    /**
     * Counts every item except the empty add tile.
     */
    override fun getRealItemCount() = currentList.filter { it.uiStatus != UIStatus.EMPTY }.size

    /**
     * The diff is computed against the old list before it is replaced. Updates are dispatched only
     * afterwards, so the binds they trigger already read the new items.
     */
    fun submitList(list: List<AiEffectItem>) {
        val newList = syncAddItem(list)
        val diffResult = DiffUtil.calculateDiff(AiEffectDiffCallback(currentList, newList))
        currentList.clear()
        currentList.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * 列表项交换位置
     */
    override fun swapItems(fromPosition: Int, toPosition: Int) {
        // Dragging does not reorder currentList; the owner has to apply the swap and resubmit.
        onSwip?.invoke(fromPosition, toPosition)
    }

    /**
     * 同步添加按钮
     */
    fun syncAddItem(list: List<AiEffectItem>): MutableList<AiEffectItem> {
        // Works on copies made by copy(), so the stored list is kept apart from the caller's
        // instances.
        val newList = list.map { it.copy() }.toMutableList()
        // 过滤不符合要求的数据
        newList.removeAll { it.uiStatus == UIStatus.EMPTY || it.itemType == 1 }
        // 先判空，为空时只添加上传按钮
        if (newList.isEmpty()) {
            // An empty input becomes a single add tile, so the grid always shows at least one
            // tile.
            newList.add(AiEffectItem(uiStatus = UIStatus.EMPTY, itemType = 1))
            return newList
        }
        // With 12 or more real items there is no room left, so no add tile is added.
        if (newList.size >= 12) {
            return newList
        }
        // 判断列表中是否存在正在上传或者加载的状态
        val hasUploadingItem = newList.any { it.uiStatus == UIStatus.UPLOADING || it.uiStatus == UIStatus.LOADING }
        // While any tile is uploading or loading, the add tile is left out; for example
        // [UPLOAD_SUCCESS, UPLOADING] is returned unchanged.
        if (hasUploadingItem) {
            return newList
        }
        if (newList.any { it.uiStatus == UIStatus.UPLOADING || it.uiStatus == UIStatus.LOADING }) {
            return newList
        }
        // With room left and nothing in progress, the add tile goes last; for example two
        // successful items become three tiles.
        newList.add(AiEffectItem(uiStatus = UIStatus.EMPTY, itemType = 1))
        return newList
    }
}

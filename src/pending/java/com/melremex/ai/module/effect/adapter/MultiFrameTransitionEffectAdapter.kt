/*
 * Shows up to 12 image slots for a multi-frame effect, using aiEffectType as the item list that
 * the caller and this adapter both read and change. Each item's uiStatus picks one of five view
 * states when it is bound. The LOADING state preloads the image with Glide, and the result
 * switches the item to UPLOAD_SUCCESS or LOADING_FAILED, redraws the slot and reports the change
 * through onUIStatusChanged. Click handlers find the item at the holder's current position and
 * pass it to the caller's callbacks. showAddView and hideAddView add or remove the EMPTY "add"
 * slot, and binds with a payload refresh only the slot's number label.
 */
package com.melremex.ai.module.effect.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.effect.databinding.ItemMultiFrameTransBinding
import com.melremex.ai.module.effect.entity.AiEffectItem
import com.melremex.ai.module.effect.entity.AiEffectType
import com.melremex.ai.module.effect.entity.UIStatus
import com.melremex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.runOnMainThread
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * The adapter keeps no list of its own: every count, lookup and change goes through aiEffectType,
 * and shareId is passed into every CloudStorageUrl built here, so setting it changes which URLs
 * later binds load.
 */
class MultiFrameTransitionEffectAdapter(
    private val context: Context,
    val maxCount: Int = 12,
    private val aiEffectType: AiEffectType,
    var shareId: String? = null,
) : RecyclerView.Adapter<BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>>() {

    /**
     * Called by both cancel buttons and the delete button with the item and its current adapter
     * position; the adapter does not remove the item itself, so the caller must change
     * aiEffectType and notify.
     */
    var onDelete: ((AiEffectItem, position: Int) -> Unit)? = null
    var onReplace: ((AiEffectItem, position: Int) -> Unit)? = null
    /**
     * Receives the number of non-EMPTY items; for example, 3 filled slots plus the add slot give
     * 3.
     */
    var onUpload: ((currentCount: Int) -> Unit)? = null
    /**
     * Fired only from the preload listener, after it has changed an item's uiStatus.
     */
    var onUIStatusChanged: ((AiEffectItem, position: Int) -> Unit)? = null

    /**
     * The empty state uses GONE on the other layers, while the other states use INVISIBLE, which
     * keeps the hidden layers' space in the layout.
     */
    private fun showEmptyView(holder: BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>, position: Int) {
        val binding = holder.binding
        binding.flEmpty.visibility = View.VISIBLE
        binding.clUploading.visibility = View.GONE
        binding.clUploadImage.visibility = View.GONE
        binding.clImageLoading.visibility = View.GONE
        binding.ivImageLoading.visibility = View.GONE
    }

    private fun showUploadingView(holder: BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>, position: Int) {
        val binding = holder.binding
        binding.flEmpty.visibility = View.GONE
        binding.clUploading.visibility = View.VISIBLE
        binding.clUploadImage.visibility = View.GONE
        binding.clImageLoading.visibility = View.GONE
        binding.ivImageLoading.visibility = View.GONE
    }

    /**
     * Shows the loading overlay right away, then preloads the image; the Glide listener, not this
     * method, moves the slot to its next state.
     */
    private fun showLoadingPhotoView(
        holder: BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>,
        position: Int,
    ) {
        val binding = holder.binding
        binding.flEmpty.visibility = View.INVISIBLE
        binding.clUploading.visibility = View.INVISIBLE
        binding.clUploadImage.visibility = View.INVISIBLE
        binding.clImageLoading.visibility = View.VISIBLE
        binding.ivImageLoading.visibility = View.VISIBLE

        // If there is no item at this position, the overlay stays visible and no load starts.
        val item = aiEffectType.getItem(position) ?: return
        // preload() only fetches the image into Glide's cache without a view target, so the photo
        // view drawn after success can load the same URL from the cache.
        Glide.with(context)
            .load(CloudStorageUrl(item.fileId, false, shareId = shareId))
            .transform(CenterCrop(), RoundedCorners(12.getDp()))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Switches to the main thread before touching views or calling back, because
                    // Glide can report the result on another thread.
                    runOnMainThread {
                        // 仅当该项仍处于加载中时才更新
                        val currentItem = aiEffectType.getItem(item.id)
                        if (currentItem?.uiStatus == UIStatus.LOADING) {
                            showToast(R.string.origin_image_load_failed)
                            item.uiStatus = UIStatus.LOADING_FAILED
                            showLoadingFailedView(holder, position)
                            onUIStatusChanged?.invoke(item, position)
                        }
                    }
                    // Returning true marks the failure as handled by this listener.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    runOnMainThread {
                        // 仅当该项仍处于加载中时才更新
                        val currentItem = aiEffectType.getItem(item.id)
                        if (currentItem?.uiStatus == UIStatus.LOADING) {
                            // The status must change before showPhotoView; otherwise a later
                            // rebind would see LOADING and start another preload.
                            item.uiStatus = UIStatus.UPLOAD_SUCCESS
                            showPhotoView(holder, position)
                            onUIStatusChanged?.invoke(item, position)
                        }
                    }
                    // Returning false lets Glide finish the request as usual.
                    return false
                }
            })
            .preload()
    }

    /**
     * Same layout as the photo view, but it always loads from the cloud URL, even when a local
     * file exists.
     */
    private fun showLoadingFailedView(
        holder: BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>,
        position: Int,
    ) {
        val binding = holder.binding
        binding.flEmpty.visibility = View.INVISIBLE
        binding.clUploading.visibility = View.INVISIBLE
        binding.clUploadImage.visibility = View.VISIBLE
        binding.clImageLoading.visibility = View.INVISIBLE
        binding.ivImageLoading.visibility = View.INVISIBLE
        binding.clUploadImage.corners(12.getDpf())
        // Clearing cancels any earlier request on this recycled view, so an old image cannot
        // arrive after the new one.
        Glide.with(context).clear(binding.ivBlur)
        val item = aiEffectType.getItem(position) ?: return
        Glide.with(context)
            .load(CloudStorageUrl(item.fileId, shareId = shareId))
            .transform(CenterCrop(), BlurTransformation(12, 4))
            .into(binding.ivBlur)

        Glide.with(context).clear(binding.ivUploadImage)
        Glide.with(context)
            .load(CloudStorageUrl(item.fileId, shareId = shareId))
            .override(Target.SIZE_ORIGINAL)
            .fitCenter()
            .into(binding.ivUploadImage)
        // Numbers the slots from 1, so the slot at position 0 shows 1.
        binding.tvIndex.text = context.getString(R.string.main_subject_placeholder, holder.bindingAdapterPosition + 1)
    }

    @SuppressLint("SetTextI18n")
    private fun showPhotoView(
        holder: BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>,
        position: Int,
    ) {
        val binding = holder.binding
        binding.flEmpty.visibility = View.INVISIBLE
        binding.clUploading.visibility = View.INVISIBLE
        binding.clUploadImage.visibility = View.VISIBLE
        binding.clImageLoading.visibility = View.INVISIBLE
        binding.ivImageLoading.visibility = View.INVISIBLE
        binding.clUploadImage.corners(12.getDpf())
        val item = aiEffectType.getItem(position) ?: return
        // Uses the local file when its path is non-empty, so an image just picked on the device
        // shows before any cloud copy is used; otherwise it falls back to the cloud URL.
        val loadPath = if (item.localFilePath.isNullOrEmpty()) {
            CloudStorageUrl(item.fileId, shareId = shareId)
        } else {
            item.localFilePath
        }
        Glide.with(context).clear(binding.ivBlur)
        Glide.with(context)
            .load(loadPath)
            .transform(CenterCrop(), BlurTransformation(12, 4))
            .into(binding.ivBlur)
        Glide.with(context).clear(binding.ivUploadImage)
        Glide.with(context)
            .load(loadPath)
            .transform(FitCenter())
            .into(binding.ivUploadImage)
        binding.tvIndex.text = context.getString(R.string.main_subject_placeholder, holder.bindingAdapterPosition + 1)
    }

    override fun getItemCount(): Int {
        // Caps the row count at 12; for example, 14 items would show as 12 rows.
        return aiEffectType.itemCount.coerceAtMost(12)
    }

    /**
     * Counts every non-EMPTY item, including ones still loading or uploading; it returns 0 when
     * items is null.
     */
    fun getRealItemCount(): Int {
        return aiEffectType.items?.filter {
            it.uiStatus != UIStatus.EMPTY
        }?.size ?: 0
    }

    /**
     * Removes every EMPTY item, then notifies the index equal to the new count; this is the
     * removed row when the single EMPTY slot was last, for example 5 items with the add slot at 4
     * give a count of 4 and notify 4.
     */
    fun hideAddView() {
        val isRemove = aiEffectType.removeIf {
            it.uiStatus == UIStatus.EMPTY
        }
        if (isRemove) {
            notifyItemRemoved(aiEffectType.itemCount)
        }
    }

    /**
     * Changes only the data and notifies nothing, so the caller must tell the RecyclerView about
     * the move.
     */
    fun swapItems(fromPosition: Int, toPosition: Int) {
        aiEffectType.switch(fromPosition, toPosition)
    }

    /**
     * Does nothing while any item is LOADING or UPLOADING; otherwise it appends one item only if
     * no EMPTY item exists and there are fewer than 12 items.
     */
    fun showAddView() {
        val isUploading = aiEffectType.items?.any {
            it.uiStatus == UIStatus.LOADING || it.uiStatus == UIStatus.UPLOADING
        }
        if (isUploading == true) {
            return
        }
        val isExistAddView = aiEffectType.items?.firstOrNull {
            it.uiStatus == UIStatus.EMPTY
        }
        if (isExistAddView == null && aiEffectType.itemCount < 12) {
            // The new id equals the count before adding, so with 3 items it gets id 3 and row 3 is
            // notified.
            aiEffectType.addItem(AiEffectItem(id = aiEffectType.itemCount))
            notifyItemInserted(aiEffectType.itemCount - 1)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding> {
        val binding = ItemMultiFrameTransBinding.inflate(LayoutInflater.from(context))
        val holder = BindAdapter.ViewBindViewHolder(binding)
        // Listeners are set once per holder, so each one reads bindingAdapterPosition at click
        // time to get the slot's current row after moves or removals; a null item skips the
        // callback.
        binding.ivCancelImageLoading.onLightClickListener {
            val position = holder.bindingAdapterPosition
            val item = aiEffectType.getItem(position)
            if (item != null) {
                onDelete?.invoke(item, position)
                // After a cancel, tries to bring back the add slot; this stays a no-op while
                // another slot is still loading or uploading.
                showAddView()
            }
        }
        binding.ivCancelUploading.onLightClickListener {
            val position = holder.bindingAdapterPosition
            val item = aiEffectType.getItem(position)
            if (item != null) {
                onDelete?.invoke(item, position)
                showAddView()
            }
        }
        // Passes the filled count, which does not include this add slot.
        binding.flEmpty.onLightClickListener {
            onUpload?.invoke(getRealItemCount())
        }
        binding.flReplace.onLightClickListener {
            val position = holder.bindingAdapterPosition
            val item = aiEffectType.getItem(position)
            if (item != null) {
                onReplace?.invoke(item, position)
            }
        }
        // Unlike the cancel buttons, delete does not call showAddView, so the caller decides
        // whether to add the slot back.
        binding.flDelete.onLightClickListener {
            val position = holder.bindingAdapterPosition
            val item = aiEffectType.getItem(position)
            if (item != null) {
                onDelete?.invoke(item, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>, position: Int) {
        val item = aiEffectType.getItem(position) ?: return
        // UPLOAD_FAILED shares the photo view with UPLOAD_SUCCESS, and any status not matched here
        // falls back to the empty view.
        if (item.uiStatus == UIStatus.EMPTY) {
            showEmptyView(holder, position)
        } else if (item.uiStatus == UIStatus.LOADING) {
            showLoadingPhotoView(holder, position)
        } else if (item.uiStatus == UIStatus.UPLOADING) {
            showUploadingView(holder, position)
        } else if (item.uiStatus == UIStatus.UPLOAD_SUCCESS || item.uiStatus == UIStatus.UPLOAD_FAILED) {
            showPhotoView(holder, position)
        } else if (item.uiStatus == UIStatus.LOADING_FAILED) {
            showLoadingFailedView(holder, position)
        } else {
            showEmptyView(holder, position)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // With no payload, the base method calls the full two-argument bind; any payload, for
        // example after a move, only renumbers the label and keeps the loaded images.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.binding.tvIndex.text = context.getString(
                R.string.main_subject_placeholder, holder.bindingAdapterPosition + 1
            )
        }
    }
}

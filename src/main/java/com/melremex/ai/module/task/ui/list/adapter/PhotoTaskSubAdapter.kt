/*
 * Binds each TaskInfo of one photo task to a cell with a cover, a progress layout and a failed
 * layout. The status picks which of them shows and what a tap does. All three views share one
 * PhotoSizeCalculator built from the task's picture size and the item count. A tap on a done
 * picture routes to the photo result screen with the whole task and the tapped position.
 */
package com.melremex.ai.module.task.ui.list.adapter

import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.calculator.PhotoSizeCalculator
import com.melremex.ai.module.task.databinding.ItemPhotoTaskSubBinding
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskInfo

/**
 * The pictures of a photo task, sized from the task's picture size ([coverWidth] x [coverHeight]);
 * a done picture opens the photo result at its index, a failed one calls [onFailedClick].
 */
class PhotoTaskSubAdapter(
    private val data: TaskEntity,
    private val coverWidth: Int,
    private val coverHeight: Int,
) : BindAdapter<TaskInfo, ItemPhotoTaskSubBinding>(ItemPhotoTaskSubBinding::class.java) {

    /**
     * Set by TaskPhotoViewHolder at bind time. While it is null, a failed picture does nothing on
     * tap.
     */
    var onFailedClick: ((TaskInfo) -> Unit)? = null

    override fun onBindView(binding: ItemPhotoTaskSubBinding, item: TaskInfo, position: Int) {
        // A fresh calculator is built per bind from itemCount, so the cell size follows how many
        // pictures the task has.
        val calculator = PhotoSizeCalculator().apply { update(coverWidth, coverHeight, itemCount) }
        binding.ivCover.calculator = calculator
        binding.layoutProgress.aslProgress.calculator = calculator
        binding.layoutFailed.aslFailed.calculator = calculator
        // Status 1 shows progress, 2 the cover, and 3 or 4 the failed layout. Any other status
        // hides all three.
        binding.layoutProgress.root.isVisible = item.status == 1
        binding.layoutFailed.root.isVisible = item.status == 3 || item.status == 4
        binding.ivCover.isVisible = item.status == 2
        // The cover is loaded even while hidden. The placeholder shows until it arrives.
        Glide.with(binding.root.context).load(item.assetInfo?.cover.orEmpty())
            .placeholder(R.drawable.shape_radius4_fill_light8).into(binding.ivCover)
        binding.root.onLightClickListener {
            // Taps on a picture in progress or in any other status do nothing.
            if (item.status == 2) {
                ARouter.getInstance().build("/module_task/photo_result_activity")
                    .withSerializable("ARG_ENTITY", data).withInt("ARG_INDEX", position).navigation()
            } else if (item.status == 3 || item.status == 4) {
                onFailedClick?.invoke(item)
            }
        }
    }
}

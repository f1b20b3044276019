/*
 * Adds a grid of the task's pictures to the content view that TaskInfoViewHolder hosts. Each
 * onBind runs the base bind first. It then builds a new PhotoTaskSubAdapter from the task's asset
 * size, passes on the holder's onFailedClick, and submits the task's infos.
 */
package com.melremex.ai.module.task.ui.list.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.melremex.ai.module.task.calculator.getTags
import com.melremex.ai.module.task.databinding.ItemTaskPhotoContentBinding
import com.melremex.ai.module.task.entity.getAssetSize
import com.melremex.ai.module.task.ui.list.adapter.PhotoTaskSubAdapter

/** A photo task in the task lists: its pictures under the task's base info. */
class TaskPhotoViewHolder(activity: Activity, parent: ViewGroup) :
    TaskInfoViewHolder(activity, createView(parent), parent) {

    /**
     * Binds the already inflated contentView instead of inflating again. Lazy, so this happens on
     * first use.
     */
    private val binding by lazy { ItemTaskPhotoContentBinding.bind(contentView) }

    override val tag: List<String>
        get() = taskEntity.getTags().orEmpty()

    override fun onBind() {
        super.onBind()
        val (width, height) = taskEntity.getAssetSize()
        val count = taskEntity.taskInfos?.size ?: 0
        // Two columns for two or more pictures, and one for a single picture or none. For example,
        // three pictures give two columns.
        binding.rvPhotos.layoutManager = GridLayoutManager(binding.root.context, if (count > 1) 2 else 1)
        val adapter = PhotoTaskSubAdapter(taskEntity, width, height)
        // Copied at bind time, so a later change to onFailedClick reaches the grid only on the
        // next bind.
        adapter.onFailedClick = onFailedClick
        binding.rvPhotos.adapter = adapter
        adapter.submitList(taskEntity.taskInfos.orEmpty())
    }

    companion object {
        fun createView(parent: ViewGroup): View =
            ItemTaskPhotoContentBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    }
}

/*
 * Adds a grid of the task's clips to the content view that TaskInfoViewHolder hosts. Each onBind
 * runs the base bind first. It then sets the column count, builds a new VideoTaskSubAdapter from
 * the task's asset size, hands it the holder's onFailedClick, and submits the task's infos.
 */
package com.melremex.ai.module.task.ui.list.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.melremex.ai.module.task.calculator.getTags
import com.melremex.ai.module.task.databinding.ItemTaskVideoContentBinding
import com.melremex.ai.module.task.entity.getAssetSize
import com.melremex.ai.module.task.ui.list.adapter.VideoTaskSubAdapter

/** A video task in the task lists: its clips under the task's base info. */
class TaskVideoViewHolder(activity: Activity, parent: ViewGroup) :
    TaskInfoViewHolder(activity, createView(parent), parent) {

    /**
     * Binds the already inflated contentView rather than inflating a second one.
     */
    private val binding by lazy { ItemTaskVideoContentBinding.bind(contentView) }

    override val tag: List<String>
        get() = taskEntity.getTags().orEmpty()

    override fun onBind() {
        super.onBind()
        val (width, height) = taskEntity.getAssetSize()
        binding.rvVideo.layoutManager =
            GridLayoutManager(binding.root.context, if ((taskEntity.taskInfos?.size ?: 0) > 1) 2 else 1)
        val adapter = VideoTaskSubAdapter(taskEntity, width, height) {}
        // Copied when bound, so a callback changed afterwards applies only from the next bind.
        adapter.myOnFailedClick = onFailedClick
        binding.rvVideo.adapter = adapter
        adapter.submitList(taskEntity.taskInfos.orEmpty())
    }

    companion object {
        fun createView(parent: ViewGroup): View =
            ItemTaskVideoContentBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    }
}

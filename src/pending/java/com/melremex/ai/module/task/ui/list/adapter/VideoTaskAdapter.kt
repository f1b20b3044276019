/*
 * Builds the view holders for the deprecated video task list. A view type equal to
 * TaskType.VIDEO.itemType gets a video task row, and every other type gets a no-more footer row.
 */
package com.melremex.ai.module.task.ui.list.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melremex.ai.module.task.databinding.ItemNoMoreBinding
import com.melremex.ai.module.task.databinding.ItemVideoTaskBinding
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.ui.list.viewholder.NoMoreViewHolder
import com.melremex.ai.module.task.ui.list.viewholder.TaskViewHolder
import com.melremex.ai.module.task.ui.list.viewholder.VideoTaskViewHolder

@Deprecated("废弃，使用DefaultTaskAdapter 或者 BaseTaskAdapter")
class VideoTaskAdapter(val activity: Activity) : TaskAdapter<TaskEntity, TaskViewHolder>(activity) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        if (viewType == TaskType.VIDEO.itemType) {
            val binding = ItemVideoTaskBinding.inflate(LayoutInflater.from(context), parent, false)
            // The adapter's callbacks are read when each holder is created, so they should be set
            // before the list starts inflating rows.
            return VideoTaskViewHolder(binding, activity).apply {
                onDelTask = this@VideoTaskAdapter.onDelTask
                onSavePrompts = this@VideoTaskAdapter.onSavePrompts
                onEdit = this@VideoTaskAdapter.onEdit
                onRegenerate = this@VideoTaskAdapter.onRegenerate
            }
        } else {
            // Every non-video view type, including unknown values, falls through to this footer
            // layout.
            val binding = ItemNoMoreBinding.inflate(LayoutInflater.from(context), parent, false)
            return NoMoreViewHolder(binding)
        }
    }

}

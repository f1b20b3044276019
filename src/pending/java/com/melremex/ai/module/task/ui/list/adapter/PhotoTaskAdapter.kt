/*
 * Builds holders for a photo-only task list. The PHOTO item-type code gets a photo task holder,
 * which is built with the activity and copies the adapter's four callbacks. Every other code gets
 * the "no more" footer holder.
 */
package com.melremex.ai.module.task.ui.list.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melremex.ai.module.task.databinding.ItemNoMoreBinding
import com.melremex.ai.module.task.databinding.ItemPhotoTaskBinding
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.ui.list.viewholder.NoMoreViewHolder
import com.melremex.ai.module.task.ui.list.viewholder.PhotoTaskViewHolder
import com.melremex.ai.module.task.ui.list.viewholder.TaskViewHolder

@Deprecated("废弃，使用DefaultTaskAdapter 或者 BaseTaskAdapter")
class PhotoTaskAdapter(val activity: Activity): TaskAdapter<TaskEntity, TaskViewHolder>(activity) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): TaskViewHolder {
        return if (i == TaskType.PHOTO.getItemType()) {
            val binding = ItemPhotoTaskBinding.inflate(LayoutInflater.from(context), parent, false)
            val vh =  PhotoTaskViewHolder(binding, activity)
            vh.onDelTask = onDelTask
            vh.onSavePrompts = onSavePrompts
            vh.onEdit = onEdit
            vh.onRegenerate = onRegenerate
            // This explicit return leaves the function with vh, which is the same result the
            // if-expression would give.
            return vh
        } else {
            // The footer holder gets no callbacks.
            val binding = ItemNoMoreBinding.inflate(LayoutInflater.from(context), parent, false)
            NoMoreViewHolder(binding)
        }
    }
}

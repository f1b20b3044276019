/*
 * Builds holders for an audio-only task list. The AUDIO item-type code gets an audio task holder,
 * which copies the adapter's four callbacks when it is created. Every other code gets the "no
 * more" footer holder.
 */
package com.melremex.ai.module.task.ui.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melremex.ai.module.task.databinding.ItemAudioTaskBinding
import com.melremex.ai.module.task.databinding.ItemNoMoreBinding
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.ui.list.viewholder.AudioTaskViewHolder
import com.melremex.ai.module.task.ui.list.viewholder.NoMoreViewHolder
import com.melremex.ai.module.task.ui.list.viewholder.TaskViewHolder

@Deprecated("废弃，使用DefaultTaskAdapter 或者 BaseTaskAdapter")
class AudioTaskAdapter(context: Context): TaskAdapter<TaskEntity, TaskViewHolder>(context) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): TaskViewHolder {
        return if (i == TaskType.AUDIO.getItemType()) {
            // This adapter takes a Context rather than an Activity, and the audio holder needs
            // neither.
            val binding = ItemAudioTaskBinding.inflate(LayoutInflater.from(context), parent, false)
            val vh = AudioTaskViewHolder(binding)
            vh.onDelTask = onDelTask
            vh.onSavePrompts = onSavePrompts
            vh.onEdit = onEdit
            vh.onRegenerate = onRegenerate
            vh
        } else {
            // Any code other than the audio one, such as the footer's, falls through to this
            // branch.
            val binding = ItemNoMoreBinding.inflate(LayoutInflater.from(context), parent, false)
            NoMoreViewHolder(binding)
        }
    }
}

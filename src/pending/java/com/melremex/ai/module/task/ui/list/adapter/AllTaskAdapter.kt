/*
 * Builds view holders for a list that mixes task kinds. It compares the view-type code with the
 * item type of VIDEO, AUDIO and PHOTO, in that order, and builds the matching task holder. Any
 * other code gets the "no more" footer holder. Each task holder copies the adapter's delete,
 * save-prompts, edit and regenerate callbacks when it is created. Set those callbacks on the
 * adapter before the list asks for holders, because holders built earlier keep whatever values
 * they copied.
 */
package com.melremex.ai.module.task.ui.list.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melremex.ai.module.task.databinding.ItemAudioTaskBinding
import com.melremex.ai.module.task.databinding.ItemNoMoreBinding
import com.melremex.ai.module.task.databinding.ItemPhotoTaskBinding
import com.melremex.ai.module.task.databinding.ItemVideoTaskBinding
import com.melremex.ai.module.task.entity.TaskItemType
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.ui.list.viewholder.AudioTaskViewHolder
import com.melremex.ai.module.task.ui.list.viewholder.NoMoreViewHolder
import com.melremex.ai.module.task.ui.list.viewholder.PhotoTaskViewHolder
import com.melremex.ai.module.task.ui.list.viewholder.TaskViewHolder
import com.melremex.ai.module.task.ui.list.viewholder.VideoTaskViewHolder

@Deprecated("废弃，使用DefaultTaskAdapter 或者 BaseTaskAdapter")
class AllTaskAdapter(val activity: Activity): TaskAdapter<TaskItemType, TaskViewHolder>(activity) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): TaskViewHolder {
        return if (i == TaskType.VIDEO.getItemType()) {
            // Inflating with attachToParent false leaves the RecyclerView to attach the row
            // itself.
            val binding = ItemVideoTaskBinding.inflate(LayoutInflater.from(context), parent, false)
            val vh =  VideoTaskViewHolder(binding, activity)
            // These four assignments copy the current callback values; they are repeated the same
            // way in each task branch.
            vh.onDelTask = onDelTask
            vh.onSavePrompts = onSavePrompts
            vh.onEdit = onEdit
            vh.onRegenerate = onRegenerate
            vh
        } else if (i == TaskType.AUDIO.getItemType()) {
            val binding = ItemAudioTaskBinding.inflate(LayoutInflater.from(context), parent, false)
            // Unlike the video and photo holders, the audio holder is built without the activity.
            val vh =  AudioTaskViewHolder(binding)
            vh.onDelTask = onDelTask
            vh.onSavePrompts = onSavePrompts
            vh.onEdit = onEdit
            vh.onRegenerate = onRegenerate
            vh
        } else if (i == TaskType.PHOTO.getItemType()) {
            val binding = ItemPhotoTaskBinding.inflate(LayoutInflater.from(context), parent, false)
            val vh =  PhotoTaskViewHolder(binding, activity)
            vh.onDelTask = onDelTask
            vh.onSavePrompts = onSavePrompts
            vh.onEdit = onEdit
            vh.onRegenerate = onRegenerate
            vh
        } else {
            // Reached for every code that matches no task type. The footer holder receives no
            // callbacks.
            val binding = ItemNoMoreBinding.inflate(LayoutInflater.from(context), parent, false)
            NoMoreViewHolder(binding)
        }
    }
}

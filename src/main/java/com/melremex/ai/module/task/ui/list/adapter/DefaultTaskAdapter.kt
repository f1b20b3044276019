/*
 * Chooses a row's view holder from getItemViewType: the footer marker, or else the task type's
 * itemType. onCreateViewHolder maps these to video, audio or photo holders, and anything else to
 * TaskMoreViewHolder. The host assigns the var callbacks, and each content holder gets lambdas
 * that forward to them. onBindViewHolder only hands the task at the position to its holder.
 */
package com.melremex.ai.module.task.ui.list.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.melremex.ai.module.common.widget.recycler.list.ListAdapter
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskInfo
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.ui.list.viewholder.BaseTaskViewHolder
import com.melremex.ai.module.task.ui.list.viewholder.TaskAudioViewHolder
import com.melremex.ai.module.task.ui.list.viewholder.TaskMoreViewHolder
import com.melremex.ai.module.task.ui.list.viewholder.TaskPhotoViewHolder
import com.melremex.ai.module.task.ui.list.viewholder.TaskVideoViewHolder
import com.melremex.ai.module.task.widget.waveform.AudioSpectrumView

/**
 * The task lists' adapter: one row per task, by its type (video, audio, photo); the entry the
 * lists append with category -1 is the end-of-list footer. Every row gets the adapter's callbacks
 * as they stand when it is clicked.
 */
class DefaultTaskAdapter(private val activity: Activity) : ListAdapter<TaskEntity, BaseTaskViewHolder>() {

    var onDelTask: (String) -> Unit = {}
    var onSavePrompts: (TaskEntity) -> Unit = {}
    var onEdit: (Int, TaskEntity) -> Unit = { _, _ -> }
    var onRegenerate: (TaskEntity) -> Unit = {}
    var onIdleTaskClicker: (TaskEntity) -> Unit = {}
    /**
     * Null by default; the holder's forwarding lambda then does nothing for a failed item.
     */
    var onFailedClick: ((TaskInfo) -> Unit)? = null
    var onClickPlay: (AppCompatImageView, AudioSpectrumView, TextView) -> Unit = { _, _, _ -> }

    /** Shows [list], then runs [commitCallback]. */
    fun submitList(list: List<TaskEntity>, commitCallback: () -> Unit) {
        // commitCallback runs right after submitList returns, on the caller's thread.
        submitList(list)
        commitCallback()
    }

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        // A footer entry yields -1 whatever its taskItemType. For example, category -1 gives
        // FOOTER, and onCreateViewHolder then builds TaskMoreViewHolder.
        return if (item.category == FOOTER) FOOTER else item.taskItemType.itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTaskViewHolder {
        // The else branch returns at once, so the footer holder gets none of the callbacks wired
        // below.
        val holder = when (viewType) {
            TaskType.VIDEO.itemType -> TaskVideoViewHolder(activity, parent)
            // The audio holder's play button also forwards to onClickPlay, read when it is
            // clicked.
            TaskType.AUDIO.itemType -> TaskAudioViewHolder(activity, parent) { iv, wave, tv -> onClickPlay(iv, wave, tv) }
            TaskType.PHOTO.itemType -> TaskPhotoViewHolder(activity, parent)
            else -> return TaskMoreViewHolder(parent)
        }
        holder.onDelTask = { onDelTask(it) }
        holder.onSavePrompts = { onSavePrompts(it) }
        holder.onEdit = { type, item -> onEdit(type, item) }
        holder.onRegenerate = { onRegenerate(it) }
        holder.onIdleTaskClicker = { onIdleTaskClicker(it) }
        // Wrapped so the holder always has a non-null callback, even while the adapter's
        // onFailedClick is null.
        holder.onFailedClick = { onFailedClick?.invoke(it) }
        return holder
    }

    override fun onBindViewHolder(holder: BaseTaskViewHolder, position: Int) {
        holder.onBind(currentList[position])
    }

    companion object {
        private const val FOOTER = -1
    }
}

/*
 * Holds a private list of task items and feeds it to a RecyclerView. Subclasses create the view
 * holders, while this class binds each item at its position and takes the view type from the
 * item's taskItemType. Callers either append items with addList or replace all of them with
 * submitList. The callback properties are public so that subclasses can pass them on to the
 * holders they build.
 */
package com.melremex.ai.module.task.ui.list.adapter

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskItemType
import com.melremex.ai.module.task.ui.list.viewholder.TaskViewHolder

@Deprecated("废弃，使用DefaultTaskAdapter 或者 BaseTaskAdapter")
abstract class TaskAdapter<T : TaskItemType, VH : TaskViewHolder>(
    val context: Context
) : RecyclerView.Adapter<VH>() {

    private val dataList = mutableListOf<T>()

    //删除回调
    var onDelTask: (String) -> Unit = {}
    var onSavePrompts: (String) -> Unit = {}

    var onEdit: (Int, TaskEntity) -> Unit = { _, _ -> }
    var onRegenerate: (TaskEntity) -> Unit = {}

    fun addList(list: List<T>) {
        val oldSize = dataList.size
        dataList.addAll(list)
        // The inserted range starts at the old size. For example, 10 existing items plus 5 new
        // ones notifies positions 10 to 14.
        notifyItemRangeInserted(oldSize, list.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<T>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(dataList[position], position)
    }

    override fun getItemCount() = dataList.size

    override fun getItemViewType(position: Int): Int {
        return dataList[position].taskItemType.itemType
    }

}

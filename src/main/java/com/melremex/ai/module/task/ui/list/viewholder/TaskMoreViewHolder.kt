/*
 * Shows a fixed "no more" footer row. createView inflates ItemNoMoreBinding against parent without
 * attaching it, and onBind binds the existing view and sets no data, so every bind looks the same.
 */
package com.melremex.ai.module.task.ui.list.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melremex.ai.module.task.databinding.ItemNoMoreBinding

class TaskMoreViewHolder(parent: ViewGroup) : BaseTaskViewHolder(createView(parent)) {

    override fun onBind() {
        ItemNoMoreBinding.bind(itemView)
    }

    companion object {
        fun createView(parent: ViewGroup): View {
            val binding: ItemNoMoreBinding = ItemNoMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return binding.root
        }
    }
}

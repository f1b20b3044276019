/*
 * Lists prompt entries in a RecyclerView, with Edit and Delete actions on each prompt row and no
 * Apply action. An entry lacking promptId or prompt becomes the "no more" footer row, chosen in
 * getItemViewType and built in onCreateViewHolder. Only prompt rows are bound. Edit opens the
 * add-prompt route in update mode. Delete hands the entry to onItemDeleted without touching the
 * list.
 */
package com.melremex.ai.module.task.ui.assets.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.widget.recycler.list.ListAdapter
import com.melremex.ai.module.task.databinding.ItemMyPromptListBinding
import com.melremex.ai.module.task.databinding.ItemNoMoreBinding
import com.melremex.ai.module.task.entity.PromptItem
import com.alibaba.android.arouter.launcher.ARouter

class MyPromptListAdapter(
    private val isSourceFromDialog: Boolean = false,
    private val onItemDeleted: ((PromptItem) -> Unit)? = null
) : ListAdapter<PromptItem, RecyclerView.ViewHolder>() {

    /**
     * An entry with promptId "p1" and prompt "hi" maps to TYPE_ITEM (0). If either field is empty
     * it maps to TYPE_FOOTER (-1).
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return if (item.promptId.isNotEmpty() && item.prompt.isNotEmpty()) {
            TYPE_ITEM
        } else {
            TYPE_FOOTER
        }
    }

    /**
     * Footer rows carry no data, so binding skips them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemPromptHolder) {
            holder.bindMyPromptData(currentList[position])
        }
    }

    /**
     * The else branch turns every type but TYPE_ITEM into a footer holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = ItemMyPromptListBinding.inflate(layoutInflater, parent, false)
        val footerView = ItemNoMoreBinding.inflate(layoutInflater, parent, false)
        return when (viewType) {
            TYPE_ITEM -> {
                ItemPromptHolder(itemBinding)
            }

            else -> {
                FooterViewHolder(footerView)
            }
        }
    }

    inner class FooterViewHolder(val binding: ItemNoMoreBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ItemPromptHolder(val binding: ItemMyPromptListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindMyPromptData(item: PromptItem) {
            binding.apply {
                tvPromptTitle.text = item.name
                tvPromptDesc.text = item.prompt
                // Passes the whole entry as a Serializable extra, sets ARG_IS_UPDATE to true and
                // forwards isSourceFromDialog as ARG_SOURCE.
                tvEdit.onLightClickListener {
                    //修改提示词
                    ARouter.getInstance()
                        .build("/module_task/add_prompt_activity")
                        .withBoolean("ARG_SOURCE", isSourceFromDialog)
                        .withBoolean("ARG_IS_UPDATE", true)
                        .withSerializable("ARG_ENTITY", item)
                        .navigation()
                }
                tvDelete.onLightClickListener {
                    // With no onItemDeleted callback the tap does nothing, and with one the caller
                    // must remove the entry and resubmit the list.
                    onItemDeleted?.invoke(item)
                }
            }
        }
    }

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_FOOTER = -1
    }
}

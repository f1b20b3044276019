/*
 * Lists prompt entries in a RecyclerView and turns any entry whose promptId or prompt is empty
 * into a "no more" footer row. getItemViewType picks the row type from the entry,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills only prompt rows. Each
 * prompt row opens the add-prompt route in update mode for Edit and passes Apply and Delete to the
 * caller's callbacks. The adapter never edits its own list.
 */
package com.melremex.ai.module.task.ui.assets.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.widget.recycler.list.ListAdapter
import com.melremex.ai.module.task.databinding.ItemMyPromptDialogBinding
import com.melremex.ai.module.task.databinding.ItemNoMoreBinding
import com.melremex.ai.module.task.entity.PromptItem
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 类描述：提示词列表
 */
class MyPromptDialogListAdapter(
    private val isSourceFromDialog: Boolean = false,
    private val onResult: ((String) -> Unit)? = null,
    private val onItemDeleted: ((PromptItem) -> Unit)? = null
) : ListAdapter<PromptItem, RecyclerView.ViewHolder>() {

    /**
     * Both fields must be non-empty for a prompt row: promptId "p1" with prompt "hi" gives
     * TYPE_ITEM (0), while an empty promptId gives TYPE_FOOTER (-1) even when the prompt has text.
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
     * Footer holders get no data, so only prompt rows are bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemPromptHolder) {
            holder.bindMyPromptData(currentList[position])
        }
    }

    /**
     * Any viewType other than TYPE_ITEM falls to the else branch and produces a footer holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = ItemMyPromptDialogBinding.inflate(layoutInflater, parent, false)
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

    inner class ItemPromptHolder(val binding: ItemMyPromptDialogBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindMyPromptData(item: PromptItem) {
            binding.apply {
                tvPromptTitle.text = item.name
                tvPromptDesc.text = item.prompt
                // The whole entry goes into the route as a Serializable extra, with ARG_IS_UPDATE
                // set to true and ARG_SOURCE carrying isSourceFromDialog.
                tvEdit.onLightClickListener {
                    //修改提示词
                    ARouter.getInstance()
                        .build("/module_task/add_prompt_activity")
                        .withBoolean("ARG_SOURCE", isSourceFromDialog)
                        .withBoolean("ARG_IS_UPDATE", true)
                        .withSerializable("ARG_ENTITY", item)
                        .navigation()
                }
                tvApply.onLightClickListener {
                    // Only the prompt text is handed back, not the name; if onResult is null the
                    // tap does nothing.
                    onResult?.invoke(item.prompt)
                }
                tvDelete.onLightClickListener {
                    // The entry stays in the list until the callback's owner submits a new one.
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

/*
 * Shows a list of prompts in a RecyclerView whose rows can be dragged to reorder or swiped to
 * reveal a delete action, through the ItemTouchHelperAdapter and ItemTouchHelperViewHolder
 * callbacks. Item rows show a name and prompt text, and any other view type gets a footer row. The
 * shared lastSelectPos links the row callbacks: onItemClear records the row just released, and
 * selecting a different row later refreshes that earlier row. Deleting only reports the item
 * through onItemDeleted and does not remove it from the list here.
 */
package com.melremex.ai.module.task.ui.assets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.widget.recycler.list.ListAdapter
import com.melremex.ai.module.task.databinding.ItemMyPromptBinding
import com.melremex.ai.module.task.databinding.ItemNoMoreBinding
import com.melremex.ai.module.task.entity.PromptItem
import d1.a_2
import java.util.Collections

class PromptListAdapter(
    private val isSourceFromDialog: Boolean = false,
    private val onItemDeleted: (PromptItem) -> Unit,
) : ListAdapter<PromptItem, RecyclerView.ViewHolder>(),
    MyItemTouchHelperCallback.ItemTouchHelperAdapter {

    companion object {
        const val TYPE_FOOTER = -1
        const val TYPE_ITEM = 0
    }

    /**
     * Adapter position of the row whose gesture ended last; stays -1 until the first gesture ends.
     */
    var lastSelectPos = -1

    override fun getLastSelectItem(): Int {
        return lastSelectPos
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemPromptHolder -> holder.bindMyPromptData(currentList[position])
            else -> return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemMyPromptBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        val footerBinding = ItemNoMoreBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        // Any view type other than TYPE_ITEM, including TYPE_FOOTER, yields a footer holder.
        return when (viewType) {
            TYPE_ITEM -> ItemPromptHolder(itemBinding)
            else -> return FooterViewHolder(footerBinding)
        }
    }

    override fun onItemChange(lastSelectPos: Int) {
        notifyItemChanged(lastSelectPos)
    }

    override fun onItemDelete(position: Int) {
        onItemDeleted.invoke(currentList[position])
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The backing entries are swapped before notifying, so position lookups in
        // onBindViewHolder and onItemDelete follow the new order; dragging from 2 to 3 swaps those
        // two entries.
        Collections.swap(currentList, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    inner class ItemPromptHolder(val binding: ItemMyPromptBinding) : RecyclerView.ViewHolder(binding.root),
        MyItemTouchHelperCallback.ItemTouchHelperViewHolder {

        init {
            initListener()
        }

        private fun initListener() {
            binding.deleteLayout.setOnClickListener {
                // adapterPosition is read at click time, so it reflects moves made after this
                // holder was created.
                onItemDelete(adapterPosition)
            }
        }

        fun bindMyPromptData(item: PromptItem) {
            binding.tvPromptTitle.text = item.name
            binding.tvPromptDesc.text = item.prompt
            binding.ivEdit.onLightClickListener {
                a_2.c().a("/module_task/add_prompt_activity")
                    .withBoolean("ARG_SOURCE", isSourceFromDialog)
                    .withBoolean("ARG_IS_UPDATE", true)
                    .withSerializable("ARG_ENTITY", item)
                    .navigation()
            }
        }

        override fun onItemClear() {
            lastSelectPos = adapterPosition
            // The edit button stays hidden while the item is swiped open
            if (itemView.scrollX != 0) {
                binding.ivEdit.visibility = View.INVISIBLE
            } else {
                binding.ivEdit.visibility = View.VISIBLE
            }
        }

        override fun onItemSelect() {
            binding.ivEdit.visibility = View.INVISIBLE
            // Selecting row 4 after row 1 was last released refreshes row 1; reselecting the same
            // row skips the refresh.
            if (lastSelectPos != adapterPosition) {
                onItemChange(lastSelectPos)
            }
        }

    }

    inner class FooterViewHolder(val binding: ItemNoMoreBinding) : RecyclerView.ViewHolder(binding.root)

}

/*
 * Lists prompt templates as tappable titles, capped at maxCount, followed by one trailing refresh
 * cell. Both kinds of cell report through the single onItemClick callback. The callback gets a
 * template and false for a template cell, or null and true for the refresh cell.
 */
package com.melremex.ai.module.photo.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.photo.databinding.ItemPromptTemplateBinding
import com.melremex.ai.module.photo.entity.PromptTemplate

class PromptTemplateAdapter(
    private val maxCount: Int = 4,
    private val onItemClick: (PromptTemplate?, Boolean) -> Unit
) : RecyclerView.Adapter<BindAdapter.ViewBindViewHolder<ItemPromptTemplateBinding>>() {
    private val currentList = ArrayList<PromptTemplate>()

    // Extra trailing item is the refresh button
    override fun getItemCount(): Int {
        // With 6 templates and maxCount 4, this returns 5: four titles plus the refresh cell. An
        // empty list yields 0, so no refresh cell appears.
        return if (currentList.isEmpty()) 0 else currentList.size.coerceAtMost(maxCount) + 1
    }

    /**
     * The whole list is replaced and every row is rebound, with no diffing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<PromptTemplate>) {
        currentList.clear()
        currentList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BindAdapter.ViewBindViewHolder<ItemPromptTemplateBinding>, position: Int) {
        val binding = holder.binding
        // The last position is always the refresh cell, whatever the list size.
        if (position == itemCount - 1){
            binding.tvPrompt.isVisible = false
            binding.ivRefresh.isVisible = true
            // Listeners are reattached on every bind because a recycled holder may previously have
            // been a template cell.
            binding.ivRefresh.onLightClickListener {
                onItemClick.invoke(null,true)
            }
            binding.root.onLightClickListener {
                onItemClick.invoke(null,true)
            }
            return
        }
        // The getOrNull call guards against binding a position outside currentList.
        val item = currentList.getOrNull(position) ?: return
        binding.tvPrompt.isVisible = true
        binding.ivRefresh.isVisible = false

        binding.tvPrompt.text = item.title
        binding.root.onLightClickListener {
            onItemClick.invoke(item,false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindAdapter.ViewBindViewHolder<ItemPromptTemplateBinding> {
        val binding = ItemPromptTemplateBinding.inflate(LayoutInflater.from(parent.context))
        return BindAdapter.ViewBindViewHolder(binding)
    }
}

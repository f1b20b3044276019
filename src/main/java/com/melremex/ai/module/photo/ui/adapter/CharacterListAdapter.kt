/*
 * Shows a grid of characters whose first cell is always an "add character" entry, followed by up
 * to a capped number of stored characters with user-owned ones ahead of demo ones. submitList
 * builds that list and dispatches a DiffUtil result, and onBindViewHolder renders each cell from
 * it. Click and long-click listeners are attached once per holder in onCreateViewHolder. Each
 * listener looks up the holder's current position at event time and reports through the three
 * nullable callbacks.
 */
package com.melremex.ai.module.photo.ui.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.photo.R
import com.melremex.ai.module.photo.databinding.ItemCharacterListBinding
import com.melremex.ai.module.photo.entity.CharacterInfo
import com.melremex.ai.module.photo.widget.CharacterDiffCallback
import com.ws.libs.utils.getDp

class CharacterListAdapter(
    private val context: Context
) : RecyclerView.Adapter<BindAdapter.ViewBindViewHolder<ItemCharacterListBinding>>() {
    /**
     * Backing list, replaced only by submitList; index 0 holds the header placeholder.
     */
    private val dataList = ArrayList<CharacterInfo>()

    /**
     * Returns null for out-of-range positions, including RecyclerView.NO_POSITION (-1) when a
     * holder has been detached from the adapter.
     */
    private fun getItem(position: Int): CharacterInfo? {
        return dataList.getOrNull(position)
    }

    override fun getItemCount() = dataList.size

    private fun onDelete(view: View, position: Int) {
        val item = getItem(position) ?: return
        // Demo characters (type 2) cannot be deleted
        if (item.type == 2) {
            return
        }
        // The popup is focusable, so it takes touches until dismissed; tapping its content
        // dismisses it and then reports the item for deletion.
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_popup_bubble, null)
        val popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        layout.setOnClickListener {
            popupWindow.dismiss()

            onDeleteCharacter?.invoke(item)
        }
        popupWindow.isOutsideTouchable = true
        // Setting a background is what lets the outside-touch flag dismiss the window.
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        // The negative vertical offset lifts the bubble up over the long-pressed cell rather than
        // below it.
        popupWindow.showAsDropDown(view, 0, (-96).getDp())
    }

    override fun onBindViewHolder(holder: BindAdapter.ViewBindViewHolder<ItemCharacterListBinding>, position: Int) {
        val binding = holder.binding
        // Holders are recycled, so both branches set every visibility flag explicitly, or a reused
        // cell would keep stale state.
        if (position == 0) {
            binding.llAddCharacter.isVisible = true
            binding.ivCharacter.isVisible = false
            binding.tvTagDemo.isVisible = false
            return
        }
        binding.llAddCharacter.isVisible = false
        binding.ivCharacter.isVisible = true
        val item = getItem(position) ?: return
        Glide.with(context)
            .load(CloudStorageUrl(item.file_id))
            .placeholder(R.drawable.ic_character_default)
            .error(R.drawable.ic_character_default)
            .transform(
                CenterCrop(),
                RoundedCorners(10.getDp())
            ).into(binding.ivCharacter)
        // Only demo characters show the demo tag.
        binding.tvTagDemo.isVisible = item.type == 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindAdapter.ViewBindViewHolder<ItemCharacterListBinding> {
        val binding = ItemCharacterListBinding.inflate(LayoutInflater.from(context))
        val viewHolder = BindAdapter.ViewBindViewHolder(binding)
        binding.llAddCharacter.onLightClickListener {
            onAllCharacter?.invoke()
        }
        binding.root.onLightClickListener {
            // Position is read at click time rather than captured at creation, so the callback
            // follows the holder as items move; it may pass null.
            val item = getItem(viewHolder.bindingAdapterPosition)
            onSelectCharacter?.invoke(item)
        }
        binding.root.setOnLongClickListener {
            // Returning true consumes the long press, so it is not also delivered as a click.
            onDelete(it, viewHolder.bindingAdapterPosition)
            true
        }
        return viewHolder
    }

    fun submitList(list: List<CharacterInfo>, maxCount: Int) {
        val tempList = mutableListOf<CharacterInfo>()
        // Placeholder item at position 0 for the "add character" entry
        tempList += CharacterInfo("header", null, "0")
        // Demo characters (type 2) go after the user's own characters
        tempList += list.sortedBy { it.type == 2 }.take(maxCount)
        // The diff must be computed while dataList still holds the old contents; clearing first
        // would make the comparison see the new list on both sides.
        val diffCallback = CharacterDiffCallback(dataList, tempList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // For example, 5 characters with 2 demos and maxCount 4 keep 3 own characters and 1 demo,
        // because the stable sort places false before true; adding the header gives 5 rows.
        dataList.clear()
        dataList.addAll(tempList)
        // Dispatched only after dataList is swapped, so item counts match the updates.
        diffResult.dispatchUpdatesTo(this)
    }

    var onAllCharacter: (() -> Unit)? = null
    var onDeleteCharacter: ((CharacterInfo) -> Unit)? = null
    /**
     * Receives the header item when the first cell's root is tapped, and null if the position is
     * stale.
     */
    var onSelectCharacter: ((CharacterInfo?) -> Unit)? = null
}

/*
 * Backs the grid with dataList, each entry one slot later than its index since position 0 is the
 * add entry; every item view holds both the add button and the picture, and binding shows one of
 * them. submitList replaces the list, update patches one name.
 */
package com.melremex.ai.module.character.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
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
import com.ws.libs.utils.getDp

/**
 * The character tab's grid: the add entry first ([onAdd]), then the characters, the user's own before
 * the demo ones. A tap on a character picks it ([onClick]), a long press previews it ([onPreview]).
 */
class CharacterAdapter(
    private val context: Context,
    private val onAdd: () -> Unit,
    private val onPreview: (CharacterInfo) -> Unit,
    private val onClick: (CharacterInfo) -> Unit,
) : RecyclerView.Adapter<BindAdapter.ViewBindViewHolder<ItemCharacterListBinding>>() {
    private val dataList = ArrayList<CharacterInfo>()

    override fun getItemCount() = dataList.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindAdapter.ViewBindViewHolder<ItemCharacterListBinding> {
        val holder = BindAdapter.ViewBindViewHolder(ItemCharacterListBinding.inflate(LayoutInflater.from(context), parent, false))
        holder.binding.llAddCharacter.onLightClickListener { onAdd() }
        // The holder's current position is read at tap time; minus one maps it to dataList, and
        // getOrNull makes a tap on the add slot (index -1) do nothing.
        holder.binding.root.onLightClickListener { dataList.getOrNull(holder.bindingAdapterPosition - 1)?.let(onClick) }
        // Consumes the long press only when a character sits under it, so on the add slot it
        // returns false.
        holder.binding.root.setOnLongClickListener {
            dataList.getOrNull(holder.bindingAdapterPosition - 1)?.let(onPreview) != null
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindAdapter.ViewBindViewHolder<ItemCharacterListBinding>, position: Int) {
        val binding = holder.binding
        // Position 0 gives index -1 and so null, which selects the add layout; the early return
        // below skips the image load for it.
        val item = dataList.getOrNull(position - 1)
        binding.llAddCharacter.isVisible = item == null
        binding.ivCharacter.isVisible = item != null
        binding.tvTagDemo.isVisible = item?.type == 2
        item ?: return
        Glide.with(context).load(CloudStorageUrl(item.file_id)).placeholder(R.drawable.ic_character_default)
            .error(R.drawable.ic_character_default).transform(CenterCrop(), RoundedCorners(10.getDp())).into(binding.ivCharacter)
    }

    /** Shows [list], at most [maxCount] of it. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<CharacterInfo>, maxCount: Int) {
        dataList.clear()
        // sortedBy on a Boolean puts false first and is stable, so type 2 items go last and are
        // cut first by take: [demo A, own B, own C] with maxCount 2 gives [B, C].
        dataList += list.sortedBy { it.type == 2 }.take(maxCount)
        notifyDataSetChanged()
    }

    /** Shows character [actorId] under its new [name]. */
    fun update(actorId: String, name: String) {
        val index = dataList.indexOfFirst { it.actor_id == actorId }
        if (index < 0) return
        dataList[index] = dataList[index].copy(name = name)
        // index + 1 because the add entry holds adapter position 0.
        notifyItemChanged(index + 1)
    }
}

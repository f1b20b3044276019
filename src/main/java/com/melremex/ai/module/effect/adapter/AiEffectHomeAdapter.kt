/*
 * Shows effect nodes followed by one trailing "more" cell, and both kinds of cell use the same
 * item layout, toggling which child group is visible. submitList replaces dataList wholesale and
 * forces a full rebind, and the trailing cell exists only while dataList is non-empty. Every tap
 * goes through onItemClick: real items pass their node, position and false, while the "more" cell
 * passes null, its position and true. Covers load either a static thumbnail or an animated WebP,
 * both center-cropped with 12dp rounded corners.
 */
package com.melremex.ai.module.effect.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.effect.databinding.ItemAiEffectHomeBinding
import com.melremex.ai.module.effect.tree.ResourceNode
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp

internal class AiEffectHomeAdapter(
    val context: Context,
    val onItemClick: (item: ResourceNode?, position: Int, isMore: Boolean) -> Unit
) : RecyclerView.Adapter<BindAdapter.ViewBindViewHolder<ItemAiEffectHomeBinding>>() {

    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_MORE = 2
    }

    val dataList = mutableListOf<ResourceNode>()


    override fun getItemCount(): Int {
         // One extra slot is added for the "more" cell, so 3 nodes give a count of 4, while an
         // empty list shows nothing at all, not even the "more" cell.
         return if (dataList.size > 0) dataList.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The slot just past the data is the "more" cell: with 3 nodes, position 3 is
        // VIEW_TYPE_MORE and positions 0 to 2 are items.
        return if (position == dataList.size) VIEW_TYPE_MORE else VIEW_TYPE_ITEM
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<ResourceNode>) {
        dataList.clear()
        dataList.addAll(list)
        // The whole list is replaced with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BindAdapter.ViewBindViewHolder<ItemAiEffectHomeBinding>, position: Int) {
        val binding = holder.binding
        if (getItemViewType(position) == VIEW_TYPE_MORE) {
            // Holders of both types share one layout and can be recycled into either role, so both
            // visibilities must be set on every bind or a reused view could show the item and
            // "more" content together.
            binding.clEffectItem.visibility = View.GONE
            binding.flEffectMore.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                onItemClick(null,position,true)
            }
            return
        } else {
            binding.clEffectItem.visibility = View.VISIBLE
            binding.flEffectMore.visibility = View.GONE
        }
        // getOrNull plus the safe calls below let a missing node bind as blank text and a null
        // image load instead of throwing.
        val node = dataList.getOrNull(position)

        //区分加载封面图和动态图
        if (node?.dynamicThumbs.isNullOrEmpty()) {
            Glide.with(context).load(node?.thumbnailUrl)
                .transform(CenterCrop(), RoundedCorners(12.getDp()))
                .into(binding.ivCover)
        } else {
            // The crop and rounding are registered only for WebpDrawable results, so animated
            // frames get the same shape as the static cover path.
            Glide.with(context).load(node?.dynamicThumbs)
                .optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(12.getDp())
                        )
                    )
                )
                .into(binding.ivCover)
        }

        binding.tvName.text = node?.title
        if (node?.subscript.isNullOrEmpty()) {
            binding.ivTag.visibility = View.GONE
        } else {
            // Matching ignores case, so "NEW" or "Hot" pick their badge, and any other non-empty
            // value hides the tag, which also clears a badge left by a recycled row.
            if (node?.subscript.equals("new", ignoreCase = true)) {
                binding.ivTag.visibility = View.VISIBLE
                binding.ivTag.setImageResource(R.drawable.tag_new)
            } else if (node?.subscript.equals("hot", ignoreCase = true)) {
                binding.ivTag.visibility = View.VISIBLE
                binding.ivTag.setImageResource(R.drawable.tag_hot)
            } else {
                binding.ivTag.visibility = View.GONE
            }
        }
        // The listener is replaced on every bind and captures this bind's node and position.
        binding.root.setOnClickListener {
            onItemClick(node,position,false)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindAdapter.ViewBindViewHolder<ItemAiEffectHomeBinding> {
        // viewType is ignored because one layout serves both the item and the "more" cell.
        val binding = ItemAiEffectHomeBinding.inflate(LayoutInflater.from(context))
        return BindAdapter.ViewBindViewHolder(binding)
    }

}

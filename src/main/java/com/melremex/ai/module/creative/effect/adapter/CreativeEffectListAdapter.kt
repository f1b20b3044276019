/*
 * Backs a paged list of creative-effect entries with currentList. setItemList replaces that list
 * in full, while addItemList extends it at the end and sends a range-insert notification. Entry
 * cells show a static or animated WebP cover, the title and an optional "new" or "hot" tag, and
 * taps go to onItemClickListener with the position and node. A paging footer holder is built when
 * RecyclerView asks for view type 256.
 */
package com.melremex.ai.module.creative.effect.adapter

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
import com.melremex.ai.module.common.widget.recycler.viewholder.BaseViewHolder
import com.melremex.ai.module.common.widget.recycler.viewholder.createPageFooterViewHolder
import com.melremex.ai.module.home.databinding.ItemCreativeEffectListBinding
import com.melremex.ai.module.res.R
import com.melremex.ai.module.resource.tree.ResourceNode
import com.ws.libs.utils.getDp

/**
 * 创意特效列表适配器
 */
class CreativeEffectListAdapter() : RecyclerView.Adapter<BaseViewHolder>() {
    val currentList = mutableListOf<ResourceNode>()

    var onItemClickListener: ((Int, ResourceNode) -> Unit)? = null

    /**
     * Returns currentList itself, not a copy, so edits made through it reach RecyclerView without
     * any notification.
     */
    fun getItemList() = currentList
    fun addItemList(list: List<ResourceNode>) {
        // With 20 entries and 10 new ones, this reports an insert of 10 items starting at position
        // 20 and leaves the existing cells as they are.
        val startPosition = currentList.size
        currentList.addAll(list)
        notifyItemRangeInserted(startPosition, list.size)
    }

    fun setItemList(list: List<ResourceNode>) {
        currentList.clear()
        currentList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside currentList.
     */
    fun getItem(position: Int): ResourceNode = currentList[position]

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Only entry holders are bound; any other holder, such as the footer, is left untouched.
        if (holder is ItemViewHolder) {
            val item = currentList[position]
            holder.bind(item)
            // The listener keeps the position and item from this bind until the holder is bound
            // again.
            holder.itemView.setOnClickListener {
                // Handle item click
                onItemClickListener?.invoke(position, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // View type 256 is the paging footer
        return if (viewType == 256) {
            parent.createPageFooterViewHolder()
        } else {
            // Inflating with the parent but without attaching keeps the root's layout params from
            // the XML.
            val binding = ItemCreativeEffectListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    class ItemViewHolder(private val binding: ItemCreativeEffectListBinding) : BaseViewHolder(binding.root) {
        fun bind(item: ResourceNode) {
            // A static thumbnail gets a centre crop and 12 dp corners; an animated WebP gets the
            // same through optionalTransform.
            if (item.dynamicThumbs.isNullOrEmpty()) {
                Glide.with(itemView.context)
                    .load(item.thumbnailUrl)
                    .transform(CenterCrop(), RoundedCorners(12.getDp()))
                    .into(binding.ivCover)
            } else {
                Glide.with(itemView.context)
                    .load(item.dynamicThumbs)
                    .optionalTransform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(MultiTransformation(CenterCrop(), RoundedCorners(12.getDp())))
                    )
                    .into(binding.ivCover)
            }
            binding.tvName.text = item.title
            if (item.subscript.isNullOrEmpty()) {
                binding.ivTag.visibility = View.GONE
            } else {
                // Subscript matching ignores case, and unknown values hide the tag so a reused
                // holder never shows a stale one.
                if (item.subscript.equals("new", true)) {
                    binding.ivTag.visibility = View.VISIBLE
                    binding.ivTag.setImageResource(R.drawable.tag_new)
                } else if (item.subscript.equals("hot", true)) {
                    binding.ivTag.visibility = View.VISIBLE
                    binding.ivTag.setImageResource(R.drawable.tag_hot)
                } else {
                    binding.ivTag.visibility = View.GONE
                }
            }
        }
    }
}

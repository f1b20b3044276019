/*
 * Holds a paged list of effect nodes: setItemList replaces the contents with a full refresh, and
 * addItemList appends a page and notifies only the inserted range so existing rows are not
 * rebound. onCreateViewHolder returns a page-footer holder for view type 256 and an ItemViewHolder
 * for every other type. onBindViewHolder binds only ItemViewHolder instances, so any other holder
 * is left as created. Taps report the bound position and node through the optional
 * onItemClickListener. ItemViewHolder loads a static or animated WebP cover and shows a "new" or
 * "hot" badge from the node's subscript.
 */
package com.melremex.ai.module.effect.adapter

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
import com.melremex.ai.module.effect.databinding.ItemAiEffectListBinding
import com.melremex.ai.module.effect.tree.ResourceNode
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp

/**
 *
 * @ Description：效果列表适配器
 */
class AiEffectListAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * The single backing list, which add and set mutate and which getItemCount and getItem read.
     */
    val currentList:MutableList<ResourceNode> = mutableListOf()

    val itemList: List<ResourceNode>
        get() {
            // Returns the same list object typed as read-only, not a copy, so it reflects later
            // changes.
            return currentList
        }

    fun addItemList(list: List<ResourceNode>) {
        // Inserted rows start at the old size: with 10 rows and 5 appended, the notification is
        // for positions 10 to 14.
        val startPosition = currentList.size
        currentList.addAll(list)
        notifyItemRangeInserted(startPosition, list.size)
    }

    fun getItem(position: Int): ResourceNode {
        // Throws for an out-of-range position and does no null or bounds handling.
        return currentList[position]
    }

    override fun getItemCount(): Int {
        // Counts only nodes, so a footer holder adds no row to this total.
        return currentList.size
    }

    fun setItemList(list: List<ResourceNode>) {
        currentList.clear()
        currentList.addAll(list)
        // Replaces everything and rebinds all visible rows, unlike the range notification used
        // when appending.
        notifyDataSetChanged()
    }

    /**
     * Stays null until a caller sets it, and the safe invoke then makes taps do nothing.
     */
    var onItemClickListener: ((position: Int, detail: ResourceNode) -> Unit)? = null

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Any other holder type, such as the page footer, receives no data or click listener.
        if (holder is ItemViewHolder) {
            val item = currentList[position]
            holder.bind(item)
            holder.itemView.setOnClickListener {
                // Position and item are captured at bind time, so the callback reports the values
                // from the most recent bind.
                onItemClickListener?.invoke(position, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        // 256 is the page footer view type
        if (viewType == 256) {
            return parent.createPageFooterViewHolder()
        }

        // Inflates against the parent without attaching, so the RecyclerView attaches the view
        // itself.
        val binding = ItemAiEffectListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    class ItemViewHolder(private val binding: ItemAiEffectListBinding) :
        BaseViewHolder(binding.root) {
        fun bind(item: ResourceNode) {
            //区分加载封面图和动态图
            if (item.dynamicThumbs.isNullOrEmpty()) {
                Glide.with(itemView.context).load(item.thumbnailUrl)
                    .transform(CenterCrop(), RoundedCorners(12.getDp()))
                    .into(binding.ivCover)
            } else {
                // The transformation applies only when Glide decodes a WebpDrawable.
                Glide.with(itemView.context).load(item.dynamicThumbs)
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
            binding.tvName.text = item.title
            if (item.subscript.isNullOrEmpty()) {
                binding.ivTag.visibility = View.GONE
            } else {
                // Case-insensitive match, and any other non-empty subscript hides the badge so
                // recycled rows do not keep a stale one.
                if (item.subscript.equals("new", ignoreCase = true)) {
                    binding.ivTag.visibility = View.VISIBLE
                    binding.ivTag.setImageResource(R.drawable.tag_new)
                } else if (item.subscript.equals("hot", ignoreCase = true)) {
                    binding.ivTag.visibility = View.VISIBLE
                    binding.ivTag.setImageResource(R.drawable.tag_hot)
                } else {
                    binding.ivTag.visibility = View.GONE
                }
            }
        }
    }

}

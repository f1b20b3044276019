/*
 * Shows creative-effect entries followed by one extra "more" cell and reports taps through
 * onItemClick. getItemCount, getItemViewType and onBindViewHolder all treat the position equal to
 * dataList.size as the "more" cell, so the three must stay in step. submitList refills dataList
 * and redraws every cell.
 */
package com.melremex.ai.module.creative.effect.adapter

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
import com.melremex.ai.module.home.databinding.ItemCreativeEffectHomeBinding
import com.melremex.ai.module.res.R
import com.melremex.ai.module.resource.tree.ResourceNode
import com.ws.libs.utils.getDp

/**
 * onItemClick gets the tapped node, its position and whether the "more" cell was tapped; for the
 * "more" cell the node is null.
 */
class CreativeEffectHomeAdapter(val context: Context, val onItemClick: (ResourceNode?, Int, Boolean) -> Unit) :
    RecyclerView.Adapter<BindAdapter.ViewBindViewHolder<ItemCreativeEffectHomeBinding>>() {
    val dataList: MutableList<ResourceNode> = mutableListOf()

    // The trailing "more" entry is only shown when there is at least one item
    override fun getItemCount(): Int {
        // With 5 nodes this returns 6: positions 0 to 4 are entries and position 5 is the "more"
        // cell.
        return if (dataList.size > 0) {
            dataList.size + 1
        } else {
            0
        }
    }

    fun submitList(list: List<ResourceNode>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BindAdapter.ViewBindViewHolder<ItemCreativeEffectHomeBinding>, position: Int) {
        with(holder.binding) {
            // Both containers are set on every bind because holders are reused, and skipping one
            // would leave the other cell's content visible.
            if (position == dataList.size) {
                clEffectItem.visibility = View.GONE
                flEffectMore.visibility = View.VISIBLE

                root.setOnClickListener {
                    onItemClick(null, position, true)
                }
            } else {
                clEffectItem.visibility = View.VISIBLE
                flEffectMore.visibility = View.GONE
                val item = dataList.getOrNull(position)
                // Without a dynamic cover, the static thumbnailUrl gets a centre crop and 12 dp
                // corners; otherwise optionalTransform applies the same crop and corners to the
                // animated WebpDrawable.
                if (item?.dynamicThumbs.isNullOrEmpty()) {
                    Glide.with(context)
                        .load(item?.thumbnailUrl)
                        .transform(CenterCrop(), RoundedCorners(12.getDp()))
                        .into(ivCover)
                } else {
                    Glide.with(context)
                        .load(item?.dynamicThumbs)
                        .optionalTransform(
                            WebpDrawable::class.java,
                            WebpDrawableTransformation(MultiTransformation(CenterCrop(), RoundedCorners(12.getDp())))
                        )
                        .into(ivCover)
                }
                tvName.text = item?.title
                // Matching ignores case, so "Hot" still shows the hot tag; any other non-empty
                // value hides the tag, so a reused holder does not keep an old one.
                if (item?.subscript.isNullOrEmpty()) {
                    ivTag.visibility = View.GONE
                } else {
                    if (item?.subscript.equals("new", true)) {
                        ivTag.visibility = View.VISIBLE
                        ivTag.setImageResource(R.drawable.tag_new)
                    } else if (item?.subscript.equals("hot", true)) {
                        ivTag.visibility = View.VISIBLE
                        ivTag.setImageResource(R.drawable.tag_hot)
                    } else {
                        ivTag.visibility = View.GONE
                    }
                }

                root.setOnClickListener {
                    onItemClick(item, position, false)
                }
            }
        }
    }

    /**
     * Both view types inflate the same layout, and onBindViewHolder chooses the look from the
     * position, not from viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindAdapter.ViewBindViewHolder<ItemCreativeEffectHomeBinding> {
        val inflater = LayoutInflater.from(context)
        val itemBinding = ItemCreativeEffectHomeBinding.inflate(inflater)
        return BindAdapter.ViewBindViewHolder(itemBinding)
    }

    override fun getItemViewType(position: Int): Int {
        // Giving the last position its own type keeps "more" holders in a separate recycled pool.
        return if (position == dataList.size) {
            VIEW_TYPE_MORE
        } else {
            VIEW_TYPE_ITEM
        }
    }

    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_MORE = 2
    }
}

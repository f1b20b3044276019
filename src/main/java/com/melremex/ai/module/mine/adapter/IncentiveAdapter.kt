/*
 * Shows a flat list of IncentiveItem entries in a RecyclerView using three row layouts.
 * getItemViewType maps each sealed subtype to an int id, onCreateViewHolder inflates the binding
 * for that id, and onBindViewHolder casts the holder back by the item's subtype. All three methods
 * must keep the same mapping. submitList replaces the whole list and redraws every row.
 */
package com.melremex.ai.module.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.home.databinding.ItemIncentiveDetailsBinding
import com.melremex.ai.module.home.databinding.ItemIncentiveHeaderBinding
import com.melremex.ai.module.home.databinding.ItemIncentiveTitleBinding
import com.melremex.ai.module.mine.entity.IncentiveItem

class IncentiveAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stored as passed, with no copy, and positions index straight into it.
     */
    private var items: List<IncentiveItem> = emptyList()

    /**
     * Private ids shared by getItemViewType and onCreateViewHolder; they only need to be distinct.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_TITLE = 1
        private const val VIEW_TYPE_DETAILS = 2
    }

    override fun getItemViewType(position: Int): Int {
        // The when is an expression with no else, so adding an IncentiveItem subtype will not
        // compile here until it gets an id.
        return when (items[position]) {
            is IncentiveItem.HeaderItem -> VIEW_TYPE_HEADER
            is IncentiveItem.TitleItem -> VIEW_TYPE_TITLE
            is IncentiveItem.DetailsItem -> VIEW_TYPE_DETAILS
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // An id that getItemViewType never returns throws, which can only happen if the two
        // mappings drift apart.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemIncentiveHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            VIEW_TYPE_TITLE -> {
                val binding = ItemIncentiveTitleBinding.inflate(inflater, parent, false)
                TitleViewHolder(binding)
            }
            VIEW_TYPE_DETAILS -> {
                val binding = ItemIncentiveDetailsBinding.inflate(inflater, parent, false)
                DetailsViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on RecyclerView passing a holder made for this position's view type; for
        // example, a DetailsItem at position 2 yields type 2 and so a DetailsViewHolder.
        when (val item = items[position]) {
            is IncentiveItem.HeaderItem -> (holder as HeaderViewHolder).bind(item)
            is IncentiveItem.TitleItem -> (holder as TitleViewHolder).bind(item)
            is IncentiveItem.DetailsItem -> (holder as DetailsViewHolder).bind(item)
        }
    }

    override fun getItemCount(): Int = items.size

    fun submitList(newItems: List<IncentiveItem>) {
        items = newItems
        // Without diffing, every visible row rebinds and item change animations are skipped.
        notifyDataSetChanged()
    }

    // ViewHolder - Header
    inner class HeaderViewHolder(private val binding: ItemIncentiveHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: IncentiveItem.HeaderItem) {
            binding.tvCreditsValue.text = item.allPoint
        }
    }

    // ViewHolder - Title
    inner class TitleViewHolder(private val binding: ItemIncentiveTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: IncentiveItem.TitleItem) {
            binding.tvTitle.text = item.title
        }
    }

    // ViewHolder - Details
    inner class DetailsViewHolder(private val binding: ItemIncentiveDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The three values go to the text views as the item holds them, with no formatting here.
         */
        fun bind(item: IncentiveItem.DetailsItem) = with(binding) {
            tvTitle.text = item.title
            tvCountValue.text = item.count
            tvPointsValue.text = item.point
        }
    }
}

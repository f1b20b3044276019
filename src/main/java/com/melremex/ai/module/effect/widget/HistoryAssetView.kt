package com.melremex.ai.module.effect.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.effect.databinding.ItemEffectHistoryBinding

/**
 * A row of pictures an upload widget can take at once: the template's demo pictures (marked demo).
 * A tap hands the item and whether it is a demo to the [setOnItemsUsed] listener.
 */
class HistoryAssetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private var items: List<HistoryItem> = emptyList()
    private var onItemsUsed: ((HistoryItem, Boolean) -> Unit)? = null

    private val historyAdapter = object : BindAdapter<HistoryItem, ItemEffectHistoryBinding>() {
        override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemEffectHistoryBinding = ItemEffectHistoryBinding::inflate

        override fun ItemEffectHistoryBinding.onBindView(item: HistoryItem, position: Int) {
            tvTagDemo.isVisible = item.isDemo
            Glide.with(ivCover).load(item.filePath ?: item.coverUrl ?: CloudStorageUrl(item.fileId, false)).into(ivCover)
            root.setOnClickListener { onItemsUsed?.invoke(item, item.isDemo) }
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = historyAdapter
    }

    fun loadData(activity: BaseActivity, demoItems: List<HistoryItem>?) {
        items = demoItems.orEmpty().filter { it.isValid() || it.fileId != null }
        reloadData(activity)
    }

    /** Shows the items again (after an upload changed what the widget holds). */
    fun reloadData(activity: BaseActivity) {
        historyAdapter.submitList(items)
    }

    fun setOnItemsUsed(listener: (HistoryItem, Boolean) -> Unit) {
        onItemsUsed = listener
    }
}

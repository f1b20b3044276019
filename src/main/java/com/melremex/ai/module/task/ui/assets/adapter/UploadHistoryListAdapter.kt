/*
 * Shows each group of uploaded assets as a row with its creation time above a nested three-column
 * grid of that group's AssetInfo items. Each bind resets the nested RecyclerView's layout manager,
 * spacing decoration and adapter, so a recycled row shows only its current group.
 */
package com.melremex.ai.module.task.ui.assets.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.common.widget.recycler.diver.space
import com.melremex.ai.module.task.databinding.ItemCreationsGroupBinding
import com.melremex.ai.module.task.entity.CreationEntity
import com.wondershare.drive.bean.AssetInfo
import com.ws.libs.utils.getDp

class UploadHistoryListAdapter(val context: Context) :
    BindAdapter<CreationEntity<AssetInfo>, ItemCreationsGroupBinding>() {
    override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemCreationsGroupBinding =
        ItemCreationsGroupBinding::inflate
    override fun ItemCreationsGroupBinding.onBindView(
        item: CreationEntity<AssetInfo>,
        position: Int
    ) {
        tvCreationTime.text = item.creationTime
        val layoutManager = GridLayoutManager(context, 3)
        recyclerCreation.layoutManager = layoutManager
        // Drop decorations left from a previous bind before adding the spacing again
        for (i in (recyclerCreation.itemDecorationCount - 1).downTo(0)) {
            recyclerCreation.removeItemDecorationAt(i)
        }
        recyclerCreation.space(4.getDp())
        // A new UploadHistorySubGridAdapter per bind holds only this group's list; seven assets,
        // for example, take three grid rows of 3, 3 and 1.
        val adapter = UploadHistorySubGridAdapter(context)
        adapter.submitList(item.creationList)
        recyclerCreation.adapter = adapter
    }
}

/*
 * Shows drive assets as picture cells in a grid. Each bound cell loads the asset's download_url
 * through Glide, center-cropped, with rounded corners, into the item's image view. The row count
 * and the bound contents both come from getCurrentList(), so the list submitted last decides what
 * appears.
 */
package com.melremex.ai.module.task.ui.assets.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melremex.ai.module.common.widget.recycler.list.ListAdapter
import com.melremex.ai.module.task.databinding.ItemCreationPhotoBinding
import com.wondershare.drive.bean.AssetInfo
import com.ws.libs.utils.getDp

/** A grid of uploaded files, each its picture (a video's first frame). */
class UploadHistorySubGridAdapter(val context: Context) : ListAdapter<AssetInfo, UploadHistorySubGridAdapter.AssetViewHolder>() {
    private var launcher: ActivityResultLauncher<Intent>? = null

    fun setLaunch(launcher: ActivityResultLauncher<Intent>) {
        this.launcher = launcher
    }

    /**
     * Counts the same list that onBindViewHolder indexes, so a position is always inside it.
     */
    override fun getItemCount(): Int = getCurrentList().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AssetViewHolder(ItemCreationPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        // The corner radius comes from getDp(4). dontAnimate skips Glide's fade-in, so a recycled
        // cell shows its new picture without a cross-fade.
        Glide.with(context).load(getCurrentList()[position].download_url)
            .transform(CenterCrop(), RoundedCorners(getDp(4))).dontAnimate().into(holder.binding.ivCreation)
    }

    class AssetViewHolder(val binding: ItemCreationPhotoBinding) : RecyclerView.ViewHolder(binding.root)
}

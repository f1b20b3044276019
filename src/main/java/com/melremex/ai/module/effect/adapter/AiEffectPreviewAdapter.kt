/*
 * Builds banner pages that preview effect nodes, each showing a center-cropped cover, the title,
 * an optional "new" or "hot" badge and a player view. On every bind, the node's thumbnail and
 * preview URLs are stored as tags on the cover, the player view and the play button. The close
 * button calls onClose, and the create button hands the node to onGoCreate and then calls onClose,
 * in that order. The node list passed in is also given to the BannerAdapter base.
 */
package com.melremex.ai.module.effect.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.video.GlobalMediaPlay
import com.melremex.ai.module.effect.databinding.ItemAiEffectPreviewListBinding
import com.melremex.ai.module.effect.tree.ResourceNode
import com.melremex.ai.module.res.R
import com.youth.banner.adapter.BannerAdapter

/**
 *
 * @ClassName:      AiEffectPreviewAdapter
 * @Description:     AI效果预览适配器
 */
internal class AiEffectPreviewAdapter(
    val player: GlobalMediaPlay,
    private val array: List<ResourceNode>,
    val onClose: () -> Unit,
    val onGoCreate: (ResourceNode) -> Unit,
) : BannerAdapter<ResourceNode, AiEffectPreviewAdapter.BannerViewHolder>(array) {


    override fun onBindView(
        holder: BannerViewHolder,
        item: ResourceNode,
        position: Int,
        size: Int
    ) {
        val binding = holder.binding

        // Tags are rewritten on every bind so that a recycled page carries the current node's URLs
        // rather than an earlier page's.
        binding.ivCover.tag=item.thumbnailUrl
        binding.playerView.tag=item.previewUrl
        // The prefix keeps the button tag distinct from the cover tag for the same URL: thumbnail
        // "x" gives cover tag "x" and button tag "ivPlayerButton_x".
        binding.ivPlayerButton.tag="ivPlayerButton_"+item.thumbnailUrl

        binding.tvName.text=item.title
        if (item.subscript.isNullOrEmpty()) {
            binding.ivTag.visibility = View.GONE
        } else {
            // Case-insensitive, and an unknown non-empty subscript hides the badge, just as an
            // empty one does.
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
        binding.playerView.setPlayerBackground(0)
        // Only center crop is applied here, with no rounded corners.
        Glide.with(binding.root.context).load(item.thumbnailUrl)
            .transform(CenterCrop())
            .into(binding.ivCover)
        binding.close.onLightClickListener {
            onClose.invoke()
        }
        binding.btnGoCreate.onLightClickListener {
            // onGoCreate runs before onClose, so the callback receives the node while the preview
            // is still open.
            onGoCreate.invoke(item)
            onClose.invoke()
        }

    }

    /**
     * Inflates with the parent for layout params but without attaching it, since the banner's
     * RecyclerView attaches the view.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            ItemAiEffectPreviewListBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    /**
     * An inner class, so each holder also keeps a reference to its adapter instance.
     */
    inner class BannerViewHolder(bannerImageBinding: ItemAiEffectPreviewListBinding) :
        RecyclerView.ViewHolder(bannerImageBinding.root) {
        val binding = bannerImageBinding
    }
}

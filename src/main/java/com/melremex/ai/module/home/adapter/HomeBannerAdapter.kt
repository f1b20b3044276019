/*
 * Binds home-page banners into a full-width carousel, with each card as wide as the screen at a
 * 375:320 ratio and a gradient shadow over its lower part. Images load in two stages:
 * placeholderUrl first through Glide, then, once that request ends either way, imageUrl through
 * AiEffectWebp into the same ImageView. A click sends a tracking event labelled from
 * bannerTrackMap and then opens targetUrl through ArouterHelper.
 */
package com.melremex.ai.module.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.screenWidth
import com.melremex.ai.module.common.utils.ArouterHelper
import com.melremex.ai.module.home.databinding.ItemHomeBannerImageBinding
import com.melremex.ai.module.home.entity.BannerData
import com.melremex.ai.module.home.track.NewHomeTrackManager
import com.melremex.ai.module.home.utils.bannerTrackMap
import com.melremex.ai.module.home.widget.AiEffectWebp
import com.melremex.ai.module.res.R
import com.ws.libs.utils.setWidthAndHeight
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(private val array: List<BannerData>) : BannerAdapter<BannerData, HomeBannerAdapter.BannerViewHolder>(array) {
    inner class BannerViewHolder(val binding: ItemHomeBannerImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Example: on a 1080px screen the ratio is 375/320 = 1.171875, so the height is 1080 /
     * 1.171875 = 921.6, truncated to 921.
     */
    private fun calculateImageSize(context: Context, originalWidth: Int = 375, originalHeight: Int = 320): Pair<Int, Int> {
        val screenWidth = context.screenWidth // 屏幕宽度
        
        // 最大宽度即屏幕宽度
        val maxWidth = screenWidth
        
        // 根据原始宽高比计算最大高度
        val aspectRatio = originalWidth.toFloat() / originalHeight.toFloat()
        val maxHeight = (maxWidth / aspectRatio).toInt()
        
        return Pair(screenWidth, maxHeight)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemHomeBannerImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindView(holder: BannerViewHolder, data: BannerData, position: Int, size: Int) {
        // 通过position从列表获取数据
        val banner = array[position]
        holder.binding.apply {
            // A new top-to-bottom gradient from transparent to backgroundBase is built on each
            // bind.
            bottomShadowView.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(ContextCompat.getColor(ivImage.context, R.color.transparent), ContextCompat.getColor(ivImage.context, R.color.backgroundBase))
            )
            // 设置ImageView的宽高
            val (width, height) = calculateImageSize(holder.itemView.context)
            ivImage.setWidthAndHeight(width, height)
            // The placeholder request only schedules the second stage; its listener is the only
            // path to the imageUrl load.
            Glide.with(ivImage.context).load(banner.placeholderUrl).listener(object:
                RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // Posting defers the webp load until this callback has returned, so it does
                    // not run inside Glide's own result handling; a null imageUrl means no second
                    // stage.
                    ivImage.post {

                        banner.imageUrl?.let {
                            AiEffectWebp.loadWebp(ivImage, it)
                        }
                    }
                    // Returning false lets Glide apply its normal failure handling to the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // This is the same deferred webp load as on failure, so the imageUrl load
                    // happens whether or not the placeholder loaded.
                    ivImage.post {

                        banner.imageUrl?.let {
                            AiEffectWebp.loadWebp(ivImage, it)
                        }
                    }
                    // Returning false lets Glide set the placeholder drawable into ivImage as
                    // usual, before the posted load runs.
                    return false

                }
            }).into(ivImage)

            tvName.text = banner.title

            tvDesc.text = banner.desc
            // Computed once per bind; if it returns an empty string, the tracking label falls back
            // to targetUrl, or to an empty string when that is null.
            val bannerUrlTitle = bannerTrackMap(banner.targetUrl)
            root.onLightClickListener {
                NewHomeTrackManager.bannerClick(banner.title, bannerUrlTitle.ifEmpty { banner.targetUrl.orEmpty() }, "home_top_banner")
                // A null targetUrl still sends the click event but navigates nowhere; a null
                // internal flag counts as false.
                banner.targetUrl?.let { url ->
                    ArouterHelper.toDynamicPage(it.context, url, banner.internal == true)
                }
            }
        }
    }

}

/*
 * Binds advertising entries into a banner carousel. Every card is sized to half the screen width
 * minus 16dp, at a 171:228 ratio, with 12dp rounded corners. An entry whose slug matches one
 * hardcoded value shows a bundled drawable, and its clicks go to intangibleListener and an event
 * upload. Every other entry loads img through Glide and, on click, notifies bannerShowCallBack and
 * then opens jump_content through ArouterHelper. Both callbacks are plain fields the host sets
 * after construction; if one is null, that notification is skipped.
 */
package com.melremex.ai.module.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.screenWidth
import com.melremex.ai.module.common.utils.ArouterHelper
import com.melremex.ai.module.home.databinding.ItemBannerImageBinding
import com.melremex.ai.module.home.entity.AdvertisingBean
import com.melremex.ai.module.inspiration.util.InfoEventUploadUtil
import com.melremex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.libs.utils.setWidthAndHeight
import com.youth.banner.adapter.BannerAdapter

class AdvertisingAdapter(private val array: List<AdvertisingBean>) : BannerAdapter<AdvertisingBean, AdvertisingAdapter.BannerViewHolder>(array) {

    /**
     * Called on click with the clicked bean and true, only when that bean has a non-null
     * jump_content, just before navigation starts.
     */
    var bannerShowCallBack:((AdvertisingBean,Boolean)->Unit)?=null

    var intangibleListener: (() -> Unit)? = null

    /**
     * Example: a 1080px screen at density 3 makes 16.dp equal 48px, so availableWidth = (1080 -
     * 48) / 2 = 516; the ratio 171/228 = 0.75 then gives a height of 516 / 0.75 = 688.
     */
    private fun calculateImageSize(context: Context, originalWidth: Int = 171, originalHeight: Int = 228): Pair<Int, Int> {
        val horizontalPadding = 16.dp // 两侧16的边距
        
        // 一行展示2个，计算单个项的可用宽度
        val availableWidth = (context.screenWidth - horizontalPadding).toFloat() / 2
        val maxWidth = (availableWidth).toInt()
        
        // 根据原始宽高比计算最大高度
        val aspectRatio = originalWidth.toFloat() / originalHeight.toFloat()
        val maxHeight = (availableWidth / aspectRatio).toInt()
        
        return Pair(maxWidth, maxHeight)
    }

    inner class BannerViewHolder(val binding: ItemBannerImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemBannerImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindView(holder: BannerViewHolder, data: AdvertisingBean, position: Int, size: Int) {
        val bean = array[position]
        holder.binding.apply {
            // 设置ImageView的宽高
            val (width, height) = calculateImageSize(holder.itemView.context)
            ivImage.setWidthAndHeight(width, height)
            
            // 为ImageView设置12圆角
            ivImage.corners(12.dpf)

            // Both text views are hidden on every bind, so the name and description set further
            // down never show, including on recycled holders.
            tvName.visibility = View.GONE
            tvDesc.visibility = View.GONE
            if (bean.slug=="2025_melremex_shenz_feiyi"){
                // Cancels any Glide request left from an earlier bind of this recycled holder, so
                // it cannot later overwrite the local drawable.
                Glide.with(ivImage.context).clear(ivImage)
                ivImage.setImageResource(R.drawable.intangible)
                root.onLightClickListener {
                    intangibleListener?.invoke()
                    InfoEventUploadUtil.trackClickIntangibleItem(false);

                }
                // Leaves the apply block early, so this entry gets no Glide load and no navigating
                // click listener.
                return@apply
            }
            Glide.with(ivImage.context).load(bean.img).into(ivImage)
            tvName.text = bean.name
            tvDesc.text = bean.desc
            root.onLightClickListener {
                // With no jump_content the click does nothing, and bannerShowCallBack is not
                // called either.
                bean.jump_content?.let { url->
                        bannerShowCallBack?.invoke(bean,true)
                        ArouterHelper.toDynamicPage(it.getContext(),url)
                }

            }
        }
    }
}

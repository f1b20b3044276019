/*
 * Feeds a two-column staggered home grid from one mutable list of MediaItemBean entries: an
 * optional banner entry, then video, audio and image cards, and full-width footer, error or empty
 * cells. getItemViewType maps each entry's subtype to a view type, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder sizes media cells to the column width before handing off
 * to the holder's bind. The add and set methods rewrite the list and notify RecyclerView, either
 * through a DiffUtil result or a full refresh. addBanner and resumeUpdateData put the banner
 * first. Clicks, like toggles and banner exposure leave the adapter only through the public
 * listener properties.
 */
package com.melremex.ai.module.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.numberConvertToWorK
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.feature.AiGenWaterMarkFeat
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.home.databinding.ItemBannerBinding
import com.melremex.ai.module.home.databinding.ItemCompletedBinding
import com.melremex.ai.module.home.databinding.ItemEmptyBinding
import com.melremex.ai.module.home.databinding.ItemHomeAudioBinding
import com.melremex.ai.module.home.databinding.ItemImageBinding
import com.melremex.ai.module.home.databinding.ItemVideoBinding
import com.melremex.ai.module.home.entity.AdvertisingBean
import com.melremex.ai.module.home.entity.MediaItemBean
import com.melremex.ai.module.home.utils.StaggeredDiffCallback
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.util.InfoEventUploadUtil
import com.melremex.ai.module.inspiration.widget.FrameSizeCalculator
import com.melremex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.gone
import com.ws.libs.utils.setWidth
import com.ws.libs.utils.setWidthAndHeight
import com.ws.libs.utils.visible
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils

/**
 * Holders are typed only as RecyclerView.ViewHolder, so onBindViewHolder casts by item subtype;
 * this holds only while getItemViewType and onCreateViewHolder pair each subtype with exactly one
 * holder class.
 */
class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list, changed in place by every mutator; mediaListener receives this same list, not
     * a snapshot.
     */
    private val mMediaItemBean: MutableList<MediaItemBean> = mutableListOf()
    /**
     * Invoked by the refresh button of both the error and the empty cell.
     */
    var refreshListener: (() -> Unit)? = null
    /**
     * Receives the clicked root view, the whole backing list, the clicked Item5 and the holder's
     * layoutPosition at click time.
     */
    var mediaListener: ((View, List<MediaItemBean>, Item5, Int) -> Unit)? =
        null
    /**
     * Fires only after the local like toggle has already been applied to the Item5 and its views.
     */
    var likeListener: ((View, Item5) -> Unit)? = null
    /**
     * Called with (entry, false) when a banner page is selected or expose runs, and with (null,
     * true) on every page scroll state change; each bind copies the current value into that bind's
     * AdvertisingAdapter.
     */
    var bannerShowCallBack: ((AdvertisingBean?, Boolean) -> Unit)? = null
    var intangibleListener: (() -> Unit)? = null
    /**
     * Set to true by addAct and never reset here; while true, addBanner appends the fixed slug
     * entry to any banner passed in by other callers.
     */
    var intangibleShow = false
    /**
     * Pixels; read only in the init blocks of error and empty holders, so holders created before
     * it is set keep the 300dp fallback.
     */
    var recyclerViewHeight = 0 // 瀑布流的高度

    override fun getItemCount(): Int {
        return mMediaItemBean.size
    }

    /**
     * EmptyItemBean and any subtype not listed fall through to VIEW_TYPE_EMPTY.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mMediaItemBean[position]
        return when (item) {
            is MediaItemBean.BannerItemBean -> VIEW_TYPE_HEADER
            is MediaItemBean.VideoItemBean -> VIEW_TYPE_VIDEO
            is MediaItemBean.AudioItemBean -> VIEW_TYPE_AUDIO
            is MediaItemBean.ImageItemBean -> VIEW_TYPE_IMAGE
            is MediaItemBean.FooterItemBean -> VIEW_TYPE_FOOTER
            is MediaItemBean.ErrorItemBean -> VIEW_TYPE_ERROR
            else -> VIEW_TYPE_EMPTY
        }
    }

    /**
     * Error and empty cells inflate the same ItemEmptyBinding layout but use different holders,
     * since only the error holder sets the button text.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BannerViewHolder(binding)
            }

            VIEW_TYPE_VIDEO -> {
                val binding = ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VideoViewHolder(binding)
            }

            VIEW_TYPE_AUDIO -> {
                val binding = ItemHomeAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AudioViewHolder(binding)
            }

            VIEW_TYPE_IMAGE -> {
                val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ImageViewHolder(binding)
            }

            VIEW_TYPE_FOOTER -> {
                val binding = ItemCompletedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CompletedViewHolder(binding)
            }

            VIEW_TYPE_ERROR -> {
                val binding = ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ErrorViewHolder(binding)
            }

            else ->{
                val binding = ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyViewHolder(binding)
            }
        }
    }

    /**
     * getOrNull makes an out-of-range position bind nothing instead of throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mMediaItemBean.getOrNull(position)
        if (item is MediaItemBean.BannerItemBean) {
            (holder as BannerViewHolder).bind(item)
        } else if (item is MediaItemBean.VideoItemBean) {
            // A missing customParam gives 0x0, which calculateImageSize turns into a wrap-content
            // height.
            val imgSize = calculateImageSize(holder.itemView.context, item.video.customParam?.coverWidth ?: 0, item.video.customParam?.coverHeight ?: 0)
            // The cell and its inner media views get the same size before bind, so the cell height
            // is fixed before the cover finishes loading.
            holder.itemView.setWidthAndHeight(imgSize.first, imgSize.second)
            if (holder is VideoViewHolder) {
                holder.binding.playerView.setWidthAndHeight(imgSize.first, imgSize.second)
                holder.binding.ivImage.setWidthAndHeight(imgSize.first, imgSize.second)
            }
            // Adds the watermark overlay to every media cell's root view on each bind.
            AiGenWaterMarkFeat.attachWaterMarkForHome(holder.itemView)
            (holder as VideoViewHolder).bind(item)
        } else if (item is MediaItemBean.ImageItemBean) {
            val imgSize = calculateImageSize(holder.itemView.context, item.image.customParam?.coverWidth ?: 0, item.image.customParam?.coverHeight ?: 0)
            holder.itemView.setWidthAndHeight(imgSize.first, imgSize.second)
            if (holder is ImageViewHolder) {
                holder.binding.ivImage.setWidthAndHeight(imgSize.first, imgSize.second)
            }
            AiGenWaterMarkFeat.attachWaterMarkForHome(holder.itemView)
            (holder as ImageViewHolder).bind(item)
        } else if (item is MediaItemBean.AudioItemBean) {
            val imgSize = calculateImageSize(holder.itemView.context, item.audio.customParam?.coverWidth ?: 0, item.audio.customParam?.coverHeight ?: 0)
            holder.itemView.setWidthAndHeight(imgSize.first, imgSize.second)
            if (holder is AudioViewHolder) {
                holder.binding.ivCover.setWidthAndHeight(imgSize.first, imgSize.second)
                holder.binding.flAudio.setWidthAndHeight(imgSize.first, imgSize.second)
            }
            (holder as AudioViewHolder).bind(item)
            AiGenWaterMarkFeat.attachWaterMarkForHome(holder.itemView)
        } else if (item is MediaItemBean.FooterItemBean) {
            (holder as CompletedViewHolder).bind(item)
        } else if (item is MediaItemBean.ErrorItemBean) {
            (holder as ErrorViewHolder).bind(item)
        } else if (item is MediaItemBean.EmptyItemBean) {
            (holder as EmptyViewHolder).bind(item)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun resumeUpdateData(data: List<MediaItemBean>?) {
        if (data.isNullOrEmpty()) {
            notifyDataSetChanged()
        } else {

            val bannerItem = mMediaItemBean.find { it is MediaItemBean.BannerItemBean }
            val list = mutableListOf<MediaItemBean>()
            bannerItem?.let { list.add(it) }
            list.addAll(data)

            // The diff is calculated synchronously against the live list before it is cleared, so
            // the old contents are still intact while DiffUtil compares them.
            val diffCallback = StaggeredDiffCallback(mMediaItemBean, list)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            mMediaItemBean.clear()
            mMediaItemBean.addAll(list)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<MediaItemBean>?, isRefresh: Boolean) {
        if (data.isNullOrEmpty()) {
            notifyDataSetChanged()
        } else {
            val list = mutableListOf<MediaItemBean>()
            list.addAll(mMediaItemBean)
            if (isRefresh) {
                list.removeAll { it !is MediaItemBean.BannerItemBean }
            }
            list.addAll(data)

            val diffCallback = StaggeredDiffCallback(mMediaItemBean, list)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            mMediaItemBean.clear()
            mMediaItemBean.addAll(list)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    // 加载完成
    @SuppressLint("NotifyDataSetChanged")
    fun addLoadCompleted(data: MediaItemBean.FooterItemBean) {
        // The footer is appended only when the list already holds something, so an empty grid
        // never shows a lone footer.
        if (mMediaItemBean.isNotEmpty()) {
            mMediaItemBean.add(data)
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAct() {
        intangibleShow = true
        val header = mMediaItemBean.firstOrNull { it is MediaItemBean.BannerItemBean } as MediaItemBean.BannerItemBean?
        if (header != null) {
            val firstOrNull = header.bannerList.firstOrNull { it.slug == "2025_melremex_shenz_feiyi" }
            // If the banner already holds this slug, the banner is left as it is.
            if (firstOrNull == null) {
                header.bannerList.add(
                    AdvertisingBean(
                        slug = "2025_melremex_shenz_feiyi"
                    )
                )
                // Position 0 is used because the banner entry is expected at the head of the list.
                notifyItemChanged(0)
                return
            }
            return
        }
        // isIntangible is true here so addBanner does not append a second copy of the slug entry
        // to this banner.
        addBanner(
            MediaItemBean.BannerItemBean(arrayListOf(
                AdvertisingBean(
                    slug = "2025_melremex_shenz_feiyi"
                )
            )), true)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addBanner(data: MediaItemBean.BannerItemBean, isIntangible: Boolean = false) {
        if (intangibleShow && !isIntangible) {
            data.bannerList.add(AdvertisingBean(slug = "2025_melremex_shenz_feiyi"))
        }

        if (mMediaItemBean.isEmpty()) {
            mMediaItemBean.add(data)
        } else {
            mMediaItemBean.removeAll { it is MediaItemBean.BannerItemBean }
            mMediaItemBean.add(0, data)
        }
        notifyDataSetChanged()
    }

    /**
     * True when any banner entry is present, wherever it sits.
     */
    fun isExistBanner(): Boolean {
        val header = mMediaItemBean.firstOrNull { it is MediaItemBean.BannerItemBean }
        return header != null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addError(data: MediaItemBean.ErrorItemBean) {
        val header = mMediaItemBean.firstOrNull { it is MediaItemBean.BannerItemBean }
        val child = mMediaItemBean.filter { it !is MediaItemBean.BannerItemBean }
        if (child.isNotEmpty()) {
            return
        }
        if (header != null) {
            mMediaItemBean.clear()
            mMediaItemBean.add(header)
        } else {
            mMediaItemBean.clear()
            mMediaItemBean.add(data)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addEmpty(data: MediaItemBean.EmptyItemBean) {
        val header = mMediaItemBean.firstOrNull { it is MediaItemBean.BannerItemBean }
        if (header != null) {
            mMediaItemBean.clear()
            mMediaItemBean.add(header)
        } else {
            mMediaItemBean.clear()
            mMediaItemBean.add(data)
        }
        notifyDataSetChanged()
    }

    private fun calculateImageSize(context: Context, originalWidth: Int, originalHeight: Int): Pair<Int, Int> {

        val screenWidth = context.resources.displayMetrics.widthPixels // 获取屏幕宽度
        // Two columns share the screen width minus 16dp; on a 1080px screen at density 3 this
        // gives (1080 - 48) / 2 = 516px.
        val availableWidth = (screenWidth - 16.getDp()) / 2f // 每列宽度
        // A cover without a size (a width or height of 0) gets a cell whose height wraps the image.
        if (originalWidth <= 0 || originalHeight <= 0) {
            return Pair(availableWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Height keeps the cover's aspect ratio. A 720x1280 cover gives 516 / 0.5625 = 917px.
        val calculatedHeight = availableWidth / (originalWidth.toFloat() / originalHeight)


        // Both values are truncated toward zero by toInt.
        return Pair(availableWidth.toInt(), calculatedHeight.toInt())
    }

    // 视频布局
    inner class VideoViewHolder(val binding: ItemVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The Item5 of the last bind, kept by the holder.
         */
        var data: Item5? = null
        /**
         * Listeners are reassigned on every bind so their lambdas capture the item currently
         * bound, not one from an earlier recycle.
         */
        fun bind(item: MediaItemBean.VideoItemBean) {
            data = item.video
            like(data, binding.includedMedia.ivLike)
            likeNum(data, binding.includedMedia.tvLikeNum)
            avatar(data, binding.includedMedia.ivAvatar)
            name(data, binding.includedMedia.tvName)
            effectsName(data, binding.tvEffectsName)
            Glide.with(binding.ivImage.context)
                .load(data?.thumbnailUrl)
                .placeholder(R.color.fillLight8)
                .into(binding.ivImage)
            binding.root.onLightClickListener {
                // layoutPosition is read when the click happens, so it reflects moves made after
                // the bind.
                mediaListener?.invoke(binding.root, mMediaItemBean, item.video, layoutPosition)
            }
            // Both the heart icon and the count text toggle the like through the same path.
            binding.includedMedia.ivLike.onLightClickListener { view ->
                lickClick(view, item.video, binding.includedMedia.tvLikeNum, binding.includedMedia.ivLike)
            }
            binding.includedMedia.tvLikeNum.onLightClickListener { view ->
                lickClick(view, item.video, binding.includedMedia.tvLikeNum, binding.includedMedia.ivLike)
            }
        }
    }

    // 音频布局
    inner class AudioViewHolder(val binding: ItemHomeAudioBinding) : RecyclerView.ViewHolder(binding.root) {
        var data: Item5? = null
        fun bind(item: MediaItemBean.AudioItemBean) {
            data = item.audio
            like(data, binding.includedMedia.ivLike)
            likeNum(data, binding.includedMedia.tvLikeNum)
            avatar(data, binding.includedMedia.ivAvatar)
            name(data, binding.includedMedia.tvName)
            effectsName(data, binding.tvEffectsName)
            // The cover, background and blurred backdrop are set only when a thumbnail URL exists.
            data?.thumbnailUrl?.let {
                binding.flAudio.setCover(it)
                binding.flAudio.setBackgroundResource(R.color.fillLight8)
                binding.flAudio.setIvVinylGone()
                // Blur radius 25 on an image downsampled by 3, cached on disk in both original and
                // transformed form.
                Glide.with(binding.ivCover.context).load(it).transform(BlurTransformation(25, 3)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Returning false lets Glide go on with its own failure handling on
                            // the target, so the fillLight8 background stays on flAudio.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Clears the placeholder color once the blurred image is ready;
                            // returning false still lets Glide put the drawable into ivCover.
                            binding.flAudio.setBackground(null)
                            return false
                        }
                    }).into(binding.ivCover)
            }

            binding.root.onLightClickListener {
                mediaListener?.invoke(binding.root, mMediaItemBean, item.audio, layoutPosition)
            }
            binding.includedMedia.ivLike.onLightClickListener { view ->
                lickClick(view, item.audio, binding.includedMedia.tvLikeNum, binding.includedMedia.ivLike)
            }
            binding.includedMedia.tvLikeNum.onLightClickListener { view ->
                lickClick(view, item.audio, binding.includedMedia.tvLikeNum, binding.includedMedia.ivLike)
            }
        }
    }

    // 图片布局
    inner class ImageViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root) {
        var data: Item5? = null
        fun bind(item: MediaItemBean.ImageItemBean) {
            data = item.image
            like(data, binding.includedMedia.ivLike)
            likeNum(data, binding.includedMedia.tvLikeNum)
            avatar(data, binding.includedMedia.ivAvatar)
            name(data, binding.includedMedia.tvName)
            effectsName(data, binding.tvEffectsName)
            Glide.with(binding.ivImage.context)
                .load(data?.thumbnailUrl)
                .placeholder(R.color.fillLight8)
                .into(binding.ivImage)
            binding.root.onLightClickListener {
                mediaListener?.invoke(binding.root, mMediaItemBean, item.image, layoutPosition)
            }
            binding.includedMedia.ivLike.onLightClickListener { view ->
                lickClick(view, item.image, binding.includedMedia.tvLikeNum, binding.includedMedia.ivLike)
            }
            binding.includedMedia.tvLikeNum.onLightClickListener { view ->
                lickClick(view, item.image, binding.includedMedia.tvLikeNum, binding.includedMedia.ivLike)
            }
        }
    }

    // banner广告
    inner class BannerViewHolder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        var data: List<AdvertisingBean>? = null
        var lastPosition = -1
        /**
         * Kept so a rebind can unregister the previous callback; otherwise each bind would stack
         * another callback on the same ViewPager2.
         */
        private var pageChangeCallback: OnPageChangeCallback? = null
        /**
         * Shows a static image when the list holds only the slug entry, and otherwise a paged
         * banner. Both views are hidden first so a recycled holder never shows both.
         */
        fun bind(item: MediaItemBean.BannerItemBean) {
            data = item.bannerList
            binding.root.corners(12.getDpf())
            binding.ivIntangible.gone()
            binding.banner.gone()
            // Applies only when that slug entry is the sole entry; with any other entry present,
            // it is shown as a page of the paged banner.
            if (data?.size == 1 && data?.firstOrNull()?.slug == "2025_melremex_shenz_feiyi") {
                binding.ivIntangible.visible()
                binding.ivIntangible.corners(12.getDpf())
                binding.ivIntangible.setCalculator(FrameSizeCalculator())
                binding.ivIntangible.update(513, 684, 1)
                // A root click both notifies intangibleListener and records the click event.
                binding.root.onLightClickListener {
                    intangibleListener?.invoke()
                    InfoEventUploadUtil.trackClickIntangibleItem(false)
                }
            } else {
                binding.banner.visible()
                // Uses the column width for a 228x171 frame; only the width is applied, so at
                // 516px the computed height of 387px is unused.
                val imgSize = calculateImageSize(binding.root.context, 228, 171) // 获取最新宽高
                binding.banner.setWidth(imgSize.first)
                // A fresh AdvertisingAdapter is built on every bind, so listener changes reach it
                // only on the next bind.
                val adapter = AdvertisingAdapter(item.bannerList)
                adapter.bannerShowCallBack = bannerShowCallBack
                adapter.intangibleListener = {
                    intangibleListener?.invoke()
                }
                binding.banner.setAdapter(adapter, true).setIndicator(RectangleIndicator(binding.banner.context))

                binding.banner.viewPager2.isUserInputEnabled = true
                // Child 0 of ViewPager2 is its internal RecyclerView; turning off its nested
                // scrolling keeps swipes from reaching the outer grid's nested scrolling.
                val recyclerView = binding.banner.viewPager2.getChildAt(0)
                if (recyclerView != null) {
                    recyclerView.isNestedScrollingEnabled = false
                }
                pageChangeCallback?.let { binding.banner.viewPager2.unregisterOnPageChangeCallback(it) }
                binding.banner.viewPager2.registerOnPageChangeCallback(object : OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // Maps the pager's item index to a data index, since looping mode adds
                        // extra pages around the real ones.
                        val index = BannerUtils.getRealPosition(binding.banner.isInfiniteLoop, binding.banner.currentItem, binding.banner.realCount)
                        val bean = data?.getOrNull(index)
                        bannerShowCallBack?.invoke(bean, false)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        bannerShowCallBack?.invoke(null, true)
                    }
                }.also { pageChangeCallback = it })

                // A single page gets no indicator, no swiping and no auto-loop; more than one page
                // enables both swiping and looping.
                if (data?.size == 1) {
                    binding.banner.removeIndicator()
                    binding.banner.setUserInputEnabled(false)
                    binding.banner.isAutoLoop(false)
                } else {
                    binding.banner.setUserInputEnabled(true)
                    binding.banner.isAutoLoop(true)
                }
            }
        }

        /**
         * Reports the entry now on screen without waiting for a page change; does nothing when no
         * data has been bound or the list is empty.
         */
        fun expose() {
            data?.let {
                if (it.isNotEmpty() ) {
                    if (it.size == 1) {
                        bannerShowCallBack?.invoke(it.getOrNull(0), false)
                    } else {
                        bannerShowCallBack?.invoke(it.getOrNull(BannerUtils.getRealPosition(binding.banner.isInfiniteLoop, binding.banner.currentItem, it.size)), false)
                    }
                }

            }
        }
    }

    // 底部显示已加载完所有
    inner class CompletedViewHolder(val binding: ItemCompletedBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MediaItemBean.FooterItemBean) {
        }

        /**
         * Only full-span layout params matter here; the footer spans both columns of the staggered
         * grid.
         */
        init {
            if (binding.root.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                val layoutParams = binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams?
                layoutParams?.isFullSpan = true
            }
        }
    }

    // 异常显示
    inner class ErrorViewHolder(val binding: ItemEmptyBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MediaItemBean.ErrorItemBean) {
            binding.ivError.setImageResource(item.img)
            binding.tvDesc.text = item.txt
            binding.tvRefresh.text = item.btnTxt
            binding.tvRefresh.onLightClickListener {
                refreshListener?.invoke()
            }
        }

        /**
         * Height is recyclerViewHeight when it exceeds 300dp, else 300dp; at density 3, a 1800px
         * grid gives 1800px and a 600px grid gives 900px.
         */
        init {
            if (binding.root.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                val layoutParams = binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams?
                if (recyclerViewHeight > 300.getDp()) {
                    layoutParams?.height = recyclerViewHeight
                } else {
                    layoutParams?.height = 300.getDp()
                }

                layoutParams?.isFullSpan = true
            }
        }
    }

    inner class EmptyViewHolder(val binding: ItemEmptyBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MediaItemBean.EmptyItemBean) {
            binding.ivError.setImageResource(item.img)
            binding.tvDesc.text = item.txt
            binding.tvRefresh.onLightClickListener {
                refreshListener?.invoke()
            }
        }

        init {
            if (binding.root.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                val layoutParams = binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams?
                if (recyclerViewHeight > 300.getDp()) {
                    layoutParams?.height = recyclerViewHeight
                } else {
                    layoutParams?.height = 300.getDp()
                }

                layoutParams?.isFullSpan = true
            }
        }
    }

    /**
     * Center-cropped and rounded with a 50dp radius.
     */
    private fun avatar(data: Item5?, ivAvatar: ImageView) {
        Glide.with(ivAvatar).load(data?.authorExtra?.avatar)
            .transform(CenterCrop(), RoundedCorners(50.getDp())).into(ivAvatar)
    }

    private fun name(data: Item5?, tvName: TextView) {
        tvName.text = data?.authorExtra?.nickName
    }

    /**
     * An empty or null aiTag hides the tag view.
     */
    private fun effectsName(data: Item5?, tvEffectsName: TextView) {
        if (data?.aiTag.isNullOrEmpty()) {
            tvEffectsName.gone()
        } else {
            tvEffectsName.visible()
            tvEffectsName.text = data?.aiTag
        }
    }

    private fun title(data: Item5?, tvTitle: TextView) {
        tvTitle.text = data?.title
    }

    /**
     * Only an explicit true shows the active icon; null counts as not liked.
     */
    private fun like(data: Item5?, ivLike: ImageView) {
        if (data?.behaviorStat?.isLiked == true) {
            ivLike.setImageResource(R.drawable.ic16_like_active)
        } else {
            ivLike.setImageResource(R.drawable.ic16_like_normal)
        }
    }

    /**
     * A null count is passed to numberConvertToWorK as null.
     */
    private fun likeNum(data: Item5?, tvLikeNum: TextView) {
        tvLikeNum.text = data?.behaviorExtra?.likedCount.numberConvertToWorK()
    }


    /**
     * The toggle and likeListener run inside the block given to forwardLogin, so they happen only
     * if that helper runs the block; view.context must be a BaseActivity or the cast throws.
     */
    private fun lickClick(view: View, item: Item5, tvLikeCount: TextView, ivLike: ImageView) {
        forwardLogin(view.context as BaseActivity, loginEntrance = LoginEntrance.TEMPLATE_LIKE) {
            likeNotifyItemChanged(item, tvLikeCount, ivLike)
            likeListener?.invoke(view, item)
        }
    }

    /**
     * Flips the like state on the Item5 in place. That object is the one held in the backing list,
     * so the change survives rebinding. Example: liked with 10 becomes unliked with 9; a null
     * behaviorExtra leaves the count untouched.
     */
    private fun likeNotifyItemChanged(item: Item5, tvLikeCount: TextView, ivLike: ImageView) {
        if (item.behaviorStat?.isLiked == true) {
            item.behaviorStat?.isLiked = false
            item.behaviorExtra?.likedCount = (item.behaviorExtra?.likedCount ?: 0) - 1

        } else {
            item.behaviorStat?.isLiked = true
            item.behaviorExtra?.likedCount = (item.behaviorExtra?.likedCount ?: 0) + 1
        }
        likeNum(item, tvLikeCount)
        like(item, ivLike)
    }

    // 更新点赞状态
    fun checkLike(item: Item5) {
        mMediaItemBean.forEachIndexed { position, itemBean ->
            when (itemBean) {
                is MediaItemBean.VideoItemBean -> {
                    if (itemBean.video.id == item.id) {
                        itemBean.video.behaviorStat?.isLiked = item.behaviorStat?.isLiked
                        itemBean.video.behaviorExtra?.likedCount = item.behaviorExtra?.likedCount
                        notifyItemChanged(position)
                    }
                }

                is MediaItemBean.AudioItemBean -> {
                    if (itemBean.audio.id == item.id) {
                        itemBean.audio.behaviorStat?.isLiked = item.behaviorStat?.isLiked
                        itemBean.audio.behaviorExtra?.likedCount = item.behaviorExtra?.likedCount
                        notifyItemChanged(position)
                    }
                }

                is MediaItemBean.ImageItemBean -> {
                    if (itemBean.image.id == item.id) {
                        itemBean.image.behaviorStat?.isLiked = item.behaviorStat?.isLiked
                        itemBean.image.behaviorExtra?.likedCount = item.behaviorExtra?.likedCount
                        notifyItemChanged(position)
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_VIDEO = 1
        private const val VIEW_TYPE_AUDIO = 2
        private const val VIEW_TYPE_IMAGE = 3

        // 空数据视图
        private const val VIEW_TYPE_EMPTY = 4

        // 已加载完成
        private const val VIEW_TYPE_FOOTER = 5

        // 异常视图
        private const val VIEW_TYPE_ERROR = 6

        private const val VIEW_TYPE_INTANGIBLE = 7
    }
}

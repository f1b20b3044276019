/*
 * Drives a RecyclerView of a user's works from one mutable list of MineMediaItemBean entries, in
 * which media rows share the list with footer, empty or error rows. Callers change the list
 * through resumeUpdateData, setData, addLoadCompleted, addEmpty and addError, which redraw with
 * notifyDataSetChanged. getItemViewType maps each entry's subtype to a view type, and
 * onBindViewHolder casts the holder to the matching class. Media rows load their covers with Glide
 * according to outFileType, and the heart button flips the like state on the shared Item5 in place
 * before reporting it. currentPage decides whether a like toggle keeps or removes the row and
 * whether the AI tag can show.
 */
package com.melremex.ai.module.mine.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.mine.vm.UserWorksViewModel
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melremex.ai.module.common.base.vm.AppViewModelProvider
import com.melremex.ai.module.common.extensions.numberConvertToWorK
import com.melremex.ai.module.common.extensions.getScreenWidth
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.feature.AiGenWaterMarkFeat
import com.melremex.ai.module.home.databinding.ItemCompletedBinding
import com.melremex.ai.module.home.databinding.ItemEmptyBinding
import com.melremex.ai.module.home.databinding.ItemUserWorkBinding
import com.melremex.ai.module.home.vm.GlobalBehaviorViewModel
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.mine.entity.MineMediaItemBean
import com.melremex.ai.module.mine.widget.EmptyDataLayout
import com.melremex.ai.module.res.R
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.libs.utils.gone
import com.ws.libs.utils.setWidthAndHeight
import com.ws.libs.utils.visible

/**
 * currentPage is fixed for the adapter's life and is only compared against UserWorksViewModel page
 * constants.
 */
class MineMediaAdapter(val currentPage: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The same list instance is passed to mediaListener, so a receiver that holds on to it sees
     * later changes made here.
     */
    private val mMediaItemBean: MutableList<MineMediaItemBean> = mutableListOf()

    /**
     * Invoked by the retry button of an error row.
     */
    var refreshListener: (() -> Unit)? = null
    /**
     * Receives the clicked view, the whole backing list, the clicked media and the holder's
     * layoutPosition at click time.
     */
    var mediaListener: ((View, List<MineMediaItemBean>, Item5, Int) -> Unit)? = null
    /**
     * The Int is 1 when the media is liked after the toggle and 2 when it is unliked.
     */
    var likeListener: ((View, Item5, Int) -> Unit)? = null
    /**
     * Zero means the height is not known yet, and empty and error rows then use the screen width
     * as their height.
     */
    var recyclerViewHeight: Int = 0

    /**
     * The VIEW_TYPE values come from getItemViewType, and VIDEO, AUDIO and IMAGE are compared
     * against Item5.outFileType.
     */
    companion object {
        const val VIEW_TYPE_MEDIA = 1
        const val VIEW_TYPE_EMPTY = 2
        const val VIEW_TYPE_FOOTER = 3
        const val VIEW_TYPE_ERROR = 4
        const val VIEW_TYPE_ABNORMAL = 5

        const val VIDEO = 1
        const val AUDIO = 2
        const val IMAGE = 3
    }

    /**
     * Replaces the contents but carries an existing footer over to the end, so [m1, m2, footer]
     * with data [m3] becomes [m3, footer]. Null or empty data leaves the list as it was but still
     * redraws.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun resumeUpdateData(data: List<MineMediaItemBean>?) {
        if (data.isNullOrEmpty().not()) {
            // The footer is looked up before clear(), which would otherwise drop it.
            val bean = mMediaItemBean.find { it is MineMediaItemBean.FooterItemBean }
            mMediaItemBean.clear()
            mMediaItemBean.addAll(data!!)
            if (bean != null) {
                mMediaItemBean.add(bean)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * With isRefresh the list is emptied first, so a refresh with null data leaves an empty list.
     * Without it, data is appended after whatever entries are already there.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<MineMediaItemBean>?, isRefresh: Boolean) {
        if (isRefresh) {
            mMediaItemBean.clear()
        }
        if (data.isNullOrEmpty().not()) {
            mMediaItemBean.addAll(data!!)
        }
        notifyDataSetChanged()
    }

    /**
     * The footer is appended only when the list already has entries, so an empty list never shows
     * a footer by itself. There is no check for an existing footer, so each call appends another.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addLoadCompleted(data: MineMediaItemBean.FooterItemBean) {
        if (mMediaItemBean.isNotEmpty()) {
            mMediaItemBean.add(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces every entry with the single empty row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addEmpty(data: MineMediaItemBean.EmptyItemBean) {
        mMediaItemBean.clear()
        mMediaItemBean.add(data)
        notifyDataSetChanged()
    }

    /**
     * Replaces every entry with the single error row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addError(data: MineMediaItemBean.ErrorItemBean) {
        mMediaItemBean.clear()
        mMediaItemBean.add(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mMediaItemBean.size
    }

    /**
     * VIEW_TYPE_ABNORMAL and any unknown type fall through to the else branch and get a bare View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (viewType) {
            VIEW_TYPE_MEDIA -> {
                val binding =
                    ItemUserWorkBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return UserWorkViewHolder(binding)
            }

            VIEW_TYPE_EMPTY -> {
                // EmptyDataLayout is built in code rather than inflated into the parent, so
                // EmptyViewHolder.bind gives it layout params.
                return EmptyViewHolder(EmptyDataLayout(parent.context))
            }

            VIEW_TYPE_FOOTER -> {
                val binding =
                    ItemCompletedBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return CompletedViewHolder(binding)
            }

            VIEW_TYPE_ERROR -> {
                val binding =
                    ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ErrorViewHolder(binding)
            }

            else -> {
                return AbnormalViewHolder(View(parent.context))
            }
        }
    }

    /**
     * An out-of-range position yields null, which fails each is check and ends at
     * VIEW_TYPE_ABNORMAL.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mMediaItemBean.getOrNull(position)
        item.run {
            if (this is MineMediaItemBean.MediaItemBean) {
                return VIEW_TYPE_MEDIA
            } else if (this is MineMediaItemBean.FooterItemBean) {
                return VIEW_TYPE_FOOTER
            } else if (this is MineMediaItemBean.ErrorItemBean) {
                return VIEW_TYPE_ERROR
            } else if (this is MineMediaItemBean.EmptyItemBean) {
                return VIEW_TYPE_EMPTY
            }
        }
        return VIEW_TYPE_ABNORMAL
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The casts below hold only because getItemViewType mapped the same subtype at this
        // position. Other entries, which get AbnormalViewHolder, are not bound.
        val item = mMediaItemBean.getOrNull(position)
        item.run {
            if (this is MineMediaItemBean.MediaItemBean) {
                (holder as UserWorkViewHolder).bind(this)
                // The watermark is attached on every bind, after the row content is set.
                AiGenWaterMarkFeat.attachWaterMarkForHome(holder.itemView)
            } else if (this is MineMediaItemBean.FooterItemBean) {
                (holder as CompletedViewHolder).bind(this)
            } else if (this is MineMediaItemBean.EmptyItemBean) {
                (holder as EmptyViewHolder).bind(this)
            } else if (this is MineMediaItemBean.ErrorItemBean) {
                (holder as ErrorViewHolder).bind(this)
            }
        }
    }

    /**
     * Binds one work cell: counts, like icon, review label, AI tag and a cover chosen by
     * outFileType, plus click handlers that read adapter state.
     */
    inner class UserWorkViewHolder(val binding: ItemUserWorkBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the Item5 from the latest bind.
         */
        var data: Item5? = null

        fun bind(item: MineMediaItemBean.MediaItemBean) {
            data = item.media
            // flAudio is hidden first because holders are recycled, and only the AUDIO branch
            // shows it again.
            binding.flAudio.visibility = View.GONE
            // A missing behaviorExtra or usedCount shows as 0.
            binding.tvUsed.text = (item.media.behaviorExtra?.usedCount ?: 0).toString()
            likeNum(item.media, binding.tvHeart)
            like(item.media, binding.tvHeart)
            binding.tvUsed.startDrawable(R.drawable.ic16_star)
            binding.root.setRootWH()

            // Statuses other than 1 and 2 hide the label, so a recycled holder does not keep a
            // stale review text.
            when (item.media.status) {
                //审核
                1 -> {
                    binding.tvReview.text = binding.tvReview.context.getString(R.string.under_review)
                    binding.tvReview.visible()
                }

                //审核失败
                2 -> {
                    binding.tvReview.text = binding.tvReview.context.getString(R.string.review_failed)
                    binding.tvReview.visible()
                }

                else -> {
                    binding.tvReview.gone()
                }
            }

            //ai特效
            binding.setAiTag(item.media)

            // Clearing cancels any earlier request on this ImageView, so a late cover from a
            // previously bound item cannot land here. An outFileType that matches no branch leaves
            // the cover empty.
            Glide.with(binding.ivCover.context).clear(binding.ivCover)
            when (item.media.outFileType) {
                //视频
                VIDEO -> {
                    Glide.with(binding.ivCover.context)
                        .load(item.media.thumbnailUrl)
                        .transform(CenterCrop())
                        .placeholder(R.color.fillLight8)
                        .into(binding.ivCover)
                }

                //音频
                AUDIO -> {
                    binding.flAudio.visibility = View.VISIBLE
                    // With a null thumbnailUrl the audio frame stays visible but gets no cover,
                    // background or image load.
                    item.media.thumbnailUrl?.run {
                        binding.flAudio.setCover(this)
                        binding.flAudio.setBackgroundResource(R.color.fillLight8)
                        binding.flAudio.setIvVinylGone()
                        // The cover is center-cropped, then blurred, and CoverLoadListener tints
                        // flAudio from the loaded bitmap.
                        Glide.with(binding.ivCover.context)
                            .load(this)
                            .transform(
                                CenterCrop(),
                                BlurTransformation(
                                    25,
                                    3
                                )
                            )
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(CoverLoadListener(this@UserWorkViewHolder))
                            .into(binding.ivCover)
                    }
                }

                //图片
                IMAGE -> {
                    Glide.with(binding.ivCover.context)
                        .load(item.media.thumbnailUrl)
                        .transform(CenterCrop())
                        .placeholder(R.color.fillLight8)
                        .into(binding.ivCover)
                }
            }

            // The lambda captures this bind's item, but layoutPosition is read when the click
            // happens.
            binding.root.onLightClickListener {
                mediaListener?.invoke(it, mMediaItemBean, item.media, layoutPosition)
            }

            // On the publish page the row stays and only its state changes. On the like page the
            // row is removed. Any other page ignores the click.
            binding.tvHeart.onLightClickListener {
                if (currentPage == UserWorksViewModel.PAGER_PUBLISH) {
                    // The toggle runs before the listener, so the 1/2 flag is the new state: a
                    // liked item clicked here reports 2.
                    likeNotifyItemChanged(item.media, binding.tvHeart)
                    likeListener?.invoke(
                        it,
                        item.media,
                        if (item.media.behaviorStat?.isLiked == true) 1 else 2
                    )
                    AppViewModelProvider.getViewModel(GlobalBehaviorViewModel::class.java)
                        .updateLikeData(item.media)
                } else if (currentPage == UserWorksViewModel.PAGER_LIKE) {
                    likeNotifyItemChanged(item.media, binding.tvHeart)
                    val media = item.media
                    AppViewModelProvider.getViewModel(GlobalBehaviorViewModel::class.java)
                        .updateLikeData(media)
                    // Toggle the shared Item5 first, then drop the row. media is held so the
                    // listener still gets the item after it leaves the list; 1 means now liked, 2
                    // means now unliked.
                    mMediaItemBean.remove(item)
                    // layoutPosition is still the holder's position at this point, so only this
                    // row is announced as removed.
                    notifyItemRemoved(layoutPosition)
                    likeListener?.invoke(
                        it,
                        media,
                        if (media.behaviorStat?.isLiked == true) 1 else 2
                    )
                }
            }
        }
    }

    /**
     * Sets only the start drawable and clears the other three, and a res of 0 shows no drawable.
     */
    fun TextView.startDrawable(res: Int) {
        this.setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
    }


    /**
     * A null item or null behaviorStat is treated as not liked.
     */
    private fun like(data: Item5?, ivLike: TextView) {
        val isLiked = data?.behaviorStat?.isLiked == true
        if (isLiked) {
            ivLike.startDrawable(R.drawable.ic16_like_active)
        } else {
            ivLike.startDrawable(R.drawable.ic16_like_normal)
        }
    }

    /**
     * Mutates the Item5 in place, so every holder or view model sharing the object sees the
     * change. Example: liked with likedCount 10 becomes unliked with 9, and unliked with 10
     * becomes liked with 11.
     */
    private fun likeNotifyItemChanged(
        item: Item5,
        tvLikeCount: TextView
    ) {
        // When behaviorExtra is null the local count starts at 0, but nothing is stored because
        // the apply blocks are skipped.
        var likedCount = item.behaviorExtra?.likedCount ?: 0
        val isLiked = item.behaviorStat?.isLiked == true
        if (isLiked) {
            item.behaviorStat?.isLiked = false
            item.behaviorExtra?.apply {
                likedCount -= 1
                this.likedCount = likedCount
            }
        } else {
            item.behaviorStat?.isLiked = true
            item.behaviorExtra?.apply {
                likedCount += 1
                this.likedCount = likedCount
            }
        }
        // The text and the icon are redrawn from the mutated item, since no notifyItemChanged is
        // sent for the publish-page case.
        likeNum(item, tvLikeCount)
        like(item, tvLikeCount)
    }

    private fun likeNum(data: Item5?, tvLikeNum: TextView) {
        val likedCount = data?.behaviorExtra?.likedCount
        // The count may be null here, and the extension does the formatting.
        tvLikeNum.text = likedCount.numberConvertToWorK()
    }

    private fun ItemUserWorkBinding.setAiTag(item: Item5) {
        // The review page never shows the AI tag. The review label moves up to 8dp when the tag is gone
        // and sits at 4dp below it when shown.
        if (item.aiTag.isNullOrEmpty() || currentPage == UserWorksViewModel.PAGER_REVIEW) {
            llEffectsName.gone()
            // The cast requires tvReview to sit in a ConstraintLayout. Assigning layoutParams back
            // triggers a relayout with the new margin.
            val params = tvReview.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 8.dp
            tvReview.layoutParams = params
        } else {
            llEffectsName.visible()
            tvEffectsName.text = item.aiTag
            val params = tvReview.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 4.dp
            tvReview.layoutParams = params
        }
    }

    private fun View.setRootWH() {
        // Example: a 1080 px screen at density 3 gives 540 - 24 - 12 = 504, so the root becomes a
        // 504 x 504 px square.
        val wh = (this.context.getScreenWidth() / 2.0f - 8.dpf - 4.dpf).toInt()
        setWidthAndHeight(wh, wh)
    }

    /**
     * Shows the footer's text, with no click handling.
     */
    inner class CompletedViewHolder(val binding: ItemCompletedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MineMediaItemBean.FooterItemBean) {
            binding.tvText.text = item.txt
        }
    }

    inner class EmptyViewHolder(val view: EmptyDataLayout) : RecyclerView.ViewHolder(view) {
        fun bind(item: MineMediaItemBean.EmptyItemBean) {
            // A new LayoutParams is set on each bind, using recyclerViewHeight when known,
            // otherwise the screen width.
            view.layoutParams = if (recyclerViewHeight == 0) {
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    view.context.getScreenWidth()
                )
            } else {
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    recyclerViewHeight
                )
            }

            view.setText(item.txt)
            view.setImageRes(item.img)
        }
    }

    /**
     * Sizes the error row like the empty row and wires its button to refreshListener.
     */
    inner class ErrorViewHolder(val binding: ItemEmptyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MineMediaItemBean.ErrorItemBean) {
            if (recyclerViewHeight == 0) {
                binding.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    binding.root.context.getScreenWidth()
                )
            } else {
                binding.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    recyclerViewHeight
                )
            }

            binding.ivError.setImageResource(item.img)
            binding.tvDesc.text = item.txt
            binding.tvRefresh.text = item.btnTxt
            // Each bind replaces the previous click handler, so only one retry callback is
            // attached.
            binding.tvRefresh.onLightClickListener {
                refreshListener?.invoke()
            }
        }
    }

    /**
     * The zero-by-zero params make entries with no matching subtype take no space in the list.
     */
    inner class AbnormalViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.layoutParams = ViewGroup.LayoutParams(0, 0)
        }
    }

    /**
     * Used only for audio covers. It reads the decoded cover to colour the audio frame behind it.
     */
    inner class CoverLoadListener(private val holder: UserWorkViewHolder) :
        RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>,
            isFirstResource: Boolean
        ): Boolean {

            // Returning false lets Glide carry on with its normal failure handling on the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable?>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Drawables that are not BitmapDrawable skip the tint and keep the fillLight8
            // background set before the load. A null result from the extension falls back to
            // black.
            if (resource is BitmapDrawable) {
                val bitmap = resource.bitmap
                val dynamicColor = bitmap?.extractAmplitudeBackground()
                holder.binding.flAudio.setBackgroundColor(dynamicColor ?: Color.BLACK)
            }
            // Returning false lets Glide put the blurred drawable into ivCover as usual.
            return false
        }

    }


}

/*
 * Feeds a two-column staggered grid of AI effect cards, plus full-width empty, error and footer
 * rows, from one list of AiEffectUiLoadState entries. setItemList replaces the data and
 * addItemList appends to it. Both diff against currentList before swapping its contents, then
 * dispatch the changes, so updates should go through them rather than through edits to the list
 * that getItemList returns. getItemViewType maps each entry to a view type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills that holder and wires its clicks to the
 * registered listeners. A like toggles on the bound Item5 itself, and checkLike copies like state
 * from elsewhere onto matching entries.
 */
package com.melremex.ai.module.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.databinding.FooterListEndBinding
import com.melremex.ai.module.common.extensions.numberConvertToWorK
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.widget.recycler.viewholder.BaseViewHolder
import com.melremex.ai.module.common.widget.recycler.viewholder.PageFooterViewHolder
import com.melremex.ai.module.home.databinding.ItemEmptyBinding
import com.melremex.ai.module.home.databinding.ItemHomeAiEffectsBinding
import com.melremex.ai.module.home.entity.AiEffectUiLoadState
import com.melremex.ai.module.home.utils.AiEffectStaggeredDiffCallback
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.res.R
import com.ws.libs.utils.dp
import com.ws.libs.utils.setWidthAndHeight

class AiEffectAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * This is the adapter's only backing store. It is changed only by clear and addAll, so the
     * reference never changes, and click callbacks receive this same live list.
     */
    val currentList = mutableListOf<AiEffectUiLoadState>()
    /**
     * This is called after a local like toggle has already updated the item and its views, so the
     * receiver sees the new state.
     */
    private var onLikeClickListener: ((View, Item5) -> Unit)? = null
    /**
     * This is shared by the empty and error rows, whose refresh buttons both invoke it.
     */
    private var refreshListener: (() -> Unit)? = null
    private var onItemClickListener: ((View, List<AiEffectUiLoadState>, Item5, position: Int) -> Unit)? =
        null

    fun getOnLikeClickListener(): ((View, Item5) -> Unit)? {
        return onLikeClickListener
    }

    fun setOnLikeClickListener(listener: ((View, Item5) -> Unit)?) {
        onLikeClickListener = listener
    }

    fun getRefreshListener(): (() -> Unit)? {
        return refreshListener
    }

    fun setRefreshListener(listener: (() -> Unit)?) {
        refreshListener = listener
    }

    /**
     * The caller's list is copied, so later changes the caller makes to it don't leak into the
     * adapter. The diff must be computed before currentList is cleared; otherwise it would compare
     * against an empty list.
     */
    fun setItemList(list: List<AiEffectUiLoadState>) {
        val newList = mutableListOf<AiEffectUiLoadState>()
        newList.addAll(list)
        // 1.新集合数据和旧数据比较
        val diffResult = DiffUtil.calculateDiff(
            AiEffectStaggeredDiffCallback(
                oldList = currentList, newList = newList
            )
        )

        // 2.清空掉 旧数据，然后添加上新数据
        currentList.clear()
        // The contents are replaced before dispatchUpdatesTo, so RecyclerView reads the new items
        // when it reacts to the dispatched changes.
        currentList.addAll(newList)

        // 3.更新数据
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * This builds old plus new in one list and diffs it against the current contents. With three
     * items shown and two passed in, the diff compares a list of 3 with a list of 5.
     */
    fun addItemList(list: List<AiEffectUiLoadState>) {
        // 1.新集合数据和旧数据比较
        val newList = mutableListOf<AiEffectUiLoadState>()
        newList.addAll(currentList) // 新集合添加旧数据
        newList.addAll(list) // 新集合添加要更新的数据

        val diffResult = DiffUtil.calculateDiff(
            AiEffectStaggeredDiffCallback(
                oldList = currentList, newList = newList
            )
        )

        // 2.清空掉 旧数据，然后添加上新数据
        currentList.clear()
        currentList.addAll(newList)

        // 3.更新数据
        diffResult.dispatchUpdatesTo(this)

    }

    /**
     * This returns the live list, not a copy. Edits made through it send no notifications and
     * bypass the diff.
     */
    fun getItemList(): MutableList<AiEffectUiLoadState> {
        return currentList
    }

    //判断，那些条目是否喜欢
    fun checkLike(item: Item5) {
        // Every entry whose id matches is updated, not just the first. Each match is refreshed
        // through its own notifyItemChanged.
        currentList.forEachIndexed { index, any ->
            if (any is AiEffectUiLoadState.AiEffectBean && any.data.id == item.id) {
                // The incoming values are written onto the stored item's nested objects. If the
                // stored item has no behaviorStat or behaviorExtra, nothing is written there. A
                // null on the incoming side is copied as null.
                any.data.behaviorStat?.isLiked = item.behaviorStat?.isLiked
                any.data.behaviorExtra?.likedCount = item.behaviorExtra?.likedCount
                notifyItemChanged(index)
            }
        }
    }

    /**
     * This returns null rather than throwing when the position is out of range.
     */
    fun getItem(position: Int): AiEffectUiLoadState? {
        return currentList.getOrNull(position)
    }

    fun getOnItemClickListener(): ((View, List<AiEffectUiLoadState>, Item5, position: Int) -> Unit)? {
        return onItemClickListener
    }

    fun setOnItemClickListener(onItemClickListener: ((View, List<AiEffectUiLoadState>, Item5, position: Int) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // AiEffectBean and any other subtype not listed fall into the else branch and get the card
        // layout.
        return when (currentList[position]) {
            is AiEffectUiLoadState.EmptyBean -> {
                VIEW_TYPE_EMPTY
            }

            is AiEffectUiLoadState.ErrorBean -> {
                VIEW_TYPE_ERROR
            }

            is AiEffectUiLoadState.FooterBean -> {
                VIEW_TYPE_FOOTER
            }

            else -> {
                VIEW_TYPE_BODY
            }
        }
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // FooterBean and other types need nothing bound here, so the else branch is empty.
        when (val item = currentList[position]) {
            is AiEffectUiLoadState.AiEffectBean -> {
                if (holder is ItemViewHolder) {
                    val entity = item.data
                    holder.bind(entity)
                    // The listener is set again on every bind, replacing the one left by the
                    // holder's previous item.
                    holder.itemView.onLightClickListener {
                        // The listener receives the live list and the holder's current position.
                        val currentPosition = holder.adapterPosition
                        // The position captured at bind time may be stale after later diffs.
                        // NO_POSITION means the holder is no longer tied to an item, so the click
                        // is dropped.
                        if (currentPosition == RecyclerView.NO_POSITION) return@onLightClickListener
                        onItemClickListener?.invoke(it, currentList, entity, currentPosition)
                    }
                }
            }


            is AiEffectUiLoadState.EmptyBean -> {
                if (holder is EmptyViewHolder) {
                    holder.bind(item)
                }
            }

            is AiEffectUiLoadState.ErrorBean -> {
                if (holder is ErrorViewHolder) {
                    holder.bind(item)
                }
            }

            else -> {}
        }

    }


    /**
     * The empty and error rows inflate the same layout and differ only in bind. The else branch
     * catches VIEW_TYPE_FOOTER and any unlisted type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        VIEW_TYPE_BODY -> {
            val binding = ItemHomeAiEffectsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ItemViewHolder(binding)
        }

        VIEW_TYPE_EMPTY -> {
            val binding = ItemEmptyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            EmptyViewHolder(binding)
        }

        VIEW_TYPE_ERROR -> {
            val binding = ItemEmptyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ErrorViewHolder(binding)
        }

        else -> {
            val binding = FooterListEndBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            FooterViewHolder(binding)
        }
    }

    inner class EmptyViewHolder(val binding: ItemEmptyBinding) : BaseViewHolder(binding.root) {

        init {
            val layoutParams = itemView.layoutParams
            // Because inflate received the parent, the params come from the RecyclerView. They are
            // checked as staggered-grid params before the height and full span are forced, so the
            // row stretches across both columns.
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.height = 300.dp
                layoutParams.isFullSpan = true
            }
        }

        fun bind(item: AiEffectUiLoadState.EmptyBean) {
            binding.ivError.setImageResource(item.img)
            binding.tvDesc.setText(item.txt)
            // A recycled holder gets a fresh listener on each bind, which keeps one listener per
            // button.
            binding.tvRefresh.onLightClickListener {
                refreshListener?.invoke()
            }
        }
    }


    inner class ErrorViewHolder(val binding: ItemEmptyBinding) : BaseViewHolder(binding.root) {

        init {
            val layoutParams = itemView.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.height = 300.dp
                layoutParams.isFullSpan = true
            }
        }

        fun bind(item: AiEffectUiLoadState.ErrorBean) {
            binding.ivError.setImageResource(item.img)
            binding.tvDesc.setText(item.txt)
            // Unlike the empty row, the error row also relabels the button, using the text held by
            // the ErrorBean.
            binding.tvRefresh.setText(item.btnTxt)
            binding.tvRefresh.onLightClickListener {
                refreshListener?.invoke()
            }
        }
    }

    inner class ItemViewHolder(private val binding: ItemHomeAiEffectsBinding) : BaseViewHolder(binding.root) {
        val itemBinding: ItemHomeAiEffectsBinding = binding

        private fun calculateImageSize(context: Context, originalWidth: Int, originalHeight: Int): Pair<Int, Int> {
            val screenWidth = context.resources.displayMetrics.widthPixels
            // 16.dp is subtracted once from the full screen width, and the rest is split between
            // the two columns.
            val availableWidth = screenWidth - 16.dp
            // 2 列：cardWidth = availableWidth / 2
            val cardWidth = availableWidth.toFloat() / 2

            // Both sizes default to 0 when customParam is absent; the height then wraps the loaded
            // image. Example: a 1080 px screen at density 3 gives 1032
            // available and a 516 px card, and a 300x400 source gives 516 / 0.75 = 688 px height.
            if (originalWidth <= 0 || originalHeight <= 0) {
                return Pair(cardWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // The card width is fixed and the height follows the source proportions. A 400x300
            // source gives a ratio of 1.333, so a 516 px card is 387 px tall.
            val aspectRatio = originalWidth.toFloat() / originalHeight
            val cardHeight = (cardWidth / aspectRatio).toInt()

            return Pair(cardWidth.toInt(), cardHeight)

        }


        fun bind(item: Item5) {
            // 1.设置init cover
            val context = binding.root.context
            val originalWidth = item.customParam?.randomWidth ?: 0
            val originalHeight = item.customParam?.randomHeight ?: 0
            val (cardWidth, cardHeight) = calculateImageSize(context, originalWidth, originalHeight)

            // The cover is sized before any image loads, so the grid can place the card at its
            // final height.
            binding.ivCover.setWidthAndHeight(cardWidth, cardHeight)

            // 2.原始图片
            if (!item.dynamicThumbs.isNullOrEmpty()) {
                // A non-empty dynamicThumbs takes priority. thumbnailUrl is loaded through Glide
                // only as the fallback, with center crop and 12.dp corners.
                binding.ivCover.loadWebp(item.dynamicThumbs)
            } else
                Glide.with(itemView.context).load(item.thumbnailUrl)
                    .transform(
                        CenterCrop(), RoundedCorners(12.dp)
                    )
                    .into(binding.ivCover)

            // 3.内容
            binding.tvContent.text = item.title
            binding.tvUserName.text = item.authorExtra?.nickName
            Glide.with(binding.ivAvatar).load(item.authorExtra?.avatar).transform(
                    CenterCrop(), RoundedCorners(50.dp)
                ).into(binding.ivAvatar)
            // Both branches set an icon, so a recycled holder never keeps the previous item's like
            // state.
            if (item.behaviorStat?.isLiked == true) {
                binding.ivLike.setImageResource(R.drawable.ic16_like_active)
            } else binding.ivLike.setImageResource(R.drawable.ic16_like_normal)
            binding.tvLikeNum.text = numberConvertToWorK(item.behaviorExtra?.likedCount)
            // 4.点赞
            binding.ivLike.onLightClickListener {
                // The icon and the count share one handler, so tapping either one toggles the
                // like.
                lickClick(it, item, binding.tvLikeNum, binding.ivLike)
            }
            binding.tvLikeNum.onLightClickListener {
                lickClick(it, item, binding.tvLikeNum, binding.ivLike)
            }

            val subscript = item.subscript
            // 5.处理标签的显示
            if (subscript.isNullOrEmpty()) {
                binding.ivTag.visibility = View.GONE
            } else if (item.subscript.equals("new", true)) {
                binding.ivTag.visibility = View.VISIBLE
                binding.ivTag.setImageResource(R.drawable.tag_new)
            } else if (item.subscript.equals("hot", true)) {
                binding.ivTag.visibility = View.VISIBLE
                binding.ivTag.setImageResource(R.drawable.tag_hot)
            } else {
                binding.ivTag.visibility = View.GONE
            }
        }

        private fun lickClick(view: View, item: Item5, tvLikeNum: TextView, ivLike: ImageView) {
            // The view's context is cast to BaseActivity because forwardLogin takes it, together
            // with the like entrance.
            val ctx = view.context as BaseActivity
            // The local toggle and the outside listener both run inside the block given to
            // forwardLogin. The view update comes first, so the listener sees the toggled item.
            forwardLogin(ctx, LoginEntrance.TEMPLATE_LIKE) {
                // 更新视图
                likeNotifyItemChanged(item, tvLikeNum, ivLike)
                onLikeClickListener?.invoke(view, item)
            }
        }

        private fun likeNotifyItemChanged(item: Item5, tvLikeCount: TextView, ivLike: ImageView) {
            // A missing count starts from 0. The item is changed in place, and it is the same
            // object held in currentList, so a later rebind shows the new state without
            // notifyItemChanged.
            var likeCount = item.behaviorExtra?.likedCount ?: 0
            if (item.behaviorStat?.isLiked == true) {
                item.behaviorStat?.isLiked = false
                // Toggling works from the current flag. A liked item with 12 likes becomes unliked
                // with 11, and an unliked one with 12 becomes liked with 13.
                item.behaviorExtra?.likedCount = --likeCount
            } else {
                item.behaviorStat?.isLiked = true
                item.behaviorExtra?.likedCount = ++likeCount
            }
            // 同步取消或添加like
            if (item.behaviorStat?.isLiked == true) ivLike.setImageResource(R.drawable.ic16_like_active)
            else  ivLike.setImageResource(R.drawable.ic16_like_normal)
            tvLikeCount.text = numberConvertToWorK(item.behaviorExtra?.likedCount)

        }
    }

    inner class FooterViewHolder(val binding: FooterListEndBinding) :
        PageFooterViewHolder(binding.root) {

        init {
            val layoutParams = itemView.layoutParams
            // The footer only needs to span both columns. Its height comes from its own layout.
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }

        fun bind(item: AiEffectUiLoadState.FooterBean) {
        }
    }


    companion object {
        /**
         * These are 256, 257, 258 and 273. All four are distinct, and getItemViewType and
         * onCreateViewHolder must use the same values.
         */
        private const val VIEW_TYPE_BODY: Int = 1 shl 8
        private const val VIEW_TYPE_EMPTY: Int = 1 shl 8 or 1
        private const val VIEW_TYPE_ERROR: Int = 1 shl 8 or 2
        private const val VIEW_TYPE_FOOTER: Int = 1 shl 8 or 0x11
    }
}

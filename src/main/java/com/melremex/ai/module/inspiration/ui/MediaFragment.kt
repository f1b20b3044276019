/*
 * Shows a vertical ViewPager2 feed of media items (music, video or still images), with an integer
 * mode set by newInstance selecting the data source. initObserve chooses among a single work
 * fetched by sid, the intangible feed, or a feed type set in initType, and routes flowData into
 * fillData. When the view model reports that it took over existing data (fitted), the pager jumps
 * to the position saved in InspirationManager and writes the position back after each play. Page
 * selection records an exposure, clears the saved position and posts playCurrent. playCurrent
 * finds the item view by the position tag set in onBindView.
 */
package com.melremex.ai.module.inspiration.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.feature.AiGenWaterMarkFeat
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.correlation.manager.InspirationManager
import com.melremex.ai.module.home.databinding.ItemMediaBinding
import com.melremex.ai.module.home.databinding.ViewAudioplayerBinding
import com.melremex.ai.module.home.databinding.ViewVideoplayerBinding
import com.melremex.ai.module.inspiration.entity.AigcConfigItem
import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.feature.doubletap.DoubleTapLikeFeature
import com.melremex.ai.module.inspiration.util.ENTRYITEM
import com.melremex.ai.module.inspiration.util.GenSimilarUtil
import com.melremex.ai.module.inspiration.util.InfoEventUploadUtil
import com.melremex.ai.module.inspiration.util.PAGE
import com.melremex.ai.module.inspiration.util.TypeUtil
import com.melremex.ai.module.inspiration.video.InteractController
import com.melremex.ai.module.inspiration.video.MediaPlayManager
import com.melremex.ai.module.inspiration.vm.INSPIRATIONPAGE
import com.melremex.ai.module.inspiration.vm.INSPIRATIONTYPE
import com.melremex.ai.module.intangible.service.IntangibleService
import com.melremex.ai.module.res.R

class MediaFragment : VideoFragment() {

    /**
     * Assigned only in setupViewPager, so fillData, deleteCurrentItem and fitForSingle must run
     * after initView.
     */
    private lateinit var mediaAdapter: BindAdapter<Item5, ItemMediaBinding>

    /**
     * Values checked in this class: 0 publish list, 1 like list, 2 audit, 3 single work (with
     * non-empty sid), 4 intangible; getPage also checks 101 and 102.
     */
    var mode = -1

    /**
     * True when a fit* call on the view model succeeds; then loadData is skipped and updateData
     * shares positions with InspirationManager.
     */
    var fitted = false

    /**
     * True only while the restored start page is the selected one; passed to the video startPlay
     * call.
     */
    var initOne = false

    var sid = ""

    /**
     * Makes the restored-position branch in onPageSelected run once per fragment.
     */
    var fittedInit = false

    /**
     * Recomputed on every fillData by initMe; getPage reads it only for mode 0.
     */
    var isMe = false

    /**
     * Last page computed by exposureItem; onSimilar falls back to getPage(false) while it is still
     * null.
     */
    var page: PAGE? = null

    /**
     * Skipped in audit and single modes. Entry is DETAIL for the restored target or when no
     * position is saved, PULLUP when moving forward, otherwise PULLDOWN: with lastPosition 4,
     * position 5 gives PULLUP and position 3 gives PULLDOWN.
     */
    override fun exposureItem(data: Item5?, position: Int, targetOne: Boolean) {
        if (mode != 2 && mode != 3) {
            var entryItem = ENTRYITEM.PULLDOWN
            if (targetOne) {
                entryItem = ENTRYITEM.DETAIL
            } else if (InspirationManager.mCurrentPosition == -1) {
                entryItem = ENTRYITEM.DETAIL
            } else {
                if (position > lastPosition) {
                    entryItem = ENTRYITEM.PULLUP
                }
            }
            lastPosition = position
            page = getPage(targetOne)
            pageItemExposure.exposureItem(data, page!!, entryItem)
        }
    }

    /**
     * Removes the item from both the view model list and the adapter, then saves the index before
     * the current one; at index 0 that stores -1.
     */
    override fun deleteCurrentItem() {
        val item = itemData
        if (item != null) {
            // The double-bang throws if flowData has no value or its list is null.
            viewModel.flowData.value?.list!!.remove(item)
            mediaAdapter.removeItem(item)
            updateData(binding.viewPager2.currentItem - 1)
        }
    }

    override fun fillData(it: InpirationFlowDataBean?) {
        binding.ivDataLoading.visibility = View.GONE
        mediaAdapter.submitList(it?.list ?: emptyList())
        // Only positions above 0 are restored, since page 0 is shown by default. Posting runs the
        // jump after submitList, without animation.
        if (fitted && InspirationManager.mCurrentPosition > 0) {
            binding.viewPager2.post {
                binding.viewPager2.setCurrentItem(InspirationManager.mCurrentPosition, false)
            }
        }
        // Runs before the empty check, so isMe is reset even when the list is empty.
        initMe(it)
        if (it?.list.isNullOrEmpty()) {
            showEmpty()
            return
        }
    }

    /**
     * Load more stays disabled here, so the listener only runs if it is enabled elsewhere. It asks
     * the view model to check for more data and finishes the footer at once.
     */
    override fun initView() {
        setupViewPager()
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnLoadMoreListener {
                viewModel.checkLoadMore()
                binding.refreshLayout.finishLoadMore()
            }
            setOnRefreshListener {
                viewModel.refreshData()
            }
        }
    }

    /**
     * Every branch sets the feed type and fitted. Refresh is disabled in all but the final
     * media-detail branch, which also catches mode 3 with an empty sid.
     */
    override fun initType() {
        if (mode == 2) {
            viewModel.setType(INSPIRATIONTYPE.AUDIT)
            fitted = viewModel.fitAuditMode()
            binding.refreshLayout.setEnableRefresh(false)
        } else {
            viewModel.setType(INSPIRATIONTYPE.MEDIA)
            if (mode == 0) {
                binding.refreshLayout.setEnableRefresh(false)
                viewModel.setPageType(INSPIRATIONPAGE.PUBLISH)
                fitted = viewModel.fitWorksMode()
            } else if (mode == 1) {
                binding.refreshLayout.setEnableRefresh(false)
                viewModel.setPageType(INSPIRATIONPAGE.LIKE)
                fitted = viewModel.fitWorksMode()
            } else {
                viewModel.setType(INSPIRATIONTYPE.MEDIA)
                fitted = viewModel.fitMediaDetailPage()
            }
        }
    }

    /**
     * Compares the first item's author wsid with the signed-in uid. A null list, item or wsid
     * leaves isMe false.
     */
    fun initMe(it: InpirationFlowDataBean?) {
        isMe = false
        val user = it?.list?.getOrNull(0)?.authorExtra
        val wsid = user?.wsid
        if (wsid != null) {
            if (getAccount().userInfo.uid == wsid) {
                isMe = true
            }
        }
    }

    /**
     * Fetches one work by sid instead of a feed. A null result shows a toast and leaves the list
     * empty.
     */
    fun fitForSingle() {
        if (isSingleMode()) {
            //需要type包含灵感/道具/预设/作品
            binding.refreshLayout.setEnableLoadMore(false)
            binding.refreshLayout.setEnableRefresh(false)
            binding.ivDataLoading.visibility = View.GONE
            viewModel.getWorkDetail(sid) {
                if (it == null) {
                    showToast(R.string.template_removed)
                }
                if (it != null) {
                    mediaAdapter.submitList(listOf(it))
                }
            }
        }
    }

    /**
     * initType must run before the fitted check, because it sets fitted. The intangible branch
     * forces fitted false, so it always loads fresh data and never saves positions.
     */
    override fun initObserve() {
        if (isSingleMode()) {
            fitForSingle()
        } else {
            if (isIntangibleMode()) {
                viewModel.setType(INSPIRATIONTYPE.INTANGIBLE)
                fitted = false
                viewModel.loadData()
                viewModel.flowData.observe(this) {
                    fillData(it)
                }
            } else {
                initType()
                if (!fitted) {
                    viewModel.loadData()
                }
                viewModel.flowData.observe(this) {
                    fillData(it)
                }
            }
        }

        // Stops the refresh and load-more indicators whenever loading ends.
        viewModel.isLoading.observe(this) {
            if (!it) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }

        viewModel.showLoading.observe(this) {
            if (it) {
                showLoading(getString(R.string.saving))
            } else {
                hideLoading()
            }
        }

        // A non-null message ends any saving dialog and is shown as a toast.
        viewModel.downloadRes.observe(this) {
            it.apply {
                if (this != null) {
                    hideLoading()
                    showToast(this)
                }
            }
        }

    }

    /**
     * Runs only after login and only with a non-null config. When data is null, the item at the
     * current pager index is used.
     */
    override fun onSimilar(config: AigcConfigItem?, data: Item5?) {
        forwardLogin(requireActivity(), LoginEntrance.INSPIRATION_DETAIL_SAME_STYLE, onLogged = {
            config?.let {
                InfoEventUploadUtil.eventClickGenSimilar(
                    currentItem(),
                    page ?: getPage(false),
                    config.algCode ?: ""
                )
                GenSimilarUtil.genSimilar(
                    config,
                    data = data ?: viewModel.getItem(binding.viewPager2.currentItem)
                )
            }
        })
    }

    /**
     * Media type comes from outFileType. Music binds the whole item view as the audio player;
     * video binds its nested player layout. Other types get double-tap like unless in audit mode.
     * A null itemView returns after fitType has already run.
     */
    fun play(itemView: View?, item: Item5?) {
        val type = TypeUtil.getTypeFromOutputFile(item?.outFileType)
        MediaPlayManager.fitType(type)
        when (type) {
            INSPIRATIONTYPE.MUSIC -> MediaPlayManager.startPlay(
                item?.audioUrl, ViewAudioplayerBinding.bind(
                    itemView ?: return
                ), !isAuditMode()
            )

            INSPIRATIONTYPE.VIDEO -> {
                MediaPlayManager.startPlay(
                    item?.playUrl, ViewVideoplayerBinding.bind(
                        (itemView
                            ?: return).requireViewById<View>(com.melremex.ai.module.home.R.id.layoutVideoPlayer)
                    ), false, initOne, !isAuditMode()
                )
            }

            else -> {
                if (itemView == null) {
                    return
                }
                if (!isAuditMode()) {
                    //添加双击效果
                    DoubleTapLikeFeature.attachFeature(itemView as? ViewGroup, {})
                }
            }
        }
    }

    /**
     * Any exception, such as a bind failure on a view not yet laid out, retries once after 200 ms.
     * The retry passes withSemaphore false, so there is at most one retry per call.
     */
    override fun playCurrent(withSemaphore: Boolean, notify: Boolean) {
        runCatching {
            val index = binding.viewPager2.currentItem
            val item: Item5? = viewModel.getItem(index)
            viewModel.checkAndTriggerLoadMore(index)
            // Works because onBindView tags each root with its adapter position.
            val itemView = binding.viewPager2.findViewWithTag<View>(index)
            play(itemView, item)
            updateData(index)
            if (notify) {
                notifyCurrent(item, itemView)
            }
        }.onFailure {
            if (withSemaphore) {
                binding.viewPager2.postDelayed({ playCurrent(false) }, 200)
            }
        }
    }

    /**
     * Vertical paging with three off-screen pages, so neighbours are bound before they are shown.
     * initListener is registered only after the adapter is attached.
     */
    override fun setupViewPager() {
        binding.viewPager2.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            offscreenPageLimit = 3
            mediaAdapter = object : BindAdapter<Item5, ItemMediaBinding>() {

                override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemMediaBinding {
                    return ItemMediaBinding::inflate
                }

                override fun onBindView(binding: ItemMediaBinding, item: Item5, position: Int) {
                    // This tag is what playCurrent uses in findViewWithTag(index).
                    binding.root.tag = position

                    //初始化交互控制
                    val interactController = InteractController(
                        binding.layoutVideoInteract,
                        this@MediaFragment,
                        4,
                        mode
                    ).bind(item)
                    // Detail is fetched asynchronously and pushed into the controller when it
                    // arrives.
                    if (interactController.needDetail()) {
                        viewModel.getWorkDetailMedia(
                            item.id,
                            item.taskId,
                        ) {
                            interactController.updateDetail(it)
                        }
                    }
                    if (interactController.needActDetail()) {
                        item.slug?.let { slug ->
                            IntangibleService.getActDetail(
                                this@MediaFragment,
                                slug
                            ) {
                                interactController.updateActDetail(it)
                            }
                        }
                    }

                    // Views are reused between positions, so all three media areas are hidden
                    // before the matching one is shown.
                    binding.ivPic.visibility = View.GONE
                    binding.layoutAudioPlayer.apply { root.visibility = View.GONE }
                    binding.layoutVideoPlayer.apply { root.visibility = View.GONE }
                    blurImageToWidget(binding.ivBackground, item.thumbnailUrl)

                    val type = TypeUtil.getTypeFromOutputFile(item.outFileType)
                    when (type) {
                        INSPIRATIONTYPE.MUSIC -> {
                            binding.layoutAudioPlayer.apply {
                                root.visibility = View.VISIBLE
                                item.thumbnailUrl?.let {
                                    flAudio.setCover(it)
                                    flAudio.reset()
                                }
                            }
                            // Single mode ignores page selection, so playback starts here at bind
                            // time instead.
                            if (isSingleMode()) {
                                play(binding.root, item)
                            }
                        }

                        INSPIRATIONTYPE.VIDEO -> {
                            binding.layoutVideoPlayer.apply {
                                root.visibility = View.VISIBLE
                                Glide.with(this@MediaFragment)
                                    .load(item.thumbnailUrl)
                                    .fitCenter()
                                    .into(ivCover)
                            }
                            if (isSingleMode()) {
                                play(binding.root, item)
                            }
                        }

                        else -> {
                            binding.ivPic.visibility = View.VISIBLE
                            Glide.with(this@MediaFragment)
                                .load(item.thumbnailUrl)
                                .transform(FitCenter())
                                .into(binding.ivPic)
                        }
                    }
                    // Applied to every item regardless of media type.
                    AiGenWaterMarkFeat.attachWaterMarkForInspiration(binding.root)
                }
            }
            adapter = mediaAdapter
            initListener()
        }
    }

    override fun initListener() {
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                //单任务模式不触发
                if (isSingleMode()) {
                    return
                }

                // With a saved position, selections other than that index are ignored, for example
                // page 0 firing before the posted jump in fillData. The match is reported with
                // targetOne true once.
                if (!fittedInit && fitted && InspirationManager.mCurrentPosition >= 0) {
                    if (position != InspirationManager.mCurrentPosition) {
                        return
                    }
                    initOne = true
                    exposureItem(viewModel.getItem(position), position, true)
                    fittedInit = true
                } else {
                    initOne = false
                    exposureItem(viewModel.getItem(position), position)
                }
                // Unless updateData (fitted only) stores it again, the next exposureItem sees -1
                // and reports DETAIL.
                InspirationManager.mCurrentPosition = -1
                // Posting lets the pager finish laying out the selected page before its view is
                // looked up.
                binding.viewPager2.post {
                    playCurrent()
                }
            }
        })
    }

    /**
     * Traced: mode 102 with targetOne false gives INSPIRATIONDETAIL; mode 1, 2 or 4 gives MAINMINE
     * (mode > 0, not single); mode -1 with targetOne gives HOME; mode 3 with non-empty sid gives
     * INSPIRATIONDETAIL.
     */
    fun getPage(targetOne: Boolean): PAGE {
        var page = PAGE.HOME
        if (mode == 101) {
            page = PAGE.INSPIRATION
        } else if (mode == 102) {
            page = if (targetOne) {
                PAGE.HOME
            } else {
                PAGE.INSPIRATIONDETAIL
            }
        } else if (mode == 0) {
            page = if (isMe) {
                PAGE.MAINMINE
            } else {
                PAGE.MAINOTHER
            }
        } else {
            page = if (isSingleMode()) {
                PAGE.INSPIRATIONDETAIL
            } else if (mode > 0) {
                PAGE.MAINMINE
            } else {
                if (targetOne) {
                    PAGE.HOME
                } else {
                    PAGE.INSPIRATIONDETAIL
                }
            }
        }
        return page
    }

    fun isAuditMode(): Boolean {
        return mode == 2
    }

    fun isSingleMode(): Boolean {
        // Mode 3 with an empty sid is handled as a normal feed everywhere.
        return mode == 3 && sid.isNotEmpty()
    }

    fun isIntangibleMode(): Boolean {
        return mode == 4
    }

    /**
     * Only when fitted and not auditing, this copies the position, the flow data and the current
     * page number into InspirationManager.
     */
    fun updateData(position: Int) {
        if (fitted && mode != 2) {
            InspirationManager.mCurrentPosition = position
            viewModel.flowData.value?.let {
                InspirationManager.flowData = it
            }
            viewModel.inspirationFlowEntity?.let {
                InspirationManager.flowReq?.page = it.page
            }
        }
    }

    companion object {

        /**
         * Mode and sid are set as plain properties on the new instance before it is attached.
         */
        fun newInstance(mode: Int, sid: String): MediaFragment {
            return MediaFragment().apply {
                this.mode = mode
                this.sid = sid
            }
        }
    }
}

/*
 * Shows one tab of a paged media feed of video, audio and image items in a recycler view, loading
 * pages through CommunityViewModel and rendering them with the view's mediaAdapter; the tab at
 * position 0 also loads a banner row. A lazily built request entity holds the page number: the
 * load-more listener advances it, loadMediaFlow sends it, and the mediaFlowData observer clears
 * the loading flags, shows an empty or error row on page 1, or replaces or appends items. Video
 * previews play one at a time through VideoPlayerManager: createPlayerBox attaches the player to
 * the first unplayed on-screen holder, stop and error callbacks move on to the next, and once
 * every holder has played the flags reset and the cycle restarts after two seconds. Opening an
 * item stores the request, list and position in InspirationManager under the
 * "$sourceTag$currentPosition" tag, and resumeUpdateData reads them back to restore the page,
 * items and scroll position.
 */
package com.melremex.ai.module.home.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.base.vm.AppViewModelProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.extensions.extractNumbersUp
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.utils.ArouterHelper
import com.melremex.ai.module.common.video.VideoPlayerManager
import com.melremex.ai.module.correlation.manager.InspirationManager
import com.melremex.ai.module.home.R
import com.melremex.ai.module.home.adapter.MediaAdapter
import com.melremex.ai.module.home.databinding.FragmentCommunityBinding
import com.melremex.ai.module.home.databinding.ItemVideoBinding
import com.melremex.ai.module.home.entity.AdvertisingBean
import com.melremex.ai.module.home.entity.Children
import com.melremex.ai.module.home.entity.MediaItemBean
import com.melremex.ai.module.home.entity.VideoTaskBean
import com.melremex.ai.module.home.track.MediaTrackManager
import com.melremex.ai.module.home.vm.CommonViewModel
import com.melremex.ai.module.home.vm.CommunityViewModel
import com.melremex.ai.module.home.vm.GlobalBehaviorViewModel
import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.melremex.ai.module.inspiration.entity.InspirationFlowEntity
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.entity.LikeBody
import com.melremex.ai.module.intangible.service.IntangibleService
import com.melremex.ai.module.opeact.business.OperateActManager
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerException
import com.ws.libs.media.player.formatErr
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible
import com.youth.banner.Banner
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class CommunityFragment : BaseFragment() {
    private val TAG: String = CommunityFragment::class.java.simpleName

    /**
     * Fragment 来源，默认首页
     */
    private val sourceTag: Int by lazy {
        // Bundle.getInt gives 0 for a missing key, so the home default applies only when no
        // arguments are set; the value also prefixes the InspirationManager tag and chooses the
        // tracking page path.
        arguments?.getInt(KEY_SOURCE) ?: TAG_SOURCE_HOME
    }


    private val viewModel by viewModels<CommunityViewModel>()
    /**
     * Shared with the host activity; its homeTopPosition is observed to scroll this tab back to
     * the top.
     */
    private val activityViewModel by activityViewModels<CommonViewModel>()

    private val globalBehaviorViewModel by lazy {
        // Obtained from AppViewModelProvider, not scoped to this fragment; likes are pushed into
        // it and its likeData is observed to update like state in the adapter.
        AppViewModelProvider.getViewModel(
            GlobalBehaviorViewModel::class.java
        )
    }


    //滚动状态
    private var currentScrollState: Boolean? = null

    private val binding: FragmentCommunityBinding by ViewBindingProvider(FragmentCommunityBinding::class.java).also {
        // The provider is passed to BaseFragment through setViewProvider while the property
        // initializes, before any binding access.
        setViewProvider(it)
    }


    //播放器资源区
    private var playerJob: Job? = null
    /**
     * The batch of on-screen video tasks last reported by the recycler view; createPlayerBox,
     * playEnded and detachPlayerView all work on this same list.
     */
    private var playerTaskArray: ArrayList<VideoTaskBean> = arrayListOf()
    /**
     * A player error skips to the next video only while this is 0; onBuffing sets it back to 0.
     */
    private var retryNumber = 0

    //首页recycleView状态
    private var recyclerViewState: Parcelable? = null


    //首页loading状态
    private var refreshLayout: SmartRefreshLayout? = null

    //首页recycleView最大高度
    private var recyclerViewHeight = 0

    //首页相关监听
    var appBarLayoutSlideListener: ((Boolean) -> Unit?)? = null
    /**
     * Invoked after resumeUpdateData scrolls back to the stored item.
     */
    var appBarExpanded: (() -> Unit?)? = null

    //打点管理
    private val mediaTrackManager: MediaTrackManager by lazy { MediaTrackManager() }

    //主体tab信息
    private val childrenParent: Children? by lazy {
        // From API 33 the typed getSerializable overload is used; older versions cast the untyped
        // result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                KEY_TAB_DATA,
                Children::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(
                KEY_TAB_DATA
            ) as Children?
        }
    }

    /**
     * Index of this tab inside childrenParent.children; it picks the category for requests and
     * tracking, and 0 also turns on the banner request.
     */
    private val currentPosition: Int by lazy {
        arguments?.getInt(KEY_POSITION) ?: 0
    }


    /**
     * Set once a response holds fewer items than page_size, after which the load-more listener
     * stops requesting.
     */
    private var isLoadCompleted = false
    private var isEmptyData = false
    /**
     * While true, load-more is blocked; loadCompleted clears it on the next response.
     */
    private var isLoadingError = false


    /**
     * True from sending a request until its response arrives, so scrolling cannot start
     * overlapping page requests.
     */
    private var isLoadIng = false

    //MVVM数据请求实体
    private val mediaFlowReq: InspirationFlowEntity by lazy {
        // When getPersonalized() is 0 and the current child is CATEGORY_RECOMMEND, the request
        // uses the parent's bindResType with level 8; otherwise it uses the child's id and type.
        // The tag combines source and tab, for example source 1 at tab 3 gives "13". Being lazy,
        // this one object is reused and its page is changed in place.
        if (MMKVManger.getPersonalized() == 0 && (childrenParent?.children?.getOrNull(currentPosition)?.type == Children.CATEGORY_RECOMMEND)) {
            //资源后端查询一级分类的时候
            InspirationFlowEntity(
                resSource = childrenParent?.bindResType.orEmpty().extractNumbersUp(),
                resTypeLevel = 8,
                tag = "$sourceTag$currentPosition"
            )
        } else {
            //资源后端查询二级分类的时候
            InspirationFlowEntity(
                resTypeSlug = childrenParent?.children?.getOrNull(currentPosition)?.id.orEmpty(),
                resSource = childrenParent?.children?.getOrNull(currentPosition)?.type?.toString()
                    .orEmpty(),
                tag = "$sourceTag$currentPosition"

            )
        }
    }


    //骨架屏显示监听
    var veilListener: ((isShow: Boolean) -> Unit?)? = null
    /**
     * launchWhenResumed holds the callback until the fragment is resumed; the value is also kept
     * so onResume can replay it. It is true after data arrives and false when an empty or error
     * row is shown.
     */
    private fun callbackScrollStatus(isScroll: Boolean) {
        lifecycleScope.launchWhenResumed {
            currentScrollState = isScroll
            appBarLayoutSlideListener?.invoke(isScroll)
        }
    }


    companion object {

        const val TAG_SOURCE_HOME = 1  //底部首页

        const val TAG_SOURCE_INSPIRATION = 2  //灵感广场


        /**
         * Compared with Item5.outFileType in convertAndFilter; any other type is dropped.
         */
        const val VIDEO = 1
        const val AUDIO = 2
        const val IMAGE = 3
        private const val KEY_POSITION = "key_position"
        private const val KEY_SOURCE = "key_source"
        private const val KEY_IS_ADVERTISING = "key_is_advertising"
        private const val KEY_TAB_DATA = "key_tab_data"
        private const val KEY_RECYCLER_STATE = "key_recycler_state"
        /**
         * Packs the tab data and settings into the arguments; the lazy properties above read them
         * back on first use.
         */
        fun newInstance(
            children: Children?, position: Int, sourceTag: Int,
            isAdvertising: Boolean = false
        ): CommunityFragment =
            CommunityFragment().apply {
                val args = Bundle()
                args.putSerializable(KEY_TAB_DATA, children)
                args.putBoolean(KEY_IS_ADVERTISING, isAdvertising)
                args.putInt(KEY_POSITION, position)
                args.putInt(KEY_SOURCE, sourceTag)
                arguments = args
            }
    }

    /**
     * 主动，被动触发的完成加载
     */
    private fun loadCompleted() {
        // Runs at the start of every response; passing false to setEmptyData and setLoadingError
        // only resets their flags.
        isLoadIng = false
        refreshLayout?.finishRefresh()
        setEmptyData(false)
        setLoadingError(false)
    }

    override fun initObserve() {
        super.initObserve()
        // The observer is registered before the first request is sent.
        viewModel.mediaFlowData.observe(this, mediaFlowData())
        loadMediaFlow()
        // Only the first tab requests and shows the banner.
        if (currentPosition == 0) {
            viewModel.advertisingData.observe(this, advertisingData())
            viewModel.getAdvertisingUrl()
        }
        activityViewModel.homeTopPosition.observe(this) {
            if (it) {
                binding.recyclerView.scrollToPosition(0)
            }
        }

        globalBehaviorViewModel.likeData.observe(this) {
            // Updates like state in this list after a like made here or elsewhere through
            // globalBehaviorViewModel.
            binding.recyclerView.mediaAdapter.checkLike(it!!)
        }
    }

    /**
     * 加载媒体流数据
     */
    private fun loadMediaFlow() {
        // Set before the request so load-more triggers during the wait are ignored.
        isLoadIng = true
        viewModel.getMediaFlowUrl(mediaFlowReq)
    }

    override fun initView() {
        super.initView()
        initListener()
        context?.let {
            // Runs on each view creation, before any video task can call the player.
            VideoPlayerManager.init(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun mediaFlowData(): Observer<InpirationFlowDataBean?> {
        return Observer { listData ->
            veilListener?.invoke(false)
            // Flags are reset first, so every response ends the refresh spinner whatever its
            // outcome.
            loadCompleted()
            // A null response on page 1 shows the error row; on later pages it falls through, adds
            // nothing, and leaves isLoadCompleted unset.
            if (mediaFlowReq.page == 1 && listData == null) {
                setLoadingError(true)
                return@Observer
            }
            if (mediaFlowReq.page == 1 && (listData?.list?.size ?: 0) == 0) {
                setEmptyData(true)
                return@Observer
            }
            callbackScrollStatus(true)
            listData?.list?.let { list1 ->
                val list = convertAndFilter(list1)
                binding.recyclerView.mediaAdapter.setData(
                    list,
                    mediaFlowReq.page == 1,
                )
            }
            when {
                // The raw list size is compared, before convertAndFilter drops unknown types; for
                // example page_size 20 with 12 items returned marks the feed complete.
                listData != null && (listData.list?.size ?: 0) < mediaFlowReq.page_size -> {
                    isLoadCompleted = true
                }
            }
            // After a first page, visible items are checked again so tracking and video playback
            // start on the new rows.
            if (mediaFlowReq.page == 1) {
                binding.recyclerView.refreshDataAndTriggerScroll()
                binding.recyclerView.checkVisibleItem()
            }
        }
    }

    /**
     * The banner takes adapter position 0, so with a banner layout position 3 becomes rank 2.
     */
    private fun getResRankId(position: Int) =
        if (binding.recyclerView.mediaAdapter.isExistBanner()) position - 1 else position

    fun filterBanner(data: ArrayList<AdvertisingBean>) {
        // Removes, in place, items with no image, no jump_content, or a link that
        // filterDeeplinkUrl returns true for.
        data.removeIf { advertisingBean ->
            val image = advertisingBean.img.isNullOrEmpty()
            val deeplink =
                !advertisingBean.jump_content.isNullOrEmpty() && !ArouterHelper
                    .filterDeeplinkUrl(Uri.parse(advertisingBean.jump_content))
            image || !deeplink
        }
    }

    private fun advertisingData(): Observer<ArrayList<AdvertisingBean>?> {
        return Observer { advList ->
            advList?.let {
                //过滤无图片或跳转链接不可用的banner
                filterBanner(it)
                // 应用内运营活动
                OperateActManager.checkOrShow(activity, it)

                // The filtered list goes to OperateActManager first; a banner row is added only if
                // any item remains.
                if (it.isNotEmpty()) {
                    val bannerItemBean = MediaItemBean.BannerItemBean(it)
                    binding.recyclerView.mediaAdapter.addBanner(bannerItemBean)
                }
            }
        }
    }

    private fun createPlayerBox(array: List<VideoTaskBean>?) {
        // runCatching absorbs any exception thrown while setting up the player.
        runCatching {
            array?.forEach { item ->
                if (item.isPlayerEnded) {
                    // Tasks already played are skipped, so repeated calls walk through the batch
                    // in order: with A played and B and C not, B is chosen.
                    return@forEach
                }
                // Marked before playback, so the next call after B stops or fails moves on to C.
                item.isPlayerEnded = true
                val videoPlayView = item.viewHolder.binding.playerView
                //禁用声音..
                VideoPlayerManager.volume(0f)
                videoPlayView.corners(12.dpf)
                VideoPlayerManager.setPlayListener(
                    playListener(
                        item.viewHolder.binding,
                        videoPlayView
                    )
                )
                //播放模式
                VideoPlayerManager.repeatMode()
                //资源连接
                VideoPlayerManager.prepare(item.viewHolder.data?.previewUrl.orEmpty())
                VideoPlayerManager.attachPlayerView(videoPlayView)
                //单次有效尝试
                return
            }
        }
    }

    private fun detachPlayerView(array: List<VideoTaskBean>?) {
        // Detaches the player from every holder in the batch and shows each cover image again,
        // then drops the play listener.
        array?.indices?.reversed()?.forEach { index ->
            val videoPlayView = array[index].viewHolder.binding.playerView
            VideoPlayerManager.detachPlayerView(videoPlayView)
            array[index].viewHolder.binding.ivImage.visible()
        }
        VideoPlayerManager.removePlayListener()

    }

    private fun initListener() {
        // Makes this fragment the lifecycle owner that views under the recycler view find through
        // the view tree.
        ViewTreeLifecycleOwner.set(binding.recyclerView, this)


        binding.recyclerView.setOnInScreenListener { viewHolder ->
            if (!VideoPlayerManager.getPlayer().isPlaying) {
                playerTaskArray = viewHolder
                createPlayerBox(viewHolder)
            }
        }
        binding.recyclerView.setOnLoadMoreListener {
            // Load-more is skipped while a request is pending, the feed is complete, or the error
            // row is shown.
            if (isLoadIng || isLoadCompleted || isLoadingError) {
                return@setOnLoadMoreListener
            }
            mediaFlowReq.pagePlus()
            loadMediaFlow()
        }

        binding.recyclerView.mediaAdapter.apply {
            setMediaListener { _, list, mediaData, position ->
                detachPlayerView(playerTaskArray)
                InspirationManager.setFlowReq(mediaFlowReq)

                // Keeps only media items, dropping the banner and any other rows, so the stored
                // position must match this filtered list.
                val list1 =
                    ArrayList(list.filter { it is MediaItemBean.VideoItemBean || it is MediaItemBean.AudioItemBean || it is MediaItemBean.ImageItemBean })
                // With a banner first, the adapter position is shifted down by one: clicked
                // position 4 becomes index 3.
                if (list.getOrNull(0) is MediaItemBean.BannerItemBean) {
                    InspirationManager.setMCurrentPosition(
                        position.toInt() - 1
                    )
                } else {
                    InspirationManager.setMCurrentPosition(position.toInt())
                }

                // Flow data is stored only when mediaJoin returns a value.
                viewModel.mediaJoin(list1)?.let {
                    InspirationManager.setFlowData(it)
                }
                val child = childrenParent?.children?.getOrNull(currentPosition)
                InspirationManager.setResPrimaryCategoryId(child?.firstLevelId)
                InspirationManager.setResSecondCategoryId(child?.id)
                InspirationManager.setResPrimaryCategoryName(child?.firstLevelName)
                InspirationManager.setResSecondCategoryName(child?.title)

                // All InspirationManager state is set before navigating.
                ARouter.getInstance()
                    .build("/module_inspiration/inspiration_flow_activity")
                    .navigation()
                //打点
                mediaTrackManager.productionsClick(
                    mediaFlowId = mediaData.id,
                    mediaFlowSlug = mediaData.slug,
                    pathTwoCategory = mediaData.type?.toString(),
                    pathOneCategoryId = child?.firstLevelId,
                    pathTwoCategoryId = child?.id,
                    pathOneCategory = child?.firstLevelName,
                    pathTwoCategoryName = child?.title,
                    algorithm = viewModel.mediaFlowData.value?.track?.version,
                    pagePath = if (sourceTag == TAG_SOURCE_HOME) "home" else "inspiration_page",
                    creatorWsid = "${mediaData.authorExtra?.wsid}"
                )
            }
            setRefreshListener {
                refreshLayout?.autoRefresh()
            }
            setIntangibleListener {
                IntangibleService.goDetail(activity)
            }
            setLikeListener { _, mediaData ->
                val likeAction = if (mediaData.behaviorStat?.isLiked == true) 1 else 2
                val likeBody = LikeBody(mediaData.id.orEmpty(), likeAction)
                viewModel.likeAction(likeBody)
                val child = childrenParent?.children?.getOrNull(currentPosition)

                //刷新点赞状态，同步其他位置
                globalBehaviorViewModel.updateLikeData(mediaData)

                mediaTrackManager.likeClick(
                    mediaFlowId = mediaData.id,
                    mediaFlowSlug = mediaData.slug,
                    pathTwoCategory = mediaData.type?.toString(),
                    pathOneCategoryId = child?.firstLevelId,
                    pathTwoCategoryId = child?.id,
                    pathOneCategory = child?.firstLevelName,
                    pathTwoCategoryName = child?.title,
                    algorithm = mediaData.algorithm,
                    action = likeAction,
                    pagePath = if (sourceTag == TAG_SOURCE_HOME) "home" else "inspiration_page",
                    creatorWsid = "${mediaData.authorExtra?.wsid}"
                )
            }

            setBannerShowCallBack { advertisingBean, isClick ->
                advertisingBean?.let {
                    if (isClick) {
                        mediaTrackManager.bannerClick(it)
                    } else {
                        // Exposure is counted only when position 0 is showing and the fragment is
                        // both resumed and marked visible to the user.
                        val firstCompletelyVisibleItemPosition =
                            binding.recyclerView.isPositionShowing(0)
                        if (firstCompletelyVisibleItemPosition && isResumed && userVisibleHint) {
                            mediaTrackManager.bannerExpose(it)
                        }
                    }
                }
            }
        }

        binding.recyclerView.setTrackListener { viewHolders ->
            viewHolders.forEach { viewHolder ->
                var data: Item5? = null
                var position: Int? = null
                when (viewHolder) {
                    is MediaAdapter.VideoViewHolder -> {
                        position = getResRankId(viewHolder.layoutPosition)
                        data = viewHolder.data
                    }

                    is MediaAdapter.AudioViewHolder -> {
                        position = getResRankId(viewHolder.layoutPosition)
                        data = viewHolder.data
                    }

                    is MediaAdapter.ImageViewHolder -> {
                        position = getResRankId(viewHolder.layoutPosition)
                        data = viewHolder.data
                    }
                }
                if (data == null) {
                    return@forEach
                }
                val child = childrenParent?.children?.getOrNull(currentPosition)
                mediaTrackManager.productionsExpose(
                    mediaFlowId = data.id,
                    mediaFlowSlug = data.slug,
                    pathTwoCategory = data.type?.toString(),
                    pathOneCategoryId = child?.firstLevelId,
                    pathTwoCategoryId = child?.id,
                    pathOneCategory = child?.firstLevelName,
                    pathTwoCategoryName = child?.title,
                    algorithm = viewModel.mediaFlowData.value?.track?.version,
                    creatorWsid = "${data.authorExtra?.wsid}",
                    list = null,
                    position = position,
                    pagePath = if (sourceTag == TAG_SOURCE_HOME) "home" else "inspiration_page",
                    page = mediaFlowReq.page

                )
            }
        }
    }

    /**
     * Maps raw items to adapter beans by outFileType: types 1, 4 and 3 give a video and an image
     * bean, and the 4 is dropped.
     */
    private fun convertAndFilter(items: List<Item5>): List<MediaItemBean> {
        val list = arrayListOf<MediaItemBean>()
        items.forEach { item ->
            val mediaBean = when (item.outFileType) {
                VIDEO -> {
                    MediaItemBean.VideoItemBean(item)
                }

                AUDIO -> {
                    MediaItemBean.AudioItemBean(item)
                }

                IMAGE -> {
                    MediaItemBean.ImageItemBean(item)
                }

                else -> {
                    null
                }
            }
            mediaBean?.apply { list.add(this) }
        }
        return list
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restoring is posted to the view's queue so it runs on a later pass, not during the
        // restore call itself.
        savedInstanceState?.getParcelable<Parcelable>(KEY_RECYCLER_STATE)?.let {
            binding.recyclerView.post {
                binding.recyclerView.layoutManager?.onRestoreInstanceState(it)
            }
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the layout manager's scroll state under KEY_RECYCLER_STATE for
        // onViewStateRestored.
        outState.putParcelable(
            KEY_RECYCLER_STATE,
            binding.recyclerView.layoutManager?.onSaveInstanceState()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            recyclerViewState = it.getParcelable(KEY_RECYCLER_STATE)
        }
    }

    fun disableAllScroll(isScroll: Boolean) {
    }


    override fun onPause() {
        super.onPause()
        // The player and its views are released only if this tab is visible.
        if (isVisible) {
            VideoPlayerManager.pause()
            detachPlayerView(playerTaskArray)
        }
        getBanner()?.stop()
        // The scroll state is kept on every pause.
        recyclerViewState = binding.recyclerView.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        getBanner()?.start()
        // Applies any state left in InspirationManager by the detail screen before visible items
        // are checked.
        resumeUpdateData()
        if (isVisible) {
            binding.recyclerView.checkVisibleItem()
        }
        // Replays the last scroll status that was held back by launchWhenResumed.
        currentScrollState?.let {
            callbackScrollStatus(it)
        }
    }

    fun onScrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * 恢复更新灵感广场退出时的数据
     */
    private fun resumeUpdateData() {
        // Posted so it runs after the view's pending work. Nothing happens unless
        // InspirationManager holds a request for this tab's tag.
        binding.recyclerView.post {
            InspirationManager.getFlowReq("$sourceTag$currentPosition")?.let { entity ->
                mediaFlowReq.page = entity.page

                InspirationManager.getFlowData("$sourceTag$currentPosition")?.let {
                    if (!it.list.isNullOrEmpty()) {
                        binding.recyclerView.mediaAdapter.resumeUpdateData(it.list?.let { list ->
                            convertAndFilter(
                                list
                            )
                        })
                    }
                }

                // -1 means no stored position; with a banner, 1 is added back, the reverse of the
                // click handler: stored 3 scrolls to adapter position 4.
                if (InspirationManager.getMCurrentPosition() != -1) {
                    val position =
                        if (binding.recyclerView.mediaAdapter.isExistBanner()) InspirationManager.getMCurrentPosition() + 1 else InspirationManager.getMCurrentPosition()
                    binding.recyclerView.scrollToPositionWithSmooth(position)
                    appBarExpanded?.invoke()

                }
                // Cleared after use, so the stored state is applied only once.
                InspirationManager.reset()
            }
        }

    }

    /**
     * 设置空数据状态
     */
    private fun setEmptyData(boolean: Boolean) {
        // The flag is always recorded; only true changes the screen, by sizing the list to the
        // height set through setViewPagerVisibleHeight and adding an empty row.
        isEmptyData = boolean
        if (boolean) {
            callbackScrollStatus(false)
            binding.recyclerView.mediaAdapter.setRecyclerViewHeight(recyclerViewHeight)
            binding.recyclerView.mediaAdapter.addEmpty(
                MediaItemBean.EmptyItemBean(
                    R.drawable.icon96_video_default,
                    getString(com.melremex.ai.module.res.R.string.request_data_error)
                )
            )
        }
    }

    /**
     * false 无错误
     */
    private fun setLoadingError(boolean: Boolean) {
        // Like setEmptyData, but adds an error row with a refresh label; while the flag is true
        // load-more is blocked.
        isLoadingError = boolean
        if (boolean) {
            callbackScrollStatus(false)
            binding.recyclerView.mediaAdapter.setRecyclerViewHeight(recyclerViewHeight)
            binding.recyclerView.mediaAdapter.addError(
                MediaItemBean.ErrorItemBean(
                    com.melremex.ai.module.res.R.drawable.icon96_net_error,
                    getString(com.melremex.ai.module.res.R.string.server_request_failed),
                    getString(com.melremex.ai.module.res.R.string.refresh)
                )
            )
        }
    }

    /**
     * Inside this listener, binding is the item's ItemVideoBinding, which hides the fragment's
     * binding of the same name.
     */
    private fun playListener(binding: ItemVideoBinding, playerView: StyledPlayerView) =
        object : IPlayListener {
            override fun onPrepared() {
                // Playback starts as soon as the prepared media is ready.
                VideoPlayerManager.setPlayWhenReady(true)
            }

            override fun onProgressChange(current: Long, duration: Long) {
            }


            override fun onPlay() {
                binding.ivImage.gone()
            }

            override fun onPause() {
                binding.ivImage.visible()
            }

            override fun onStop() {
                // On stop the cover returns, the player is released from the batch, and playEnded
                // moves on to the next video.
                binding.ivImage.visible()
                detachPlayerView(playerTaskArray)
                playEnded()
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {

            }


            override fun onBuffing() {
                //重置重试次数
                retryNumber = 0
            }

            override fun onVolumeChanged(volume: Float) {
            }

            override fun onPlayerError(error: PlayerException) {
                Log.e("$TAG" + "playListener", "onPlayerError = ${error.formatErr()}")
                // The first error since the last buffering moves on through playEnded; later
                // errors are only logged. For example, retryNumber 0 becomes 1 and skips, a second
                // error returns here.
                if (retryNumber >= 1) {
                    return
                }
                retryNumber++
                playEnded()
            }
        }

    private fun playEnded() {
        // Every cover image in the batch is shown again before the next video is chosen.
        playerTaskArray.indices.reversed().forEach { index ->
            playerTaskArray[index].viewHolder.binding.ivImage.visible()
        }
        // When every task has played, checkAllPlayerEnded schedules a restart, so no video is
        // started here.
        if (checkAllPlayerEnded(playerTaskArray)) {
            return
        }
        createPlayerBox(playerTaskArray)
    }


    private fun getBanner(): Banner<*, *>? {
        return runCatching {
            // Returns the banner only when the holder at adapter position 0 is a BannerViewHolder;
            // if that position is not bound, or any exception is thrown, the result is null.
            binding.recyclerView.findViewHolderForAdapterPosition(0)?.let {
                if (it !is MediaAdapter.BannerViewHolder) {
                    return null
                }
                return it.binding.banner
            }
            return null
        }.getOrNull()
    }

    private fun checkAllPlayerEnded(array: ArrayList<VideoTaskBean>?): Boolean {
        // True when no task is left unplayed, which includes a null or empty list.
        if (array?.firstOrNull { !it.isPlayerEnded } == null) {
            //全部播放结束，重置状态并延迟重新开始
            array?.forEach {
                it.isPlayerEnded = false
            }
            if (array != null) {
                // Any restart still pending is cancelled, so only one delayed restart is ever
                // queued.
                playerJob?.apply {
                    if (isActive) {
                        cancel()
                    }
                }
                playerJob = lifecycleScope.launchSafely {
                    delay(2000)
                    // After 2000 ms the batch goes back through the on-screen listener, which
                    // restarts it only if the player is not playing.
                    binding.recyclerView.onInScreenListener?.invoke(array)
                }
            }
            return true
        }
        return false
    }

    fun refreshLayout(refreshLayout: SmartRefreshLayout) {
        // Kept for finishing the refresh in loadCompleted and for the adapter's refresh row.
        this.refreshLayout = refreshLayout
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible resumes the video sequence and the banner; becoming hidden pauses the
        // player, releases it from the batch and stops the banner.
        if (isVisibleToUser) {
            playEnded()
            getBanner()?.apply {
                start()
            }
        } else {
            VideoPlayerManager.pause()
            detachPlayerView(playerTaskArray)
            getBanner()?.stop()
        }
    }


    fun setViewPagerVisibleHeight(height: Int) {
        // Used as the list height when an empty or error row is shown.
        recyclerViewHeight = height
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Any failure looking up the banner here is absorbed by getBanner's runCatching.
        getBanner()?.destroy()
    }
}

/*
 * Shows one tab's paged feed of video, audio and image works in a RecyclerView, with an optional
 * ad banner on top, and plays muted previews of the on-screen videos one after another. The
 * arguments from newInstance pick the tab. mediaFlowReq is built from them and sent through
 * CommunityViewModel, and each result reaching mediaFlowData() is converted by convertAndFilter
 * and either replaces or extends the adapter list, while isLoadIng, isLoadCompleted and
 * isLoadingError gate further page loads. onInScreenListener hands the visible video tasks to
 * createPlayerBox, which starts the next one. The player listener's onStop calls playEnded to
 * advance, and a new round is scheduled two seconds after every task has had its turn. On a tap,
 * the request, the filtered works, the position and the category labels are stored in
 * InspirationManager before navigating, and resumeUpdateData reads them back under the key
 * uniqueMark plus position.
 */
package com.melremex.ai.module.home.ui

import android.annotation.SuppressLint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.melremex.ai.module.common.agent.home.HomeServiceProxy
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.base.vm.AppViewModelProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.extensions.extractNumbersUp
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.utils.ArouterHelper
import com.melremex.ai.module.common.video.VideoPlayerManager
import com.melremex.ai.module.correlation.manager.InspirationManager
import com.melremex.ai.module.home.R
import com.melremex.ai.module.home.adapter.MediaAdapter
import com.melremex.ai.module.home.databinding.FragmentInspirationCommunityBinding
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
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Must be created through newInstance so that the arguments read by the lazy fields exist. Without
 * them childrenParent is null, and requests go out with empty category ids.
 */
class InspirationCommunityFragment : BaseFragment() {

    private val TAG = InspirationCommunityFragment::class.java.simpleName

    /**
     * viewmodel
     */
    private val viewModel: CommunityViewModel by viewModels()
    private val activityViewModel: CommonViewModel by activityViewModels()
    /**
     * Taken from AppViewModelProvider instead of this fragment's or activity's store. Its likeData
     * is written by the like listener and also observed in initObserve to sync the adapter.
     */
    private val globalBehaviorViewModel: GlobalBehaviorViewModel by lazy {
        AppViewModelProvider.getViewModel(
            GlobalBehaviorViewModel::class.java
        )
    }

    private val binding: FragmentInspirationCommunityBinding by ViewBindingProvider(
        FragmentInspirationCommunityBinding::class.java
    ).also {
        // The delegate object is also assigned to viewProvider while the fragment is being
        // constructed, before any view exists.
        viewProvider = it
    }

    /**
     * 视频播放器容器
     */
    private var playerTaskArray: ArrayList<VideoTaskBean> = ArrayList()

    private val mediaTrackManager: MediaTrackManager by lazy { MediaTrackManager() }
    /**
     * The pending delayed restart scheduled by checkAllPlayerEnded; an active one is cancelled
     * before a new one is launched, so at most one restart is pending.
     */
    private var playerJob: Job? = null

    /**
     * 当前recyclerview的高度，用于「空数据」和「异常」类型relativelayoutmanager的撑高
     */
    private val recyclerViewHeight: Int by lazy {
        val rect = Rect()
        binding.recyclerView.getGlobalVisibleRect(rect)
        rect.height()
    }

    private val childrenParent: Children? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed getSerializable overload is used; older versions fall back to
            // the untyped call and a cast.
            arguments?.getSerializable(KEY_TAB_DATA, Children::class.java)
        } else {
            arguments?.getSerializable(KEY_TAB_DATA) as Children?
        }
    }

    private val isAdvertising: Boolean by lazy {
        arguments?.getBoolean(KEY_IS_ADVERTISING, false) ?: false
    }

    /**
     * When arguments exist but lack the key, getInt yields 0, which matches neither source
     * constant, so pageFrom is then reported as the inspiration page. The home default applies
     * only when arguments are null.
     */
    private val sourceTag: Int by lazy {
        arguments?.getInt(KEY_SOURCE) ?: TAG_SOURCE_HOME
    }

    /**
     * Index into childrenParent.children selecting the child tab; getOrNull everywhere turns an
     * out-of-range index into empty ids and names.
     */
    private val currentPosition: Int by lazy {
        arguments?.getInt(KEY_POSITION) ?: 0
    }

    /**
     * 使用 "uniqueMark + currentPosition" 来区分缓存
     */
    private val uniqueMark: Long by lazy {
        // The timestamp is joined with currentPosition as text, so a mark of 1234 at position 12
        // gives the key "123412", used both in the request's uniqueMark and in the
        // InspirationManager lookups.
        System.currentTimeMillis()
    }

    /**
     * Built at first use from the personalized flag and tab, and again after the flag changes. With
     * personalization off (0) on the three trending or recommend tabs, it asks by media type with
     * requestScene 8; otherwise it asks by the child category id and type.
     */
    private var mediaFlowReqCache: InspirationFlowEntity? = null
    /**
     * The cache keeps one mutable request so that pagePlus, initPage and direct page assignments
     * persist between reads; setting mediaFlowReqCache to null makes the next read build a fresh
     * request from the current personalized flag.
     */
    private val mediaFlowReq: InspirationFlowEntity get() = mediaFlowReqCache ?: (
        if (MMKVManger.getPersonalized() == 0 && (childrenParent?.children?.getOrNull(
                currentPosition
            )?.slug == Children.CATEGORY_SHOUYE_TRENDING_SLUG || childrenParent?.children?.getOrNull(
                currentPosition
            )?.slug == Children.CATEGORY_LINGGAN_RECOMMEND_SLUG || childrenParent?.children?.getOrNull(
                currentPosition
            )?.slug == Children.CATEGORY_LINGGAN_TRENDING_SLUG)
        ) {
            InspirationFlowEntity(
                mediaType = childrenParent?.bindResType.orEmpty().extractNumbersUp(),
                requestScene = 8,
                uniqueMark = "$uniqueMark$currentPosition"
            )
        } else {
            InspirationFlowEntity(
                categoryId = childrenParent?.children?.getOrNull(currentPosition)?.id.orEmpty(),
                mediaType = childrenParent?.children?.getOrNull(currentPosition)?.type?.toString()
                    .orEmpty(),
                uniqueMark = "$uniqueMark$currentPosition"
            )
        }
    ).also { mediaFlowReqCache = it }

    /**
     * 当前列表页是否正在加载中
     */
    private var isLoadIng = false

    /**
     * 是否加载完毕
     */
    private var isLoadCompleted = false

    /**
     * 是否出现空view
     */
    private var isEmptyData = false

    /**
     * 是否发生加载异常
     */
    private var isLoadingError = false

    /**
     * 当前recyclerview的滚动状态
     */
    private var currentScrollState: Boolean? = null

    /**
     * Starts null, so the first login value delivered after observing always differs and, on the
     * three trending or recommend tabs, triggers a refresh. Repeated equal values are dropped.
     */
    private var lastIsLogState: Boolean? = null

    /**
     * Receives true after a non-empty page is shown and false when the empty or error item is
     * added.
     */
    var appBarLayoutSlideListener: ((Boolean) -> Unit)? = null

    /**
     * Invoked after resumeUpdateData scrolls back to the item the user left from.
     */
    var appBarExpanded: (() -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // getBanner returns null when position 0 holds no bound banner holder, so tabs without ads
        // skip this.
        getBanner()?.destroy()
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.mediaFlowData.observe(this, mediaFlowData())
        // The first page is requested right after the observer is attached, so its result reaches
        // mediaFlowData().
        loadMediaFlow()

        // Ad data is fetched and observed only for fragments created with isAdvertising true.
        if (isAdvertising) {
            viewModel.advertisingData.observe(this, advertisingData())
            viewModel.getAdvertisingUrl()
        }

        activityViewModel.homeTopPosition.observe(this) { shouldScrollToTop ->
            if (shouldScrollToTop == true) {
                // Only a true value scrolls; false or null is ignored.
                binding.recyclerView.scrollToPosition(0)
            }
        }
        // Lets a like changed elsewhere update the matching item in this list through checkLike.
        globalBehaviorViewModel.likeData.observe(this) { item5 ->
            binding.recyclerView.mediaAdapter.checkLike(item5)
        }

        binding.refreshLayout.setOnRefreshListener { refresh() }
        // Each accepted call advances the page before loading, so a page number is consumed per
        // request. Calls are skipped while a load is in flight, after a short last page, or while
        // the error item is shown.
        binding.recyclerView.onLoadMoreListener = {
            if (!isLoadIng && !isLoadCompleted && !isLoadingError) {
                mediaFlowReq.pagePlus()
                loadMediaFlow()
            }
        }
        HomeServiceProxy.individuationData.observe(this) {
            // The first value delivered on observe is skipped; later changes rebuild the request of
            // the three trending or recommend tabs only, and reload them.
            if (firstLoadingTag) {
                firstLoadingTag = false
            } else if (
                childrenParent?.children?.getOrNull(currentPosition)?.slug == Children.CATEGORY_SHOUYE_TRENDING_SLUG ||
                childrenParent?.children?.getOrNull(currentPosition)?.slug == Children.CATEGORY_LINGGAN_RECOMMEND_SLUG ||
                childrenParent?.children?.getOrNull(currentPosition)?.slug == Children.CATEGORY_LINGGAN_TRENDING_SLUG
            ) {
                mediaFlowReqCache = null
                refresh()
            }
        }
    }

    private fun advertisingData(): Observer<ArrayList<AdvertisingBean>> {
        // A null list is ignored. The list is filtered in place before OperateActManager sees it,
        // and a banner item is added only if entries remain.
        return Observer {
            it?.let { list ->
                filterBanner(list)
                OperateActManager.checkOrShow(activity, list)
                if (list.isNotEmpty()) {
                    val item = MediaItemBean.BannerItemBean(list)
                    binding.recyclerView.mediaAdapter.addBanner(item)
                }
            }
        }
    }

    fun filterBanner(data: ArrayList<AdvertisingBean>) {
        // Mutates the caller's list: entries missing an image or a jump target, or whose target
        // filterDeeplinkUrl flags, are removed.
        data.removeIf {
            it.img.isNullOrEmpty() || it.jump_content.isNullOrEmpty() ||
                ArouterHelper.filterDeeplinkUrl(Uri.parse(it.jump_content))
        }
    }

    override fun initView() {
        super.initView()
        initListener()
        // The player manager is initialised here, before any onInScreenListener call can reach
        // createPlayerBox.
        context?.let { VideoPlayerManager.init(it) }
        // Paging is driven by the RecyclerView's onLoadMoreListener, so the refresh layout only
        // handles pull-to-refresh.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    private fun initListener() {
        binding.recyclerView.setViewTreeLifecycleOwner(this)
        binding.recyclerView.onInScreenListener = {
            /**
             * 正在播放中不要清空列表,否则会触发Player回调导致其他Player同时播放
             */
            if (!VideoPlayerManager.getPlayer().isPlaying()) {
                // Replacing the task list only while idle keeps the flags of the round in progress
                // intact.
                playerTaskArray = it
                createPlayerBox(it)
            }
        }

        getAccount().isLoginLiveData.observe(this) {
            if (lastIsLogState == it) {
                return@observe
            }
            lastIsLogState = it

            if (childrenParent?.children?.getOrNull(currentPosition)?.slug == Children.CATEGORY_SHOUYE_TRENDING_SLUG ||
                childrenParent?.children?.getOrNull(currentPosition)?.slug == Children.CATEGORY_LINGGAN_RECOMMEND_SLUG ||
                childrenParent?.children?.getOrNull(currentPosition)?.slug == Children.CATEGORY_LINGGAN_TRENDING_SLUG
            ) {
                refresh()
            }
        }

        // Players are detached first so no preview keeps running behind the next screen; then the
        // shared state is stored, and navigation happens last.
        binding.recyclerView.mediaAdapter.mediaListener = { view, list, data, position ->
            detachPlayerView(playerTaskArray)

            /**
             * 缓存flow接口请求参数
             */
            InspirationManager.flowReq = mediaFlowReq
            /**
             * 筛选出作品类型的数据
             */
            val dataList = ArrayList<MediaItemBean>()
            list.forEach {
                // Only works are kept; banner, empty and error items are dropped, so dataList
                // indexes differ from adapter positions.
                when (it) {
                    is MediaItemBean.VideoItemBean,
                    is MediaItemBean.AudioItemBean,
                    is MediaItemBean.ImageItemBean -> {
                        dataList.add(it)
                    }
                }
            }
            if (list.getOrNull(0) is MediaItemBean.BannerItemBean) {
                // With a banner at index 0, adapter positions are one ahead of work indexes, so a
                // tap at position 4 is stored as 3.
                InspirationManager.mCurrentPosition = position - 1
            } else {
                InspirationManager.mCurrentPosition = position
            }
            /**
             * 更新缓存数据
             */
            viewModel.mediaJoin(dataList)?.let {
                // When mediaJoin returns null, flowData keeps whatever value it held before.
                InspirationManager.flowData = it
            }
            /**
             * 页签数据回显
             */
            InspirationManager.resPrimaryCategoryId = level1Id()
            InspirationManager.resSecondCategoryId = level2Id()
            InspirationManager.resPrimaryCategoryName = level1Name()
            InspirationManager.resSecondCategoryName = level2Name()
            /**
             * 参数存储完成后再跳转
             */
            ARouter.getInstance()
                .build("/module_inspiration/inspiration_flow_activity")
                .withInt("model", 101).navigation()
            /**
             * 埋点请求
             */
            mediaTrackManager.productionsClick(
                contentId = data.id,
                contentSlug = data.slug,
                contentType = data.type?.toString(),
                contentPrimaryCategoryId = level1Id(),
                contentSecondCategoryId = level2Id(),
                contentPrimaryCategoryName = level1Name(),
                contentSecondCategoryName = level2Name(),
                version = viewModel.mediaFlowData.value?.track?.version,
                pageFrom = if (sourceTag == TAG_SOURCE_HOME) "home" else "inspiration_page",
                productionsUserId = data.authorExtra?.wsid.toString()
            )
        }

        binding.recyclerView.mediaAdapter.refreshListener = {
            binding.refreshLayout.autoRefresh()
        }

        binding.recyclerView.mediaAdapter.intangibleListener = {
            IntangibleService.goDetail(activity)
        }

        binding.recyclerView.mediaAdapter.likeListener = { view, data ->
            val LIKE = 1
            val DISLIKE = 2
            val like = if (data.behaviorStat?.isLiked == true) {
                LIKE // 1:点赞
            } else {
                DISLIKE // 2:取消点赞
            }

            val likeBody = LikeBody(
                produce_id = data.id.orEmpty(),
                like_status = like
            )
            viewModel.likeAction(likeBody)

            globalBehaviorViewModel.updateLikeData(data)
            mediaTrackManager.likeClick(
                contentId = data.id,
                contentSlug = data.slug,
                contentType = data.type?.toString(),
                contentPrimaryCategoryId = level1Id(),
                contentSecondCategoryId = level2Id(),
                contentPrimaryCategoryName = level1Name(),
                contentSecondCategoryName = level2Name(),
                algorithm = data.algorithm,
                pageFrom = if (sourceTag == TAG_SOURCE_HOME) "home" else "inspiration_page",
                productionsUserId = data.authorExtra?.wsid.toString(),
                like_number = like
            )
        }

        binding.recyclerView.mediaAdapter.bannerShowCallBack = { data, isClick ->
            data?.let {
                if (isClick) {
                    mediaTrackManager.bannerClick(it)
                } else {
                    // Clicks are always tracked, but exposure is reported only while position 0 is
                    // on screen, the fragment is resumed and visible to the user, so hidden pager
                    // tabs stay silent.
                    if (binding.recyclerView.isPositionShowing(0) && isResumed && userVisibleHint) {
                        mediaTrackManager.bannerExpose(it)
                    }
                }
            }
        }
        binding.recyclerView.trackListener = {
            it.forEach {
                var data: Item5? = null
                var contentRank: Int? = null
                // Only video, audio and image holders yield data; other holder types leave data
                // null and are skipped.
                when (it) {
                    is MediaAdapter.VideoViewHolder -> {
                        // The rank is the work index, so the banner slot is subtracted when
                        // present.
                        contentRank = getResRankId(it.layoutPosition)
                        data = it.data
                    }

                    is MediaAdapter.AudioViewHolder -> {
                        contentRank = getResRankId(it.layoutPosition)
                        data = it.data
                    }

                    is MediaAdapter.ImageViewHolder -> {
                        contentRank = getResRankId(it.layoutPosition)
                        data = it.data
                    }
                }
                data?.let {
                    mediaTrackManager.productionsExpose(
                        contentId = it.id,
                        contentSlug = it.slug,
                        contentType = it.type?.toString(),
                        contentPrimaryCategoryId = level1Id(),
                        contentSecondCategoryId = level2Id(),
                        contentPrimaryCategoryName = level1Name(),
                        contentSecondCategoryName = level2Name(),
                        version = viewModel.mediaFlowData.value?.track?.version,
                        productionsUserId = it.authorExtra?.wsid.toString(),
                        null,
                        contentRank = contentRank,
                        pageFrom = if (sourceTag == TAG_SOURCE_HOME) "home" else "inspiration_page",
                        currentPage = mediaFlowReq.page
                    )
                }
            }
        }
    }

    /**
     * Public so the host can scroll this tab back to its first item.
     */
    fun onScrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    private fun level1Id(): String {
        // Under the "melremex_app_linggan" parent, the selected child is level 1 and level 2 is
        // empty. Otherwise the parent is level 1 and the child is level 2. The three methods below
        // follow the same rule.
        return if (childrenParent?.slug == "melremex_app_linggan") {
            childrenParent?.children?.getOrNull(currentPosition)?.id ?: ""
        } else childrenParent?.id ?: ""
    }

    private fun level1Name(): String {
        return if (childrenParent?.slug == "melremex_app_linggan") {
            childrenParent?.children?.getOrNull(currentPosition)?.title ?: ""
        } else childrenParent?.title ?: ""

    }

    private fun level2Id(): String {
        return if (childrenParent?.slug == "melremex_app_linggan") {
            ""
        } else {
            childrenParent?.children?.getOrNull(currentPosition)?.id ?: ""
        }
    }

    private fun level2Name(): String {
        return if (childrenParent?.slug == "melremex_app_linggan") {
            ""
        } else {
            childrenParent?.children?.getOrNull(currentPosition)?.title ?: ""
        }
    }

    /**
     * True until HomeServiceProxy.individuationData delivers its first value; see the observer in
     * initObserve.
     */
    private var firstLoadingTag = true

    override fun onResume() {
        super.onResume()
        // Steps run in order: restart the banner, restore data from InspirationManager, recheck
        // visible items if shown, then replay the last scroll state.
        getBanner()?.start()
        /**
         * 更新RecyclerView数据
         */
        resumeUpdateData()
        if (isVisible) {
            binding.recyclerView.checkVisibleItem()
        }
        currentScrollState?.let { callbackScrollStatus(it) }
    }

    private fun resumeUpdateData() {
        // Posted so the restore runs after the RecyclerView is laid out. When the lookup under
        // this tab's key yields nothing, no state is touched.
        binding.recyclerView.post {
            InspirationManager.getFlowReq("$uniqueMark$currentPosition")?.let {
                // The page is copied back so the next load-more continues after pages already
                // loaded in the flow screen.
                mediaFlowReq.page = it.page
                val flowData = InspirationManager.getFlowData("$uniqueMark$currentPosition")
                // The adapter list is replaced only when the stored list is non-empty; otherwise
                // the current items stay.
                if (!flowData?.list.isNullOrEmpty()) {
                    binding.recyclerView.mediaAdapter.resumeUpdateData(flowData?.list?.let {
                        convertAndFilter(
                            it
                        )
                    })
                }
                /**
                 * 进入非当前页面之外的页面时，自动滑动至相应内容进行曝光
                 */
                if (InspirationManager.mCurrentPosition != -1) {
                    var scrollPosition = InspirationManager.mCurrentPosition
                    if (binding.recyclerView.mediaAdapter.isExistBanner()) {
                        // The stored index counts works only, so with a banner an index of 5
                        // scrolls to adapter position 6.
                        scrollPosition += 1
                    }
                    binding.recyclerView.scrollToPositionWithSmooth(scrollPosition)
                    appBarExpanded?.invoke()
                }
                // Called after each lookup that found a request, once the restore and scroll steps
                // above have run.
                InspirationManager.reset()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible resumes the playback round via playEnded; becoming hidden pauses,
        // detaches the players and stops the banner.
        if (isVisibleToUser) {
            playEnded()
            getBanner()?.start()
        } else {
            VideoPlayerManager.pause()
            detachPlayerView(playerTaskArray)
            getBanner()?.stop()
        }
    }

    override fun onPause() {
        super.onPause()
        /**
         * 置于后台页面时，主动清除视频资源
         */
        if (isVisible) {
            VideoPlayerManager.pause()
            detachPlayerView(playerTaskArray)
        }
        getBanner()?.stop()
        /**
         * 离开页面时，需要RecyclerView存储其移动的高度
         */
        recyclerViewState = binding.recyclerView.layoutManager?.onSaveInstanceState()
    }

    private var recyclerViewState: Parcelable? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The layout manager's scroll state is saved under KEY_RECYCLER_STATE and read back in
        // onViewCreated and onViewStateRestored.
        outState.putParcelable(
            KEY_RECYCLER_STATE,
            binding.recyclerView.layoutManager?.onSaveInstanceState()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            recyclerViewState = savedInstanceState.getParcelable(KEY_RECYCLER_STATE)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.getParcelable<Parcelable>(KEY_RECYCLER_STATE)?.let { state ->
            binding.recyclerView.post {
                binding.recyclerView.layoutManager?.onRestoreInstanceState(state)
            }
        }
    }

    /**
     * 创建播放View
     */
    private fun createPlayerBox(array: List<VideoTaskBean>?) {
        // Starts at most one preview per call: the first task whose isPlayerEnded is false is
        // marked true, set up and started, then the method returns. With tasks [ended, not, not],
        // the second one plays. Playback is muted with rounded 12dp corners and repeat mode, and a
        // missing previewUrl becomes an empty string.
        try {
            array?.forEach {
                if (!it.isPlayerEnded) {
                    it.isPlayerEnded = true
                    it.viewHolder.binding.playerView.let { playerView ->
                        VideoPlayerManager.volume(0f)
                        playerView.corners(12.dpf)
                        VideoPlayerManager.setPlayListener(
                            playListener(it.viewHolder.binding, playerView))
                        VideoPlayerManager.repeatMode()
                        VideoPlayerManager.prepare(it.viewHolder.data?.previewUrl.orEmpty())
                        VideoPlayerManager.attachPlayerView(playerView)
                    }
                    return
                }
            }
        } catch (e: Throwable) {
            // 忽略播放器创建异常
        }
    }

    /**
     * 移除播放View
     */
    private fun detachPlayerView(array: List<VideoTaskBean>?) {
        // Walks from last to first, detaching each task's player view and showing its cover image;
        // the play listener is removed afterwards so the stopped player's callbacks no longer
        // reach these holders.
        array?.let {
            for (i in it.size - 1 downTo 0) {
                VideoPlayerManager.detachPlayerView(it[i].viewHolder.binding.playerView)
                it[i].viewHolder.binding.ivImage.visible()
            }
        }
        VideoPlayerManager.removePlayListener()
    }

    /**
     * Counts player errors since the last buffering callback, which resets it to 0. The first
     * error advances via playEnded; a second error before any buffering is only logged.
     */
    private var retryNumber = 0

    /**
     * The cover image is hidden while playing and shown on pause or stop, so each holder shows
     * either its cover or the live video.
     */
    private fun playListener(itemBinding: ItemVideoBinding, playerView: StyledPlayerView) =
        object : IPlayListener {
            override fun onPlay() {
                itemBinding.ivImage.gone()
            }

            override fun onPause() {
                itemBinding.ivImage.visible()
            }

            override fun onBuffing() {
                retryNumber = 0
            }

            override fun onPrepared() {
                // Playback starts as soon as the source is prepared.
                VideoPlayerManager.setPlayWhenReady(true)
            }

            override fun onStop() {
                itemBinding.ivImage.visible()
                // Stopping detaches all task views before playEnded picks the next task, so only
                // one view is attached at a time.
                detachPlayerView(playerTaskArray)
                playEnded()
            }

            override fun onVolumeChanged(volume: Float) {
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {

            }

            override fun onProgressChange(current: Long, duration: Long) {
            }

            override fun onPlayerError(error: PlayerException) {
                Log.e("${TAG}playListener", "onPlayerError = ${error.formatErr()}")
                if (retryNumber >= 1) {
                    return
                }
                retryNumber += 1
                playEnded()
            }
        }


    /**
     * 播放结束并销毁播放器
     */
    private fun playEnded() {
        // All covers are shown first. If any task still awaits its turn, the next one starts;
        // otherwise checkAllPlayerEnded has already scheduled a new round.
        playerTaskArray?.let {
            for (i in it.size - 1 downTo 0) {
                it[i].viewHolder.binding.ivImage.visible()
            }
            if (!checkAllPlayerEnded(playerTaskArray)) {
                createPlayerBox(playerTaskArray)
            }
        }
    }

    /**
     * 只要有任意一个播放器未在结束状态，则返回false
     */
    private fun checkAllPlayerEnded(array: ArrayList<VideoTaskBean>?): Boolean {
        // Has side effects when it returns true: every flag is reset, and after 2000 ms the same
        // task list is passed to onInScreenListener, which restarts the round. A null or empty
        // list also counts as all ended.
        if (array?.firstOrNull { !it.isPlayerEnded } == null) {
            /**
             * 没有找到没有在播放的资源，抵达该节点处则是当前屏幕中所有视频播放完成
             */
            array?.forEach {
                it.isPlayerEnded = false
            }
            /**
             * 重置指针位置，继续播放
             */
            array?.let {
                if (playerJob?.isActive == true) {
                    playerJob?.cancel()
                }
                playerJob = lifecycleScope.launchSafely {
                    delay(2000)
                    binding.recyclerView.onInScreenListener?.invoke(array)
                }
            }
            return true
        }
        return false
    }

    /**
     * Resets completion, tracking and paging to the first page, then detaches the players before
     * loading. isLoadingError is cleared only when the result arrives, through loadCompleted.
     */
    private fun refresh() {
        /**
         * 分页重置
         */
        isLoadCompleted = false
        /**
         * 埋点重置
         */
        mediaTrackManager.reset()

        /*
            重新从第一页加载数据
         */
        mediaFlowReq.initPage()
        detachPlayerView(playerTaskArray)
        loadMediaFlow()
    }

    /**
     * 页面恢复后记录并回调当前列表的滚动状态
     */
    private fun callbackScrollStatus(isScroll: Boolean) {
        // launchWhenResumed defers the block until the fragment is resumed, so the state and host
        // callback change only while resumed.
        lifecycleScope.launchWhenResumed {
            this@InspirationCommunityFragment.currentScrollState = isScroll
            appBarLayoutSlideListener?.invoke(isScroll)
        }
    }

    private fun loadMediaFlow() {
        // The flag is set before the request; the result is handled by the mediaFlowData()
        // observer.
        isLoadIng = true
        viewModel.getMediaFlowUrl(mediaFlowReq)
    }

    /**
     * 当前加载完毕后的全局变量归位
     */
    private fun loadCompleted() {
        isLoadIng = false
        binding.refreshLayout.finishRefresh()
        // Passing false only clears the flags; it does not remove an empty or error item already
        // in the adapter.
        setEmptyData(false)
        setLoadingError(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun mediaFlowData(): Observer<InpirationFlowDataBean?> {
        return Observer {
            // Cases: a null result on page 1 shows the error item, and an empty page 1 shows the
            // empty item. Otherwise the converted list replaces the adapter content on page 1 and
            // is appended on later pages. A null result on a later page adds nothing and does not
            // mark completion.
            loadCompleted()
            /**
             * 接口加载异常
             */
            if (mediaFlowReq.page == 1 && it == null) {
                setLoadingError(true)
                return@Observer
            }

            if (mediaFlowReq.page == 1 && (it?.list?.size ?: 0) == 0) {
                setEmptyData(true)
                return@Observer
            }

            callbackScrollStatus(true)

            it?.list?.let { list ->
                binding.recyclerView.mediaAdapter.setData(
                    convertAndFilter(list), mediaFlowReq.page == 1
                )
            }

            val newSize = it?.list?.size ?: 0
            // With page_size 20, a page of 12 items marks the feed complete and stops further
            // load-more calls.
            if (it != null && newSize < mediaFlowReq.page_size) {
                isLoadCompleted = true
            }

            if (mediaFlowReq.page == 1) {
                // Only a first page triggers the scroll refresh and visibility check that start
                // tracking and the preview round.
                binding.recyclerView.refreshDataAndTriggerScroll()
                binding.recyclerView.checkVisibleItem()
            }
        }
    }

    /**
     * 将请求数据中outFileType字段区分转换为不同对应的bean对象
     */
    private fun convertAndFilter(items: List<Item5>): List<MediaItemBean> {
        // Maps outFileType 1, 2 and 3 to video, audio and image beans and drops any other value,
        // so types [1, 4, 3] yield a video bean then an image bean.
        val result = mutableListOf<MediaItemBean>()
        items.forEach { item ->
            val bean =
                when (item.outFileType) {
                    VIDEO -> MediaItemBean.VideoItemBean(item)
                    AUDIO -> MediaItemBean.AudioItemBean(item)
                    IMAGE -> MediaItemBean.ImageItemBean(item)
                    else -> null
                }

            bean?.let { result.add(it) }
        }
        return result
    }

    companion object {
        //1：视频，2：音频，3：图片
        const val VIDEO = 1
        const val AUDIO = 2
        const val IMAGE = 3

        const val TAG_SOURCE_HOME = 1
        const val TAG_SOURCE_INSPIRATION = 2
        private const val KEY_TAB_DATA = "key_tab_data"

        private const val KEY_IS_ADVERTISING = "key_is_advertising"
        private const val KEY_SOURCE = "key_source"
        private const val KEY_POSITION = "key_position"

        private const val KEY_RECYCLER_STATE = "key_recycler_state"
        fun newInstance(
            data: Children?,
            position: Int,
            sourceTag: Int,
            isAdvertising: Boolean = false
        ): InspirationCommunityFragment {
            // Every value goes into the arguments bundle under the private keys read by the lazy
            // fields; a null data leaves the tab without categories.
            val fragment = InspirationCommunityFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_TAB_DATA, data)
                putBoolean(KEY_IS_ADVERTISING, isAdvertising)
                putInt(KEY_POSITION, position)
                putInt(KEY_SOURCE, sourceTag)
            }
            return fragment
        }
    }

    private fun getResRankId(position: Int): Int {
        // Turns an adapter position into a work rank: position 5 gives 4 when a banner occupies
        // position 0.
        return if (binding.recyclerView.mediaAdapter.isExistBanner()) {
            position - 1
        } else {
            position
        }
    }

    private fun setEmptyData(value: Boolean) {
        isEmptyData = value
        if (value) {
            callbackScrollStatus(false)
            // The measured height is handed to the adapter before the empty item is added, so that
            // item can fill the list.
            binding.recyclerView.mediaAdapter.recyclerViewHeight = recyclerViewHeight
            binding.recyclerView.mediaAdapter.addEmpty(
                MediaItemBean.EmptyItemBean(
                    icon = R.drawable.icon96_video_default,
                    tips = getString(com.melremex.ai.module.res.R.string.request_data_error)
                )
            )
        }
    }

    private fun setLoadingError(value: Boolean) {
        isLoadingError = value
        if (value) {
            callbackScrollStatus(false)
            // Same sizing as setEmptyData, with an error item carrying a refresh button that leads
            // to refreshListener.
            binding.recyclerView.mediaAdapter.recyclerViewHeight = recyclerViewHeight
            binding.recyclerView.mediaAdapter.addError(
                MediaItemBean.ErrorItemBean(
                    icon = com.melremex.ai.module.res.R.drawable.icon96_net_error,
                    tips = getString(com.melremex.ai.module.res.R.string.server_request_failed),
                    buttonText = getString(com.melremex.ai.module.res.R.string.refresh)
                )
            )
        }
    }

    private fun getBanner(): Banner<*, *>? {
        // Returns the banner only when adapter position 0 is a bound BannerViewHolder; any
        // Throwable during the lookup yields null.
        return try {
            (binding.recyclerView.findViewHolderForAdapterPosition(0) as? MediaAdapter.BannerViewHolder)?.binding?.banner
        } catch (e: Throwable) {
            null
        }
    }
}

/*
 * Shows one category tab of AI effect items in a two-column staggered grid, with pages loaded
 * through AiEffectsViewModel and shown by AiEffectAdapter. initObserve covers the list with a
 * skeleton veil, seeds the request from the tab's Category and position, and starts a refresh; the
 * first result removes the veil. Likes, taps and exposures are reported to MediaTrackManager with
 * both category levels. A tap stores paging state in InspirationManager before opening the flow
 * screen, and onResume reads that state back under positionTag to restore items, page and scroll.
 */
package com.melremex.ai.module.home.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.constants.RouterParams
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.base.vm.AppViewModelProvider
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.arouter.mainActivityPath
import com.melremex.ai.module.common.widget.recycler.diver.space
import com.melremex.ai.module.correlation.manager.InspirationManager
import com.melremex.ai.module.home.adapter.AiEffectAdapter
import com.melremex.ai.module.home.databinding.FragmentHomeAiEffectBinding
import com.melremex.ai.module.home.entity.AiEffectUiLoadState
import com.melremex.ai.module.home.entity.Category
import com.melremex.ai.module.home.track.MediaTrackManager
import com.melremex.ai.module.home.vm.AiEffectsViewModel
import com.melremex.ai.module.home.vm.GlobalBehaviorViewModel
import com.melremex.ai.module.home.widget.StableStaggeredGridLayoutManager
import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.melremex.ai.module.inspiration.entity.LikeBody
import com.melremex.ai.module.res.R
import com.ws.libs.utils.dp
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible

class AiEffectFragment : BaseFragment() {

    private val viewModel by viewModels<AiEffectsViewModel>()

    /**
     * init registers this provider with the base class while the fragment is being constructed,
     * and binding delegates to the same provider.
     */
    private val bindingProvider = ViewBindingProvider<FragmentHomeAiEffectBinding>(FragmentHomeAiEffectBinding::class.java)

    private val binding by bindingProvider

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * Obtained from AppViewModelProvider rather than viewModels, so it is not scoped to this
     * fragment; like changes are pushed into it and come back through likeData, which is observed
     * in initObserve.
     */
    private val globalBehaviorViewModel by lazy {
        AppViewModelProvider.getViewModel(GlobalBehaviorViewModel::class.java)
    }

    private val mAiEffectAdapter by lazy {
        AiEffectAdapter()
    }

    private val mediaTrackManager by lazy {
        MediaTrackManager()
    }

    /**
     * Read from the arguments that newInstance sets. API 33 (Tiramisu) adds the typed
     * getSerializable overload, and older versions use the untyped call with a cast. The value is
     * null when there are no arguments.
     */
    private val category by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(KEY_TAB_DATA, Category::class.java)
        } else {
            arguments?.getSerializable(KEY_TAB_DATA) as Category?
        }
    }

    private val parentPosition by lazy {
        // Falls back to 0 when arguments are null, and getInt also gives 0 for a missing key.
        arguments?.getInt(KEY_POSITION) ?: 0
    }

    /**
     * Runs for every page result. It removes the veil, ends the host layout's refresh and
     * load-more animations, reports false to veilListener, and turns item sizes into ratios.
     * isRefresh is read when the result arrives, so the list is replaced after a refresh and
     * appended after a load more.
     */
    private val aiEffectData = Observer<InpirationFlowDataBean> {
        mediaVeil(false)
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        veilListener?.invoke(false)
        val list = viewModel.transformSizeToRatio(it?.list, true)
        if (viewModel.isRefresh()) {
            mAiEffectAdapter.setItemList(list)
        }else{
            mAiEffectAdapter.addItemList(list)
        }
    }

    private fun checkLoadMore() {
        binding.recyclerView.setOnLoadMoreListener {
            //是否正在加载中，加载完成了，请求数据出错了
            val isLoading = viewModel.isLoadIng.value
            val isLoadCompletedFun = viewModel.isLoadCompleted.value
            val isLoadErrorFun = viewModel.isLoadingError.value
            // Each flag is compared with == false, so a LiveData value that has never been set
            // also blocks the next page, just as loading, completed or failed does.
            if (isLoading == false && isLoadCompletedFun == false && isLoadErrorFun == false) {
                loadAiEffectsList(false)
            }
        }
    }

    private fun initListener() {
        checkLoadMore()

        mAiEffectAdapter.setOnLikeClickListener { _, item ->
            val isLikeAction = item.behaviorStat?.isLiked == true
            // The code is 1 when isLiked is true at the time of the callback and 2 otherwise,
            // which includes a null behaviorStat; the same code goes to the request and to the
            // tracker.
            val action = if (isLikeAction) 1 else 2
            val likeBody = LikeBody(item.id ?: "", action)
            viewModel.likeAction(likeBody)
            //更新全局状态
            globalBehaviorViewModel.updateLikeData(item)

            // In every getAiEffectsLevel pair, first is the primary level and second the secondary
            // level, matching the resPrimary and resSecond fields set on a tap.
            mediaTrackManager.likeClick(item.id, item.slug, item.type?.toString(),
                viewModel.getAiEffectsLevel(category, parentPosition).first?.id,
                viewModel.getAiEffectsLevel(category, parentPosition).second?.id,
                viewModel.getAiEffectsLevel(category, parentPosition).first?.title,
                viewModel.getAiEffectsLevel(category, parentPosition).second?.title,
                item.algorithm, "home", "${item.authorExtra?.wsid}", action
            )
        }

        mAiEffectAdapter.setOnItemClickListener { _, list, item, position ->
            InspirationManager.apply {
                flowReq = viewModel.requestAiEffects
                mCurrentPosition = position
                viewModel.mediaJoin(list)?.let { flowData = it }
            }

            ARouter.getInstance().build("/module_inspiration/inspiration_flow_activity")
                .withInt("model", 102)
                .navigation()

            InspirationManager.resPrimaryCategoryId = viewModel.getAiEffectsLevel(category, parentPosition).first?.id
            InspirationManager.resSecondCategoryId = viewModel.getAiEffectsLevel(category, parentPosition).second?.id
            InspirationManager.resPrimaryCategoryName = viewModel.getAiEffectsLevel(category, parentPosition).first?.title
            InspirationManager.resSecondCategoryName = viewModel.getAiEffectsLevel(category, parentPosition).second?.title

            // Taken from the latest response's track and null until a page has loaded.
            val version = viewModel.aiEffectsList.value?.track?.version

            mediaTrackManager.productionsClick(item.id, item.slug, item.type?.toString(),
                viewModel.getAiEffectsLevel(category, parentPosition).first?.id,
                viewModel.getAiEffectsLevel(category, parentPosition).second?.id,
                viewModel.getAiEffectsLevel(category, parentPosition).first?.title,
                viewModel.getAiEffectsLevel(category, parentPosition).second?.title, version,
                "home", "${item.authorExtra?.wsid}"
            )
        }

        // Pulling up past the end asks the main activity to switch to the inspiration tab.
        binding.recyclerView.setOnPullUpListener {
            ARouter.getInstance().build(mainActivityPath)
                .withInt("action", RouterParams.ACTON_SWITCH_INSPIRATION)
                .navigation()
        }

        // Receives adapter positions. Only AiEffectBean rows are reported, so empty, error and
        // footer rows are skipped. page is the request's current page when the exposure fires.
        binding.recyclerView.setTrackExposeListener { items ->
            items.forEach { position ->
                val item = mAiEffectAdapter.getItem(position)
                if (item is AiEffectUiLoadState.AiEffectBean) {

                    val version = viewModel.aiEffectsList.value?.track?.version

                    val page = viewModel.requestAiEffects.page
                    mediaTrackManager.productionsExpose( item.data.id, item.data.slug, item.data.type?.toString(),
                        viewModel.getAiEffectsLevel(category, parentPosition).first?.id,
                        viewModel.getAiEffectsLevel(category, parentPosition).second?.id,
                        viewModel.getAiEffectsLevel(category, parentPosition).first?.title,
                        viewModel.getAiEffectsLevel(category, parentPosition).second?.title,
                        version, "${item.data.authorExtra?.wsid}", null, position, "home", page
                    )
                }
            }
        }

        // The empty and error rows built in initObserve carry a refresh label, and this restarts
        // loading from the first page.
        mAiEffectAdapter.setRefreshListener { loadAiEffectsList(true) }
    }

    private fun initRecycler() {
        binding.recyclerView.apply {
            // Two vertical columns. The gap strategy lets items move between columns to close gaps
            // left after earlier items change.
            layoutManager = StableStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS  // 关键属性
                isItemPrefetchEnabled = true
            }
            overScrollMode = View.OVER_SCROLL_NEVER
            space(8.dp)
            adapter = mAiEffectAdapter
        }
    }

    /**
     * Supplied by the host through refreshLayout(); while it is null, finishRefresh and
     * finishLoadMore are skipped.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    fun refreshLayout(refreshLayout: SmartRefreshLayout) {
        this.refreshLayout = refreshLayout
    }

    var veilListener: ((Boolean) -> Unit)? = null

    /**
     * true hides the list behind the skeleton and false reverses it; initObserve sets true first
     * and the data observer sets false.
     */
    private fun mediaVeil(veil: Boolean) {
        if (veil) {
            binding.recyclerView.gone()
            binding.nestScrollVeil.visible()
            binding.includeVeil.veilLayout.veil()
        } else {
            binding.recyclerView.visible()
            binding.nestScrollVeil.gone()
            binding.includeVeil.veilLayout.unVeil()
        }
    }

    /**
     * A refresh resets the request through initAiEffectsList, and anything else fetches the next
     * page.
     */
    fun loadAiEffectsList(isRefresh: Boolean) {
        if (isRefresh) {
            viewModel.initAiEffectsList()
        }else{
            viewModel.loadMoreAiEffectsList()
        }
    }

    override fun initObserve() {
        super.initObserve()
        mediaVeil(true)
        // Request data is seeded from this tab's category and position before the observer is
        // attached and the first load starts, so the first request already targets this tab.
        viewModel.initAiEffectsRequestData(category, parentPosition)
        viewModel.aiEffectsList.observe(this, aiEffectData)
        loadAiEffectsList(true)

        viewModel.isLoadingEmpty.observe(this) { isLoadingEmpty ->
            if (isLoadingEmpty) {
                // An empty result replaces the whole list with a single EmptyBean row, whatever
                // the refresh state.
                val list = arrayListOf(
                    AiEffectUiLoadState.EmptyBean(R.drawable.icon96_video_default, getStr(R.string.request_data_error), getStr(R.string.refresh))
                )
                mAiEffectAdapter.setItemList(list)
            }
        }

        viewModel.isLoadingError.observe(this) {
            // The error row appears only when a refresh fails with nothing shown. After a failed
            // load more the existing items stay, and the load-more guard stops further pages while
            // the flag is true.
            if (viewModel.isRefresh() && mAiEffectAdapter.itemCount <= 0 && it) {
                val list = arrayListOf(
                    AiEffectUiLoadState.ErrorBean(R.drawable.icon96_net_error, getStr(R.string.server_request_failed), getStr(R.string.refresh))
                )
                mAiEffectAdapter.setItemList(list)
            }
        }

        viewModel.isLoadCompleted.observe(this) {
            // Each true value while items exist appends one FooterBean row.
            if (mAiEffectAdapter.itemCount > 0 && it) {
                val list = arrayListOf(AiEffectUiLoadState.FooterBean)
                mAiEffectAdapter.addItemList(list)
            }
        }

        globalBehaviorViewModel.likeData.observe(this) {
            mAiEffectAdapter.checkLike(it!!)
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()
        initListener()
        initRecycler()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Posting waits until the view's message queue runs, after the current layout work.
     */
    private fun resumeUpdateData(){
        binding.recyclerView.post {
            // Runs only when InspirationManager holds a request for this tab's positionTag.
            InspirationManager.getFlowReq(viewModel.positionTag.toString())?.let { request ->
                InspirationManager.getFlowData(viewModel.positionTag.toString())?.let { flowData ->
                    if (flowData.list.isNullOrEmpty().not()){

                        // Example with page_size 20: 45 items give page 2 with 5 left over, so
                        // loading is marked complete and page becomes 3. 40 items give page 2 with
                        // nothing left over, so loading stays open.
                        val page = flowData.list!!.size / request.page_size

                        if (flowData.list!!.size % request.page_size > 0){
                            viewModel.get_isLoadCompleted().postValue(true)
                            viewModel.requestAiEffects.page = page + 1
                        }else{
                            viewModel.requestAiEffects.page = page
                        }

                        val list = viewModel.transformSizeToRatio(flowData.list!!, true)
                        mAiEffectAdapter.setItemList(list)
                    }
                }

                // -1 means no position was recorded. Otherwise the grid scrolls to the position
                // left by the flow screen and the host expands its app bar.
                if (InspirationManager.mCurrentPosition != -1) {
                    scrollToPositionWithSmooth(InspirationManager.mCurrentPosition)
                    appBarExpanded?.invoke()
                }
                // Called after the restore, whether or not flow data was found.
                InspirationManager.reset()
            }
        }
    }

    /**
     * Acts only with the StableStaggeredGridLayoutManager that initRecycler installs; any
     * exception is printed and swallowed.
     */
    fun scrollToPositionWithSmooth(position: Int) {
        try {
            val layoutManager = binding.recyclerView.layoutManager
            val pendingScrollPosition = position

            if (layoutManager is StableStaggeredGridLayoutManager) {
                layoutManager.scrollToPositionWithSmooth(pendingScrollPosition, requireContext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onScrollToTop() {
        // Jumps straight to the first item without animating.
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        resumeUpdateData()
    }

    override fun onPause() {
        super.onPause()
    }

    var appBarExpanded: (() -> Unit)? = null

    companion object {
        private const val KEY_TAB_DATA = "key_tab_data"
        private const val KEY_POSITION = "key_position"

        /**
         * The category and position saved here are read lazily by the category and parentPosition
         * fields on first access.
         */
        fun newInstance(category: Category, position: Int): AiEffectFragment {
            val fragment = AiEffectFragment()
            val args = Bundle().apply {
                putSerializable(KEY_TAB_DATA, category)
                putInt(KEY_POSITION, position)
            }
            fragment.arguments = args
            return fragment
        }
    }
}

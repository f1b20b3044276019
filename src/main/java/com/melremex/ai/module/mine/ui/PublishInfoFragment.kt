/*
 * Shows one tab of the logged-in user's works as a two-column grid, with the tab index taken from
 * the fragment arguments, and pages the data through UserWorksViewModel. Pull-to-refresh and
 * load-more set pageIndex and call initData. The userWorks observer then turns Item5 entries into
 * adapter beans and passes whether the result is page 1. Empty and error flags add a full-row item
 * and stop load-more. A click caches the request, list and position in InspirationManager before
 * navigating, and resumeUpdateData clears that cache when this tab resumes.
 */
package com.melremex.ai.module.mine.ui

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.correlation.manager.InspirationManager
import com.melremex.ai.module.home.databinding.FragmentPublishInfoBinding
import com.melremex.ai.module.home.track.MediaTrackManager
import com.melremex.ai.module.home.vm.CommonViewModel
import com.melremex.ai.module.inspiration.entity.InspirationFlowEntity
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.entity.LikeBody
import com.melremex.ai.module.mine.adapter.MineMediaAdapter
import com.melremex.ai.module.mine.entity.MineMediaItemBean
import com.melremex.ai.module.mine.vm.UserWorksViewModel
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.mine.widget.GridSpacingItemDecoration

/**
 * 登录用户的主页作品列表
 */
class PublishInfoFragment : BaseFragment() {
    private val TAG = PublishInfoFragment::class.java.simpleName
    /**
     * The provider is handed to setViewProvider while the fragment is being constructed, and
     * binding is read from it by delegation.
     */
    private val bindingProvider = ViewBindingProvider(FragmentPublishInfoBinding::class.java).also { setViewProvider(it) }
    private val binding: FragmentPublishInfoBinding by bindingProvider

    /**
     * Set by the host. It gets true when a page of data arrives and false on an empty or error
     * result, and onResume replays the last value.
     */
    var appBarLayoutSlideListener: ((Boolean) -> Unit)? = null

    //分页刷新
    private val viewModel: UserWorksViewModel by viewModels()
    /**
     * Shared with the host activity. This fragment clears showVeilLayout after data arrives and
     * watches mineTopPosition to jump back to the top.
     */
    private val activityViewModel by activityViewModels<CommonViewModel>()

    /**
     * Missing arguments or a missing key both give 0. Tab 0 navigates with model 0, any other tab
     * uses model 2, and tab 1 skips all click and exposure tracking.
     */
    private val currentPositionPager by lazy {
        arguments?.getInt(
            KEY_POSITION, 0
        ) ?: 0
    }

    private val mMineMediaAdapter by lazy {
        // Tab 0 uses PAGER_PUBLISH and every other tab uses PAGER_REVIEW. The same rule is repeated for every
        // initData call and for getEmptyBean, so they must stay in step.
        MineMediaAdapter(if (currentPositionPager == 0) UserWorksViewModel.PAGER_PUBLISH else UserWorksViewModel.PAGER_REVIEW)
    }

    private val mediaTrackManager: MediaTrackManager by lazy {
        MediaTrackManager()
    }

    /**
     * Stays null until the first data, empty or error result, so onResume has nothing to replay
     * before then.
     */
    private var currentScrollState: Boolean? = null
    /**
     * Cleared by initObserve after the first initData; from then on, onResume and a visible
     * setUserVisibleHint reload page 1.
     */
    private var isFirst = true

    companion object {
        private const val KEY_POSITION = "key_position"
        private const val SPAN_COUNT = 2
        private const val ME_PUBLISH = "me_publish"
        /**
         * The position is stored in the arguments Bundle, so it is restored when the fragment is
         * recreated.
         */
        fun newInstance(position: Int): PublishInfoFragment {
            val fragment = PublishInfoFragment()
            // 构造Bundle
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Keeps the latest value so onResume can send it to the host again.
     */
    private fun callbackScrollStatus(isScroll: Boolean) {
        currentScrollState = isScroll
        appBarLayoutSlideListener?.invoke(isScroll)
    }

    /**
     * 根据类型 过滤 生成数据
     */
    private fun List<Item5>.convertAndFilter(): List<MineMediaItemBean> {
        val list = ArrayList<MineMediaItemBean>()
        for (item in this) {
            // Only outFileType 1, 2 and 3 are kept, in their original order. For example, types
            // [1, 4, 3] give two beans, and an empty input gives an empty list.
            val itemBean = when (item.outFileType) {
                1, 2, 3 -> MineMediaItemBean.MediaItemBean(item)
                else -> null
            }
            itemBean?.let { list.add(it) }
        }
        return list
    }

    private fun initListener() {
        // Load-more is switched off while refreshing so the two cannot overlap; initRefresh turns
        // both back on when userWorks emits. Resetting mediaTrackManager lets exposures be
        // reported again for the reloaded list.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.setEnableLoadMore(false)
            viewModel.pageIndex = 1
            viewModel.initData(if (currentPositionPager == 0) UserWorksViewModel.PAGER_PUBLISH else UserWorksViewModel.PAGER_REVIEW)
            mediaTrackManager.reset()
        }
        // Refresh is switched off during load-more. pageIndex goes, for example, from 2 to 3, so
        // the observer passes false for the page-1 flag.
        binding.refreshLayout.setOnLoadMoreListener {
            binding.refreshLayout.setEnableRefresh(false)
            viewModel.pageIndex = viewModel.pageIndex + 1
            viewModel.initData(if (currentPositionPager == 0) UserWorksViewModel.PAGER_PUBLISH else UserWorksViewModel.PAGER_REVIEW)
        }
        // reqFrom is "me_publish" followed by the tab index, the same key resumeUpdateData looks
        // up. The list passed on holds only MediaItemBean entries, and flowData is only replaced
        // when mediaJoin returns non-null.
        mMineMediaAdapter.mediaListener = { _, data, itemBean, position ->
            //缓存数据
            InspirationManager.flowReq = InspirationFlowEntity(pageNo = viewModel.pageIndex, pageSize = UserWorksViewModel.PAGE_SIZE, keyword = "", reqFrom = "$ME_PUBLISH${currentPositionPager}")
            val mediaList = data.filterIsInstance<MineMediaItemBean.MediaItemBean>().toMutableList()
            InspirationManager.mCurrentPosition = position
            viewModel.mediaJoin(mediaList)?.let { InspirationManager.flowData = it }
            InspirationManager.wsid = getAccount().userInfo.uid
            ARouter.getInstance().build("/module_inspiration/inspiration_flow_activity")
                .withInt("model", if (currentPositionPager == 0) 0 else 2)
                .navigation()

            if (currentPositionPager != 1) {
                // Click tracking uses the version from the latest userWorks value, which may be
                // null before any data has arrived.
                mediaTrackManager.productionsClick(
                    itemBean.id,
                    itemBean.slug,
                    itemBean.type?.toString(),
                    "",
                    "",
                    "",
                    "",
                    viewModel.userWorks.value?.track?.version,
                    pageFrom = "personal_page",
                    productionsUserId = itemBean.authorExtra?.wsid.toString()
                )
            }
        }
        // A null item id is sent as an empty string.
        mMineMediaAdapter.likeListener = { _, itemBean, isLiked ->
            val likeBody =
                LikeBody(itemBean.id ?: "", isLiked)
            viewModel.likeAction(likeBody)
        }
        // Adapter items, such as the error item's refresh action, start the same refresh path as
        // pull-to-refresh.
        mMineMediaAdapter.refreshListener = {
            binding.refreshLayout.autoRefresh()
        }
        // The visible holder list is cast to UserWorkViewHolder. Each exposure reports the
        // holder's layoutPosition and the current pageIndex.
        binding.recyclerView.trackListener = trackListener@{ trackViewHolderList ->
            if (currentPositionPager == 1) return@trackListener
            (trackViewHolderList as ArrayList<MineMediaAdapter.UserWorkViewHolder>).forEach { viewHolder ->
                val viewData = viewHolder.data
                val userWorksVal = viewModel.userWorks.value
                val userSuburb = viewData?.authorExtra?.wsid
                val track = userWorksVal?.track
                mediaTrackManager.productionsExpose(
                    viewData?.id,
                    viewData?.slug,
                    viewData?.type?.toString(),
                    "",
                    "",
                    "",
                    "",
                    track?.version,
                    userSuburb.toString(),
                    null,
                    viewHolder.layoutPosition,
                    pageFrom = "personal_page",
                    currentPage = viewModel.pageIndex
                )
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        // With 2 spans, view types 2, 3 and 4 take span 2. Every other type takes 2 shr 1 = 1,
        // which puts two items in each row.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 空、标题、错误项占满整行
                    val multipleSpanCount = when (mMineMediaAdapter.getItemViewType(position)) {
                        2 -> spanCount
                        3 -> spanCount
                        4 -> spanCount
                        else -> spanCount shr 1
                    }
                    return multipleSpanCount
                }
            }
        }
        binding.recyclerView.setItemAnimator(null)
        // SPAN_COUNT has to match the 2 columns given to the GridLayoutManager, or the spacing
        // will not line up with the columns.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, 8.getDp(), false))
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = mMineMediaAdapter
    }

    /**
     * 刷新Layout
     */
    private fun initRefresh() {
        // Runs on every userWorks emission. It closes both indicators and re-enables the gestures
        // the listeners turned off; the empty, error and completed observers may then turn
        // load-more off again.
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    //查看本界面的
    private fun resumeUpdateData() {
        // runCatching only covers reading the binding and calling post. The posted block runs
        // later, after pending layout, and is not covered. A cached request with this tab's key is
        // cleared.
        runCatching {
            binding.recyclerView.post {
                val flowReq = InspirationManager.getFlowReq("${ME_PUBLISH}${currentPositionPager}")
                if (flowReq != null) {
                    InspirationManager.reset()
                }
            }

        }
    }

    /**
     * True enables scrolling and false disables it.
     */
    fun disableAllScroll(isScroll: Boolean) {
        binding.recyclerView.setScrollEnabled(isScroll)
    }

    override fun initObserve() {
        super.initObserve()
        // Both values are set before the first initData below, which reads them.
        viewModel.position = currentPositionPager
        viewModel.wsid = getAccount().userInfo.uid
        viewModel.userWorks.observe(this) { list ->
            initRefresh()
            callbackScrollStatus(true)
            // A null response passes null to setData. The flag is true only when pageIndex is 1.
            mMineMediaAdapter.setData((list?.list?.convertAndFilter()), viewModel.pageIndex == 1)
            activityViewModel.showVeilLayout = false
        }
        // Even if initObserve runs again, the initial load is issued only once here.
        if (isFirst) {
            isFirst = false
            viewModel.initData(if (currentPositionPager == 0) UserWorksViewModel.PAGER_PUBLISH else UserWorksViewModel.PAGER_REVIEW)
        }
        // The empty placeholder is built for the same publish or review type chosen for the
        // adapter, and no further pages are requested.
        viewModel.isEmptyData.observe(this) {
            it?.let {
                if (it) {
                    callbackScrollStatus(false)
                    val itemType =
                        if (currentPositionPager == 0) UserWorksViewModel.PAGER_PUBLISH else UserWorksViewModel.PAGER_REVIEW
                    mMineMediaAdapter.addEmpty(viewModel.getEmptyBean(itemType,requireContext()))
                    binding.refreshLayout.setEnableLoadMore(false)
                }
            }
        }
        // Once the last page is reached, only load-more is disabled and refresh stays available.
        viewModel.isLoadCompleted.observe(this) {
            it?.let {
                if (it) binding.refreshLayout.setEnableLoadMore(false)
            }
        }
        // The error item offers a refresh action. Load-more stays off until the next successful
        // emission runs initRefresh.
        viewModel.isErrorData.observe(this) {
            it?.let {
                if (it) {
                    callbackScrollStatus(false)
                    mMineMediaAdapter.addError(
                        MineMediaItemBean.ErrorItemBean(
                            R.drawable.icon96_net_error,
                            getString(R.string.server_request_failed),
                            getString(R.string.refresh)
                        )
                    )
                    binding.refreshLayout.setEnableLoadMore(false)
                }
            }
        }
        // A true value scrolls the list back to the first item.
        activityViewModel.mineTopPosition.observe(this) {
            it?.let {
                if (it) binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun initView() {
        super.initView()
        initListener()
        initRecyclerView()
    }

    override fun onPause() {
        super.onPause()
        if (currentPositionPager == 0) {
        }
    }

    override fun onResume() {
        super.onResume()
        if (currentPositionPager == 0) {
        }
        resumeUpdateData()
        // Replays the last state to the host; nothing is sent if no result has arrived yet.
        currentScrollState?.let { it?.run { callbackScrollStatus(this) } }
        // Every later resume reloads from page 1 rather than keeping the pages already loaded.
        if (!isFirst) {
            viewModel.pageIndex = 1
            viewModel.initData(if (currentPositionPager == 0) UserWorksViewModel.PAGER_PUBLISH else UserWorksViewModel.PAGER_REVIEW)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (currentPositionPager == 0) {
        }
        // Becoming visible after the first load also reloads page 1.
        if (isVisibleToUser && !isFirst) {
            viewModel.pageIndex = 1
            viewModel.initData(if (currentPositionPager == 0) UserWorksViewModel.PAGER_PUBLISH else UserWorksViewModel.PAGER_REVIEW)
        }
    }

    //通知可见高度变化了
    fun setViewPagerVisibleHeight(height: Int) {
        // Stored on the adapter; this fragment does not use the height itself.
        mMineMediaAdapter.recyclerViewHeight = height
    }
}

/*
 * Shows one user's liked media works as a two-column grid, fed by UserWorksViewModel in its
 * PAGER_LIKE mode. The arguments from newInstance (pager position, wsid, isMe) are copied into the
 * view model before the first initData call. Data, empty, load-complete and error LiveData each
 * update the refresh layout and the adapter, and they tell the host through
 * appBarLayoutSlideListener whether the app bar may slide. Tapping an item stores the request,
 * position, joined list and wsid in InspirationManager before it opens the inspiration flow
 * screen, and resumeUpdateData clears that shared state when its stamp belongs to this page.
 */
package com.melremex.ai.module.mine.ui

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.correlation.manager.InspirationManager
import com.melremex.ai.module.home.databinding.FragmentLikeBinding
import com.melremex.ai.module.home.track.MediaTrackManager
import com.melremex.ai.module.home.vm.CommonViewModel
import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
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

class LikeFragment : BaseFragment() {

    private val TAG = LikeFragment::class.java.simpleName

    /**
     * The same provider is handed to BaseFragment through setViewProvider as the property is
     * created, so both use one binding source.
     */
    private val binding by ViewBindingProvider(FragmentLikeBinding::class.java).also {
        setViewProvider(it)
    }
    private val viewModel by viewModels<UserWorksViewModel>()
    /**
     * Scoped to the hosting activity, so mineTopPosition and the veil-layout flag are shared with
     * sibling pages.
     */
    private val activityViewModel by activityViewModels<CommonViewModel>()

    companion object {
        private const val KEY_POSITION = "key_position"
        private const val KEY_WSID = "key_wsid"
        private const val KEY_IS_ME = "key_is_me"
        private const val ME_LIKE = "me_like"
        private const val SPAN_COUNT = 2

        // Packs the three values into the arguments Bundle, which the lazy properties below read
        // back.
        fun newInstance(position: Int, wsid: Long, isMe: Boolean): LikeFragment {
            val fragment = LikeFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, position)
            bundle.putLong(KEY_WSID, wsid)
            bundle.putBoolean(KEY_IS_ME, isMe)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The value falls back to 0 when no arguments were set; getInt also yields 0 for a missing
     * key.
     */
    private val currentPositionPager by lazy {
        arguments?.getInt(KEY_POSITION) ?: 0
    }

    private val wsid by lazy {
        arguments?.getLong(KEY_WSID) ?: 0L
    }

    private val isMe by lazy {
        arguments?.getBoolean(KEY_IS_ME) ?: false
    }

    private val mMineMediaAdapter by lazy {
        MineMediaAdapter(UserWorksViewModel.PAGER_LIKE)
    }

    /**
     * Receives true after data arrives and false on empty or error results; the host decides from
     * it whether the app bar can slide.
     */
    var appBarLayoutSlideListener: ((Boolean) -> Unit)? = null

    // 埋点辅助类
    private val mediaTrackManager by lazy {
        MediaTrackManager()
    }

    // 用于标识是否首次加载数据，后续加载切换时间需要在刷新数据
    private var isFirst = true

    /**
     * position and wsid are set on the view model before initData, so the first load runs with
     * this page's values.
     */
    override fun initObserve() {
        super.initObserve()
        currentPositionPager
        viewModel.position = currentPositionPager
        viewModel.wsid = wsid
        viewModel.userWorks.observe(this, fillUserWorks())
        // Only the first call loads here; later reloads come from onResume and setUserVisibleHint,
        // and only when isMe is true.
        if (isFirst) {
            isFirst=false
            currentPositionPager
            viewModel.initData(UserWorksViewModel.PAGER_LIKE)
        }

        // An empty result blocks app bar sliding, shows the empty placeholder and stops load-more.
        viewModel.isEmptyData.observe(this) {
            if (it) {
                callbackScrollStatus(false)
                mMineMediaAdapter.addEmpty(
                    viewModel.getEmptyBean(
                        UserWorksViewModel.PAGER_LIKE,
                        requireContext()
                    )
                )
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }

        viewModel.isLoadCompleted.observe(this) {
            if (it) {
                binding.refreshLayout.setEnableLoadMore(false)
            }

        }

        // An error adds a retry item whose button text is R.string.refresh; the adapter's
        // refreshListener then triggers autoRefresh.
        viewModel.isErrorData.observe(this) {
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

        // When the activity signals a return to top, the list jumps to the first item without
        // animation.
        activityViewModel.mineTopPosition.observe(this) {
            if (it) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun initView() {
        super.initView()
        initListener()
        initRecyclerView()
    }

    private fun initListener() {
        // Load-more stays off while refreshing; initRefresh turns it back on once data arrives.
        // The tracking reset starts exposure reporting over for the new first page.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.setEnableLoadMore(false)
            viewModel.pageIndex = 1
            viewModel.initData(UserWorksViewModel.PAGER_LIKE)
            mediaTrackManager.reset()
        }

        // Pull-to-refresh is disabled until the next page arrives, so a refresh cannot reset
        // pageIndex mid-load.
        binding.refreshLayout.setOnLoadMoreListener {
            binding.refreshLayout.setEnableRefresh(false)
            viewModel.pageIndex++
            viewModel.initData(UserWorksViewModel.PAGER_LIKE)
        }

        // The stamp is ME_LIKE plus the pager position. For example, position 1 gives "me_like1",
        // which resumeUpdateData later looks up to decide whether to reset InspirationManager.
        mMineMediaAdapter.mediaListener = { view, dataSet, data, position ->
            InspirationManager.flowReq = (
                InspirationFlowEntity(
                    page = viewModel.pageIndex,
                    pageSize = UserWorksViewModel.PAGE_SIZE,
                    keyword = "",
                    stamp = ME_LIKE + currentPositionPager
                )
            )
            InspirationManager.mCurrentPosition = position
            viewModel.mediaJoin(dataSet.filterIsInstance<MineMediaItemBean.MediaItemBean>())?.let(
                { InspirationManager.flowData = it }
            )
            InspirationManager.wsid = wsid
            ARouter.getInstance().build("/module_inspiration/inspiration_flow_activity").withInt("model", 1).navigation()
            
            // 作品点击上报
            mediaTrackManager.productionsClick(
                data.id,
                data.slug,
                data.type?.toString(),
                "",
                "",
                "",
                "",
                viewModel.userWorks.value?.track?.version,
                if (isMe) "personal_page" else "other_page",
                data.authorExtra?.wsid.toString()
            )
        }
        // A null id is sent as an empty string. If the adapter has no items left, the page index
        // returns to 1 and the empty state is posted.
        mMineMediaAdapter.likeListener = { _, data, likeType ->
            viewModel.likeAction(
                LikeBody(
                    id = data.id ?: "",
                    type = likeType
                )
            )
            // 当前页面数据全部去赞
            if (mMineMediaAdapter.itemCount <= 0) {
                viewModel.pageIndex = 1
                viewModel.isEmptyData.postValue(true)
            }
        }

        mMineMediaAdapter.refreshListener = {
           binding.refreshLayout.autoRefresh()
        }
        // Reports each visible holder's item with its layout position and the view model's current
        // pageIndex.
        binding.recyclerView.trackListener = { list ->
            list as ArrayList<MineMediaAdapter.UserWorkViewHolder>
            list.forEach { holder ->
                val data = holder.data
                mediaTrackManager.productionsExpose(
                    data?.id,
                    data?.slug,
                    data?.type?.toString(),
                    "",
                    "",
                    "",
                    "",
                    viewModel.userWorks.value?.track?.version,
                    data?.authorExtra?.wsid.toString(),
                    null,
                    holder.layoutPosition,
                    if (isMe) "personal_page" else "other_page",
                    viewModel.pageIndex
                )
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        val gridLayoutManager =
            GridLayoutManager(requireContext(), SPAN_COUNT, GridLayoutManager.VERTICAL, false)
        // View types 2, 3 and 4 span the full row, which is spanCount, or 2 here. Every other type
        // takes one column.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                when (mMineMediaAdapter.getItemViewType(position)) {
                    2,
                    3,
                    4 ->
                        gridLayoutManager.spanCount

                    else -> 1
                }
        }
        // Item animations are off, so rows are replaced without animation when data changes.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, getDp(8), false))
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = mMineMediaAdapter
    }

    /**
     * Runs for every userWorks emission. It first ends any refresh or load-more, then passes
     * whether pageIndex is 1 as setData's second argument, and finally hides the activity's veil
     * layout.
     */
    private fun fillUserWorks(): Observer<InpirationFlowDataBean?> = Observer {
        initRefresh()
        callbackScrollStatus(true)
        val dataList = it?.list?.let { data -> convertAndFilter(data) }
        mMineMediaAdapter.setData(dataList, viewModel.pageIndex == 1)
        activityViewModel.setShowVeilLayout(false)
    }

    /**
     * Keeps only items whose outFileType is 1, 2 or 3. For example, a list of five items with two
     * other types yields three grid entries.
     */
    private fun convertAndFilter(data: List<Item5>): List<MineMediaItemBean> {
        return data.mapNotNull { item ->
            when (item.outFileType) {
                1, 2, 3 ->
                    MineMediaItemBean.MediaItemBean(item)

                else -> null
            }
        }
    }

    /**
     * The state is recorded and sent only once the fragment is resumed, so the host is never told
     * while the page is in the background. onResume replays the stored value.
     */
    private fun callbackScrollStatus(isScroll: Boolean) {
        lifecycleScope.launchWhenResumed {
            currentScrollState = isScroll
            appBarLayoutSlideListener?.invoke(isScroll)
        }
    }

    /**
     * Both gestures are re-enabled and any pending refresh or load-more animation is finished,
     * whichever one started the request.
     */
    private fun initRefresh() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * 返回本页时，若灵感流请求来自本页则重置
     */
    private fun resumeUpdateData() {
        // The post defers the check until the list's next message-queue turn. runCatching drops
        // any exception thrown while scheduling it.
        runCatching {
            binding.recyclerView.post {
                if (InspirationManager.getFlowReq(ME_LIKE + currentPositionPager) != null) {
                    InspirationManager.reset()
                }
            }
        }
    }

    /**
     * Passed to the adapter, which sizes its items using this height.
     */
    fun setViewPagerVisibleHeight(height: Int) {
        mMineMediaAdapter.recyclerViewHeight = height
    }

    /**
     * 设置列表是否可以滚动
     */
    fun disableAllScroll(isScroll: Boolean) {
        binding.recyclerView.setScrollEnabled(isScroll)
    }

    /**
     * Replays the last scroll state to the host. For the user's own profile after the first load,
     * it reloads page 1 so likes changed elsewhere show up.
     */
    override fun onResume() {
        super.onResume()
        currentPositionPager
        resumeUpdateData()
        currentScrollState?.let {
            callbackScrollStatus(it)
        }
        if (!isFirst && isMe) {
            viewModel.pageIndex = 1
            viewModel.initData(UserWorksViewModel.PAGER_LIKE)
        }
    }

    /**
     * Does the same page-1 reload when a pager makes this page visible, under the same isFirst and
     * isMe conditions.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        currentPositionPager
        if (isVisibleToUser && !isFirst && isMe) {
            viewModel.pageIndex = 1
            viewModel.initData(UserWorksViewModel.PAGER_LIKE)
        }
    }

    override fun onPause() {
        super.onPause()
        currentPositionPager
    }


    /**
     * Stays null until callbackScrollStatus first runs, so onResume has nothing to replay before
     * any data or error arrives.
     */
    private var currentScrollState: Boolean? = null
}

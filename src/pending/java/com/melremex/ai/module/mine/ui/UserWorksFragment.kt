/*
 * Shows one tab of a user's media works in a two-column grid, loading pages through
 * UserWorksViewModel and rendering them with MineMediaAdapter. newInstance puts the tab position,
 * user id and self flag into the arguments, which lazy fields read once. initObserve hands the
 * position and wsid to the view model before the first load, and its observers turn data, empty,
 * error and load-complete signals into adapter updates and refresh-layout calls. Tapping an item
 * copies the media list and tapped position into InspirationManager and opens a flow screen; on
 * resume that flow state is cleared if it belongs to this tab.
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
import com.melremex.ai.module.home.databinding.FragmentUserworksBinding
import com.melremex.ai.module.home.track.MediaTrackManager
import com.melremex.ai.module.home.vm.CommonViewModel
import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.melremex.ai.module.inspiration.entity.InspirationFlowEntity
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.entity.LikeBody
import com.melremex.ai.module.mine.adapter.MineMediaAdapter
import com.melremex.ai.module.mine.entity.MineMediaItemBean
import com.melremex.ai.module.mine.vm.UserWorksViewModel
import com.ws.libs.utils.getDp
import d1.a_2

class UserWorksFragment : BaseFragment() {

    var appBarExpanded: (() -> Unit)? = null
    /**
     * Stays null until the first resumed callback; onResume re-sends it only once a value has been
     * recorded.
     */
    private var currentScrollState: Boolean? = null
    /**
     * Receives true whenever a page of data arrives and false when the empty or error state is
     * shown.
     */
    var appBarLayoutSlideListener: ((isExpanded: Boolean) -> Unit)? = null
    private val binding: FragmentUserworksBinding by ViewBindingProvider(FragmentUserworksBinding::class.java).also {
        setViewProvider(it)
    }
    private val TAG = UserWorksFragment::class.java.simpleName
    private val viewModel: UserWorksViewModel by viewModels()
    private val activityViewModel: CommonViewModel by activityViewModels()
    /**
     * Falls back to 0, the same value as TAB_PUBLISH, when no arguments were set.
     */
    private val currentPositionPager: Int by lazy { arguments?.getInt(KEY_POSITION, 0) ?: 0 }
    private val wsid: Long by lazy { arguments?.getLong(KEY_WSID, 0L) ?: 0L }
    private val isMe: Boolean by lazy { arguments?.getBoolean(KEY_IS_ME, false) ?: false }
    /**
     * The adapter is built with the tab position, so arguments must be in place before the adapter
     * is first touched.
     */
    private val mMineMediaAdapter: MineMediaAdapter by lazy { MineMediaAdapter(currentPositionPager) }
    private val mediaTrackManager: MediaTrackManager by lazy { MediaTrackManager() }
    /**
     * Lets initObserve start the first load only once per instance; onResume and
     * setUserVisibleHint reload only after this has been cleared.
     */
    private var isFirst = true

    /**
     * launchWhenResumed holds the block until the fragment is resumed, so the stored state and the
     * listener call happen together, only while resumed.
     */
    private fun callbackScrollStatus(isScroll: Boolean) {
        lifecycleScope.launchWhenResumed {
            currentScrollState = isScroll
            appBarLayoutSlideListener?.invoke(isScroll)
        }
    }

    companion object {
        fun newInstance(position: Int, wsid: Long, isMe: Boolean): UserWorksFragment {
            val fragment = UserWorksFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, position)
            bundle.putLong(KEY_WSID, wsid)
            bundle.putBoolean(KEY_IS_ME, isMe)
            fragment.arguments = bundle
            return fragment
        }

        private const val KEY_POSITION = "key_position"
        private const val KEY_WSID = "key_wsid"
        private const val KEY_IS_ME = "key_is_me"
        private const val SPAN_COUNT = 2

        const val TAB_PUBLISH = 0//作品TAB
        const val TAB_LIKE = 1//喜欢TAB
        const val TAB_REVIEW = 2//审核TAB
    }

    override fun initObserve() {
        super.initObserve()
        // Position and wsid must reach the view model before initData so the first request targets
        // the right tab and user.
        viewModel.setPosition(currentPositionPager)
        viewModel.setWsid(wsid)
        viewModel.userWorks.observe(
            this,
            fillUserWorks()
        )
        if (isFirst) {
            isFirst = false
            viewModel.initData()
        }
        // On empty data the adapter gets a placeholder built for this tab, and scrolling is
        // reported as off.
        viewModel.isEmptyData.observe(this) {
            if (it) {
                callbackScrollStatus(false)
                mMineMediaAdapter.addEmpty(viewModel.getEmptyBean(currentPositionPager, requireContext()))
                binding.refreshLayout.F(false)
            }
        }
        viewModel.isLoadCompleted.observe(this) {
            if (it) {
                binding.refreshLayout.F(false)
            }
        }
        viewModel.isErrorData.observe(this) {
            if (it) {
                callbackScrollStatus(false)
                mMineMediaAdapter.addError(
                    MineMediaItemBean.ErrorItemBean(
                        icon = com.melremex.ai.module.res.R.drawable.icon96_net_error,
                        text = getString(com.melremex.ai.module.res.R.string.server_request_failed),
                        btnText = getString(com.melremex.ai.module.res.R.string.refresh)
                    )
                )
                binding.refreshLayout.F(false)
            }
        }
        // Jumps back to the first item whenever the activity-level flag turns true.
        activityViewModel.mineTopPosition.observe(this) {
            if (it) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Each emission first calls initRefresh, then reports scrolling on. The second setData
     * argument is true only for page 1: after a pull-down it is 1, so true; after two load-mores
     * it is 3, so false. A null bean passes null as the list.
     */
    private fun fillUserWorks(): Observer<InpirationFlowDataBean?> {
        return Observer {
            initRefresh()
            callbackScrollStatus(true)
            mMineMediaAdapter.setData(it?.list?.let { list -> convertAndFilter(list) }, viewModel.pageIndex == 1)
            activityViewModel.setShowVeilLayout(false)
        }
    }

    /**
     * Keeps items whose outFileType is 1, 2 or 3 and drops all others, keeping their order; types
     * [1, 4, 3] give two beans.
     */
    private fun convertAndFilter(list: List<Item5>):List<MineMediaItemBean>{
        val newList = mutableListOf<MineMediaItemBean>()
        list.forEach {
            val mediaItemBean = when (it.outFileType) {
                1, 2, 3 -> MineMediaItemBean.MediaItemBean(it)
                else -> null
            }
            mediaItemBean?.let(newList::add)
        }
        return  newList
    }

    override fun initView() {
        super.initView()
        initListener()
        initRecyclerView()
    }

    private fun initListener() {
        //下拉刷新
        binding.refreshLayout.J {
            binding.refreshLayout.F(false)
            // pageIndex is set back to 1 before initData so the request fetches the first page,
            // and exposure tracking starts over.
            viewModel.pageIndex = 1
            viewModel.initData()
            mediaTrackManager.reset()
        }
        //上拉加载
        binding.refreshLayout.I {
            binding.refreshLayout.G(false)
            // The page number is advanced before initData, so the request asks for the next page.
            viewModel.pageIndex += 1
            viewModel.initData()
        }
        // The stored flow request carries the current page, a page size of 20 and the mode "4"
        // followed by the tab position, so tab 1 gives "41"; resumeUpdateData looks up this same
        // key.
        mMineMediaAdapter.setMediaListener { _, mineMediaItemBean, inspirationFlowDataBean, toLong ->
            InspirationManager.setFlowReq(
                InspirationFlowEntity(
                    null,
                    viewModel.pageIndex,
                    20,
                    "",
                    mode = "4$currentPositionPager",
                )
            )
            InspirationManager.also { model ->
                val filterFlow = arrayListOf<MineMediaItemBean.MediaItemBean<*>>()
                // Only MediaItemBean entries are passed on, so empty and error entries never reach
                // the flow data.
                mineMediaItemBean.forEach {
                    if (it is MineMediaItemBean.MediaItemBean<*>) {
                        filterFlow.add(it)
                    }
                }
                model.setMCurrentPosition(toLong.toInt())
                // Flow data is set only when mediaJoin returns a non-null value.
                viewModel.mediaJoin(filterFlow)?.let(model::setFlowData)
                model.setWsid(wsid)
            }
            // The route receives the tab position as its "model" int.
            a_2.c().a("/module_inspiration/inspiration_flow_activity")
                .withInt("model", currentPositionPager)
                .navigation()
            //点击
            if (currentPositionPager != TAB_REVIEW) {
                // Click tracking is skipped on the review tab; detailType separates the user's own
                // page from someone else's, and a missing authorExtra turns the wsid string into
                // "null".
                mediaTrackManager.productionsClick(
                    materialId = inspirationFlowDataBean.id,
                    slug = inspirationFlowDataBean.slug,
                    type = inspirationFlowDataBean.type?.toString(),
                    algorithmScore = "",
                    entrance = "",
                    material = "",
                    materialList = "",
                    version = viewModel.userWorks.value?.track?.version,
                    detailType = if (isMe) "personal_page" else "other_page",
                    wsid = "${inspirationFlowDataBean.authorExtra?.wsid}"
                )
            }
        }
        // The listener's third argument becomes likeOp after toInt.
        mMineMediaAdapter.setLikeListener { _, bean, position ->
            viewModel.likeAction(
                LikeBody(
                    objId = bean.id ?: "",
                    likeOp = position.toInt()
                )
            )
        }
        mMineMediaAdapter.setRefreshListener {
            binding.refreshLayout.k()
        }
        // Each exposed item is reported with its layout position and the current page index,
        // except on the review tab.
        binding.recyclerView.setTrackListener {
            if (currentPositionPager!= TAB_REVIEW) {
                it.forEach { exposure ->
                    mediaTrackManager.productionsExpose(
                        exposure.data?.id,
                        exposure.data?.slug,
                        exposure.data?.type?.toString(),
                        "",
                        "",
                        "",
                        "",
                        viewModel.userWorks.value?.track?.version,
                        "${exposure.data?.authorExtra?.wsid}",
                        null,
                        exposure.layoutPosition,
                        if (isMe) "personal_page" else "other_page",
                        viewModel.pageIndex
                    )
                }
            }
        }
    }

    /**
     * Runs on every userWorks emission, before the adapter receives the new list.
     */
    private fun initRefresh() {
        binding.refreshLayout.G(true)
        binding.refreshLayout.F(true)
        binding.refreshLayout.t()
        binding.refreshLayout.o()
    }

    fun disableAllScroll(isScroll: Boolean) {
        binding.recyclerView.setScrollEnabled(isScroll)
    }

    private fun initRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        val layoutManager =
            GridLayoutManager(requireContext(), SPAN_COUNT, GridLayoutManager.VERTICAL, false)
        // With SPAN_COUNT 2, any other view type fills one of two columns, so two items share a
        // row, while types 2, 3 and 4 return 2 and take the whole row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.b_2() {
            override fun getSpanSize(position: Int): Int {
                // 类型 2、3、4 占满整行
                return when (mMineMediaAdapter.getItemViewType(position)) {
                    2, 3, 4 -> layoutManager.spanCount
                    else -> 1
                }
            }
        }
        // With no item animator, the notifyItemChanged call in setViewPagerVisibleHeight redraws
        // the row without a change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(
            x3.a_2(
                SPAN_COUNT,
                getDp(8),
                false
            )
        )
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mMineMediaAdapter
    }

    /**
     * Replays the last scroll state to the host. On the user's own page, once the first load is
     * done, every resume reloads from page 1.
     */
    override fun onResume() {
        super.onResume()
        resumeUpdateData()
        currentScrollState?.let(this::callbackScrollStatus)
        if (!isFirst && isMe) {
            viewModel.pageIndex = 1
            viewModel.initData()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * When the tab becomes visible on the user's own page after the first load, it reloads without
     * resetting pageIndex, so the request uses the page last loaded.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (!isFirst && isMe) {
                viewModel.initData()
            }
        }
    }

    /**
     * The check is posted to the RecyclerView, so it runs on a later main-thread pass.
     * InspirationManager is reset only if a flow request exists under this tab's mode key, and
     * runCatching drops any exception thrown while reaching the binding or posting.
     */
    private fun resumeUpdateData() {
        runCatching {
            binding.recyclerView.post {
                // 存在当前页的流请求时清空
                InspirationManager.getFlowReq("4${currentPositionPager}")?.let {
                    InspirationManager.reset()
                }
            }
        }
    }


    /**
     * The height always goes to the adapter, but position 0 is redrawn only while the empty or
     * error flag is true.
     */
    fun setViewPagerVisibleHeight(height: Int) {
        mMineMediaAdapter.setRecyclerViewHeight(height)
        if (viewModel.isEmptyData.value == true || viewModel.isErrorData.value == true) {
            mMineMediaAdapter.notifyItemChanged(0)
        }
    }
}

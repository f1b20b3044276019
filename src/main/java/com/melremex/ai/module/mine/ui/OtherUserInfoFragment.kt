/*
 * Shows another user's profile: a header with avatar, name, bio, stats and a follow button, above
 * a two-column grid of that user's published works with pull-to-refresh and load-more.
 * MineViewModel supplies the profile and follow state, and UserWorksViewModel pages the works
 * list; both are given the wsid from the fragment arguments in initView. initObserve attaches the
 * observers and requests the first load, and each later onResume reloads both from page 1. Tapping
 * a work stores the list and position in the shared InspirationManager state, then navigates
 * through ARouter to the inspiration flow screen. Clicks and exposures are reported under
 * "other_page".
 */
package com.melremex.ai.module.mine.ui

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.correlation.manager.InspirationManager
import com.melremex.ai.module.home.databinding.FragmentOtherUserInfoBinding
import com.melremex.ai.module.home.track.MediaTrackManager
import com.melremex.ai.module.home.vm.CommonViewModel
import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.melremex.ai.module.inspiration.entity.InspirationFlowEntity
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.entity.LikeBody
import com.melremex.ai.module.mine.adapter.MineMediaAdapter
import com.melremex.ai.module.mine.entity.MineMediaItemBean
import com.melremex.ai.module.mine.entity.UserInfoBean
import com.melremex.ai.module.mine.track.MineTrackManager
import com.melremex.ai.module.mine.vm.MineViewModel
import com.melremex.ai.module.mine.vm.UserWorksViewModel
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.mine.widget.GridSpacingItemDecoration

/**
 * 他人主页
 *
 */
class OtherUserInfoFragment : BaseFragment() {

    private val TAG = OtherUserInfoFragment::class.java.simpleName

    /**
     * Both view models are fragment-scoped, so each profile page has its own instances, and each
     * holds its own copy of wsid.
     */
    private val mineViewModel by viewModels<MineViewModel>()
    private val viewModel: UserWorksViewModel by viewModels()

    private val viewBindingProvider = ViewBindingProvider(FragmentOtherUserInfoBinding::class.java)
    private val binding by viewBindingProvider
    /**
     * Activity-scoped, so it is shared with the host activity; its showVeilLayout flag is cleared
     * whenever a works page arrives.
     */
    private val activityViewModel by activityViewModels<CommonViewModel>()

    /**
     * Read once, on first access; with no arguments the value falls back to 0.
     */
    private val wsid by lazy {
        this.arguments?.getLong(KEY_WSID) ?: 0
    }

    private val mMineMediaAdapter by lazy {
        // The same PAGER_PUBLISH is passed to initData and getEmptyBean, so keep all three uses in step.
        MineMediaAdapter(UserWorksViewModel.PAGER_PUBLISH)
    }

    companion object {
        /**
         * The only argument key; newInstance writes it and wsid reads it.
         */
        private const val KEY_WSID = "key_wsid"
        /**
         * Used as the platformType of the flow request built on a work tap, and as the key
         * resumeUpdateData looks that request up by.
         */
        private const val OTHER_LIKE = "other_like"

        /**
         * Use this instead of the constructor; a fragment built directly has no arguments, so its
         * wsid is 0.
         */
        fun newInstance(wsid: Long): OtherUserInfoFragment {

            val fragment = OtherUserInfoFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_WSID, wsid)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mediaTrackManager by lazy { MediaTrackManager() }

    /**
     * Registers the binding provider with BaseFragment at construction, before any view exists, so
     * that the binding delegate can resolve later.
     */
    init {
        setViewProvider(viewBindingProvider)
    }

    override fun initView() {
        super.initView()
        this.toImmersive()
        // Both view models must hold the wsid before they load, so that they fetch this user's
        // data rather than the default 0.
        mineViewModel.wsid = wsid
        viewModel.wsid = wsid
        initListener()
        initRecyclerView()
    }

    /**
     * On the first resume the loads requested in initObserve are still pending, so only later
     * resumes, such as returning from the flow screen, reload the profile and restart the works
     * list at page 1.
     */
    override fun onResume() {
        super.onResume()
        //每次都进行重置
        resumeUpdateData()
        if(!isFirst) {
            mineViewModel.loadData()
            viewModel.pageIndex = 1
            viewModel.initData(UserWorksViewModel.PAGER_PUBLISH)
        }
        isFirst = false
    }

    /**
     * True until the first onResume has finished; it stops onResume from repeating the initial
     * load.
     */
    private var isFirst: Boolean = true

    // Keeps only items whose output file type is 1, 2 or 3
    private fun convertAndFilter(items: List<Item5>): List<MineMediaItemBean> {
        val result = ArrayList<MineMediaItemBean>()
        for (item in items) {
            // For example, items with types 1, 4 and 3 give two beans, and the item with type 4 is
            // dropped.
            val bean = when (item.outFileType) {
                1 -> MineMediaItemBean.MediaItemBean(item)
                2 -> MineMediaItemBean.MediaItemBean(item)
                3 -> MineMediaItemBean.MediaItemBean(item)
                else -> null
            }
            bean?.let(result::add)
        }
        return result
    }

    override fun initObserve() {
        super.initObserve()

        // The profile observer is attached before loadData is called, so the header fills as soon
        // as the profile arrives.
        mineViewModel.userInfo.observe(this, fillUserInfo())
        mineViewModel.loadData()

        viewModel.userWorks.observe(this, fillUserWorks())
        viewModel.initData(UserWorksViewModel.PAGER_PUBLISH)

        // An empty result shows a placeholder row and stops load-more; initRefresh turns load-more
        // back on at the next works emission.
        viewModel.isEmptyData.observe(this) {
            if (it) {
                mMineMediaAdapter.addEmpty(
                    viewModel.getEmptyBean(
                        UserWorksViewModel.PAGER_PUBLISH, requireContext()
                    )
                )
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }

        // No more pages remain, so load-more stays off until a refresh brings a new first page.
        viewModel.isLoadCompleted.observe(this) {
            if (it) {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }

        // A failed load shows an error row with a refresh label and stops load-more, in the same
        // way as the empty case.
        viewModel.isErrorData.observe(this) {
            if (it) {
                mMineMediaAdapter.addError(
                    MineMediaItemBean.ErrorItemBean(
                        R.drawable.icon96_net_error, getString(R.string.server_request_failed),
                        getString(R.string.refresh)
                    )
                )
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }

    /**
     * Null emissions are ignored. A null followStatus becomes -1 before the button text and style
     * are chosen, and a null or empty nickname or description falls back to a string resource.
     */
    private fun fillUserInfo(): Observer<UserInfoBean?> {
        return Observer {
            it?.let {
                binding.viewUserStats.setFollowText(mineViewModel.getBtnText(it.followStatus ?: -1))
                binding.viewUserStats.setBtnStyle(it.followStatus ?: -1)
                val defaultAvatar = R.drawable.ic344_default_avatar
                // Bound to this fragment's lifecycle; the default avatar is used both while
                // loading and when the load fails.
                Glide.with(this@OtherUserInfoFragment)
                    .load(it.avatar)
                    .transform(CircleCrop())
                    .placeholder(defaultAvatar)
                    .error(defaultAvatar)
                    .into(binding.ivAvatar)
                if (!it.nickName.isNullOrEmpty()) {
                    binding.tvUsername.text = it.nickName
                } else {
                    binding.tvUsername.text = getString(R.string.default_nike_name)
                }

                if (!it.description.isNullOrEmpty()) {
                    binding.tvIntroduce.text = it.description
                } else {
                    binding.tvIntroduce.text = getString(R.string.default_user_desc)
                }
                binding.viewUserStats.setData(it)
            }
        }
    }

    /**
     * Every emission, even a null one, ends both the refresh and load-more animations and
     * re-enables both gestures. The adapter is told whether this is page 1, so that it can tell a
     * first page from an appended one.
     */
    private fun fillUserWorks(): Observer<InpirationFlowDataBean?> {
        return Observer {
            initRefresh()
            val data = it?.list?.let { item ->
                convertAndFilter(item)
            }
            mMineMediaAdapter.setData(data, viewModel.pageIndex == 1)
            activityViewModel.showVeilLayout = false
        }
    }

    private fun initListener() {
        binding.viewUserStats.actionFollowClick {
            // Tracked before the status changes, so the report reflects the state the user saw
            // when tapping.
            otherUserFollowClickTrack()
            val follow = mineViewModel.isFollow(mineViewModel.userInfo.value?.followStatus)
            // The local follow status is changed first, and the buttons and stats below are
            // redrawn straight from userInfo.value without waiting for a new fillUserInfo
            // emission.
            mineViewModel.changeFollowData(follow)
            mineViewModel.follow(wsid, follow)
            binding.viewUserStats.setBtnStyle(mineViewModel.userInfo.value?.followStatus ?: -1)
            binding.viewUserStats.setFollowText(mineViewModel.getBtnText(mineViewModel.userInfo.value?.followStatus ?: -1))
            mineViewModel.userInfo.value?.let {
                binding.viewUserStats.setData(it)
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            // Load-more is turned off during a refresh so that both cannot run at once; the
            // tracker is reset so that items are reported as exposed again after the reload.
            binding.refreshLayout.setEnableLoadMore(false)
            viewModel.pageIndex = 1
            viewModel.initData(UserWorksViewModel.PAGER_PUBLISH)
            mediaTrackManager.reset()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Refresh is turned off during load-more, and pageIndex is raised before the request;
            // for example, 1 becomes 2, so page 2 is fetched and appended.
            binding.refreshLayout.setEnableRefresh(false)
            viewModel.pageIndex++
            viewModel.initData(UserWorksViewModel.PAGER_PUBLISH)
        }
        // Before navigating, this records the current page, page size and the OTHER_LIKE platform
        // as the flow request, passes only real media rows (not empty or error rows) to mediaJoin,
        // and replaces flowData only when mediaJoin returns a value.
        mMineMediaAdapter.mediaListener = { _, dataList, mediaItem, position ->
            InspirationManager.flowReq = InspirationFlowEntity(
                page = viewModel.pageIndex,
                pageSize = UserWorksViewModel.PAGE_SIZE,
                cursor = "",
                platformType = OTHER_LIKE
            )
            //过滤没用数据
            val mediaItems = dataList.filterIsInstance<MineMediaItemBean.MediaItemBean>()
            InspirationManager.mCurrentPosition = position
            viewModel.mediaJoin(mediaItems)?.let {
                InspirationManager.flowData = it
            }
            InspirationManager.wsid = getAccount().userInfo.uid
            ARouter.getInstance().build("/module_inspiration/inspiration_flow_activity")
                .withInt("model", 0)
                .navigation()

            mediaTrackManager.productionsClick(
                mediaItem.id,
                mediaItem.slug,
                mediaItem.type?.toString(),
                "",
                "",
                "",
                "",
                viewModel.userWorks.value?.track?.version,
                "other_page",
                mediaItem.authorExtra?.wsid.toString()
            )
        }
        // A null id is sent as an empty string; the position goes into the like body with it.
        mMineMediaAdapter.likeListener = { _, mediaItem, position ->
            viewModel.likeAction(LikeBody(mediaItem.id.orEmpty(), position))
        }
        // Asks the refresh layout to start a refresh from code, as if the user had pulled down.
        mMineMediaAdapter.refreshListener = {
            binding.refreshLayout.autoRefresh()
        }

        // Each reported item is logged as an exposure with its layout position and the current
        // pageIndex.
        binding.recyclerView.trackListener = {
            it.forEach {

                val data = (it.data)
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
                    it.layoutPosition,
                    "other_page",
                    viewModel.pageIndex
                )
            }
        }


    }

    private fun initRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)

        // Two columns, scrolling vertically.
        val gridLayoutManager =
            GridLayoutManager(requireContext(), 2, LinearLayoutManager.VERTICAL, false)
        // View types 2, 3 and 4 take the whole row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, a row whose view type is 3 spans both columns, while any other type
                // takes one column, which puts two works in each row.
                return when (mMineMediaAdapter.getItemViewType(position)) {
                    2 -> gridLayoutManager.spanCount
                    3 -> gridLayoutManager.spanCount
                    4 -> gridLayoutManager.spanCount
                    else -> 1
                }
            }
        }
        // With no item animator, the rows change at once, without animation, when setData updates
        // the list.
        binding.recyclerView.itemAnimator = null
        // Adds 8dp of spacing between the two columns, with no outer edge spacing.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, getDp(8), false))
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = mMineMediaAdapter
    }

    /**
     * Called at each works emission to return the refresh layout to idle, with both gestures
     * enabled.
     */
    private fun initRefresh() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun otherUserFollowClickTrack() {
        // Sends 1 when isFollow is true for the status shown before the tap, otherwise 2.
        MineTrackManager.otherUserFollowClick(
            mineViewModel.userInfo.value?.uid?.toString(),
            "other_page",
            if (mineViewModel.isFollow(mineViewModel.userInfo.value?.followStatus)) 1 else 2
        )
    }

    private fun resumeUpdateData() {
        try{
            // Posted to the RecyclerView's queue, so it runs after the current frame rather than
            // inside onResume. InspirationManager is reset only when getFlowReq(OTHER_LIKE)
            // returns a request.
            binding.recyclerView.post {
                //重置
                val oldReq = InspirationManager.getFlowReq(OTHER_LIKE)
                if (oldReq != null) {
                    InspirationManager.reset()
                }
            }
        }catch (e:Throwable){

        }
    }

    override fun pagerExpose() {
        super.pagerExpose()
        // Reports a page exposure under the same "other_page" name that the click and exposure
        // events use.
        CommonTrackManager.pageExpose("other_page")
    }
}

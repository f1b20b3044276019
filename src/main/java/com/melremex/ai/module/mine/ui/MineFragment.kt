/*
 * Shows the signed-in user's profile screen. It has a header with avatar, name, bio and stats, a
 * member and credit card, and a three-page ViewPager2 of assets, published and liked content.
 * initView stores the account uid in MineViewModel.wsid, then checkUser builds the tabs, pager and
 * app-bar listener. initObserve binds LiveData to the views and starts the first load; onResume
 * and setUserVisibleHint reload only after initObserve has cleared isFirst. Collapsing the
 * AppBarLayout restyles the header and reports top-position state to the activity-scoped
 * CommonViewModel, and child pages can lock app-bar dragging through disableAllScroll.
 */
package com.melremex.ai.module.mine.ui

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.extensions.getScreenHeight
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.forwardPersonalInfo
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.common.service.MemberService
import com.melremex.ai.module.common.service.msgboxService
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.home.databinding.FragmentMineBinding
import com.melremex.ai.module.home.databinding.TabUserinfoBinding
import com.melremex.ai.module.home.vm.CommonViewModel
import com.melremex.ai.module.mine.entity.UserInfoBean
import com.melremex.ai.module.mine.track.MineTrackManager
import com.melremex.ai.module.mine.vm.IncentiveViewModel
import com.melremex.ai.module.mine.vm.MineViewModel
import com.melremex.ai.module.res.R
import com.ws.libs.utils.dp
import com.ws.libs.utils.gone
import com.ws.libs.utils.inVisible
import com.ws.libs.utils.visible
import com.ws.thirds.pay.common.PayTrackData
import logging.LogHelper
import java.lang.ref.WeakReference

/**
 * Registered with ARouter under this path, so other modules reach it by route rather than by
 * class.
 */
@Route(path = "/module_home/new_mine_fragment")
class MineFragment: BaseFragment() {

    /**
     * Page indexes shared by createCustomTab, createFragment and the tab titles; their order must
     * match the title list built in checkUser.
     */
    companion object {
        const val TAB_PARENT_ASSET = 0
        const val TAB_PARENT_PUBLISH = 1
        const val TAB_PARENT_LIKE = 2
    }

    /**
     * Stays true until the first initObserve run, which does the initial loadData; onResume and
     * setUserVisibleHint reload only once it is false.
     */
    private var isFirst = true
    /**
     * The provider is handed to the base class with setViewProvider at construction, and binding
     * below is delegated to it.
     */
    private val bindingProvider = ViewBindingProvider(FragmentMineBinding::class.java).also { setViewProvider(it) }
    private val binding by bindingProvider
    private val TAG = MineFragment::class.java.simpleName
    val viewModel by viewModels<MineViewModel>()
    private val activityViewModel by activityViewModels<CommonViewModel>()
    private val incentiveViewModel by activityViewModels<IncentiveViewModel>()
    /**
     * Cached from the first offset callback and never refreshed afterwards; it is 0 until that
     * callback runs.
     */
    private var totalScrollRange = 0
    /**
     * Null until checkUser runs; while null the adapter reports zero pages.
     */
    private var tabTitles: List<String>? = null
    /**
     * Weak references to created pages keyed by position, filled in createFragment and cleared on
     * each setupViewpager; an entry can be missing or already collected.
     */
    private val fragments by lazy {
        SparseArray<WeakReference<Fragment>>()
    }
    private var currentFragment: Fragment? = null
    /**
     * The mediator and the listeners are kept so that a repeated checkUser can detach or remove
     * the old ones before adding new ones, instead of stacking them.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Runs from initView and again whenever login turns true. The titles must be set before
     * setupViewpager, because the adapter's item count and the mediator's tab setup both read
     * them.
     */
    private fun checkUser() {
        binding.viewBaseFeature.visible()

        tabTitles = listOf(
            getString(R.string.assets),
            getString(R.string.publish),
            getString(R.string.has_liked_content)
        )

        // The result is not read here; it arrives through incentiveViewModel.total, which
        // initObserve renders into the member card.
        incentiveViewModel.incentive()

        setupAppBarScrollListener()

        setupViewpager()
        tabMediator?.detach()
        // Each page gets a custom tab view; a position outside the title list falls back to an
        // empty text tab.
        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            if (position < (tabTitles?.size ?: 0)) {
                tab.customView = createCustomTab(position)
            } else {
                tab.text = ""
            }
        }
        mediator.attach()
        tabMediator = mediator

        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab.customView, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab.customView, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }.also { tabSelectedListener = it })

        // Called after attach, since the tab views exist only once the mediator has populated the
        // TabLayout.
        binding.tabLayout.removeExtraVerticalSpace()
    }

    /**
     * Position 0 starts in the selected style (white text, visible indicator) because the pager
     * opens on the first page; later style changes come from updateTabView.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun createCustomTab(position: Int): View {
        val inflater = LayoutInflater.from(context)
        val tabBinding = TabUserinfoBinding.inflate(inflater)
        if (position == 0) {
            tabBinding.apply {
                bvIndicator.visibility = View.VISIBLE
                tvTabName.setTextColor(ContextCompat.getColor(requireContext(), com.melremex.ai.module.res.R.color.white))
            }
        } else {
            tabBinding.tvTabName.setTextColor(ContextCompat.getColor(requireContext(), com.melremex.ai.module.res.R.color.textWhiteTertiary))
            tabBinding.bvIndicator.inVisible()
        }
        tabBinding.tvTabName.text = tabTitles?.getOrNull(position)
        // The listener returns false, so the touch is not consumed and the tab still selects
        // normally; only the publish and like tabs send tracking.
        tabBinding.root.setOnTouchListener { _, _ ->
            when (position) {
                TAB_PARENT_PUBLISH -> {
                    MineTrackManager.publishedClick()
                }
                TAB_PARENT_LIKE -> {
                    MineTrackManager.likedClick()
                }

                else -> {}
            }
            false
        }
        return tabBinding.root
    }

    /**
     * Returns a new Observer each call. A null user leaves every view unchanged, and an empty
     * nickname or description falls back to a default string. viewBaseFeature still receives the
     * raw nickName.
     */
    private fun fillUserInfo() = Observer<UserInfoBean?> { it ->
        if (it != null) {
            // The default avatar is shown while loading and when the load fails.
            Glide.with(this).load(it.avatar).transform(CircleCrop())
                .placeholder(com.melremex.ai.module.res.R.drawable.ic344_default_avatar)
                .error(com.melremex.ai.module.res.R.drawable.ic344_default_avatar)
                .into(binding.ivAvatar)
            if (it.nickName.isNullOrEmpty()) {
                binding.tvUsername.text = getString(R.string.default_nike_name)
            } else {
                binding.tvUsername.text = it.nickName
            }

            binding.viewBaseFeature.setUserAvatar(it.avatar)
            binding.viewBaseFeature.setUserName(it.nickName)

            if (it.description.isNullOrEmpty()) {
                binding.tvIntroduce.text = getString(R.string.default_user_desc)
            } else {
                binding.tvIntroduce.text = it.description
            }
        }

        it?.let { userInfoBean ->
            binding.viewUserStats.setData(userInfoBean)
        }
    }

    /**
     * The user-list activity gets mode 0 from the followers count and mode 1 from the following
     * count.
     */
    private fun initListener() {
        binding.viewMember.framerClick {
            MineTrackManager.invitePolitelyClick()
            MineTrackManager.inviteEntryClick()
            ARouter.getInstance().build("/module_home/main_incentive_activity").navigation()
        }
        binding.viewUserStats.fansClick {
            MineTrackManager.followersClick()
            ARouter.getInstance().build("/module_inspiration/inspiration_userlist_activity").withInt("mode", 0).navigation()
        }
        binding.viewUserStats.followClick {
            MineTrackManager.followingClick()
            ARouter.getInstance().build("/module_inspiration/inspiration_userlist_activity").withInt("mode", 1).navigation()
        }
        binding.viewUserStats.sameClick {
            MineTrackManager.sameClick()
        }
        binding.viewUserStats.likeClick {
            MineTrackManager.totalLikesClick()
        }
        binding.ivAvatar.onLightClickListener {
            MineTrackManager.userAvatarClick()
            ARouter.getInstance().build("/module_mine/avatar_preview_activity")
                .navigation()
        }
        binding.tvUsername.onLightClickListener {
            forwardPersonalInfo()
        }
        binding.tvIntroduce.onLightClickListener {
            forwardPersonalInfo()
        }
        // Tracking runs first, so its type reflects the status before the toggle. The button and
        // stats are then redrawn from userInfo.value, so any change changeFollowData makes to it
        // shows at once; -1 is used when there is no user info.
        binding.viewUserStats.actionFollowClick {
            otherUserFollowClickTrack()
            val isFollow = viewModel.isFollow(viewModel.userInfo.value?.followStatus)
            viewModel.changeFollowData(isFollow)
            viewModel.follow(viewModel.wsid, isFollow)
            binding.viewUserStats.setBtnStyle(viewModel.userInfo.value?.followStatus ?: -1)
            binding.viewUserStats.setFollowText(viewModel.getBtnText(viewModel.userInfo.value?.followStatus ?: -1))   //修改状态
            viewModel.userInfo.value?.let { binding.viewUserStats.setData(it) }  //修改数据
        }
        binding.viewBaseFeature.messageClick {
            ARouter.getInstance().build("/module_msgbox/msgbox_activity").navigation()
        }
    }

    /**
     * type is 1 when isFollow is true for the current followStatus and 2 otherwise; the uid is
     * sent as a string, or null when no user is loaded.
     */
    private fun otherUserFollowClickTrack() {
        val userData = viewModel.userInfo.value
        val style = userData?.uid?.toString()
        val source = "other_page"
        val type = if (viewModel.isFollow(userData?.followStatus)) 1 else 2
        MineTrackManager.otherUserFollowClick(style, source, type)
    }

    /**
     * avatarHeight starts at 64dp and is replaced after layout by height plus top margin plus top
     * padding. The listener captures the variable, so it uses the measured value once post has
     * run.
     */
    private fun setupAppBarScrollListener() {
        var avatarHeight = 64.dp //需要再头像展示的高度
        binding.ivAvatar.post {
            avatarHeight =
                binding.ivAvatar.height + ((binding.ivAvatar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + binding.ivAvatar.paddingTop
        }
        offsetChangedListener?.let { binding.appBar.removeOnOffsetChangedListener(it) }
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->

            if (totalScrollRange == 0) {
                totalScrollRange = layout.totalScrollRange
            }

            if ((Math.abs(verticalOffset)
                    .toFloat() / totalScrollRange.toFloat()) >= 0.99f
            ) {
                activityViewModel.updateMineTopPosition(false)
            } else {
                activityViewModel.updateMineTopPosition(true)
            }

            // Progress is the offset in avatar heights. For example, with avatarHeight 160 px an
            // offset of -80 gives 0.5, and it passes 1 once the bar scrolls beyond the avatar.
            updateUI(Math.abs(verticalOffset).div(avatarHeight.toFloat()))
        }.also { offsetChangedListener = it })
    }

    /**
     * Installs a new adapter on each call, so pages are rebuilt after checkUser. The asset page
     * comes through ARouter, and if navigation yields no Fragment a blank one is shown and not
     * recorded in fragments.
     */
    private fun setupViewpager() {
        binding.viewPager2.isUserInputEnabled = true
        fragments.clear()
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabTitles?.size ?: 0

            override fun createFragment(position: Int): Fragment {
                val isSelfFragment = true
                return when (position) {
                    TAB_PARENT_ASSET -> {
                        return (ARouter.getInstance().build("/module_task/my_assets_main_fragment").navigation() as? Fragment)?.also {
                            fragments[position] = WeakReference(it)
                        } ?: Fragment()
                    }
                    TAB_PARENT_PUBLISH -> {
                        PublishFragment.newInstance(position).apply {
                            // Visible height is the screen height minus the feature view, the app
                            // bar and 40dp, read when the page is created; a view that has not
                            // been laid out yet still reports a height of 0.
                            setViewPagerVisibleHeight(this@MineFragment.requireContext().getScreenHeight() - (binding.viewBaseFeature.height + binding.appBar.height + 40.dp))
                            // When the child reports it cannot scroll, the app bar is expanded and
                            // dragging is locked on both this fragment and the child's own
                            // disableAllScroll.
                            setAppBarLayoutSlideListener { isCanScroll ->
                                if (!isCanScroll) binding.appBar.setExpanded(true)
                                this@MineFragment.disableAllScroll(isCanScroll)
                                disableAllScroll(isCanScroll)
                            }
                        }.also {
                            fragments[position] = WeakReference(it)
                        }
                    }
                    else ->{
                        // isSelfFragment is always true here, because this screen shows the
                        // current user's own likes.
                        LikeFragment.newInstance(position, viewModel.wsid, isSelfFragment)
                            .apply {
                                setViewPagerVisibleHeight(this@MineFragment.requireContext().getScreenHeight() - (binding.viewBaseFeature.height + binding.appBar.height + 40.dp))
                                appBarLayoutSlideListener = { isCanScroll ->
                                    if (!isCanScroll) binding.appBar.setExpanded(true)
                                    this@MineFragment.disableAllScroll(isCanScroll)
                                    disableAllScroll(isCanScroll)
                                }
                            }.also {
                                fragments[position] = WeakReference(it)
                            }
                    }
                }
            }
        }

        // currentFragment follows the selected page through the weak map and is null when that
        // page was not recorded or has been collected.
        pageChangeCallback?.let { binding.viewPager2.unregisterOnPageChangeCallback(it) }
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentFragment = fragments[position]?.get()
            }
        }.also { pageChangeCallback = it })
    }

    private fun updateUI(progress: Float) {
        binding.viewBaseFeature.setAvatarAndNameStyle(progress)
    }

    /**
     * Skips work unless resumed. runCatching swallows exceptions thrown while starting the check.
     * The dot shows only when existUnread is 1, and a null result stores a count of 0.
     */
    fun checkUnread() {
        if (!isResumed) return
        LogHelper.log("dev_tag","checkUnread mine 1")
        kotlin.runCatching {
            msgboxService()?.checkMessageStatus {
                binding.viewBaseFeature.setUnreadState(it?.existUnread == 1)
                MMKVManger.setMessageBoxNumber(it?.totalUnreadCount ?: 0)
            }
        }
    }

    /**
     * The hard cast requires the app bar to sit directly in a CoordinatorLayout. If the behavior
     * is not an AppBarLayout.Behavior nothing changes; otherwise canDrag returns the flag, so
     * false stops the bar being dragged by touch.
     */
    fun disableAllScroll(isScroll: Boolean) {
        val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as? AppBarLayout.Behavior
        behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return isScroll // 返回时允许滾動
            }
        })
    }

    /**
     * All observers use the fragment as lifecycle owner.
     */
    override fun initObserve() {
        super.initObserve()
        viewModel.userInfo.observe(this, fillUserInfo())
        if (isFirst) {
            isFirst = false
            viewModel.loadData()
        }
        // first is the page index; the page switches without animation.
        RouterParams.mineSecondLevelPosition.observe(this) {
            if (it != null)
                binding.viewPager2.setCurrentItem(it.first, false)
        }

        // lastIsLogState starts null, so the first emission always passes. If it is true,
        // checkUser runs again on top of the call from initView, which is why checkUser clears its
        // earlier mediator and listeners.
        getAccount().isLoginLiveData.observe(this) { isLogin: Boolean ->
            if (lastIsLogState != isLogin) {
                lastIsLogState = isLogin
                if (isLogin) {
                    checkUser()
                }
            }
        }

        // true shows the skeleton veil; false removes it and hides the layout.
        activityViewModel.isShowVeilLayoutLiveData.observe(this) {
            if (it) {
                binding.includeVeil.veilLayout.veil()
            } else {
                binding.includeVeil.veilLayout.unVeil()
                binding.includeVeil.veilLayout.gone()
            }
        }

        incentiveViewModel.total.observe(this) {
            binding.viewMember.framerText(it)
        }
    }

    private var lastIsLogState: Boolean? = null

    private val memberService: MemberService by memberService()

    /**
     * offscreenPageLimit 2 keeps pages on both sides of the current one, so all three pages stay
     * alive.
     */
    override fun initView() {
        super.initView()
        toImmersive()

        viewModel.wsid = getAccount().userInfo.uid

        binding.viewBaseFeature.apply {
            offsetStatusBarMargin()
        }

        checkUser()

        initListener()

        binding.viewPager2.offscreenPageLimit = 2
    }

    /**
     * The uid is re-read on each resume before reloading. The member card appears only once the
     * VIP callback delivers data, and requireActivity must be a BaseActivity or the cast throws.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            viewModel.wsid = getAccount().userInfo.uid
            viewModel.loadData()
            incentiveViewModel.incentive()
        }
        checkUnread()
        // A member card click forwards to the purchase flow with a fixed tracking source.
        memberService.getVipInfo(requireActivity() as BaseActivity) {
            binding.viewBaseFeature.setCreditTotal(it.totalCredits)
            binding.viewMember.checkVip(it){
                MineTrackManager.memberCardClick()
                MineTrackManager.memberEntryClick()
                forwardBuyMember(PayTrackData("melremex_my_card_membership_android"))
            }
            binding.viewMember.visible()
        }
    }

    /**
     * Reports the profile page exposure after the base class's own handling.
     */
    override fun pagerExpose() {
        super.pagerExpose()

        CommonTrackManager.pageExpose("profile page")
    }


    /**
     * Child 0 is taken as the tab strip, and the function returns early if it is not a ViewGroup.
     * Each tab loses its padding and minimum height and wraps its content.
     */
    fun TabLayout.removeExtraVerticalSpace() {
        this.minimumHeight = 0

        val viewGroup = this.getChildAt(0) as? ViewGroup ?: return
        val tabCount = viewGroup.childCount

        for (i in 0 until tabCount) {
            val tabView = viewGroup.getChildAt(i)
            tabView.setPadding(0, 0, 0, 0)
            tabView.minimumHeight = 0
            tabView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Forwards visibility to the current child page; when the fragment becomes visible after the
     * first load, it refreshes the same data as onResume and checks unread messages.
     */
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        currentFragment?.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isFirst) {
            viewModel.wsid = getAccount().userInfo.uid
            viewModel.loadData()
            incentiveViewModel.incentive()
            checkUnread()
        }
    }


    /**
     * Rebinds the existing custom tab view and applies the same selected or unselected styles as
     * createCustomTab; a null view does nothing.
     */
    fun updateTabView(tabView: View?, isSelected: Boolean) {
        val tabBinding = tabView?.let {
            TabUserinfoBinding.bind(it)
        }
        if (isSelected) {
            tabBinding?.apply {
                tvTabName.setTextColor(ContextCompat.getColor(requireContext(), com.melremex.ai.module.res.R.color.white))
                bvIndicator.visibility = View.VISIBLE
            }
        } else {
            tabBinding?.apply {
                tvTabName.setTextColor(ContextCompat.getColor(requireContext(), com.melremex.ai.module.res.R.color.textWhiteTertiary))
                bvIndicator.inVisible()
            }
        }
    }
}

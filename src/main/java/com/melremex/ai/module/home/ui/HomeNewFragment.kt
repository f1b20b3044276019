/*
 * Builds the Home tab screen: initView wires the clicks and fires the banner, prompt and tab
 * requests through HomeViewModel, and initObserve renders each result as its LiveData emits.
 * Banners and category tabs are handed to their presenters, which fill the binding, and each tab
 * page is created on demand through createTabFragment. A tab asked for by selectTab waits in
 * pendingTabId until the tab data has been observed. onResume rechecks the notification tip and
 * switches between the sign-in button and the membership label.
 */
package com.melremex.ai.module.home.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.agent.home.HomeServiceProxy
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.VipType
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.home.databinding.FragmentNewHomeBinding
import com.melremex.ai.module.home.presenter.HomeBannerPresenter
import com.melremex.ai.module.home.presenter.HomeTabPresenter
import com.melremex.ai.module.home.vm.CommonViewModel
import com.melremex.ai.module.home.vm.HomeViewModel
import com.melremex.ai.module.home.widget.HomeNotifyGrantView
import com.ws.thirds.pay.common.PayTrackData

/**
 * The Home tab: sign-in button or membership label, the banners, the prompt box (→ quick create) with
 * its prompt chips, the notification tip, and the AI-effect category tabs with one works feed each.
 */
@Route(path = "/module_home/new_home_fragment")
class HomeNewFragment : BaseFragment() {

    /**
     * The provider is registered with the base fragment as the field is set up, so the binding
     * delegate below can read from it once the view exists.
     */
    private val viewProvider = ViewBindingProvider(FragmentNewHomeBinding::class.java).also { setViewProvider(it) }
    private val binding: FragmentNewHomeBinding by viewProvider
    private val viewModel by viewModels<HomeViewModel>()
    private val activityViewModel by activityViewModels<CommonViewModel>()
    private val bannerPresenter = HomeBannerPresenter()
    private val tabPresenter = HomeTabPresenter()
    private var notifyGrantView: HomeNotifyGrantView? = null
    /** The tab a link asked for, selected once the tabs are there. */
    private var pendingTabId: String? = null

    override fun initView() {
        super.initView()
        toImmersive()
        binding.barLayout.offsetStatusBarMargin()
        binding.tvLogin.onLightClickListener {
            ARouter.getInstance().build("/module_account/login_activity").navigation()
        }
        binding.llVipLayout.onLightClickListener {
            forwardBuyMember(PayTrackData("melremex_upgrade_membership_android"))
        }
        // A chip tap puts its prompt in the box and goes straight on to quick create with it.
        binding.promptsLayout.onViewClickListener = { _, prompt ->
            binding.inputLayout.prompt = prompt.prompt
            binding.inputLayout.open()
        }
        // A pull to refresh reloads all three sources, while the empty layout's button below
        // reloads only the tabs.
        binding.refreshLayout.setOnRefreshListener { loadData() }
        binding.emptyLayout.tvRefresh.onLightClickListener { viewModel.initTabRequest() }
        notifyGrantView = HomeNotifyGrantView(activity, binding.layoutNotifyTip)
        loadData()
    }

    /**
     * The three requests run independently, and each one's result reaches the screen through its
     * own observer in initObserve.
     */
    private fun loadData() {
        viewModel.getBanner()
        viewModel.getPrompts()
        viewModel.initTabRequest()
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.bannerData.observe(this) {
            // The banner is hidden for a null or empty list, and the presenter is only called when
            // there is something to show.
            binding.banner.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!it.isNullOrEmpty()) bannerPresenter.initBanner(this, binding, it)
        }
        viewModel.promptsData.observe(this) { binding.promptsLayout.initPrompts(it) }
        viewModel.tabData.observe(this) {
            binding.refreshLayout.finishRefresh()
            // The tabs must be built before selectPendingTab runs, because it looks the tab
            // position up in the same view model data and moves viewPager2.
            tabPresenter.initTab(this, binding, viewModel.getTabs(), ::createTabFragment) {}
            selectPendingTab()
        }
        // Errors and empty results share one layout, and both also stop the refresh spinner.
        viewModel.tabLoadingError.observe(this) { showEmpty(it) }
        viewModel.tabLoadingEmpty.observe(this) { showEmpty(it) }
        activityViewModel.isShowVeilLayoutLiveData.observe(this) {
            binding.includeVeil.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        HomeServiceProxy.scrollToTop.observe(this) {
            // Only a true value expands the app bar, so false or null emissions are ignored.
            if (it == true) binding.appBar.setExpanded(true)
        }
    }

    /** Selects the AI tab with [id] (`HomeTabServiceImpl`), now or once the tabs have loaded. */
    fun selectTab(id: String) {
        pendingTabId = id
        // Without a view or loaded tab data, the id waits for the tabData observer to call
        // selectPendingTab.
        if (view != null && viewModel.tabData.value != null) selectPendingTab()
    }

    private fun selectPendingTab() {
        val id = pendingTabId ?: return
        // The id is cleared before it is looked up, so a later tab reload won't jump back to it,
        // and an id with no tab (position -1) is simply dropped.
        pendingTabId = null
        val position = viewModel.positionByTabId(id)
        if (position >= 0) binding.viewPager2.setCurrentItem(position, false)
    }

    /** The feed of the AI tab's category at [position]. */
    private fun createTabFragment(position: Int): Fragment =
        viewModel.getAiTabData()?.let { AiEffectFragment.newInstance(it, position) } ?: Fragment()

    private fun showEmpty(show: Boolean) {
        // The spinner is stopped whether the empty layout is being shown or hidden.
        binding.refreshLayout.finishRefresh()
        binding.emptyLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        notifyGrantView?.check()
        // The sign-in button and the membership label follow the account on every return.
        if (getAccount().isLogin) {
            binding.tvLogin.visibility = View.GONE
            binding.llVipLayout.visibility = View.VISIBLE
            // The VIP info is fetched in a coroutine, so the label is filled in after the layout
            // is already visible; PREMIUM, for example, shows pro_member, and any type other than
            // the three listed shows member_have_gift.
            lifecycleScope.launchSafely {
                binding.tvVipLevel.text = when (getAccount().getUserVipInfo().vipType) {
                    VipType.BASIC -> getStr(com.melremex.ai.module.res.R.string.basic_member)
                    VipType.ADVANCE -> getStr(com.melremex.ai.module.res.R.string.standard_member)
                    VipType.PREMIUM -> getStr(com.melremex.ai.module.res.R.string.pro_member)
                    else -> getStr(com.melremex.ai.module.res.R.string.member_have_gift)
                }
            }
        } else {
            binding.tvLogin.visibility = View.VISIBLE
            binding.llVipLayout.visibility = View.GONE
        }
    }
}

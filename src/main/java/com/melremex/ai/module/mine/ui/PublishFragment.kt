/*
 * Hosts a ViewPager2 with swiping turned off and a TabLayout of custom tab views, with one
 * PublishInfoFragment page per entry in tabTitles. A parent sets the visible height and an app-bar
 * slide listener, and the adapter hands both to each page as it creates it. Created pages are kept
 * as weak references by position. The page-change callback picks the current page from them, and
 * scroll-disabling calls and visibility hints go to that page. A tab's text is white while it is
 * selected and textWhiteTertiary otherwise, and an observed router value can jump straight to a
 * page.
 */
package com.melremex.ai.module.mine.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.home.databinding.FragmentPublishBinding
import com.melremex.ai.module.home.databinding.TabUserPublishBinding
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

class PublishFragment : BaseFragment() {

    private val viewBindingProvider = ViewBindingProvider(FragmentPublishBinding::class.java)

    private val binding: FragmentPublishBinding by viewBindingProvider

    private val TAG = PublishFragment::class.java.simpleName

    init {
        setViewProvider(viewBindingProvider)
    }

    private val tabTitles by lazy {
        listOf(getString(R.string.published), getString(R.string.under_review))
    }

    /**
     * Weak references keyed by page position and filled in createFragment; an entry can read null
     * once its page is collected, which leaves currentFragment null.
     */
    private val fragments: SparseArray<WeakReference<PublishInfoFragment>> by lazy {
        SparseArray<WeakReference<PublishInfoFragment>>()
    }

    /**
     * This and viewPager2Height are read only when a page is created, so
     * setAppBarLayoutSlideListener and setViewPagerVisibleHeight must run before the pages are
     * built; later calls do not reach pages that already exist.
     */
    private var appBarLayoutSlideListener: ((Boolean) -> Unit)? = null
    private var viewPager2Height = 0

    @SuppressLint("ClickableViewAccessibility")
    private fun createCustomTab(position: Int): View {
        // Position 0 starts white because it is the page shown first; later colour changes come
        // from updateTabView through the selection listener.
        val tab = TabUserPublishBinding.inflate(LayoutInflater.from(context))
        if (position == 0) {
            tab.tvTabName.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            tab.tvTabName.setTextColor(ContextCompat.getColor(requireContext(), R.color.textWhiteTertiary))
        }
        tab.tvTabName.text = tabTitles.getOrNull(position)
        return tab.root
    }

    private fun setViewPager2() {
        // With only two pages, a limit of 2 makes ViewPager2 build both up front, so fragments
        // gets both entries early.
        binding.viewPager2.offscreenPageLimit = 2
        // The view skips saving and restoring its own state, so the adapter builds fresh pages
        // through createFragment.
        binding.viewPager2.isSaveEnabled = false
        setupViewpager()
        val tabLayoutMediator =
            TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
                if (position < tabTitles.size) {
                    tab.customView = createCustomTab(position)
                } else {
                    tab.text = ""
                }
            }
        // attach() builds one tab per adapter item through the lambda above, so setupViewpager
        // must have set the adapter first.
        tabLayoutMediator.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab.customView, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab.customView, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
        // Runs after attach so that the tab views it pads already exist.
        binding.tabLayout.removeExtraVerticalSpace()
    }

    private fun setupViewpager() {
        // Swiping is off; the page changes only through a tab tap or the mineSecondLevelPosition
        // observer.
        binding.viewPager2.isUserInputEnabled = false
        // Cleared because each call installs a new adapter, whose pages register themselves again
        // in createFragment.
        fragments.clear()
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabTitles.size
            }

            override fun createFragment(position: Int): Fragment {
                val fragment = PublishInfoFragment.newInstance(position)
                fragment.setViewPagerVisibleHeight(viewPager2Height)
                fragment.appBarLayoutSlideListener = appBarLayoutSlideListener
                fragments.put(position, WeakReference(fragment))
                return fragment
            }
        }
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Null if that page has not been created yet or its weak reference was cleared;
                // disableAllScroll and setUserVisibleHint then do nothing.
                currentFragment = fragments[position]?.get()
            }
        })
    }

    private var currentFragment: PublishInfoFragment? = null

    fun disableAllScroll(isScroll: Boolean) {
        currentFragment?.disableAllScroll(isScroll)
    }

    companion object {
        const val TAB_PUBLISH = 0
        const val TAB_REVIEW = 1

        private const val KEY_POSITION = "key_position"
        fun newInstance(position: Int): PublishFragment {
            val fragment = PublishFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Observed with this fragment as owner; a non-null value moves to its second component
        // without animation.
        RouterParams.mineSecondLevelPosition.observe(this) {
            it?.apply {
                binding.viewPager2.setCurrentItem(second, false)
            }
        }
    }

    override fun initView() {
        super.initView()
        setViewPager2()
    }

    /**
     * Clears minimum heights and lets each tab wrap its content; the first tab gets only end
     * padding of 10.getDp(), the rest get it on both sides, and nothing happens if the first child
     * is not a ViewGroup.
     */
    fun TabLayout.removeExtraVerticalSpace() {
        // 先确保高度设为0
        this.minimumHeight = 0

        // 遍历所有Tab视图
        val tabStrip = (this.getChildAt(0) as? ViewGroup) ?: return
        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i)
            if (i == 0) {
                tabView.setPadding(0, 0, 10.getDp(), 0)
            } else {
                tabView.setPadding(10.getDp(), 0, 10.getDp(), 0)
            }
            // 设置每个Tab的最小高度为0
            tabView.minimumHeight = 0
            // 高度改为自适应内容
            val layoutParams = tabView.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    fun setAppBarLayoutSlideListener(appBarLayoutSlideListener: (Boolean) -> Unit) {
        this.appBarLayoutSlideListener = appBarLayoutSlideListener
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards the hint only to the page picked by the page-change callback; the other page
        // gets nothing.
        currentFragment?.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * 设置父viewpager的展示高度
     */
    fun setViewPagerVisibleHeight(height: Int) {
        // Subtracts 24.getDp() from the given height; if 24.getDp() yields 72, a height of 1000
        // becomes 928, and pages receive that value as they are created.
        viewPager2Height = height - 24.getDp()
    }

    /**
     * 更新 Tab 视图的样式
     */
    fun updateTabView(tabView: View?, isSelected: Boolean) {
        // Binds the tab's existing custom view instead of inflating a new one; a tab without a
        // custom view is left unchanged.
        tabView?.let {
            val tab = TabUserPublishBinding.bind(it)
            if (isSelected) {
                tab.tvTabName.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
            } else {
                tab.tvTabName.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.textWhiteTertiary
                    )
                )
            }
        }
    }
}

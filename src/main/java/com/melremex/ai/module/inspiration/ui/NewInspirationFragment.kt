/*
 * Builds a tabbed inspiration screen from a category tree that the view model loads. initObserve
 * registers tabObserve on tabData and then starts the load; the observer either shows an empty or
 * error view or hands the category to setupViewPager. setupViewPager gives ViewPager2 one page per
 * child and then builds a MagicIndicator tab strip bound to that pager. Page fragments are made
 * lazily by the adapter and stored by position as weak references, which the page callback reads
 * to keep mCurrentFragment current. setUserVisibleHint passes the visibility hint on to that
 * current child.
 */
package com.melremex.ai.module.inspiration.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.common.widget.viewpager2.ViewPager2Helper
import com.melremex.ai.module.home.databinding.FragmentNewInspirationBinding
import com.melremex.ai.module.home.databinding.ViewEmptyBinding
import com.melremex.ai.module.home.entity.Children
import com.melremex.ai.module.home.ui.CommunityParentFragment
import com.melremex.ai.module.home.ui.InspirationCommunityFragment
import com.melremex.ai.module.home.widget.CustomSimplePagerTitleView
import com.melremex.ai.module.inspiration.vm.NewInspirationViewModel
import com.melremex.ai.module.res.R
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import java.lang.ref.WeakReference
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(path = "/module_inspiration/new_main_inspiration_fragment")
class NewInspirationFragment : BaseFragment() {

    /**
     * Set only when the view stub is first inflated in showEmpty; later calls reuse it.
     */
    var emptyBinding: ViewEmptyBinding? = null
    /**
     * The also block passes the same provider to setViewProvider while this property is
     * initialized.
     */
    internal val binding: FragmentNewInspirationBinding by ViewBindingProvider(FragmentNewInspirationBinding::class.java).also {
        setViewProvider(it)
    }

    private val viewModel: NewInspirationViewModel by viewModels()

    /**
     * The child fragment of the selected page, set either by pageChangeCallback or by
     * createFragment, and null until one of them runs.
     */
    private var mCurrentFragment : Fragment?= null

    private
    /**
     * Page fragments keyed by position and held weakly, so this map does not keep alive fragments
     * the adapter has dropped; a recreated page overwrites its entry.
     */
    val fragmentRefs = SparseArray<WeakReference<Fragment>>()

    private
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Null when this position has no fragment yet or its fragment has been collected;
            // createFragment then sets it once the page's fragment is made.
            mCurrentFragment = fragmentRefs[position]?.get()
        }
    }

    private fun loadData() {
        // The spinner shown here is hidden again by tabObserve when tabData delivers a result.
        binding.ivDataLoading.visibility = View.VISIBLE
        viewModel.getCommunityCategoryUrl()
    }

    private fun setupMagicIndicator(commonList: List<Children>) {
        binding.viewPager2.isUserInputEnabled = true
        binding.tabLayout.run {
            val navigator = CommonNavigator(requireContext())
            // Reads the same list that setupViewPager gives to its adapter, so the tab count
            // matches the page count.
            navigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return commonList.size
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return object : LinePagerIndicator(context) {
                        init {
                            mode = MODE_WRAP_CONTENT
                            lineHeight = 2.dpf
                            roundRadius = 2.dpf
                            setColors(context.getColor(R.color.white))
                        }
                    }
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return object : CustomSimplePagerTitleView(context) {
                        init {
                            text = commonList[index].title
                            textSize = 14f
                            gravity = Gravity.START
                            selectedColor = context.getColor(R.color.white)
                            normalColor = context.getColor(R.color.textWhiteTertiary)
                            // Clicking a title only moves the pager; the binding made in
                            // viewPagerBindingIndicator then moves the indicator.
                            setOnClickListener {
                                binding.viewPager2.currentItem = index
                            }
                        }

                        /**
                         * The selected title is bold and all others are normal weight, on top of
                         * the colour change that the superclass makes.
                         */
                        override fun onSelected(index: Int, totalCount: Int) {
                            super.onSelected(index, totalCount)
                            setTypeface(null, Typeface.BOLD)
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            super.onDeselected(index, totalCount)
                            setTypeface(null, Typeface.NORMAL)
                        }
                    }
                }
            }
            setNavigator(navigator)

            // Dividers go only between titles, so there is no gap at either end; a ColorDrawable
            // with no colour is transparent, and its 20dp intrinsic width sets the spacing.
            navigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            navigator.titleContainer.dividerDrawable = object : ColorDrawable() {
                override fun getIntrinsicWidth(): Int {
                    return 20.dp
                }
            }
        }
        binding.tabLayout.viewPagerBindingIndicator()
    }

    private fun setupViewPager(selected: Children) {
        // If this returns null or empty, the pager keeps no adapter and no tabs are built.
        val childrenList = viewModel.getChildrenList(selected)
        if (childrenList.isNullOrEmpty()) return

        binding.viewPager2.run {
            adapter = object : FragmentStateAdapter(this@NewInspirationFragment) {
                override fun getItemCount(): Int {
                    return childrenList.size
                }

                override fun createFragment(position: Int): Fragment {
                    val item = childrenList[position]
                    // A child that has its own children gets a nested CommunityParentFragment;
                    // otherwise a list page is built from the selected category and this position,
                    // with the last flag true only for the slug "melremex_app_linggan_all".
                    val fragment = if (item.children?.isNotEmpty() == true) {
                        CommunityParentFragment.newInstance(item)
                    } else {
                        InspirationCommunityFragment.newInstance(
                            selected,
                            position,
                            2,
                            item.slug == "melremex_app_linggan_all"
                        )
                    }
                    fragmentRefs.put(position, WeakReference(fragment))
                    // On first layout the page can be selected before its fragment exists, so the
                    // callback finds no entry; this sets mCurrentFragment for that page.
                    if (position == binding.viewPager2.currentItem) {
                        mCurrentFragment = fragment
                    }
                    return fragment
                }

            }
        }
        // From now on each page selection updates mCurrentFragment from fragmentRefs.
        binding.viewPager2. registerOnPageChangeCallback(pageChangeCallback)
        setupMagicIndicator(childrenList)
    }

    private fun MagicIndicator.viewPagerBindingIndicator() {
        ViewPager2Helper.bind(
            this,
            binding.viewPager2
        )
    }

    override fun initObserve() {
        viewModel.tabData.observe(this,tabObserve())
        loadData()
    }

    override fun initView() {
        super.initView()
        toImmersive()
        binding.tabLayout.offsetStatusBarMargin()
        // Keeps two pages on each side of the current one alive, so their fragments stay created
        // and their entries in fragmentRefs stay reachable.
        binding.viewPager2.offscreenPageLimit = 2
    }

    override fun pagerExpose() {
        CommonTrackManager.pageExpose("melremex_all")
    }

    /**
     * Passes the hint down to the selected child only; runCatching drops any exception thrown
     * while doing so.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        runCatching {
            mCurrentFragment?.userVisibleHint = isVisibleToUser
        }
    }


    fun showEmpty(){
        // A stub with a non-null parent has not been inflated yet; inflating removes it from its
        // parent, so this branch runs only once.
        if (binding.vsUnavailable.parent != null) {
            emptyBinding = ViewEmptyBinding.bind(binding.vsUnavailable.inflate())
        }
        emptyBinding?.run {
            root.visibility = View.VISIBLE
            // The text depends on connectivity: with a network it reports a server failure, and
            // without one it reports that the network is unavailable.
            if (hasNetwork()){
                tvName.text = getStr(R.string.server_request_failed)
            }else{
                tvName.text = getStr(R.string.network_unavailable)
            }

            // Retry hides the empty view and loads again; the next result reaches tabObserve,
            // which hides the spinner.
            tvRefresh.onLightClickListener {
                this@NewInspirationFragment.emptyBinding?.root?.visibility = View.GONE
                binding.ivDataLoading.visibility = View.VISIBLE
                loadData()
            }
        }
    }

    /**
     * Hides the spinner on every result, then shows the empty view for a null category or one
     * whose child list is null or empty; otherwise it builds the pager, which calls
     * getChildrenList again for the same category.
     */
    fun tabObserve() = Observer<Children?> {
        binding.ivDataLoading.visibility = View.GONE
        if (it == null){
            showEmpty()
            return@Observer
        }

        val childrenList = viewModel.getChildrenList(it)
        if (!childrenList.isNullOrEmpty()){
            setupViewPager(it)
        }else{
            showEmpty()
        }
    }
}

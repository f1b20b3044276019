/*
 * Shows one parent category as a row of swipeable InspirationCommunityFragment pages, with a
 * MagicIndicator tab strip above them. The parent Children comes in serialized through the
 * arguments. initObserve builds both the pager and the tabs from viewModel.getChildrenList of that
 * parent, and later values of HomeServiceProxy.individuationData are saved and used to relabel the
 * tabs. As the adapter creates pages, it records each one by position in fragmentRefs. The
 * page-change callback reads that map, so mCurrentFragment follows the page on screen, and that
 * page receives forwarded visibility hints.
 */
package com.melremex.ai.module.home.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.melremex.ai.module.common.agent.home.HomeServiceProxy
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.widget.viewpager2.ViewPager2Helper
import com.melremex.ai.module.home.databinding.FragmentParentCommunityBinding
import com.melremex.ai.module.home.entity.Children
import com.melremex.ai.module.home.utils.setTabText
import com.melremex.ai.module.home.widget.CustomSimplePagerTitleView
import com.melremex.ai.module.inspiration.vm.NewInspirationViewModel
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import java.lang.ref.WeakReference

/**
 * Create this through newInstance so that KEY_TAB_DATA is present in the arguments.
 */
class CommunityParentFragment : BaseFragment() {
    private val viewModel by viewModels<NewInspirationViewModel>()

    /**
     * The provider is passed to setViewProvider while this property is initialized, so the base
     * class holds it from construction on.
     */
    private val binding: FragmentParentCommunityBinding by ViewBindingProvider(FragmentParentCommunityBinding::class.java).also {
        setViewProvider(it)
    }

    // 使用 SparseArray 存储 Fragment 的弱引用
    private val fragmentRefs = SparseArray<WeakReference<InspirationCommunityFragment>>()
    /**
     * Page now on screen. It stays null until the page at the selected position exists. Both
     * pageChangeCallback and createFragment write it.
     */
    private var mCurrentFragment: InspirationCommunityFragment? = null
    /**
     * Selected pager position, reset to 0 on each rebuild. createFragment compares against it so
     * it can fill mCurrentFragment late.
     */
    private var mCurrentPosition: Int = 0
    /**
     * True until the first individuation value arrives. That first value is only saved, and the
     * tab texts are not touched.
     */
    private var firstLoadingTag = true
    /**
     * mCurrentFragment becomes null when the page at this position has not been created yet or its
     * weak reference was cleared; createFragment then sets it once the page is made.
     */
    private val pageChangeCallback = object :ViewPager2.OnPageChangeCallback(){
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mCurrentPosition = position
            mCurrentFragment = fragmentRefs[position]?.get()
        }

    }

    /**
     * Read once, on first access, and null when there are no arguments or the key is missing. API
     * 33 and above use the typed getSerializable overload; older versions cast the untyped result.
     */
    private val childrenParent: Children? by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getSerializable(KEY_TAB_DATA, Children::class.java)
        } else {
            arguments?.getSerializable(KEY_TAB_DATA) as Children?
        }
    }

    override fun initObserve() {
        super.initObserve()
        inspirationCategoryData()
        HomeServiceProxy.individuationData.observe(this) {
            onIndividuation(it)
        }

    }

    /**
     * Each value is saved first, so title views built later read it through
     * MMKVManger.getPersonalized. After the first value, each later value relabels every tab whose
     * view is already stored, calling setTabText(view, i, child at that index); indexes with no
     * stored view are skipped.
     */
    private fun onIndividuation(i: Int) {
        MMKVManger.setPersonalized(i)
        if (firstLoadingTag) {
            firstLoadingTag = false
            return
        }
        val subChildren = viewModel.getChildrenList(childrenParent)

        subChildren?.forEachIndexed { index, children ->
            tabTextViews[index]?.let {
                setTabText(
                    it,
                    i,
                    children
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()
        initListener()
        binding.clRoot.apply {
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
            // Adds 8dp to whatever top margin the layout already set instead of replacing it. The
            // cast assumes that clRoot's parent supplies margin layout params.
            layoutParams.topMargin += 8.getDp()
            this.layoutParams = layoutParams
        }
        // Keeps two pages on each side of the visible one attached, beyond the page on screen.
        binding.viewPager2.offscreenPageLimit = 2
        binding.viewPager2.isUserInputEnabled = true
    }

    /**
     * Forwards the hint only to the page tracked as current. Any exception from the child call is
     * caught by runCatching and dropped.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        kotlin.runCatching {
            mCurrentFragment?.setUserVisibleHint(isVisibleToUser)
        }

    }

    private fun initListener() {

    }

    /**
     * Tab title views by index, filled as getTitleView creates them. A later view for the same
     * index replaces the earlier entry.
     */
    private val tabTextViews = mutableMapOf<Int, CustomSimplePagerTitleView>()

    /**
     * Rebuilds the pager and the tabs from scratch. If the child list is null or empty, nothing is
     * set up and fragmentRefs stays empty.
     */
    private fun inspirationCategoryData() {
        fragmentRefs.clear()
        val children = viewModel.getChildrenList(childrenParent)

        if (!children.isNullOrEmpty()) {
            mCurrentPosition = 0
            mCurrentFragment = null
            val magicIndicator = binding.magicIndicator
            // ViewPager2 then neither saves nor restores its own state, so after recreation the
            // pager starts from the freshly built adapter at position 0.
            binding.viewPager2.isSaveEnabled = false
            setupViewPager(childrenParent)
            // 设置 CommonNavigator
            setupMagicIndicator(children, magicIndicator)
            // Jumps to the first page without animation, matching the reset mCurrentPosition.
            binding.viewPager2.setCurrentItem(0, false)
        }

    }

    /**
     * Builds one title view per category plus a line indicator, then spaces the titles and passes
     * the indicator and pager to ViewPager2Helper.bind.
     */
    private fun setupMagicIndicator(
        categoryList: List<Children>,
        magicIndicator: MagicIndicator
    ) {
        val commonNavigator = CommonNavigator(requireContext()).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = categoryList.size

                override fun getIndicator(context: Context): IPagerIndicator {
                    return object : LinePagerIndicator(context) {
                    }
                }

                // The label comes from the saved personalization value and the category at index.
                // getOrNull passes null instead of throwing when index is past the end of the
                // list.
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return object :
                        CustomSimplePagerTitleView(context) {
                        init {
                            tabTextViews[index] = this
                            setTabText(
                                this,
                                MMKVManger.getPersonalized(),
                                categoryList.getOrNull(index)
                            )
                            textSize = 11f
                            gravity = Gravity.START
                            selectedColor =
                                context.getColor(com.melremex.ai.module.res.R.color.white)
                            normalColor =
                                context.getColor(com.melremex.ai.module.res.R.color.textWhiteTertiary)
                            setOnClickListener {
                                // Tapping a tab moves the pager with the default smooth scroll,
                                // which in turn fires pageChangeCallback.
                                binding.viewPager2.setCurrentItem(index)
                            }
                            setPadding(12.getDp(), 8.getDp(), 12.getDp(), 8.getDp())
                        }

                        /**
                         * A selected tab gets a fillLight20 rounded background and a deselected
                         * one gets fillLight8, both with an 8dp corner radius. A new drawable is
                         * built on every change.
                         */
                        override fun onSelected(index: Int, totalCount: Int) {
                            super.onSelected(index, totalCount)
                            val selectedGradientDrawable = GradientDrawable()
                            selectedGradientDrawable.setColor(
                                ContextCompat.getColor(
                                    context,
                                    com.melremex.ai.module.res.R.color.fillLight20
                                )
                            )
                            selectedGradientDrawable.cornerRadius = 8.getDpf()
                            background = selectedGradientDrawable
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            super.onDeselected(index, totalCount)
                            val unselectedGradientDrawable = GradientDrawable()
                            unselectedGradientDrawable.setColor(
                                ContextCompat.getColor(
                                    context,
                                    com.melremex.ai.module.res.R.color.fillLight8
                                )
                            )
                            unselectedGradientDrawable.cornerRadius = 8.getDpf()
                            background = unselectedGradientDrawable
                        }
                    }
                }
            }
        }
        magicIndicator.navigator = commonNavigator
        // Dividers appear only between titles, not at the ends. The divider is used for its 8dp
        // intrinsic width, which gives an 8dp gap between neighboring tabs.
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        commonNavigator.titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return 8.getDp()
            }
        }
        viewPagerBindingIndicator(magicIndicator)
    }

    /**
     * Every page gets the same parent Children and sourceTag 2, so only the position tells the
     * pages apart.
     */
    private fun setupViewPager(children: Children?) {
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            // The list is read once, when the adapter is created. getItemCount uses that snapshot
            // and returns 0 if it is null.
            val childrenList = viewModel.getChildrenList(children)

            override fun createFragment(position: Int): Fragment {
                //获取子级
                val fragment = InspirationCommunityFragment.newInstance(
                    children,
                    position,
                    sourceTag = 2
                )
                //按位置存储 fragment 的弱引用
                fragmentRefs.put(position, WeakReference(fragment))
                // Covers a selected position that was set before its page existed, such as
                // position 0 on the first build, when onPageSelected found no reference.
                if (position == mCurrentPosition) {
                    mCurrentFragment = fragment
                }
                return fragment
            }

            override fun getItemCount(): Int {
                return childrenList?.size ?: 0
            }
        }
        // The callback keeps mCurrentPosition and mCurrentFragment in step with swipes and tab
        // taps.
        binding.viewPager2.registerOnPageChangeCallback(pageChangeCallback)
    }


    private fun viewPagerBindingIndicator(magicIndicator: MagicIndicator) {
        ViewPager2Helper.bind(magicIndicator, binding.viewPager2)
    }


    companion object {
        private const val KEY_TAB_DATA = "key_tab_data"
        /**
         * child may be null. It is stored as it is under KEY_TAB_DATA and read back lazily by
         * childrenParent.
         */
        fun newInstance(
            child: Children?
        ): CommunityParentFragment {
            return CommunityParentFragment().apply {
                val bundle = Bundle().apply {
                    putSerializable(KEY_TAB_DATA, child)
                }
                arguments = bundle
            }
        }
    }

}

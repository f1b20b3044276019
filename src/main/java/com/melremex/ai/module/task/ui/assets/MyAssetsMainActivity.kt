/*
 * Shows the My assets screen, a full-screen activity with a close button and three tabs:
 * creations, upload history and prompts. The tab pages sit in a ViewPager2, and their titles are
 * drawn by a MagicIndicator navigator. The two top-level helpers need only the layout binding and
 * the title list, plus the host's fragment manager and lifecycle for the pages. The size of the
 * title list sets both the page count and the title count. The list order must therefore match the
 * order in which createFragment picks pages by position.
 */
package com.melremex.ai.module.task.ui.assets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.widget.viewpager2.ViewPager2Helper
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.ActivityMyassetsMainBinding
import com.melremex.ai.module.task.ui.assets.fragment.CreationsListFragment
import com.melremex.ai.module.task.ui.assets.fragment.PromptsListFragment
import com.melremex.ai.module.task.ui.assets.fragment.UploadHistoryFragment

import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

@Route(path = "/module_task/my_assets_main_activity")
class MyAssetsMainActivity: BaseActivity() {

    /**
     * binding reads through this same provider, which the init block hands to the base class.
     */
    private val provider = ViewBindingProvider(ActivityMyassetsMainBinding::class.java)
    val binding by provider
    init {
        setViewProvider(provider)
    }

    /**
     * This is assigned in initView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabTitles: MutableList<String>

    override fun initObserve() {
        super.initObserve()

    }

    override fun initView() {
        super.initView()
        // Indexes 0, 1 and 2 must line up with the creations, upload history and prompts pages in
        // createFragment.
        tabTitles = listOf(
            getString(R.string.creations),
            getString(R.string.upload_history),
            getString(R.string.prompts)
        ).toMutableList()

        toImmersive()
        binding.toolbar.offsetStatusBarMargin()
        binding.toolbar.setOnCloseClick {
            finish()
        }

        // Both helpers read the same tabTitles, so the number of pages and the number of titles
        // stay equal.
        setupViewPager(binding, tabTitles, supportFragmentManager, lifecycle)
        setupMagicIndicator(binding, tabTitles)
    }
}

/**
 * The tabs of My assets, set up alike in [MyAssetsMainActivity] and in the Mine tab's
 * [MyAssetsMainFragment]; the pages belong to [fragmentManager].
 */
internal fun setupViewPager(
    binding: ActivityMyassetsMainBinding,
    tabTitles: List<String>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) {
    // Swiping is off, so the page changes only when a tab title is clicked in setupMagicIndicator.
    binding.viewpagerAsset.isUserInputEnabled = false
    // FragmentStateAdapter can destroy and recreate pages that are off screen, so createFragment
    // returns a new instance on every call.
    binding.viewpagerAsset.adapter = object : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            return tabTitles.size
        }

        override fun createFragment(position: Int): Fragment {
            // Every position past 1 goes to PromptsListFragment. With three titles that is only
            // position 2, but a fourth title would add a second prompts page.
            return when(position){
                0->{
                    CreationsListFragment()
                }
                1->{
                    UploadHistoryFragment()
                }
                else->{
                    PromptsListFragment()
                }
            }
        }
    }
}



internal fun setupMagicIndicator(binding: ActivityMyassetsMainBinding, tabTitles: List<String>) {
    val magicIndicator = binding.magicIndicator
    val commonNavigator = CommonNavigator(binding.root.context)
    // Adjust mode spreads the titles across the full width of the indicator instead of letting
    // them scroll.
    commonNavigator.isAdjustMode = true

    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = tabTitles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = object : SimplePagerTitleView(context) {
                init {
                    // 初始化时设置属性
                    text = tabTitles[index]
                    textSize = 12f
                    setPadding(0, 4.getDp(), 0, 4.getDp())
                    selectedColor = context.getColor(R.color.white)
                    normalColor = context.getColor(R.color.textWhiteTertiary)
                    // Each title view captures its own index, so a click moves the pager to the
                    // matching tab.
                    setOnClickListener { binding.viewpagerAsset.setCurrentItem(index) }
                }
            }
            return simplePagerTitleView
        }


        override fun getIndicator(context: Context): IPagerIndicator {
            return object : LinePagerIndicator(context) {
                init {
                    // MODE_EXACTLY draws the line at the fixed lineWidth of 28dp, whatever the
                    // width of the title.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = 28.getDpf()
                    lineHeight = 2.getDpf()
                    roundRadius = 2.getDpf()
                    setColors(context.getColor(R.color.white))
                }
            }
        }
    }
    // titleContainer is read only after the navigator has been attached to the indicator.
    magicIndicator.navigator = commonNavigator
    commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    // The drawable is a transparent ColorDrawable that only supplies a 24dp intrinsic width.
    // LinearLayout uses that width as a gap, and SHOW_DIVIDER_MIDDLE places it between titles but
    // not at either end.
    commonNavigator.titleContainer.dividerDrawable = object : ColorDrawable() {
        override fun getIntrinsicWidth(): Int {
           return 24.getDp()
        }
    }
    // Binding makes the indicator line and the selected title follow the pager's current page.
    ViewPager2Helper.bind(magicIndicator, binding.viewpagerAsset)
}

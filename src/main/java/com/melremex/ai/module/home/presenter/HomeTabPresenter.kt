/*
 * Builds the home tab strip. It pairs a ViewPager2, whose pages come from a caller-supplied
 * factory, with a MagicIndicator navigator that shows one title per string. initTab is the only
 * public entry. It sets the pager adapter and page callback first, then the navigator, and then
 * links the two through ViewPager2Helper. It does nothing for a null or empty title list. Both the
 * page count and the title count come from the same titles list, so they stay equal.
 */
package com.melremex.ai.module.home.presenter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.melremex.ai.module.common.widget.viewpager2.ViewPager2Helper
import com.melremex.ai.module.home.databinding.FragmentNewHomeBinding
import com.melremex.ai.module.home.widget.CustomSimplePagerTitleView
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HomeTabPresenter {

    private fun setupMagicIndicator(
        context: Context,
        binding: FragmentNewHomeBinding,
        titles: List<String>
    ) {
        val magicIndicator = binding.magicIndicator
        val commonNavigator = CommonNavigator(context)
        // The navigator builds one title view and one shared underline indicator from the same
        // titles list the pager adapter counts.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return object : LinePagerIndicator(context) {
                    init {
                        // Wrap-content mode sizes the underline to the title text rather than the
                        // whole tab. The line is 2 dp high, with 2 dp rounded ends, in white.
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        lineHeight = getDpf(2)
                        roundRadius = getDpf(2)
                        setColors(context.getColor(R.color.white))
                    }
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return object : CustomSimplePagerTitleView(context) {
                    init {
                        // getOrNull falls back to blank text if the navigator asks for an index
                        // past the list.
                        text = titles.getOrNull(index) ?: ""
                        textSize = 14f
                        gravity = Gravity.START
                        selectedColor = context.getColor(R.color.white)
                        normalColor = context.getColor(R.color.textWhiteTertiary)
                        // Tapping a title only moves the pager. The indicator follows through the
                        // link made in viewPagerBindingIndicator.
                        setOnClickListener { binding.viewPager2.currentItem = index }
                    }
                }
            }
        }
        magicIndicator.navigator = commonNavigator

        // Dividers go only between titles, not at the ends. The overridden intrinsic width makes
        // each divider a 24 dp gap.
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        commonNavigator.titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return getDp(24)
            }
        }

    }

    private fun setupViewPager(
        fragment: Fragment,
        binding: FragmentNewHomeBinding,
        titles: List<String>,
        createFragment: (position: Int) -> Fragment,
        onPageSelected: (position: Int) -> Unit
    ) {
        // FragmentStateAdapter keeps the page fragments under the host fragment. Each position's
        // fragment comes from the caller's factory.
        binding.viewPager2.adapter = object : FragmentStateAdapter(fragment) {
            override fun createFragment(position: Int): Fragment {
                return createFragment.invoke(position)
            }

            override fun getItemCount(): Int {
                return titles.size
            }
        }

        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The caller receives the raw pager index. Since this pager does not loop, that
                // index equals the title index.
                super.onPageSelected(position)
                onPageSelected.invoke(position)
            }
        })
    }

    private fun viewPagerBindingIndicator(binding: FragmentNewHomeBinding) {
        val magicIndicator = binding.magicIndicator
        val viewPager2 = binding.viewPager2
        ViewPager2Helper.bind(magicIndicator, viewPager2)
    }

    fun initTab(
        fragment: Fragment,
        binding: FragmentNewHomeBinding,
        titles: List<String>?,
        createFragment: (position: Int) -> Fragment,
        onPageSelected: (position: Int) -> Unit
    ) {
        // With null or empty titles, no adapter, navigator or link is set, and the pager stays
        // empty.
        if (titles.isNullOrEmpty()) return
        setupViewPager(fragment, binding, titles, createFragment, onPageSelected)
        // requireContext throws if the fragment is not attached, so initTab must be called while
        // the fragment is attached.
        setupMagicIndicator(fragment.requireContext(), binding, titles)
        viewPagerBindingIndicator(binding)

    }


}

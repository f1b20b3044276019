/*
 * Hosts the three video generation modes (image to video, text to video, reference to video) in a
 * pager that cannot be swiped, switched only through a tab strip built with MagicIndicator. Pages
 * and tabs share one list of titles, so its index order must match the positions in
 * createFragment. A page-change callback sends pager events to the indicator and saves the
 * selected position in an activity-scoped view model. On startup, stored mode configs or the saved
 * position choose the first page. The back button asks for confirmation only when some mode
 * already holds input.
 */
package com.melremex.ai.module.create.video.ui

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.create.video.databinding.FragmentVideoGenerateMainBinding
import com.melremex.ai.module.create.video.vm.GenerateVideoViewModel
import com.melremex.ai.module.res.R
import com.ws.libs.utils.dp
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class VideoGenerateMainFragment : BaseFragment() {
    /**
     * The provider is handed to the base class in init, and binding reads through it.
     */
    private val bindingProvider = ViewBindingProvider(FragmentVideoGenerateMainBinding::class.java)
    internal val binding: FragmentVideoGenerateMainBinding by bindingProvider

    /**
     * Scoped to the activity, so its state lasts beyond this fragment's view and is shared with
     * anything else using the same activity scope.
     */
    private val viewModel: GenerateVideoViewModel by activityViewModels()
    /**
     * The list's size sets both the tab count and the page count, so an entry added here also
     * needs a case in createFragment.
     */
    internal val tabTitles = listOf(R.string.image_to_video, R.string.text_to_video, R.string.video_reference)

    init {
        setViewProvider(bindingProvider)
    }

    private fun closeModal(){
        val yesButton = getStr(R.string.exit)
        val cancelButton = getStr(R.string.cancel)
        val confirmTitle = getStr(R.string.confirm_exit)
        val confirmContent = getStr(R.string.exit_warning)

        val dialog = CommonDialog.create(
            requireContext(),
            confirmTitle,
            yesButton,
            cancelButton,
            confirmContent
        )

        // Finishes the activity first, then clears the quit-toast flag in the view model.
        dialog.setOnYesClickListener {
            dialog.dismiss()
            requireActivity().finish()
            viewModel.setQuiteActivityToast(false)
        }

        dialog.setOnNoClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun setDefaultTab(position: Int) {
        binding.viewPager.currentItem = position
    }

    /**
     * 视频生成页面tab选择逻辑
     *
     * binding.viewPager.currentItem
     * 0 图生视频
     * 1 文生视频
     * 2 视频参考
     */
    private fun setInitialTab() {
        // Config data takes priority in a fixed order, image, then text, then reference. For
        // example, if only text2VideoConfigData and refer2VideoConfigData are set, page 1 opens.
        // With no config at all, the last saved position is used.
        val position = when {
            viewModel.image2VideoConfigData != null -> 0
            viewModel.text2VideoConfigData != null -> 1
            viewModel.refer2VideoConfigData != null -> 2
            else -> viewModel.tabBarSelectedPosition
        }

        setDefaultTab(position)
    }

    /**
     * The indicator is not attached to the pager, so each scroll, selection and state event is
     * passed along by hand. onPageSelected also stores the position, which setInitialTab reads
     * back later.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            viewModel.setTabBarSelectedPosition(position)
            binding.magicIndicator.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            binding.magicIndicator.onPageScrollStateChanged(state)
        }
    }

    private fun setupMagicIndicator() {
        binding.magicIndicator.apply {
            val commonNavigator = CommonNavigator(requireContext())

            // Adjust mode spreads the tabs across the width; it is turned on only for Chinese.
            if (LanguageInstance.isChinese()) {
                commonNavigator.isAdjustMode = true
            }

            commonNavigator.background = ContextCompat.getDrawable(
                requireContext(),
                com.melremex.ai.module.create.video.R.drawable.bg_magic_indicator
            )
            commonNavigator.setPadding(2.dp, 2.dp, 2.dp, 2.dp)
            // Clips the tab views to the outline of the background drawable.
            commonNavigator.clipToOutline = true
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabTitles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return TabTitleView(context, this@VideoGenerateMainFragment, index)
                }

                // No indicator is drawn, and selection shows only through the background
                // TabTitleView sets in onSelected.
                override fun getIndicator(context: Context): IPagerIndicator? = null
            }

            setNavigator(commonNavigator)
        }

        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
    }

    private fun setupViewPager() {
        // 禁用ViewPager滑动切换功能
        binding.viewPager.isUserInputEnabled = false

        // Passing the fragment ties the child pages to this fragment's child fragment manager and
        // lifecycle.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabTitles.size
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> Image2VideoFragment()
                    1 -> Text2VideoFragment()
                    2 -> ReferenceToVideoFragment()
                    else -> throw IllegalArgumentException("Invalid position")
                }
            }
        }
    }

    /**
     * The setup order matters: the adapter and the page callback must exist before setInitialTab
     * sets currentItem, so the first selection reaches the indicator and the view model.
     */
    override fun initView() {
        super.initView()
        binding.apply {
            videoGenerateToolbar.offsetStatusBarMargin()
            // 获取模型配置相关信息
            viewModel.getTmModelVersionEntity()
            viewModel.fetchConfig()
            // Initialize ViewPager
            setupViewPager()
            // Setup MagicIndicator
            setupMagicIndicator()
            // Set initial tab
            setInitialTab()

            viewModel.showBackgroundMask.observe(viewLifecycleOwner) { show ->
                binding.vBackgroundMask.visibility = if (show) View.VISIBLE else View.GONE
            }

            // Any of the three modes having input counts as unsaved work.
            binding.videoGenerateToolbar.leftBackClick = {
                // 未输入时直接退出，输入过则退出前弹窗确认
                if (viewModel.getHasInputImage2Video() || viewModel.getHasInputText2Video() || viewModel.getHasInputRef2Video()) {
                    // When editModelFirstEntry is set, the activity closes without the
                    // confirmation dialog even if there is input.
                    if (viewModel.editModelFirstEntry) {
                        requireActivity().finish()
                    } else {
                        closeModal()
                    }
                } else {
                    requireActivity().finish()
                }

            }

            MMKVManger.isFirstComeVideoGenerate()


        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in setupMagicIndicator, so the pager stops calling this
        // fragment's callback.
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)

    }
}

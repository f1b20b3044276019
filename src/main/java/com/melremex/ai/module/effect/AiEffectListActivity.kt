/*
 * Lists AI effect categories as swipeable pages with a tab indicator. initView shows the initial
 * state view and requests categories from the view model; the categoriesLiveData observer then
 * either picks an empty-result state or builds the pager. Each page is an AiEffectListFragment
 * built from one category node plus the view model's current primary category. Retry repeats the
 * same hide-indicator, switch-state and request sequence as initView.
 */
package com.melremex.ai.module.effect

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.constants.FunctionType
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.widget.CommonNavigatorExt
import com.melremex.ai.module.common.widget.viewpager2.ViewPager2Helper
import com.melremex.ai.module.effect.databinding.ActivityAiEffectListBinding
import com.melremex.ai.module.effect.track.AiEffectTrackManager
import com.melremex.ai.module.effect.tree.ResourceCategoryNode
import com.melremex.ai.module.effect.viewmodel.AiEffectListViewModel
import com.melremex.ai.module.res.R

class AiEffectListActivity : BaseActivity() {

    /**
     * The provider is registered through setViewProvider while the property is initialised, so
     * registration happens when the activity is constructed.
     */
    private val binding by ViewBindingProvider(ActivityAiEffectListBinding::class.java).also {
        setViewProvider(it)
    }


    internal val viewModel by viewModels<AiEffectListViewModel>()

    /**
     * Only assigned here; it picks the page opened first, and any value that matches no category
     * falls back to page 0.
     */
    private var selectedCategoryId = "0"

    companion object {
        fun start(context: Context, position:Int = 0, from:String) {
            val intent = Intent(context, AiEffectListActivity::class.java)
            intent.putExtra("ARG_POSITION", position)
            intent.putExtra("ARG_ENTRY", from)
            context.startActivity(intent)
        }
    }

    /**
     * 初始化ViewPager和指示器
     */
    private fun initViewPagerAndIndicator(categories: List<ResourceCategoryNode>) {
        // 1️⃣ 初始化 ViewPager2
        val indicator = binding.indicator
        val viewPager = binding.vpEffectCategory
        ViewPager2Helper.bind(indicator, viewPager)


        // With a single category the tab row is hidden.
        indicator.isVisible = categories.size > 1
        // 2️⃣ 配置 CommonNavigator
        indicator.navigator = CommonNavigatorExt.commonNavigator(this, categories, { it.title }, { index ->
            binding.vpEffectCategory.currentItem = index
        })
        // 3️⃣ 设置 ViewPager 预加载
        viewPager.offscreenPageLimit = 1
        // 4️⃣ 设置 Adapter
        viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            // The adapter captures this exact list, so each new category list installs a fresh
            // adapter.
            override fun getItemCount(): Int = categories.size

            override fun createFragment(position: Int): Fragment {
                val node = categories[position]

                // The primary category is read when the fragment is created, not when the list
                // arrived.
                return AiEffectListFragment.newInstance(
                    viewModel.primaryCategoryLiveData.value,
                    node
                )
            }
        }


        val index = categories.indexOfFirst { it.categoryId == selectedCategoryId }
        // With category ids "1" and "5", "0" matches neither, so index is -1 and page 0 opens;
        // false jumps there without scrolling.
        viewPager.setCurrentItem(if (index == -1) 0 else index, false)
    }

    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }

    override fun initObserve() {
        super.initObserve()

        viewModel.categoriesLiveData.observe(this) { categories ->
            switchState(2)
            if (categories.isNullOrEmpty()) {
                // An empty result picks a different state depending on whether a network is
                // available.
                switchState(if (hasNetwork()) 3 else 1)
            } else {
                initViewPagerAndIndicator(categories)
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive(statusBarColor = R.color.backgroundSheet)
        binding.toolbar.offsetStatusBarMargin()

        binding.toolbar.setCurrentFunctionType(FunctionType.PHOTO_GENERATION)
        binding.toolbar.setOnCloseClick {
            finish()
        }
        binding.uiStateView.attachView(listOf(binding.vpEffectCategory))
        binding.uiStateView.setOnRetryClickListener {
            // The indicator is hidden again until a non-empty list rebuilds it.
            binding.indicator.isVisible = false
            switchState(0)
            viewModel.getCreativeEffectCategory()
        }

        binding.indicator.isVisible = false
        // 展示loading
        switchState(0)
        // 加载分类数据
        viewModel.getCreativeEffectCategory()

        val from = intent.getStringExtra("ARG_ENTRY")
        // A missing entry extra is tracked as "more".
        AiEffectTrackManager.trackAIEffectListExpose(from ?: "more")

    }


}

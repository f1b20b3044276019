/*
 * Shows creative-effect categories as swipeable pages, each backed by a
 * CreativeEffectListFragment, with a tab indicator kept in sync with the pager. initView hides the
 * indicator, switches the state view to 0, asks the view model for categories and records an
 * exposure event. When categoriesLiveData delivers, the observer either shows an empty or offline
 * state or builds the pager and indicator. The retry button repeats the same hide, state 0 and
 * request sequence.
 */
package com.melremex.ai.module.creative.effect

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
import com.melremex.ai.module.creative.effect.track.CreativeEffectTrackManager
import com.melremex.ai.module.creative.effect.viewmodel.CreativeEffectListViewModel
import com.melremex.ai.module.home.databinding.ActivityCreativeEffectListBinding
import com.melremex.ai.module.resource.tree.ResourceCategoryNode

/**
 * 创意特效列表Activity
 */
class CreativeEffectListActivity : BaseActivity() {
    private val viewProvider = ViewBindingProvider(ActivityCreativeEffectListBinding::class.java)
    private val binding by viewProvider
    internal val viewModel by viewModels<CreativeEffectListViewModel>()
    /**
     * Picks the opening page by category id; when no category matches, the pager opens at page 0.
     */
    private var selectedCategoryId: String = "0"

    companion object {
        /**
         * The from value is stored as ARG_ENTRY, which initView reads for tracking.
         */
        fun start(context: Context, position: Int = 0, from:String) {
            val intent = Intent(context, CreativeEffectListActivity::class.java)
            intent.putExtra("ARG_POSITION", position)
            intent.putExtra("ARG_ENTRY", from)
            context.startActivity(intent)
        }
    }

    /**
     * Runs at construction so the provider is registered before the binding delegate is first
     * read.
     */
    init {
        setViewProvider(viewProvider)
    }

    private fun initViewPagerAndIndicator(list: List<ResourceCategoryNode>) {
        val indicator = binding.indicator
        val vpEffectCategory = binding.vpEffectCategory
        ViewPager2Helper.bind(indicator, vpEffectCategory)
        // The indicator is shown only when there are at least two categories.
        indicator.isVisible = list.size > 1
        // Tab labels come from each node's title, and tapping a tab moves the pager to that
        // position.
        val mCategoryNavigator = CommonNavigatorExt.commonNavigator(this, list, {
            it.title
        }, { position ->
            binding.vpEffectCategory.setCurrentItem(position)
        })
        indicator.setNavigator(mCategoryNavigator)
        // Keeps one neighbouring page on each side alive.
        vpEffectCategory.offscreenPageLimit = 1
        vpEffectCategory.adapter = object : FragmentStateAdapter(
            supportFragmentManager, lifecycle
        ) {
            override fun createFragment(position: Int): Fragment {
                val categoryNode = list[position]
                // The primary category is read when each page is created, not when the adapter is
                // built.
                return CreativeEffectListFragment.newInstance(
                    viewModel.primaryCategoryLiveData.value, categoryNode
                )
            }

            override fun getItemCount(): Int = list.size
        }
        // For category ids "5", "0", "7" the start page is 1; with no match indexOfFirst gives -1,
        // which becomes page 0, and the jump is not animated.
        val position = list.indexOfFirst { it.categoryId == selectedCategoryId }
        vpEffectCategory.setCurrentItem(if(position == -1) 0 else  position, false)
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.categoriesLiveData.observe(this) {
            // State 2 is set on every delivery and stays in place only when the list is non-empty.
            switchState(2)
            if (it.isNullOrEmpty()) {
                // Empty result: state 3 when online, state 1 when there is no network
                switchState(if (hasNetwork()) 3 else 1)
            } else {
                initViewPagerAndIndicator(it)
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive(false, null, com.melremex.ai.module.res.R.color.backgroundSheet)
        binding.toolbar.offsetStatusBarMargin()
        binding.toolbar.setCurrentFunctionType(FunctionType.PHOTO_GENERATION)
        binding.toolbar.setOnCloseClick { finish() }
        binding.uiStateView.attachView(listOf(binding.vpEffectCategory))
        binding.uiStateView.setOnRetryClickListener {
            binding.indicator.isVisible = false
            switchState(0)
            viewModel.getCreativeEffectCategory()
        }
        binding.indicator.isVisible = false
        switchState(0)
        viewModel.getCreativeEffectCategory()
        val mFrom = intent.getStringExtra("ARG_ENTRY")
        CreativeEffectTrackManager.trackAIEffectListExpose(
            mFrom ?: "more"
        )
    }

    /**
     * Passes the numeric state straight to the state view, which was attached to the pager in
     * initView.
     */
    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }

}

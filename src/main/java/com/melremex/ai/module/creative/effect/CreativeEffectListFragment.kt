/*
 * Shows a paginated two-column grid of effect resources for one category taken from the fragment
 * arguments. initView reads the category nodes, wires the refresh, load-more and retry callbacks,
 * and starts the first fetch. Results come back only through the view model's observed list, which
 * loadSuccess either sets or appends depending on whether page is still 0. A state view over the
 * refresh layout is switched among numeric states as loads finish. Item clicks forward to the
 * effect screen with tracking parameters, and visible index ranges are reported as exposure events
 * while the fragment is resumed.
 */
package com.melremex.ai.module.creative.effect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.extensions.addExposureListener
import com.melremex.ai.module.common.helper.arouter.forwardCreativeEffect
import com.melremex.ai.module.common.widget.recycler.diver.space
import com.melremex.ai.module.creative.effect.adapter.CreativeEffectListAdapter
import com.melremex.ai.module.creative.effect.track.CreativeEffectTrackManager
import com.melremex.ai.module.creative.effect.viewmodel.CreativeEffectListViewModel
import com.melremex.ai.module.home.databinding.FragmentCreativeEffectListBinding
import com.melremex.ai.module.resource.tree.ResourceCategoryNode
import com.melremex.ai.module.resource.tree.ResourceNode
import com.ws.libs.utils.getDp

class CreativeEffectListFragment: BaseFragment() {

    /**
     * The provider is passed to setViewProvider as soon as the delegate is created, so the base
     * class holds it before any view setup runs.
     */
    private val binding by ViewBindingProvider(FragmentCreativeEffectListBinding::class.java).also {
        setViewProvider(it)
    }
    private val viewModel by viewModels<CreativeEffectListViewModel>()
    /**
     * The lambda reads primaryCategory and categoryNode when the click happens, not when the
     * adapter is built, so it sees the values set in initView. The item id is sent as both the
     * tracing resource id and the tracing origin id.
     */
    private val listAdapter = CreativeEffectListAdapter().also { adapter ->
        adapter.onItemClickListener = { _, item ->
            val slug = item.id
            val summary = item.title
            val inspirationCommonParam = viewModel.getInspirationCommonParam(
                item,
                "ai_effects_list",
                primaryCategory,
                categoryNode,
                "melremex_effect_video"
            )
            forwardCreativeEffect(summary, trackEntry = FunctionTrackEntry(
                "inspiration community",
                "bottom_navbar",
                inspirationCommonParams = inspirationCommonParam,
                functionButton = "ai effects list"
            ), tracingResId = slug.toString(), tracingOriginId = slug.toString())
        }
    }
    private var primaryCategory: ResourceCategoryNode? = null
    private var categoryNode: ResourceCategoryNode? = null
    /**
     * Index of the next page to request: reset to 0 on refresh and incremented after each
     * non-empty load. For example, two loads of 20 items leave it at 2.
     */
    private var page = 0

    companion object {
        private const val ARG_PRIMARY_CATEGORY = "ARG_PRIMARY_CATEGORY"
        private const val ARG_CATEGORY = "ARG_CATEGORY"
        /**
         * primaryCategory may be null; initView's safe cast then yields null.
         */
        fun newInstance(primaryCategory: ResourceCategoryNode?, category: ResourceCategoryNode) = CreativeEffectListFragment().apply {
            arguments = Bundle().also { bundle ->
                bundle.putSerializable(ARG_PRIMARY_CATEGORY, primaryCategory)
                bundle.putSerializable(ARG_CATEGORY, category)
            }
        }
    }


    override fun initObserve() {
        super.initObserve()
        // The emitted list does not say whether it was a refresh, so page == 0 is used to tell:
        // fetchData(true) resets page before requesting.
        viewModel.categoryListLiveData.observe(this) { list: List<ResourceNode>? ->
            if (page == 0) {
                loadSuccess(true, list)
            } else {
                loadSuccess(false, list)
            }
        }
    }

    override fun initView() {
        super.initView()
        // A missing or mistyped argument becomes null, which fetchData turns into category id "-1"
        // and type 1.
        primaryCategory = arguments?.getSerializable(ARG_PRIMARY_CATEGORY) as? ResourceCategoryNode
        categoryNode = arguments?.getSerializable(ARG_CATEGORY) as? ResourceCategoryNode
        initRecycler()
        binding.uiStateView.attachView(binding.refreshLayout)
        // Retry shows state 0 again and starts a full refresh from page 0.
        binding.uiStateView.setOnRetryClickListener {
            switchState(0)
            fetchData()
        }

        binding.ivTop.setOnClickListener {
            try {
                binding.rvCreativeEffect.smoothScrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        switchState(0)
        fetchData()
    }


    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }


    /**
     * A refresh re-enables load more, because loadSuccess disables it after a short or empty page.
     */
    private fun fetchData(refresh: Boolean = true) {
        if (refresh ) {
            page = 0
            binding.refreshLayout.setEnableLoadMore(true)
        }
        val categoryId = categoryNode?.categoryId ?: "-1"
        viewModel.getAiEffectList(categoryId, categoryNode?.type ?: 1, page)
    }

    private fun initRecycler() {
        binding.refreshLayout.setOnRefreshListener {
            fetchData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            fetchData(false)
        }

        binding.rvCreativeEffect.adapter = listAdapter
        binding.rvCreativeEffect.layoutManager = GridLayoutManager(requireContext(),2)
        binding.rvCreativeEffect.space(8.getDp(), 12.getDp(), 8.getDp())
        // The top button shows whenever the list can still scroll up. Both callbacks update it, so
        // it follows the list during a drag and after a fling settles.
        binding.rvCreativeEffect.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // 是否能向上滚动
                    val isTop = recyclerView.canScrollVertically(-1)
                    binding.ivTop.visibility = if(isTop) View.VISIBLE else View.GONE
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 是否能向上滚动
                val isTop = recyclerView.canScrollVertically(-1)
                binding.ivTop.visibility = if(isTop) View.VISIBLE else View.GONE
            }

        })
        //曝光埋点
        binding.rvCreativeEffect.addExposureListener { range ->
            if(isResumed){
                trackResourceExposure(range.first, range.last)
            }
        }
    }

    /**
     * Stops both refresh indicators, then shows state 1 if the adapter has no items, or state 2 so
     * existing items stay visible.
     */
    private fun loadFailure() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (listAdapter.itemCount == 0) {
            switchState(1)
        } else {
            switchState(2)
        }
    }


    /**
     * An empty refresh is handled as a failure. An empty load-more only disables further loading.
     * Otherwise items are replaced or appended, and page advances only if the adapter then holds
     * items.
     */
    private fun loadSuccess(refresh: Boolean, list: List<ResourceNode>?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (list.isNullOrEmpty()) {
            if (refresh) {
                loadFailure()
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
                switchState(2)
            }

        } else {
            if(refresh){
                listAdapter.setItemList(list)
            }else{
                listAdapter.addItemList(list)
            }
            // A page of fewer than 20 is taken as the last one: 15 items disables load more, while
            // 20 keeps it enabled.
            if (list.size < 20) {
                binding.refreshLayout.setEnableLoadMore(false)
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
            if (listAdapter.itemCount == 0) {
                switchState(3)
            } else {
                page++
                switchState(2)
            }

        }
    }

    /**
     * 资源曝光
     */
    private fun trackResourceExposure(
        index: Int,
        lastIndex: Int
    ) = kotlin.runCatching {
        // The category data comes from the view model's primaryCategoryLiveData, not from the
        // fragment's argument nodes. The second category is the child with the fixed id, or else
        // the first child.
        val pCategory = viewModel.primaryCategoryLiveData.value
        val category = viewModel.primaryCategoryLiveData.value?.children?.let { children ->
            children.firstOrNull {
                it.categoryId == "melremex_app_aieffect_video_all"
            } ?: children.firstOrNull()
        }
        // The range is inclusive, and indices past the end of currentList are skipped. runCatching
        // means any exception stops the loop without reaching the caller.
        for (i in index..lastIndex) {

            val node = listAdapter.currentList.getOrNull(i) ?: continue
            CreativeEffectTrackManager.trackAIEffectResourceExposure(
                resId = node.id.toString(),
                resSlugName = node.slug,
                resTypeId = node.type.toString(),
                resPrimaryCategoryId = pCategory?.categoryId,
                resSecondCategoryId = category?.categoryId,
                resPrimaryCategoryName = pCategory?.title,
                resSecondCategoryName = category?.title,
                resAlgorithm = "melremex_effect_video",
                resWriterId = node.authorExtra?.wsid.toString(),
                null,
                i,
                "home",
                1
            )
        }
    }
}

/*
 * Shows a paged two-column grid of effect resources for the category passed in through the
 * fragment arguments. It requests pages through AiEffectListViewModel and draws whatever its
 * category list LiveData emits. initView reads the arguments, sets up the refresh layout and the
 * grid, then fetches page 1. Each emission goes to loadSuccess, which replaces the list while page
 * is still 1 and appends otherwise. fetchData resets page on refresh and loadSuccess advances it
 * after a non-empty result. Taps open the preview screen with tracking data, and visible ranges
 * are tracked as exposures while the fragment is resumed.
 */
package com.melremex.ai.module.effect

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.extensions.addExposureListener
import com.melremex.ai.module.common.helper.arouter.forwardAiPreviewEffect
import com.melremex.ai.module.common.widget.recycler.diver.space
import com.melremex.ai.module.effect.adapter.AiEffectListAdapter
import com.melremex.ai.module.effect.databinding.FragmentAiEffectListBinding
import com.melremex.ai.module.effect.track.AiEffectTrackManager
import com.melremex.ai.module.effect.tree.ResourceCategoryNode
import com.melremex.ai.module.effect.tree.ResourceNode
import com.melremex.ai.module.effect.tree.ResourceTreeManager
import com.melremex.ai.module.effect.viewmodel.AiEffectListViewModel
import com.ws.libs.utils.dp

class AiEffectListFragment : BaseFragment() {

    private val bindingProvider = ViewBindingProvider(FragmentAiEffectListBinding::class.java)

    private val binding by bindingProvider

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so bindingProvider
     * is already set when it is handed to the base class here.
     */
    init {
        setViewProvider(bindingProvider)
    }

    private val viewModel by viewModels<AiEffectListViewModel>()

    private var primaryCategory: ResourceCategoryNode? = null
    /**
     * Decides which category fetchData requests; when it is null the request falls back to id "-1"
     * and type 1.
     */
    private var categoryNode: ResourceCategoryNode? = null

    /**
     * Number of the next page to request; while it is 1, the next emission is treated as a
     * refresh.
     */
    private var page = 1

    private val listAdapter = AiEffectListAdapter().apply {
        // The tracking category is the view model's primary category child with id
        // "melremex_app_aieffect_video_all", or its first child when none matches.
        onItemClickListener = { _, item ->
            val inspirationCommonParam = viewModel.getInspirationCommonParam(
                item = item,
                source = "home",
                primaryCategory = viewModel.primaryCategoryLiveData.value,
                category = viewModel.primaryCategoryLiveData.value?.children?.firstOrNull {
                    it.categoryId == "melremex_app_aieffect_video_all"
                } ?: viewModel.primaryCategoryLiveData.value?.children?.firstOrNull(),
                alg = "melremex_effect_video"
            )

            val trackFunctionEntry = FunctionTrackEntry(
                "inspiration community",
                functionTab = "bottom_navbar",
                functionButton = "ai_effects",
                inspirationCommonParams = inspirationCommonParam,
                pageName = "Home",
            )

            // Pass the category list on only when it holds more nodes than the shared resource tree
            val categoryListJsonStr: String? = if ((viewModel.categoryListLiveData.value?.size
                    ?: 0) > ResourceTreeManager.resourceNodeListStateFlow.value?.size ?: 0
            ) {
                // Example: 25 loaded items against a tree of 20 sends the JSON; a null tree counts
                // as 0, so any non-empty list is sent.
                viewModel.categoryListLiveData.value?.let {
                    Gson().toJson(it, List::class.java)
                }
            } else {
                null
            }

            forwardAiPreviewEffect(
                templateId = item.id,
                templateName = item.title,
                trackEntry = trackFunctionEntry,
                resourceNodeList = categoryListJsonStr,
            )
        }
    }

    companion object {
        /**
         * Both nodes are stored as Serializable under the keys initView reads back;
         * primaryCategory may be null.
         */
        fun newInstance(
            primaryCategory: ResourceCategoryNode?,
            category: ResourceCategoryNode
        ): AiEffectListFragment {
            val fragment = AiEffectListFragment()

            val bundle = Bundle()

            bundle.putSerializable("ARG_PRIMARY_CATEGORY", primaryCategory)

            bundle.putSerializable("ARG_CATEGORY", category)

            fragment.arguments = bundle

            return fragment
        }
    }

    override fun initObserve() {
        super.initObserve()

        viewModel.categoryListLiveData.observe(this) {
            // fetchData sets page to 1 before a refresh request, so a page of 1 here means the
            // result should replace the list.
            if (page == 1) {
                loadSuccess(true, it)
            } else {
                loadSuccess(false, it)
            }
        }
    }

    override fun initView() {
        super.initView()

        primaryCategory =
            arguments?.getSerializable("ARG_PRIMARY_CATEGORY") as? ResourceCategoryNode

        categoryNode = arguments?.getSerializable("ARG_CATEGORY") as? ResourceCategoryNode

        initRecycler()

        binding.uiStateView.attachView(binding.refreshLayout)
        // Retry shows state 0 again, then repeats a refresh fetch from page 1.
        binding.uiStateView.setOnRetryClickListener {
            switchState(0)
            fetchData()
        }

        binding.ivTop.setOnClickListener {
            // Scrolling is wrapped so that any exception is only printed.
            try {
                binding.rvCreativeEffect.smoothScrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        switchState(0)

        fetchData()
    }

    private fun initRecycler() {
        binding.refreshLayout.setOnRefreshListener {
            fetchData()
        }

        // Load-more keeps the current page, which loadSuccess already advanced past the last
        // loaded page.
        binding.refreshLayout.setOnLoadMoreListener {
            fetchData(false)
        }

        binding.rvCreativeEffect.adapter = listAdapter
        binding.rvCreativeEffect.layoutManager = GridLayoutManager(requireContext(), 2)

        binding.rvCreativeEffect.space(8.dp, 12.dp, 8.dp)

        binding.rvCreativeEffect.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The top button is shown only while the list can still scroll up, so it hides
                    // once the first row is reached.
                    binding.ivTop.isVisible = recyclerView.canScrollVertically(-1)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                binding.ivTop.isVisible = recyclerView.canScrollVertically(-1)
            }
        })

        binding.rvCreativeEffect.addExposureListener { range ->
            if (isResumed) {
                trackResourceExposure(range.first, range.last)
            }
        }
    }

    private fun loadFailure() {
        // Either indicator may have started the request, so both are stopped.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        if (listAdapter.itemCount == 0) {
            // State 1 is used when nothing is loaded, and state 2 keeps the existing items on
            // screen.
            switchState(1)
        } else {
            switchState(2)
        }
    }

    private fun loadSuccess(isRefresh: Boolean, dataList: List<ResourceNode>?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        // A null refresh goes through loadFailure. An empty refresh clears the list and shows the
        // empty state. An empty load-more keeps the list as it is.
        if (dataList.isNullOrEmpty()) {
            if (isRefresh) {
                if (dataList == null) {
                    loadFailure()
                } else {
                    listAdapter.setItemList(dataList)
                    binding.refreshLayout.setEnableLoadMore(false)
                    switchState(3)
                }
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
                switchState(2)
            }
            return
        }

        if (isRefresh) {
            listAdapter.setItemList(dataList)
        } else {
            listAdapter.addItemList(dataList)
        }

        // A page shorter than 20 is taken as the last one. Example: 12 items disables load-more,
        // while exactly 20 keeps it enabled.
        if (dataList.size < 20) {
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            binding.refreshLayout.setEnableLoadMore(true)
        }

        // Page advances only once items are shown. Example: a first refresh of 20 items sets page
        // to 2, so the next load-more asks for page 2.
        if (listAdapter.itemCount == 0) {
            switchState(3)
        } else {
            page += 1
            switchState(2)
        }
    }

    /**
     * The shown code uses 0 before each initial or retry fetch, 1 for failure with an empty list,
     * 2 for content and 3 for an empty result.
     */
    private fun switchState(state: Int) {
        binding.uiStateView.switchState(state)
    }

    private fun fetchData(refresh: Boolean = true) {
        if (refresh) {
            page = 1
            // A refresh turns load-more back on, since an earlier short or empty page may have
            // turned it off.
            binding.refreshLayout.setEnableLoadMore(true)
        }

        val category = categoryNode
        val categoryId = category?.categoryId ?: "-1"

        val type = category?.type ?: 1

        viewModel.getAiEffectList(categoryId, type, page)
    }

    /**
     * runCatching swallows any exception, so a tracking failure never reaches the scroll listener.
     */
    private fun trackResourceExposure(firstPosition: Int, lastPosition: Int) = runCatching {
        val primaryCategory = viewModel.primaryCategoryLiveData.value
        val secondaryCategory =
            viewModel.primaryCategoryLiveData.value?.children?.firstOrNull {
                it.categoryId == "melremex_app_aieffect_video_all"
            } ?: viewModel.primaryCategoryLiveData.value?.children?.firstOrNull()

        // The range is inclusive, and indices past the end of currentList are skipped rather than
        // failing.
        for (index in firstPosition..lastPosition) {
            val item = listAdapter.currentList.getOrNull(index) ?: continue

            // The rank is the adapter position, and resPage is always sent as 1 whatever page is
            // loaded.
            AiEffectTrackManager.trackAIEffectResourceExposure(
                resId = item.id.toString(),
                resSlugName = item.slug,
                resTypeId = item.type.toString(),
                resPrimaryCategoryId = primaryCategory?.categoryId,
                resSecondCategoryId = secondaryCategory?.categoryId,
                resPrimaryCategoryName = primaryCategory?.title,
                resSecondCategoryName = secondaryCategory?.title,
                resAlgorithm = "melremex_effect_video",
                resWriterId = item.authorExtra?.wsid.toString(),
                resSearchKeywords = null,
                resRankId = index,
                resSource = "home",
                resPage = 1,
            )
        }
    }
}

/*
 * Shows a horizontal strip of AI effect templates and switches it between loading, content and
 * error states. initView sets up the list, exposure tracking and an overscroll gesture, then
 * starts the first load. initObserve sends each result from homeListLiveData either to the adapter
 * or to the error view. Tapping an item either opens the list activity or forwards to the effect
 * preview. Both the click handler and the exposure tracker choose the secondary category with the
 * same lookup.
 */
package com.melremex.ai.module.effect

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.extensions.addExposureListener
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.forwardAiPreviewEffect
import com.melremex.ai.module.common.widget.recycler.diver.space
import com.melremex.ai.module.effect.adapter.AiEffectHomeAdapter
import com.melremex.ai.module.effect.databinding.FragmentAiEffectHomeBinding
import com.melremex.ai.module.effect.track.AiEffectTrackManager
import com.melremex.ai.module.effect.viewmodel.AiEffectListViewModel
import com.ws.libs.utils.getDp
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

class AiEffectHomeFragment : BaseFragment() {

    // 防止重复跳转更多页面
    private var isThresholdReached = false

    /**
     * The provider is passed to setViewProvider while the delegate is being built, so the base
     * class is registered with the same binding source.
     */
    private val binding: FragmentAiEffectHomeBinding by ViewBindingProvider(FragmentAiEffectHomeBinding::class.java)
        .also { setViewProvider(it) }

    private val viewModel: AiEffectListViewModel by viewModels()

    /**
     * Built on first access with no locking, so it must be first used on the main thread after the
     * fragment is attached, because it calls requireContext. When isMore is true, the tapped index
     * is passed to the list activity.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        AiEffectHomeAdapter(requireContext()) { model, index, isMore ->
            if (isMore) {
                AiEffectListActivity.start(requireContext(), index, "more_scroll")
            } else {
                // 获取二级分类
                val primaryCategory = viewModel.primaryCategoryLiveData.value
                // Prefers the child with the fixed all-videos id and otherwise takes the first
                // child. The result is null if the primary category or its children are null.
                val secondaryCategory = viewModel.primaryCategoryLiveData.value?.children?.find {
                    it.categoryId == "melremex_app_aieffect_video_all"
                } ?: viewModel.primaryCategoryLiveData.value?.children?.firstOrNull()
                val param = viewModel.getInspirationCommonParam(
                    item = model,
                    source = "home",
                    primaryCategory = primaryCategory,
                    category = secondaryCategory,
                    alg = "melremex_effect_video"
                )
                forwardAiPreviewEffect(
                    templateId = model?.id ?: 0L,
                    templateName = model?.title,
                    trackEntry = FunctionTrackEntry(
                        source = "inspiration community",
                        functionTab = "bottom_navbar",
                        functionButton = "ai_effects",
                        inspirationCommonParams = param,
                        pageName = "Home"
                    )
                )
            }
        }
    }

    override fun initView() {
        with(binding) {
            super.initView()

            // 查看更多
            tvCreativeEffectMore.setOnClickListener {
                AiEffectListActivity.start(requireContext(), from = "more")
            }

            // 结构
            rvCreativeEffect.space(8.getDp())
            rvCreativeEffect.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rvCreativeEffect.adapter = adapter

            // 曝光
            rvCreativeEffect.addExposureListener { range ->
                if (isResumed) {
                    trackResourceExposure(range.first, range.last)
                }
            }

            // 滚动监听，超过阈值，跳转更多页面
            OverScrollDecoratorHelper.setUpOverScroll(binding.rvCreativeEffect, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL)
                .setOverScrollUpdateListener { _, _, velocityX ->
                    val layoutManager = rvCreativeEffect.layoutManager as LinearLayoutManager
                    // 检查是否到达最后一项 && 右滑的距离达到阈值
                    if (layoutManager.findLastVisibleItemPosition() == (adapter.itemCount - 1) && velocityX < -100f) {
                        if (!isThresholdReached) {
                            isThresholdReached = true
                            // 跳转更多页面
                            binding.rvCreativeEffect.post {
                                AiEffectListActivity.start(
                                    requireContext(),
                                    from = "more_scroll"
                                )
                            }
                        }
                    } else {
                        // 重置状态，以便再次触发
                        isThresholdReached = false
                    }
                }

            refreshList()
        }
    }

    override fun initObserve() {
        super.initObserve()
        with(viewModel) {

            // 获取首页特效数据
            homeListLiveData.observe(this@AiEffectHomeFragment) { list ->
                if (!list.isNullOrEmpty()) {
                    showContentView()
                    adapter.submitList(list)
                } else {
                    showErrorView()
                }
            }
        }
    }

    /**
     * 刷新列表
     */
    fun refreshList() {
        showLoadingView()
        viewModel.getCreativeEffectHomeList()
    }

    private fun showContentView() {
        with(binding) {
            effectVeilLayout.veilLayout.unVeil()
            rvCreativeEffect.isVisible = true
            errorGroup.isVisible = false
        }
    }

    private fun showErrorView() {
        with(binding) {
            effectVeilLayout.veilLayout.unVeil()
            rvCreativeEffect.isVisible = false
            errorGroup.isVisible = true
            // Retry repeats the same two steps as refreshList.
            btnEffectErrorRetry.onLightClickListener {
                showLoadingView()
                viewModel.getCreativeEffectHomeList()
            }
        }
    }

    private fun showLoadingView() {
        with(binding) {
            // Only the loading state sets the veil root visible. The content and error states just
            // unveil it.
            effectVeilLayout.root.isVisible = true
            effectVeilLayout.veilLayout.veil()
            rvCreativeEffect.isVisible = false
            errorGroup.isVisible = false
        }
    }

    /**
     * runCatching catches any exception thrown during tracking and returns it in the Result. The
     * exposure listener ignores that Result, so a failed report never reaches the scroll callback.
     */
    private fun trackResourceExposure(
        firstPosition: Int,
        lastPosition: Int,
    ): Result<Unit> = runCatching {
        // 获取一级、二级分类
        val primaryCategory = viewModel.primaryCategoryLiveData.value
        val secondaryCategory =
            viewModel.primaryCategoryLiveData.value?.children?.find {
                it.categoryId == "melremex_app_aieffect_video_all"
            }
                ?: viewModel.primaryCategoryLiveData.value?.children?.firstOrNull()
        // 遍历曝光
        for (position in firstPosition..lastPosition) {
            adapter.dataList.getOrNull(position)?.let { node ->
                AiEffectTrackManager.trackAIEffectResourceExposure(
                    node.id.toString(),
                    node.slug,
                    node.type.toString(),
                    primaryCategory?.categoryId,
                    secondaryCategory?.categoryId,
                    primaryCategory?.title,
                    secondaryCategory?.title,
                    "melremex_effect_video",
                    node.authorExtra?.wsid.toString(),
                    null,
                    position,
                    "home",
                    1
                )
            }
        }
    }
}

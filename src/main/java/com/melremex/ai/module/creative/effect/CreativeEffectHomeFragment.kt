/*
 * Shows a horizontal strip of creative effects on the home screen, filled from
 * CreativeEffectListViewModel and drawn by CreativeEffectHomeAdapter. initView sets up the list,
 * the loading veil, exposure tracking and an overscroll listener, then asks the view model for the
 * home list. initObserve replaces the veil with the list, or with an error group that offers a
 * retry. Tapping an item builds a FunctionTrackEntry and forwards to that effect. The "more" cell,
 * the more label and a long pull past the end each open CreativeEffectListActivity with a
 * different from value.
 */
package com.melremex.ai.module.creative.effect

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.extensions.addExposureListener
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.forwardCreativeEffect
import com.melremex.ai.module.common.widget.recycler.diver.space
import com.melremex.ai.module.creative.effect.adapter.CreativeEffectHomeAdapter
import com.melremex.ai.module.creative.effect.track.CreativeEffectTrackManager
import com.melremex.ai.module.creative.effect.viewmodel.CreativeEffectListViewModel
import com.melremex.ai.module.home.databinding.FragmentCreativeEffectHomeBinding
import com.ws.libs.utils.getDp
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

class CreativeEffectHomeFragment : BaseFragment() {

    private val viewModel: CreativeEffectListViewModel by viewModels()
    private val binding: FragmentCreativeEffectHomeBinding by
        ViewBindingProvider(FragmentCreativeEffectHomeBinding::class.java).also { setViewProvider(it) }

    private val adapter by lazy {
        // The callback gets the tapped node, the total count and whether the "more" cell was
        // tapped. The second category is the child whose id is melremex_app_aieffect_video_all, or
        // else the first child. Both categories are null until primaryCategoryLiveData has a
        // value.
        CreativeEffectHomeAdapter(requireContext()) { node, totalCount, isClickMore ->
            if (isClickMore) {
                CreativeEffectListActivity.start(requireContext(), totalCount, "more_scroll")
            } else {
                val trackData = FunctionTrackEntry(
                    source = "inspiration community",
                    functionTab = "bottom_navbar",
                    functionButton = "ai_effects",
                    pageName = "Home",
                    inspirationCommonParams = viewModel.getInspirationCommonParam(
                        resNode = node,
                        primaryCategory = viewModel.primaryCategoryLiveData.value,
                        secondCategory = viewModel.primaryCategoryLiveData.value?.children?.find { it.categoryId == "melremex_app_aieffect_video_all" }
                            ?: viewModel.primaryCategoryLiveData.value?.children?.firstOrNull(),
                        source = "home",
                        resAlgorithm = "melremex_effect_video"
                    )
                )
                forwardCreativeEffect(
                    templateName = node?.title,
                    trackEntry = trackData,
                    tracingResId = node?.id?.toString(),
                    tracingOriginId = node?.id?.toString(),
                )
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.homeListLiveData.observe(this) {
            // A null list and an empty list both lead to the error view.
            if (it.isNullOrEmpty()) {
                showErrorView()
            } else {
                showContentView()
                // The adapter is created lazily here or in initView, whichever runs first, so
                // requireContext must already be available.
                adapter.submitList(it)
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.tvCreativeEffectMore.setOnClickListener {
            CreativeEffectListActivity.start(requireContext(), from = "more")
        }
        binding.rvCreativeEffect.space(8.getDp())
        binding.rvCreativeEffect.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvCreativeEffect.adapter = adapter
        // Exposure is reported only while the fragment is resumed, so items scrolled into view
        // while it is paused are not counted.
        binding.rvCreativeEffect.addExposureListener { range ->
            if (isResumed) trackResourceExposure(range.first, range.last)
        }
        // Pulling past the end of the list opens the full effect list
        OverScrollDecoratorHelper.setUpOverScroll(binding.rvCreativeEffect, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL)
            .setOverScrollUpdateListener { view, position, offset ->
            val layoutManager = binding.rvCreativeEffect.layoutManager as LinearLayoutManager
            // The pull counts only when the last item is fully or partly visible and the offset
            // drops below -100f. For example, with 10 items, position 9 must be the last visible
            // one.
            if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1 && offset < -100f) {
                // The flag lets a single pull open the list only once. It resets as soon as the
                // condition stops holding, for instance when the list bounces back above -100f.
                if (!isThresholdReached) {
                    isThresholdReached = true
                    // Posting starts the activity after the current overscroll callback returns,
                    // not inside it.
                    binding.rvCreativeEffect.post {
                        CreativeEffectListActivity.start(requireContext(), from = "more_scroll")
                    }
                }
            } else {
                isThresholdReached = false
            }

        }
        showLoadingView()
        viewModel.getCreativeEffectHomeList()
    }

    private fun showContentView() {
        binding.effectVeilLayout.veilLayout.unVeil()
        binding.rvCreativeEffect.visibility = View.VISIBLE
        binding.errorGroup.visibility = View.GONE
    }

    private fun showErrorView() {
        binding.effectVeilLayout.veilLayout.unVeil()
        binding.rvCreativeEffect.visibility = View.GONE
        binding.errorGroup.visibility = View.VISIBLE
        // The retry listener is set again every time the error view is shown. It puts the screen
        // back into loading and fetches the list again.
        binding.btnEffectErrorRetry.onLightClickListener {
            showLoadingView()
            viewModel.getCreativeEffectHomeList()
        }
    }

    private fun showLoadingView() {
        // The veil root is made visible again here because showContentView and showErrorView only
        // unveil it and never hide it.
        binding.effectVeilLayout.root.visibility = View.VISIBLE
        binding.effectVeilLayout.veilLayout.veil()
        binding.rvCreativeEffect.visibility = View.GONE
        binding.errorGroup.visibility = View.GONE
    }

    /**
     * runCatching swallows any exception thrown while tracking. The range is inclusive, and
     * getOrNull skips positions past the end of dataList. The position i is sent as the item's
     * index, with "home" as its source.
     */
    private fun trackResourceExposure(start: Int, end: Int) = runCatching {
        val primaryCategory = viewModel.primaryCategoryLiveData.value
        val subCategory = viewModel.primaryCategoryLiveData.value?.children?.find { it.categoryId == "melremex_app_aieffect_video_all" }
            ?: viewModel.primaryCategoryLiveData.value?.children?.firstOrNull()
        for (i in start..end) {
            adapter.dataList.getOrNull(i)?.let { res ->
                CreativeEffectTrackManager.trackAIEffectResourceExposure(
                    res.id.toString(),
                    res.slug,
                    res.type.toString(),
                    primaryCategory?.categoryId,
                    subCategory?.categoryId,
                    primaryCategory?.title,
                    subCategory?.title,
                    "melremex_effect_video",
                    res.authorExtra?.wsid.toString(),
                    null,
                    i,
                    "home",
                    1
                )
            }
        }
    }

    /**
     * This flag is shared across overscroll updates and is only read and written in the listener
     * set up in initView.
     */
    private var isThresholdReached: Boolean = false

}

/*
 * Lets the user pick photo-generation settings (aspect ratio, resolution, number of images and an
 * optional generation mode) from grid and list widgets bound to option lists held by the
 * activity-scoped view model. Each choice is written into the top-level currentRatio,
 * currentResolution, currentQuantity and currentModeType properties from the vm package, so every
 * screen that reads them sees the same values. Observers show or hide a loading indicator. When
 * the view model reports a created task, the fragment leaves for the main activity's task list.
 * Whether the mode section is shown follows CreateManager's upload-success flow, but only when the
 * view model has mode types.
 */
package com.melremex.ai.module.quicklycreate.ui.photo

import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.mainActivityPath
import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.common.widget.SimpleRecyclerView
import com.melremex.ai.module.create.video.databinding.FragmentQuicklyCreatePhotoBinding
import com.melremex.ai.module.photo.R
import com.melremex.ai.module.photo.entity.GenerateMode
import com.melremex.ai.module.photo.entity.PhotoQuantity
import com.melremex.ai.module.photo.entity.Ratio
import com.melremex.ai.module.photo.entity.Resolution
import com.melremex.ai.module.quicklycreate.common.CreateManager
import com.melremex.ai.module.quicklycreate.ui.prompt
import com.melremex.ai.module.quicklycreate.vm.QuicklyCreatePhotoViewModel
import com.melremex.ai.module.quicklycreate.vm.currentModeType
import com.melremex.ai.module.quicklycreate.vm.currentQuantity
import com.melremex.ai.module.quicklycreate.vm.currentRatio
import com.melremex.ai.module.quicklycreate.vm.currentResolution

import com.alibaba.android.arouter.launcher.ARouter

class QuicklyCreatePhotoFragment : BaseFragment() {
    private val viewBindingProvider =
        ViewBindingProvider(FragmentQuicklyCreatePhotoBinding::class.java)

    /**
     * Registers the provider when the fragment is constructed, so it is set before any lifecycle
     * callback runs; the binding delegate below reads from this same provider.
     */
    init {
        setViewProvider(viewBindingProvider)
    }

    private val binding: FragmentQuicklyCreatePhotoBinding by viewBindingProvider

    /**
     * Scoped to the host activity, so this view model and its option lists are shared with other
     * fragments of that activity.
     */
    private val viewModel: QuicklyCreatePhotoViewModel by activityViewModels()

    override fun initView() {
        super.initView()
        initPictureRatioView(binding.gvPictureRatio)
        initResolutionView(binding.gvResolution)
        initNumOfGenView(binding.gvNumOfGen)
        initModeTypeView(binding.rvModeTypes)
    }

    override fun initObserve() {
        super.initObserve()
        // A null value counts as not loading and hides the indicator.
        viewModel.loadingTaskLiveData.observe(this) { isLoading ->
            if (isLoading == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // Null or empty task ids are ignored; a real id clears the shared prompt, opens the main
        // activity on the all-category task tab, and then finishes the host activity so the user
        // cannot go back to this screen.
        viewModel.createTaskLiveData.observe(this) { taskId ->
            if (taskId.isNullOrEmpty()) return@observe
            prompt = ""
            ARouter.getInstance().build(mainActivityPath)
                .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                .withInt("category", RouterParams.CATEGORY_ALL)
                .navigation()
            requireActivity().finish()
        }
        // Without mode types the flow is never collected, so the mode section stays as
        // initModeTypeView left it; otherwise every emitted boolean toggles the label and list
        // together.
        lifecycleScope.launchSafely {
            if (viewModel.modeTypes == null) return@launchSafely
            CreateManager.hasUploadSuccessItemsStateFlow.collect {
                setModeTypeView(it)
            }
        }
    }

    private fun initModeTypeView(view: SimpleRecyclerView) {
        // With no current mode, the label and list are hidden and no adapter is bound, so the
        // lookup of modeTypes below is never reached.
        if (currentModeType == null) {
            binding.tvModeType.isVisible = false
            binding.rvModeTypes.isVisible = false
            return
        }
        object : SimpleRecyclerView.Adapter<GenerateMode>(R.layout.item_config_mode, viewModel.modeTypes!!) {
            override fun bindView(
                item: GenerateMode,
                position: Int,
                selectedPosition: Int,
                holder: SimpleRecyclerView.ViewHolder
            ) {
                val imageView = holder.getView(R.id.ivModeIcon) as ImageView
                // Shows the logo placeholder until the mode icon URL or resource loads.
                Glide.with(requireContext())
                    .load(item.icon)
                    .placeholder(com.melremex.ai.module.res.R.drawable.ic40_logo)
                    .into(imageView)
                holder.setText(R.id.tvName, item.label)
                holder.setText(R.id.tvDesc, item.desc)
            }
        }.let { adapter ->
            val modeTypePosition = currentModeType?.let { viewModel.modeTypes?.indexOf(it) }

            // The initial selection is the current mode's index, or 0 if that lookup yields null;
            // a mode missing from the list gives indexOf's -1, which the elvis does not replace.
            view.bind(
                adapter,
                modeTypePosition ?: 0,
                object : SimpleRecyclerView.OnItemClickListener<GenerateMode> {
                    override fun onItemClick(item: GenerateMode, position: Int) {
                        view.smoothScrollToPosition(position)
                        // Fields not yet chosen fall back to fixed defaults: the first ratio, the
                        // second resolution (index 1) and the fourth quantity (index 3). These
                        // lists therefore need at least 1, 2 and 4 entries. For example, a first
                        // tap on a mode with nothing else set stores ratios[0], resolutions[1] and
                        // quantities[3] along with that mode.
                        onConfigChanged(
                            currentRatio ?: viewModel.ratios[0],
                            currentResolution ?: viewModel.resolutions[1],
                            currentQuantity ?: viewModel.quantities[3],
                            item
                        )
                    }
                })
        }
    }

    private fun initNumOfGenView(view: SimpleGridView) {
        object : SimpleGridView.Adapter<PhotoQuantity>(R.layout.item_config_num_of_gen, viewModel.quantities) {
            override fun bindView(
                item: PhotoQuantity,
                position: Int,
                selectedPosition: Int,
                holder: SimpleGridView.ViewHolder
            ) {
                holder.setText(R.id.tvName, item.label)
            }
        }.let { adapter ->
            view.bind(adapter, viewModel.quantities.indexOf(currentQuantity),
                object : SimpleGridView.OnItemClickListener<PhotoQuantity> {
                    override fun onItemClick(item: PhotoQuantity, position: Int) {
                        // Passes currentModeType through so that changing the quantity keeps the
                        // chosen mode; leaving out this argument would reset the mode to null
                        // through the default parameter.
                        onConfigChanged(
                            currentRatio ?: viewModel.ratios[0],
                            currentResolution ?: viewModel.resolutions[1],
                            item,
                            currentModeType
                        )
                    }
                })
        }
    }

    private fun initPictureRatioView(view: SimpleGridView) {
        object : SimpleGridView.Adapter<Ratio>(R.layout.item_config_picture_ratio, viewModel.ratios) {
            override fun bindView(
                item: Ratio,
                position: Int,
                selectedPosition: Int,
                holder: SimpleGridView.ViewHolder
            ) {
                // An icon id of 0 means the ratio has no icon, and the view is hidden.
                holder.setVisible(R.id.ivIcon, item.icon != 0)
                holder.setImageResource(R.id.ivIcon, item.icon)
                holder.setText(R.id.tvName, item.label)
            }
        }.let { adapter ->
            view.bind(adapter, viewModel.ratios.indexOf(currentRatio),
                object : SimpleGridView.OnItemClickListener<Ratio> {
                    // Unlike the other grids, this writes only currentRatio, so the other settings
                    // stay as they are, even when they are null.
                    override fun onItemClick(item: Ratio, position: Int) {
                        currentRatio = item
                        notifyLabelChanged()
                    }
                })
        }
    }

    private fun initResolutionView(view: SimpleGridView) {
        object : SimpleGridView.Adapter<Resolution>(R.layout.item_config_resolution, viewModel.resolutions) {
            override fun bindView(
                item: Resolution,
                position: Int,
                selectedPosition: Int,
                holder: SimpleGridView.ViewHolder
            ) {
                holder.setText(R.id.tvName, item.label)
                // The bubble marks a resolution that is free for a limited time, and the icon
                // marks one that needs VIP.
                holder.setVisible(R.id.tvBubble, item.isLimitFree)
                holder.setVisible(R.id.ivVip, item.isNeedVip)
            }
        }.let { adapter ->
            view.bind(adapter, viewModel.resolutions.indexOf(currentResolution),
                object : SimpleGridView.OnItemClickListener<Resolution> {
                    override fun onItemClick(item: Resolution, position: Int) {
                        onConfigChanged(
                            currentRatio ?: viewModel.ratios[0],
                            item,
                            currentQuantity ?: viewModel.quantities[3],
                            currentModeType
                        )
                    }
                })
        }
    }

    private fun notifyLabelChanged() {
    }

    /**
     * Overwrites all four shared settings at once. Callers pass the current value or a default for
     * each field they did not change. Because modeType defaults to null, a caller that leaves it
     * out clears the selected mode.
     */
    private fun onConfigChanged(
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        modeType: GenerateMode? = null
    ) {
        currentRatio = ratio
        currentResolution = resolution
        currentQuantity = quantity
        currentModeType = modeType
    }

    /**
     * Public so that the upload-state collector can toggle the mode label and list together.
     */
    fun setModeTypeView(visible: Boolean) {
        binding.tvModeType.isVisible = visible
        binding.rvModeTypes.isVisible = visible
    }
}

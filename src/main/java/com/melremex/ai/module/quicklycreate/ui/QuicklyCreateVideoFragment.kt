/*
 * Builds the video-creation settings screen: a horizontal model picker, grids for aspect ratio,
 * resolution and quantity, and switches for the idle task and background audio. Every choice is
 * stored in a top-level variable, so it outlives the fragment and is restored each time the views
 * are rebound. initView wires the views and then requests the idle-task config and the model
 * version list. initObserve reacts to the replies, to upload changes and to error codes, and it
 * sends a created task id to the task list. The observers read the lateinit adapters, so initView
 * must have created them before any of that data arrives.
 */
package com.melremex.ai.module.quicklycreate.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.entity.account.ErrorData
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.mainActivityPath
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.widget.CommonTipsByArrowPopup
import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.recycler.click.doOnItemClick
import com.melremex.ai.module.create.video.adapter.VideoModelAdapter
import com.melremex.ai.module.create.video.databinding.FragmentCreateVideoNewBinding
import com.melremex.ai.module.create.video.vm.GenerateVideoViewModel
import com.melremex.ai.module.quicklycreate.vm.QuicklyCreateVideoViewModel
import com.melremex.ai.module.res.R
import com.ws.thirds.pay.common.PayTrackData
import java.util.concurrent.TimeUnit
import com.melremex.ai.module.common.R as CommonR
import com.melremex.ai.module.quicklycreate.R as QuicklyCreateR

/**
 * Index of the chosen ratio in the plain ratio grid. It is top-level, so every instance of this
 * fragment in the process shares it; the follow-image grid never writes it.
 */
var videoConfigRadioPos = 0

/**
 * Index of the chosen model. It is applied to the adapter only after the model list arrives.
 */
var videoConfigModelPos = 0

/**
 * Chosen indexes in the quantity and resolution grids. They are the default arguments of
 * initCreateQuantity and initResolution.
 */
var videoConfigQtyPos = 0
var videoConfigResolutionPos = 0

/**
 * Mirrors the background-audio switch and is written back into it in initView.
 */
var videoConfigAddBgmFlag = false

/**
 * Mirrors the idle-task switch. While it is true, the shared view model gets freeTask = 2.
 */
var videoConfigIdleFlag = false

class QuicklyCreateVideoFragment : BaseFragment() {
    /**
     * The provider is registered with the base class in init, and binding is read through it.
     */
    private val bindingProvider = ViewBindingProvider(FragmentCreateVideoNewBinding::class.java)
    internal val binding by bindingProvider
    /**
     * Scoped to this fragment. The second view model is scoped to the activity, so other screens
     * of the same activity see its state.
     */
    private val generateVideoViewModel by viewModels<GenerateVideoViewModel>()
    val videoCreateViewModel by activityViewModels<QuicklyCreateVideoViewModel>()
    private lateinit var modelAdapter: VideoModelAdapter
    /**
     * Two ratio adapters are kept. The observer at 244 picks one depending on whether images are
     * uploaded.
     */
    private lateinit var radioAdapter: SimpleGridView.Adapter<Pair<String, Int>>
    private lateinit var radioFollowImageAdapter: SimpleGridView.Adapter<Pair<String, Int>>

    /**
     * Registered at construction, so the base class has the provider before any lifecycle callback
     * needs the view.
     */
    init {
        setViewProvider(bindingProvider)
    }

    /**
     * Routes each error code to one action. 744501 opens member purchase, 745601 shows the dialog
     * with limit 5, 745602 shows the dialog with limit 10, and any other code toasts its message.
     */
    private fun errorObserver(): Observer<ErrorData> {
        return Observer<ErrorData> { t ->
            when (t.code) {
                744501 -> {
                    forwardBuyMember(PayTrackData("melremex_audio_text2speech_vip_android"))
                }

                745601 -> freeUserFiveTaskDialog()

                745602 -> tenTaskFullDialog()

                else -> {
                    showToast(t.message)
                }
            }
        }
    }

    private fun freeUserFiveTaskDialog() {
        // The value 5 fills both placeholders of the queue-full text.
        val ten = 5
        context?.let {
            // All spaces are stripped from this title; the 10-task dialog keeps them.
            val format = String.format(getStr(R.string.queue_full), ten, ten)
            val dialog = CommonDialog.create(
                it,
                title = format.replace(" ", ""),
                yesText = getStr(R.string.subscribe_member),
                noText = getStr(R.string.cancel),
                content = getStr(R.string.wait_complete_or_upgrade)
            )
            dialog.setOnYesClickListener {
                forwardBuyMember(PayTrackData("melremex_task_concurrency_android"))
                dialog.dismiss()
            }
            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
            dialog.show()
            // Styled after show(). yesBtn is nullable, so both calls are skipped if it is absent.
            val yesBtn = dialog.yesBtn
            yesBtn?.setBackgroundResource(CommonR.drawable.selector_common_button_bg_yellow)
            yesBtn?.setTextColor(yesBtn.context.getColor(R.color.textBlackPrimary))
        }
    }

    /**
     * Only builds the two ratio adapters. They are bound to gvRatio later, by the upload observer
     * in initObserve.
     */
    private fun initCreateAspectRatio() {
        val itemViewId = QuicklyCreateR.layout.item_create_video_config
        radioFollowImageAdapter =
            object : SimpleGridView.Adapter<Pair<String, Int>>(
                itemViewId,
                videoCreateViewModel.ratioFollowImageOptions
            ) {
                override fun bindView(
                    item: Pair<String, Int>,
                    position: Int,
                    selectedPosition: Int,
                    holder: SimpleGridView.ViewHolder
                ) {
                    // Selection is set on the container and on the text, so both can draw their
                    // selected state. item.second is a drawable resource id for the icon.
                    holder.getView<LinearLayout>(QuicklyCreateR.id.llConfigItem)
                        ?.isSelected = selectedPosition == position
                    holder.getView<TextView>(QuicklyCreateR.id.tvConfigText)?.isSelected =
                        selectedPosition == position
                    holder.setText(QuicklyCreateR.id.tvConfigText, item.first)
                    // The icon is set only while the fragment has a context.
                    this@QuicklyCreateVideoFragment.context?.let {
                        holder.setImageDrawable(
                            QuicklyCreateR.id.ivConfigIcon,
                            ContextCompat.getDrawable(
                                it,
                                item.second
                            )
                        )
                        holder.setVisible(QuicklyCreateR.id.ivConfigIcon, true)
                    }
                }
            }
        radioAdapter = object : SimpleGridView.Adapter<Pair<String, Int>>(
            itemViewId,
            videoCreateViewModel.ratioOptions
        ) {
            override fun bindView(
                item: Pair<String, Int>,
                position: Int,
                selectedPosition: Int,
                holder: SimpleGridView.ViewHolder
            ) {
                holder.getView<TextView>(QuicklyCreateR.id.tvConfigText)?.isSelected =
                    selectedPosition == position
                holder.getView<LinearLayout>(QuicklyCreateR.id.llConfigItem)
                    ?.isSelected = selectedPosition == position
                holder.setText(QuicklyCreateR.id.tvConfigText, item.first)
                this@QuicklyCreateVideoFragment.context?.let {
                    holder.setImageDrawable(
                        QuicklyCreateR.id.ivConfigIcon,
                        ContextCompat.getDrawable(
                            it,
                            item.second
                        )
                    )
                    holder.setVisible(QuicklyCreateR.id.ivConfigIcon, true)
                }
            }
        }
    }

    /**
     * The Boolean in each option pair is not read here. A click saves the index and redraws the
     * grid, so the highlight moves to the new cell.
     */
    private fun initCreateQuantity(selectedPosition: Int = videoConfigQtyPos) {
        binding.gvNumOfGen.bind(
            object : SimpleGridView.Adapter<Pair<String, Boolean>>(
                QuicklyCreateR.layout.item_create_video_config,
                videoCreateViewModel.quantityOptions
            ) {
                override fun bindView(
                    item: Pair<String, Boolean>,
                    position: Int,
                    selectedPosition: Int,
                    holder: SimpleGridView.ViewHolder
                ) {
                    holder.getView<LinearLayout>(QuicklyCreateR.id.llConfigItem)
                        ?.isSelected = selectedPosition == position
                    holder.getView<TextView>(QuicklyCreateR.id.tvConfigText)?.isSelected =
                        selectedPosition == position
                    holder.setText(QuicklyCreateR.id.tvConfigText, item.first)
                }
            }, selectedPosition
        ) { _, position ->
            videoConfigQtyPos = position
            binding.gvNumOfGen.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Same pattern as the quantity grid, backed by resolutionOptions and videoConfigResolutionPos.
     */
    private fun initResolution(selectedPosition: Int = videoConfigResolutionPos) {
        binding.gvQuality.bind(
            object : SimpleGridView.Adapter<Pair<String, Boolean>>(
                QuicklyCreateR.layout.item_create_video_config,
                videoCreateViewModel.resolutionOptions
            ) {
                override fun bindView(
                    item: Pair<String, Boolean>,
                    position: Int,
                    selectedPosition: Int,
                    holder: SimpleGridView.ViewHolder
                ) {
                    holder.getView<LinearLayout>(QuicklyCreateR.id.llConfigItem)
                        ?.isSelected = selectedPosition == position
                    holder.getView<TextView>(QuicklyCreateR.id.tvConfigText)?.isSelected =
                        selectedPosition == position
                    holder.setText(QuicklyCreateR.id.tvConfigText, item.first)
                }
            },
            selectedPosition
        ) { _, position ->
            videoConfigResolutionPos = position
            binding.gvQuality.adapter?.notifyDataSetChanged()
        }
    }

    private fun initMelreMexModel() {
        binding.modelSelectedRecycler.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            modelAdapter = VideoModelAdapter(context)
            // This decoration overrides nothing, so it adds no offsets or drawing.
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            adapter = modelAdapter
            doOnItemClick { _, position ->
                if (modelAdapter.currentSelectedPos == position) return@doOnItemClick
                videoConfigModelPos = position
                modelAdapter.setSelectedPosition(position)
                smoothScrollToPosition(position)
                // Pushes the newly selected model into the activity-scoped view model, which the
                // task request reads from there.
                videoCreateViewModel.setCurrentVideoModelVersion(modelAdapter.selectedItem)
                // Idle task switch: always for v2.0, for v2.1 only when image-to-video allows idle tasks
                binding.freeTaskContainer.visibility =
                    if (modelAdapter.selectedItem?.version == "v2.0" || (modelAdapter.selectedItem?.version == "v2.1" && modelAdapter.selectedItem?.imageToVideo?.idle == true)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        videoCreateViewModel.apply {
            codeError.observe(this@QuicklyCreateVideoFragment, errorObserver())
            // Example: if the flag is true and one image is uploaded, the grid uses 2 columns with
            // the follow-image options, fixed at index 0 and with no click handler. Otherwise it
            // uses 4 columns, restores videoConfigRadioPos and saves each later tap.
            isHasImageUploadDataChangeLiveData.observe(this@QuicklyCreateVideoFragment) {
                if (it && uploadImageList.isNotEmpty()) {
                    binding.gvRatio.layoutManager = GridLayoutManager(context, 2)
                    binding.gvRatio.bind(radioFollowImageAdapter, 0)
                } else {
                    binding.gvRatio.layoutManager = GridLayoutManager(context, 4)
                    binding.gvRatio.bind(radioAdapter, videoConfigRadioPos) { _, position ->
                        videoConfigRadioPos = position
                        binding.gvRatio.adapter?.notifyDataSetChanged()
                    }
                }
            }
            leisureTaskSwitchLiveData.observe(this@QuicklyCreateVideoFragment) {
                // Only v2.0 follows this switch. For other versions the visibility set by model
                // selection stays.
                if (modelAdapter.selectedItem?.version == "v2.0") {
                    binding.freeTaskContainer.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        }
        generateVideoViewModel.apply {
            tmModelVersionListLiveData.observe(this@QuicklyCreateVideoFragment) {
                it?.let {
                    // The selection is deferred with post, so it runs on a later main-thread pass
                    // after submitList. It then restores the saved index and syncs the view model.
                    // Example: version "v2.1" with imageToVideo.idle false hides the idle-task
                    // row, while "v2.0" always shows it.
                    modelAdapter.submitList(it)
                    binding.modelSelectedRecycler.post {
                        modelAdapter.setSelectedPosition(videoConfigModelPos)
                        videoCreateViewModel.setCurrentVideoModelVersion(modelAdapter.selectedItem)
                        binding.freeTaskContainer.visibility =
                            if (modelAdapter.selectedItem?.version == "v2.0" || (modelAdapter.selectedItem?.version == "v2.1" && modelAdapter.selectedItem?.imageToVideo?.idle == true)) View.VISIBLE else View.GONE
                    }
                }
            }
        }
        videoCreateViewModel.createTaskIdLiveData.observe(this) {
            // The id must be non-null; the !! throws otherwise.
            this.toTaskActivity(it!!)
        }
        // Drives the base class loading indicator.
        videoCreateViewModel.loadingTaskLiveData.observe(this) {
            if (it) showLoading() else hideLoading()
        }
    }

    override fun initView() {
        // The adapters are created here, before the observers they serve can fire. The network
        // requests come last, so every view is ready when their replies arrive.
        super.initView()
        initMelreMexModel()
        initCreateAspectRatio()
        initResolution()
        initCreateQuantity()
        binding.apply {
            switchFreeTask.setOnCheckedChangeListener { buttonView, isChecked ->
                videoConfigIdleFlag = isChecked
                videoCreateViewModel.freeTask = if (isChecked) 2 else 0
            }
            switchIntelligentAudio.setOnCheckedChangeListener { buttonView, isChecked ->
                videoConfigAddBgmFlag = isChecked
            }
            ivDetailIcon.onLightClickListener {
                CommonTipsByArrowPopup(requireContext(), false)
                    .setTipsContent(getString(R.string.unlimited_generation_wait_time))
                    .show(binding.ivDetailIcon)
            }
            // Restored after the listeners are set. If the saved flag is true, the listener fires
            // and writes freeTask = 2. If both are false, nothing fires and freeTask keeps its
            // current value.
            switchFreeTask.isChecked = videoConfigIdleFlag
            switchIntelligentAudio.isChecked = videoConfigAddBgmFlag
            val firstComeVideoGenerateTime = MMKVManger.getFirstComeVideoGenerateTime()
            // toDays truncates. Example: 30.9 days gives 30, so the tag stays; only 31 or more
            // hides it.
            val intervalDays =
                TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstComeVideoGenerateTime).toInt()
            if (intervalDays > 30) {
                ivIntelligentAudioNewTag.visibility = View.GONE
            }
        }
        // The results come back through the observers in initObserve.
        videoCreateViewModel.getLeisureTaskConfig()
        generateVideoViewModel.getTmModelVersionEntity()
    }

    private fun toTaskActivity(taskId: String) {
        (ARouter.getInstance().build("/module_task/task_service")
            .navigation() as? TaskService)?.addTask(taskId, 2)
        ARouter
            .getInstance()
            .build(mainActivityPath)
            .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
            .withInt("category", RouterParams.CATEGORY_ALL)
            .navigation()
    }

    /**
     * The value 10 fills both placeholders. Only a yes button is given, and both clicks just
     * dismiss the dialog.
     */
    private fun tenTaskFullDialog() {
        val ten = 10
        context?.let {
            val format = String.format(getStr(R.string.queue_full), ten, ten)
            val dialog = CommonDialog.create(
                it,
                title = format,
                yesText = getStr(R.string.keep_waiting),
                content = getStr(R.string.please_wait)
            )
            dialog.setOnYesClickListener {
                dialog.dismiss()
            }
            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}

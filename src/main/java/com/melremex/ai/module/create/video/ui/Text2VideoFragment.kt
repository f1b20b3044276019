/*
 * Runs a text-to-video screen where the user types a prompt, picks a model, quality, aspect ratio,
 * count and camera movement, sets optional free-task and audio switches, and submits the request
 * through Text2VideoViewModel. Almost every settings change goes through pointCalculateHandle,
 * which rebuilds an ImageToVideoBody from the fragment's fields and asks for a points quote. The
 * pointCalculateData observer then fills the cost labels. The activity-scoped
 * GenerateVideoViewModel supplies option lists, model versions and camera movement categories,
 * plus an optional Text2VideoConfig whose values setEditModeData copies into the fields before the
 * option groups are configured. Submitting first passes a login check, then a task-count check,
 * and then sends the request, whose result code decides between opening the task list, a dialog or
 * a toast.
 */
package com.melremex.ai.module.create.video.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.melremex.ai.module.common.constants.RouterParams
import com.noober.background.view.BLLinearLayout
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.CreativeGuideParams
import com.melremex.ai.module.common.entity.Text2VideoConfig
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.forwardMyPrompt
import com.melremex.ai.module.common.helper.arouter.mainActivityPath
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.putNotNullAll
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.widget.CommonTipsByArrowPopup
import com.melremex.ai.module.common.widget.ExpandableLayout
import com.melremex.ai.module.common.widget.button.GroupSelectButtonOption
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.common.widget.recycler.click.doOnItemClick
import com.melremex.ai.module.create.video.adapter.VideoModelAdapter
import com.melremex.ai.module.create.video.databinding.FragmentText2VideoBinding
import com.melremex.ai.module.create.video.databinding.ItemPhotoConfigLabelBinding
import com.melremex.ai.module.create.video.databinding.LayoutCreateVideoConfigBinding
import com.melremex.ai.module.create.video.entity.CameraControl
import com.melremex.ai.module.create.video.entity.ImageToVideoBody
import com.melremex.ai.module.create.video.entity.MirrorControl
import com.melremex.ai.module.create.video.entity.PromptsTypeData
import com.melremex.ai.module.create.video.track.VideoTrackManager
import com.melremex.ai.module.create.video.vm.GenerateVideoViewModel
import com.melremex.ai.module.create.video.vm.Text2VideoViewModel
import com.melremex.ai.module.create.video.widget.dialog.CameraControlBottomSheet
import com.melremex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Several lateinit fields (the expandable layout, tags row, config binding and model adapter) are
 * assigned only inside initView's view?.let block, so any code that touches them before that block
 * has run throws UninitializedPropertyAccessException.
 */
class Text2VideoFragment : BaseFragment() {
    /**
     * The same ViewBindingProvider instance is used both as the delegate for binding and as the
     * argument to setViewProvider, so the base class and this property share one provider object.
     */
    private val binding: FragmentText2VideoBinding by ViewBindingProvider(FragmentText2VideoBinding::class.java).also {
        setViewProvider(it)
    }
    /**
     * Holds 0 or 2: the free-task switch sets it, and setEditModeData restores it from the config.
     * The quote and submit paths send 0 instead whenever the selected model version is "v2.1", and
     * track reports "Idle task" only when it equals 2.
     */
    private var idle = 0
    /**
     * The view model is scoped to this fragment; generateVideoViewModel is scoped to the host
     * activity, so its state is shared with anything else in that activity that uses it.
     */
    private val viewModel: Text2VideoViewModel by viewModels()
    private val generateVideoViewModel: GenerateVideoViewModel by activityViewModels()
    private lateinit var currentGenerateSetTag: BLLinearLayout
    private lateinit var modelAdapter: VideoModelAdapter
    /**
     * Index into generateVideoViewModel.options. setEditModeData sets it to 1 only for an exact
     * "1080p" and to 0 otherwise, and each quality pick updates it. pointsDetailsModelToggle reads
     * 0 as the 720p label and any other value as the 1080p label.
     */
    private var defaultSelectIndexForResolution = 0
    private var selectIndexForResolution: GroupSelectButtonOption? = null
    /**
     * Result of indexOfFirst on ratioOptions, so it is -1 when the current ratio string is not
     * among the options.
     */
    private var defaultSelectIndexForRatio = 0
    private lateinit var createPhotoConfigLayout: LayoutCreateVideoConfigBinding
    private lateinit var expandableLayout: ExpandableLayout
    /**
     * Last full cost received from pointCalculateData. It stays 0 until the first quote arrives
     * and is reported as pointsConsumption by track.
     */
    private var trackPoints: Int = 0

    private val module = "itv"
    /**
     * resolution, duration and ratio start at these defaults, and setEditModeData overwrites all
     * three. Only resolution and ratio change from UI picks in this file; duration changes only
     * through a restored config.
     */
    private var resolution = "720p"
    private var duration : Int = 5
    private var ratio = "9:16"
    /**
     * Single-key map whose "mirror" value is the chosen camera movement, with an empty string
     * meaning none. It is wrapped into MirrorControl on submit and sent as cameraMovementParams by
     * track, but pointCalculateHandle does not include it.
     */
    private val mirrorControl : MutableMap<String, String> = mutableMapOf("mirror" to "")
    /**
     * Captured when the fragment object is constructed. track subtracts it and divides by 1000
     * with integer division, so 95,500 ms after construction reports 95 seconds.
     */
    private val trackEntryTimeStmp = System.currentTimeMillis()
    /**
     * Filled by the mirrorCategoryData observer. Titles and content lists are parallel by category
     * index and are handed as-is to CameraControlBottomSheet.
     */
    private var cameraTabTitlesData: List<String> = emptyList()
    private var cameraTabContentData: List<List<CameraControl>> = emptyList()

    /**
     * Summary tags shown in the collapsed bar, at fixed positions: 0 model name, 1 quality, 2
     * count, 3 ratio. The Boolean controls the VIP icon. The adapter is null until
     * selectedTagsInit runs, so any earlier setItem call through ?. does nothing.
     */
    private var labelAdapter: BindAdapter<Pair<String, Boolean>, ItemPhotoConfigLabelBinding>? = null

    /**
     * Index of the chosen movement within its category, or -1 when nothing is chosen. Together
     * with cameraControlSelectType (the category index), it tells the bottom sheet what to
     * preselect.
     */
    private var selectedCameraControlPosition = -1

    /**选择的分类 */
    private var cameraControlSelectType: Int? = null

    /**
     * Item count taken from the generation-count option or the restored config. The points details
     * label divides the displayed cost by it.
     */
    private var qty = 1

    /**
     * Called only for keyboard heights above 100. The work is posted so that the layout's screen
     * position and height are read after layout, and isAdded is checked again inside the post
     * because the fragment may detach before it runs.
     */
    private fun adjustEditTextPosition(keyboardHeight: Int) {
        // 获取EditText的底部Y坐标
        if (!isAdded || context == null) return
        binding.generate2VideoCommonPart.etCreativityDescLayout.post {
            if (!isAdded || context == null) return@post
            val location = IntArray(2)
            binding.generate2VideoCommonPart.etCreativityDescLayout.getLocationOnScreen(location)
            val editTextBottom = location[1] + binding.generate2VideoCommonPart.etCreativityDescLayout.height

            // 获取屏幕高度
            val screenHeight = resources.displayMetrics.heightPixels

            // 计算键盘顶部Y坐标
            val keyboardTop = screenHeight - keyboardHeight

            // 如果EditText底部超出键盘顶部
            if (editTextBottom > keyboardTop) {
                // Example: a screen height of 2400 with a 900 px keyboard gives keyboardTop 1500;
                // if the input's bottom is at 1650, the scroll view moves up by 150 px. Nothing
                // scrolls when the input already sits above the keyboard.
                val scrollAmount = editTextBottom - keyboardTop
                binding.scrollView.smoothScrollBy(0, scrollAmount)
            }
        }
    }

    /**
     * Wires the expand and collapse controls, points details, background mask and the two
     * switches. Both switches trigger a new points quote because idle and addBgm are part of the
     * quote body.
     */
    private fun bindEvent() {
        binding.createNowLayout.ivExpand.setOnClickListener {
            showCreateVideoConfig()
        }
        binding.createNowLayout.viewSpace.onLightClickListener {
            showCreateVideoConfig()
        }
        // Collapsing hides the panel and also clears the mask, because hideCreateVideoConfig
        // itself never touches the mask.
        createPhotoConfigLayout.ivCollapse.setOnClickListener {
            hideCreateVideoConfig()
            showMask(false)
        }
        binding.createNowLayout.apply {
            // 积分明细
            tvConsumeDetails.onLightClickListener {
                pointsDetailsModelToggle()
            }
            ivConsumeDetailsArrow.onLightClickListener {
                pointsDetailsModelToggle()
            }
        }
        binding.generate2VideoCommonPart.ivDetailIcon.onLightClickListener {
            val popup = CommonTipsByArrowPopup(requireContext(),false)
            popup.setTipsContent(getString(R.string.unlimited_generation_wait_time)).show(binding.generate2VideoCommonPart.ivDetailIcon)
        }
        // A tap on the mask closes both overlays and resets the arrow rotation to 0, which
        // pointsDetailsModelToggle reads as "details closed" the next time it is tapped.
        binding.vBackgroundMask.onLightClickListener {
            showMask(false)
            hideCreateVideoConfig()
            binding.createNowLayout.ivConsumeDetailsArrow.rotation = 0f
            pointsDetailsModalContentShow(false)
        }
        // Stores 2 when checked and 0 when unchecked, then re-quotes; pointCalculateHandle still
        // replaces this with 0 when version "v2.1" is selected.
        binding.generate2VideoCommonPart.switchFreeTask.setOnCheckedChangeListener { _, isChecked ->
            idle = if (isChecked) {
                2
            } else 0
            pointCalculateHandle()
        }
        binding.generate2VideoCommonPart.switchIntelligentAudio.setOnCheckedChangeListener { _, isChecked ->
            pointCalculateHandle()
        }
        binding.generate2VideoCommonPart.etCreativityDescLayout.setPageName("melremex_text_to_video")
    }

    /**
     * Needs a BaseActivity host for its supportFragmentManager; with any other host it returns
     * without showing the sheet. The sheet's callback updates the preview, title and selection
     * state.
     */
    private fun cameraControlShow() {
        val topActivity = activity as? BaseActivity ?: return
        CameraControlBottomSheet(
            this.cameraTabTitlesData,
            this.cameraTabContentData,
            this.selectedCameraControlPosition,
            this.cameraControlSelectType) { data, position ->
            binding.generate2VideoCommonPart.tvSelectCameraControlTitle.text = data.name
            // The observer marks an entry as disabled when its mirrorValue is null or empty. That
            // "no movement" entry shows a padded placeholder icon and overrides the title just set
            // with the default camera control string.
            if (data.disable == true) {
                binding.generate2VideoCommonPart.ivSelectCameraControlPreview.apply {
                    setPadding(14.getDp(), 14.getDp(), 14.getDp(), 14.getDp())
                    setImageResource(R.drawable.ic20_camera_movement)
                }
                binding.generate2VideoCommonPart.tvSelectCameraControlTitle.text = getStr(R.string.camera_control)
            } else {
                // For a real movement, the padding is cleared and the cover is loaded as a bitmap
                // with center crop and 8dp rounded corners.
                binding.generate2VideoCommonPart.ivSelectCameraControlPreview.setPadding(0, 0, 0, 0)
                Glide.with(topActivity)
                    .asBitmap()
                    .load(data.viewCover)
                    .transform(CenterCrop(),RoundedCorners(8.getDp()))
                    .into(binding.generate2VideoCommonPart.ivSelectCameraControlPreview)
            }
            data.name
            data.type
            // An empty value resets the category to null, the position to -1 and the mirror to "",
            // so the sheet next opens with nothing selected. Any pick also clears the shared
            // edit-mode first-entry flag.
            cameraControlSelectType = if (data.value.isEmpty()) null else data.type
            mirrorControl["mirror"] = data.value
            selectedCameraControlPosition = if (data.value.isEmpty()) -1 else position
            setEditModeFirstEntry()

        }.show(topActivity.supportFragmentManager, "image2VideoCameraControlBottomSheetDialog")
    }

    /**
     * 校验输入的内容
     */
    private fun checkInputContent() {
        // Pushes whether the prompt is non-empty to the shared view model. It runs on every text
        // change and once after setEditModeData restores a prompt.
        generateVideoViewModel.setHasInputText2Video(binding.generate2VideoCommonPart.etCreativityDescLayout.getText().isNotEmpty())
    }

    /**
     * 点击创意向导
     */
    private fun clickCreativeGuide() {
        // Packs the current prompt with the page name and code, and passes the launcher below so
        // the guide's result comes back through it.
        val estPromptWords = CreativeGuideParams(
            prompt = binding.generate2VideoCommonPart.etCreativityDescLayout.getText(),
            page_name = "melremex_text_to_video",
            page_code = "melremex_text_to_video"
        )
        forwardCreativeGuide(requireActivity(), launcher, estPromptWords, LoginEntrance.VIDEO_GENERATE_CREATIVE_GUIDE)
    }

    /**
     * Registered as a property initializer, which satisfies the AndroidX rule that
     * registerForActivityResult be called before the fragment is started. A trimmed ARG_PROMPT
     * replaces the prompt; a missing or blank result leaves the current text unchanged.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("ARG_PROMPT")?.trim()?.let {
                if (it.isNotEmpty()) {
                    binding.generate2VideoCommonPart.etCreativityDescLayout.setText(it)
                }
            }

        }
    }

    /**
     * 功能曝光
     */
    private fun functionExposeTrack() {
        // Sends the exposure event only when trackRouteData is present; otherwise nothing is
        // logged.
        generateVideoViewModel.trackRouteData?.let { data ->
            VideoTrackManager.trackFunctionExpose(data.source,
                data.functionTab,
                data.functionLayer,
                data.functionButton,
                data.inspirationCommonParams,
                data.taskEntrySource,
                data.forwardTaskType,
                "melremex_text_to_video",
                data.pageName
            )
        }
    }

    /**
     * Shows or hides the mask and the generation config content together, with show defaulting to
     * true.
     */
    private fun generateConfigModalContent(show:Boolean = true) {
        showMask(show)
        binding.createNowLayout.createPhotoConfigLayout.configGenerate.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Logs "task_request" first. It applies the same "v2.1" idle override as pointCalculateHandle,
     * so the submitted values match the quoted ones. The parent and tracing ids come from the
     * restored config and are null when none exists.
     */
    private fun generateVideoSubmit() {
        track("task_request")
        val taskIdle = if (modelAdapter.selectedItem?.version == "v2.1") 0 else idle
        viewModel.textToVideo(binding.generate2VideoCommonPart.etCreativityDescLayout.getText(),
            resolution = resolution,
            duration = duration,
            mirrorControl = MirrorControl(mirrorControl["mirror"] ?: ""),
            ratio = ratio,
            userData = Gson().toJson(getTrackData(), Map::class.java),
            trackData = Gson().toJson(getTrackData(), Map::class.java),
            qty = qty,
            idle = taskIdle,
            addBgm=binding.generate2VideoCommonPart.switchIntelligentAudio.isChecked,
            parentTaskId = generateVideoViewModel.text2VideoConfigData?.parentTaskId,
            modelVersion=modelAdapter.selectedItem?.version,
            tracingResId = generateVideoViewModel.text2VideoConfigData?.tracingResId,
            tracingOriginId = generateVideoViewModel.text2VideoConfigData?.tracingOriginId
        ) { errorMsg, taskId, code ->
            viewModel.isSubmitting = false
            hideLoading()
            // Code 0 opens the task list with the new taskId. Two codes show a dialog with the
            // matching message, 745701 is silently ignored, and any other code toasts errorMsg if
            // it is non-null.
            when (code) {
                0 -> toTaskActivity(taskId)
                745611 -> taskFailDialog(getStr(R.string.Task_queue_full), getStr(R.string.got_it))
                745613 -> taskFailDialog(getStr(R.string.task_submission_too_fast), getStr(R.string.got_it))
                745701 -> {}
                else -> errorMsg?.showToast()
            }
        }
    }

    /**
     * Builds the tracking map from trackRouteData and returns null when that data is absent. track
     * and both JSON fields of the submit request use it.
     */
    private fun getTrackData(): Map<String, Any>? {
        generateVideoViewModel.trackRouteData?.let { data ->
            return trackParams("source", data.source)
                .putNotNull("page_name", data.pageName)
                .putNotNull("function_tab", data.functionTab)
                .putNotNull("function_layer", data.functionLayer)
                .putNotNull("function_button", data.functionButton)
                .putNotNull("task_entry_source", data.taskEntrySource)
                .putNotNull("forward_task_type", data.forwardTaskType)
                .putNotNullAll(data.inspirationCommonParams)
        }
        return null
    }

    /**
     * Collapses the panel, hides the model list and shows the tags row again; callers decide
     * separately whether to clear the mask.
     */
    private fun hideCreateVideoConfig() {
        expandableLayout.collapse()
        createPhotoConfigLayout.modelSelectedRecycler.isVisible = false
        currentGenerateSetTag.isVisible = true
    }

    /**
     * On each pick, qty takes the option value cast to Int, the quote is refreshed, and tag 2
     * becomes the count plus the singular or plural string. For example, qty 3 gives "3" followed
     * by the items string, with the VIP flag set because 3 > 1.
     */
    private fun initGenerateCount(defaultSelectIndex: Int = 0) {
        createPhotoConfigLayout.generateCount.config(
            title = getStr(R.string.generation_count),
            optionList = generateVideoViewModel.createCountList,
            defaultPosition = defaultSelectIndex
        ) { _, option ->
            qty = option.value as Int
            pointCalculateHandle()
            labelAdapter?.setItem(2, Pair("$qty"+ getStr(if (qty>1) R.string.items else R.string.item), qty>1))

        }
    }

    /**
     * Registers a soft-input listener on the activity; heights of 100 or less are ignored.
     * onDestroyView unregisters it through the activity window.
     */
    private fun initKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(),object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                if (height > 100) {
                    adjustEditTextPosition(height)
                }
            }
        })
    }

    /**
     * The default index is found by matching the current ratio, which is either restored or
     * "9:16". Each pick updates tag 3 and ratio, then re-quotes.
     */
    private fun initRatio() {
        createPhotoConfigLayout.apply {
            // 初始化比例选择
            val ratioGroup = this.ratioGroup
            defaultSelectIndexForRatio = generateVideoViewModel.ratioOptions.indexOfFirst { it.value == ratio }
            ratioGroup.config(
                title = getStr(R.string.aspect_ratio),
                optionList = generateVideoViewModel.ratioOptions,
                defaultPosition = defaultSelectIndexForRatio
            ) { _, option ->
                option.text
                option.value.toString()
                labelAdapter?.setItem(3, Pair( option.text, false))
                ratio = option.value.toString()
                pointCalculateHandle()
            }
        }
    }

    /**
     * Indexes options directly with defaultSelectIndexForResolution, so that index must lie inside
     * options when this runs. Each pick updates the index read by pointsDetailsModelToggle, sets
     * tag 1 with the option's needSubscribeTag as the VIP flag, stores the resolution string and
     * re-quotes.
     */
    private fun initResolution() {
        createPhotoConfigLayout.apply {
            val resolutionGroup = this.resolutionGroup
            selectIndexForResolution = generateVideoViewModel.options[defaultSelectIndexForResolution]
            resolutionGroup.config(
                title = getStr(R.string.quality),
                optionList = generateVideoViewModel.options,
                defaultPosition = defaultSelectIndexForResolution
            ) { index, option ->
                option.text
                option.value.toString()
                defaultSelectIndexForResolution = index
                selectIndexForResolution = generateVideoViewModel.options[index]
                labelAdapter?.setItem(1, Pair( option.text, generateVideoViewModel.options[index].needSubscribeTag))
                resolution = option.value.toString()
                pointCalculateHandle()
            }
        }
    }

    /**
     * Sets up a horizontal model list that puts an 8dp left gap before every item except the
     * first.
     */
    private fun initMelreMexModel() {
        binding.createNowLayout.createPhotoConfigLayout.modelSelectedRecycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            modelAdapter = VideoModelAdapter(context)
            // 模型列表项间距
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.left = 8.getDp()
                    }
                }
            })
            adapter = modelAdapter
            // Tapping the model that is already selected does nothing. Otherwise the model is
            // selected and scrolled into view, tag 0 and the quote are refreshed, and the version
            // (or "" when none) is pushed to the view model, whose observer then sets free-task
            // visibility.
            doOnItemClick { _, position ->
                if (modelAdapter.currentSelectedPos == position) return@doOnItemClick
                modelAdapter.setSelectedPosition(position)
                smoothScrollToPosition(position)
                updateModelTag()
                pointCalculateHandle()
                viewModel.setCurrentVideoModelVersion(modelAdapter.selectedItem?.version?:"")
            }

        }
    }

    /**
     * Every observer here uses the fragment itself as lifecycle owner, not viewLifecycleOwner.
     */
    override fun initObserve() {
        super.initObserve()
        generateVideoViewModel.mirrorCategoryData.observe(this) {
            it?.toString()
            if (it == null) return@observe
            // Missing labels become empty titles, keeping titles aligned by index with the content
            // lists.
            cameraTabTitlesData = it.map { data -> (data.mirrorLabel ?: "") }
            // Each child becomes a CameraControl. Its fourth argument is true when mirrorValue is
            // null or empty, and its last argument records the category index used later as the
            // selection type.
            cameraTabContentData = it.mapIndexed { categoryIndex, control ->
                control.children?.map { data ->
                    CameraControl(data.webpLink, data.mirrorShowName ?: "", data.mirrorValue ?: "", data.mirrorValue.isNullOrEmpty(), categoryIndex)
                } ?: emptyList()
            }
            // 读取编辑模式
            generateVideoViewModel.text2VideoConfigData?.let { data ->
                val editModeValue = data.mirrorControlValue
                // With a saved non-empty movement, every category is scanned and each match sets
                // the position, category, title, a 48dp preview size and the cover image. If the
                // same value appears more than once, the last match wins.
                if (editModeValue.isNotEmpty()) {
                    cameraTabContentData.forEachIndexed { categoryIndex, cameraControls ->
                        cameraControls.forEachIndexed { index, control ->
                            if (control.value == editModeValue) {
                                selectedCameraControlPosition = index
                                cameraControlSelectType = categoryIndex
                                binding.generate2VideoCommonPart.tvSelectCameraControlTitle.text = control.name
                                val layoutParams = binding.generate2VideoCommonPart.ivSelectCameraControlPreview.layoutParams
                                layoutParams?.apply {
                                    width = 48.getDp()
                                    height = 48.getDp()
                                }
                                Glide.with(requireContext())
                                    .asBitmap()
                                    .load(control.viewCover)
                                    .transform(
                                        CenterCrop(),
                                        RoundedCorners(8.getDp())
                                    )
                                    .into(binding.generate2VideoCommonPart.ivSelectCameraControlPreview)
                            }
                        }
                    }
                }
            }

        }

        viewModel.pointCalculateData.observe(this) {
            it?.let {
                // This local idle holds the displayed cost and shadows the field. With the
                // free-task switch on and "v2.0" selected it is 0; otherwise it is the full cost.
                // Example: cost 60, qty 3, switch off gives "60", a per-item "20" and "x3", while
                // the details header always shows 60.
                val idle = if (binding.generate2VideoCommonPart.switchFreeTask.isChecked) {
                    if (modelAdapter.selectedItem?.version == "v2.0") 0 else it.cost
                } else {
                    it.cost
                }
                val cost = idle.toString()
                trackPoints = it.cost
                binding.createNowLayout.apply {
                    tvConsumeDetails.text = StringBuilder(
                        getString(R.string.usage_details)
                    ).append(": ").append(it.cost)
                    createVideoPointsDetails.tvPoints.text = cost
                    createVideoPointsDetails.tvModelPoints.text = (idle / qty).toString()
                    createVideoPointsDetails.tvPhotoConfig.text = "x$qty"
                }
            }
        }
        // The leisure flag only affects visibility when "v2.0" is selected. The version observer
        // below writes the same visibility, so whichever observer fires last decides it.
        viewModel.leisureOpen.observe(this) {
            if (modelAdapter.selectedItem?.version == "v2.0") {
                binding.generate2VideoCommonPart.freeTaskContainer.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        // "v2.0" always shows the free-task container; "v2.1" shows it only when the selected
        // item's imageToVideo.idle is true; any other version hides it.
        viewModel.currentText2VideoModelVersionLiveData.observe(this){
            binding.generate2VideoCommonPart.freeTaskContainer.visibility =
                when (it) {
                    "v2.0" -> View.VISIBLE
                    "v2.1" -> if (modelAdapter.selectedItem?.imageToVideo?.idle?:false) View.VISIBLE else View.GONE
                    else -> View.GONE
                }
        }

        // After the list is submitted, a restored config selects the model whose version equals
        // modelVer, falling back to index 0, then pushes the version, updates tag 0 and re-quotes.
        // Without a config, no selection is made here.
        generateVideoViewModel.tmModelVersionListLiveData.observe(this) { data ->
            data?.let {
                modelAdapter.submitList(data)

                generateVideoViewModel.text2VideoConfigData?.let { it1 ->
                    val index = data.indexOfFirst { it.version == it1.modelVer }
                    modelAdapter.setSelectedPosition(if (index == -1) 0 else index)
                    viewModel.setCurrentVideoModelVersion(modelAdapter.selectedItem?.version?:"")
                    updateModelTag()
                    pointCalculateHandle()
                }
            }
        }
        viewModel.promptsData.observe(this,promptsData())
    }

    /**
     * Setup order matters: the model list comes before the restore because setEditModeData
     * re-quotes using modelAdapter, and the restore comes before the resolution, ratio and tag
     * setup so those start from the restored values.
     */
    override fun initView() {
        super.initView()
        // If the view is null, this whole block is skipped and the lateinit fields stay unset.
        view?.let {
            expandableLayout = binding.createNowLayout.elConfig
            currentGenerateSetTag = binding.createNowLayout.llTags
            createPhotoConfigLayout = binding.createNowLayout.createPhotoConfigLayout

            initMelreMexModel()
            // In edit mode, the restored qty is matched to its count option index. Otherwise the
            // count group uses index 0 and an initial quote is requested.
            generateVideoViewModel.text2VideoConfigData?.let { data ->
                setEditModeData(data)
                val selectedIndex = generateVideoViewModel.createCountList.indexOfFirst { it.value == qty }
                initGenerateCount(selectedIndex)
            } ?: run {
                initGenerateCount()
                pointCalculateHandle()
            }
            initResolution()
            initRatio()
            bindEvent()
            functionExposeTrack()
            // 创建视频事件监听
            binding.createNowLayout.btnCreateNow.onLightClickListener {
                track()
                if (viewModel.isSubmitting) return@onLightClickListener
                if (binding.generate2VideoCommonPart.etCreativityDescLayout.getText().isEmpty()) {
                    return@onLightClickListener
                }
                forwardLogin(requireActivity(), LoginEntrance.VIDEO_GENERATE_NOW,
                    onNotLogged = {
                        viewModel.isSubmitting = false
                    }
                ) {
                    // The submitting flag is set and loading shown before the task-count check,
                    // whose callback submits. The submit callback hides loading again when the
                    // request returns.
                    viewModel.isSubmitting = true
                    showLoading()
                    (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)
                        ?.checkTaskCountAndTriggerPurchase(
                            this, "melremex_video_text2vid_android"
                        ) {
                            generateVideoSubmit()
                            hideLoading()
                        }
                }
            }
            binding.generate2VideoCommonPart.callMeasureContainer.setOnClickListener {
                cameraControlShow()
            }
            binding.generate2VideoCommonPart.tvCreativeWizard.onLightClickListener {
                // 点击创意向导
                clickCreativeGuide()
            }
            binding.generate2VideoCommonPart.tvMyPrompt.onLightClickListener{
                forwardMyPrompt(requireActivity(), LoginEntrance.VIDEO_GENERATE_MY_PROMPT_WORDS) {
                    if(it.isNotEmpty()) {
                        binding.generate2VideoCommonPart.etCreativityDescLayout.setText(it)
                    }
                }
            }
            // Choosing a suggested prompt replaces the input, using "" when the prompt is null,
            // and re-quotes.
            binding.generate2VideoCommonPart.promptsLayout.onViewClickListener = {_,it->
                binding.generate2VideoCommonPart.etCreativityDescLayout.setText(it.prompt ?: "")
                pointCalculateHandle()
            }
            // Prompts are reloaded only when the flag passed in is true; the chip row always
            // scrolls back to the start and the click is logged.
            binding.generate2VideoCommonPart.promptsLayout.onRefreshClickListener = {_,it->
                if (it) {
                    viewModel.getPrompts()
                }
                binding.generate2VideoCommonPart.hScrollView.scrollTo(0,0)
                CommonTrackManager.pageClick("text2video_page", "middel", null, "refresh")
            }
            // “智能配乐”旁的 new 图标，首次进入超过30天后隐藏
            val millis = MMKVManger.getFirstComeVideoGenerateTime()
            // This local duration is elapsed milliseconds since the stored first-visit time and
            // shadows the field. Whole days above 30 hide the new tag, so 31 days hides it and
            // exactly 30 keeps it.
            val duration: Long = System.currentTimeMillis() - millis
            val days: Long = TimeUnit.MILLISECONDS.toDays(duration)
            if (days.toInt() > 30) {
                binding.generate2VideoCommonPart.ivIntelligentAudioNewTag.isVisible = false

            }
            //埋点page事件
            TrackQTManager.track("page_expose", mapOf("page_name" to "text2video"))
        }

        // Built after the restore, so the count, ratio and quality tags reflect it. The quality
        // text falls back to the raw resolution string when the index is outside options, and tag
        // 0 is replaced by updateModelTag once a model is selected.
        selectedTagsInit(
            listOf(
                Pair( getStr(R.string.melremex_video_2_0), false),
                Pair( generateVideoViewModel.options.getOrNull(defaultSelectIndexForResolution)?.text ?: resolution, false),
                Pair(
                    "$qty"+ (if (qty>1) getStr(R.string.items) else getStr(R.string.item)),
                    qty>1
                ),
                Pair( ratio, false)
            )
        )
        binding.generate2VideoCommonPart.etCreativityDescLayout.apply {
            setHintText(resources.getString(R.string.describe_video))
            // Each edit refreshes the create button's state, pushes the non-empty flag and clears
            // the edit-mode first-entry flag.
            setOnTextChangedListener(object : CommonEditTextLayout.OnTextChangedListener{
                override fun onTextChanged(text: String) {
                    isValidateBeforeSubmit()
                    checkInputContent()
                    setEditModeFirstEntry()
                }

            })
        }
        // Sets the initial button state, shows the prompt placeholder while prompts load, and
        // requests the leisure task config.
        isValidateBeforeSubmit()
        loadPrompts()
        viewModel.getLeisureTaskConfig()

        initKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val rootView = requireActivity().window
        KeyboardUtils.unregisterSoftInputChangedListener(rootView)
    }

    /**
     * Requests a quote only if none has arrived yet, so re-exposing the page after a quote exists
     * sends no extra request.
     */
    override fun pagerExpose() {
        super.pagerExpose();
        if(viewModel.pointCalculateData.value==null){
            pointCalculateHandle()
        }

    }

    /**
     * Writes the selected model's display name into tag 0, or an empty string when no model is
     * selected.
     */
    fun updateModelTag() {
        labelAdapter?.setItem(0, Pair(
            first = modelAdapter.selectedItem?.name?.getText() ?: "",
            second = false
        ))
    }

    /**
     * The button is unclickable with 0.3 alpha while the prompt is empty, and clickable with full
     * alpha otherwise.
     */
    private fun isValidateBeforeSubmit() {
        with(binding.createNowLayout.btnCreateNow) {
            isClickable = binding.generate2VideoCommonPart.etCreativityDescLayout.getText().isNotEmpty()
            alpha = if (binding.generate2VideoCommonPart.etCreativityDescLayout.getText().isEmpty()) {
                0.3f
            } else {
                1f
            }
        }
    }

    /**
     * 加载提示词
     */
    private fun loadPrompts() {
        promptVeil(true)
        viewModel.getPrompts()
    }

    /**
     * The quote body carries the prompt, resolution, duration, qty, idle, audio flag and model
     * version, but not ratio or camera movement. idle is forced to 0 for "v2.1".
     */
    private fun pointCalculateHandle() {
        val taskIdle = if (modelAdapter.selectedItem?.version == "v2.1") 0 else idle
        val body = ImageToVideoBody(prompt = binding.generate2VideoCommonPart.etCreativityDescLayout.getText(),
            resolution = resolution,
            duration = duration,
            qty = qty,
            idle = taskIdle,
            addBgm = binding.generate2VideoCommonPart.switchIntelligentAudio.isChecked,
            modelVer = modelAdapter.selectedItem?.version)
        viewModel.fetchPointCalculate(params = body)
    }

    private fun pointsDetailsModalContentShow(show:Boolean = true) {
        showMask(show)
        binding.createNowLayout.createVideoPointsDetails.pointsDetailsContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The details label has six outcomes: audio on or off, times "v2.1", 720p or 1080p; "v2.1"
     * ignores resolution. An arrow rotation of 0 means closed, so the tap opens the details (arrow
     * 180, config content hidden) and otherwise closes them; the expandable layout toggles either
     * way.
     */
    private fun pointsDetailsModelToggle() {
        binding.createNowLayout.createVideoPointsDetails.tvModelNameLabel.text = if (binding.generate2VideoCommonPart.switchIntelligentAudio.isChecked) {
            if (modelAdapter.selectedItem?.version == "v2.1") getString(
                R.string.tomovieevideo2_1_soundeffects) else {
                if (defaultSelectIndexForResolution == 0) getString(R.string.text2video_soundeffects720p) else getString(R.string.text2video_soundeffects1080p)
            }
        } else {
            if (modelAdapter.selectedItem?.version == "v2.1") getString(
                R.string.melremex_video_2_1) else {
                if (defaultSelectIndexForResolution == 0) getString(R.string.tianmu_text_2_vid_720p) else getString(R.string.tianmu_text_2_vid_1080p)
            }
        }

        if(binding.createNowLayout.createPhotoConfigLayout.configGenerate.visibility == View.VISIBLE) {
            hideCreateVideoConfig()
        }
        val ivConsumeDetailsArrow = binding.createNowLayout.ivConsumeDetailsArrow
        if (ivConsumeDetailsArrow.rotation==0f) {
            ivConsumeDetailsArrow.rotation = 180f
            generateConfigModalContent(false)
            pointsDetailsModalContentShow(true)
        } else {
            ivConsumeDetailsArrow.rotation=0f
            pointsDetailsModalContentShow(false)
        }

        expandableLayout.toggle()
    }

    /**
     * true hides the prompt chips and shows the veiled placeholder; false reverses this.
     */
    private fun promptVeil(isVeil: Boolean) {
        if (isVeil){
            binding.generate2VideoCommonPart.promptsLayout.gone()
            binding.generate2VideoCommonPart.includePromptVeil.veilLayout.visible()
            binding.generate2VideoCommonPart.includePromptVeil.veilLayout.veil()
        } else {
            binding.generate2VideoCommonPart.promptsLayout.visible()
            binding.generate2VideoCommonPart.includePromptVeil.veilLayout.gone()
            binding.generate2VideoCommonPart.includePromptVeil.veilLayout.unVeil()
        }
    }

    /**
     * Each emission, including null, removes the placeholder and passes the data to initPrompts.
     */
    private fun promptsData() : Observer<PromptsTypeData?> {
        return Observer {
            promptVeil(false)
            binding.generate2VideoCommonPart.promptsLayout.initPrompts(it)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun selectedTagsInit(data: List<Pair<String, Boolean>>) {
        binding.createNowLayout.rvSelectedTags.apply {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // 已选配置标签
            labelAdapter = object : BindAdapter<Pair<String, Boolean>, ItemPhotoConfigLabelBinding>(ItemPhotoConfigLabelBinding::class.java) {
                override fun onBindView(binding: ItemPhotoConfigLabelBinding, item: Pair<String, Boolean>, position: Int) {
                    binding.tvLabel.text = item.first
                    binding.ivVip.isVisible = item.second
                }
            }
            adapter = labelAdapter
            labelAdapter?.submitList(data)
            // Tapping any tag opens the config panel and shows the mask.
            doOnItemClick { _, _ ->
                showCreateVideoConfig()
                showMask(true)
            }
        }

    }

    /**
     * Copies the saved config into the fields and views. It runs before the text listener and
     * bindEvent are attached, so setting the text and switches here neither re-quotes nor checks
     * input by itself; the explicit calls below do that.
     */
    private fun setEditModeData(data: Text2VideoConfig) {
        defaultSelectIndexForResolution = if (data.resolution == "1080p") 1 else 0
        ratio = data.ratio
        resolution = data.resolution
        duration = data.duration

        // mirror
        if (data.mirrorControlValue.isNotEmpty()) {
            // Only the value and padding are restored here; the title and cover are filled by the
            // mirrorCategoryData observer once categories are loaded.
            mirrorControl["mirror"] = data.mirrorControlValue

            binding.generate2VideoCommonPart.ivSelectCameraControlPreview.setPadding(0, 0, 0, 0)
        }
        binding.generate2VideoCommonPart.etCreativityDescLayout.setText(data.prompt)
        // 输入框校验
        checkInputContent()

        // A null idle becomes 0, and the free-task switch is checked only when idle is 2.
        idle = data.idle ?: 0
        qty = data.qty
        binding.generate2VideoCommonPart.switchFreeTask.isChecked = idle == 2
        binding.generate2VideoCommonPart.switchIntelligentAudio.isChecked = data.addBgm
        pointCalculateHandle()
        // After 300 ms on the view lifecycle scope, the shared first-entry flag is set to true;
        // the coroutine is cancelled if the view is destroyed first. Later text edits or camera
        // picks set it back to false.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            generateVideoViewModel.setEditModelFirstEntry(true)
        }

    }

    private fun setEditModeFirstEntry() {
        generateVideoViewModel.setEditModelFirstEntry(false)
    }

    /**
     * Closes the points details, shows the config content with the mask and the model list, flips
     * the tags row between INVISIBLE and VISIBLE, then toggles the expandable layout.
     */
    private fun showCreateVideoConfig() {
        pointsDetailsModalContentShow(false)
        generateConfigModalContent()
        createPhotoConfigLayout.modelSelectedRecycler.isVisible = true
        currentGenerateSetTag.visibility = if (currentGenerateSetTag.isVisible)  View.INVISIBLE else View.VISIBLE
        expandableLayout.toggle()
    }

    /**
     * Keeps the shared view model's mask flag in step with this fragment's mask view.
     */
    private fun showMask(show: Boolean) {
        generateVideoViewModel.setShowBackgroundMask(show)
        binding.vBackgroundMask.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shows a dialog with no title. The yes button runs operate, which defaults to doing nothing,
     * then dismisses; cancel only dismisses.
     */
    private fun taskFailDialog(errorMsg : String, okText : String, operate: () -> Unit = {}) {
        CommonDialog.create(
            context = requireContext(),
            title = "",
            yesText = okText,
            noText = getStr(R.string.cancel),
            content = errorMsg
        ).apply {
            setOnYesClickListener {
                operate.invoke()
                dismiss()
            }
            setOnNoClickListener {
                dismiss()
            }
            show()
        }
    }

    /**
     * Clears the shared quit-toast flag, registers the new task with the task service using type
     * argument 2, then routes to the main activity with the switch-to-tasks action and the all
     * category.
     */
    private fun toTaskActivity(taskId: String) {
        generateVideoViewModel.setQuiteActivityToast(false)
        (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)
            ?.addTask(taskId, 2)
        ARouter.getInstance().build(mainActivityPath)
            .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
            .withInt("category", RouterParams.CATEGORY_ALL)
            .navigation()
    }

    /**
     * Reports the create event with elapsed seconds, points and settings. Clarity is chosen by
     * whether resolution contains "720", so "1080p" reports high-definition mode, and the audio
     * flag is sent as "1" or "0".
     */
    private fun track(eventName: String = "text2video_generate") {
        val generationTakeTimes = (System.currentTimeMillis() - trackEntryTimeStmp) / 1000
        VideoTrackManager.trackCreateVideo(
            inputText = binding.generate2VideoCommonPart.etCreativityDescLayout.getText(),
            generationDuration = duration,
            ratio = ratio,
            clarity = if (resolution.contains("720")) "standard mode" else "high - definition mode",
            cameraMovementParams = mirrorControl["mirror"],
            pointsConsumption = trackPoints,
            operationTotalTime = generationTakeTimes.toInt(),
            taskExecutionType = if (idle == 2) "Idle task" else "normal task",
            trackRouteData = getTrackData(),
            functionName = "melremex_text_to_video",
            modelType = modelAdapter.selectedItem?.name?.enUS,
            isSoundEffectUsed = if (binding.generate2VideoCommonPart.switchIntelligentAudio.isChecked) "1" else "0",
            eventName = eventName
        )
    }

}

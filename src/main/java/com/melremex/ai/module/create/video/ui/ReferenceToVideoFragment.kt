/*
 * Runs the reference-to-video creation screen. The user uploads up to four reference images (two
 * subjects, a scene and a style), writes a prompt that can embed tags for those images, picks
 * model, quality, ratio, count, camera move and audio, and submits. Each image container gets a
 * ContainerState from SequenceNumberManager with a display number and an "imgN" mark. A successful
 * upload writes a ReferenceToVideoImageInfo into the matching ReferenceToVideoViewModel slot and
 * inserts a tag into the prompt editor, and a delete recycles the number and clears the slot.
 * Every option change calls pointCalculateHandle, and the cost observer redraws the price panel. A
 * created task id sends the user to the main screen's task list.
 */
package com.melremex.ai.module.create.video.ui

import android.annotation.SuppressLint
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.entity.AppConfig
import com.melremex.ai.module.common.entity.Refer2VideoConfig
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.mainActivityPath
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.putNotNullAll
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.ReferToVideoUploadDelegate
import com.melremex.ai.module.common.upload.delegate.UploadResult
import com.melremex.ai.module.common.utils.GsonUtil
import com.melremex.ai.module.common.widget.button.GroupSelectButtonOption
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.common.widget.recycler.click.doOnItemClick
import com.melremex.ai.module.create.video.adapter.VideoModelAdapter
import com.melremex.ai.module.create.video.databinding.FragmentReferenceToVideoBinding
import com.melremex.ai.module.create.video.databinding.ItemPhotoConfigLabelBinding
import com.melremex.ai.module.create.video.dialog.DeleteTagDialog
import com.melremex.ai.module.create.video.entity.CameraControl
import com.melremex.ai.module.create.video.entity.ReferenceToVideoBody
import com.melremex.ai.module.create.video.entity.ReferenceToVideoImageInfo
import com.melremex.ai.module.create.video.track.VideoTrackManager
import com.melremex.ai.module.create.video.util.PointsCodeMapper
import com.melremex.ai.module.create.video.util.getInputPrompt
import com.melremex.ai.module.create.video.vm.GenerateVideoViewModel
import com.melremex.ai.module.create.video.vm.ReferenceToVideoViewModel
import com.melremex.ai.module.create.video.widget.dialog.CameraControlBottomSheet
import com.melremex.ai.module.create.video.widget.dialog.FirstEndFrameGuideDialog
import com.melremex.ai.module.create.video.widget.upload.ReferVideoImgUpload
import com.melremex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import flags.FeatureFlags
import java.util.concurrent.CancellationException

class ReferenceToVideoFragment : BaseFragment() {
    private val TAG = "ReferenceToVideoFragment"
    /**
     * The same provider is handed to the base class in the init block, and binding delegates to
     * it, so binding is usable only once the base class has inflated the view.
     */
    private val bindingProvider = ViewBindingProvider(FragmentReferenceToVideoBinding::class.java)
    private val binding by bindingProvider
    private val viewModel by viewModels<ReferenceToVideoViewModel>()
    /**
     * Activity-scoped model shared with the host. It supplies the tab position, the quality, ratio
     * and count option lists, the edit-mode config, the camera and model lists, and the tracking
     * route data.
     */
    private val generateVideoViewModel by activityViewModels<GenerateVideoViewModel>()
    /**
     * Assigned only in initMelreMexModel. pointCalculateHandle, updateModelTag and the observers
     * read it, so any of them running before initView reaches that call would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var modelAdapter: VideoModelAdapter
    /**
     * Preselected position in ratioOptions, computed from viewModel.videoConfigRadio. indexOfFirst
     * yields -1 when no option value matches.
     */
    private var defaultSelectIndexForRatio: Int = 0
    /**
     * Position in generateVideoViewModel.options used for the quality group and for tag slot 1.
     * Edit mode sets it to 1 for "1080p" and 0 otherwise before initResolution reads it.
     */
    private var defaultSelectIndexForResolution: Int = 0
    /**
     * Tracks the quality option currently chosen, kept in step with
     * defaultSelectIndexForResolution by setDefaultSelectIndexForResolution and the quality group
     * callback.
     */
    private var selectIndexForResolution: GroupSelectButtonOption? = null


    //相机调控
    private var labelAdapter: BindAdapter<Pair<String, Boolean>, ItemPhotoConfigLabelBinding>? =
        null
    /**
     * One title per camera category, with "" where a category has no label. These titles and
     * cameraTabContentData share the same order, so tab i shows content list i.
     */
    private var cameraTabTitlesData: List<String> = listOf()
    /**
     * One CameraControl list per category. Each item's type is its category position, which lets
     * the bottom sheet reopen on the right tab.
     */
    private var cameraTabContentData: List<List<CameraControl>> = listOf()
    /**
     * Position of the chosen camera item inside its tab, with -1 meaning nothing is chosen. It is
     * reset to -1 whenever an item with an empty value is picked.
     */
    private var selectedCameraControlPosition = -1
    /**
     * Tab of the chosen camera item, or null when nothing is chosen. It is paired with
     * selectedCameraControlPosition.
     */
    private var cameraControlSelectType: Int? = null

    /**
     * Updated by the editor's index-out listener. While true, createReferToVideo refuses to submit
     * and shows the prompt-length toast.
     */
    private var promptIsIndexOut = false//输入框文本是否超限
    /**
     * True only between onStartUpload and onUploadResult of the entrance upload.
     * checkUploadCompleted ORs it with the per-container upload states.
     */
    private var isUploading = false

    // 序号管理
    private val numberManager = SequenceNumberManager()
    /**
     * Per-container numbering. sequenceNumber is shown to the user, mark is "img" plus that
     * number, and index is the container slot 0–3 that getContainerByIndex and
     * setupUploadContainers use.
     */
    data class ContainerState(
        val sequenceNumber: Int,  // 展示的序号
        val mark: String,         // 标记文本
        val index: Int            // 原始顺序
    )
    /**
     * Keyed by the container view itself. A present key means the container already owns a number,
     * which setupUploadContainers checks so a second trigger does not consume another number.
     */
    private val containerStateMap = mutableMapOf<ReferVideoImgUpload, ContainerState>()

    init {
        // Must run at construction, before the base class creates the view, so it knows which
        // binding to inflate.
        setViewProvider(bindingProvider)
    }

    /**
     * Runs each time the page is exposed. The guide shows only while tab 2 is selected and the
     * first-show flag is still set, and the flag is cleared right after showing, so it appears
     * once.
     */
    override fun pagerExpose() {
        super.pagerExpose()
        //显示参考引导弹窗：刚进入参考生页面时
        if (generateVideoViewModel.tabBarSelectedPosition == 2 && MMKVManger.isFirstShowRefer2VideoGuide()) {
            // Parses the cached JSON config into AppConfig. A null result skips the dialog and
            // leaves the first-show flag set, so a later exposure tries again.
            Gson().fromJson(
                MMKVManger.getConfigByKey(
                    "melremex_app_config_v3",
                    lang = LanguageInstance.defaultConfigLang()
                ), AppConfig::class.java
            )?.let {
                FirstEndFrameGuideDialog()
                    .setData(
                        it.refer2video,
                        getString(R.string.video_reference),
                        getString(R.string.upload_images_and_describe),
                        placeHolderDrawable = R.drawable.refer2vidoe_guide
                    )
                    .show(childFragmentManager, "ReferGuideDialog")
                MMKVManger.setShowRefer2VideoGuide(false)
                // An automatic show passes "0", while the tap on ivGuideIcon in bindEvent passes
                // "1".
                VideoTrackManager.trackGuideDialogShow("melremex_refer_image_to_video", "0")
            }
        }
        // A price is requested only while the LiveData holds no result yet, so returning to the
        // tab does not re-request a cost already shown.
        if (viewModel.pointCalculateData.value == null) {
            pointCalculateHandle()
        }
    }

    /**
     * The order of setup calls matters. The model adapter must exist before any price request,
     * edit-mode data must be restored before quality and ratio read their defaults, and bindEvent
     * registers the audio switch listener only after edit mode has set it.
     */
    override fun initView() {
        super.initView()
        binding.apply {
            initKeyboard()
            etCreativityDescLayout.setHint(R.string.describe_video_generation.getStr())
            etCreativityDescLayout.setHintColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.textWhiteQuaternary
                )
            )

            // The entrance is gated by forwardLogin, and uploadPhoto runs only in its callback,
            // i.e. once the user is logged in.
            subjectUploadContainer.onLightClickListener {
                val activity = requireContext() as BaseActivity
                forwardLogin(
                    activity,
                    LoginEntrance.REFER_TO_VIDEO_GENERATE_UPLOAD_CLICKED
                ) {
                    uploadPhoto()
                }
            }

            // Registers the numbering listeners before edit-mode restore. fillImageContainers then
            // puts restored containers into containerStateMap, so their listeners skip
            // reassignment.
            setupUploadContainers()


            //摄影控制
            callMeasureContainer.onLightClickListener {
                cameraControlShow()
            }

            //立即生成
            createNowLayout.btnCreateNow.onLightClickListener {
                createReferToVideo()
            }
            updateCreateBtnState()

            //初始化各项配置
            initMelreMexModel()

            // 编辑模式：用已有的参考生配置初始化
            if (generateVideoViewModel.refer2VideoConfigData != null) {
                // Relies on initMelreMexModel having run just above, because setEditModeData ends
                // in pointCalculateHandle, which reads modelAdapter.
                setEditModeData(generateVideoViewModel.refer2VideoConfigData!!)
                // In edit mode the count picker opens on the option whose value equals the
                // restored qty. In new mode it opens on index 0 and a price is fetched
                // immediately.
                val defaultSelectIndex =
                    generateVideoViewModel.createCountList.indexOfFirst { it.value == viewModel.qty }
                initGenerateCount(defaultSelectIndex)
            } else {
                initGenerateCount()
                pointCalculateHandle()
            }
            // initRatio recomputes the same index from the same field a few lines later.
            defaultSelectIndexForRatio =
                generateVideoViewModel.ratioOptions.indexOfFirst { it.value == viewModel.videoConfigRadio }

            // Quality must be set up after setEditModeData, because that call may have moved
            // defaultSelectIndexForResolution to 1.
            initResolution()
            // The ratio group preselects the option matching viewModel.videoConfigRadio, which
            // edit mode may have restored.
            initRatio()

            //绑定事件
            bindEvent()

            // 初始化选择的标签
            selectedTagsInit(
                listOf(
                    Pair(R.string.melremex_video_2_0.getStr(), false),
                    Pair(
                        generateVideoViewModel.options.getOrNull(defaultSelectIndexForResolution)?.text
                            ?: viewModel.videoConfigResolution,
                        generateVideoViewModel.options.getOrNull(defaultSelectIndexForResolution)?.needSubscribeTag
                            ?: false
                    ),
                    Pair(
                        viewModel.qty.toString() + if (viewModel.qty > 1) R.string.items.getStr() else R.string.item.getStr(),
                        viewModel.qty > 1
                    ),
                    Pair(viewModel.videoConfigRadio, false)
                )
            )

            // The editor callbacks reference the four containers, which are already configured by
            // this point.
            initListener()
            // Sends the function exposure event only when the activity carries route data, and
            // otherwise sends nothing.
            functionExposeTrack()

        }
    }

    /**
     * The listener is registered against the host activity. Reported heights of 100 or less are
     * ignored, so only a real keyboard opening triggers scrolling.
     */
    private fun initKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(
            requireActivity(),
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    // 键盘弹出时保证输入框可见
                    if (height > 100) {
                        adjustEditTextPosition(height)
                    }
                }
            }
        )
    }

    /**
     * Wires the prompt editor's four callbacks. Tags are matched against each container's
     * uploadTag, and the when branches have no else, so a tag that matches no container is only
     * removed from the text.
     */
    private fun initListener() {
        binding.apply {
            // Removing a single image tag asks for confirmation first. On confirm, the container
            // whose uploadTag equals the tag deletes its image and the tag is removed from the
            // editor.
            etCreativityDescLayout.setTagRemoveListener { tag ->
                DeleteTagDialog(requireContext()) { dialog ->
                    when (tag) {
                        firstSubjectContainer.uploadTag -> firstSubjectContainer.deleteImage()
                        secondSubjectContainer.uploadTag -> secondSubjectContainer.deleteImage()
                        sceneContainer.uploadTag -> sceneContainer.deleteImage()
                        styleContainer.uploadTag -> styleContainer.deleteImage()
                    }
                    binding.etCreativityDescLayout.removeTag(tag)
                }.show()

            }
            // Clearing the prompt asks for confirmation only when it holds image tags. Confirming
            // deletes all four images together with the text, while a text-only prompt is cleared
            // at once.
            etCreativityDescLayout.setClearListener {
                // 清空时校验是否有选中内容，有内容时二次确认
                if (binding.etCreativityDescLayout.hasTag()) {
                    DeleteTagDialog(this@ReferenceToVideoFragment.requireContext()) { dialog ->
                        binding.firstSubjectContainer.deleteImage()
                        binding.secondSubjectContainer.deleteImage()
                        binding.sceneContainer.deleteImage()
                        binding.styleContainer.deleteImage()
                        binding.etCreativityDescLayout.clear()
                    }.show()

                } else {
                    binding.etCreativityDescLayout.clear()
                }
            }
            // The max argument is unused. Only the over-limit flag is stored, and
            // checkInputContent is re-run.
            etCreativityDescLayout.setIndexOutListener { max, isMax ->
                promptIsIndexOut = isMax
                checkInputContent()
            }
            // When a cut removes text containing tags, each cut tag's container deletes its image
            // after confirmation. The editor then runs copyPureText and deleteLimit.
            etCreativityDescLayout.setTagCutListener { tagList ->
                DeleteTagDialog(requireContext()) { dialog ->
                    tagList.forEach { tag ->
                        when (tag) {
                            firstSubjectContainer.uploadTag -> firstSubjectContainer.deleteImage()
                            secondSubjectContainer.uploadTag -> secondSubjectContainer.deleteImage()
                            sceneContainer.uploadTag -> sceneContainer.deleteImage()
                            styleContainer.uploadTag -> styleContainer.deleteImage()
                        }
                    }
                    binding.etCreativityDescLayout.copyPureText()
                    binding.etCreativityDescLayout.deleteLimit()
                }.show()
            }
        }
    }

    /**
     * All fields come from trackRouteData, with the function name fixed to the reference-to-video
     * feature.
     */
    private fun functionExposeTrack() {
        generateVideoViewModel.trackRouteData?.let {
            VideoTrackManager.trackFunctionExpose(
                source = it.source,
                functionTab = it.functionTab,
                functionLayer = it.functionLayer,
                functionButton = it.functionButton,
                inspirationCommonParams = it.inspirationCommonParams,
                taskEntrySource = it.taskEntrySource,
                forwardTaskType = it.forwardTaskType,
                functionName = "melremex_refer_image_to_video",
                pageName = it.pageName
            )
        }
    }

    /**
     * Called at the start of createReferToVideo, before validation, so the generate event is
     * recorded even for attempts that are then rejected.
     */
    private fun generateTrack() {
        // 仅有标签、没有纯文本时为 "0"
        viewModel.inputTextTagOnly =
            if (binding.etCreativityDescLayout.getPureText().isEmpty() && binding.etCreativityDescLayout.hasTag()) "0" else "1"
        viewModel.inputPrompt = getInputPrompt()
        viewModel.generateTrack(
            binding.switchIntelligentAudio.isChecked,
            "refer2video_generate",
            getTrackData()
        )
    }

    /**
     * Validates in order: at least one of the two subject images must be set, because a scene or
     * style image alone is rejected, and the prompt must be within its limit. Only then is the
     * request sent.
     */
    private fun createReferToVideo() {
        generateTrack()
        if (viewModel.subjectImage1 == null && viewModel.subjectImage2 == null) {
            showToast(R.string.upload_subject_one.getStr())
            return
        }
        if (promptIsIndexOut) {
            showToast(getString(R.string.prompt_max_length))
            return
        }
        val promptText = getInputPrompt()
        val trackData = getTrackData()
        val generateAudio = binding.switchIntelligentAudio.isChecked
        // Null while the model list has not loaded, in which case modelVersion is sent as null.
        val selectedModel = modelAdapter.selectedItem
        //生成请求
        viewModel.createReferToVideo(
            prompt = promptText,
            trackData = trackData,
            addBgm = generateAudio,
            modelVersion = selectedModel?.version,
        )
    }

    /**
     * Returns null when there is no route data. Otherwise it builds the param map with "source",
     * and putNotNull adds each remaining key only when its value is non-null.
     */
    private fun getTrackData(): Map<String, Any>? {
        return generateVideoViewModel.trackRouteData?.let { trackData ->
            trackParams("source", trackData.source)
                .putNotNull("page_name", trackData.pageName)
                .putNotNull("function_tab", trackData.functionTab)
                .putNotNull("function_layer", trackData.functionLayer)
                .putNotNull("function_button", trackData.functionButton)
                .putNotNull("task_entry_source", trackData.taskEntrySource)
                .putNotNull("forward_task_type", trackData.forwardTaskType)
                .putNotNullAll(trackData.inspirationCommonParams)
        }

    }

    /**
     * Restores a saved config. It shows the image area, hides the upload entrance, copies quality,
     * duration, ratio and qty into the view model, rebuilds the prompt with its tags, fills the
     * containers and sets the audio switch.
     */
    private fun setEditModeData(refer2VideoConfig: Refer2VideoConfig) {
        uploadSuccess()
        binding.subjectUploadContainer.visibility = INVISIBLE
        // Example: a saved resolution of "1080p" selects quality option 1, and any other value
        // selects option 0.
        setDefaultSelectIndexForResolution(if (refer2VideoConfig.resolution == "1080p") 1 else 0)
        viewModel.videoConfigResolution = refer2VideoConfig.resolution
        viewModel.videoConfigDuration = refer2VideoConfig.duration
        viewModel.videoConfigRadio = refer2VideoConfig.ratio
        // A saved camera move means its cover will be loaded into the preview by the mirror
        // observer, so the icon padding is dropped for a full-size image.
        if (refer2VideoConfig.mirrorControlValue.isNotEmpty()){
            binding.ivSelectCameraControlPreview.setPadding(0,0,0,0)
        }
        viewModel.qty = refer2VideoConfig.qty
        binding.apply {
            etCreativityDescLayout.insert(
                etCreativityDescLayout.parseMixedParts(refer2VideoConfig.prompt)
            )

            // The saved images are serialized and parsed back with a TypeToken, which turns the
            // loosely typed list into ReferenceToVideoImageInfo objects.
            fillImageContainers(
                GsonUtil.gson.fromJson<MutableList<ReferenceToVideoImageInfo>>(
                    Gson().toJson(refer2VideoConfig.images, List::class.java),
                    object :
                        com.google.gson.reflect.TypeToken<MutableList<ReferenceToVideoImageInfo>>() {}.type
                )
            )
        }
        
        // The switch listener is registered later, in bindEvent, so this assignment triggers no
        // price request. The explicit pointCalculateHandle call below covers that.
        binding.switchIntelligentAudio.isChecked = refer2VideoConfig.addBgm
        // 基于画质、时长、数量重新计算消费金额
        pointCalculateHandle()
        // Runs on the view lifecycle scope, so the 300 ms delayed flag is dropped if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // 延迟一个短暂时间后再标记编辑模式首次进入
            delay(300)
            generateVideoViewModel.setEditModelFirstEntry(true)
        }
    }

    /**
     * Observers are bound to the fragment's own lifecycle. The model observer also sets the
     * default model and the prompt limit, and the price observer feeds the points panel.
     */
    override fun initObserve() {
        super.initObserve()
        // Converts camera categories into tab titles and item lists. A child with a null or empty
        // mirrorValue becomes a disabled item with value "", which the bottom sheet callback
        // treats as choosing no camera move.
        generateVideoViewModel.mirrorCategoryData.observe(this) { data ->
            data?.let { list ->
                cameraTabTitlesData = list.map { category ->
                    category.mirrorLabel ?: ""
                }
                // 使用 mapIndexed 遍历列表，同时获取索引和值
                cameraTabContentData =
                    list.mapIndexed { index, cameraControlMirrorChildren ->
                        cameraControlMirrorChildren.children?.map { mirrorConfig ->
                            CameraControl(
                                viewCover = mirrorConfig.webpLink,
                                name = mirrorConfig.mirrorShowName ?: "",
                                value = mirrorConfig.mirrorValue ?: "",
                                disable = mirrorConfig.mirrorValue.isNullOrEmpty(),
                                type = index
                            )
                        } ?: emptyList()
                    }

                // In edit mode every tab is scanned for the saved mirrorControlValue. A matching
                // item becomes the selection, the preview grows to 48 dp and its cover is loaded.
                // If several items match, the last one scanned wins.
                generateVideoViewModel.refer2VideoConfigData?.let { refer2VideoConfig ->
                    if (!refer2VideoConfig.mirrorControlValue.isNullOrEmpty()) {
                        //如果进入的是编辑页。会有一个摄影机配置信息的回显
                        cameraTabContentData.onEachIndexed { index, cameraControls ->
                            cameraControls.onEachIndexed { i, cameraControl ->
                                if (cameraControl.value == refer2VideoConfig.mirrorControlValue) {
                                    viewModel.selectedCameraControl = cameraControl
                                    selectedCameraControlPosition = i
                                    cameraControlSelectType = index
                                    binding.tvSelectCameraControlTitle.text = cameraControl.name
                                    binding.ivSelectCameraControlPreview.layoutParams?.let {
                                        it.width = getDp(48)
                                        it.height = getDp(48)
                                    }
                                    Glide.with(requireContext())
                                        .asBitmap()
                                        .load(cameraControl.viewCover)
                                        .transform(
                                            CenterCrop(),
                                            RoundedCorners(getDp(8))
                                        )
                                        .into(binding.ivSelectCameraControlPreview)
                                }
                            }
                        }
                    }
                }

            }
        }
        //模型列表
        generateVideoViewModel.tmModelVersionListLiveData.observe(this) { data ->
            data?.let {
                // Edit mode selects the saved model version, or position 0 when it is absent from
                // the list. It then updates tag slot 0 and reprices. The default path takes
                // whatever the adapter already selects.
                modelAdapter.submitList(data)
                // 编辑模式 数据初始化
                if (generateVideoViewModel.refer2VideoConfigData != null) {
                    var selectedItemPosition =
                        data.indexOfFirst { it.version == generateVideoViewModel.refer2VideoConfigData!!.modelVer }
                    if (selectedItemPosition == -1) {
                        selectedItemPosition = 0
                    }
                    modelAdapter.setSelectedPosition(selectedItemPosition)
                    viewModel.selectedModelVersion = modelAdapter.selectedItem
                    updateModelTag()
                    pointCalculateHandle()
                } else { // 默认数据初始化
                    viewModel.selectedModelVersion = modelAdapter.selectedItem

                }
                // The prompt limit depends on the selected version, so it is reapplied whenever
                // the list arrives.
                promptsMaxLength()
            }
        }
        // Fills the points panel from a price result. With the free-task switch on and model
        // "v2.0", the shown and tracked points become 0, while the usage-details line still shows
        // the server cost.
        viewModel.pointCalculateData.observe(this) { data ->
            data?.let {
                var generatePoint = it.cost
                var pointText = it.cost.toString()
                if (binding.switchFreeTask.isChecked) {
                    //2.0模型的免费体验交互
                    if (modelAdapter.selectedItem?.version == "v2.0") {
                        pointText = "0"
                        generatePoint = 0
                    }
                }
                viewModel.trackPoints = generatePoint

                binding.createNowLayout.apply {
                    tvConsumeDetails.text = "${getString(R.string.usage_details)}: ${it.cost}"
                    createVideoPointsDetails.apply {
                        tvPoints.text = pointText
                        // Per-item points use integer division. Example: a cost of 90 with qty 3
                        // shows 30, a cost of 100 with qty 3 shows 33, and a free v2.0 task shows
                        // 0.
                        tvModelPoints.text = (generatePoint / viewModel.qty).toString()
                        tvPhotoConfig.text = "x${viewModel.qty}"
                        tvModelNameLabel.text =
                            PointsCodeMapper.getDisplayText(requireContext(), it.pointsCode ?: "")
                    }
                }
            }
        }

        // Mirrors the create request's loading state onto the shared loading UI.
        viewModel.loadingReferToVideoLiveData.observe(this) {
            if (it) showLoading() else hideLoading()
        }

        // An empty task id is ignored. A non-empty one means the task was created, and the user is
        // taken to the task list.
        viewModel.referToVideoCreateStateLiveData.observe(this) { taskId ->
            if(taskId.isNotEmpty()){
                toTaskActivity(taskId) // 跳转到任务页面
            }
        }
    }

    /**
     * The picked option's value is cast to Int and stored as qty, then prices and tag slot 2 are
     * refreshed. Example: qty 3 gives "3" plus the plural string, flagged true, and qty 1 gives
     * the singular string, flagged false.
     */
    private fun initGenerateCount(defaultSelectIndex: Int = 0) {
        binding.createNowLayout.createPhotoConfigLayout.generateCount.config(
            R.string.generation_count.getStr(),
            generateVideoViewModel.createCountList,
            defaultSelectIndex
        ) { i, keyValue ->
            viewModel.qty = keyValue.value as Int
            pointCalculateHandle()
            labelAdapter?.setItem(
                2,
                Pair(
                    viewModel.qty.toString() + if (viewModel.qty > 1) R.string.items.getStr() else R.string.item.getStr(),
                    viewModel.qty > 1
                )
            )
        }
    }

    /**
     * Converts the editor's mixed text-and-tag structure into the prompt string that is sent and
     * tracked.
     */
    fun getInputPrompt(): String {
        return binding.etCreativityDescLayout.getTextStructure().getInputPrompt()
    }

    /**
     * 处理上传入口的上传结果
     */
    private fun handleExternalUploadSuccess(uploadResult: UploadResult) {
        // An entrance upload always lands in the first subject container, replacing its state with
        // a new number. Example: with 1 and 2 in use and none recycled, it takes 3 and the mark
        // "img3".
        uploadSuccess()
        // 生成新的序列号和标记
        val newSequenceNumber = numberManager.getNextNumber()
        val newMark = "img$newSequenceNumber"
        
        // 更新容器状态
        val containerState = ContainerState(
            sequenceNumber = newSequenceNumber,
            mark = newMark,
            index = 0  // 外部上传使用第一个容器
        )
        containerStateMap[binding.firstSubjectContainer] = containerState
        
        // 重新配置第一个容器
        setupContainerConfig(binding.firstSubjectContainer, containerState)
        // Configured before the preview is set, so the delete and upload callbacks already hold
        // the new state.
        binding.firstSubjectContainer.setImagePreview(uploadResult)
        
    }
    /**
     * Used only for edit-mode restore. Images are processed in index order, and an index outside
     * 0–3 is skipped.
     */
    private fun fillImageContainers(images: List<ReferenceToVideoImageInfo>?) {
        if (images == null) return
        images.sortedBy { it.index }.forEach { info ->
            val container = getContainerByIndex(info.index) ?: return@forEach
            // Example: marks "img1" and "img3" give numbers 1 and 3. markNumberAsUsed raises the
            // maximum to 3, so the next fresh number is 4. A missing mark becomes number 1 with an
            // empty mark.
            val sequenceNumber = extractSequenceNumber(info.mark ?: "")
            val containerState = ContainerState(
                sequenceNumber = sequenceNumber,
                mark = info.mark ?: "",
                index = info.index
            )
            containerStateMap[container] = containerState
            setupContainerConfig(container, containerState)
            
            // 设置编辑模式的预览样式
            setImagePreviewForEditMode(container, info, containerState)

            // 标记序号已使用
            numberManager.markNumberAsUsed(sequenceNumber)
        }
    }

    /**
     * 设置编辑模式的图片预览
     */
    private fun setImagePreviewForEditMode(
        container: ReferVideoImgUpload, 
        imageInfo: ReferenceToVideoImageInfo, 
        containerState: ContainerState
    ) {
        // The display label is the localized number string formatted with the sequence number.
        // setupContainerConfig builds the same label as uploadTag.
        val displayNumber = getString(R.string.refer_video_image_number).format("${containerState.sequenceNumber}")
        // 直接设置编辑模式的状态
        container.setEditModeImageState(
            imageInfo.uri,
            displayNumber,
            containerState.mark,
            containerState.index
        )
        
        // 更新ViewModel中的状态
        updateViewModelForContainer(container, imageInfo)
        // The view model slot is filled directly from the saved info, without a new upload.
        updateCreateBtnState()
    }
    /**
     * 图片上传成功后的数据处理
     */
    private fun handleUpload(
        container: ReferVideoImgUpload, containerState: ContainerState,
        uploadTag: String?,
        fileId: String?
    ) {
        // Stores the uploaded file id as the image uri, together with the container's mark, slot
        // index and category.
        updateViewModelForContainer(
            container = container,
            imageInfo = ReferenceToVideoImageInfo(
                mark = containerState.mark,
                index = containerState.index,
                uri = fileId,
                category = getCategoryByContainer(container)
            )
        )

        updateCreateBtnState()
        //将当前的标识的图片 img1 img2 img3 img4插入编辑框
        binding.etCreativityDescLayout.removeTag(uploadTag ?: "")
        // The tag inserted is the container's display label, matching the uploadTag the editor
        // callbacks compare against.
        binding.etCreativityDescLayout.insertTag(uploadTag ?: "")
        // Refreshes the shared has-input flag now that an image is present.
        checkInputContent()
    }

    /**
     * Returns the number to the pool and removes the container's state. That makes the next upload
     * in the container pass the containsKey check in setupUploadContainers and receive a fresh
     * number.
     */
    private fun handleDelete(
        container: ReferVideoImgUpload, uploadTag: String?,
        sequenceNumber: Int
    ) {
        // 回收序号
        numberManager.recycleNumber(sequenceNumber)

        // 从映射表中移除
        containerStateMap.remove(container)


        // 从标签中移除
        uploadTag?.let { binding.etCreativityDescLayout.removeTag(it) }

        // 清理ViewModel中的数据
        updateViewModelForContainer(container, null)

        updateCreateBtnState()
        checkInputContent()
    }
    /**
     * Both subject containers map to category 1, the scene container to 2 and the style container
     * to 3. Any other view falls back to 1.
     */
    private fun getCategoryByContainer(container: ReferVideoImgUpload): Int {
        return when (container) {
            binding.firstSubjectContainer  -> 1 // 主体图1
            binding.secondSubjectContainer -> 1 // 主体图2
            binding.sceneContainer         -> 2 // 场景图
            binding.styleContainer         -> 3 // 风格图
            else                           -> 1
        }
    }

    /**
     * 为容器设置标题与删除、上传回调
     */
    private fun setupContainerConfig(container: ReferVideoImgUpload, containerState: ContainerState) {
        // The callbacks capture this containerState, so a later delete or cancel recycles the
        // number held at configuration time. Every upload callback ends with checkUploadCompleted
        // to update the create button.
        val displayNumber = getString(R.string.refer_video_image_number).format("${containerState.sequenceNumber}")

        container.setupConfig(
            uploadTag = displayNumber,
            deleteCallBack = { tag -> handleDelete(container, tag, containerState.sequenceNumber) },
            uploadCallBack = { tag, fileId, state ->
                when (state) {
                    // Only SUCCESS and CANCELLED are acted on. Any other state changes nothing
                    // except the button check below.
                    ReferVideoImgUpload.UploadState.SUCCESS -> {
                        handleUpload(container, containerState, tag, fileId)
                    }
                    ReferVideoImgUpload.UploadState.CANCELLED -> {
                        handleDelete(container, tag, containerState.sequenceNumber)
                    }
                    else -> {}
                }
                checkUploadCompleted()
            }
        )
    }

    /**
     * 为各容器注册序号分配监听
     */
    private fun setupUploadContainers() {
        // The list order defines each container's slot index 0–3, matching getContainerByIndex and
        // the index in ContainerState.
        val containers = listOf(
            binding.firstSubjectContainer,
            binding.secondSubjectContainer,
            binding.sceneContainer,
            binding.styleContainer
        )

        containers.forEachIndexed { index, container ->
            container.setConfigMarkSequenceListener {
                // A number is assigned only the first time the container asks. After that it keeps
                // its state until handleDelete removes it.
                if (!containerStateMap.containsKey(container)) {
                    val newSequenceNumber = numberManager.getNextNumber()
                    val containerState = ContainerState(
                        sequenceNumber = newSequenceNumber,
                        mark = "img$newSequenceNumber",
                        index = index
                    )
                    containerStateMap[container] = containerState
                    setupContainerConfig(container, containerState)
                }
            }
        }
    }


    //相机调控
    private fun cameraControlShow() {
        (activity as? BaseActivity)?.let {
            // The sheet opens with the current tab and position, so the previous choice is
            // highlighted. Nothing happens when the host is not a BaseActivity.
            val dialog = CameraControlBottomSheet(
                tabTitles = cameraTabTitlesData,
                tabDataList = cameraTabContentData,
                selected = selectedCameraControlPosition,
                type = cameraControlSelectType
            ) { selectItem, selectedPosition ->
                viewModel.selectedCameraControl = selectItem
                binding.tvSelectCameraControlTitle.text = selectItem.name

                // A disabled item is the "no move" entry. The preview returns to the default icon
                // with 14 dp padding and the default title.
                if (selectItem.disable == true) {
                    binding.ivSelectCameraControlPreview.setPadding(
                        getDp(14),
                        getDp(14),
                        getDp(14),
                        getDp(14)
                    )
                    binding.ivSelectCameraControlPreview.setImageResource(R.drawable.ic20_camera_movement)
                    binding.tvSelectCameraControlTitle.text = R.string.camera_control.getStr()
                } else {
                    binding.ivSelectCameraControlPreview.setPadding(0, 0, 0, 0)
                    Glide.with(it)
                        .asBitmap()
                        .load(selectItem.viewCover)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(
                                getDp(8)
                            )
                        )
                        .into(binding.ivSelectCameraControlPreview)
                }


                // Picking an item with an empty value clears the selection to null and -1, so the
                // sheet reopens with nothing highlighted.
                cameraControlSelectType =
                    if (selectItem.value.isEmpty()) null else selectItem.type
                selectedCameraControlPosition = if (selectItem.value.isEmpty()) -1 else {
                    selectedPosition
                }
            }
            dialog.show(
                it.supportFragmentManager,
                "image2VideoCameraControlBottomSheetDialog"
            )
        }
    }

    /**
     * Starts the entrance upload for jpg, jpeg or png only. While it runs, the entrance is hidden
     * and the loading view with a cancel button is shown, and the result either fills the first
     * container or restores the entrance.
     */
    private fun uploadPhoto() {
        VideoTrackManager.trackFileClickUpload("image", "melremex_refer_image_to_video")
        val options = PictureSelectOptions(
            supportMimeTypes = listOf("jpg", "jpeg", "png")
        )
        val activity = requireContext() as BaseActivity
        CommonMediaUploadHelper(
            activity,
            UploadTrackData("melremex_refer_image_to_video"),
            false,
            ReferToVideoUploadDelegate(),
            onStartUpload = { _, job, _ ->
                isUploading = true // 开始上传
                checkUploadCompleted()
                binding.subjectUploadContainer.visibility = INVISIBLE
                binding.imageUploadLoadingContainer.visibility = VISIBLE
                binding.ivCancelUpdate.onLightClickListener {
                    // Cancelling the job puts the entrance back and hides the loading view.
                    job?.cancel(CancellationException())
                    binding.subjectUploadContainer.visibility = VISIBLE
                    binding.imageUploadLoadingContainer.visibility = GONE
                }
            },
            onUploadResult = { uploadResult ->
                isUploading = false // 上传完成
                checkUploadCompleted()
                if (uploadResult.isSuccessful) {
                    // 使用SequenceNumberManager处理序号分配
                    handleExternalUploadSuccess(uploadResult)
                } else {
                    // A non-compliant image shows an extra toast. Both failure paths then restore
                    // the entrance.
                    val isNonCompliance = uploadResult.isNonCompliance
                    if (isNonCompliance) {
                        showToast(R.string.reload_identify_image)
                        uploadFailed()
                    } else
                        uploadFailed()
                }
            }
        ).uploadMedia(
            options = options
        )
    }

    /**
     * Scrolls the editor above the keyboard. The work is posted so the measurement happens after
     * layout, and attachment is checked again when the post runs.
     */
    private fun adjustEditTextPosition(keyboardHeight: Int) {
        // 检查fragment是否已attached并且view已创建
        if (!isAdded || context == null) return

        binding.etCreativityDescLayout.post {
            // 再次检查，确保view还在
            if (!isAdded || context == null) return@post
            val location = IntArray(2)
            binding.etCreativityDescLayout.getLocationOnScreen(location)
            val editTextBottom = location[1] + binding.etCreativityDescLayout.height
            val screenHeight = resources.displayMetrics.heightPixels
            val targetPosition = screenHeight - keyboardHeight

            if (editTextBottom > targetPosition) {
                // Example: a 2400 px screen with a 900 px keyboard gives a target of 1500. An
                // editor bottom at 1700 scrolls by 200, and one at or above 1500 does not scroll.
                val scrollDistance = editTextBottom - targetPosition
                binding.scrollView.smoothScrollBy(0, scrollDistance)
            }
        }
    }

    /**
     * Model "v2.0" allows 950 characters when the long-prompt flag is on and 750 otherwise. Every
     * other version, or no selection, allows 650.
     */
    private fun promptsMaxLength() {
        binding.etCreativityDescLayout.setMaxLength(
            if (viewModel.selectedModelVersion?.version == "v2.0") {
                if (FeatureFlags.longPromptEnabled!!) {
                    950
                } else {
                    750
                }
            } else {
                650
            }
        )
    }

    /**
     * Any uploaded image or any editor content counts as input. The result goes to the shared
     * activity model.
     */
    private fun checkInputContent() {
        // 检查是否有输入内容
        val hasInput = viewModel.subjectImage1 != null || // 参考图1
                viewModel.subjectImage2 != null || // 参考图2
                viewModel.sceneImage != null || // 场景图
                viewModel.styleImage != null || // 风格图
                binding.etCreativityDescLayout.getTextStructure().isNotEmpty() // 文本内容

        generateVideoViewModel.setHasInputRef2Video(hasInput)
    }

    private fun updateCreateBtnState() {
    }

    /**
     * Requests a price for the current settings: quality, duration, ratio, audio switch, qty and
     * the adapter's selected model. The prompt is a fixed sentence. Because this reads
     * modelAdapter, it needs initMelreMexModel to have run.
     */
    private fun pointCalculateHandle() {
        ReferenceToVideoBody(
            prompt = "Create a video from these images",
            resolution = viewModel.videoConfigResolution,
            duration = viewModel.videoConfigDuration,
            aspectRatio = viewModel.videoConfigRadio,
            needAudio = binding.switchIntelligentAudio.isChecked,
            qty = viewModel.qty,
            modelVer = modelAdapter.selectedItem?.version
        ).let {
            viewModel.fetchPointCalculate("melremex_refer_image_to_video", params = it)
        }
    }

    /**
     * Builds the horizontal model list. Tapping the selected item does nothing, while tapping
     * another one selects it, scrolls to it, updates tag slot 0, reprices, stores the version and
     * resets the prompt limit.
     */
    private fun initMelreMexModel() {
        binding.createNowLayout.createPhotoConfigLayout.apply {
            modelSelectedRecycler.apply {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                modelAdapter = VideoModelAdapter(context)
                addItemDecoration(ModelItemDecoration())
                adapter = modelAdapter
                doOnItemClick { holder, position ->
                    if (modelAdapter.currentSelectedPos == position) return@doOnItemClick
                    modelAdapter.setSelectedPosition(position)
                    smoothScrollToPosition(position)
                    updateModelTag()
                    // The price request reads the adapter's selection directly, so it already uses
                    // the new model even though viewModel.selectedModelVersion is assigned
                    // afterwards.
                    pointCalculateHandle()
                    viewModel.selectedModelVersion = modelAdapter.selectedItem
                    promptsMaxLength()
                }
            }
        }
    }

    /**
     * Writes the selected model's display text into tag slot 0, or "" when nothing is selected.
     */
    fun updateModelTag() {
        val name = modelAdapter.selectedItem?.name
        labelAdapter?.setItem(
            0,
            Pair(name?.getText() ?: "", false)
        )
    }

    /**
     * The preselected ratio is the option whose value equals videoConfigRadio. A pick writes tag
     * slot 3, stores the value as a string and reprices.
     */
    private fun initRatio() {
        defaultSelectIndexForRatio =
            generateVideoViewModel.ratioOptions.indexOfFirst { it.value == viewModel.videoConfigRadio }
        binding.createNowLayout.createPhotoConfigLayout.ratioGroup.config(
            R.string.aspect_ratio.getStr(), generateVideoViewModel.ratioOptions,
            defaultSelectIndexForRatio
        ) { index, optionItem ->
            labelAdapter?.setItem(
                3,
                Pair(optionItem.text, false)
            )
            viewModel.videoConfigRadio = optionItem.value.toString()
            pointCalculateHandle()
        }
    }

    /**
     * The group opens on defaultSelectIndexForResolution. A pick updates both index fields, writes
     * tag slot 1 with the option's subscribe flag, stores the value and reprices.
     */
    private fun initResolution() {
        selectIndexForResolution =
            generateVideoViewModel.options[defaultSelectIndexForResolution]
        binding.createNowLayout.createPhotoConfigLayout.resolutionGroup.config(
            R.string.quality.getStr(), generateVideoViewModel.options,
            defaultSelectIndexForResolution
        ) { index, optionItem ->
            setDefaultSelectIndexForResolution(index)
            selectIndexForResolution =
                generateVideoViewModel.options[index]
            labelAdapter?.setItem(
                1,
                Pair(
                    optionItem.text,
                    generateVideoViewModel.options[index].needSubscribeTag
                )
            )
            viewModel.videoConfigResolution = optionItem.value.toString()
            pointCalculateHandle()
        }
    }

    /**
     * Keeps the index and the option object in step. getOrNull yields null for a position outside
     * the list.
     */
    private fun setDefaultSelectIndexForResolution(default: Int) {
        defaultSelectIndexForResolution = default
        selectIndexForResolution =
            generateVideoViewModel.options.getOrNull(defaultSelectIndexForResolution)

    }

    /**
     * Shows the image containers and hides the AI tip and the loading view. Edit-mode restore also
     * calls this, without an upload.
     */
    fun uploadSuccess() {
        binding.apply {
            tvAiTip.visibility = GONE
            imageUploadLoadingContainer.visibility = GONE
            referenceToVideoContainer.visibility = VISIBLE
            checkInputContent()
        }
    }

    /**
     * Brings the entrance back after a failed upload.
     */
    fun uploadFailed() {
        binding.apply {
            subjectUploadContainer.visibility = VISIBLE
            imageUploadLoadingContainer.visibility = GONE
        }
    }

    /**
     * Tag slots are fixed: 0 model, 1 quality, 2 count, 3 ratio. The setItem calls elsewhere rely
     * on this order. Tapping any tag opens the config panel and the mask.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun selectedTagsInit(data: List<Pair<String, Boolean>>) {
        binding.createNowLayout.rvSelectedTags.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            labelAdapter = PhotoConfigLabelAdapter()
            adapter = labelAdapter
            labelAdapter!!.submitList(data)
            doOnItemClick { holder, position ->
                showCreateVideoConfig()
                showMask(true)
            }
        }
    }

    /**
     * Keeps the activity-level mask flag and this fragment's mask view in step. Showing the mask
     * also takes focus off the prompt editor.
     */
    private fun showMask(show: Boolean) {
        generateVideoViewModel.setShowBackgroundMask(show)
        binding.vBackgroundMask.visibility = if (show) VISIBLE else GONE
        if (show)
            binding.etCreativityDescLayout.clearFocus()
    }


    /**
     * Turns off the exit toast, registers the task with the task service as type 2 when that
     * service resolves, and opens the main screen on the all-category task tab.
     */
    private fun toTaskActivity(taskId: String) {
        generateVideoViewModel.setQuiteActivityToast(false)
        (ARouter.getInstance().build("/module_task/task_service")
            .navigation() as? TaskService)?.apply {
            addTask(taskId, 2)
        }
        ARouter.getInstance()
            .build(mainActivityPath)
            .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
            .withInt("category", RouterParams.CATEGORY_ALL)
            .navigation()

    }

    /**
     * Sets up the guide icon, the expand, collapse and cost-detail toggles, the mask tap and the
     * audio switch. The manual guide show is tracked with "1".
     */
    private fun bindEvent() {
        binding.apply {
            ivGuideIcon.onLightClickListener {
                Gson().fromJson(
                    MMKVManger.getConfigByKey(
                        "melremex_app_config_v3",
                        lang = LanguageInstance.defaultConfigLang()
                    ), AppConfig::class.java
                )?.let {
                    FirstEndFrameGuideDialog()
                        .setData(
                            it.refer2video,
                            getString(R.string.video_reference),
                            getString(R.string.upload_images_and_describe),
                            placeHolderDrawable = R.drawable.refer2vidoe_guide
                        )
                        .show(childFragmentManager, "ReferGuideDialog")
                    VideoTrackManager.trackGuideDialogShow("melremex_refer_image_to_video", "1")
                }
            }

            createNowLayout.apply {
                ivExpand.onLightClickListener {
                    showCreateVideoConfig()
                }
                viewSpace.onLightClickListener {
                    showCreateVideoConfig()
                }
                createPhotoConfigLayout.ivCollapse.onLightClickListener {
                    hideCreateVideoConfig()
                }
                //积分消耗
                tvConsumeDetails.onLightClickListener {
                    pointsDetailsModelToggle()
                }
                // 积分明细
                ivConsumeDetailsArrow.onLightClickListener {
                    pointsDetailsModelToggle()
                }
            }

            //背景点击
            vBackgroundMask.onLightClickListener {
                hideCreateVideoConfig()
                binding.createNowLayout.ivConsumeDetailsArrow.rotation = 0f
                pointsDetailsModalContentShow(false)
            }

            // The audio choice is part of the price request, so toggling it reprices.
            switchIntelligentAudio.setOnCheckedChangeListener { _, _ ->
                pointCalculateHandle()
            }

        }
    }

    /**
     * Both the mask and the points-detail panel follow the show flag.
     */
    private fun pointsDetailsModalContentShow(show: Boolean = true) {
        showMask(show)
        binding.createNowLayout.createVideoPointsDetails.pointsDetailsContainer.visibility =
            if (show) VISIBLE else GONE
    }

    /**
     * Opening the config hides the points detail, shows the config content and the model group,
     * and makes room by hiding the tag row.
     */
    private fun showCreateVideoConfig() {
        pointsDetailsModalContentShow(false)
        generateConfigModalContent(true)
        binding.createNowLayout.apply {
            createPhotoConfigLayout.groupModel.visibility = VISIBLE
            llTags.visibility = INVISIBLE
            elConfig.toggle()
        }
    }

    /**
     * Reverses showCreateVideoConfig: it removes the mask, collapses the panel, hides the model
     * group and shows the tag row again.
     */
    private fun hideCreateVideoConfig() {
        showMask(false)
        binding.createNowLayout.apply {
            elConfig.collapse()
            createPhotoConfigLayout.groupModel.visibility = GONE
            llTags.visibility = VISIBLE
        }
    }

    /**
     * Both the mask and the config-generation section follow the show flag.
     */
    private fun generateConfigModalContent(show: Boolean = true) {
        showMask(show)
        binding.createNowLayout.createPhotoConfigLayout.configGenerate.visibility =
            if (show) VISIBLE else GONE
    }

    /*积分明细显示控制*/
    private fun pointsDetailsModelToggle() {
        // The arrow's rotation holds the open state: 0 means closed and 180 means open. An open
        // config panel is closed first, so only one of the two panels is shown.
        if (binding.createNowLayout.createPhotoConfigLayout.configGenerate.visibility == VISIBLE) {
            hideCreateVideoConfig()
        }

        if (binding.createNowLayout.ivConsumeDetailsArrow.rotation == 0f) {
            binding.createNowLayout.ivConsumeDetailsArrow.rotation = 180f
            generateConfigModalContent(false)
            pointsDetailsModalContentShow(true)
        } else {
            binding.createNowLayout.ivConsumeDetailsArrow.rotation = 0f
            pointsDetailsModalContentShow(false)
        }
        binding.createNowLayout.elConfig.toggle()
    }


    /**
     * 检查当前正在上传的container
     */
    private fun checkUploadCompleted() {
        // The button is dimmed to 0.3 alpha and disabled while any container, or the entrance, is
        // still uploading. It returns to full alpha and enabled once none are.
        val isUploading = listOf(
            binding.firstSubjectContainer,
            binding.secondSubjectContainer,
            binding.sceneContainer,
            binding.styleContainer
        ).any { it.isUploading()} || this.isUploading

        binding.createNowLayout.btnCreateNow.apply {
            animate().alpha(if (isUploading) 0.3f else 1f).setDuration(200).start()
            isEnabled = !isUploading
        }
    }

    /**
     * 从标记中提取序号，失败时为 1
     */
    private fun extractSequenceNumber(mark: String): Int {
        // Takes the first run of digits. Example: "img12" gives 12, and "" or "img" gives 1.
        return try {
            // 提取数字部分，如 "img1" -> 1
            Regex("\\d+").find(mark)?.value?.toIntOrNull() ?: 1
        } catch (e: Exception) {
            1
        }
    }

    /**
     * 根据index得到容器
     */
    private fun getContainerByIndex(index: Int): ReferVideoImgUpload? {
        // Maps slot 0–3 to subject 1, subject 2, scene and style. Any other value gives null.
        return when (index) {
            0 -> binding.firstSubjectContainer
            1 -> binding.secondSubjectContainer
            2 -> binding.sceneContainer
            3 -> binding.styleContainer
            else -> null
        }
    }

    /**
     * 根据不同的容器写入不同的数据
     */
    private fun updateViewModelForContainer(container: ReferVideoImgUpload, imageInfo: ReferenceToVideoImageInfo?) {
        // A null imageInfo clears the slot. A view that is none of the four containers changes
        // nothing.
        when (container) {
            binding.firstSubjectContainer -> viewModel.subjectImage1 = imageInfo // 参考图1
            binding.secondSubjectContainer -> viewModel.subjectImage2 = imageInfo // 参考图2
            binding.sceneContainer -> viewModel.sceneImage = imageInfo // 场景图
            binding.styleContainer -> viewModel.styleImage = imageInfo // 风格图
        }
    }

    /**
     * 序号管理器，创建/回收序号
     */
    class SequenceNumberManager {
        /**
         * Highest number ever handed out or marked as used. New numbers continue from here.
         */
        private var maxUsedNumber = 0
        /**
         * Recycled numbers kept in ascending order, so the smallest free one is reused first.
         */
        private val availableNumbers = mutableListOf<Int>()

        /**
         * Example: after handing out 1, 2 and 3, recycling 2 makes the next call return 2 and the
         * call after that return 4.
         */
        fun getNextNumber(): Int {
            return if (availableNumbers.isNotEmpty()) {
                availableNumbers.removeAt(0) // 优先分配已回收的序号
            } else {
                ++maxUsedNumber // 分配新序号
            }
        }

        /**
         * Raises the maximum when needed and removes the number from the free list, so restored
         * numbers are not handed out again.
         */
        fun markNumberAsUsed(number: Int) {
            if (number > maxUsedNumber) {
                maxUsedNumber = number
            }
            availableNumbers.remove(number) // 从可用列表中移除
        }

        /**
         * A number already in the free list is not added twice. Sorting after each add keeps
         * getNextNumber returning the smallest free number.
         */
        fun recycleNumber(number: Int) {
            if (!availableNumbers.contains(number)) {
                availableNumbers.add(number)
                availableNumbers.sort() // 保持序号有序
            }
        }
    }

}

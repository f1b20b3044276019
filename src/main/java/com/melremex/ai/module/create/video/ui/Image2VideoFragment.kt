/*
 * Drives the image-to-video creation screen, where the user sets a first and a last frame image, a
 * prompt, a model, a resolution, a count and an optional camera movement, then submits a
 * generation task. Every change to these inputs goes through the same steps: the fragment fields
 * are updated, isValidateBeforeSubmit re-enables or dims the submit button, and
 * pointCalculateHandle asks Image2VideoViewModel for a new point cost, which comes back through
 * pointCalculateData. GenerateVideoViewModel is shared with the host activity and supplies the
 * edit-mode config, model list, option lists and camera data, and it receives the has-input and
 * mask flags. Submitting goes through login, then a task-count check, then the create request,
 * then navigation to the task list.
 */
package com.melremex.ai.module.create.video.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.Window
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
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
import com.melremex.ai.module.common.entity.AppConfig
import com.melremex.ai.module.common.entity.CreativeGuideParams
import com.melremex.ai.module.common.entity.Image2VideoConfig
import com.melremex.ai.module.common.entity.ReferFilesEntity
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.forwardMyPrompt
import com.melremex.ai.module.common.helper.arouter.mainActivityPath
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.putNotNullAll
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.common.widget.CommonTipsByArrowPopup
import com.melremex.ai.module.common.widget.ExpandableLayout
import com.melremex.ai.module.common.widget.button.GroupSelectButtonOption
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.common.widget.recycler.click.doOnItemClick
import com.melremex.ai.module.create.video.adapter.VideoModelAdapter
import com.melremex.ai.module.create.video.databinding.FragmentImage2VideoBinding
import com.melremex.ai.module.create.video.databinding.ItemPhotoConfigLabelBinding
import com.melremex.ai.module.create.video.databinding.LayoutCreateVideoConfigBinding
import com.melremex.ai.module.create.video.entity.CameraControl
import com.melremex.ai.module.create.video.entity.ImageToVideoBody
import com.melremex.ai.module.create.video.entity.MirrorControl
import com.melremex.ai.module.create.video.track.VideoTrackManager
import com.melremex.ai.module.create.video.vm.GenerateVideoViewModel
import com.melremex.ai.module.create.video.vm.Image2VideoViewModel
import com.melremex.ai.module.create.video.widget.dialog.CameraControlBottomSheet
import com.melremex.ai.module.create.video.widget.dialog.FirstEndFrameGuideDialog
import com.melremex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Image2VideoFragment : BaseFragment() {
    /**
     * The provider is registered with the base class in init, and binding reads through it, so
     * binding may only be touched once the base class has inflated the view.
     */
    private val bindingProvider = ViewBindingProvider(FragmentImage2VideoBinding::class.java)
    private val binding: FragmentImage2VideoBinding by bindingProvider

    private val viewModel: Image2VideoViewModel by viewModels()

    // 与 Activity 共享的 ViewModel
    private val generateVideoViewModel: GenerateVideoViewModel by activityViewModels()

    /**
     * These three lateinit views are assigned at the top of initView; the click handlers in
     * bindEvent and the config show/hide helpers dereference them, so those must not run before
     * initView.
     */
    private lateinit var expandableLayout: ExpandableLayout
    private lateinit var currentGenerateSetTag: BLLinearLayout
    private lateinit var createPhotoConfigLayout: LayoutCreateVideoConfigBinding
    private val module = "itv"

    // 首帧/尾帧
    private var firstImageUrl: String? = null
    private var tailImageUri: String? = null
    /**
     * Starts as "720p" and is replaced by the selected option's value in initResolution, or by the
     * saved config in setEditModeData.
     */
    private var resolution = "720p"
    /**
     * In this class only setEditModeData changes the duration; otherwise 5 goes into every cost
     * request and submit.
     */
    private var duration = 5
    private var qty = 1
    private var ratio = "original"

    // 相机控制
    private var cameraControlSelectType: Int? = null
    /**
     * Holds a single "mirror" key; an empty string means no camera movement is selected, and that
     * value is sent as-is in MirrorControl on submit.
     */
    private var mirrorControl = mutableMapOf("mirror" to "")
    /**
     * String form of the last displayed cost, filled by the pointCalculateData observer and parsed
     * back with toIntOrNull for tracking; stays empty until the first cost arrives.
     */
    private var trackPoints = ""

    // 埋点上报需要的时间戳，从进入页面开始计算
    private val trackEntryTimeStmp = System.currentTimeMillis()

    // 相机控制Tab
    private var cameraTabTitlesData: List<String> = emptyList()

    // 相机控制Tab下内容
    private var cameraTabContentData: List<List<CameraControl>> = emptyList()

    // 已选择的相机控制
    private var selectedCameraControlPosition = -1

    //首次上传图片，不显示loading
    private var fistUpload = true

    /**
     * Resolution checks elsewhere match the substring "720" or compare with "1080p" directly, so
     * they do not read this field.
     */
    private val tag720 = "720"

    // 闲时标识
    private var idle = 0

    // 标签
    private var labelAdapter: BindAdapter<Pair<String, Boolean>, ItemPhotoConfigLabelBinding>? = null

    /**
     * Only receives the option at the current resolution index; nothing in this class reads it
     * back.
     */
    private var selectIndexForResolution: GroupSelectButtonOption? = null

    init {
        // 注册到父类
        setViewProvider(bindingProvider)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Order matters below: the model adapter must exist before any validation or cost call,
        // because both read modelAdapter.selectedItem and modelAdapter is lateinit.
        super.initView()

        // 初始化组件
        expandableLayout = binding.createNowLayout.elConfig
        currentGenerateSetTag = binding.createNowLayout.llTags
        createPhotoConfigLayout = binding.createNowLayout.createPhotoConfigLayout

        initMelreMexModel()

        // In edit mode the saved config fills the fields first, and the quantity chips are
        // preselected at the createCountList entry whose value equals the restored qty. A fresh
        // page uses index 0 and requests a cost right away, because setEditModeData, which
        // otherwise triggers it, is not called.
        if (generateVideoViewModel.image2VideoConfigData != null) {
            setEditModeData(generateVideoViewModel.image2VideoConfigData!!)
            initGenerateCount(generateVideoViewModel.createCountList.indexOfFirst {
                it.value == qty
            })
        } else {
            initGenerateCount()
            pointCalculateHandle()
        }
        // Reads defaultSelectIndexForResolution, which setEditModeData may have just set to 1 for
        // a saved "1080p" config.
        initResolution()
        initRatio()

        bindEvent()
        initUploadImage()
        //隐藏AI生成图的描述
        hideAiGenerateTip()

        functionExposeTrack()

        // track() fires on every tap, even when the tap is then ignored because a submit is
        // already running or the inputs are invalid.
        binding.createNowLayout.btnCreateNow.onLightClickListener {
            track()
            if (viewModel.isSubmitting) return@onLightClickListener

            if (!isValidateBeforeSubmit()) return@onLightClickListener

            // isSubmitting is set only once the user is logged in, and reset when login is
            // declined, so a cancelled login never locks the button.
            forwardLogin(
                requireActivity(),
                loginEntrance = LoginEntrance.VIDEO_GENERATE_NOW,
                onNotLogged = { viewModel.isSubmitting = false },
                onLogged = {
                    viewModel.isSubmitting = true
                    showLoading()

                    (ARouter.getInstance()
                        .build("/module_task/task_service").navigation() as? TaskService)?.checkTaskCountAndTriggerPurchase(
                        this@Image2VideoFragment,
                        "melremex_video_img2vid_android"
                    ) {
                        // Runs only if the task service allows it. hideLoading here follows the
                        // request call at once, so the spinner shown above goes away without
                        // waiting for the server reply; the reply callback also calls hideLoading.
                        generateVideoSubmit()
                        hideLoading()
                    }

                })
        }

        // The horizontal scroller in the shared common part is always hidden on this page.
        binding.generate2VideoCommonPart.hScrollView.isVisible = false
        // 相机控制按钮
        binding.generate2VideoCommonPart.callMeasureContainer.onLightClickListener {
            cameraControlShow()
        }

        // 首次进入超过30天后隐藏新功能标签
        if (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - MMKVManger.getFirstComeVideoGenerateTime()).toInt() > 30) {
            binding.generate2VideoCommonPart.ivIntelligentAudioNewTag.visibility = View.GONE
        }

        // The tag row has three fixed slots: 0 is the model name, 1 is the resolution label and 2
        // is the count. The Boolean shows the VIP icon; for the count it is true only above one,
        // e.g. qty 3 gives "3" plus the plural string with the icon.
        val data = listOf(
            Pair(getStr(R.string.melremex_video_2_0), false),
            Pair(
                generateVideoViewModel.options.getOrNull(defaultSelectIndexForResolution)?.text ?: resolution,
                false
            ),
            Pair((qty.toString() + getStr(if (qty > 1) R.string.items else R.string.item)), (qty > 1))
        )
        // Until this runs labelAdapter is null, so the setItem calls made earlier by
        // setEditModeData do nothing; this list picks up the restored values from the fields
        // instead.
        selectedTagsInit(data)

        binding.generate2VideoCommonPart.etCreativityDescLayout.apply {
            setHintText(resources.getString(R.string.describe_video_from_image))
            // Each keystroke revalidates, refreshes the shared has-input flag and clears the
            // edit-mode first-entry flag. The text set by setEditModeData comes before this
            // listener is attached, so it does not trigger these steps.
            setOnTextChangedListener(object : CommonEditTextLayout.OnTextChangedListener {
                override fun onTextChanged(text: String) {
                    isValidateBeforeSubmit()
                    checkInputContent()
                    setEditModeFirstEntry()
                }
            })

            viewModel.getLeisureTaskConfig()
        }

        // Sets the initial enabled or dimmed look of the submit button from the restored or empty
        // frames.
        isValidateBeforeSubmit()

        initKeyboard()
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateValidateState(isVisible: Boolean) {
        binding.createNowLayout.btnCreateNow.apply {
            // Invalid state keeps the button visible at 30% opacity instead of hiding it, and
            // isClickable stops taps from reaching the click listener.
            animate().alpha(if (isVisible) 1f else 0.3f).setDuration(200).start()
            isClickable = isVisible
        }
    }

    private fun setDefaultSelectIndexForResolution(index : Int) {
        // Keeps the index and the option object in step; getOrNull gives null instead of throwing
        // when the options list is shorter than the index.
        defaultSelectIndexForResolution = index
        selectIndexForResolution = generateVideoViewModel.options.getOrNull(defaultSelectIndexForResolution)
    }


    private fun setEditModeData(data: Image2VideoConfig) {
        Gson().toJson(data)
        // Only the exact string "1080p" selects index 1; any other saved resolution falls back to
        // index 0.
        setDefaultSelectIndexForResolution(if (data.resolution == "1080p") {1} else {0})
        firstImageUrl = data.firstImageUri
        tailImageUri = data.tailImageUri
        resolution = data.resolution
        duration = data.duration
        ratio = data.ratio ?: "original"
        // A saved camera movement removes the icon padding so the preview can fill the view; the
        // observer in initObserve later loads the matching cover and title.
        if (data.mirrorControlValue.isNotEmpty()) {
            mirrorControl["mirror"] = data.mirrorControlValue
            binding.generate2VideoCommonPart.ivSelectCameraControlPreview.setPadding(0, 0, 0, 0)
        }
        qty = data.qty
        labelAdapter?.setItem(
            2, Pair(
                (qty.toString() + getStr(if (qty > 1) R.string.items else R.string.item)),
                (qty > 1)
            )
        )
        binding.generate2VideoCommonPart.etCreativityDescLayout.setText(data.prompt)
        checkInputContent()
        binding.imageUpload.setUploadedState(data.firstImageUri, data.tailImageUri, data.shareId)
        idle = data.idle ?: 0
        // The switch is checked only for idle value 2, the value this fragment itself writes when
        // free task is on.
        binding.generate2VideoCommonPart.switchFreeTask.isChecked = idle == 2
        binding.generate2VideoCommonPart.switchIntelligentAudio.isChecked = data.addBgm
        // setEditModeData runs after initMelreMexModel, so the cost request can read the selected
        // model, which may still be null before the model list arrives.
        pointCalculateHandle()

        // The flag is raised only after 300 ms, so any setEditModeFirstEntry(false) call fired
        // during that window is overwritten with true.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            generateVideoViewModel.setEditModelFirstEntry(true)
        }
    }

    /**
     * 检查输入内容 首帧 尾帧 描述
     * 首帧 尾帧 描述 任意一个输入不为空，则认为有输入内容
     */
    private fun checkInputContent() {
        // Images count as input when their field is non-null, while the prompt must be non-empty,
        // so an empty-string image URI still counts as input.
        if (firstImageUrl != null || tailImageUri != null || binding.generate2VideoCommonPart.etCreativityDescLayout.getText().isNotEmpty()) {
            generateVideoViewModel.setHasInputImage2Video(true)
        } else {
            generateVideoViewModel.setHasInputImage2Video(false)
        }
    }

    /**
     * 标记编辑模式首次进入状态结束
     */
    private fun setEditModeFirstEntry() {
        generateVideoViewModel.setEditModelFirstEntry(false)
    }


    private fun functionExposeTrack() {
        (generateVideoViewModel.trackRouteData)?.let {
            VideoTrackManager.trackFunctionExpose(
                source = it.source,
                functionTab = it.functionTab,
                functionLayer = it.functionLayer,
                functionButton = it.functionButton,
                inspirationCommonParams = it.inspirationCommonParams,
                taskEntrySource = it.taskEntrySource,
                forwardTaskType = it.forwardTaskType,
                functionName = "melremex_image_to_video",
                pageName = it.pageName
            )
        }
    }

    private fun setImageForCreateGuide(firstUrl: String?, tailUrl: String?) {
        firstImageUrl = firstUrl
        // v2.1 模型只需要首帧，不传尾帧
        if (modelAdapter.selectedItem?.version == "v2.1") {
            tailImageUri = null
            binding.imageUpload.setUploadedState(firstImageUrl, tailImageUri)
        } else {
            tailImageUri = tailUrl
            binding.imageUpload.setUploadedState(firstImageUrl, tailImageUri)
        }
        isValidateBeforeSubmit()
    }

    private fun initKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(
            requireActivity(),
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    if (height > 100) { // 键盘高度大于100像素时认为是显示
                        adjustEditTextPosition(height)
                    }
                }
            })
    }

    /**
     * 调整编辑框位置，避免被键盘遮挡
     */
    private fun adjustEditTextPosition(keyboardHeight: Int) {
        // 添加Fragment状态检查
        if (!isAdded || context == null) return

        // Posting waits for the next layout pass, so the edit box position is measured after the
        // keyboard has resized the window.
        binding.generate2VideoCommonPart.etCreativityDescLayout.post {
            // 再次检查Fragment状态
            if (!isAdded || context == null) return@post

            val location = IntArray(2)
            binding.generate2VideoCommonPart.etCreativityDescLayout.getLocationOnScreen(location)
            // Screen y of the edit box bottom; e.g. a box at y 1500 with height 200 ends at 1700.
            val editTextBottom = location[1] + binding.generate2VideoCommonPart.etCreativityDescLayout.height
            val screenHeight = resources.displayMetrics.heightPixels
            val visibleHeight = screenHeight - keyboardHeight

            if (editTextBottom > visibleHeight) {
                // With a 2400 px screen and a 900 px keyboard the visible height is 1500, so a
                // bottom at 1700 scrolls the page by 200 px.
                val scrollDistance = editTextBottom - visibleHeight
                binding.scrollView.smoothScrollBy(0, scrollDistance)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Observed with the fragment as lifecycle owner, not viewLifecycleOwner, so the callbacks
        // follow the fragment lifecycle.
        generateVideoViewModel.mirrorCategoryData.observe(this) {
            it ?: return@observe

            // One tab title per category; a missing label becomes an empty title so titles and
            // content lists stay the same length.
            cameraTabTitlesData = it.map { data ->
                return@map data.mirrorLabel ?: ""
            }
            // The fourth CameraControl argument is true when the mirror value is null or empty,
            // which marks that item as the no-movement choice; the category index is passed as the
            // last argument.
            cameraTabContentData = it.mapIndexed { index, data ->
                return@mapIndexed data.children?.map { theData ->
                    return@map CameraControl(
                        theData.webpLink,
                        theData.mirrorShowName ?: "",
                        theData.mirrorValue ?: "",
                        theData.mirrorValue.isNullOrEmpty(),
                        index
                    )
                } ?: emptyList()
            }
            // Only in edit mode with a saved movement. Each tab and item is scanned, and on a
            // value match the tab index and item position are stored so the bottom sheet opens
            // with that item selected; if more than one item matches, the last one wins.
            generateVideoViewModel.image2VideoConfigData?.mirrorControlValue?.takeIf { value -> value.isNotEmpty() }?.let { theValue ->
                for (i in cameraTabContentData.indices) {
                    for (j in cameraTabContentData[i].indices) {
                        if (cameraTabContentData[i][j].value == theValue) {
                            selectedCameraControlPosition = j
                            cameraControlSelectType = i
                            binding.generate2VideoCommonPart.tvSelectCameraControlTitle.text =
                                cameraTabContentData[i][j].name
                            // The preview grows to 48 dp when a saved movement is restored,
                            // instead of the size it has when showing the default icon.
                            binding.generate2VideoCommonPart.ivSelectCameraControlPreview.layoutParams?.apply {
                                width = getDp(48)
                                height = getDp(48)
                            }
                            Glide.with(requireContext())
                                .asBitmap()
                                .load(cameraTabContentData[i][j].viewCover)
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(getDp(8))
                                )
                                .into(binding.generate2VideoCommonPart.ivSelectCameraControlPreview)
                        }
                    }
                }
            }
        }
        viewModel.pointCalculateData.observe(this) { data ->
            data ?: return@observe

            // The free-task switch zeroes the shown cost only for v2.0; for any other model the
            // server cost is shown even with the switch on.
            val costPoints = when {
                binding.generate2VideoCommonPart.switchFreeTask.isChecked && modelAdapter.selectedItem?.version == "v2.0" -> 0
                else -> data.cost
            }
            trackPoints = costPoints.toString()

            binding.createNowLayout.apply {
                // The usage line always shows the server cost, even when the free-task switch
                // makes the points line show 0.
                tvConsumeDetails.text =
                    getString(R.string.usage_details) + ": " + data.cost

                createVideoPointsDetails.apply {
                    tvPoints.text = trackPoints
                    // Per-item cost is the total divided by the count, using integer division;
                    // e.g. cost 40 with qty 2 shows 20, and cost 25 with qty 2 shows 12.
                    tvModelPoints.text = (costPoints / qty).toString()
                    tvPhotoConfig.text = "x" + qty
                }
            }
        }

        viewModel.leisureOpen.observe(this) { isLeisureOpen ->
            if (modelAdapter.selectedItem?.version == "v2.0") {
                binding.generate2VideoCommonPart.freeTaskContainer.isVisible = isLeisureOpen
            }
        }

        viewModel.currentImage2VideoModelVersionLiveData.observe(this) { version ->

            binding.generate2VideoCommonPart.freeTaskContainer.isVisible = version == "v2.0" || (version == "v2.1" && modelAdapter.selectedItem?.imageToVideo?.idle == true)
        }

        // 当已有集合数据时，需要设置默认选中的模型
        generateVideoViewModel.tmModelVersionListLiveData.observe(this) {
            it ?: return@observe
            // The list is passed to the adapter every time; the block below picks a model only in
            // edit mode, so for a fresh page the adapter decides the initial selection.
            modelAdapter.submitList(it)

            generateVideoViewModel.image2VideoConfigData?.let { data ->
                val index = it.indexOfFirst {
                    it.version == data.modelVer
                }.takeIf { it != -1 } ?: 0
                modelAdapter.setSelectedPosition(index)
                // Publishing the version to the view model triggers the free-task visibility
                // observer above.
                viewModel.setCurrentVideoModelVersion(modelAdapter.selectedItem?.version ?: "")

                updateModelTag()
                pointCalculateHandle()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun selectedTagsInit(data: List<Pair<String, Boolean>>) {
        binding.createNowLayout.rvSelectedTags.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter is kept in a field so later handlers can replace single slots with
            // setItem without rebuilding the list.
            labelAdapter = object : BindAdapter<Pair<String, Boolean>, ItemPhotoConfigLabelBinding>(ItemPhotoConfigLabelBinding::class.java) {
                override fun ItemPhotoConfigLabelBinding.onBindView(item: Pair<String, Boolean>, position: Int) {
                    tvLabel.text = item.first
                    ivVip.isVisible = item.second
                }
            }
            adapter = labelAdapter
            labelAdapter?.submitList(data)
            // Tapping any tag opens or closes the config panel, the same as the expand arrow.
            doOnItemClick { _, _ ->
                showCreateVideoConfig()
            }
        }
    }

    /**
     * 展示遮罩层
     */
    private fun showMask(isShow: Boolean) {
        // The shared flag lets the host react to the mask, while the local mask view covers this
        // page and closes open panels when tapped.
        generateVideoViewModel.setShowBackgroundMask(isShow)
        binding.vBackgroundMask.isVisible = isShow
        if (isShow) {
            // Opening a panel drops focus from the prompt box.
            binding.generate2VideoCommonPart.etCreativityDescLayout.clearFocus()
        }
    }


    /**
     * 展示生成配置
     */
    private fun showCreateVideoConfig() {
        // The points panel is closed before the config panel opens, because each call sets the
        // shared mask and the last call decides it; the reverse order would leave the mask hidden.
        pointsDetailsModalContentShow(false)
        generateConfigModalContent(true)
        createPhotoConfigLayout.groupModel.isVisible = true
        // The tag row turns INVISIBLE instead of GONE, so it keeps its space while the panel is
        // open.
        currentGenerateSetTag.visibility = if (currentGenerateSetTag.visibility == View.VISIBLE) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        // toggle, unlike the collapse in hideCreateVideoConfig, so a second call through this
        // method closes the panel again.
        expandableLayout.toggle()
    }


    /**
     * 注册事件
     */
    private fun bindEvent() {
        binding.createNowLayout.ivExpand.onLightClickListener {
            showCreateVideoConfig()
        }

        binding.createNowLayout.viewSpace.onLightClickListener {
            showCreateVideoConfig()
        }

        createPhotoConfigLayout.ivCollapse.onLightClickListener {
            hideCreateVideoConfig()
        }

        binding.createNowLayout.apply {
            tvConsumeDetails.onLightClickListener {
                pointsDetailsModelToggle()
            }

            ivConsumeDetailsArrow.onLightClickListener {
                pointsDetailsModelToggle()
            }
        }

        // The mask closes both panels and turns the points arrow back to 0, which
        // pointsDetailsModelToggle reads as the closed state.
        binding.vBackgroundMask.onLightClickListener {
            hideCreateVideoConfig()
            binding.createNowLayout.ivConsumeDetailsArrow.rotation = 0F
            pointsDetailsModalContentShow(false)
        }

        binding.generate2VideoCommonPart.tvCreativeWizard.onLightClickListener {
            clickCreativeGuide()
        }

        binding.generate2VideoCommonPart.tvMyPrompt.onLightClickListener {
            forwardMyPrompt(requireActivity(), LoginEntrance.VIDEO_GENERATE_MY_PROMPT_WORDS) {
                // An empty prompt returned from the prompt page leaves the current text unchanged.
                if (it.isNotEmpty()) {
                    binding.generate2VideoCommonPart.etCreativityDescLayout.setText(it)
                }
            }
        }

        binding.ivGuideIcon.onLightClickListener {
            // The guide content comes from the cached app config for the default config language;
            // when the cache cannot be parsed into a config, nothing is shown.
            val appConfig = Gson().fromJson(
                MMKVManger.getConfigByKey(
                    "melremex_app_config_v3",
                    lang = LanguageInstance.defaultConfigLang()
                ),
                AppConfig::class.java
            )
            appConfig?.let {
                FirstEndFrameGuideDialog().setData(
                    it.image2video,
                    getString(R.string.first_last_frame_video),
                    getString(R.string.upload_images_transition),
                    R.drawable.image2video_guide
                ).show(childFragmentManager, "FirstEndFrameGuideDialog")
                // This manual opening is tracked with "1"; the automatic first-time display in
                // pagerExpose uses "0".
                VideoTrackManager.trackGuideDialogShow("melremex_image_to_video", "1")
            }
        }

        binding.generate2VideoCommonPart.ivDetailIcon.onLightClickListener {
            CommonTipsByArrowPopup(requireContext(), isDark = false).setTipsContent(getString(R.string.unlimited_generation_wait_time))
                .show(binding.generate2VideoCommonPart.ivDetailIcon)
        }

        binding.generate2VideoCommonPart.switchFreeTask.setOnCheckedChangeListener { _, isChecked ->
            idle = if (isChecked) 2 else 0
            pointCalculateHandle()
        }


        // Sound effects change the cost, so any toggle asks for a new cost.
        binding.generate2VideoCommonPart.switchIntelligentAudio.setOnCheckedChangeListener { _, _ ->
            pointCalculateHandle()
        }

        binding.generate2VideoCommonPart.etCreativityDescLayout.apply {
            setPageName("melremex_image_to_video")
        }
    }

    private fun initRatio() {
        // Ratio cannot be picked on this page, so ratio stays "original" unless edit mode restored
        // another value.
        createPhotoConfigLayout.ratioGroup.isVisible = false
    }

    /**
     * Declared here but initialized with the other properties at construction, before initView
     * reads it; 0 is the first resolution option.
     */
    private var defaultSelectIndexForResolution = 0
    private fun initResolution() {
        createPhotoConfigLayout.resolutionGroup.apply {
            // Uses get, not getOrNull, so an empty options list throws here.
            selectIndexForResolution = generateVideoViewModel.options.get(defaultSelectIndexForResolution)
            config(
                getStr(R.string.quality),
                generateVideoViewModel.options,
                defaultSelectIndexForResolution
            ) { index, t ->
                setDefaultSelectIndexForResolution(index)
                selectIndexForResolution = generateVideoViewModel.options[index]
                // Slot 1 of the tag row shows the chosen option's text, with the VIP icon when the
                // option needs a subscription.
                labelAdapter?.setItem(
                    1,
                    Pair(
                        t.text,
                        generateVideoViewModel.options[index].needSubscribeTag
                    )
                )
                // The selected option's value becomes the resolution string sent in cost requests
                // and on submit.
                resolution = t.value.toString()
                pointCalculateHandle()
            }
        }
    }

    /**
     * 初始化生成数量选择
     */
    private fun initGenerateCount(defaultSelectIndex : Int = 0) {
        createPhotoConfigLayout.generateCount.apply {
            config(
                getStr(R.string.generation_count),
                generateVideoViewModel.createCountList,
                defaultSelectIndex
            ) { index, t ->
                qty = t.value as Int
                pointCalculateHandle()
                labelAdapter?.setItem(
                    2, Pair(
                        (qty.toString() + getStr(if (qty > 1) R.string.items else R.string.item)),
                        (qty > 1)
                    )
                )
            }
        }
    }

    // 模型选择适配器
    private lateinit var modelAdapter: VideoModelAdapter

    /**
     * 初始化toMoviee模型选择
     */
    private fun initMelreMexModel() {
        binding.createNowLayout.createPhotoConfigLayout.modelSelectedRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Assigned before any observer or validation runs, since both dereference the lateinit
            // adapter.
            modelAdapter = VideoModelAdapter(context)

            // 添加间距
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Only items after the first get the 8 dp left gap, so the row starts flush
                    // and has no trailing gap.
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = getDp(8)
                    }
                }
            })
            adapter = modelAdapter
            this.doOnItemClick { _, position ->
                if (modelAdapter.currentSelectedPos == position) return@doOnItemClick
                modelAdapter.setSelectedPosition(position)
                smoothScrollToPosition(position)
                updateModelTag()
                pointCalculateHandle()
                // Changing the model changes the allowed frames and the free-task rules, so cost,
                // version, has-input state and button state are all refreshed together.
                viewModel.setCurrentVideoModelVersion(modelAdapter.selectedItem?.version ?: "")
                checkInputContent()
                isValidateBeforeSubmit()
            }
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, which the
     * Activity Result API requires; clickCreativeGuide passes it to the guide page.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The prompt is trimmed, and a blank result leaves the current text unchanged.
            result.data?.getStringExtra("ARG_PROMPT")?.trim()?.let {
                if (it.isNotEmpty()) {
                    binding.generate2VideoCommonPart.etCreativityDescLayout.setText(it)
                }
            }
            val entity = result.data?.getStringArrayExtra("ARG_ENTITY")
            if (!entity.isNullOrEmpty()) {
                // Element 0 becomes the first frame and element 1 the tail frame; getOrNull gives
                // null when the array has only one entry.
                setImageForCreateGuide(entity.getOrNull(0), entity.getOrNull(1))
            }
        }
    }

    private fun cameraControlShow() {
        (activity as? BaseActivity)?.apply {
            CameraControlBottomSheet(
                cameraTabTitlesData,
                cameraTabContentData,
                selectedCameraControlPosition,
                cameraControlSelectType
            ) { theData, position ->
                binding.generate2VideoCommonPart.tvSelectCameraControlTitle.text =
                    theData.name
                // Choosing the disabled item turns the preview back into the padded default icon
                // and the generic title.
                if (theData.disable == true) {
                    binding.generate2VideoCommonPart.ivSelectCameraControlPreview.setPadding(
                        getDp(14),
                        getDp(14),
                        getDp(14),
                        getDp(14)
                    )
                    binding.generate2VideoCommonPart.ivSelectCameraControlPreview.setImageResource(R.drawable.ic20_camera_movement)
                    binding.generate2VideoCommonPart.tvSelectCameraControlTitle.text =
                        getStr(R.string.camera_control)
                } else {
                    binding.generate2VideoCommonPart.ivSelectCameraControlPreview.setPadding(
                        0,
                        0,
                        0,
                        0
                    )
                    Glide.with(this)
                        .asBitmap()
                        .load(theData.viewCover)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(getDp(8))
                        )
                        .into(binding.generate2VideoCommonPart.ivSelectCameraControlPreview)
                }

                setEditModeFirstEntry()
                // An empty value clears both the tab type and the position, so the sheet next
                // opens with nothing selected; otherwise both are stored for the next opening.
                cameraControlSelectType = if (theData.value.isNullOrEmpty()) {
                    null
                } else {
                    theData.type
                }
                mirrorControl["mirror"] =
                    theData.value
                selectedCameraControlPosition = if (theData.value.isNullOrEmpty()) {
                    -1
                } else {
                    position
                }
            }.show(
                this.supportFragmentManager,
                "image2VideoCameraControlBottomSheetDialog"
            )
        }

    }

    private fun clickCreativeGuide() {
        val referFiles = mutableListOf<ReferFilesEntity>().apply {
            // v2.0 sends every frame that is set. v2.1 sends a single frame, the first if it is
            // non-empty, else the tail. Any other version sends no reference files.
            if (modelAdapter.selectedItem?.version == "v2.0") {
                firstImageUrl?.let {
                    add(ReferFilesEntity(it))
                }
                tailImageUri?.let {
                    add(ReferFilesEntity(it))
                }
            } else if (modelAdapter.selectedItem?.version == "v2.1") {
                if (!firstImageUrl.isNullOrEmpty()) {
                    add(ReferFilesEntity(firstImageUrl!!))
                } else if (!tailImageUri.isNullOrEmpty()) {
                    add(ReferFilesEntity(tailImageUri!!))
                }
            }
        }

        // Results return through launcher, which fills the prompt and frames.
        forwardCreativeGuide(requireActivity(),
            launcher = launcher,
            params = CreativeGuideParams(
                prompt = binding.generate2VideoCommonPart.etCreativityDescLayout.getText(),
                page_name = "melremex_image_to_video",
                page_code = "melremex_image_to_video",
                refer_files = referFiles
            ),
            loginEntrance = LoginEntrance.VIDEO_GENERATE_CREATIVE_GUIDE
        )
    }

    /**
     * 隐藏AI生成图的描述
     */
    private fun hideAiGenerateTip() {
        binding.generate2VideoCommonPart.ivImage2videoBottomTipIcon.isVisible = false
        binding.generate2VideoCommonPart.tvImage2videoBottomTip.isVisible = false
    }

    private fun initUploadImage() {
        binding.imageUpload.config(
            startUpload = {
                showLoadingForUploadImage()
            },
            leftUpload = { imageUri ->
                firstImageUrl = imageUri
                fistUpload = false
                hideLoading()
                checkInputContent()
                isValidateBeforeSubmit()
            },
            rightUpload = { imageUri ->
                tailImageUri = imageUri
                fistUpload = false
                hideLoading()
                checkInputContent()
                isValidateBeforeSubmit()
            },
            switch = {
                switchLeftAndRightImage()
            },
            onChange = { firstUri, tailUri ->
                if (firstUri == null) firstImageUrl = null

                if (tailUri == null) tailImageUri = null
                if (firstUri == null && tailUri == null) fistUpload = true

                isValidateBeforeSubmit()
                checkInputContent()
                setEditModeFirstEntry()
            },
            onError = {
                hideLoading()
            },
            viewModel = viewModel
        )
    }

    /**
     * 为上传图片展示loading
     */
    private fun showLoadingForUploadImage() {
        // The first upload on a fresh page shows no loading view; each later one does.
        if (!fistUpload) showLoading()
    }

    /**
     * 两张图片交换位置
     */
    private fun switchLeftAndRightImage() {
        // Only the fields are swapped here; the upload view handles the images it shows through
        // its own switch handling.
        val temp = tailImageUri
        tailImageUri = firstImageUrl
        firstImageUrl = temp
        isValidateBeforeSubmit()
    }

    /**
     * 检查提交条件并更新提交按钮状态
     *
     * 有首帧即可提交；没有首帧时需有尾帧，且 v2.0 模型必须有首帧
     */
    private fun isValidateBeforeSubmit(isToast: Boolean = false): Boolean {
        // Traced cases: first set gives true; no first and no tail gives false; no first with a
        // tail gives false on v2.0 and true on v2.1. Tail checks use null only, while the first
        // frame also treats an empty string as missing.
        if (firstImageUrl.isNullOrEmpty()) {
            if (tailImageUri != null && modelAdapter.selectedItem?.version == "v2.0") {
                // No caller passes isToast = true, so this toast is not shown from this class.
                if (isToast) getStr(R.string.first_frame_image_not_empty).showToast()
                updateValidateState(false)
                return false
            } else if (tailImageUri == null) {
                updateValidateState(false)
                return false
            }
        }

        updateValidateState(true)
        return true
    }

    private fun generateVideoSubmit() {
        // Sends the "task_request" event after the click already sent the default generate event.
        track("task_request")
        viewModel.imageToVideo(
            firstImageUrl,
            tailImageUri,
            binding.generate2VideoCommonPart.etCreativityDescLayout.getText() ?: "Create a video from these images",
            resolution,
            duration,
            MirrorControl(mirrorControl["mirror"] ?: ""),
            ratio,
            Gson().toJson(getTrackData(), Map::class.java),
            Gson().toJson(getTrackData(), Map::class.java),
            generateVideoViewModel.image2VideoConfigData?.parentTaskId,
            qty,
            if (modelAdapter.selectedItem?.version == "v2.1") 0 else idle,
            modelAdapter.selectedItem?.version,
            generateVideoViewModel.image2VideoConfigData?.shareId,
            binding.generate2VideoCommonPart.switchIntelligentAudio.isChecked,
            generateVideoViewModel.image2VideoConfigData?.tracingOriginId,
            generateVideoViewModel.image2VideoConfigData?.tracingResId
        ) { message, taskId, errorCode ->
            viewModel.isSubmitting = false
            // isSubmitting is reset and loading hidden before the error code is examined, so every
            // outcome unlocks the button.
            hideLoading()
            when (errorCode) {
                0 -> {
                    // Code 0 moves to the task list with the returned task id.
                    toTaskActivity(taskId)
                }

                745611 -> {
                    // 任务队列已满
                    taskFailDialog(
                        getStr(R.string.Task_queue_full),
                        getStr(R.string.got_it)
                    )
                }

                745613 -> {
                    //任务提交过快，请稍后再试
                    taskFailDialog(
                        getStr(R.string.task_submission_too_fast),
                        getStr(R.string.got_it)
                    )
                }

                // This code shows nothing: no dialog and no toast.
                745701 -> {
                }

                else -> {
                    // Any other code shows the server message as a toast, or nothing when the
                    // message is null.
                    message?.showToast()
                }
            }
        }
    }

    /**
     * 生成 计算积分参数
     */
    private fun pointCalculateHandle() {
        // Builds the same body as the submit request but with empty strings for missing frames;
        // each call fires a new request, and the result comes back through pointCalculateData.
        viewModel.fetchPointCalculate(
            params = ImageToVideoBody(
                firstImageUri = firstImageUrl ?: "",
                tailImageUri = tailImageUri ?: "",
                prompt = binding.generate2VideoCommonPart.etCreativityDescLayout.getText() ?: "Create a video from these images",
                resolution = resolution,
                duration = duration,
                ratio = ratio,
                qty = qty,
                addBgm = binding.generate2VideoCommonPart.switchIntelligentAudio.isChecked,
                modelVer = modelAdapter.selectedItem?.version,
                idle = if (modelAdapter.selectedItem?.version == "v2.1") 0 else idle
            )
        )
    }

    /**
     * 生成 配置 弹窗
     */
    private fun generateConfigModalContent(isShow: Boolean = true) {
        // Shows or hides the shared mask together with the config content.
        showMask(isShow)
        binding.createNowLayout.createPhotoConfigLayout.configGenerate.isVisible =
            isShow
    }

    private fun hideCreateVideoConfig() {
        showMask(false)
        // collapse, unlike toggle, leaves the panel closed even when it is already closed.
        expandableLayout.collapse()
        createPhotoConfigLayout.groupModel.isVisible = false
        currentGenerateSetTag.isVisible = true
    }

    /**
     * 展示积分详情
     */
    private fun pointsDetailsModalContentShow(isShow: Boolean = true) {
        showMask(isShow)
        binding.createNowLayout.createVideoPointsDetails.pointsDetailsContainer.isVisible = isShow
    }

    /**
     * 切换积分详情
     */
    private fun pointsDetailsModelToggle() {
        // 设置积分详情中的模型名称
        binding.createNowLayout.createVideoPointsDetails.tvModelNameLabel.text =
            if (binding.generate2VideoCommonPart.switchIntelligentAudio.isChecked) {
                // The label depends on sound effects, the model and the resolution index: v2.1
                // uses one label for each sound setting, and other models choose between 720p and
                // 1080p by whether the resolution index is 0.
                if (modelAdapter.selectedItem?.version == "v2.1") {
                    getString(R.string.tomovieevideo2_1_soundeffects)
                } else {
                    if (defaultSelectIndexForResolution == 0) {
                        getString(R.string.image2video_soundeffects720p)
                    } else {
                        getString(R.string.image2video_soundeffects1080p)
                    }
                }
            } else {
                if (modelAdapter.selectedItem?.version == "v2.1") {
                    getString(R.string.melremex_video_2_1)
                } else {
                    if (defaultSelectIndexForResolution == 0) {
                        getString(R.string.tianmu_img_2_vid_720p)
                    } else {
                        getString(R.string.tianmu_img_2_vid_1080p)
                    }
                }
            }
        // An open config panel is closed first, so the two panels never show at the same time.
        if (binding.createNowLayout.createPhotoConfigLayout.configGenerate.isVisible) {
            hideCreateVideoConfig()
        }

        // The arrow rotation stores the open state: 0 means closed, so this tap opens the details
        // and turns the arrow to 180; any other angle closes them.
        if (binding.createNowLayout.ivConsumeDetailsArrow.rotation == 0F) {
            binding.createNowLayout.ivConsumeDetailsArrow.rotation = 180F
            generateConfigModalContent(false)
            pointsDetailsModalContentShow(true)
        } else {
            binding.createNowLayout.ivConsumeDetailsArrow.rotation = 0F
            pointsDetailsModalContentShow(false)
        }

        // The expandable layout is toggled on every call, so its state follows the arrow only
        // while nothing else has toggled it in between.
        expandableLayout.toggle()
    }

    /**
     * 模型切换 将 标签 也切换
     */
    fun updateModelTag() {
        // Uses the model name text, or an empty label when no model is selected.
        val modelName = modelAdapter.selectedItem?.name?.getText() ?: ""
        labelAdapter?.setItem(0, Pair(modelName, false))
    }

    private fun taskFailDialog(
        content: String,
        yesText: String,
        operate: () -> Unit = {}
    ) {
        // The dialog has an empty title; the confirm button runs operate and then closes, and the
        // cancel button just closes.
        val dialog = CommonDialog.create(
            requireContext(),
            "",
            yesText,
            getStr(R.string.cancel),
            content
        )

        dialog.setOnYesClickListener {
            operate()
            dialog.dismiss()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun toTaskActivity(taskId: String) {
        // The shared flag is cleared before leaving for the task list.
        generateVideoViewModel.setQuiteActivityToast(false)
        (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)?.addTask(
            taskId,
            2
        )
        // Opens the main screen with the action that switches to the tasks tab and the category
        // that shows all tasks.
        ARouter.getInstance().build(mainActivityPath)
            .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
            .withInt("category", RouterParams.CATEGORY_ALL)
            .navigation()
    }

    private fun track(eventName: String = "image2video_generate") {
        // Time since the fragment was created, sent in whole seconds; e.g. 65400 ms becomes 65.
        val timeElapsed = System.currentTimeMillis() - trackEntryTimeStmp
        VideoTrackManager.trackCreateVideo(
            inputText = binding.generate2VideoCommonPart.etCreativityDescLayout.getText(),
            uploadType = if (!tailImageUri.isNullOrEmpty()) "frame" else "first frame",
            assetFileId = if (!tailImageUri.isNullOrEmpty()) "{${firstImageUrl},${tailImageUri}}" else "{${firstImageUrl}}",
            generationDuration = duration,
            ratio = ratio,
            clarity = if (resolution.contains("720")) "standard mode" else "high - definition mode",
            cameraMovementParams = mirrorControl["mirror"] ?: "",
            pointsConsumption = trackPoints.toIntOrNull(),
            operationTotalTime = (timeElapsed / 1000).toInt(),
            generationCount = qty,
            taskExecutionType = if (idle == 2) "Idle task" else "normal task",
            trackRouteData = getTrackData(),
            functionName = "melremex_image_to_video",
            modelType = modelAdapter.selectedItem?.name?.enUS,
            isSoundEffectUsed = if (binding.generate2VideoCommonPart.switchIntelligentAudio.isChecked) "1" else "0",
            eventName = eventName
        )
    }

    private fun getTrackData(): Map<String, Any>? {
        // Returns null when there is no route data. "source" is always written; the other keys are
        // added only when non-null, and the inspiration params are merged in last.
        return generateVideoViewModel.trackRouteData?.let {
            trackParams("source", it.source)
                .putNotNull("page_name", it.pageName)
                .putNotNull("function_tab", it.functionTab)
                .putNotNull("function_layer", it.functionLayer)
                .putNotNull("function_button", it.functionButton)
                .putNotNull("task_entry_source", it.taskEntrySource)
                .putNotNull("forward_task_type", it.forwardTaskType)
                .putNotNullAll(it.inspirationCommonParams)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The upload view's observer is removed when the fragment leaves its activity.
        binding.imageUpload.removeObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val window: Window = requireActivity().window
        // Undoes the keyboard listener registered in initKeyboard, using the activity window it
        // was attached to.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun pagerExpose() {
        super.pagerExpose()

        // image2video 是 tabBarSelectedPosition = 0 时显示
        if (generateVideoViewModel.tabBarSelectedPosition == 0) {
            if (MMKVManger.isFirstShowImage2VideoGuide()) {
                val appConfig = Gson().fromJson(
                    MMKVManger.getConfigByKey(
                        "melremex_app_config_v3",
                        lang = LanguageInstance.defaultConfigLang()
                    ),
                    AppConfig::class.java
                )
                appConfig?.let {
                    FirstEndFrameGuideDialog().setData(
                        it.image2video,
                        getString(R.string.first_last_frame_video),
                        getString(R.string.upload_images_transition),
                        R.drawable.image2video_guide
                    ).show(childFragmentManager, "FirstEndFrameGuideDialog")
                    // The flag is cleared only after the dialog is shown, so a failed config parse
                    // lets the guide try again on the next exposure.
                    MMKVManger.setShowImage2VideoGuide(false)
                    VideoTrackManager.trackGuideDialogShow("melremex_image_to_video", "0")
                }
            }
        }
        // A cost is requested on exposure only if none has arrived yet, so returning to the tab
        // does not send a new request.
        if (viewModel.pointCalculateData.value == null) {
            pointCalculateHandle()
        }
    }
}

/*
 * Hosts the screen where a user fills in an AI video-effect template and submits it as a task.
 * initView reads the launch arguments and requests the template detail. The detail observer then
 * calls updateViewByConfig, which rebuilds aiEffectWidgets inside llWidgets from the config's
 * parameter list. Widgets report back through the UploadImageWidget.Callback methods, and most
 * changes go through onConfigChanged, which writes every widget's input into aiConfig and asks the
 * view model for a new credit cost; the cost LiveData updates the labels. Upload helpers fill
 * widget items, cropStyles keeps an image ratio for later picks, and createTask backfills once
 * more before sending the task.
 */
package com.melremex.ai.module.effect

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.service.CropService
import android.net.Uri
import java.io.File
import com.luck.picture.lib.service.PictureSelectOptions
import com.luck.picture.lib.service.pictureSelectService
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.draft.DraftBox
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.getMainActivityPath
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.putNotNullAll
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.AIEffectUploadDelegate
import com.melremex.ai.module.common.upload.delegate.SimpleUploadDelegate
import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.common.widget.slide.SlidePanel
import com.melremex.ai.module.common.widget.slide.SlidePanelBuilder
import com.melremex.ai.module.effect.databinding.FragmentAiEffectBinding
import com.melremex.ai.module.effect.databinding.ItemAiEffectConfigLabelBinding
import com.melremex.ai.module.effect.databinding.LayoutWidgetPolicyTipsBinding
import com.melremex.ai.module.effect.entity.AiEffectDraft
import com.melremex.ai.module.effect.entity.AiEffectImage
import com.melremex.ai.module.effect.entity.AiEffectItem
import com.melremex.ai.module.effect.entity.UIStatus
import com.melremex.ai.module.effect.entity.VideoLabel
import com.melremex.ai.module.effect.entity.VideoResolution
import com.melremex.ai.module.effect.track.AiEffectTrackManager
import com.melremex.ai.module.effect.tree.AiConfig
import com.melremex.ai.module.effect.tree.ParamsListData
import com.melremex.ai.module.effect.uitype.AiEffectWidget
import com.melremex.ai.module.effect.uitype.ExampleWidget
import com.melremex.ai.module.effect.uitype.InputTextWidget
import com.melremex.ai.module.effect.uitype.SwitchWidget
import com.melremex.ai.module.effect.uitype.UploadImageWidget
import com.melremex.ai.module.effect.uitype.UploadMultiImageWidget
import com.melremex.ai.module.effect.uitype.UploadSingleImageWidget
import com.melremex.ai.module.effect.uitype.UploadTwinImageWidget
import com.melremex.ai.module.effect.viewmodel.AiEffectViewModel
import com.melremex.ai.module.effect.widget.HistoryItem
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.dp
import com.yalantis.ucrop.UCrop
import java.util.UUID

class AiEffectFragment : BaseFragment(),
    UploadImageWidget.Callback{

    /**
     * The provider is created before the init block hands it to the base fragment, and the binding
     * property below delegates to this same instance.
     */
    private val bindingProvider = ViewBindingProvider(FragmentAiEffectBinding::class.java)

    init {
        setViewProvider(bindingProvider)
    }

    private val binding: FragmentAiEffectBinding by bindingProvider

    private val viewModel: AiEffectViewModel by viewModels()

    private lateinit var configSlideUp: SlidePanel
    private lateinit var creditsDetailsSlideUp: SlidePanel

    /**
     * Launch values copied from arguments in initData; templateName can later be filled from user
     * data or the template title when the argument is empty.
     */
    private var templateName: String? = null
    private var trackEntry: FunctionTrackEntry? = null
    private var parentTaskId: String? = null
    private var taskType: String? = null
    /**
     * Parsed from string arguments, with 0 meaning absent or unparseable; a non-zero
     * tracingOriginId is what makes initView request template details.
     */
    private var tracingResId: Long = 0
    private var tracingOriginId: Long = 0
    /**
     * Starts from ARG_TYPE and is overwritten by the template's type once the detail arrives.
     */
    private var categoryType: Int = 0
    private var shareId: String? = null

    /**
     * Must be assigned before initResolutionView looks up its index; initView sets it to the first
     * resolution before building the labels.
     */
    private lateinit var currentResolution: VideoResolution
    /**
     * NONE mode skips locking; getString needs an attached fragment, and the list is first built
     * when initView reads it.
     */
    private val resolutions by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            VideoResolution(
                getString(com.melremex.ai.module.res.R.string.standard_quality),
                "720P",
                1
            ),
            VideoResolution(
                getString(com.melremex.ai.module.res.R.string.high_quality),
                "1080P",
                2,
                isVip = true
            )
        )
    }

    /**
     * Set from the template's first config; while null, the create button stays disabled and
     * onConfigChanged skips backfill and credit requests.
     */
    private var aiConfig: AiConfig? = null
    /**
     * Width/height pairs of the first successfully uploaded image; the first pair is the crop
     * ratio for later picks and history items. onDataChanged clears the list once the multi-image
     * widget has no successful item.
     */
    private val cropStyles = ArrayList<Pair<Float, Float>>()
    /**
     * Rebuilt in layout order by updateViewByConfig. Most lookups take the first widget of a type,
     * so the first upload widget added is the one that upload, draft, tracking and cost code use.
     */
    private val aiEffectWidgets = ArrayList<AiEffectWidget<*,*,*>>()
    private var labelAdapter: BindAdapter<VideoLabel, ItemAiEffectConfigLabelBinding>? = null

    /**
     * Elapsed-realtime stamp from initView; trackCreateClick uses it to report whole seconds spent
     * on the page.
     */
    private var enterTime: Long = 0
    /**
     * Baseline of uploads and text captured right after the widgets are built; isChanged compares
     * the current inputs against it.
     */
    private var draft: AiEffectDraft? = null
    /**
     * Previous IME visibility, so the scroll runs only on the hidden-to-shown transition.
     */
    private var lastImeVisible: Boolean = false

    /**
     * Records the pixel size of filePath as a ratio only when the uiType 26 multi-image widget has
     * exactly one successful item. Example: a first 1080x1920 upload succeeds and (1080f, 1920f)
     * is appended; after a second success the count is 2 and nothing is added. Exceptions are
     * caught in the Result, which callers ignore.
     */
    private fun calculateRatio(filePath: String): Result<Unit> {
        return runCatching {
            val multiImageWidget =
                aiEffectWidgets.firstOrNull { it is UploadImageWidget && it.uiType == 26 } as? UploadMultiImageWidget

            if (multiImageWidget?.input?.filter { it.uiStatus == UIStatus.UPLOAD_SUCCESS }?.size == 1) {
                val bitmapOption = BitmapUtils.getBitmapOption(filePath)

                val option = bitmapOption
                // When no options come back for the file, no ratio is recorded.
                if (option != null) {
                    cropStyles.add(
                        Pair(
                            option.outWidth.toFloat(),
                            option.outHeight.toFloat()
                        )
                    )
                }
            }
        }
    }

    /**
     * Tracks the click even when the config is missing; in that case a toast is shown and nothing
     * else happens. Otherwise the rest is passed to forwardLogin. Inside it, loading is shown and
     * the ARouter task service checks the task count for this function key, and its callback
     * builds the request.
     */
    private fun createTask() {
        trackCreateClick()

        if (aiConfig == null) {
            showToast(com.melremex.ai.module.res.R.string.server_request_failed)
            return
        }
        forwardLogin(requireActivity(), LoginEntrance.AI_EFFECT_GENERATE_UPLOAD_CLICKED){
            trackCreateTask()
            showLoading()
            val taskService =
                ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService
            // Without a service the safe-call below does nothing and no callback runs, so the
            // loading shown above is hidden here.
            if (taskService == null) {
                hideLoading()
            }
            taskService?.checkTaskCountAndTriggerPurchase(
                this,
                "melremex_video_aieffect_android"
            ) { _ ->
                aiEffectWidgets.forEach {
                    // Each widget writes its current input into aiConfig, so the request carries
                    // the latest values.
                    it.backfill(aiConfig!!)
                }

                // The first upload widget's non-empty file ids go out as shareFileIds. Without an
                // upload widget no request is made and loading is hidden.
                val uploadImageWidget =
                    aiEffectWidgets.firstOrNull { it is UploadImageWidget } as? UploadImageWidget

                if (uploadImageWidget != null) {
                    val fileIds = uploadImageWidget.input?.filter { !it.fileId.isNullOrEmpty() }
                        ?.mapNotNull { it.fileId }
                    viewModel.createAiEffectVideo(
                        aiConfig!!,
                        categoryType,
                        tracingResId.toString(),
                        tracingOriginId.toString(),
                        shareId = shareId,
                        userData = getUserData(),
                        trackData = getTrackData(),
                        shareFileIds = fileIds
                    )
                } else {
                    hideLoading()
                }
            }
        }
    }

    /**
     * Returns null when the page was opened without a track entry. Otherwise the map starts with
     * source and adds each later value only when it is non-null, then merges all inspiration
     * params.
     */
    private fun getTrackData(): Map<String, Any?>? {
        return trackEntry?.let {
            trackParams("source", it.source)
                .putNotNull("page_name", it.pageName)
                .putNotNull("template_name", templateName)
                .putNotNull("function_tab", it.functionTab)
                .putNotNull("function_layer", it.functionLayer)
                .putNotNull("function_button", it.functionButton)
                .putNotNull("task_entry_source", it.taskEntrySource)
                .putNotNull("forward_task_type", it.forwardTaskType)
                .putNotNull("tracing_res_id", tracingResId)
                .putNotNull("tracing_origin_id", tracingOriginId)
                .putNotNullAll(it.inspirationCommonParams)
        }
    }

    /**
     * Extra payload sent with the task; is_bgm falls back to false when no is_bgm switch exists.
     */
    private fun getUserData(): Map<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put("refreshId", 0)
            put("currentTag", "effect")
            put("module", "effect")
            put("is_bgm", useBgm() ?: false)
            put("tracing_res_id", tracingResId)
            put("tracing_origin_id", tracingOriginId)
            put("title", templateName)
            put("crc_category_type", categoryType)
            put("distinct_id", TrackQTManager.distinctId)
        }
    }

    /**
     * Builds the bottom config panel hidden and with gestures off. It opens only through show
     * calls such as the mask click in initView, and closes through the dim view or the collapse
     * button.
     */
    private fun initCreativeEffectConfigPanel() {
        val creativeEffectConfigLayout = binding.creativeEffectConfigLayout
        val slideView = creativeEffectConfigLayout.root
        val slideVisibility = object : SlidePanel.Listener.Visibility, SlidePanel.Listener.Slide {
            // The slide percent maps to the dim alpha. Example: 25 gives alpha 0.75 with both dims
            // shown; at 100 the alpha is 0 and both dims are hidden.
            override fun onSlide(percent: Float) {
                updateConfigDimView(1 - percent / 100, percent < 100)
            }

            override fun onVisibilityChanged(visibility: Int) {
                if (visibility == View.GONE) {
                    // 面板已经隐藏
                    onPhotoConfigHidden()
                } else {
                    // 面板正在显示
                    onPhotoConfigShown()
                }
            }
        }
        configSlideUp = SlidePanelBuilder(slideView)
            .withListeners(slideVisibility)
            .withStartGravity(Gravity.BOTTOM)
            .withLoggingEnabled(true)
            .withGesturesEnabled(false)
            .withStartState(SlidePanel.State.HIDDEN)
            .build()

        // Tapping outside the panel on the fragment's dim closes it, just like the collapse arrow.
        binding.configDimView.setOnClickListener { configSlideUp.hide() }

        creativeEffectConfigLayout.ivCollapse.setOnClickListener { configSlideUp.hide() }
    }

    /**
     * Same panel setup for the credits breakdown. Its arrow icon is swapped in the shown/hidden
     * callbacks, and it is toggled from the points icon and the cost text.
     */
    private fun initCreditsDetailsPanel() {
        val creditsDetailsLayout = binding.creditsDetailsLayout
        val slideView = creditsDetailsLayout.root
        val slideVisibility = object : SlidePanel.Listener.Visibility, SlidePanel.Listener.Slide {
            override fun onSlide(percent: Float) {
                updateCreditsDimView(1 - percent / 100, percent < 100)
            }

            override fun onVisibilityChanged(visibility: Int) {
                if (visibility == View.GONE) {
                    // 面板已经隐藏
                    onCreditsDetailsHidden()
                } else {
                    // 面板正在显示
                    onCreditsDetailsShown()
                }
            }
        }

        creditsDetailsSlideUp = SlidePanelBuilder(slideView)
            .withListeners(slideVisibility)
            .withStartGravity(Gravity.BOTTOM)
            .withLoggingEnabled(true)
            .withGesturesEnabled(false)
            .withStartState(SlidePanel.State.HIDDEN)
            .build()

        binding.detailsDimView.setOnClickListener { creditsDetailsSlideUp.hide() }
    }

    /**
     * Reads the launch arguments. When a user-data JSON is passed, its title updates the activity
     * title, and it fills templateName only when the title argument was empty.
     */
    private fun initData(){
        templateName = arguments?.getString("ARG_TITLE")
        trackEntry = arguments?.getSerializable("ARG_ENTRY") as? FunctionTrackEntry
        parentTaskId = arguments?.getString("ARG_PARENT_TASK_ID")
        taskType = arguments?.getString("ARG_TASK_TYPE")
        val userDataString = arguments?.getString("ARG_USER_DATA")
        val resIdString = arguments?.getString("ARG_RES_ID")
        val originIdString = arguments?.getString("ARG_ORIGIN_ID")
        // getInt yields 0 when ARG_TYPE is absent, and the elvis covers a null arguments bundle.
        categoryType = arguments?.getInt("ARG_TYPE") ?: 0
        shareId = arguments?.getString("ARG_SHARE_ID")

        if (!userDataString.isNullOrEmpty()) {
            val userData = viewModel.parseUserData(userDataString)
            val tmpTitle = userData?.get("title")?.toString()
            (requireActivity() as? AIEffectActivity)?.updateTitle(tmpTitle)
            templateName = if (templateName.isNullOrEmpty()) tmpTitle else templateName
        }

        // Strings that don't parse, such as empty or non-numeric ids, become 0.
        kotlin.runCatching {
            tracingOriginId = originIdString?.toLongOrNull() ?: 0
            tracingResId = resIdString?.toLongOrNull() ?: 0
        }
    }

    /**
     * Binds a draft box to this fragment's lifecycle under the ai_effect_draft feature key. The
     * getter reads aiEffectWidgets when it is called, so it sees widgets built later. It snapshots
     * the first upload widget's path/file-id pairs and the first text widget's input.
     */
    private fun initDraft() {
        val draftBoxName = arguments?.getString("ARG_ENTRY")
        DraftBox.bindLifecycle(
            owner = this,
            feature = "ai_effect_draft",
            draftBoxName = draftBoxName,
            getter = {
                val uploadImageWidget = aiEffectWidgets.firstOrNull { it is UploadImageWidget } as? UploadImageWidget
                val inputTextWidget = aiEffectWidgets.firstOrNull { it is InputTextWidget } as? InputTextWidget
                AiEffectDraft(
                    uploadImageWidget?.input?.map {
                        AiEffectImage(it.localFilePath, it.fileId)
                    },
                    inputTextWidget?.input
                )
            },
            callback = { draftData: AiEffectDraft ->
                // draftData 是 AiEffectDraft 类型
            }
        )
    }

    /**
     * Wires three view-model streams: task creation, template detail and credit cost.
     */
    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        super.initObserve()

        // Loading is hidden for every result. Only a non-empty task id stores the background-music
        // choice and opens the main activity with the switch-tasks action and the all category.
        viewModel.createTaskLiveData.observe(this) { taskId ->
            hideLoading()

            if (!taskId.isNullOrEmpty()){
                useBgm()?.let { MMKVManger.setCreativeEffectUseAudio(it) }
                ARouter.getInstance()
                    .build(getMainActivityPath())
                    .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                    .withInt("category", RouterParams.CATEGORY_ALL)
                    .navigation()
            }
        }

        // Only the first config of the first aigc config is used. When it is missing the veils
        // stay up, but the title is still updated below.
        viewModel.aiEffectTemplateLiveData.observe(this) { resourceNode ->
            //接口数据返回成功才显示详情页
            resourceNode?.apply {
                categoryType = this.type
                templateName = if (templateName.isNullOrEmpty()) this.title else templateName
                this.aigcConfig?.firstOrNull()?.params?.aiConfig?.firstOrNull()?.let { config ->
                    aiConfig = config
                    val isBgm = useBgm()
                    // Requests the cost for the freshly set config with the current bgm choice and
                    // tracing ids.
                    viewModel.calculateCredits("melremex_effect_video", config, categoryType, isBgm ?: false, tracingResId, tracingOriginId)
                    val langMap = resourceNode.aigcConfig?.firstOrNull()?.lang_map
                    // The widgets are rebuilt before the draft snapshot, so the baseline holds the
                    // inputs the widgets start with and isChanged reports false until the user
                    // edits them.
                    updateViewByConfig(langMap)
                    val uploadImageWidget =
                        aiEffectWidgets.firstOrNull { it is UploadImageWidget } as? UploadImageWidget
                    val uploadData =
                        uploadImageWidget?.input?.map { AiEffectImage(it.localFilePath, it.fileId) }
                    val inputTextWidget =
                        aiEffectWidgets.firstOrNull { it is InputTextWidget } as? InputTextWidget
                    val inputText = inputTextWidget?.input
                    draft = AiEffectDraft(uploadData, inputText)

                    // Reached only when a config exists, so templates without one keep the loading
                    // or error veil.
                    showContentView()
                }

                (requireActivity() as? AIEffectActivity)?.updateTitle(templateName)
            }
        }
        // The cost is scaled by wrapCost before display. The local formatter appends ": cost" to
        // the usage label only for non-zero values: 30 gives the label plus ": 30", and 0 gives
        // the label alone. The breakdown rows show the bare number.
        viewModel.consumeCreditsLiveData.observe(this) { consumePointsEntity ->
            val textCost = wrapCost(consumePointsEntity?.cost ?: 0)
            fun NumberFormat(source: Int): StringBuilder {
                val stringBuilder = StringBuilder(getString(com.melremex.ai.module.res.R.string.usage_details))
                if (source != 0) {
                    stringBuilder.append(": ")
                    stringBuilder.append(source)
                }
                return stringBuilder
            }

            binding.tvConsumeDetails.text = NumberFormat(textCost)

            binding.creditsDetailsLayout.tvPhotoConfigLabel.text = getString(com.melremex.ai.module.res.R.string.ai_video_effects)
            binding.creditsDetailsLayout.tvPhotoConfig.text = textCost.toString()
            binding.creditsDetailsLayout.tvPoints.text = textCost.toString()
        }
    }
    /**
     * Preselects the entry that matches currentResolution at bind time; a tap goes through
     * onConfigChanged, which updates the label and recalculates credits.
     */
    private fun initResolutionView(gv: SimpleGridView) {
        val resolutionAdapter =
            ResolutionAdapter(R.layout.item_config_resolution, resolutions)
        gv.bind(
            resolutionAdapter,
            resolutions.indexOf(currentResolution),
            object : SimpleGridView.OnItemClickListener<VideoResolution> {
                override fun onItemClick(item: VideoResolution, position: Int) {
                    onConfigChanged(item)
                }
            }
        )
    }

    /**
     * Builds the resolution grid inside the config panel and a horizontal label list. The label
     * list's single item is the current resolution, submitted by onConfigChanged.
     */
    private fun initVideoConfigLabels() {
        val rvPhotoConfigLabels = binding.rvPhotoConfigLabels
        val gvResolution = binding.creativeEffectConfigLayout.gvResolution
        initResolutionView(gvResolution)
        val llm = LinearLayoutManager(rvPhotoConfigLabels.context, RecyclerView.HORIZONTAL, false)
        rvPhotoConfigLabels.layoutManager = llm
        labelAdapter = ConfigLabelAdapter()
        rvPhotoConfigLabels.adapter = labelAdapter
    }

    /**
     * Order matters: currentResolution must exist before the grid is bound, and both lateinit
     * panels must be built before the click listeners below touch them.
     */
    override fun initView() {
        val binding = binding
        super.initView()

        enterTime = SystemClock.elapsedRealtime()
        currentResolution = resolutions.first()

        initData()
        initVideoConfigLabels()
        initCreditsDetailsPanel()
        initCreativeEffectConfigPanel()

        (requireActivity() as AIEffectActivity).dimView.setOnClickListener {
            // The activity's dim closes whichever panel is open, and the credits panel goes first
            // when both are.
            if (creditsDetailsSlideUp.isVisible) {
                creditsDetailsSlideUp.hide()
            } else if (configSlideUp.isVisible) {
                configSlideUp.hide()
            }
        }

        // Tapping the mask focuses it and opens the config panel.
        binding.maskView.onLightClickListener {
            it.requestFocus()
            configSlideUp.show()
        }

        // The credits panel can open only after a cost has arrived; the same guard applies to the
        // cost text below.
        binding.ivTogglePointsDetails.onLightClickListener {
            if (viewModel.consumeCreditsLiveData.value != null) {
                creditsDetailsSlideUp.toggle()
            }
        }

        binding.tvConsumeDetails.onLightClickListener {
            if (viewModel.consumeCreditsLiveData.value != null) {
                creditsDetailsSlideUp.toggle()
            }
        }

        // A tap on the disabled button explains the minimum image count, but only when a
        // multi-image widget exists and its isProcessing is false.
        binding.btnCreateNow.setOnDisabledClickListener {
            val uploadMultiImageWidget =
                aiEffectWidgets.firstOrNull { it is UploadMultiImageWidget } ?: return@setOnDisabledClickListener
            uploadMultiImageWidget as UploadImageWidget
            if (uploadMultiImageWidget.isProcessing) {
                return@setOnDisabledClickListener
            }

            // The minimum comes from the view model for the current config and this widget's
            // uiType, and fills the toast's format argument.
            val minLength = viewModel.getMinLength(aiConfig, uploadMultiImageWidget.uiType)
            val message = getString(com.melremex.ai.module.res.R.string.minimum_image_upload, minLength)
            showToast(message)
        }

        binding.btnCreateNow.onLightClickListener {
            createTask()
        }

        // 确保 llWidgets 响应键盘和系统栏高度
        ViewCompat.setOnApplyWindowInsetsListener(binding.llWidgets) { v, insets ->
            // 获取键盘和系统栏的高度
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 判断键盘是否显示，若显示则根据键盘高度设置 paddingBottom
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // Example: an IME bottom of 900px, system bars of 120px and 80dp = 240px at density 3
            // give a padding of 540px. A negative result is clamped to 0, and a hidden IME sets it
            // to 0.
            val paddingBottom = if (imeVisible) {
                // 如果键盘显示，计算键盘高度与系统栏高度的差值
                val imeHeight = imeInsets.bottom
                val systemBarsHeight = systemBars.bottom
                // 计算 paddingBottom
                val calculatedPadding = imeHeight - systemBarsHeight - 80.dp
                // 确保 paddingBottom 不为负数
                calculatedPadding.coerceAtLeast(0)
            } else {
                // 键盘未显示时，不需要设置额外的 paddingBottom
                0
            }
            // 设置 paddingBottom，paddingTop 保持不变
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                paddingBottom
            )
            // Scrolls once when the keyboard appears, not on every inset pass while it stays open.
            if (imeVisible && !lastImeVisible) {
                scrollToAdjustInput()
            }
            lastImeVisible = imeVisible
            // Returning the insets unchanged lets child views still receive them.
            insets
        }

        // aiConfig is still null here, so this only submits the current resolution to the label
        // list.
        onConfigChanged()
        // Without a network the error veil shows. A non-zero origin id starts the detail request,
        // whose result reaches the template observer. Otherwise the loading veil remains and no
        // request is made here.
        if (!hasNetwork()) {
            showErrorView()
        } else if (tracingOriginId != 0L) {
            showLoadingView()
            viewModel.getAIEffectTemplateDetails(tracingOriginId)
        } else {
            showLoadingView()
        }
        trackPageShow()
    }

    /**
     * The target is the focused view's bottom edge, in its parent's coordinates, plus 44dp.
     * Example: bottom 1200px and 44dp = 132px at density 3 scroll to 1332px.
     */
    private fun scrollToAdjustInput(){
        // 确保在键盘弹出并 layout 完成后再滚动
        binding.scrollView.post {
            val focusedView = binding.scrollView.findFocus()
            focusedView?.let {
                val scrollAmount = it.bottom + 44.dp  // 滚动的目标位置是焦点视图的底部
                binding.scrollView.smoothScrollTo(0, scrollAmount)
            }
        }
    }

    /**
     * 显示正常布局
     */
    private fun showContentView() {
        // Reveals the content and enables the cost controls; the create button is left to
        // updateCreateButton, which follows widget readiness.
        binding.run {
            scrollView.isVisible = true
            effectVeilLayout.veilLayout.isVisible = false
            effectVeilLayout.veilLayout.unVeil()
            effectBottomVeilLayout.veilBottomLayout.isVisible = false
            effectBottomVeilLayout.veilBottomLayout.unVeil()
            tvConsumeDetails.isEnabled = true
            ivTogglePointsDetails.isEnabled = true
            pointsDetailsGroup.isVisible = true
        }
    }

    /**
     * 显示异常布局
     */
    private fun showErrorView() {
        // isInvisible hides the content but keeps its layout space. Skeleton veils cover both
        // areas, and every control that needs loaded data is disabled.
        binding.run {
            scrollView.isInvisible = true
            effectVeilLayout.veilLayout.isVisible = true
            effectVeilLayout.veilLayout.veil()
            effectBottomVeilLayout.veilBottomLayout.isVisible = true
            effectBottomVeilLayout.veilBottomLayout.veil()
            btnCreateNow.isEnabled = false
            tvConsumeDetails.isEnabled = false
            ivTogglePointsDetails.isEnabled = false
            pointsDetailsGroup.isInvisible = true
        }
    }

    /**
     * 显示加载中布局
     */
    private fun showLoadingView() {
        // Same view state as the error layout; the veils stay until showContentView runs.
        binding.run {
            scrollView.isInvisible = true
            effectVeilLayout.veilLayout.isVisible = true
            effectVeilLayout.veilLayout.veil()
            effectBottomVeilLayout.veilBottomLayout.isVisible = true
            effectBottomVeilLayout.veilBottomLayout.veil()
            btnCreateNow.isEnabled = false
            tvConsumeDetails.isEnabled = false
            ivTogglePointsDetails.isEnabled = false
            pointsDetailsGroup.isInvisible = true
        }
    }

    /**
     * Compares the current inputs with the draft baseline. With no images now, any baseline images
     * count as a change, and otherwise the text decides. With images now, an empty baseline or a
     * different count is a change, and equal counts compare each pair's path and file id in order.
     * Example: baseline [a], and now a with a new file id, returns true.
     */
    fun isChanged(): Boolean{
        val uploadImageWidget = aiEffectWidgets.firstOrNull { it is UploadImageWidget } as? UploadImageWidget
        val uploadImageList = uploadImageWidget?.input
        val inputTextWidget = aiEffectWidgets.firstOrNull { it is InputTextWidget } as? InputTextWidget
        val inputText = inputTextWidget?.input

        return if (uploadImageList.isNullOrEmpty()){
            if (draft?.items.isNullOrEmpty()){
                if (inputText.isNullOrEmpty() && draft?.inputText.isNullOrEmpty()){
                    false
                }else{
                    // Both-empty text was handled above, so here null against "abc" differs, while
                    // null against "" never reaches this line.
                    !TextUtils.equals(inputText, draft?.inputText)
                }
            }else{
                true
            }
        }else{
            if (draft?.items.isNullOrEmpty()){
                true
            }else{
                if (uploadImageList.size == draft?.items?.size){
                    uploadImageList.zip(draft?.items!!).any { (item, aiEffectImage) ->
                        item.localFilePath != aiEffectImage.localFilePath || item.fileId != aiEffectImage.fileId
                    }
                }else{
                    true
                }
            }
        }
    }
    /**
     * Decides whether a history image can be applied directly; an empty path returns false. If the
     * image decodes and no ratio is known, its size becomes the ratio and true is returned. If a
     * ratio exists and a CropService is found, a crop to the first ratio starts with request code
     * 69 and false is returned. Otherwise credits are refreshed and true is returned.
     */
    override fun isHistoryReadyToApply(historyItem: HistoryItem): Boolean {
        val filePath = historyItem.filePath
        val ready = if (filePath.isNullOrEmpty()){
            false
        }else{
            val bitmapOption = BitmapUtils.getBitmapOption(filePath)
            if (bitmapOption != null){
                if (cropStyles.isEmpty()){
                    cropStyles.add(Pair(bitmapOption.outWidth.toFloat(), bitmapOption.outHeight.toFloat()))
                    onConfigChanged()
                    true
                }else{
                    // The output name uses the current time, so each crop writes its own cache
                    // file.
                    ARouter.getInstance().navigation(CropService::class.java)?.run {
                        startCrop(this@AiEffectFragment, Uri.fromFile(File(historyItem.filePath!!)),
                            Uri.fromFile(File(requireContext().cacheDir, "crop_${System.currentTimeMillis()}.jpg")), cropStyles.first(), 69)
                        return false
                    }


                    onConfigChanged()
                    true
                }
            }else{
                onConfigChanged()
                true
            }
        }
        return ready
    }

    /**
     * True only when the entry's taskEntrySource equals the literal "trackEntry"; without a track
     * entry it is false.
     */
    fun isShare(): Boolean{
        return trackEntry?.taskEntrySource == "trackEntry"
    }

    /**
     * Only successful results with request code 69, the crop started in isHistoryReadyToApply, are
     * handled. The cropped file is uploaded into a new item of the first upload widget.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(resultCode){
            Activity.RESULT_OK -> {
                when(requestCode){
                    // 裁剪结果
                    69 -> {
                        if (data != null) {
                            val resultUri = UCrop.getOutput(data)
                            val path = resultUri?.path
                            if (!path.isNullOrEmpty()) {
                                //生成一个commonTag
                                val commonTag = UUID.randomUUID().toString()
                                // The random tag ties the helper's callbacks back to the item
                                // created with it.
                                val uploadImageWidget = aiEffectWidgets.firstOrNull { it is UploadImageWidget } as? UploadImageWidget

                                uploadImageWidget?.run {
                                    // If the widget creates no item, the whole result is dropped
                                    // by returning from onActivityResult.
                                    val uploadItem = createItem(commonTag) ?: return
                                    val index = uploadItem.position

                                    val baseActivity = requireActivity() as BaseActivity
                                    val uploadHelper = CommonMediaUploadHelper(
                                        activity = baseActivity,
                                        trackData = UploadTrackData("melremex_effect_video"),
                                        showLoading = false,
                                        delegate = SimpleUploadDelegate(),
                                        tag = commonTag,
                                        onStartUpload = { _, job, _ ->
                                            uploadItem.uiStatus = UIStatus.UPLOADING
                                            uploadItem.uploadJob = job
                                            updateWidget(index)
                                        },
                                        onUploadResult = { previewInfo ->
                                            val uploadItem = if (previewInfo.tag is String){
                                                getItem(previewInfo.tag as String)
                                            }else{
                                                getItem(index)
                                            }

                                            if (uploadItem?.uiStatus == UIStatus.UPLOADING) {
                                                // Results are applied only while the item is still
                                                // uploading, so an item removed or changed in the
                                                // meantime is left alone. Success stores the server
                                                // file id, clears shareId and the job, records the
                                                // ratio and recalculates credits. Failure removes
                                                // the item.
                                                if (previewInfo.isSuccessful) {
                                                    uploadItem.uiStatus = UIStatus.UPLOAD_SUCCESS

                                                    uploadItem.localFilePath = previewInfo.uploadFilePath
                                                    uploadItem.fileId = previewInfo.fileId
                                                    uploadItem.shareId = null
                                                    uploadItem.uploadJob = null
                                                    calculateRatio(previewInfo.uploadFilePath)
                                                    onConfigChanged()
                                                    onHistoryChanged(previewInfo.fileId, previewInfo.assetId)
                                                } else {
                                                    removeItem(uploadItem)
                                                }
                                            }

                                            updateWidget(index)
                                        }
                                    )
                                    // Starts the upload; the start and result callbacks above then
                                    // update the item.
                                    uploadHelper.uploadFile(path)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-evaluates the create button on every widget data change. It also drops the recorded
     * ratios once the multi-image widget holds no successful upload, so the next first success
     * sets a fresh ratio through calculateRatio.
     */
    override fun onDataChanged() {
        updateCreateButton()
        val uploadMultiImageWidget = aiEffectWidgets.firstOrNull { it is UploadMultiImageWidget } as? UploadMultiImageWidget
        uploadMultiImageWidget?.apply {
            // isIdle is true when at least one item has succeeded, and false for a null or empty
            // input.
            val isIdle = !this.input?.filter { it.uiStatus == UIStatus.UPLOAD_SUCCESS }.isNullOrEmpty()
            if (isIdle.not()){
                cropStyles.clear()
            }
        }
    }
    /**
     * Removing an item changes the inputs, so values are backfilled and credits recomputed.
     */
    override fun onDiscard(item: AiEffectItem) {
        onConfigChanged()
    }

    /**
     * Login-gated. Single-slot widgets replace the item at position, and the others use the
     * multi-image path, which may insert a new item.
     */
    override fun onUpload(isSingle: Boolean, position: Int, insert: Boolean) {
        trackFileClickUpload()
        forwardLogin(requireActivity(), LoginEntrance.AI_EFFECT_GENERATE_UPLOAD_CLICKED){
            if (isSingle) {
                uploadPhoto(position, insert)
            } else {
                uploadMultiplePhoto(position, insert)
            }
        }
    }

    /**
     * Widgets ask for a new cost through the same refresh path as a resolution change.
     */
    override fun onRefreshCreditsCost() {
        onConfigChanged()
    }

    /**
     * Central refresh. It shows the chosen resolution as the only label; once aiConfig exists, it
     * backfills every widget and requests a new credit cost. Before the config loads, only the
     * label changes.
     */
    private fun onConfigChanged(resolution: VideoResolution) {
        labelAdapter?.submitList(
            listOf(resolution)
        )
        currentResolution = resolution

        aiConfig?.let {
            aiEffectWidgets.forEach { aiWidget ->
                aiWidget.backfill(it)
            }

            val isBgm = useBgm()
            viewModel.calculateCredits("melremex_effect_video", it, categoryType, isBgm ?: false, tracingResId, tracingOriginId)
        }
    }

    private fun onConfigChanged() {
        onConfigChanged(currentResolution)
    }

    /**
     * Restores the up arrow and hides both the fragment's and the activity's dim views.
     */
    private fun onCreditsDetailsHidden() {
        binding.ivTogglePointsDetails.setImageResource(com.melremex.ai.module.res.R.drawable.ic16_arrow_up)
        binding.detailsDimView.isVisible = false
        (requireActivity() as AIEffectActivity).dimView.isVisible = false
    }

    private fun onPhotoConfigHidden() {
        binding.configDimView.isVisible = false
        (requireActivity() as AIEffectActivity).dimView.isVisible = false
    }

    /**
     * The down arrow signals that the open panel can be collapsed with the same control.
     */
    private fun onCreditsDetailsShown() {
        binding.ivTogglePointsDetails.setImageResource(com.melremex.ai.module.res.R.drawable.ic16_arrow_down)
    }

    private fun onPhotoConfigShown() {

    }

    /**
     * Reports the generate tap, skipped without a track entry. It sends the joined file ids, the
     * prompt, the bgm flag, the raw cost from the LiveData and whole seconds since entry; for
     * example, 95,400 ms elapsed gives 95.
     */
    private fun trackCreateClick() {
        val uploadImageWidget = aiEffectWidgets.firstOrNull { it is UploadImageWidget } as? UploadImageWidget
        val fileIds = uploadImageWidget?.fileIds?.joinToString()
        val inputWidget = aiEffectWidgets.firstOrNull { it is InputTextWidget } as? InputTextWidget
        val inputText = inputWidget?.input

        trackEntry?.run {
            AiEffectTrackManager.trackCreativeEffectGenerate(
                assetFileId = fileIds,
                templateName = templateName,
                userBgm = useBgm() ?: false,
                prompt = inputText,
                pointsConsumption = (viewModel.consumeCreditsLiveData.value as? ConsumePointsResult)?.cost,
                totalTime = (SystemClock.elapsedRealtime() - enterTime) / 1000,
                source = source,
                functionTab = functionTab,
                functionLayer = functionLayer,
                functionButton = functionButton,
                inspirationCommonParams = inspirationCommonParams,
                taskEntrySource = taskEntrySource,
                forwardTaskType = forwardTaskType
            )
        }
    }

    /**
     * Reports the task request with the cost after wrapCost, while trackCreateClick sends the raw
     * cost.
     */
    private fun trackCreateTask() {
        trackEntry?.run {
            AiEffectTrackManager.trackTaskRequest(
                pointsConsumption = (viewModel.consumeCreditsLiveData.value as? ConsumePointsResult)?.let {
                    wrapCost(
                        it.cost
                    )
                },
                taskType = "melremex_effect_video",
                templateName = templateName,
                source = source,
                functionTab = functionTab,
                functionLayer = functionLayer,
                functionButton = functionButton,
                inspirationCommonParams = inspirationCommonParams,
                taskEntrySource = taskEntrySource,
                forwardTaskType = forwardTaskType
            )
        }
    }

    /**
     * Reports an upload tap under this function's key.
     */
    private fun trackFileClickUpload(scene: String? = null) {
        AiEffectTrackManager.trackFileClickUpload(functionName = "melremex_effect_video")
    }

    /**
     * Reports the page exposure once, from initView, only when a track entry was passed.
     */
    private fun trackPageShow() {
        trackEntry?.apply {
            AiEffectTrackManager.trackFunctionExpose(
                source = source,
                functionTab = functionTab,
                functionLayer = functionLayer,
                functionButton = functionButton,
                inspirationCommonParams = inspirationCommonParams,
                taskEntrySource = taskEntrySource,
                forwardTaskType = forwardTaskType,
                functionName = "melremex_effect_video",
                pageName = pageName,
                templateName = templateName
            )
        }
    }

    /**
     * Both dims share alpha and visibility, so the fragment area and the activity chrome darken
     * together while the panel slides.
     */
    private fun updateConfigDimView(alpha: Float, show: Boolean) {
        binding.configDimView.isVisible = show
        binding.configDimView.alpha = alpha

       (requireActivity() as AIEffectActivity).dimView.isVisible = show
        (requireActivity() as AIEffectActivity).dimView.alpha = alpha
    }

    /**
     * The same pairing for the credits panel's dim.
     */
    private fun updateCreditsDimView(alpha: Float, show: Boolean) {
        binding.detailsDimView.isVisible = show
        binding.detailsDimView.alpha = alpha

        (requireActivity() as AIEffectActivity).dimView.isVisible = show
        (requireActivity() as AIEffectActivity).dimView.alpha = alpha
    }

    /**
     * Enabled only when a config exists, at least one widget is built and every widget reports
     * that it can create a task for that config.
     */
    private fun updateCreateButton() {
        val aiConfig = aiConfig ?: kotlin.run {
            binding.btnCreateNow.isEnabled = false
            return
        }
        val enable = aiEffectWidgets.isNotEmpty() && aiEffectWidgets.all { it.isTaskCreatable(aiConfig) }
        binding.btnCreateNow.isEnabled = enable
    }

    /**
     * Clears every widget and rebuilds them from aiConfig in this order: the example widget, the
     * parameter widgets, then the policy tips view. With a null aiConfig it returns early and
     * keeps the old widgets.
     */
    private fun updateViewByConfig(langMap: Map<String, String>?) {
        val binding = binding
        val aiConfig = aiConfig ?: return

        binding.llWidgets.removeAllViews()
        aiEffectWidgets.clear()

        // ARG_ENTITY may carry a JSON list of AiConfig, and its first entry supplies prefill
        // values; malformed JSON gives null instead of throwing.
        val config = arguments?.getString("ARG_ENTITY")?.takeIf { it.isNotEmpty() }?.let {
            runCatching {
                val type = object: TypeToken<List<AiConfig>>(){}.type
                val list = Gson().fromJson<List<AiConfig>>(it, type)
                list.firstOrNull()
            }.getOrNull()
        }

        val baseActivity = requireActivity() as BaseActivity
        val exampleWidget = ExampleWidget(baseActivity, binding.llWidgets, langMap).apply {
            buildWidget(config, aiConfig, aiConfig, shareId)
        }
        aiEffectWidgets.add(exampleWidget)

        // 同一 uiType 的参数分组，18 类型只保留第一个
        val paramsList = aiConfig.params?.firstOrNull()?.paraslist?.filter { item ->
            item.invisible.not()
        }?.groupBy { item: ParamsListData ->
            item.uiType
        }?.flatMap { (uiType: Int?, list: List<ParamsListData>) ->
            if (uiType == 18) list.take(1) else list
        } ?: emptyList()

        // Invisible params are dropped first. groupBy keeps first-seen key order, so widgets
        // follow group order rather than raw order: [18 a, 24, 18 b, 25] becomes [18 a, 24, 25].
        paramsList.forEach { data ->
            when (data.uiType) {
                // Any other uiType builds no widget. Each widget is added to the list before
                // buildWidget, and its prefill is the ARG_ENTITY param with the same name and
                // uiType.
                25 -> {
                    val switchWidget = SwitchWidget(baseActivity, binding.llWidgets, data.pramasName, langMap)
                    aiEffectWidgets.add(switchWidget)
                    val enterParam = config?.params?.firstOrNull()?.paraslist?.firstOrNull { it.pramasName == data.pramasName && it.uiType == data.uiType }
                    switchWidget.buildWidget(enterParam, data, aiConfig, shareId)
                }

                24 -> {
                    // The text limit is 200 when the flag is set, otherwise 100.
                    val maxWords = if (FlagDefaults.defaultFalse){
                        200
                    }else{
                        100
                    }
                    val inputTextWidget = InputTextWidget(baseActivity, binding.llWidgets, maxWords, data.pramasName, langMap, this@AiEffectFragment)
                    aiEffectWidgets.add(inputTextWidget)
                    val enterParam = config?.params?.firstOrNull()?.paraslist?.firstOrNull { it.pramasName == data.pramasName && it.uiType == data.uiType }
                    inputTextWidget.buildWidget(enterParam, data, aiConfig, shareId)
                }

                18 -> {
                    // requiredImageCount selects the twin or the single upload widget; both
                    // prefill from the whole ARG_ENTITY config.
                    if (aiConfig.requiredImageCount == 2) {
                        UploadTwinImageWidget(baseActivity, binding.llWidgets, data.pramasName, langMap, this@AiEffectFragment).apply {
                            aiEffectWidgets.add(this)
                            buildWidget(config, aiConfig, aiConfig, shareId)
                        }
                    }else{
                        UploadSingleImageWidget(baseActivity, binding.llWidgets, data.pramasName, langMap, this@AiEffectFragment).apply {
                            aiEffectWidgets.add(this)
                            buildWidget(config, aiConfig, aiConfig, shareId)
                        }
                    }
                }

                26 -> {
                    // The view model derives this widget's item cap from the config for uiType 26.
                    val uploadMaxCount = viewModel.getMaxLength(aiConfig, 26)
                    UploadMultiImageWidget(baseActivity, binding.llWidgets, uploadMaxCount, data.pramasName, langMap, this@AiEffectFragment).apply {
                        aiEffectWidgets.add(this)
                        buildWidget(config, aiConfig, aiConfig, shareId)
                    }
                }
            }
        }
        // Inflated with attachToParent true, so it is appended after all widgets and removed by
        // removeAllViews on the next rebuild.
        LayoutWidgetPolicyTipsBinding.inflate(layoutInflater, binding.llWidgets, true)
    }

    /**
     * Picks images for the first upload widget, constrained to the recorded cropStyles, and tracks
     * each upload by a fresh UUID tag. With insert, a new item is created at position when the
     * upload starts. Without it, the existing item at position is retagged and reused.
     */
    private fun uploadMultiplePhoto(position: Int, insert: Boolean = true) {
        val uploadImageWidget = aiEffectWidgets.firstOrNull { it is UploadImageWidget } as? UploadImageWidget ?: return
        val uiType = uploadImageWidget.uiType
        val commonTag = UUID.randomUUID().toString()

        val baseActivity = requireActivity() as BaseActivity
        val uploadHelper = CommonMediaUploadHelper(
            activity = baseActivity,
            trackData = UploadTrackData("melremex_effect_video"),
            showLoading = false,
            delegate = AIEffectUploadDelegate(),
            tag = commonTag,
            onStartUpload = { _, job, _ ->
                if (insert) {
                    uploadImageWidget.createItem(position, commonTag)?.apply {
                        uiStatus = UIStatus.UPLOADING
                        uploadJob = job
                    }
                }else{
                    uploadImageWidget.getItem(position)?.apply {
                        id = commonTag
                        uiStatus = UIStatus.UPLOADING
                        uploadJob = job
                    }
                }
                uploadImageWidget.updateWidget(position)
            },
            onUploadResult = { previewInfo ->
                val uploadItem = if (previewInfo.tag is String){
                    uploadImageWidget.getItem(previewInfo.tag as String)
                }else{
                    uploadImageWidget.getItem(position)
                }
                if (uploadItem?.uiStatus == UIStatus.UPLOADING) {
                    // Success mirrors the crop path in onActivityResult. Failure of a
                    // non-compliant image also shows a toast.
                    if (previewInfo.isSuccessful) {
                        uploadItem.uiStatus = UIStatus.UPLOAD_SUCCESS

                        uploadItem.localFilePath = previewInfo.uploadFilePath
                        uploadItem.fileId = previewInfo.fileId
                        uploadItem.shareId = null
                        uploadItem.uploadJob = null
                        calculateRatio(previewInfo.uploadFilePath)
                        onConfigChanged()
                        uploadImageWidget.onHistoryChanged(previewInfo.fileId, previewInfo.assetId)
                    } else {
                        if (previewInfo.isNonCompliance) {
                            showToast(com.melremex.ai.module.res.R.string.image_sensitive_content_error)
                        }

                        // An inserted item is removed, while a reused item stays in its slot
                        // marked as failed.
                        if (insert){
                            uploadImageWidget.removeItem(uploadItem)
                        }else{
                            uploadItem.uiStatus = UIStatus.UPLOAD_FAILED
                        }
                    }
                }

                uploadImageWidget.updateWidget(position)
                if (insert) {
                    // A newly inserted item may sit off screen, so the list scrolls to its end.
                    uploadImageWidget.scrollToEnd()
                }
            }
        )

        // The size cap is the smaller of the fixed limit and the config's limit; the other bounds
        // and MIME types come from the config for this uiType.
        val options = PictureSelectOptions(
            maxSize = minOf(209715200L, viewModel.getImageSizeLimit(aiConfig, uiType)), // 200 MB
            minWidthPixels = viewModel.getImageMinWidth(aiConfig, uiType),
            minHeightPixels = viewModel.getImageMinHeight(aiConfig, uiType),
            supportMimeTypes = viewModel.getImageFileType(aiConfig, uiType),
            maxWidthPixels = viewModel.getImageMaxWidth(aiConfig, uiType),
            maxHeightPixels = viewModel.getImageMaxHeight(aiConfig, uiType),
        )

        uploadHelper.uploadMedia(cropStyles = cropStyles, options = options)
    }

    /**
     * Replaces the item at position in the first upload widget, and returns early without that
     * widget or item. The item's id is the helper tag, so results find the item by id. No crop
     * ratio is passed to the picker here.
     */
    private fun uploadPhoto(position: Int, insert: Boolean = true) {
        val uploadImageWidget = aiEffectWidgets.firstOrNull { it is UploadImageWidget } as? UploadImageWidget ?: return
        val uploadItem = uploadImageWidget.getItem(position) ?: return
        val uiType = uploadImageWidget.uiType

        val baseActivity = requireActivity() as BaseActivity
        val uploadHelper = CommonMediaUploadHelper(
            activity = baseActivity,
            trackData = UploadTrackData("melremex_effect_video"),
            showLoading = false,
            delegate = AIEffectUploadDelegate(),
            tag = uploadItem.id,
            onStartUpload = { filePath, job, _ ->

                    uploadItem.reset()

                    uploadItem.localFilePath = filePath
                    uploadItem.uploadJob = job
                    uploadItem.uiStatus = UIStatus.UPLOADING
                    uploadImageWidget.updateWidget(position)

            },
            onUploadResult = { previewInfo ->
                if (previewInfo.isSuccessful) {
                    // The fields are filled only if the found item still holds a local path, the
                    // one set when the upload started.
                    val uploadItem = if (previewInfo.tag is String){
                        uploadImageWidget.getItem(previewInfo.tag as String)
                    }else{
                        uploadImageWidget.getItem(position)
                    }
                    if (uploadItem != null && !uploadItem.localFilePath.isNullOrEmpty()) {
                        uploadItem.localFilePath = previewInfo.uploadFilePath
                        uploadItem.fileId = previewInfo.fileId
                        uploadItem.uploadJob = null
                        uploadItem.shareId = null
                        uploadItem.uiStatus = UIStatus.UPLOAD_SUCCESS
                    }

                    // History is updated even when no matching item was found.
                    uploadImageWidget.onHistoryChanged(previewInfo.fileId, previewInfo.assetId)
                } else {
                    if (previewInfo.isNonCompliance) {
                        showToast(com.melremex.ai.module.res.R.string.image_sensitive_content_error)
                    }

                    // On failure the item the upload was for is cleared rather than removed.
                    (if (previewInfo.tag is String) uploadImageWidget.getItem(previewInfo.tag as String) else uploadImageWidget.getItem(position))?.reset()
                }

                uploadImageWidget.updateWidget(position)
            }
        )

        val options = PictureSelectOptions(
            maxSize = minOf(209715200L, viewModel.getImageSizeLimit(aiConfig, uiType)), // 200 MB
            minWidthPixels = viewModel.getImageMinWidth(aiConfig, uiType),
            minHeightPixels = viewModel.getImageMinHeight(aiConfig, uiType),
            supportMimeTypes = viewModel.getImageFileType(aiConfig, uiType),
            maxWidthPixels = viewModel.getImageMaxWidth(aiConfig, uiType),
            maxHeightPixels = viewModel.getImageMaxHeight(aiConfig, uiType),
        )

        uploadHelper.uploadMedia(options = options)
    }

    /**
     * Returns null when no widget has the param name is_bgm or that widget isn't a SwitchWidget;
     * callers treat null as false.
     */
    private fun useBgm(): Boolean?{
        return (aiEffectWidgets.firstOrNull { it.paramsName == "is_bgm" } as? SwitchWidget)?.input
    }

    /**
     * For point type 1 with more than two inputs, the cost becomes (inputCount − 1) × cost.
     * Example: cost 10 with 4 inputs gives 30, and with 2 inputs it stays 10. Other point types or
     * a null config return the cost unchanged.
     */
    private fun wrapCost(cost: Int): Int{
        var newCost = cost
        val value = aiConfig
        if (value != null){
            if (value.pointType == 1){
                val uploadImageWidget = aiEffectWidgets.firstOrNull { it is UploadImageWidget }
                val inputCount = (uploadImageWidget as? UploadImageWidget)?.getInputCount() ?: 0
                if (inputCount > 2){
                    newCost = (inputCount - 1) * cost
                }
            }
        }

        return newCost
    }
}

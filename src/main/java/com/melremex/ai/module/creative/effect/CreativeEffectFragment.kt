/*
 * Drives a screen where the user fills one or two photo slots for a video effect template and then
 * starts a generation task. The AiConfig comes from one of two sources: JSON in the fragment
 * arguments, read by initData, or template details the view model fetches by id and delivers
 * through aiEffectTemplateLiveData. Either path stores the config, builds a Single or Twin
 * CreativeEffectType through updateViewByConfig, and ends in updateViewByCreativeEffectType. That
 * method turns each slot's localFilePath and fileId into visible views and sets whether the create
 * button is enabled. Uploads, discards and swaps change the slot items and then redraw through
 * that same method. Credit costs come back through consumeCreditsLiveData, and the two slide-up
 * panels share a dim overlay with the host CreativeEffectActivity.
 */
package com.melremex.ai.module.creative.effect

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.ifNullOrEmpty
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.setEnableForChildren
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.getMainActivityPath
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.putNotNullAll
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.Photo2PhotoUploadDelegate
import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.common.widget.slide.SlidePanel
import com.melremex.ai.module.common.widget.slide.SlidePanelBuilder
import com.melremex.ai.module.creative.effect.entity.CreativeEffectItem
import com.melremex.ai.module.creative.effect.entity.CreativeEffectType
import com.melremex.ai.module.creative.effect.entity.VideoLabel
import com.melremex.ai.module.creative.effect.entity.VideoResolution
import com.melremex.ai.module.creative.effect.track.CreativeEffectTrackManager
import com.melremex.ai.module.creative.effect.viewmodel.CreativeEffectViewModel
import com.melremex.ai.module.home.databinding.FragmentCreativeEffectBinding
import com.melremex.ai.module.home.databinding.ItemCreativeEffectConfigLabelBinding
import com.melremex.ai.module.res.R
import com.melremex.ai.module.resource.tree.AiConfig
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.runOnMainThread
import jp.wasabeef.glide.transformations.BlurTransformation

class CreativeEffectFragment: BaseFragment() {

    /**
     * The provider is handed to the base class in init, and binding delegates to it, so binding
     * can only be read once the view has been created.
     */
    private val bindingProvider = ViewBindingProvider(FragmentCreativeEffectBinding::class.java)

    private val binding: FragmentCreativeEffectBinding by bindingProvider

    /**
     * Both panels are built in initView before the activity dim view gets its click handler, which
     * reads both of them.
     */
    private lateinit var creditsDetailsSlideUp: SlidePanel
    private lateinit var configSlideUp: SlidePanel

    /**
     * Stays null until initVideoConfigLabels runs, so onConfigChanged calls it null-safely; it
     * only ever receives a one-element list holding the current resolution.
     */
    private var labelAdapter: BindAdapter<VideoLabel, ItemCreativeEffectConfigLabelBinding>? = null

    /**
     * Stays null until a config arrives. updateViewByConfig sets Twin when requiredImageCount is 2
     * and Single otherwise. Most handlers use safe calls, so taps made before that are ignored.
     */
    private var creativeEffectType: CreativeEffectType? = null

    /**
     * Set by initData or the template observer, and never without a following updateViewByConfig
     * call; createTask and credit calculation both need it to be non-null.
     */
    private var aiConfig: AiConfig? = null

    /**
     * Start of the visit, used by trackCreateClick; elapsedRealtime ignores wall-clock changes,
     * and 65,400 ms later the tracked time is 65 seconds.
     */
    private var enterTime = 0L

    private val viewModel by viewModels<CreativeEffectViewModel>()

    /**
     * Bundle.getLong returns 0 for a missing key, and initView treats 0 the same as having no id.
     */
    private var templateId: Long? = null

    private var templateName: String? = null

    private var trackEntry: FunctionTrackEntry? = null

    private var taskType: String? = null

    /**
     * Both tracing ids default to 0; getUserData sends tracingResId in place of an origin id of 0.
     */
    private var tracingResId: Long = 0

    private var tracingOriginId: Long = 0

    private var parentTaskId: String? = null

    private var categoryType: Int = 0

    /**
     * LazyThreadSafetyMode.NONE skips locking. The labels come from getString, so the list is
     * first built in initView, when the fragment is attached. The first entry is the default
     * resolution.
     */
    private val resolutions by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            VideoResolution(
                name = getString(R.string.standard_quality),
                format = "720P",
                quantity = 1
            ),
            VideoResolution(
                name = getString(R.string.high_quality),
                format = "1080P",
                quantity = 2
            )
        )
    }

    /**
     * Assigned in initView before initResolutionView looks up its index and before onConfigChanged
     * reads it.
     */
    private lateinit var currentResolution: VideoResolution

    init {
        setViewProvider(bindingProvider)
    }

    /**
     * The toast covers the case where no config has loaded yet. Inside the forwardLogin block
     * creativeEffectType is non-null, because every path that sets aiConfig also calls
     * updateViewByConfig. The loading shown here is hidden by the createTaskLiveData observer.
     */
    private fun createTask() {
        aiConfig ?: run {
            showToast(R.string.server_request_failed)
            return
        }

        forwardLogin(requireActivity(), LoginEntrance.AI_EFFECT_GENERATE_UPLOAD_CLICKED) {
            trackCreateClick()
            showLoading()
            viewModel.genCreativeEffectVideo(
                creativeEffectType = creativeEffectType!!,
                useBgm = binding.swAudio.isChecked,
                aiConfig = aiConfig!!,
                categoryType = categoryType,
                tracingResId = tracingResId,
                tracingOriginId = tracingOriginId,
                userData = getUserData(),
                trackData = getTrackData(),
            )
        }
    }

    /**
     * Returns null when there is no trackEntry. Otherwise "source" is always present, the other
     * keys are added only when their value is non-null, and the entry's inspiration parameters are
     * merged in last.
     */
    private fun getTrackData() = trackEntry?.let { entry ->
        trackParams(
            "source", entry.source
        ).putNotNull(
            "page_name", entry.pageName
        ).putNotNull(
            "template_name", templateName
        ).putNotNull(
            "function_tab", entry.functionTab
        ).putNotNull(
            "function_layer", entry.functionLayer
        ).putNotNull(
            "function_button", entry.functionButton
        ).putNotNull(
            "task_entry_source", entry.taskEntrySource
        ).putNotNull(
            "forward_task_type", entry.forwardTaskType
        ).putNotNullAll(
            entry.inspirationCommonParams
        )
    }

    /**
     * The map reads the audio switch at call time. As an example, tracingResId 42 with
     * tracingOriginId 0 is sent with tracing_origin_id 42.
     */
    private fun getUserData() = hashMapOf<String, Any?>().apply {
        put("refreshId", 0)
        put("currentTag", "effect")
        put("module", "effect")
        put("is_bgm", binding.swAudio.isChecked)
        put("tracing_res_id", tracingResId)
        put("tracing_origin_id", if (tracingOriginId == 0L) tracingResId else tracingOriginId)
        put("title", templateName)
        put("crc_category_type", categoryType)
    }

    /**
     * The panel starts hidden and has gestures turned off, so only show and hide calls move it.
     * The slide callback fades both dim views as the panel rises; at 25 percent the alpha is 0.75,
     * and at 100 percent both dim views are removed.
     */
    private fun initCreativeEffectConfigPanel() {
        configSlideUp = SlidePanelBuilder(binding.creativeEffectConfigLayout.root)
            .withListeners(object : SlidePanel.Listener.Visibility, SlidePanel.Listener.Slide {
                override fun onSlide(heightPercent: Float) {
                    updateConfigDimView(
                        alpha = 1 - heightPercent / 100f,
                        visible = heightPercent < 100f
                    )
                }

                override fun onVisibilityChanged(visibility: Int) {
                    if (visibility == View.GONE) {
                        onPhotoConfigHidden()
                    } else {
                        onPhotoConfigShown()
                    }
                }
            })
            .withStartGravity(Gravity.BOTTOM)
            .withLoggingEnabled(true)
            .withGesturesEnabled(false)
            .withStartState(SlidePanel.State.HIDDEN)
            .build()

        // Tapping the fragment's dim view or the collapse icon closes the panel, and
        // onPhotoConfigHidden then clears the dim views.
        binding.configDimView.setOnClickListener {
            configSlideUp.hide()
        }

        binding.creativeEffectConfigLayout.ivCollapse.setOnClickListener {
            configSlideUp.hide()
        }
    }

    /**
     * Built the same way as the config panel. Its visibility callback also flips the arrow icon on
     * the credits toggle.
     */
    private fun initCreditsDetailsPanel() {
        creditsDetailsSlideUp = SlidePanelBuilder(binding.creditsDetailsLayout.root)
            .withListeners(object : SlidePanel.Listener.Visibility, SlidePanel.Listener.Slide {
                override fun onSlide(heightPercent: Float) {
                    updateCreditsDimView(
                        alpha = 1 - heightPercent / 100f,
                        visible = heightPercent < 100f
                    )
                }

                override fun onVisibilityChanged(visibility: Int) {
                    if (visibility == View.GONE) {
                        onCreditsDetailsHidden()
                    } else {
                        onCreditsDetailsShown()
                    }
                }

            })
            .withStartGravity(Gravity.BOTTOM)
            .withLoggingEnabled(true)
            .withGesturesEnabled(false)
            .withStartState(SlidePanel.State.HIDDEN)
            .build()
        binding.detailsDimView.setOnClickListener {
            creditsDetailsSlideUp.hide()
        }
    }

    /**
     * Reads the launch arguments. A title in the user-data JSON updates the activity title and
     * fills templateName only when templateName is still null or empty.
     */
    private fun initData() {
        templateId = arguments?.getLong("ARG_ID")
        templateName = arguments?.getString("ARG_TITLE")
        trackEntry = arguments?.getSerializable("ARG_ENTRY") as? FunctionTrackEntry
        parentTaskId = arguments?.getString("ARG_PARENT_TASK_ID")
        taskType = arguments?.getString("ARG_TASK_TYPE")
        val entityJsonString: String? = arguments?.getString("ARG_ENTITY")
        val userDataJsonString: String? = arguments?.getString("ARG_USER_DATA")
        val tracingResIdJsonString: String? = arguments?.getString("ARG_RES_ID")
        val tracingOriginIdJsonString: String? = arguments?.getString("ARG_ORIGIN_ID")
        // Bundle.getInt also defaults to 0 for a missing key; the elvis operator covers only the
        // case where arguments is null.
        categoryType = arguments?.getInt("ARG_TYPE")?:0
        if (!userDataJsonString.isNullOrEmpty()) {
            val userDataMap = viewModel.parseUserData(userDataJsonString)
            userDataMap?.get("title")?.toString().also { title ->
                (requireActivity() as? CreativeEffectActivity)?.updateTitle(title)
                templateName = templateName.ifNullOrEmpty { title }
            }
        }

        // The tracing ids are parsed only when entity JSON is present, and non-numeric text
        // becomes 0. Any exception inside runCatching leaves aiConfig null. Only the first
        // AiConfig in the parsed list is used.
        if (!entityJsonString.isNullOrEmpty()) {
            runCatching {
                tracingResId = tracingResIdJsonString?.toLongOrNull()?:0L
                tracingOriginId = tracingOriginIdJsonString?.toLongOrNull()?:0L
                 Gson().fromJson<List<AiConfig>>(entityJsonString,
                    object : TypeToken<List<AiConfig>>() {}.type
                )?.firstOrNull()?.also {
                    aiConfig = it
                    showContentView()
                    updateViewByConfig()
                }
            }
        }

    }

    /**
     * The preselected cell is the index of currentResolution, so currentResolution must be
     * assigned before this runs. A tap passes the chosen resolution to onConfigChanged.
     */
    private fun initResolutionView(view: SimpleGridView) {
        view.bind(
            adapter = ResolutionAdapter(com.melremex.ai.module.home.R.layout.item_config_resolution, resolutions),
            selectedPosition = resolutions.indexOf(currentResolution),
            itemClickCallback = object : SimpleGridView.OnItemClickListener<VideoResolution> {
                override fun onItemClick(item: VideoResolution, position: Int) {
                    onConfigChanged(item)
                }
            }
        )
    }

    private fun initUploadImageListener() {
        // The empty placeholder and the replace button upload into the same slot: index 0 here and
        // index 1 for the twin views. Every upload path goes through forwardLogin first.
        binding.flEmpty.onLightClickListener {
            forwardLogin(requireActivity(), LoginEntrance.AI_EFFECT_GENERATE_UPLOAD_CLICKED) {
                uploadPhoto(0)
            }
        }

        binding.flTwinEmpty.onLightClickListener {
            forwardLogin(requireActivity(), LoginEntrance.AI_EFFECT_GENERATE_UPLOAD_CLICKED) {
                uploadPhoto(1)
            }
        }

        binding.flReplace.onLightClickListener {
            forwardLogin(requireActivity(), LoginEntrance.AI_EFFECT_GENERATE_UPLOAD_CLICKED) {
                uploadPhoto(0)
            }
        }

        binding.flTwinReplace.onLightClickListener {
            forwardLogin(requireActivity(), LoginEntrance.AI_EFFECT_GENERATE_UPLOAD_CLICKED) {
                uploadPhoto(1)
            }
        }

        binding.flDelete.onLightClickListener {
            onDiscardOriginalImage(0)
        }

        binding.flTwinDelete.onLightClickListener {
            onDiscardOriginalImage(1)
        }

        // Swaps the two slot items and redraws, so each photo moves to the other side.
        binding.ivSwitch.onLightClickListener {
            creativeEffectType?.switch(0, 1)
            updateViewByCreativeEffectType()
        }
    }

    private fun initVideoConfigLabels() {
        val configLabels = binding.rvPhotoConfigLabels
        val resolution = binding.creativeEffectConfigLayout.gvResolution

        initResolutionView(resolution)

        // Resolution labels scroll horizontally and get their items from onConfigChanged.
        configLabels.layoutManager = LinearLayoutManager(configLabels.context, RecyclerView.HORIZONTAL, false)
        labelAdapter = VideoLabelAdapter()
        configLabels.adapter = labelAdapter
    }

    /**
     * Runs the credit calculation again with the resolution already selected. initView calls it
     * once at startup.
     */
    private fun onConfigChanged() {
        onConfigChanged(currentResolution)
    }

    /**
     * Clears both the fragment's and the activity's dim view, because the slide callback may not
     * have reached 100 percent before the panel was hidden.
     */
    private fun onCreditsDetailsHidden() {
        binding.ivTogglePointsDetails.setImageResource(R.drawable.ic16_arrow_up)
        binding.detailsDimView.visibility = View.GONE
        (requireActivity() as CreativeEffectActivity).getDimView().visibility = View.GONE
    }

    private fun onCreditsDetailsShown() {
        binding.ivTogglePointsDetails.setImageResource(R.drawable.ic16_arrow_down)
    }

    /**
     * Resets the slot if it exists and always redraws. Because of that, a slot that was never
     * created still refreshes the views.
     */
    fun onDiscardOriginalImage(position: Int) {
        creativeEffectType?.getItem(position)?.reset()
        updateViewByCreativeEffectType()
    }

    private fun onPhotoConfigHidden() {
        binding.configDimView.visibility = View.GONE
        (requireActivity() as CreativeEffectActivity).getDimView().visibility = View.GONE
    }

    private fun onPhotoConfigShown() {

    }

    /**
     * Swaps the skeleton veil for the real content and turns the cost details back on. The create
     * button stays as it is until updateViewByCreativeEffectType sets it from the slot state.
     */
    private fun showContentView() {
        binding.scrollView.visibility = View.VISIBLE
        binding.effectVeilLayout.veilLayout.visibility = View.GONE
        binding.effectVeilLayout.veilLayout.unVeil()

        binding.tvConsumeDetails.isEnabled = true
        binding.ivTogglePointsDetails.isEnabled = true
    }

    /**
     * Has the same body as showLoadingView. The content is made INVISIBLE rather than GONE, so the
     * layout keeps its size under the veil.
     */
    private fun showErrorView() {
        binding.scrollView.visibility = View.INVISIBLE

        binding.effectVeilLayout.veilLayout.visibility = View.VISIBLE
        binding.effectVeilLayout.veilLayout.veil()

        binding.btnCreateNow.setEnableForChildren(false)

        binding.tvConsumeDetails.isEnabled = false
        binding.ivTogglePointsDetails.isEnabled = false
    }

    /**
     * Handles a slot that has a fileId but no local file, for example one prefilled from the
     * config. It shows a spinner whose cancel action discards the slot, then preloads the remote
     * image.
     */
    private fun showLoadingPhotoView(
        position: Int,
        creativeEffectItem: CreativeEffectItem?
    ): Target<Drawable> {
        if (position == 1) {
            binding.flTwinEmpty.visibility = View.INVISIBLE
            binding.clTwinUploading.visibility = View.INVISIBLE
            binding.clTwinUploadImage.visibility = View.INVISIBLE
            binding.clTwinImageLoading.visibility = View.VISIBLE
            binding.ivTwinImageLoading.visibility = View.VISIBLE

            binding.ivCancelTwinImageLoading.onLightClickListener {
                onDiscardOriginalImage(position)
            }
        } else {
            binding.flEmpty.visibility = View.INVISIBLE
            binding.clUploading.visibility = View.INVISIBLE
            binding.clUploadImage.visibility = View.INVISIBLE
            binding.clImageLoading.visibility = View.VISIBLE
            binding.ivImageLoading.visibility = View.VISIBLE

            binding.ivCancelImageLoading.onLightClickListener {
                onDiscardOriginalImage(position)
            }
        }


        // Returning true from onLoadFailed tells Glide the failure is handled, and the slot is
        // discarded on the main thread. On success the slot switches to showPhotoView, which loads
        // the image into the real views.
        return Glide.with(this)
            .load(CloudStorageUrl(creativeEffectItem?.fileId, false))
            .transform(CenterCrop(), RoundedCorners(getDp(12)))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    runOnMainThread {
                        onDiscardOriginalImage(position)
                    }
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    runOnMainThread {
                        showPhotoView(position, creativeEffectItem)
                    }
                    return false
                }
            })
            .preload()
    }

    private fun showLoadingView() {
        binding.scrollView.visibility = View.INVISIBLE

        binding.effectVeilLayout.veilLayout.visibility = View.VISIBLE
        binding.effectVeilLayout.veilLayout.veil()

        binding.btnCreateNow.setEnableForChildren(false)

        binding.tvConsumeDetails.isEnabled = false
        binding.ivTogglePointsDetails.isEnabled = false
    }

    /**
     * Shows a finished slot. A non-empty localFilePath takes priority over the remote fileId. The
     * same image is loaded twice: a blurred, center-cropped copy goes into the background view,
     * and the plain image goes into the foreground view, whose target is returned.
     */
    fun showPhotoView(
        position: Int,
        creativeEffectItem: CreativeEffectItem?
    ): ViewTarget<ImageView, Drawable> {
        if (position == 1) {
            binding.flTwinEmpty.visibility = View.INVISIBLE
            binding.clTwinUploading.visibility = View.INVISIBLE
            binding.clTwinUploadImage.visibility = View.VISIBLE
            binding.clTwinImageLoading.visibility = View.INVISIBLE
            binding.ivTwinImageLoading.visibility = View.INVISIBLE

            // Rounds the slot container's corners, matching the 12 dp RoundedCorners used while
            // the image is preloading.
            binding.clTwinUploadImage.corners(getDpf(12))

            val image = creativeEffectItem?.localFilePath
                ?.takeIf { it.isNotEmpty() }
                ?: CloudStorageUrl(creativeEffectItem?.fileId)

            Glide.with(this).load(image)
                .transform(CenterCrop(), BlurTransformation(12, 4))
                .into(binding.ivTwinBlur)

            return Glide.with(this).load(image)
                .into(binding.ivTwinUploadImage)
        } else {
            binding.flEmpty.visibility = View.INVISIBLE
            binding.clUploading.visibility = View.INVISIBLE
            binding.clUploadImage.visibility = View.VISIBLE
            binding.clImageLoading.visibility = View.INVISIBLE
            binding.ivImageLoading.visibility = View.INVISIBLE

            binding.clUploadImage.corners(getDpf(12))

            val image = creativeEffectItem?.localFilePath
                ?.takeIf { it.isNotEmpty() }
                ?: CloudStorageUrl(creativeEffectItem?.fileId)

            Glide.with(this).load(image)
                .transform(CenterCrop(), BlurTransformation(12, 4))
                .into(binding.ivBlur)

            return Glide.with(this).load(image)
                .into(binding.ivUploadImage)
        }
    }

    /**
     * For Twin, both file ids are joined with the default ", " separator, so ids a1 and b2 are
     * tracked as "a1, b2". For Single, only slot 0's id is sent. Nothing is sent without a
     * trackEntry.
     */
    private fun trackCreateClick() {
        val inspirationId  = when(val type = creativeEffectType){
            is CreativeEffectType.Twin -> {
                listOf(type.getItem(0)?.fileId, type.getItem(1)?.fileId).joinToString()
            }
            else -> {
                val item = type!!.getItem(0)
                item?.fileId
            }
        }
        trackEntry?.let { entry ->
            CreativeEffectTrackManager.trackCreativeEffectGenerate(
                assetFileId = inspirationId,
                templateName = templateName,
                backgroundMusic = binding.swAudio.isChecked,
                pointsConsumption = (viewModel.consumeCreditsLiveData.value)?.cost,
                operationTotalTime = (SystemClock.elapsedRealtime() - enterTime) / 1000,

                source = entry.source,
                functionTab = entry.functionTab,
                functionLayer = entry.functionLayer,
                functionButton = entry.functionButton,
                extra = entry.inspirationCommonParams,
                taskEntrySource = entry.taskEntrySource,
                forwardTaskType = entry.forwardTaskType
            )
        }
    }

    /**
     * Exposure tracking is sent once per initView, and only when launch arguments carried a
     * trackEntry.
     */
    private fun trackPageShow() {
        trackEntry?.let { entry ->
            CreativeEffectTrackManager.trackFunctionExpose(
                source = entry.source,
                functionTab = entry.functionTab,
                functionLayer = entry.functionLayer,
                functionButton = entry.functionButton,
                extra = entry.inspirationCommonParams,
                taskEntrySource = entry.taskEntrySource,
                forwardTaskType = entry.forwardTaskType,

                functionName = "melremex_effect_video",
                pageName = entry.pageName,
                templateName = templateName
            )
        }
    }

    /**
     * Keeps the fragment's dim view and the host activity's dim view in step, so the whole screen
     * darkens together.
     */
    private fun updateConfigDimView(alpha: Float, visible: Boolean) {
        binding.configDimView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.configDimView.alpha = alpha

        (requireActivity() as CreativeEffectActivity).getDimView().visibility = if (visible) View.VISIBLE else View.GONE
        (requireActivity() as CreativeEffectActivity).getDimView().alpha = alpha
    }

    private fun updateCreditsDimView(alpha: Float, visible: Boolean) {
        binding.detailsDimView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.detailsDimView.alpha = alpha

        (requireActivity() as CreativeEffectActivity).getDimView().visibility = if (visible) View.VISIBLE else View.GONE
        (requireActivity() as CreativeEffectActivity).getDimView().alpha = alpha
    }


    /**
     * Each call builds a new CreativeEffectType, which drops any slots filled before. Example
     * thumbnails are loaded for each required image. Prefilled inputs are stored as fileIds with
     * no local path, so these slots start in the loading state.
     */
    private fun updateViewByConfig() {
        aiConfig ?: return
        if (aiConfig!!.requiredImageCount == 2) {
            creativeEffectType = CreativeEffectType.Twin()
            binding.ivLastThumbnail.visibility = View.VISIBLE

            viewModel.findExampleImages(aiConfig!!)?.let { examples ->
                Glide.with(this)
                    .load(CloudStorageUrl(examples.getOrNull(0)))
                    .transform(CenterCrop(), RoundedCorners(getDp(8)))
                    .into(binding.ivFirstThumbnail)
                Glide.with(this)
                    .load(CloudStorageUrl(examples.getOrNull(1)))
                    .transform(CenterCrop(), RoundedCorners(getDp(8)))
                    .into(binding.ivLastThumbnail)
            }

            viewModel.findUserChangeImageParams(aiConfig!!)?.let { userChangeImageParams ->
                userChangeImageParams.getOrNull(0)?.input?.takeIf { it.isNotEmpty() }?.also { fileId ->
                    val item = creativeEffectType?.getOrCreateItem(0)
                    item?.fileId = fileId
                }
                userChangeImageParams.getOrNull(1)?.input?.takeIf { it.isNotEmpty() }?.also { fileId ->
                    val item = creativeEffectType?.getOrCreateItem(1)
                    item?.fileId = fileId
                }
            }
        } else {
            creativeEffectType = CreativeEffectType.Single()
            binding.ivLastThumbnail.visibility = View.GONE

            viewModel.findExampleImages(aiConfig!!)?.let { examples ->
                Glide.with(this)
                    .load(CloudStorageUrl(examples.firstOrNull()))
                    .transform(CenterCrop(), RoundedCorners(getDp(8)))
                    .into(binding.ivFirstThumbnail)
            }

            // The Single case looks only at the first prefilled input, because there is only one
            // slot.
            viewModel.findUserChangeImageParams(aiConfig!!)?.let { userChangeImageParams ->
                userChangeImageParams.firstOrNull()?.input?.takeIf { it.isNotEmpty() }?.also { fileId ->
                    val item = creativeEffectType?.getOrCreateItem(0)
                    item?.fileId = fileId
                }
            }

        }

        binding.tvPrompt.text = aiConfig!!.mainDescription
        binding.tvSubPrompt.text = aiConfig!!.subDescription
        binding.tvTips.text = aiConfig!!.inputDescription


        // The config's bgm flag overrides the stored audio preference only when the view model
        // returns a value for it.
        viewModel.isUseBgm(aiConfig!!)?.let { isUseBgm ->
            binding.swAudio.isChecked = isUseBgm
        }

        updateViewByCreativeEffectType()
    }

    /**
     * Checks each slot in a fixed order: loading (fileId only), uploading (local path only),
     * uploaded (both), otherwise empty. For example, a left slot with only a local path and an
     * empty right slot show the left spinner and the right placeholder, and the button stays
     * disabled. The else branch casts to Single, so callers need creativeEffectType set.
     */
    fun updateViewByCreativeEffectType() {
        when (val type = creativeEffectType) {
            is CreativeEffectType.Twin -> {
                binding.ivSwitch.visibility = View.VISIBLE

                if (type.leftItem.isLoadingPhoto) {
                    showLoadingPhotoView(0, type.leftItem)
                } else if (type.leftItem.isUploadingPhoto) {
                    binding.flEmpty.visibility = View.INVISIBLE
                    binding.clUploading.visibility = View.VISIBLE
                    binding.clUploadImage.visibility = View.INVISIBLE
                    binding.clImageLoading.visibility = View.INVISIBLE
                    binding.ivImageLoading.visibility = View.INVISIBLE

                    // The listener is attached again on every redraw. It resets the slot first and
                    // then cancels the upload running for that position.
                    binding.ivCancelUploading.onLightClickListener {
                        onDiscardOriginalImage(0)
                        cancelUpload(0)
                    }
                } else if (type.leftItem.isPhotoUploaded) {
                    showPhotoView(0, type.leftItem)
                } else {
                    binding.flEmpty.visibility = View.VISIBLE
                    binding.clUploading.visibility = View.INVISIBLE
                    binding.clUploadImage.visibility = View.INVISIBLE
                    binding.clImageLoading.visibility = View.INVISIBLE
                    binding.ivImageLoading.visibility = View.INVISIBLE
                }


                if (type.rightItem.isLoadingPhoto) {
                    showLoadingPhotoView(1, type.rightItem)
                } else if (type.rightItem.isUploadingPhoto) {
                    binding.flTwinEmpty.visibility = View.INVISIBLE
                    binding.clTwinUploading.visibility = View.VISIBLE
                    binding.clTwinUploadImage.visibility = View.INVISIBLE
                    binding.clTwinImageLoading.visibility = View.INVISIBLE
                    binding.ivTwinImageLoading.visibility = View.INVISIBLE

                    binding.ivCancelTwinUploading.onLightClickListener {
                        onDiscardOriginalImage(1)
                        cancelUpload(1)
                    }
                } else if (type.rightItem.isPhotoUploaded) {
                    showPhotoView(1, type.rightItem)
                } else {
                    binding.flTwinEmpty.visibility = View.VISIBLE
                    binding.clTwinUploading.visibility = View.INVISIBLE
                    binding.clTwinUploadImage.visibility = View.INVISIBLE
                    binding.clTwinImageLoading.visibility = View.INVISIBLE
                    binding.ivTwinImageLoading.visibility = View.INVISIBLE
                }

                // Generation is allowed only once both slots have a fileId.
                binding.btnCreateNow.setEnableForChildren(type.leftItem.hasPhoto && type.rightItem.hasPhoto)
            }
            else -> {
                binding.ivSwitch.visibility = View.GONE
                type as CreativeEffectType.Single

                // Single mode uses GONE rather than INVISIBLE, so the twin slot gives up its space
                // and the single slot can take the full width.
                binding.flTwinEmpty.visibility = View.GONE
                binding.clTwinUploading.visibility = View.GONE
                binding.clTwinUploadImage.visibility = View.GONE
                binding.clTwinImageLoading.visibility = View.GONE
                binding.ivTwinImageLoading.visibility = View.GONE

                if (type.item.isLoadingPhoto) {
                    showLoadingPhotoView(0, type.item)
                } else if (type.item.isUploadingPhoto) {
                    binding.flEmpty.visibility = View.GONE
                    binding.clUploading.visibility = View.VISIBLE
                    binding.clUploadImage.visibility = View.GONE
                    binding.clImageLoading.visibility = View.GONE
                    binding.ivImageLoading.visibility = View.GONE

                    binding.ivCancelUploading.onLightClickListener {
                        onDiscardOriginalImage(0)
                        creativeEffectType?.cancelUpload(0)
                    }
                } else if (type.item.isPhotoUploaded) {
                    showPhotoView(0, type.item)
                } else {
                    binding.flEmpty.visibility = View.VISIBLE
                    binding.clUploading.visibility = View.GONE
                    binding.clUploadImage.visibility = View.GONE
                    binding.clImageLoading.visibility = View.GONE
                    binding.ivImageLoading.visibility = View.GONE
                }

                // Single mode is ready as soon as its only slot has a fileId.
                binding.btnCreateNow.setEnableForChildren(type.item.hasPhoto)
            }
        }
    }

    /**
     * Creates the slot if needed and tags the upload with the item id. onStartUpload stores the
     * picked path, which puts the slot into the uploading state until the callback runs.
     */
    fun uploadPhoto(position: Int) {
        val item = creativeEffectType?.getOrCreateItem(position)?:return

        CommonMediaUploadHelper(
            activity = requireActivity() as BaseActivity,
            trackData = UploadTrackData("melremex_effect_video"),
            showLoading = false,
            delegate = Photo2PhotoUploadDelegate(),
            tag = item.id,
            onStartUpload = { path: String, _, _ ->
                item.localFilePath = path
                updateViewByCreativeEffectType()
            },
        ) { result ->
            if (result.isSuccessful){
                // The result tag carries the item id; fall back to the slot position without it
                val targetItem = if (result.tag is String) {
                    creativeEffectType?.getItem(result.tag as String)
                } else {
                    creativeEffectType?.getItem(position)
                }

                // A slot whose local path was cleared during the upload does not take the result.
                // Otherwise the uploaded path and fileId make the slot count as uploaded.
                if (!targetItem?.localFilePath.isNullOrEmpty()) {
                    targetItem?.localFilePath = result.uploadFilePath
                    targetItem?.fileId = result.fileId
                }
            }else {
                if (result.isNonCompliance) {
                    showToast(R.string.image_sensitive_content_error)
                }

                // A failed upload resets the slot found by the tag, or by the captured position
                // without it. A non-compliant image shows a toast; every other failure resets the
                // slot without a message.
                (if (result.tag is String) creativeEffectType?.getItem(result.tag as String) else creativeEffectType?.getItem(position))?.reset()
            }

            updateViewByCreativeEffectType()
        }.uploadMedia(
            options = PictureSelectOptions(
                maxSize = viewModel.getImageSizeLimit(aiConfig),
                minWidthPixels = viewModel.getImageMinWidth(aiConfig),
                maxWidthPixels = viewModel.getImageMaxWidth(aiConfig),
                minHeightPixels = viewModel.getImageMinHeight(aiConfig),
                maxHeightPixels = viewModel.getImageMaxHeight(aiConfig),
                supportMimeTypes = viewModel.getImageFileType(aiConfig)
            )
        )
    }

    /**
     * Registers the three LiveData observers; every observer writes to binding, so they rely on
     * the view existing.
     */
    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        super.initObserve()
        // Loading is hidden for any result. Only a non-empty task result saves the audio choice
        // and opens the main activity's task view.
        viewModel.createTaskLiveData.observe(this) {
            hideLoading()
            if (!it.isNullOrEmpty()) {
                MMKVManger.setCreativeEffectUseAudio(binding.swAudio.isChecked)
                ARouter.getInstance().build(getMainActivityPath())
                    .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                    .withInt("category", RouterParams.CATEGORY_ALL)
                    .navigation()
            }
        }
        // The first aigcConfig entry supplies the tracing ids, defaulting to 0, and its first
        // AiConfig becomes the active config. If no AiConfig is found, the screen keeps its
        // loading veil.
        viewModel.aiEffectTemplateLiveData.observe(this) { data ->
            data?.also { node ->
                categoryType = node.type
                templateName = templateName.ifNullOrEmpty { node.title }
                tracingResId = node.aigcConfig?.firstOrNull()?.params?.tracingResId ?: 0L
                tracingOriginId = node.aigcConfig?.firstOrNull()?.params?.tracingOriginId ?: 0L
                node.aigcConfig?.firstOrNull()?.params?.aiConfig?.firstOrNull()?.also {
                    aiConfig = it
                    showContentView()
                    updateViewByConfig()
                    // Credits are requested with the switch state after updateViewByConfig
                    // has applied the config's bgm flag.
                    viewModel.calculateCredits(
                        algCode = "melremex_effect_video",
                        aiConfig = it,
                        categoryType = categoryType,
                        isBgm = binding.swAudio.isChecked,
                        tracingResId = tracingResId,
                        tracingOriginId = tracingOriginId
                    )
                }
            }
        }

        // The cost views stay hidden until the first credits value arrives, and they are hidden
        // again whenever the cost is 0.
        binding.ivPointsIcon.visibility = View.GONE
        binding.tvConsumePoints.visibility = View.GONE
        viewModel.consumeCreditsLiveData.observe(this) {
            it ?: return@observe
            binding.run {
                tvConsumePoints.text = it.cost.toString()
                ivPointsIcon.visibility = if (it.cost == 0) View.GONE else View.VISIBLE
                tvConsumePoints.visibility = if (it.cost == 0) View.GONE else View.VISIBLE

                // Fills the credits detail panel, where the line item and the total both show the
                // same single cost.
                creditsDetailsLayout.tvPhotoConfigLabel.text =
                    getString(R.string.ai_video_effects)
                creditsDetailsLayout.tvPhotoConfig.text =  it.cost.toString()

                creditsDetailsLayout.tvPoints.text =  it.cost.toString()
            }
        }
    }

    /**
     * The order matters. currentResolution and the stored audio switch are set before initData, so
     * the config's bgm flag can override the switch. The panels are built before the dim view
     * handler, and onConfigChanged requests credits for a config taken from the arguments.
     */
    override fun initView() {
        super.initView()

        enterTime = SystemClock.elapsedRealtime()

        currentResolution = resolutions.first()
        binding.swAudio.isChecked = MMKVManger.isCreativeEffectUseAudio()

        initData()

        initVideoConfigLabels()

        initCreditsDetailsPanel()

        initCreativeEffectConfigPanel()

        initUploadImageListener()

        (requireActivity() as CreativeEffectActivity).getDimView().setOnClickListener {
            // Closes whichever panel is open, checking the credits panel first.
            when {
                creditsDetailsSlideUp.isVisible -> creditsDetailsSlideUp.hide()
                configSlideUp.isVisible -> configSlideUp.hide()
            }
        }

        // The mask over the settings row opens the config panel. Taking focus first moves focus
        // away from any other view.
        binding.maskView.onLightClickListener { view ->
            view.requestFocus()
            configSlideUp.show()
        }

        // Both cost controls open the details panel only after a credits value exists.
        binding.ivTogglePointsDetails.onLightClickListener {
            viewModel.consumeCreditsLiveData.value?.let {
                creditsDetailsSlideUp.toggle()
            }
        }

        binding.tvConsumeDetails.onLightClickListener {
            viewModel.consumeCreditsLiveData.value?.let {
                creditsDetailsSlideUp.toggle()
            }
        }

        binding.btnCreateNow.onLightClickListener {
            createTask()
        }


        onConfigChanged()

        // With no network, the error veil replaces whatever initData showed. A non-zero template
        // id shows loading and starts the fetch. Without an id, a config whose first param has an
        // empty algCode, or no config at all, keeps the loading veil.
        if (!hasNetwork()) {
            showErrorView()
        } else {
            val id = templateId
            if (id != null && id != 0L) {
                showLoadingView()
                viewModel.getAIEffectTemplateDetails(id)
            } else {
                if (aiConfig?.params?.firstOrNull()?.algCode.isNullOrEmpty()) {
                    showLoadingView()
                } else {
                    showContentView()
                }
            }
        }
        trackPageShow()
    }

    /**
     * Only slots the user picked in this visit have a local path. Slots prefilled from the config
     * carry just a fileId, so they do not count as changes.
     */
    fun isChanged(): Boolean {
        val item = creativeEffectType ?: return false
        when (item) {
            is CreativeEffectType.Single -> {
                if (!item.item?.localFilePath.isNullOrEmpty()) {
                    return true
                }
            }
            is CreativeEffectType.Twin -> {
                if (!item.leftItem?.localFilePath.isNullOrEmpty()) {
                    return true
                }
                if (!item.rightItem?.localFilePath.isNullOrEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Shows the chosen resolution as the single label and recalculates credits with the current
     * audio switch and tracing ids. Nothing happens beyond the label before a config exists.
     */
    private fun onConfigChanged(resolution: VideoResolution) {
        labelAdapter?.submitList(listOf(resolution))
        currentResolution = resolution
        aiConfig?.also {
            viewModel.calculateCredits(
                algCode = "melremex_effect_video",
                aiConfig = it,
                categoryType = categoryType,
                isBgm = binding.swAudio.isChecked,
                tracingResId = tracingResId,
                tracingOriginId = tracingOriginId
            )
        }
    }

    private fun cancelUpload(position: Int) {
        creativeEffectType?.cancelUpload(position)
    }

    /**
     * A slot counts as ready for generation once it has a remote fileId, whatever its local path.
     */
    private val CreativeEffectItem?.hasPhoto: Boolean
        get() = !this?.fileId.isNullOrEmpty()

    private val CreativeEffectItem?.isEmpty: Boolean
        get() = this?.localFilePath.isNullOrEmpty()

    // Only a remote file id: the image still has to be fetched
    private val CreativeEffectItem?.isLoadingPhoto: Boolean
        get() = this?.localFilePath.isNullOrEmpty() && this?.fileId.isNullOrEmpty().not()

    /**
     * Both a local path and a fileId mean an upload from this visit has finished, and
     * showPhotoView then prefers the local file.
     */
    private val CreativeEffectItem?.isPhotoUploaded: Boolean
        get() = this?.localFilePath.isNullOrEmpty().not() && this?.fileId.isNullOrEmpty().not()

    // Local file picked but no file id yet: the upload is still running
    private val CreativeEffectItem?.isUploadingPhoto: Boolean
        get() = this?.localFilePath.isNullOrEmpty().not() && this?.fileId.isNullOrEmpty()
}

/*
 * Runs a screen where the user uploads a video, adds an optional prompt and submits a
 * video-to-video generation request. Request values live partly in private fields (video file id,
 * prompt, resolution, duration, ratio, parent task id) and partly in the activity-scoped
 * ContinuationVideoViewModel. That view model also receives validation status, input-content flags
 * and point-cost requests. initView wires the upload widget, text listener, bottom panels and
 * submit button. Uploads and edits update the fields, re-run validation and ask the view model for
 * a cost, which initObserve renders. Submitting passes through login and the task service's count
 * check before generateVideoSubmit, whose result code chooses navigation to the task list, a queue
 * dialog or a toast.
 */
package com.melremex.ai.module.create.video.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.melremex.ai.module.common.constants.RouterParams
import com.noober.background.view.BLLinearLayout
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.CreativeGuideParams
import com.melremex.ai.module.common.entity.VideoContinuationConfig
import com.melremex.ai.module.common.entity.VideoGenerateEventName
import com.melremex.ai.module.common.entity.VideoGenerateSource
import com.melremex.ai.module.common.extensions.dp
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.setImageLoadView
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.forwardMyPrompt
import com.melremex.ai.module.common.helper.arouter.mainActivityPath
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.widget.ExpandableLayout
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.common.widget.recycler.binding.BindViewHolder
import com.melremex.ai.module.common.widget.recycler.list.ListAdapter
import com.melremex.ai.module.create.video.databinding.FragmentVideoContinuationBinding
import com.melremex.ai.module.create.video.databinding.ItemPhotoConfigLabelBinding
import com.melremex.ai.module.create.video.databinding.ItemSelectedLabelBinding
import com.melremex.ai.module.create.video.databinding.LayoutVideoContinueConfigBinding
import com.melremex.ai.module.create.video.entity.VideoToVideoBody
import com.melremex.ai.module.create.video.track.VideoTrackManager
import com.melremex.ai.module.create.video.vm.ContinuationVideoViewModel
import com.melremex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.thirds.pay.common.PayTrackData

class VideoContinuationFragment : BaseFragment() {
    /**
     * Handed to the base class in init, so it is set before any lifecycle callback needs a view;
     * binding delegates to it.
     */
    private val viewBindingProvider = ViewBindingProvider(FragmentVideoContinuationBinding::class.java)
    private val binding by viewBindingProvider
    init {
        setViewProvider(viewBindingProvider)
    }

    /**
     * Activity-scoped, so edit data and route track data set by the host activity or sibling
     * fragments are visible here.
     */
    private val viewModel: ContinuationVideoViewModel by activityViewModels()
    private var prompt: String? = null
    private var videoPath: String? = null
    /**
     * Last point cost as text; stays empty until the first cost arrives, and track() maps empty to
     * 0.
     */
    private var trackPoints = ""
    /**
     * Captured when the fragment object is created; track() reports whole seconds elapsed since
     * then.
     */
    private val trackEntryTimeStmp = System.currentTimeMillis()
    private val module = "itv"
    /**
     * Default sent with cost and submit requests; replaced by a value derived from the video's
     * pixel count after upload or edit restore.
     */
    private var resolution = "720p"
    private var duration = 5
    private var ratio = "original"
    private var mirrorControl = mutableMapOf("mirror" to "")
    private var parentTaskId: String? = null
    /**
     * Blocks repeated taps while a request is in flight; set only after login succeeds and cleared
     * in the submit callback.
     */
    private var isSubmiting = false
    private var labelAdapter: BindAdapter<String, ItemPhotoConfigLabelBinding>? = null


    private lateinit var expandableLayout: ExpandableLayout
    private lateinit var currentGenerateSetTag: BLLinearLayout
    private lateinit var createPhotoConfigLayout: LayoutVideoContinueConfigBinding



    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is started. The creative guide returns text under ARG_PROMPT; blank or
     * whitespace-only text leaves the editor unchanged, otherwise the trimmed text replaces it.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // 获取返回的数据
            val data: Intent? = result.data
            // 处理返回的数据
            data.also {
                it?.getStringExtra("ARG_PROMPT")?.run {
                    if (trim().isNotEmpty()) {
                        binding.etCreativityDescLayout.setText(trim())
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive(statusBarColor = R.color.backgroundSheet)
        binding.videoContinuationToolbar.offsetStatusBarMargin()
        expandableLayout = binding.btnCreateNowContainer.elConfig
        currentGenerateSetTag = binding.btnCreateNowContainer.llTags
        createPhotoConfigLayout = binding.btnCreateNowContainer.createPhotoConfigLayout
        // Resolution, count and ratio pickers are hidden, so the config panel shows only the model
        // list.
        createPhotoConfigLayout.resolutionGroup.visibility = View.GONE
        createPhotoConfigLayout.generateCount.visibility = View.GONE
        createPhotoConfigLayout.ratioGroup.visibility = View.GONE
        binding.btnCreateNowContainer.createVideoPointsDetails.tvModelNameLabel.text =
            getString(R.string.video_continuation)
        // Hosted directly by VideoContinuationActivity the back arrow closes the activity; inside
        // another host it pops this fragment.
        binding.videoContinuationToolbar.leftBackClick = {
            if (requireActivity() is VideoContinuationActivity) {
                requireActivity().finish()
            } else {
                parentFragmentManager.popBackStack()
            }
        }

        initUploadImage()


        // Each edit stores the prompt, refreshes validation and the has-content flag, and clears
        // the first-entry flag via the false default. The point cost is not re-requested here.
        binding.etCreativityDescLayout.setOnTextChangedListener(object :
            CommonEditTextLayout.OnTextChangedListener {
            override fun onTextChanged(text: String) {
                prompt = text
                isValidateBeforeSubmit()
                checkInputContent()
                setEditModeFirstEntry()
            }
        })
        pointCalculateHandle()
        initMelreMexModel()

        // Tracking runs before the guards, so ignored taps are logged too. The order inside the
        // login callback matters: mark submitting, read the latest editor text, show loading, then
        // let the task service check counts; the request is sent only when that check calls back.
        binding.btnCreateNowContainer.btnCreateNow.onLightClickListener {
            track()
            if (isSubmiting) return@onLightClickListener
            if (!isValidateBeforeSubmit()) return@onLightClickListener
            forwardLogin(
                requireActivity(),
                loginEntrance = LoginEntrance.VIDEO_CONTINUE_NOW,
            ) {
                isSubmiting = true
                getPromptText()
                showLoading()
                (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)?.checkTaskCountAndTriggerPurchase(
                    this,
                    "melremex_video_rewrite_android",
                ) { generateVideoSubmit() }
            }
        }
        // The tag strip holds one fixed model label; tapping it opens the config panel.
        selectedTagsInit(listOf(getStr(R.string.melremex_video_2_0)))
        bindEvent()
        // Runs after the upload widget and listeners are configured, so restored values reach
        // views that are already wired.
        getParamsForEditState()
        functionExposeTrack()
        initKeyboard()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindEvent() {
        createPhotoConfigLayout.ivCollapse.onLightClickListener {
            hideCreateVideoConfig()
            showMask(false)
        }

        binding.vBackgroundMask.onLightClickListener {
            showMask(false)
            hideCreateVideoConfig()
            binding.btnCreateNowContainer.ivConsumeDetailsArrow.rotation = 0F
            pointsDetailsModalContentShow(false)
        }

        binding.btnCreateNowContainer.ivExpand.onLightClickListener {
            showCreateVideoConfig()
            showMask(true)
        }

        binding.btnCreateNowContainer.tvConsumeDetails.onLightClickListener {
            pointsDetailsModelToggle()
        }

        binding.btnCreateNowContainer.ivConsumeDetailsArrow.onLightClickListener {
            pointsDetailsModelToggle()
        }

        binding.tvCreativeWizard.onLightClickListener {
            forwardCreativeGuide(requireActivity(),
                launcher,
                CreativeGuideParams(
                    binding.etCreativityDescLayout.getText(),
                    "melremex_video_to_video",
                    "melremex_video_to_video",
                ),
                loginEntrance = LoginEntrance.VIDEO_CONTINUE_CREATIVE_GUIDE,

            )
        }
        binding.tvMyPrompt.onLightClickListener {
            forwardMyPrompt(requireActivity(), LoginEntrance.VIDEO_CONTINUE_MY_PROMPT_WORDS) {
                if (it.isNotEmpty()) {
                    binding.etCreativityDescLayout.setText(it)
                }
            }
        }
        binding.etCreativityDescLayout.setPageName("melremex_video_to_video")
    }

    /**
     * Posted so the editor's on-screen position is read after layout. The fragment check is
     * repeated inside because the post can run after detach. Example: a 2400 px screen with a 900
     * px keyboard leaves 1500 px; an editor bottom at 1700 scrolls by 200.
     */
    private fun adjustEditTextPosition(keyboardHeight: Int) {
        if (!isAdded || context == null) return
        binding.etCreativityDescLayout.post {
            if (!isAdded || context == null) return@post
            val location = IntArray(2)
            binding.etCreativityDescLayout.getLocationOnScreen(location)
            val editContentBottom = location[1] + binding.etCreativityDescLayout.height
            val visibleHeight = resources.displayMetrics.heightPixels - keyboardHeight
            if (editContentBottom > visibleHeight) {
                val scrollDistance = editContentBottom - visibleHeight
                binding.scrollView.smoothScrollBy(0, scrollDistance)
            }
        }
    }

    private fun initKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(
            requireActivity(),
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    // Heights of 100 px or less are ignored, so a closing keyboard (height 0)
                    // never scrolls.
                    if (height > 100) {
                        adjustEditTextPosition(height)
                    }
                }

            }
        )
    }

    /**
     * Called with no argument from the text and upload paths to clear the flag; only edit restore
     * passes true.
     */
    private fun setEditModeFirstEntry(value: Boolean = false) {
        viewModel.setEditModelFirstEntry(value)
    }

    private fun checkInputContent(): Boolean {
        // Once a video is uploaded the screen counts as having content even with no prompt;
        // without a video a non-empty prompt is needed.
        val hasInputContent = if (videoPath == null) {
            !prompt.isNullOrEmpty()
        } else true
        viewModel.hasInputContent = hasInputContent
        return hasInputContent
    }

    /**
     * Only the video is required; the prompt is optional. The result is pushed to
     * viewModel.validate, which fades the create button.
     */
    private fun isValidateBeforeSubmit(showToast: Boolean = false): Boolean {
        if (videoPath.isNullOrEmpty()) {
            if (showToast) getStr(R.string.first_frame_image_not_empty).showToast()
            viewModel.setValidate(false)
            return false
        }
        viewModel.setValidate(true)
        return true
    }

    private fun getPromptText() {
        prompt = binding.etCreativityDescLayout.getText()
    }

    /**
     * Missing width or height metadata yields 0; the retriever is released in finally on every
     * path, including when setDataSource throws.
     */
    private fun getVideoResolution(videoPath: String): Pair<Int, Int> {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            val width =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                    ?: 0
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                    ?: 0
            return width to height
        } finally {
            retriever.release()
        }
    }

    private fun generateVideoSubmit() {
        track(trackEventName = "task_request")
        // The fallback prompt applies only to null; an empty editor text is sent as is.
        // trackDataByRoute falls back to "{}" only when null.
        viewModel.videoToVideo(
            videoPath ?: "",
            prompt ?: "Create a video from these images",
            resolution,
            duration,
            ratio,
            userData = trackDataByRoute ?: "{}",
            trackData = trackDataByRoute ?: "{}",
            parentTaskId = parentTaskId
        ) { msg, taskId, code ->
            isSubmiting = false
            hideLoading()
            when (code) {
                // Code 0 carries the new task id to the task list.
                0 -> {
                    toTaskActivity(taskId)
                }

                // This code shows a queue-full dialog filled with 5 and 5 whose confirm button
                // opens member purchase.
                805601 -> {
                    taskQueueFullDialog(5, 5, getStr(R.string.subscribe_member)) {
                        forwardBuyMember(PayTrackData("melremex_task_concurrency_android"))
                    }
                }

                // This code shows the dialog with 10 and 10; its confirm button only closes it
                // because operate keeps its empty default.
                805602 -> {
                    taskQueueFullDialog(10, 10, getStr(R.string.keep_waiting))
                }

                745701 -> {

                }

                else -> {
                    // Any other code shows the server message, or nothing when it is null.
                    msg?.showToast()
                }
            }
        }
    }

    /**
     * Buckets by total pixels, with until making upper bounds exclusive. Example: 1280×720 =
     * 921600 falls in the first range, giving "720p"; 1920×1080 = 2073600 gives "1080p"; 1000×1000
     * = 1000000 matches neither range and falls back to "720p".
     */
    private fun getResolution(width: Int, height: Int): String {
        val totalPixels = width * height

        return when (totalPixels) {
            in 848640 until 960127 -> "720p"
            in 1909440 until 2160577 -> "1080p"
            else -> "720p"
        }
    }

    private fun getParamsForEditState() {
        // Runs only when the view model holds edit data; the parent task id is then passed along
        // on submit.
        viewModel.videoContinuationEditData?.run {
            this@VideoContinuationFragment.parentTaskId = this.parentTaskId
            setEditModeData(this)
        }
    }

    private fun setEditModeData(data: VideoContinuationConfig) {
        Gson().toJson(data)
        videoPath = data.videoFileId
        prompt = data.prompt
        // Resolution and duration keep their defaults when the stored value is null, while ratio
        // is reset to "original".
        data.resolution?.let { resolution = it }
        data.duration?.let { duration = it }
        ratio = data.ratio ?: "original"
        data.mirrorControlValue?.let { mirrorControl["mirror"] = it }
        binding.etCreativityDescLayout.setText(prompt ?: "")
        // The cost is requested with the stored resolution; the value derived below from width and
        // height is used by later requests.
        pointCalculateHandle()
        checkInputContent()
        setEditModeFirstEntry(true)
        // Both dimensions are needed to derive a resolution; otherwise it is set to "720p".
        if (data.videoWidth != null && data.videoHeight != null) {
            resolution = getResolution(data.videoWidth!!, data.videoHeight!!)
        } else {
            resolution = "720p"
        }
        // Shows the stored file id and cover as already uploaded, so no re-upload is needed to
        // submit.
        binding.videoUpload.setUploadedState(
            data.videoFileId,
            data.videoCover
        )
        isValidateBeforeSubmit()
    }

    /**
     * Uses the same prompt fallback as submit so the quoted cost matches the request. It is called
     * only at startup and on edit restore.
     */
    private fun pointCalculateHandle() {
        val info = VideoToVideoBody(
            videoUri = videoPath ?: "",
            prompt = prompt ?: "Create a video from these images",
            resolution = resolution,
            duration = duration,
            ratio = ratio
        )
        viewModel.fetchPointCalculate(params = info)
    }

    override fun initObserve() {
        super.initObserve()
        // One cost value fills the summary label, both detail fields and trackPoints, so tracking
        // reports what the user saw.
        viewModel.pointCalculateData.observe(this) {
            it?.run {
                trackPoints = it.cost.toString()
                binding.btnCreateNowContainer.tvConsumeDetails.text =
                    "${getString(R.string.usage_details)}: ${it.cost}"
                binding.btnCreateNowContainer.createVideoPointsDetails.tvPoints.text =
                    it.cost.toString()
                binding.btnCreateNowContainer.createVideoPointsDetails.tvModelPoints.text =
                    it.cost.toString()
            }
        }
        // Null is treated like false, dimming the button to 0.3 over 200 ms.
        viewModel.validate.observe(this) {
            binding.btnCreateNowContainer.btnCreateNow.animate()
                .alpha(if (it == true) 1f else 0.3f)
                .setDuration(200)
                .start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val window = requireActivity().window
        // Removes the listener added in initKeyboard, using the activity's window.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    private fun initUploadImage() {
        binding.videoUpload.config(
            startUpload = {

            },
            leftUpload = { localPath, fileId ->
                this.videoPath = fileId
                isValidateBeforeSubmit()
                val (videoWidth, videoHeight) = getVideoResolution(localPath ?: "")
                setEditModeFirstEntry(false)
                resolution = getResolution(videoWidth, videoHeight)
            },
            onChange = {
                if (it == null) {
                    videoPath = null
                }
                isValidateBeforeSubmit()
                checkInputContent()
            },
            onError = {
                hideLoading()
            }
        )
    }

    /**
     * Fills the config panel's horizontal list with a single model entry and a fixed icon.
     */
    private fun initMelreMexModel() {
        val promptList = listOf(
            getString(R.string.melremex_video_2_0)
        )

        val recyclerView =
            binding.btnCreateNowContainer.createPhotoConfigLayout.modelSelectedRecycler
        recyclerView.layoutManager =
            LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        val modelAdapter = object : ListAdapter<String, BindViewHolder<ItemSelectedLabelBinding>>(
            ItemSelectedLabelBinding::class.java
        ) {

            override fun bindHolder(
                holder: BindViewHolder<ItemSelectedLabelBinding>,
                item: String,
                position: Int
            ) {
                val binding = holder.binding
                binding.tvTitle.text = item
                binding.ivIcon.setImageLoadView(
                    "res://drawable/ic_melremex_model_icon"
                ) { fadeIn = true }
            }

        }
        recyclerView.addItemDecoration(object :
            RecyclerView.ItemDecoration() {


            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position: Int = parent.getChildAdapterPosition(view)
                // The last item gets no right offset. With one item, position 0 equals itemCount −
                // 1, so no spacing is added.
                if (position == (parent.adapter?.itemCount ?: 0) - 1) return
                outRect.right = 16.dp.toInt()
            }
        })
        modelAdapter.submitList(promptList)
        recyclerView.adapter = modelAdapter
    }


    private fun generateConfigModalContent(show: Boolean = true) {
        binding.btnCreateNowContainer.createPhotoConfigLayout.configGenerate.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * The mask follows the details panel, so closing details also hides the mask.
     */
    private fun pointsDetailsModalContentShow(show: Boolean = true) {
        showMask(show)
        binding.btnCreateNowContainer.createVideoPointsDetails.pointsDetailsContainer.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * An open config panel is closed first so only one panel shows. Arrow rotation is the toggle
     * state: 0 means details are closed, so a tap rotates to 180 and opens them, and the next tap
     * reverses it. The expandable layout toggles in both branches.
     */
    private fun pointsDetailsModelToggle() {


        if (binding.btnCreateNowContainer.createPhotoConfigLayout.configGenerate.visibility == View.VISIBLE) {
            hideCreateVideoConfig()
        }

        val arrow = binding.btnCreateNowContainer.ivConsumeDetailsArrow
        if (arrow.rotation == 0F) {
            arrow.rotation = 180F
            generateConfigModalContent(false)
            pointsDetailsModalContentShow(true)
        } else {
            arrow.rotation = 0F
            pointsDetailsModalContentShow(false)
        }

        expandableLayout.toggle()
    }

    private fun showCreateVideoConfig() {
        pointsDetailsModalContentShow(false)
        generateConfigModalContent()
        createPhotoConfigLayout.modelSelectedRecycler.visibility = View.VISIBLE
        // The tag strip alternates with each call; INVISIBLE keeps its space so the bar does not
        // shift.
        currentGenerateSetTag.visibility = if (currentGenerateSetTag.visibility == View.VISIBLE) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        expandableLayout.toggle()
    }

    private fun hideCreateVideoConfig() {
        // Uses collapse rather than toggle, so repeated calls leave the panel closed.
        expandableLayout.collapse()
        createPhotoConfigLayout.modelSelectedRecycler.visibility = View.GONE
        currentGenerateSetTag.visibility = View.VISIBLE
    }

    private fun showMask(show: Boolean) {
        binding.vBackgroundMask.visibility = if (show) View.VISIBLE else View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun selectedTagsInit(data: List<String>) {
        val recyclerView = this.binding.btnCreateNowContainer.rvSelectedTags
        recyclerView.layoutManager =
            LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        labelAdapter = object :
            BindAdapter<String, ItemPhotoConfigLabelBinding>(ItemPhotoConfigLabelBinding::class.java) {
            override fun bindHolder(
                holder: BindViewHolder<ItemPhotoConfigLabelBinding>,
                item: String,
                position: Int
            ) {
                holder.binding.tvLabel.text = item
            }

        }
        recyclerView.adapter = labelAdapter
        labelAdapter!!.submitList(data)
        // Returns false so the list still receives the gesture and scrolls; only ACTION_UP opens
        // the config panel.
        recyclerView.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showCreateVideoConfig()
                showMask(true)
            }
            false
        }
    }


    private fun taskQueueFullDialog(
        currentTaskCount: Int,
        maxTaskCount: Int,
        yesText: String,
        operate: () -> Unit = {}
    ) {
        val queueDialog = CommonDialog.create(
            requireContext(),
            title = getStr(R.string.queue_full, currentTaskCount, maxTaskCount),
            yesText = yesText,
            noText = getStr(R.string.cancel),
            content = getStr(R.string.please_wait)
        )
        // The action runs before dismissal, so it executes even though the dialog then closes.
        queueDialog.setOnYesClickListener {
            operate()
            queueDialog.dismiss()
        }
        queueDialog.setOnNoClickListener {
            queueDialog.dismiss()
        }
        queueDialog.show()
    }


    private fun closeModal() {
        val closeDialog = CommonDialog.create(
            title = getStr(R.string.confirm_exit),
            yesText = getStr(R.string.exit),
            noText = getStr(R.string.cancel),
            content = getStr(R.string.exit_warning),
            context = requireContext()
        )
        closeDialog.setOnYesClickListener {
            closeDialog.dismiss()
            requireActivity().finish()
            viewModel.hasInputContent = false
        }
        closeDialog.setOnNoClickListener {
            closeDialog.dismiss()
        }
        closeDialog.show()
    }

    /**
     * Sent as both user data and track data on submit.
     */
    private var trackDataByRoute: String? = ""

    private fun functionExposeTrack() {
        viewModel.routeTrackData?.let {
            try {
                // Mutates the shared view-model track object, so later toTrackMap calls in track()
                // also carry this function name, and for task-triggered entries the page name.
                it.functionName = "melremex_video_to_video"
                if (it.source == VideoGenerateSource.TASK_TRIGGER.trackName) {
                    it.pageName = "task page"
                }
                val trackMap = it.toTrackMap()
                TrackQTManager.track(
                    VideoGenerateEventName.FUNCTION_EXPOSE.eventName,
                    trackMap
                )
            } catch (e: Exception) {
                "解析 routeTrackData 失败: ${e.message}"
            }
        }
    }


    private fun toTaskActivity(resultTaskId: String) {
        (ARouter.getInstance().build(
            "/module_task/task_service"
        ).navigation() as? TaskService)?.addTask(resultTaskId, 2)
        ARouter.getInstance()
            .build(mainActivityPath)
            .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
            .withInt("category", RouterParams.CATEGORY_ALL)
            .navigation()
    }

    private fun track(
        trackEventName: String = "video_continuation_generate",
    ) {

        VideoTrackManager.trackCreateVideo(
            inputText = prompt,
            assetFileId = videoPath,
            pointsConsumption = if (trackPoints.isEmpty()) 0 else trackPoints.toInt(),
            operationTotalTime = ((System.currentTimeMillis() - trackEntryTimeStmp) / 1000).toInt(),
            trackRouteData = viewModel.routeTrackData?.toTrackMap(),
            functionName = "melremex_video_to_video",
            eventName = trackEventName
        )
    }
}

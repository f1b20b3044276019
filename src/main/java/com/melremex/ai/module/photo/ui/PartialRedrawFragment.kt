/*
 * Drives a screen for repainting part of an image. The user loads or uploads a source image, then
 * either paints a mask region (brush mode) or picks a repaint mode and writes a description (text
 * mode), chooses how many images to make, sees the credit cost and submits a task. initView builds
 * the photo editor, tools and panels, then reads the fragment arguments in initData; observable
 * properties for the prompt and the image id keep the create button, and a LiveData shared with
 * the description dialog, in step. Creating runs onCreateButtonClick, a login gate, a task-count
 * check and then createTask, which either calls the view model directly or first creates a cache
 * file for the drawn mask. The credit cost and created task id come back through view-model
 * LiveData observed in initObserve, while editor callbacks keep undo/redo and the tool bar in sync
 * with drawing.
 */
package com.melremex.ai.module.photo.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.draft.DraftBox
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.RepaintMode
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.common.extensions.getIntOrNull
import com.melremex.ai.module.common.extensions.invokeOnException
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.getMainActivityPath
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.putNotNullAll
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.Photo2PhotoUploadDelegate
import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.common.widget.slide.SlidePanel
import com.melremex.ai.module.common.widget.slide.SlidePanelBuilder
import com.melremex.ai.module.photo.R
import com.melremex.ai.module.photo.databinding.FragmentPartialRedrawBinding
import com.melremex.ai.module.photo.databinding.ItemPhotoConfigLabelBinding
import com.melremex.ai.module.photo.dialog.RedrawDescriptionDialog
import com.melremex.ai.module.photo.dialog.RepaintModeDialog
import com.melremex.ai.module.photo.entity.PhotoLabel
import com.melremex.ai.module.photo.entity.PhotoQuantity
import com.melremex.ai.module.photo.entity.RedrawPhotoDraft
import com.melremex.ai.module.photo.track.PhotoTrackManager
import com.melremex.ai.module.photo.ui.viewmodel.PartialRedrawViewModel
import com.melremex.ai.module.photo.widget.photo.OnPhotoEditorListener
import com.melremex.ai.module.photo.widget.photo.PhotoEditor
import com.melremex.ai.module.photo.widget.photo.PhotoEditorImpl
import com.melremex.ai.module.photo.widget.photo.helper.FileSaveHelper
import com.melremex.ai.module.photo.widget.photo.clearAll
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder
import ja.burhanrashid52.photoeditor.shape.ShapeType
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.runOnMainThread

import java.util.concurrent.CancellationException

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Listens to the photo editor for added or removed strokes and drag or scale gestures, and to the
 * brush-size seek bar for shape-size changes.
 */
class PartialRedrawFragment : BaseFragment(), OnPhotoEditorListener, SeekBar.OnSeekBarChangeListener {
    companion object {
        /**
         * Shape size bounds in pixels, converted from dp; getValue maps seek bar progress 0..100
         * linearly between them.
         */
        val MIN_SHAPE_SIZE = getDpf(5)
        val MAX_SHAPE_SIZE = getDpf(28)
        /**
         * Starting seek bar position; with the default range 0..100 it selects the midpoint of the
         * two bounds, 5 + 0.5 × 23 = 16.5 dp.
         */
        val INITIAL_PROGRESS = 50
    }

    private val binding by ViewBindingProvider(FragmentPartialRedrawBinding::class.java).also { setViewProvider(it) }
    private val viewModel by viewModels<PartialRedrawViewModel>()
    /**
     * Created lazily on first use because it needs the host activity; the cast requires the
     * fragment to be attached to an AppCompatActivity.
     */
    internal val saveFileHelper by lazy(LazyThreadSafetyMode.NONE) {
        FileSaveHelper(requireContext() as AppCompatActivity)
    }
    /**
     * Every assignment, even of an equal value, re-evaluates the create button through
     * onPromptChanged.
     */
    private var prompt: String by Delegates.observable("") { _, _, _ ->
        onPromptChanged()
    }
    /**
     * Pixel size of the source image. It is filled from the Glide preload in showLoadingImageView
     * or from a successful upload result, and stays null until one of them finishes.
     */
    internal var imageWidth: Int? = null
    internal var imageHeight: Int? = null
    /**
     * Remote file id of the source image; null or empty means no image is selected, which drives
     * the empty view. Each assignment posts the value to originImageUriLiveData and refreshes the
     * create button.
     */
    private var originImageUri: String? by Delegates.observable<String?>(null) { _, _, _ ->
        onOriginImageUriChanged()
    }
    /**
     * Shared with RedrawDescriptionDialog so the dialog sees image changes made while it is open;
     * it is fed through postValue, so observers receive it asynchronously.
     */
    private val originImageUriLiveData = MutableLiveData<String?>()
    /**
     * Path of the picked file during and after an upload. Cancelling or failing clears it, and a
     * cleared path makes a late upload result be ignored.
     */
    private var localImagePath: String? = null
    private var parentTaskId: String? = null
    private var taskType: String? = null
    private var shareId: String? = null
    private var shareFileIds: List<String>? = null
    internal lateinit var photoEditor: PhotoEditor
    /**
     * Resolved on first access. initView indexes element 0, so the view model must supply at least
     * one quantity.
     */
    private val quantities: List<PhotoQuantity> by lazy(LazyThreadSafetyMode.NONE) { viewModel.quantities }
    private lateinit var currentQuantity: PhotoQuantity
    private lateinit var shapeBuilder: ShapeBuilder
    private lateinit var photoConfigSlideUp: SlidePanel
    private lateinit var creditsDetailsSlideUp: SlidePanel
    private var labelAdapter: BindAdapter<PhotoLabel, ItemPhotoConfigLabelBinding>? = null
    private var trackEntry: FunctionTrackEntry? = null
    private var tracingOriginId: String? = null
    private var tracingResId: String? = null
    /**
     * Scene taken from ARG_TYPE, or null when the argument is absent; initData uses it to pick the
     * mode and the repaint mode.
     */
    private var currentScene: Int? = 1
    private var repaintMode: RepaintMode? = null
    /**
     * Elapsed-realtime timestamp of initView, used to report how long the user stayed before
     * creating.
     */
    private var enterTime = 0L
    /**
     * Snapshot of the prompt and image taken at the end of initData; isChanged compares against
     * it.
     */
    private var draft: RedrawPhotoDraft? = null
    /**
     * Order matters here. photoEditor must be assigned before initData, because setting prompt and
     * originImageUri there calls updateCreateButton, which reads photoEditor in brush mode.
     * initRedrawType must register its listener before initData checks a radio button, or that
     * check would not update the views.
     */
    override fun initView() {
        super.initView()
        enterTime = SystemClock.elapsedRealtime()
        currentQuantity = quantities[0]
        // Start size from INITIAL_PROGRESS with the default range, the midpoint between the two
        // bounds.
        val size = getValue(INITIAL_PROGRESS, MIN_SHAPE_SIZE, MAX_SHAPE_SIZE)
        shapeBuilder = ShapeBuilder()
            .withShapeColor(Color.WHITE)
            .withShapeSize(getDpf(size))
            .withShapeOpacity(0x99)
        photoEditor = PhotoEditorImpl(
            requireContext(),
            binding.photoEditorView
        ).apply {
            setBrushDrawingMode(true)
        }
        photoEditor.setShape(shapeBuilder)
        photoEditor.setBrushEraserSize(getDpf(size))
        photoEditor.setOnPhotoEditorListener(this)
        initRedrawTools()
        initRedrawType()
        initPhotoConfigLabels()
        initData()
        binding.tvUploadTips.text = getString(com.melremex.ai.module.res.R.string.image_to_image_upload_guide)
        // The empty placeholder and the replace button run the same flow: track the click, require
        // login, then pick and upload a new source image.
        binding.flEmpty.onLightClickListener {
            trackFileClickUpload()
            forwardLogin(requireActivity(), LoginEntrance.LOCAL_REPAINT_UPLOAD_CLICKED) {
                uploadOriginImage()
            }
        }
        binding.btnReplace.onLightClickListener {
            trackFileClickUpload()
            forwardLogin(requireActivity(), LoginEntrance.LOCAL_REPAINT_UPLOAD_CLICKED) {
                uploadOriginImage()
            }
        }
        binding.tvSwitchMode.onLightClickListener {
            showSwitchModeDialog()
        }
        binding.llDescContent.onLightClickListener {
            // The dialog receives the current description, the shared image LiveData, whether any
            // stroke exists, the last credit result and the repaint mode. It gets the mode only in
            // text mode and null in brush mode.
            val dialog = RedrawDescriptionDialog(
                requireActivity() as BaseActivity,
                binding.tvDescContent.text.toString(),
                originImageUriLiveData,
                photoEditor.isUndoAvailable(),
                if (binding.rbTextRedraw.isChecked) repaintMode else null,
                viewModel.consumeCreditsLiveData.value,
                viewModel
            )
            dialog.setOnDescriptionChanged { description ->
                prompt = description.toString()
                binding.tvDescContent.text = description
            }
            dialog.setOnRepaintModeChanged {
                repaintMode = it
                onRepaintModeChanged()
            }
            // The dialog's text and mode are applied first, so onCreateButtonClick reads the
            // updated prompt and repaintMode.
            dialog.setOnCreateNowClick { description, repaintMode ->
                prompt = description.toString()
                binding.tvDescContent.text = description
                this.repaintMode = repaintMode
                onRepaintModeChanged()
                onCreateButtonClick()
            }
            // Restores immersive styling and hides any keyboard the dialog may have opened.
            dialog.setOnDismissListener {
                toImmersive(navigationBarColor = com.melremex.ai.module.res.R.color.backgroundSheet)
                KeyboardUtils.hideSoftInput(requireActivity())
            }
            dialog.show()
        }
        // The credits panel opens only once a cost result has arrived; before that, taps do
        // nothing.
        binding.ivTogglePointsDetails.onLightClickListener {
            viewModel.consumeCreditsLiveData.value?.let { _ ->
                creditsDetailsSlideUp.toggle()
            }
        }
        binding.tvConsumeDetails.onLightClickListener {
            viewModel.consumeCreditsLiveData.value?.let { _ ->
                creditsDetailsSlideUp.toggle()
            }
        }
        binding.maskView.onLightClickListener {
            photoConfigSlideUp.show()
        }
        // Initial state only; the prompt and image observers and the editor callbacks refresh it
        // later.
        updateCreateButton()
        binding.btnCreateNow.onLightClickListener {
            onCreateButtonClick()
        }
        // undo() returns a Boolean that is used directly as the undo button's enabled state; redo
        // availability is read again after the undo.
        binding.ivUndo.setOnClickListener {
            it.isEnabled = photoEditor.undo()
            binding.ivRedo.isEnabled = photoEditor.isRedoAvailable()
        }
        // Undo availability is read before redo() runs, then redo()'s Boolean becomes the redo
        // button's enabled state.
        binding.ivRedo.setOnClickListener {
            binding.ivUndo.isEnabled = photoEditor.isUndoAvailable()
            it.isEnabled = photoEditor.redo()
        }
        binding.ivRedo.isEnabled = photoEditor.isRedoAvailable()
        binding.ivUndo.isEnabled = photoEditor.isUndoAvailable()
        // Without a source image the editing area starts as the upload placeholder.
        if (originImageUri.isNullOrEmpty()) {
            showEmptyView()
        }
        initPhotoConfigPanel()
        initCreditsDetailsPanel()
        (requireActivity() as PartialRedrawActivity).dimView.setOnClickListener {
            when {
                creditsDetailsSlideUp.isVisible -> {
                    creditsDetailsSlideUp.hide()
                }

                photoConfigSlideUp.isVisible -> {
                    photoConfigSlideUp.hide()
                }
            }
        }
        binding.ivTogglePointsDetails.onLightClickListener {
            viewModel.consumeCreditsLiveData.value?.let { _ ->
                creditsDetailsSlideUp.toggle()
            }
        }
        binding.tvConsumeDetails.onLightClickListener {
            viewModel.consumeCreditsLiveData.value?.let { _ ->
                creditsDetailsSlideUp.toggle()
            }
        }
        // Pushes the starting quantity to the label list and requests the first credit
        // calculation.
        onConfigChanged(currentQuantity)

    }

    private fun initViewEvent() {

    }

    private fun initDraft() {
        DraftBox.bindLifecycle(
            this,
            "redraw_photo_draft",
            null,
            getter = { RedrawPhotoDraft(prompt, originImageUri) },
            callback = { }
        )
    }

    /**
     * Set to false while code checks a radio button itself, so the region-selection hint toast
     * appears only for user taps.
     */
    private var isUserTriggered = true
    @SuppressLint("ClickableViewAccessibility")
    private fun initRedrawType() {
        // Text mode shows the repaint-mode switch, disables drawing and resets the source scale to
        // 1. Brush mode shows the tools and undo/redo only when an image exists, and hides brush
        // size while the selection tool is active. Both paths end by refreshing the create button,
        // whose rule depends on the mode.
        binding.rgRedrawType.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbTextRedraw) {
                binding.rgRedrawTools.isVisible = false
                binding.flBrushSize.isVisible = false
                binding.tvSwitchMode.isVisible = true
                binding.photoEditorView.isEnabled = false
                binding.redoUndoGroup.isVisible = false
                binding.photoEditorView.source.apply {
                    scaleX = 1f; scaleY = 1f
                }
            } else {
                if (isUserTriggered && originImageUri.isNullOrEmpty().not()) {
                    showToast(com.melremex.ai.module.res.R.string.select_adjust_region)
                }
                val hasOriginImage = !originImageUri.isNullOrEmpty()
                binding.rgRedrawTools.isVisible = hasOriginImage
                binding.flBrushSize.isVisible = hasOriginImage && !binding.rbSelection.isChecked
                binding.tvSwitchMode.isVisible = false
                binding.photoEditorView.isEnabled = true
                binding.redoUndoGroup.isVisible = hasOriginImage
            }
            updateCreateButton()
        }
        isUserTriggered = false
        // At this point currentScene still has its default of 1, so text mode is checked; initData
        // later checks the final mode from the arguments.
        binding.rgRedrawType.check(if (currentScene == null) R.id.rbBrushRedraw else R.id.rbTextRedraw)
        isUserTriggered = true
    }

    private fun trackFileClickUpload(scene: String? = null) {
        // The workflow name follows whichever mode is checked when the upload is clicked.
        val functionName = if (binding.rbBrushRedraw.isChecked) {
            "melremex_brush_redraw_to_image"
        } else {
            "melremex_text_redraw_to_image"
        }
        PhotoTrackManager.trackFileClickUpload(
            imageType = "image", workflowType = functionName,
        )
    }

    internal suspend fun uploadRedrawImage(path: String) {
        // Falls back to png when the path has no suffix. The nanoTime part makes each name, such
        // as melremex_photo_<nanoTime>.png, differ per call.
        val ext = FileUtils.getFileSuffix(path) ?: "png"
        val dstName = "melremex_photo_${System.nanoTime()}.$ext"
        // The upload runs on the IO dispatcher, and its file_id becomes the mask id for the
        // request.
        val fileId = withContext(Dispatchers.IO) {
            uploadRedrawFileId(path, dstName).file_id
        }
        // An empty id means the mask upload yielded no file, so loading is hidden and no task is
        // requested.
        if (fileId.isEmpty()) {
            hideLoading()
            showToast(com.melremex.ai.module.res.R.string.upload_fail)
            return
        }
        // Brush-mode request: the source image id plus the uploaded mask id. No scene or tracing
        // ids are sent on this path.
        viewModel.redrawImage(
            prompt = prompt,
            imageFileId = originImageUri,
            maskFileId = fileId,
            quantityCount = currentQuantity,
            parentTaskId = parentTaskId,
            shareId = shareId,
            shareFileIds = shareFileIds,
            paramsForTrack = trackData
        )
    }

    private fun onRepaintModeChanged() {
        // Mirrors the chosen mode's localized title onto the switch button; it is called after
        // each assignment of repaintMode.
        binding.tvSwitchMode.text = repaintMode?.titleI18n.getText()
    }

    /**
     * ARG_TYPE tells the dialog which scene to preselect, defaulting to 1 when no mode is chosen
     * yet. The dialog loads the modes through the view model's suspending loader.
     */
    private fun showSwitchModeDialog() {
        val dialog = RepaintModeDialog()
        dialog.setOnRepaintModeChanged { repaintMode, _ ->
            this.repaintMode = repaintMode
            onRepaintModeChanged()
        }
        dialog.setOnLoadRepaintMode {
            viewModel.suspendLoadRepaintMode()
        }
        val bundle = Bundle()
        bundle.putInt("ARG_TYPE", repaintMode?.scene ?: 1)
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "RepaintModeDialog")
    }

    /**
     * Reports unsaved work: a description or image that differs from the snapshot taken in
     * initData, or, in brush mode, any undoable stroke. Text mode ignores strokes.
     */
    fun isChanged(): Boolean {
        if (this.draft?.prompt.isNotEquals(binding.tvDescContent.text.toString())) {
            return true
        }
        if (this.draft?.originImageUri.isNotEquals(originImageUri)) {
            return true
        }
        if (binding.rbBrushRedraw.isChecked) {
            return photoEditor.isUndoAvailable()
        }
        return false
    }

    /**
     * Treats null and empty as equal: null vs "" gives false, "a" vs null gives true, and "a" vs
     * "a" gives false.
     */
    private fun String?.isNotEquals(other: String?): Boolean {
        if (this.isNullOrEmpty() && other.isNullOrEmpty()) {
            return false
        }
        return TextUtils.equals(this, other).not()
    }

    private fun initData() {
        // Every value is optional, so missing arguments leave the fields null, the prompt empty
        // and the image unset.
        trackEntry = arguments?.getSerializable("ARG_ENTRY") as? FunctionTrackEntry
        taskType = arguments?.getString("ARG_TASK_TYPE")
        parentTaskId = arguments?.getString("ARG_PARENT_TASK_ID")
        prompt = arguments?.getString("ARG_PROMPT") ?: ""
        originImageUri = arguments?.getString("ARG_ORIGIN_ID")
        val fileId = arguments?.getString("ARG_FILE_ID")
        // Defaults to 1 when absent, and is matched against PhotoQuantity.quantity below.
        val quantityCount = arguments?.getInt("ARG_QUANTITY", 1)
        // Separates a missing ARG_TYPE (null scene) from one that is present, since getInt alone
        // would just return its default.
        val type = if (arguments?.containsKey("ARG_TYPE") == true) {
            arguments?.getInt("ARG_TYPE", 1)
        } else {
            null
        }
        currentScene = type
        // May be null if repaint modes have not loaded yet; the repaintModeLiveData observer in
        // initObserve fills it in later.
        repaintMode = viewModel.repaintModeLiveData.value?.firstOrNull { it.scene == currentScene }
        tracingResId = arguments?.getString("ARG_GEN_ID_RES")
        tracingOriginId = arguments?.getString("ARG_GEN_ID_ORIGIN")
        shareId = arguments?.getString("ARG_SHARE_ID")
        shareFileIds = arguments?.getStringArrayList("ARG_FILE_IDS")
        val forwardPosition = arguments?.getIntOrNull("key_redraw_position")
        binding.tvDescContent.text = prompt
        onRepaintModeChanged()
        // Text mode is chosen only when no file id is passed, a scene exists and the forward
        // position is anything but 1. Example: ARG_TYPE=2, no ARG_FILE_ID and no position gives
        // text mode; the same with position 1 gives brush mode.
        val rb = if (fileId.isNullOrEmpty() && currentScene != null &&
            (forwardPosition == null || forwardPosition != 1)
        ) {
            R.id.rbTextRedraw
        } else {
            R.id.rbBrushRedraw
        }
        isUserTriggered = false
        binding.rgRedrawType.check(rb)
        isUserTriggered = true

        // The page-exposure event names the mode that was just selected.
        if (rb == R.id.rbBrushRedraw) {
            trackPageShow("melremex_brush_redraw_to_image")
        } else {
            trackPageShow("melremex_text_redraw_to_image")
        }

        // An unknown count falls back to the first quantity.
        val q = quantities.firstOrNull { it.quantity == quantityCount }
        currentQuantity = q ?: quantities[0]
        // Starts the remote image preload; the view stays in the loading state until Glide reports
        // back.
        if (!originImageUri.isNullOrEmpty()) {
            showLoadingImageView()
        }
        // The snapshot is taken only after prompt and image have been set from the arguments, so
        // isChanged starts out false.
        draft = RedrawPhotoDraft(prompt, originImageUri)
    }

    /**
     * Shows only the loading overlay and preloads the remote image to learn its size before it is
     * drawn. Cancelling clears the image and share id, which through the observer also disables
     * the create button, and returns to the empty view.
     */
    private fun showLoadingImageView(): Target<Drawable> {
        binding.photoEditorView.visibility = View.INVISIBLE
        binding.flEmpty.visibility = View.GONE
        binding.llUploading.visibility = View.GONE
        binding.clOriginImageLoading.visibility = View.VISIBLE
        binding.ivOriginImageLoading.visibility = View.VISIBLE
        binding.btnReplace.visibility = View.GONE
        binding.redoUndoGroup.visibility = View.GONE
        binding.flBrushSize.visibility = View.GONE
        binding.rgRedrawTools.visibility = View.GONE
        binding.ivCancelOriginImageLoading.onLightClickListener {
            shareId = null
            originImageUri = null
            showEmptyView()
        }
        return Glide.with(this)
            .load(
                CloudStorageUrl(
                    url = originImageUri,
                    keepSuffix = false,
                    shareId = shareId
                )
            )
            .listener(object : RequestListener<Drawable> {
                // Returning true marks the failure as handled, so Glide does not pass it on to the
                // target. The toast and empty view are posted through runOnMainThread.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    runOnMainThread {
                        showToast(com.melremex.ai.module.res.R.string.origin_image_load_failed)
                        showEmptyView()
                    }
                    return true
                }

                // Records the intrinsic size before showContentView runs, and returning false lets
                // Glide deliver the resource normally. showContentView then loads the image again,
                // this time into the editor source view.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    this@PartialRedrawFragment.imageWidth = resource.intrinsicWidth
                    this@PartialRedrawFragment.imageHeight = resource.intrinsicHeight
                    runOnMainThread {
                        showContentView()
                    }
                    return false
                }
            })
            .preload()
    }

    private fun onOriginImageUriChanged() {
        // postValue lets the update be made from any thread; dialog observers see it on a later
        // main-thread pass.
        originImageUriLiveData.postValue(originImageUri)
        updateCreateButton()
    }

    private fun onPromptChanged() {
        updateCreateButton()
    }

    /**
     * Text mode needs a description and an image; brush mode also needs at least one undoable
     * stroke, that is, a painted mask. Example: with a prompt and an image but nothing drawn, the
     * button is enabled in text mode and disabled in brush mode.
     */
    private fun updateCreateButton() {
        val isTextRedraw = binding.rbTextRedraw.isChecked
        val hasPrompt = TextUtils.isEmpty(prompt).not()
        val hasOriginImage = originImageUri.isNullOrEmpty().not()
        if (isTextRedraw) {
            binding.btnCreateNow.isEnabled = hasPrompt && hasOriginImage
        } else {
            binding.btnCreateNow.isEnabled = hasPrompt && hasOriginImage && photoEditor.isUndoAvailable()
        }
    }

    private fun initPhotoConfigLabels() {
        binding.rvPhotoConfigLabels.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            labelAdapter = PhotoConfigLabelAdapter()
            adapter = labelAdapter
        }
    }

    /**
     * 创作按钮点击回调 -> 请求后端创建图片或编辑任务活动 \brief
     */
    private fun onCreateButtonClick() {
        // The click is tracked before the login gate. The task-request event, loading indicator
        // and quota check run only after login succeeds.
        trackCreateClick()
        forwardLogin(requireActivity(), LoginEntrance.LOCAL_REPAINT_NOW) {
            trackCreateTask()
            showLoading()
            // Resolves the task service through ARouter; createTask runs only from the callback
            // passed to checkTaskCountAndTriggerPurchase.
            val taskService =
                ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService
            taskService?.checkTaskCountAndTriggerPurchase(
                this@PartialRedrawFragment.requireActivity(),
                "melremex_img_inpaint_android"
            ) {
                createTask()
            }
        }
    }

    private fun trackCreateTask() {
        val checkTitle = if (binding.rbTextRedraw.isChecked) {
            "melremex_text_redraw_to_image"
        } else {
            "melremex_brush_redraw_to_image"
        }
        // No event is sent when no entry was passed in the arguments.
        val trackEntry = this.trackEntry ?: return
        PhotoTrackManager.trackTaskRequest(
            tokenNumber = viewModel.consumeCreditsLiveData.value?.cost,
            workflowType = checkTitle,
            source = trackEntry.source,
            functionTab = trackEntry.functionTab,
            functionLayer = trackEntry.functionLayer,
            functionButton = trackEntry.functionButton,
            inspirationCommonParams = trackEntry.inspirationCommonParams,
            taskEntrySource = trackEntry.taskEntrySource,
            forwardTaskType = trackEntry.forwardTaskType
        )
    }

    /**
     * 创建编辑图片或根据文本描述生成图片任务活动 \brief
     */
    private fun createTask() {
        // Text mode submits directly with the chosen scene, defaulting to 1, and forwards
        // shareFileIds only when shareId is non-empty. Brush mode first has to put the drawn mask
        // into a file.
        if (binding.rbTextRedraw.isChecked) {
            val scene = repaintMode?.scene ?: 1
            viewModel.redrawImage(
                prompt = prompt,
                imageFileId = originImageUri,
                quantityCount = currentQuantity,
                parentTaskId = parentTaskId,
                scene = scene,
                shareId = shareId,
                shareFileIds = shareId.takeIf { it.isNullOrEmpty() != true }?.run { shareFileIds },
                tracingOriginImageId = tracingOriginId,
                tracingResImageId = tracingResId,
                paramsForTrack = trackData
            )
        } else {
            // The mask file is named after the current time in milliseconds with a png suffix and
            // placed in the app cache directory.
            val fileName = "${System.currentTimeMillis()}.png"
            val outputDirectory = requireActivity().cacheDir
            this@PartialRedrawFragment.saveFileHelper.createFile(
                outputDirectory,
                fileName,
                object : FileSaveHelper.OnFileCreateResult {
                    override fun onFileCreateResult(
                        created: Boolean,
                        filePath: String?,
                        error: String?,
                        uri: Uri?
                    ) {
                        // A failed or pathless creation is turned into an exception, so one
                        // invokeOnException handler hides loading both for that case and for
                        // errors raised inside saveEditedFile.
                        lifecycleScope.launchSafely {
                            if (!created || filePath.isNullOrEmpty()) {
                                throw IllegalStateException(error)
                            }
                            saveEditedFile(created, filePath, error)
                        }.invokeOnException {
                            hideLoading()
                        }
                    }

                })
        }
    }

    private fun initPhotoConfigPanel() {
        binding.createPhotoConfigLayout.run {
            initNumOfGenView(gvNumOfGen)
            // The panel starts hidden with gestures off, so it opens only through code, such as a
            // tap on maskView.
            photoConfigSlideUp = SlidePanelBuilder(root)
                .withListeners(object : SlidePanel.Listener.Visibility, SlidePanel.Listener.Slide {
                    override fun onVisibilityChanged(visibility: Int) {
                        if (visibility == View.GONE) {
                            onPhotoConfigHidden()
                        } else {
                            onPhotoConfigShown()
                        }
                    }

                    override fun onSlide(percent: Float) {
                        // Alpha is 1 − percent/100, and the dim views stay visible while percent <
                        // 100: 0 gives alpha 1, 40 gives 0.6, and 100 hides them.
                        updateConfigDimView(1 - percent / 100, percent < 100)
                    }

                })
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withGesturesEnabled(false)
                .withStartState(SlidePanel.State.HIDDEN)
                .build()
            binding.configDimView.setOnClickListener {
                photoConfigSlideUp.hide()
            }
            ivCollapse.setOnClickListener {
                photoConfigSlideUp.hide()
            }
        }
    }

    private fun updateConfigDimView(alpha: Float, show: Boolean) {
        binding.configDimView.isVisible = show
        binding.configDimView.alpha = alpha
        (requireActivity() as PartialRedrawActivity).dimView.isVisible = show
        (requireActivity() as PartialRedrawActivity).dimView.alpha = alpha
    }

    private fun onPhotoConfigHidden() {
        binding.configDimView.isGone = true
        (requireActivity() as PartialRedrawActivity).dimView.isGone = true
        // Applies the grid selection on close only if it differs from the current one; the !!
        // requires the grid to have a selected item.
        val selectedQuantity = binding.createPhotoConfigLayout.gvNumOfGen.getSelectedItem<PhotoQuantity>()
        if (selectedQuantity != currentQuantity) {
            onConfigChanged(selectedQuantity!!)
        }
    }

    private fun onPhotoConfigShown() {
    }

    private fun initNumOfGenView(view: SimpleGridView) {
        // The grid starts on the index of currentQuantity, which initData has already resolved; a
        // tap applies that quantity immediately through onConfigChanged.
        val adapter = NumOfGenAdapter(R.layout.item_config_num_of_gen, quantities.toMutableList())
        view.bind(adapter, quantities.indexOf(currentQuantity), object : SimpleGridView.OnItemClickListener<PhotoQuantity> {
            override fun onItemClick(item: PhotoQuantity, position: Int) {
                onConfigChanged(item)
            }
        })
    }

    private fun onConfigChanged() {
        onConfigChanged(currentQuantity)
    }

    /**
     * Updates the label strip and asks the view model to recompute credits with the current prompt
     * and image. The result arrives later through consumeCreditsLiveData and builderUsage.
     */
    private fun onConfigChanged(quantity: PhotoQuantity) {
        currentQuantity = quantity
        labelAdapter?.submitList(listOf(quantity))
        viewModel.calculateCredits(
            "melremex_brush_redraw_to_image",
            prompt,
            originImageUri,
            quantityCount = currentQuantity
        )
    }

    private fun initCreditsDetailsPanel() {
        // Built like the config panel: hidden at start with gestures off, and its dims fade in the
        // same way as it slides.
        creditsDetailsSlideUp = SlidePanelBuilder(binding.creditsDetailsLayout.root)
            .withListeners(object : SlidePanel.Listener.Visibility, SlidePanel.Listener.Slide {
                override fun onVisibilityChanged(visibility: Int) {
                    if (visibility == View.GONE) {
                        onCreditsDetailsHidden()
                    } else {
                        onCreditsDetailsShown()
                    }
                }

                override fun onSlide(percent: Float) {
                    updateCreditsDimView(1 - percent / 100, percent < 100)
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
        (requireActivity() as PartialRedrawActivity).dimView.setOnClickListener {
            creditsDetailsSlideUp.hide()
        }
    }

    private fun updateCreditsDimView(alpha: Float, show: Boolean) {
        binding.detailsDimView.isVisible = show
        binding.detailsDimView.alpha = alpha
        // While the config panel is visible, sliding the credits panel leaves the activity dim
        // view's visibility and alpha to the config panel.
        if (!photoConfigSlideUp.isVisible) {
            (requireActivity() as PartialRedrawActivity).dimView.isVisible = show
            (requireActivity() as PartialRedrawActivity).dimView.alpha = alpha
        }
    }

    private fun onCreditsDetailsHidden() {
        // The arrow points up while the panel is closed and down while it is open.
        binding.ivTogglePointsDetails.setImageResource(com.melremex.ai.module.res.R.drawable.ic16_arrow_up)
        binding.detailsDimView.isGone = true
        (requireActivity() as PartialRedrawActivity).dimView.isGone = true
    }

    private fun onCreditsDetailsShown() {
        binding.ivTogglePointsDetails.setImageResource(com.melremex.ai.module.res.R.drawable.ic16_arrow_down)
    }

    /**
     * Empty state: only the upload placeholder is visible, and all editing controls are hidden.
     */
    private fun showEmptyView() {
        binding.photoEditorView.visibility = View.INVISIBLE
        binding.flEmpty.visibility = View.VISIBLE
        binding.llUploading.visibility = View.GONE
        binding.clOriginImageLoading.visibility = View.GONE
        binding.ivOriginImageLoading.visibility = View.GONE
        binding.btnReplace.visibility = View.GONE
        binding.redoUndoGroup.visibility = View.GONE
        binding.flBrushSize.visibility = View.GONE
        binding.rgRedrawTools.visibility = View.GONE
    }

    /**
     * Uploading state: shows progress and hides the editor and controls until the upload result
     * arrives.
     */
    private fun showUploadingView(uploadJob: Job?) {
        binding.photoEditorView.visibility = View.INVISIBLE
        binding.flEmpty.visibility = View.GONE
        binding.llUploading.visibility = View.VISIBLE
        binding.clOriginImageLoading.visibility = View.GONE
        binding.ivOriginImageLoading.visibility = View.GONE
        // Cancelling clears localImagePath, so a result still in flight fails the check in
        // uploadOriginImage and is ignored; the upload job is cancelled as well.
        binding.ivCancelUploading.onLightClickListener {
            shareId = null
            localImagePath = null
            originImageUri = null
            uploadJob?.cancel(CancellationException())
            showEmptyView()
        }
        binding.btnReplace.visibility = View.GONE
        binding.redoUndoGroup.visibility = View.GONE
        binding.flBrushSize.visibility = View.GONE
        binding.rgRedrawTools.visibility = View.GONE
    }

    private fun showContentView() {
        // Falls back to the empty view when no image id is set, for example after a failed upload.
        if (originImageUri.isNullOrEmpty().not()) {
            binding.photoEditorView.visibility = View.VISIBLE
            binding.flEmpty.visibility = View.GONE
            binding.llUploading.visibility = View.GONE
            binding.clOriginImageLoading.visibility = View.GONE
            binding.ivOriginImageLoading.visibility = View.GONE
            binding.btnReplace.visibility = View.VISIBLE
            // Editing controls appear only in brush mode, and brush size is hidden while the
            // selection tool is active; undo/redo enabled states are taken from the editor.
            binding.redoUndoGroup.isVisible = binding.rbBrushRedraw.isChecked
            binding.flBrushSize.isVisible = binding.rbBrushRedraw.isChecked && binding.rbSelection.isChecked.not()
            binding.rgRedrawTools.isVisible = binding.rbBrushRedraw.isChecked
            binding.ivRedo.isEnabled = photoEditor.isRedoAvailable()
            binding.ivUndo.isEnabled = photoEditor.isUndoAvailable()

            // A picked local file is shown from disk when its path is known; otherwise the remote
            // image is fetched using the share id.
            if (!localImagePath.isNullOrEmpty()) {
                Glide.with(this)
                    .load(this.localImagePath)
                    .into(binding.photoEditorView.source)
            } else {
                Glide.with(this)
                    .load(
                        CloudStorageUrl(
                            url = originImageUri,
                            keepSuffix = false,
                            shareId = shareId
                        )
                    )
                    .into(binding.photoEditorView.source)
            }
        } else {
            showEmptyView()
        }
    }

    private fun initRedrawTools() {
        // Shifts the content of each tool button by 14 dp.
        binding.rbSelection.scrollX = 14.getDp()
        binding.rbPaint.scrollX = 14.getDp()
        binding.rbEraser.scrollX = 14.getDp()
        binding.rgRedrawTools.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbSelection -> {
                    onSelectionClick()
                }
                R.id.rbPaint -> {
                    onBrushClick()
                }
                else -> {
                    onEraserClick()
                }
            }
            binding.flBrushSize.isVisible = binding.rbBrushRedraw.isChecked && checkedId != R.id.rbSelection
        }
        // Selection is the default tool; checking it runs onSelectionClick, so the rectangle shape
        // is active from the start.
        binding.rgRedrawTools.check(R.id.rbSelection)
        val progress = INITIAL_PROGRESS
        // The seek bar listener is attached only after the start progress is set, so this
        // setProgress does not reach onProgressChanged.
        binding.sbBrushSize.setProgress(progress)
        val size = getValue(progress)
        photoEditor.setBrushEraserSize(size)
        photoEditor.setShape(shapeBuilder.withShapeSize(size))
        photoEditor.stopChangeShapeSize(size)
        binding.sbBrushSize.setOnSeekBarChangeListener(this)
    }

    /**
     * Selection draws rectangles and paint draws free strokes. Both reuse shapeBuilder, which
     * keeps the current size, colour and opacity.
     */
    private fun onSelectionClick() {
        photoEditor.setBrushDrawingMode(true)
        photoEditor.setShape(shapeBuilder.withShapeType(ShapeType.Rectangle))
    }

    private fun onBrushClick() {
        photoEditor.setBrushDrawingMode(true)
        photoEditor.setShape(shapeBuilder.withShapeType(ShapeType.Brush))
    }

    private fun onEraserClick() {
        photoEditor.brushEraser()
    }

    /**
     * Each added or removed stroke refreshes undo/redo and the create button, since brush mode
     * requires an undoable stroke.
     */
    override fun onAddViewListener(numberOfAddedViews: Int) {
        binding.ivUndo.isEnabled = photoEditor.isUndoAvailable()
        binding.ivRedo.isEnabled = photoEditor.isRedoAvailable()
        updateCreateButton()
    }

    override fun onRemoveViewListener(numberOfAddedViews: Int) {
        binding.ivUndo.isEnabled = photoEditor.isUndoAvailable()
        binding.ivRedo.isEnabled = photoEditor.isRedoAvailable()
        updateCreateButton()
    }

    /**
     * Controls hide while the user draws or drags and return afterwards. On stop, the tools appear
     * only in brush mode, and brush size also not for the selection tool.
     */
    override fun onStartViewChangeListener() {
        binding.btnReplace.visibility = View.GONE
        binding.flBrushSize.visibility = View.GONE
        binding.redoUndoGroup.visibility = View.GONE
        binding.rgRedrawTools.visibility = View.GONE
    }

    override fun onStopViewChangeListener() {
        binding.btnReplace.visibility = View.VISIBLE
        binding.flBrushSize.isVisible = binding.rbBrushRedraw.isChecked && binding.rbSelection.isChecked.not()
        binding.redoUndoGroup.visibility = View.VISIBLE
        binding.rgRedrawTools.isVisible = binding.rbBrushRedraw.isChecked
    }

    override fun onStartDragScaleListener() {
        binding.btnReplace.visibility = View.GONE
        binding.flBrushSize.visibility = View.GONE
        binding.redoUndoGroup.visibility = View.GONE
        binding.rgRedrawTools.visibility = View.GONE
    }

    override fun onStopDragScaleListener() {
        binding.btnReplace.visibility = View.VISIBLE
        binding.flBrushSize.isVisible = binding.rbBrushRedraw.isChecked && binding.rbSelection.isChecked.not()
        binding.redoUndoGroup.visibility = View.VISIBLE
        binding.rgRedrawTools.isVisible = binding.rbBrushRedraw.isChecked
    }

    private fun uploadOriginImage() {
        val functionName = if (binding.rbBrushRedraw.isChecked) {
            "melremex_brush_redraw_to_image"
        } else {
            "melremex_text_redraw_to_image"
        }
        // This timestamp tags the upload; a result carrying another tag belongs to an earlier
        // pick.
        val uploadTag = System.currentTimeMillis()
        // When the upload starts, the old image and share id are cleared, the local path is
        // remembered, and the uploading view gets the job so it can be cancelled.
        CommonMediaUploadHelper(
            requireActivity() as BaseActivity,
            UploadTrackData(functionName),
            false,
            delegate = Photo2PhotoUploadDelegate(),
            tag = uploadTag,
            onStartUpload = { saveFilePath, uploadJob, _ ->
                shareId = null
                localImagePath = saveFilePath
                originImageUri = null
                showUploadingView(uploadJob)
            }
        ) { result ->
            // Only the result of the latest upload is applied
            if (!localImagePath.isNullOrEmpty() && result.tag == uploadTag) {
                // On success the new file id, path and size replace the old ones, and all strokes
                // are cleared because the mask belonged to the previous image.
                if (result.isSuccessful) {
                    shareId = null
                    localImagePath = result.uploadFilePath
                    originImageUri = result.fileId
                    imageWidth = result.width
                    imageHeight = result.height
                    photoEditor.clear()
                    binding.photoEditorView.clearAll()
                } else {
                    // On failure the source is cleared; only a content-policy rejection shows a
                    // toast.
                    if (result.isNonCompliance) {
                        showToast(com.melremex.ai.module.res.R.string.image_sensitive_content_error)
                    }
                    this@PartialRedrawFragment.shareId = null
                    localImagePath = null
                    originImageUri = null
                }
                // Shows the new image on success, or the empty view on failure, since
                // originImageUri is null then.
                showContentView()
            }
        }.uploadMedia(
            options = PictureSelectOptions(
                maxSize = 209715200L,
                supportMimeTypes = listOf("jpg", "jpeg", "png", "webp")
            )
        )
    }

    /**
     * Live feedback while dragging: updates the shape size and the size preview. The eraser size
     * is only committed in onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val size = getValue(progress)
        photoEditor.setShape(shapeBuilder.withShapeSize(size))
        photoEditor.startChangeShapeSize(size)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress
        val size = getValue(progress)
        photoEditor.startChangeShapeSize(size)
    }

    /**
     * Commits the final size to the eraser and the shape and ends the size preview.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress
        val size = getValue(progress)
        photoEditor.setBrushEraserSize(size)
        photoEditor.setShape(shapeBuilder.withShapeSize(size))
        photoEditor.stopChangeShapeSize(size)
    }

    /**
     * Linear map from progress to size. With the defaults, progress 0 gives min, 100 gives max,
     * and 50 gives min + 50/100 × (max − min), the midpoint.
     */
    private fun getValue(
        progress: Int,
        minSize: Float = MIN_SHAPE_SIZE,
        maxSize: Float = MAX_SHAPE_SIZE,
        maxProgress: Int = 100,
        minProgress: Int = 0
    ): Float {
        return minSize + ((progress - minProgress) * 1f / (maxProgress - minProgress)) * (maxSize - minSize)
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        super.initObserve()
        // A non-empty task id means creation succeeded, so the app switches to the tasks tab of
        // the main activity. Loading is hidden in either case.
        viewModel.createTaskLiveData.observe(this) { taskId ->
            hideLoading()
            if (taskId.isNullOrEmpty().not()) {
                ARouter.getInstance().build(getMainActivityPath())
                    .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                    .withInt("category", RouterParams.CATEGORY_ALL)
                    .navigation()
            }
        }
        viewModel.consumeCreditsLiveData.observe(this) {
            builderUsage(it)
        }
        // Requests the modes and keeps the first usable choice. It only fills repaintMode when
        // none is set, picking the mode matching currentScene, else the first; later emissions
        // never override a chosen mode.
        viewModel.loadRepaintMode()
        viewModel.repaintModeLiveData.observe(this) {
            if (repaintMode == null) {
                repaintMode = it?.firstOrNull { item ->
                    item.scene == currentScene
                } ?: it?.firstOrNull()
                onRepaintModeChanged()
            }
        }
    }

    /**
     * Null without an entry; otherwise it holds the source plus whichever other entry fields are
     * non-null, and the inspiration params.
     */
    private val trackData: Map<String, Any?>?
        get() {
            val trackEntry = this.trackEntry ?: return null
            return trackParams("source", trackEntry.source)
                .putNotNull("page_name", trackEntry.pageName)
                .putNotNull("function_tab", trackEntry.functionTab)
                .putNotNull("function_layer", trackEntry.functionLayer)
                .putNotNull("function_button", trackEntry.functionButton)
                .putNotNull("task_entry_source", trackEntry.taskEntrySource)
                .putNotNull("forward_task_type", trackEntry.forwardTaskType)
                .putNotNullAll(trackEntry.inspirationCommonParams)
        }

    private fun trackPageShow(functionName: String) {
        val trackEntry = this.trackEntry ?: return
        val source = trackEntry.source
        val pageName = trackEntry.pageName
        PhotoTrackManager.trackFunctionExpose(
            source = source,
            functionTab = trackEntry.functionTab,
            functionLayer = trackEntry.functionLayer,
            functionButton = trackEntry.functionButton,
            inspirationCommonParams = trackEntry.inspirationCommonParams,
            taskEntrySource = trackEntry.taskEntrySource,
            forwardTaskType = trackEntry.forwardTaskType,
            workflowType = functionName,
            pageName = pageName
        )
    }

    override fun onTouchSourceImage(event: MotionEvent) {

    }

    /**
     * duration is whole seconds since initView, so 95,400 ms gives 95. Text mode also reports the
     * scene, defaulting to 1; the brush event has no mode field.
     */
    private fun trackCreateClick() {
        val trackEntry = this.trackEntry ?: return
        if (binding.rbTextRedraw.isChecked) {
            val scene = repaintMode?.scene ?: 1
            val consume = viewModel.consumeCreditsLiveData.value
            val consumeCredits = consume?.cost
            PhotoTrackManager.trackTextRedrawGenerate(
                description = prompt,
                originImageUri = originImageUri,
                mode = scene,
                consumeCredits = consumeCredits,
                picNumber = currentQuantity.quantity,
                duration = (SystemClock.elapsedRealtime() - enterTime) / 1000,
                source = trackEntry.source,
                sourcePageName = trackEntry.functionTab,
                galleryName = trackEntry.functionLayer,
                position = trackEntry.functionButton,
                commonParams = trackEntry.inspirationCommonParams,
                taskEntrySource = trackEntry.taskEntrySource,
                forwardTaskType = trackEntry.forwardTaskType
            )
        } else {
            val consume = viewModel.consumeCreditsLiveData.value
            val consumeCredits = consume?.cost
            PhotoTrackManager.trackBrushRedrawGenerate(
                description = prompt,
                originImageUri = originImageUri,
                consumeCredits = consumeCredits,
                picNumber = currentQuantity.quantity,
                duration = (SystemClock.elapsedRealtime() - enterTime) / 1000,
                source = trackEntry.source,
                sourcePageName = trackEntry.functionTab,
                galleryName = trackEntry.functionLayer,
                position = trackEntry.functionButton,
                commonParams = trackEntry.inspirationCommonParams,
                taskEntrySource = trackEntry.taskEntrySource,
                forwardTaskType = trackEntry.forwardTaskType
            )
        }
    }

    /**
     * The summary line shows the total cost only when it is non-zero. The details panel shows the
     * per-image cost by integer division, so cost 30 with quantity 4 shows 7, x4 and 30.
     */
    private fun builderUsage(result: ConsumePointsResult) {
        val builder = StringBuilder(getString(com.melremex.ai.module.res.R.string.usage_details))
        if (result.cost != 0) {
            builder.append(": ").append(result.cost)
        }
        binding.tvConsumeDetails.text = builder
        binding.creditsDetailsLayout.tvPhotoConfigLabel.text = result.photoConfigLabel
        binding.creditsDetailsLayout.tvPhotoConfig.text = (result.cost / currentQuantity.quantity).toString()
        binding.creditsDetailsLayout.tvPhotoNum.text = "x" + currentQuantity.quantity
        binding.creditsDetailsLayout.tvPoints.text = result.cost.toString()
    }
}

/*
 * Runs the reference-image step of photo creation. The user picks a reference kind (character,
 * object or pose), then uploads an image or picks a saved character, and the step can start a
 * generation task. The ViewModel is shared with the parent fragment and holds the current image
 * (originImageUrl, localImagePath, shareId, uploadJobId) and a map of ReferenceType entries, each
 * with its own uiStatus. Uploads, recognition results from TaskService, image loads and user
 * actions change those statuses and then call updateUIByReferenceType. That method picks the one
 * show* method matching the selected type's status, and it sets layout visibility and the
 * create-button state. The parent is expected to call createTask, which sends the prompt, the
 * options and the selected type to the ViewModel.
 */
package com.melremex.ai.module.photo.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.entity.CreativeGuideParams
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.RatioSizeMapper
import com.melremex.ai.module.common.entity.ReferFilesEntity
import com.melremex.ai.module.common.extensions.fixScrollConflict
import com.melremex.ai.module.common.extensions.ifNullOrEmpty
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.optionalWebpTransform
import com.melremex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.forwardMyPrompt
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.putNotNullAll
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.Photo2PhotoUploadDelegate
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.recycler.diver.space
import com.melremex.ai.module.photo.R
import com.melremex.ai.module.photo.databinding.FragmentReferenceToImageBinding
import com.melremex.ai.module.photo.dialog.AllCharacterDialog
import com.melremex.ai.module.photo.entity.CharacterDeleteAction
import com.melremex.ai.module.photo.entity.CharacterInfo
import com.melremex.ai.module.photo.entity.PhotoQuantity
import com.melremex.ai.module.photo.entity.Ratio
import com.melremex.ai.module.photo.entity.ReferenceType
import com.melremex.ai.module.photo.entity.Resolution
import com.melremex.ai.module.photo.entity.UIStatus
import com.melremex.ai.module.photo.track.PhotoTrackManager
import com.melremex.ai.module.photo.ui.adapter.CharacterListAdapter
import com.melremex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel
import com.melremex.ai.module.res.R as ResR
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.libs.utils.runOnMainThread
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import kotlin.LazyThreadSafetyMode
import kotlin.math.max

class ReferenceToImageFragment : BaseFragment() {
    private var taskType: String? = null
    /**
     * Tracking context read from the "ARG_ENTRY" argument in initData; when it is null, every
     * tracking helper here is skipped and trackData is null.
     */
    private var trackEntry: FunctionTrackEntry? = null
    /**
     * Read from arguments in initData and passed unchanged to referImageToImage when a task is
     * created.
     */
    private var parentTaskId: String? = null
    /**
     * Read with tracingOriginId from the arguments and forwarded with the create request; nothing
     * else in this fragment reads or changes them.
     */
    private var tracingResId: String? = null
    private var tracingOriginId: String? = null
    /**
     * Starts as null, so the first login-state emission always counts as a change and fetches the
     * character list.
     */
    private var isLogin: Boolean? = null
    private val bindingProvider =
        ViewBindingProvider(FragmentReferenceToImageBinding::class.java).also { setViewProvider(it) }
    private val binding: FragmentReferenceToImageBinding by bindingProvider
    /**
     * Scoped to the parent fragment through requireParentFragment, so this fragment must be hosted
     * as a child fragment and shares prompt, image and status state with its parent and sibling
     * steps.
     */
    internal val viewModel: CreatePhotoViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Resolved lazily through an ARouter route and safe-cast, so it is null when nothing is
     * registered at that path; the task-result observer is then never attached. NONE locking is
     * enough only because access stays on the main thread.
     */
    private val taskService: TaskService? by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService
    }
    /**
     * Lazy because it needs requireContext, which is only valid once the fragment is attached; the
     * first access is in initView.
     */
    private val characterAdapter: CharacterListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CharacterListAdapter(requireContext())
    }
    /**
     * Registered during construction, as the Activity Result API requires before the fragment
     * starts. It receives the creative-guide result: an optional prompt and an array whose first
     * element is taken as the new original image id.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The prompt is trimmed, and it is applied only if something is left, so a blank
                // result keeps the text the user already had.
                it.data?.getStringExtra("ARG_PROMPT")?.trim()?.takeIf { it.isNotEmpty() }
                    ?.let {
                        binding.etCreativityDesc.setText(it)
                    }
                // getStringArrayExtra may return null or an empty array. Both cases are ignored,
                // so only a non-empty array can replace the image.
                it.data?.getStringArrayExtra("ARG_ENTITY")?.let {
                    if (it.isNullOrEmpty().not()) {
                        val originUrl = it.first()
                        // If the returned id equals the current originImageUrl, nothing is reset
                        // and recognition results that are already in place are kept.
                        if (!TextUtils.equals(viewModel.originImageUrl, originUrl)) {
                            // The upload is cancelled inside runCatching, so an exception from
                            // cancel cannot break this callback. Clearing uploadJobId makes any
                            // late upload completion fail the jobId check in uploadPhoto.
                            uploadJob?.runCatching {
                                cancel(CancellationException())
                            }
                            viewModel.shareId = null
                            viewModel.uploadJobId = null
                            viewModel.localImagePath = null
                            viewModel.originImageUrl = originUrl
                            // Every reference type is reset and set to LOADING.
                            // updateUIByReferenceType then goes through showLoadingImageView,
                            // which preloads the new original image before recognition can start.
                            viewModel.referImages.forEach { _, item ->
                                item.reset()
                                item.uiStatus = UIStatus.LOADING
                            }
                            updateUIByReferenceType()
                        }
                    }
                }
            }
        }
    /**
     * Launches AddCharacterActivity. Only an OK result refetches the character list, so a
     * cancelled add leaves the list unchanged.
     */
    private val addCharacterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.getCharacters()
        }
    }

    /**
     * Connects the ViewModel, task service and account LiveData to the UI. Each observer is bound
     * to the fragment as lifecycle owner, and most observers end by calling
     * updateUIByReferenceType or refetching characters.
     */
    override fun initObserve() {
        super.initObserve()
        viewModel.referenceTypeLiveData.observe(this) {
            binding.run {
                // The visibility change is posted and reads the LiveData value when it runs rather
                // than the emitted value, so quick switches settle on the latest type.
                rvMyCharacter.post {
                    rvMyCharacter.isVisible =
                        (viewModel.referenceTypeLiveData.value is ReferenceType.Character)
                }
            }
            updateUIByReferenceType()
        }
        // Only the first result in each emission is used. It is matched to a reference type by
        // taskId, and results for unknown task ids are dropped.
        taskService?.observeTaskResult(this) {
            it.firstOrNull()?.let {
                val item = viewModel.referImages.values.find { item ->
                    item.taskId == it.taskId
                }
                if (item != null) {
                    // A result that is neither success nor failure leaves uiStatus unchanged, but
                    // it is still stored as taskResult below.
                    when {
                        it.isSuccess -> {
                            PhotoTrackManager.trackFileRecognition(
                                type = "success",
                                imageType = item.typeName,
                                duration = item.recognitionDuration
                            )
                            item.uiStatus = UIStatus.RECOGNIZED
                        }

                        it.isFailed -> {
                            PhotoTrackManager.trackFileRecognition(
                                type = "fail",
                                imageType = item.typeName,
                                duration = item.recognitionDuration,
                                errMsg = it.status
                            )
                            item.uiStatus = UIStatus.RECOGNIZE_FAILED
                        }
                    }
                    // Storing the result matters for later steps: showRecognizingImageView starts
                    // recognition again only while taskResult is null, and showRecognizedImageView
                    // reads the cover from it.
                    item.taskResult = it
                    it.details?.taskInfos?.firstOrNull()?.let {
                        if (item is ReferenceType.Character) {
                            // A missing or non-numeric subjectNum becomes 0. For example, "2"
                            // gives 2, but null or "abc" gives 0, which shows the single-character
                            // toast.
                            val subjectNum = it.subjectNum?.toIntOrNull() ?: 0
                            // A character keeps the original image as its reference and is marked
                            // as shared when a shareId exists. Other types switch to the file id
                            // of the recognition output and are never treated as shared.
                            item.isShareUrl = !viewModel.shareId.isNullOrEmpty()
                            item.referImageUrl = viewModel.originImageUrl
                            item.subjectNum = subjectNum
                            if (subjectNum <= 0) {
                                showToast(ResR.string.single_character_image)
                            }
                        } else {
                            item.isShareUrl = false
                            item.referImageUrl = it.fileId
                        }
                    }
                    // The UI is redrawn only when the matched type is the selected one. Other
                    // types keep the new status until the user switches to them.
                    if (item == viewModel.referenceTypeLiveData.value) {
                        updateUIByReferenceType()
                    }
                }
            }
        }
        // Receives results of character actions started here, such as deleteCharacter, and hides
        // the loading indicator shown there. After a successful action the list is fetched again.
        viewModel.characterActionLiveData.observe(this) {
            hideLoading()
            if (it.isSuccessful()) {
                if (it is CharacterDeleteAction) {
                    // If the deleted character's first file id is the image currently in use, that
                    // image is discarded so the UI does not keep a reference that no longer
                    // exists.
                    if (TextUtils.equals(
                            it.fileIds.firstOrNull(),
                            viewModel.originImageUrl
                        )
                    ) {
                        onDiscardOriginalImage()
                    }
                }
                viewModel.getCharacters()
            }
        }
        // A null result or an empty list leaves the placeholder veil as it is; only a list with
        // entries unveils and fills the strip.
        viewModel.charactersLiveData.observe(this) {
            if (it != null && !it.list.isNullOrEmpty()) {
                binding.myCharacterVeilLayout.root.isGone = true
                binding.myCharacterVeilLayout.veilLayout.unVeil()
                // The second argument is 20 + total − user_total, the same 20 as the limit in
                // addCharacter. For example, total 30 and user_total 5 give 45.
                characterAdapter.submitList(
                    it.list,
                    (20 + (it.total - it.user_total))
                )
                val referenceType = viewModel.referenceTypeLiveData.value
                // The refreshed list can change whether the recognized character may be added, so
                // the add button is checked again, but only while the character type is
                // recognized.
                if (referenceType is ReferenceType.Character && referenceType.uiStatus == UIStatus.RECOGNIZED) {
                    binding.referCharacterRecognitionLayout.addCharacterGroup.isVisible =
                        viewModel.canAddToCharacter(referenceType.referImageUrl)
                }
            }
        }
        // Each real login change refetches characters. If the character tab is open and no list
        // has loaded yet, the veil placeholder is shown first while the request runs.
        getAccount().isLoginLiveData.observe(this) {
            if (it != isLogin) {
                isLogin = it
                if (binding.rbRefCharacter.isChecked && viewModel.charactersLiveData.value == null) {
                    binding.myCharacterVeilLayout.root.isVisible = true
                    binding.myCharacterVeilLayout.veilLayout.veil()
                }
                viewModel.getCharacters()
            }
        }
        // Any emission from the create request only hides the loading indicator that createTask
        // showed.
        viewModel.createTaskLiveData.observe(this) {
            hideLoading()
        }
    }

    /**
     * Sets example images and listeners, applies the argument state through initData and logs the
     * page exposure. The radio listener must be set before check() so the initial selection
     * reaches changeReferenceType.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        // Attaches the animated and still example drawables to the character, object and pose
        // types. Other types keep whatever they already had, and showEmptyImageView shows nothing
        // for a null id.
        viewModel.referImages.forEach { _, type ->
            when (type) {
                is ReferenceType.Character -> {
                    type.dynamicExampleResId = R.drawable.refer_image_examples_role
                    type.staticExampleResId = R.drawable.refer_image_role
                }

                is ReferenceType.Body -> {
                    type.dynamicExampleResId = R.drawable.refer_image_examples_object
                    type.staticExampleResId = R.drawable.refer_image_object
                }

                is ReferenceType.Posture -> {
                    type.dynamicExampleResId = R.drawable.refer_image_examples_pose
                    type.staticExampleResId = R.drawable.refer_example_pose
                }

                else -> {}
            }
        }
        // Turns the checked radio button into an index: 0 for character, 1 for object, 2 for pose,
        // and 0 for any unknown id.
        binding.rgReferImage.setOnCheckedChangeListener { _, checkId ->
            binding.etCreativityDesc.clearFocus()
            val check = when (checkId) {
                R.id.rbRefCharacter -> 0
                R.id.rbRefObject -> 1
                R.id.rbRefPose -> 2
                else -> 0
            }
            viewModel.changeReferenceType(check)
        }
        // Starts on the character tab; initData may then check a different button based on the
        // "ARG_TYPE" argument.
        binding.rgReferImage.check(R.id.rbRefCharacter)
        binding.referImageEmptyLayout.tvUploadTips.text =
            getString(ResR.string.image_to_image_upload_guide)
        // Uploading is behind forwardLogin, so the picker opens only after a successful login and
        // uploads for the type selected at that moment.
        binding.referImageEmptyLayout.root.onLightClickListener {
            trackFileClickUpload()
            binding.etCreativityDesc.clearFocus()
            forwardLogin(requireActivity(), LoginEntrance.IMAGE_GENERATE_UPLOAD_CLICKED) {
                viewModel.referenceTypeLiveData.value?.let { type ->
                    uploadPhoto(type)
                }
            }
        }
        characterAdapter.onAllCharacter = {
            showAllCharacterDialog()
        }
        // A null selection is ignored. The tracking label depends on type 1, and applyCharacter
        // then makes the character the current reference.
        characterAdapter.onSelectCharacter = {
            if (it != null) {
                PhotoTrackManager.trackClickCharacter(
                    if (it.type == 1) "Custom Role" else "Preset Role",
                    it.actor_id
                )
                applyCharacter(it)
            }
        }
        characterAdapter.onDeleteCharacter = {
            deleteCharacter(it)
        }
        binding.rvMyCharacter.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvMyCharacter.space(8.dp)
        binding.rvMyCharacter.adapter = characterAdapter
        binding.etCreativityDesc.setDoneActionAndHideKeyboard()
        // Limits the prompt to 800 characters typed or pasted.
        binding.etCreativityDesc.filters = arrayOf(InputFilter.LengthFilter(800))
        // Every edit is copied to viewModel.prompt, which onResume and onHiddenChanged restore.
        // The create button is updated here only while the selected type counts as recognized;
        // otherwise the show* methods control it.
        binding.etCreativityDesc.doAfterTextChanged {
            viewModel.prompt = it?.toString()
            binding.ivClean.isEnabled = !it.isNullOrEmpty()
            // The boolean in the pair is true when the prompt is not empty.
            if (isRecognized) {
                viewModel.isCreateTaskButtonEnabledLiveData.value = 1 to !it.isNullOrEmpty()
            }
        }
        binding.etCreativityDesc.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(v)
            }
        }
        binding.etCreativityDesc.fixScrollConflict()
        // While the keyboard is open, the bottom padding is keyboard inset − system-bar inset −
        // 132dp, but at least 16dp. For example, 300dp and 48dp give 120dp, while 150dp and 48dp
        // give −30dp, which becomes 16dp.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { v, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val bottomPadding = if (isImeVisible) {
                max(imeInsets.bottom - barInsets.bottom - 132.dp, 16.dp)
            } else {
                16.dp
            }
            v.updatePadding(bottom = bottomPadding)
            // Scrolls only when the keyboard changes from hidden to shown, using lastImeVisible,
            // so later inset passes do not scroll again.
            if (isImeVisible && !lastImeVisible) {
                scrollToAdjustInput()
            }
            lastImeVisible = isImeVisible
            insets
        }
        binding.run {
            ivClean.isEnabled =
                !binding.etCreativityDesc.text?.toString().isNullOrEmpty()
            ivClean.onLightClickListener {
                binding.etCreativityDesc.setText("")
            }
        }
        binding.tvCreativeWizard.onLightClickListener {
            binding.etCreativityDesc.clearFocus()
            // The current original image is passed to the guide only if its id is not empty;
            // otherwise files is null.
            val files = (viewModel.originImageUrl?.takeIf { it.length > 0 })
                ?.let {
                    listOf(ReferFilesEntity(it))
                }
            // The result returns through launcher, whose callback may replace both the prompt and
            // the original image.
            forwardCreativeGuide(
                requireActivity(),
                launcher,
                CreativeGuideParams(
                    binding.etCreativityDesc.text.toString(),
                    "melremex_refer_image_to_image",
                    "melremex_refer_image_to_image",
                    files
                ),
                LoginEntrance.IMAGE_GENERATE_CREATIVE_GUIDE
            )
        }
        binding.tvMyPrompt.onLightClickListener {
            binding.etCreativityDesc.clearFocus()
            // An empty prompt from the picker is ignored, so the current text stays.
            forwardMyPrompt(requireActivity(), LoginEntrance.IMAGE_GENERATE_MY_PROMPT_WORDS) {
                if (it.isNotEmpty()) {
                    binding.etCreativityDesc.setText(it)
                }
            }
        }
        binding.myCharacterVeilLayout.llVeilAddCharacter.onLightClickListener {
            showAllCharacterDialog()
        }
        // Opens the add-character flow for the recognized character; see addCharacter for its
        // checks.
        binding.referCharacterRecognitionLayout.flAddCharacter.onLightClickListener {
            addCharacter()
        }
        // Re-uploads for the selected type after login. The selected type must not be null when
        // the login callback runs.
        binding.referCharacterRecognitionLayout.flReplaceCharacter.onLightClickListener {
            trackFileClickUpload()
            binding.etCreativityDesc.clearFocus()
            forwardLogin(requireActivity(), LoginEntrance.IMAGE_GENERATE_UPLOAD_CLICKED) {
                viewModel.referenceTypeLiveData.value!!.let { type ->
                    uploadPhoto(type)
                }
            }
        }
        // Removing the character image discards the original image for all reference types, not
        // only the character.
        binding.referCharacterRecognitionLayout.flDeleteCharacter.onLightClickListener {
            binding.etCreativityDesc.clearFocus()
            onDiscardOriginalImage()
        }
        binding.referImageRecognitionLayout.flReplaceOriginalPic.onLightClickListener {
            trackFileClickUpload()
            binding.etCreativityDesc.clearFocus()
            forwardLogin(requireActivity(), LoginEntrance.IMAGE_GENERATE_UPLOAD_CLICKED) {
                viewModel.referenceTypeLiveData.value!!.let { type ->
                    uploadPhoto(type)
                }
            }
        }
        binding.referImageRecognitionLayout.flDeleteOriginalPic.onLightClickListener {
            binding.etCreativityDesc.clearFocus()
            onDiscardOriginalImage()
        }
        // initData runs after all listeners are set, so the radio check it makes triggers
        // changeReferenceType.
        initData()
        trackPageShow()
    }

    /**
     * Creates a generation task from the current prompt and selected reference type. The click is
     * tracked before the login check; the request tracking, loading indicator and the task-count
     * check through TaskService run only after login succeeds.
     */
    fun createTask(
        enterTime: Long,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity
    ) {
        // enterTime is used by trackCreateClick to log how many whole seconds passed since it was
        // recorded.
        trackCreateClick(enterTime, ratio, resolution, quantity)
        forwardLogin(requireActivity(), LoginEntrance.IMAGE_GENERATE_NOW) {
            trackCreateTask()
            showLoading()
            // With no selected type the callback returns early, after showLoading has already run.
            val type = viewModel.referenceTypeLiveData.value ?: return@forwardLogin
            (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)
                ?.checkTaskCountAndTriggerPurchase(this@ReferenceToImageFragment, "melremex_img_ref2img_android") { _ ->
                    val prompt = binding.etCreativityDesc.text.toString()
                    val shareId = viewModel.shareId
                    // Share files are sent only when a shareId is set: the type's reference image
                    // followed by its own originImageUrl, each added only if not null.
                    val shareFiles = if (!viewModel.shareId.isNullOrEmpty()) {
                        arrayListOf<String>().apply {
                            type.referImageUrl?.let { add(it) }
                            type.originImageUrl?.let { add(it) }
                        }
                    } else {
                        null
                    }
                    // The createTaskLiveData observer hides the loading indicator when this
                    // request reports back.
                    viewModel.referImageToImage(
                        prompt,
                        ratio,
                        resolution,
                        quantity,
                        type,
                        parentTaskId,
                        shareId,
                        shareFiles,
                        tracingResId,
                        tracingOriginId,
                        trackData
                    )
                }
        }
    }

    /**
     * Opens AddCharacterActivity for the recognized character. The first tap with no loaded list
     * only starts a fetch and returns, so the user has to tap again.
     */
    private fun addCharacter() {
        val list = viewModel.charactersLiveData.value
        if (list == null) {
            viewModel.getCharacters()
            return
        }
        // A user may save at most 20 characters; at 20 or more a toast is shown and nothing is
        // launched.
        if (viewModel.charactersLiveData.value!!.user_total >= 20) {
            showToast(ResR.string.character_limit_20)
            return
        }
        (viewModel.referImages.values.find { it is ReferenceType.Character }
                as? ReferenceType.Character)?.let {
            PhotoTrackManager.trackAddCharacter(status = "start")
            // The extras describe the recognized character: local path, original id, reference
            // file id, name, actor id, subject count, launch time and a flag. The result is
            // handled by addCharacterLauncher.
            addCharacterLauncher.launch(Intent(requireContext(), AddCharacterActivity::class.java)
                .apply {
                    putExtra("ARG_PATH", viewModel.localImagePath)
                    putExtra("ARG_ORIGIN_ID", viewModel.originImageUrl)
                    putExtra("ARG_FILE_ID", it.referImageUrl)
                    // An empty or null actorName is replaced with the ViewModel's default name,
                    // built from the unnamed-character string.
                    putExtra("ARG_NAME", it.actorName.ifNullOrEmpty {
                        viewModel.getDefaultName(getString(ResR.string.unnamed_character))
                    })
                    putExtra("ARG_ID", it.actorId)
                    putExtra("ARG_QUANTITY", it.subjectNum)
                    putExtra("ARG_TIME", SystemClock.elapsedRealtime())
                    putExtra("ARG_BOOL", true)
                }
            )
        }
    }

    /**
     * Makes a saved character the current reference. Any upload is cancelled, the character's file
     * becomes originImageUrl, and the character type is marked recognized right away from the
     * stored data.
     */
    private fun applyCharacter(characterInfo: CharacterInfo) {
        // Cancelling and clearing uploadJobId stops a running upload from overwriting the
        // character image when it completes.
        uploadJob?.runCatching {
            cancel(CancellationException())
        }
        viewModel.shareId = null
        viewModel.uploadJobId = null
        viewModel.localImagePath = null
        viewModel.originImageUrl = characterInfo.file_id
        // The character type takes the actor fields and becomes RECOGNIZED. Every other type is
        // reset to RECOGNIZING, so switching to one later lets showRecognizingImageView start
        // recognition on the character's file if that type has no taskResult.
        viewModel.referImages.forEach { _, item ->
            if (item is ReferenceType.Character) {
                item.actorId = characterInfo.actor_id
                item.actorName = characterInfo.name
                item.subjectNum = characterInfo.subject_num
                item.referImageUrl = characterInfo.file_id
                item.uiStatus = UIStatus.RECOGNIZED
            } else {
                item.reset()
                item.uiStatus = UIStatus.RECOGNIZING
            }
        }
        updateUIByReferenceType()
    }

    /**
     * Asks for confirmation before deleting. The deletion result comes back through
     * characterActionLiveData, which hides the loading indicator and refreshes the list.
     */
    private fun deleteCharacter(actor: CharacterInfo?) {
        // A null character or one without an actor id is ignored and no dialog is shown.
        if (actor == null || actor.actor_id.isNullOrEmpty()) return
        val text = requireContext().getString(ResR.string.confirm_delete)
        val dialog = CommonDialog.createDeleteDialog(requireContext(), "", text)
        dialog.setOnYesClickListener {
            dialog.dismiss()
            showLoading()
            viewModel.deleteCharacter(listOf(actor))
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Read-only views of the selected type's status; each is false when no type is selected.
     */
    internal val isRecognizing: Boolean
        get() {
            return viewModel.referenceTypeLiveData.value?.uiStatus == UIStatus.RECOGNIZING
        }

    internal val isRecognizeFailed: Boolean
        get() {
            return viewModel.referenceTypeLiveData.value?.uiStatus == UIStatus.RECOGNIZE_FAILED
        }

    /**
     * Also true when the type already has a reference image, whatever its status, so the prompt
     * listener can enable the create button before recognition state catches up.
     */
    internal val isRecognized: Boolean
        get() {
            val type = viewModel.referenceTypeLiveData.value
            return type?.uiStatus == UIStatus.RECOGNIZED || type?.hasReferImage() == true
        }

    private fun trackPageShow() {
        trackEntry?.let {
            PhotoTrackManager.trackFunctionExpose(
                it.source,
                it.functionTab,
                it.functionLayer,
                it.functionButton,
                it.inspirationCommonParams,
                it.taskEntrySource,
                it.forwardTaskType,
                "melremex_refer_image_to_image",
                it.pageName
            )
        }
    }

    /**
     * Builds the tracking map sent with the create request: source is always included, the other
     * entry fields only when they are not null, plus all inspiration parameters. It is null
     * without a trackEntry.
     */
    private val trackData: Map<String, Any>?
        get() = trackEntry?.let { entry ->
            trackParams("source", entry.source)
                .putNotNull("page_name", entry.pageName)
                .putNotNull("function_tab", entry.functionTab)
                .putNotNull("function_layer", entry.functionLayer)
                .putNotNull("function_button", entry.functionButton)
                .putNotNull("task_entry_source", entry.taskEntrySource)
                .putNotNull("forward_task_type", entry.forwardTaskType)
                .putNotNullAll(entry.inspirationCommonParams)
        }

    /**
     * Applies the fragment arguments once the view exists. It sets tracking fields, the starting
     * tab, the original image, any reference file and its strength, then redraws. Argument
     * combinations decide the starting status of each type.
     */
    private fun initData() {
        val arg = arguments?.getSerializable("ARG_ENTRY")
        trackEntry = arg as? FunctionTrackEntry
        parentTaskId = arguments?.getString("ARG_PARENT_TASK_ID")
        taskType = arguments?.getString("ARG_TASK_TYPE")
        val originImageUrl = arguments?.getString("ARG_ORIGIN_ID")
        val fileId = arguments?.getString("ARG_FILE_ID")
        val type = arguments?.getString("ARG_TYPE")
        // getInt returns 85 when the key is missing, and the result is null only when there are no
        // arguments, which the later "?: 85" covers.
        val strength = arguments?.getInt("ARG_STRENGTH", 85)
        tracingResId = arguments?.getString("ARG_GEN_ID_RES")
        tracingOriginId = arguments?.getString("ARG_GEN_ID_ORIGIN")
        viewModel.shareId = arguments?.getString("ARG_SHARE_ID")
        // Selects the tab whose type mark matches "ARG_TYPE". The radio listener then switches the
        // selected reference type before the status changes below.
        binding.rgReferImage.check(getCheckIdByMark(type))
        // An original image id from the arguments puts every type into RECOGNIZING; the fileId
        // branch below can override one of them.
        if (!originImageUrl.isNullOrEmpty()) {
            viewModel.originImageUrl = originImageUrl
            viewModel.referImages.onEach {
                it.value.uiStatus = UIStatus.RECOGNIZING
            }
        }
        // With a fileId, only the type whose mark matches gets that reference image and strength
        // and is set to LOADING, so the image is preloaded rather than recognized again. If no
        // mark matches, nothing changes.
        if (!fileId.isNullOrEmpty()) {
            viewModel.referImages.values.find {
                it.mark == type
            }?.let {
                it.isShareUrl = !viewModel.shareId.isNullOrEmpty()
                it.referImageUrl = fileId
                it.strength = strength ?: 85
                it.uiStatus = UIStatus.LOADING
            }
        } else if (!viewModel.shareId.isNullOrEmpty() && !originImageUrl.isNullOrEmpty()) {
            // A shared original image with no reference file loads every type through LOADING
            // first; showLoadingImageView then moves each type to RECOGNIZING.
            viewModel.referImages.onEach {
                it.value.uiStatus = UIStatus.LOADING
            }
        }
        // Draws the chosen status for the selected type, then moves the strength slider to the
        // argument value, or to 85 if there is none.
        updateUIByReferenceType()
        binding.sbStrength.progress =
            getProgressByValue(strength ?: 85)
    }

    /**
     * Logs an upload click with the selected type's name, or "image" when no type is selected.
     */
    private fun trackFileClickUpload(scene: String? = null) {
        PhotoTrackManager.trackFileClickUpload(
            viewModel.referenceTypeLiveData.value?.typeName ?: "image",
            "melremex_refer_image_to_image"
        )
    }

    /**
     * Logs the task request with the credit cost from consumeCreditsLiveData, which is null when
     * that value is not a ConsumePointsResult.
     */
    private fun trackCreateTask() {
        trackEntry?.let {
            PhotoTrackManager.trackTaskRequest(
                tokenNumber = (viewModel.consumeCreditsLiveData.value as? ConsumePointsResult)?.cost,
                workflowType = "melremex_refer_image_to_image",
                source = it.source,
                functionTab = it.functionTab,
                functionLayer = it.functionLayer,
                functionButton = it.functionButton,
                inspirationCommonParams = it.inspirationCommonParams,
                taskEntrySource = it.taskEntrySource,
                forwardTaskType = it.forwardTaskType,
            )
        }
    }

    /**
     * Logs the create click with the prompt, the type, the size that RatioSizeMapper derives from
     * ratio and resolution, the cost, the quantity and the seconds since enterTime. For example, a
     * gap of 12,500 ms logs 12, because the division is integer division.
     */
    private fun trackCreateClick(
        enterTime: Long,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity
    ) {
        trackEntry?.let {
            val type = viewModel.referenceTypeLiveData.value
            val sizeInfo = RatioSizeMapper.getSize(
                ratio.wRatio,
                ratio.hRatio,
                resolution.format
            )
            PhotoTrackManager.trackImageToImageClick(
                binding.etCreativityDesc.text.toString(),
                type?.typeName,
                type?.referImageUrl,
                ratio.label,
                sizeInfo.width,
                sizeInfo.height,
                (viewModel.consumeCreditsLiveData.value as? ConsumePointsResult)?.cost,
                quantity.quantity,
                (SystemClock.elapsedRealtime() - enterTime) / 1000,
                it.source,
                it.functionTab,
                it.functionLayer,
                it.functionButton,
                it.inspirationCommonParams,
                it.taskEntrySource,
                it.forwardTaskType,
            )
        }
    }

    /**
     * Returns every reference type to its reset state and clears all shared image state, so the
     * view for the selected type redraws from scratch. Clearing uploadJobId also makes a pending
     * upload result be ignored.
     */
    private fun onDiscardOriginalImage() {
        uploadJob?.runCatching {
            cancel(CancellationException())
        }
        viewModel.shareId = null
        viewModel.uploadJobId = null
        viewModel.localImagePath = null
        viewModel.originImageUrl = null
        viewModel.referImages.onEach {
            it.value.reset()
        }
        updateUIByReferenceType()
    }

    /**
     * Returns the value unchanged, so the slider progress equals the strength, for example 85 →
     * 85.
     */
    private fun getProgressByValue(value: Int): Int {
        return value
    }

    /**
     * Looks up the map key whose type has the given mark: key 1 selects the object button, key 2
     * the pose button, and anything else, including a null or unmatched mark, the character
     * button.
     */
    private fun getCheckIdByMark(mark: String?): Int {
        val key = viewModel.referImages.entries.find { it.value.mark == mark }?.key
        return when (key) {
            1 -> R.id.rbRefObject
            2 -> R.id.rbRefPose
            else -> R.id.rbRefCharacter
        }
    }

    /**
     * Keyboard visibility from the previous inset pass, used to detect the hidden-to-shown change.
     */
    private var lastImeVisible = false

    /**
     * The coroutine job of the upload in progress. It is set in onStartUpload and cleared when a
     * matching result arrives or when the upload is cancelled.
     */
    private var uploadJob: Job? = null

    /**
     * Preloads the selected type's reference image while every state layout is hidden. Success
     * marks the type RECOGNIZED and shows it; failure marks it LOADING_FAILED and shows the retry
     * view.
     */
    private fun showLoadingRecognizedImageView(): Target<Drawable> {
        binding.run {
            viewModel.isCreateTaskButtonEnabledLiveData.value = 1 to false
            referImageEmptyLayout.root.visibility = View.INVISIBLE
            referImageUploadingLayout.root.visibility = View.GONE
            referImageRecognitionLayout.root.visibility = View.GONE
            referImageFailedLayout.root.visibility = View.GONE
            referImageLoadingLayout.root.visibility = View.GONE
            referCharacterRecognitionLayout.root.visibility = View.GONE
            // The cancel icon of the loading layout is wired here even though that layout is
            // hidden in this state.
            referImageLoadingLayout.ivCancelOrigPicLoading.onLightClickListener {
                etCreativityDesc.clearFocus()
                onDiscardOriginalImage()
            }
            val type = viewModel.referenceTypeLiveData.value
            // preload() only puts the image in Glide's cache; the listener decides which view
            // comes next, and it returns true, so Glide does no further handling.
            return Glide.with(this@ReferenceToImageFragment)
                .load(
                    CloudStorageUrl(
                        type?.referImageUrl,
                        shareId = viewModel.shareId,
                    )
                )
                .transform(CenterCrop(), RoundedCorners(12.dp))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The status changes only if the selected type is still the one captured
                        // when the load began, so a result from a previous tab cannot change the
                        // current one.
                        runOnMainThread {
                            if (type == viewModel.referenceTypeLiveData.value) {
                                type?.uiStatus = UIStatus.LOADING_FAILED
                                showLoadingRecognizedFailedView()
                            }
                        }
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        runOnMainThread {
                            if (type == viewModel.referenceTypeLiveData.value) {
                                type?.uiStatus = UIStatus.RECOGNIZED
                                showRecognizedImageView()
                            }
                        }
                        return true
                    }
                })
                .preload()
        }
    }

    /**
     * Shows the failure layout over a blurred copy of the original image after the reference image
     * failed to load. Retry goes back to the recognized view and runs recognition again for the
     * selected type.
     */
    private fun showLoadingRecognizedFailedView() {
        binding.run {
            viewModel.isCreateTaskButtonEnabledLiveData.value = 1 to false
            referImageEmptyLayout.root.visibility = View.INVISIBLE
            referImageUploadingLayout.root.visibility = View.GONE
            referImageRecognitionLayout.root.visibility = View.GONE
            referImageFailedLayout.root.visibility = View.VISIBLE
            referImageLoadingLayout.root.visibility = View.GONE
            referCharacterRecognitionLayout.root.visibility = View.GONE
            referImageFailedLayout.ivImageBlur.corners(12.dpf)
            // BlurTransformation(12, 4) blurs with radius 12 after sampling the image down by 4
            // before blurring.
            Glide.with(this@ReferenceToImageFragment)
                .load(
                    CloudStorageUrl(
                        viewModel.originImageUrl,
                        manualScale = false,
                        shareId = viewModel.shareId,
                    )
                )
                .transform(CenterCrop(), BlurTransformation(12, 4))
                .into(referImageFailedLayout.ivImageBlur)
            referImageFailedLayout.tvError.setText(ResR.string.refer_image_load_failed)
            referImageFailedLayout.btnClear.onLightClickListener {
                onDiscardOriginalImage()
            }
            referImageFailedLayout.btnRetryRecognize.setText(ResR.string.retry)
            // Retry shows the recognized layout first; if the recognition callback returns a
            // non-null value, the UI is redrawn from whatever status the type then has.
            referImageFailedLayout.btnRetryRecognize.onLightClickListener {
                showRecognizedImageView()
                viewModel.imageRecognition(viewModel.referenceTypeLiveData.value!!) {
                    it?.run {
                        updateUIByReferenceType()
                    }
                }
            }
        }
    }

    /**
     * The view for LOADING_FAILED. It shows the empty upload layout with the create button off and
     * strength hidden, so the user can upload again.
     */
    private fun showLoadingImageFailedView() {
        binding.run {
            viewModel.isCreateTaskButtonEnabledLiveData.value = 1 to false
            referImageEmptyLayout.root.visibility = View.VISIBLE
            referImageUploadingLayout.root.visibility = View.GONE
            referImageRecognitionLayout.root.visibility = View.GONE
            referImageFailedLayout.root.visibility = View.GONE
            referImageLoadingLayout.root.visibility = View.GONE
            referCharacterRecognitionLayout.root.visibility = View.GONE
            strengthGroup.visibility = View.GONE
        }
    }

    /**
     * Shows the loading layout while the original image preloads, and starts preloading the
     * reference image too if one exists. When the original is ready, the type either goes on to
     * load the reference image or starts recognizing.
     */
    private fun showLoadingImageView() {
        binding.run {
            viewModel.isCreateTaskButtonEnabledLiveData.value = 1 to false
            referImageEmptyLayout.root.visibility = View.INVISIBLE
            referImageUploadingLayout.root.visibility = View.GONE
            referImageRecognitionLayout.root.visibility = View.GONE
            referImageFailedLayout.root.visibility = View.GONE
            referImageLoadingLayout.root.visibility = View.VISIBLE
            referCharacterRecognitionLayout.root.visibility = View.GONE
            referImageLoadingLayout.ivCancelOrigPicLoading.onLightClickListener {
                etCreativityDesc.clearFocus()
                onDiscardOriginalImage()
            }
            val type = viewModel.referenceTypeLiveData.value
            // The listener works with preload(): failure and success only change state, and both
            // return true so Glide does no further handling.
            Glide.with(this@ReferenceToImageFragment)
                .load(
                    CloudStorageUrl(
                        viewModel.originImageUrl,
                        manualScale = false,
                        shareId = viewModel.shareId,
                    )
                )
                .transform(CenterCrop(), RoundedCorners(12.dp))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        runOnMainThread {
                            val url = model as? CloudStorageUrl
                            // The failed model's id is compared with the current original, so a
                            // late failure from an image that was already replaced does not
                            // discard the new one.
                            if (TextUtils.equals(url?.fieldId, viewModel.originImageUrl)) {
                                showToast(ResR.string.origin_image_load_failed)
                                onDiscardOriginalImage()
                            }
                        }
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The result is acted on only if the same type is still selected and an
                        // original image is still set, which blocks stale loads after a switch or
                        // discard.
                        if (type == viewModel.referenceTypeLiveData.value && !viewModel.originImageUrl.isNullOrEmpty()) {
                            runOnMainThread {
                                // A type with a stored reference image (from arguments) skips
                                // recognition and only loads that image; otherwise it is marked
                                // RECOGNIZING, which starts recognition.
                                if (type?.referImageUrl.isNullOrEmpty().not()) {
                                    showLoadingRecognizedImageView()
                                } else {
                                    type?.uiStatus = UIStatus.RECOGNIZING
                                    showRecognizingImageView()
                                }
                            }
                        }
                        return true
                    }
                })
                .preload()
            // Warms the cache for the reference image at the same time, so the later
            // showLoadingRecognizedImageView load is faster.
            if (type?.referImageUrl.isNullOrEmpty().not()) {
                Glide.with(this@ReferenceToImageFragment)
                    .load(
                        CloudStorageUrl(
                            type?.referImageUrl,
                            manualScale = false,
                            shareId = viewModel.shareId,
                        )
                    )
                    .transform(CenterCrop(), RoundedCorners(12.dp))
                    .preload()
            }
        }
    }

    /**
     * Shows the upload progress layout. Only onStartUpload passes a job, so for redraws from
     * elsewhere the cancel button relies on onDiscardOriginalImage cancelling uploadJob.
     */
    private fun showUploadingImageView(job: Job?) {
        binding.run {
            viewModel.isCreateTaskButtonEnabledLiveData.value = 1 to false
            referImageEmptyLayout.root.visibility = View.INVISIBLE
            referImageUploadingLayout.root.visibility = View.VISIBLE
            referImageRecognitionLayout.root.visibility = View.GONE
            referImageFailedLayout.root.visibility = View.GONE
            referImageLoadingLayout.root.visibility = View.GONE
            referCharacterRecognitionLayout.root.visibility = View.GONE
            strengthGroup.visibility = View.GONE
            referImageUploadingLayout.ivCancelUploading.onLightClickListener {
                etCreativityDesc.clearFocus()
                onDiscardOriginalImage()
                // Runs after onDiscardOriginalImage has already cleared uploadJobId, so the
                // completion callback of this job will fail the jobId check.
                job?.cancel(CancellationException())
            }
        }
    }

    /**
     * Shows the recognizing layout for the selected type and starts recognition when it has not
     * run yet. Characters get their own layout with a blurred preview; other types show the
     * original next to a spinner and a type-specific label.
     */
    private fun showRecognizingImageView() {
        binding.run {
            viewModel.isCreateTaskButtonEnabledLiveData.value = 1 to false
            referImageEmptyLayout.root.visibility = View.INVISIBLE
            referImageUploadingLayout.root.visibility = View.GONE
            referImageFailedLayout.root.visibility = View.GONE
            referImageLoadingLayout.root.visibility = View.GONE
            strengthGroup.visibility = View.GONE
            val type = viewModel.referenceTypeLiveData.value
            // Prefers the local file path from the upload, which needs no network, and otherwise
            // loads the original through CloudStorageUrl with the current shareId.
            val previewUrl = viewModel.localImagePath?.takeIf { it.isNotEmpty() }
                ?: CloudStorageUrl(viewModel.originImageUrl, shareId = viewModel.shareId)
            if (type is ReferenceType.Character) {
                referImageRecognitionLayout.root.visibility = View.GONE
                referCharacterRecognitionLayout.root.visibility = View.VISIBLE
                referCharacterRecognitionLayout.addCharacterGroup.visibility = View.GONE
                referCharacterRecognitionLayout.characterGroup.visibility = View.GONE
                referCharacterRecognitionLayout.recognizingCharacterGroup.visibility = View.VISIBLE
                referCharacterRecognitionLayout.ivCharacterImageBlur.corners(12.dpf)
                referCharacterRecognitionLayout.ivCancelRecognizingCharacter.onLightClickListener {
                    onDiscardOriginalImage()
                }
                referCharacterRecognitionLayout.tvRecognizingCharacter.setText(ResR.string.recognizing_character)
                Glide.with(this@ReferenceToImageFragment)
                    .load(previewUrl)
                    .transform(CenterCrop(), BlurTransformation(12, 4))
                    .into(referCharacterRecognitionLayout.ivCharacterImageBlur)
            } else {
                referCharacterRecognitionLayout.root.visibility = View.GONE
                referImageRecognitionLayout.root.visibility = View.VISIBLE
                referImageRecognitionLayout.llRecognizing.visibility = View.VISIBLE
                referImageRecognitionLayout.ivComparePicture.visibility = View.INVISIBLE
                referImageRecognitionLayout.tvComparePictureTag.visibility = View.INVISIBLE
                referImageRecognitionLayout.ivCancelRecognizing.onLightClickListener {
                    onDiscardOriginalImage()
                }
                Glide.with(this@ReferenceToImageFragment)
                    .load(previewUrl)
                    .transform(CenterCrop(), RoundedCorners(12.dp))
                    .into(referImageRecognitionLayout.ivOriginalPicture)
                if (type is ReferenceType.Posture) {
                    referImageRecognitionLayout.tvRecognizing.setText(ResR.string.pose_recognizing)
                } else if (type is ReferenceType.Edge) {
                    referImageRecognitionLayout.tvRecognizing.setText(ResR.string.edge_recognizing)
                } else if (type is ReferenceType.Depth) {
                    referImageRecognitionLayout.tvRecognizing.setText(ResR.string.depth_recognizing)
                } else {
                    referImageRecognitionLayout.tvRecognizing.setText(ResR.string.subject_recognizing)
                }
            }
            // Starts recognition only when an original image exists and this type has no stored
            // task result, so redraws do not start a second request. A non-null callback value
            // triggers a redraw.
            if (!viewModel.originImageUrl.isNullOrEmpty() && type?.taskResult == null) {
                PhotoTrackManager.trackFileRecognition(
                    type = "start",
                    imageType = type?.typeName
                )
                viewModel.imageRecognition(type!!) {
                    it?.run {
                        updateUIByReferenceType()
                    }
                }
            }
        }
    }

    /**
     * Shows why recognition failed, over a blurred preview. Clear discards the image, and the
     * retry button does a full re-upload after login, not a new recognition of the same file.
     */
    private fun showRecognizeFailedView() {
        binding.run {
            viewModel.isCreateTaskButtonEnabledLiveData.value = 1 to false
            referImageEmptyLayout.root.visibility = View.INVISIBLE
            referImageUploadingLayout.root.visibility = View.GONE
            referImageRecognitionLayout.root.visibility = View.GONE
            referImageFailedLayout.root.visibility = View.VISIBLE
            referImageLoadingLayout.root.visibility = View.GONE
            referCharacterRecognitionLayout.root.visibility = View.GONE
            referImageFailedLayout.ivImageBlur.corners(12.dpf)
            val type = viewModel.referenceTypeLiveData.value
            // Unlike the other previews, this CloudStorageUrl is built without a shareId.
            val previewUrl = viewModel.localImagePath?.takeIf { it.isNotEmpty() }
                ?: CloudStorageUrl(viewModel.originImageUrl)
            Glide.with(this@ReferenceToImageFragment)
                .load(previewUrl)
                .transform(CenterCrop(), BlurTransformation(12, 4))
                .into(referImageFailedLayout.ivImageBlur)
            if (type is ReferenceType.Character) {
                referImageFailedLayout.tvError.setText(ResR.string.character_recognition_failed)
            } else if (type is ReferenceType.Posture) {
                referImageFailedLayout.tvError.setText(ResR.string.pose_recognition_failed_retry)
            } else {
                referImageFailedLayout.tvError.setText(ResR.string.subject_recognition_failed_retry)
            }
            referImageFailedLayout.btnClear.onLightClickListener {
                onDiscardOriginalImage()
            }
            referImageFailedLayout.btnRetryRecognize.setText(ResR.string.reupload)
            // Re-upload uses the type that is selected when the login callback runs.
            referImageFailedLayout.btnRetryRecognize.onLightClickListener {
                trackFileClickUpload()
                forwardLogin(requireActivity(), LoginEntrance.IMAGE_GENERATE_UPLOAD_CLICKED) {
                    viewModel.referenceTypeLiveData.value!!.let { type ->
                        uploadPhoto(type)
                    }
                }
            }
        }
    }

    /**
     * Shows the finished state. Characters get a blurred background plus the character image;
     * other types show the original beside the comparison image and, for some types, the strength
     * slider.
     */
    private fun showRecognizedImageView() {
        binding.run {
            // The create button is enabled only when a prompt has been typed; the prompt listener
            // updates it after that.
            viewModel.isCreateTaskButtonEnabledLiveData.value =
                1 to viewModel.prompt.isNullOrEmpty().not()
            referImageEmptyLayout.root.visibility = View.INVISIBLE
            referImageUploadingLayout.root.visibility = View.GONE
            referImageFailedLayout.root.visibility = View.GONE
            referImageLoadingLayout.root.visibility = View.GONE
            val type = viewModel.referenceTypeLiveData.value
            // Same preview source rule as showRecognizingImageView: the local path first, then the
            // original id with the shareId.
            val previewUrl = viewModel.localImagePath?.takeIf { it.isNotEmpty() }
                ?: CloudStorageUrl(
                    viewModel.originImageUrl,
                    shareId = viewModel.shareId
                )
            if (type is ReferenceType.Character) {
                strengthGroup.visibility = View.GONE
                referImageRecognitionLayout.root.visibility = View.GONE
                referCharacterRecognitionLayout.root.visibility = View.VISIBLE
                // The add-to-characters button is shown only when the ViewModel allows this
                // reference image to be added.
                referCharacterRecognitionLayout.addCharacterGroup.isVisible =
                    viewModel.canAddToCharacter(type.referImageUrl)
                referCharacterRecognitionLayout.characterGroup.visibility = View.VISIBLE
                referCharacterRecognitionLayout.recognizingCharacterGroup.visibility = View.GONE
                referCharacterRecognitionLayout.ivCharacterImageBlur.corners(12.dpf)
                Glide.with(this@ReferenceToImageFragment)
                    .load(previewUrl)
                    .transform(CenterCrop(), BlurTransformation(12, 4))
                    .into(referCharacterRecognitionLayout.ivCharacterImageBlur)
                Glide.with(this@ReferenceToImageFragment)
                    .load(previewUrl)
                    .fitCenter()
                    .into(referCharacterRecognitionLayout.ivCharacter)
            } else {
                // Strength is shown for pose, edge and depth references and hidden again in the
                // final branch for subject references.
                strengthGroup.visibility = View.VISIBLE
                referCharacterRecognitionLayout.root.visibility = View.GONE
                referImageRecognitionLayout.root.visibility = View.VISIBLE
                referImageRecognitionLayout.llRecognizing.visibility = View.GONE
                referImageRecognitionLayout.ivComparePicture.visibility = View.VISIBLE
                referImageRecognitionLayout.tvComparePictureTag.visibility = View.VISIBLE
                if (type is ReferenceType.Posture) {
                    referImageRecognitionLayout.tvComparePictureTag.setText(ResR.string.pose_image)
                } else if (type is ReferenceType.Edge) {
                    referImageRecognitionLayout.tvComparePictureTag.setText(ResR.string.edge_image)
                } else if (type is ReferenceType.Depth) {
                    referImageRecognitionLayout.tvComparePictureTag.setText(ResR.string.depth_image)
                } else {
                    referImageRecognitionLayout.tvComparePictureTag.setText(ResR.string.subject_image)
                    strengthGroup.visibility = View.GONE
                }
                Glide.with(this@ReferenceToImageFragment)
                    .load(previewUrl)
                    .transform(CenterCrop(), RoundedCorners(12.dp))
                    .into(referImageRecognitionLayout.ivOriginalPicture)
                // Prefer the recognition cover, otherwise the reference file itself
                val compareUrl = type?.taskResult?.details?.taskInfos?.firstOrNull()?.fileInfo?.cover
                    ?.takeIf { it.isNotEmpty() }
                    ?: type?.referImageUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                        CloudStorageUrl(
                            url,
                            shareId = if (type?.isShareUrl == true) viewModel.shareId else null
                        )
                    }
                // If there is neither a cover nor a reference image, ivComparePicture is not
                // loaded and keeps its previous image.
                if (compareUrl != null) {
                    Glide.with(this@ReferenceToImageFragment)
                        .load(compareUrl)
                        .transform(CenterCrop(), RoundedCorners(12.dp))
                        .into(referImageRecognitionLayout.ivComparePicture)
                }
                // Restores the slider from this type's strength, or 85 when there is none.
                binding.sbStrength.progress =
                    getProgressByValue(type?.strength ?: 85)
            }
        }
    }

    /**
     * The single place that matches the selected type's status to a view. Every status has its own
     * show method, and the job is used only by the uploading view. With no type selected nothing
     * changes.
     */
    private fun updateUIByReferenceType(job: Job? = null) {
        val type = viewModel.referenceTypeLiveData.value
        if (type != null) {
            when (type.uiStatus) {
                UIStatus.EMPTY -> showEmptyImageView()
                UIStatus.UPLOADING -> showUploadingImageView(job)
                UIStatus.RECOGNIZING -> showRecognizingImageView()
                UIStatus.RECOGNIZED -> showRecognizedImageView()
                UIStatus.RECOGNIZE_FAILED -> showRecognizeFailedView()
                UIStatus.LOADING -> showLoadingImageView()
                UIStatus.LOADING_FAILED -> showLoadingImageFailedView()
            }
        }
    }

    /**
     * Shows the upload prompt with an example image for the selected type and a tip text, and
     * turns off the create button and strength slider.
     */
    private fun showEmptyImageView() {
        binding.run {
            viewModel.isCreateTaskButtonEnabledLiveData.value = 1 to false
            referImageEmptyLayout.root.visibility = View.VISIBLE
            referImageUploadingLayout.root.visibility = View.GONE
            referImageRecognitionLayout.root.visibility = View.GONE
            referImageFailedLayout.root.visibility = View.GONE
            referImageLoadingLayout.root.visibility = View.GONE
            referCharacterRecognitionLayout.root.visibility = View.GONE
            strengthGroup.visibility = View.GONE
            val type = viewModel.referenceTypeLiveData.value
            // The animated example is shown until it has been played once
            val resId = when {
                type != null && type.isExamplePlayed().not() -> type.dynamicExampleResId
                type != null && type.isExamplePlayed() -> type.staticExampleResId
                else -> null
            }
            // No example is loaded when the type has no resource id set; initView assigns ids only
            // to the character, body and posture types.
            if (resId != null) {
                if (type!!.isExamplePlayed()) {
                    Glide.with(requireContext()).load(resId)
                        .transform(CenterCrop(), RoundedCorners(8.dp))
                        .into(referImageEmptyLayout.ivUploadExample)
                } else {
                    // The animated example is loaded with optionalWebpTransform instead of the
                    // plain transform used for the still example.
                    Glide.with(requireContext()).load(resId)
                        .optionalWebpTransform(MultiTransformation(CenterCrop(), RoundedCorners(8.dp)))
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Both callbacks return false, so Glide still delivers the result
                                // or the error drawable to the view as usual.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        })
                        .into(referImageEmptyLayout.ivUploadExample)
                }
            }
            // Character references ask for an image of a single character; every other type uses
            // the general reference-upload tip.
            if (type is ReferenceType.Character) {
                referImageEmptyLayout.tvUploadTips.text =
                    getString(ResR.string.upload_single_character_image)
            } else {
                referImageEmptyLayout.tvUploadTips.text =
                    getString(ResR.string.upload_reference_image)
            }
        }
    }

    /**
     * Picks and uploads an image through CommonMediaUploadHelper, then starts recognition for
     * resourceType, which is the type selected when the upload began, not when it finished. The
     * picker accepts jpg, jpeg, png and webp, with maxSize 209715200 (200 × 1024 × 1024).
     */
    fun uploadPhoto(
        resourceType: ReferenceType,
    ) {
        // onStartUpload runs when the upload begins: it saves the job and its id, clears the
        // previous image and sets every type to UPLOADING before redrawing with that job.
        CommonMediaUploadHelper(
            activity = requireActivity() as BaseActivity,
            trackData = UploadTrackData("melremex_refer_image_to_image"),
            delegate = Photo2PhotoUploadDelegate(),
            tag = resourceType.id,
            onStartUpload = { path, job, jobId ->
                uploadJob = job
                viewModel.uploadJobId = jobId
                viewModel.localImagePath = null
                viewModel.originImageUrl = null
                viewModel.shareId = null
                viewModel.referImages.onEach {
                    // reset runs before the status is set, so the UPLOADING status is not
                    // overwritten by the reset.
                    it.value.reset()
                    it.value.uiStatus = UIStatus.UPLOADING
                }
                updateUIByReferenceType(job)
            },
        ) {
            // Results are used only for the upload whose id is current. A discard, a character
            // pick or a newer upload changes uploadJobId, and the old result is then ignored,
            // including the uploadJob cleanup.
            if (!viewModel.uploadJobId.isNullOrEmpty() && TextUtils.equals(it.jobId, viewModel.uploadJobId)) {
                if (it.isSuccessful) {
                    viewModel.localImagePath = it.uploadFilePath
                    viewModel.originImageUrl = it.fileId
                    viewModel.referImages.onEach {
                        it.value.uiStatus = UIStatus.RECOGNIZING
                    }
                    PhotoTrackManager.trackFileRecognition(
                        type = "start",
                        imageType = resourceType.typeName
                    )
                    // Only the starting type is recognized now; the other types stay RECOGNIZING
                    // until they are shown. A non-null callback value is treated as an error and
                    // logged as a failure, and the UI is redrawn in both cases.
                    viewModel.imageRecognition(resourceType) {
                        if (it != null) {
                            PhotoTrackManager.trackFileRecognition(
                                type = "fail",
                                imageType = resourceType.typeName,
                                duration = resourceType.recognitionDuration,
                                errMsg = it.message
                            )
                        }
                        updateUIByReferenceType()
                    }
                } else {
                    // Content rejected by the upload service also shows a specific toast; every
                    // other failure just returns all types to EMPTY without a message.
                    if (it.isNonCompliance) {
                        showToast(ResR.string.image_sensitive_content_error)
                    }
                    viewModel.shareId = null
                    viewModel.localImagePath = null
                    viewModel.originImageUrl = null
                    viewModel.referImages.onEach {
                        it.value.reset()
                        it.value.uiStatus = UIStatus.EMPTY
                    }
                    updateUIByReferenceType()
                }
                uploadJob = null
            }
        }.uploadMedia(
            options = PictureSelectOptions(
                maxSize = 209715200L,
                supportMimeTypes = listOf("jpg", "jpeg", "png", "webp")
            )
        )
    }

    /**
     * When the fragment becomes visible again, the prompt is restored from the shared ViewModel,
     * which another step may have changed. setText runs the text listener, which writes the same
     * value back.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            binding.etCreativityDesc.setText(viewModel.prompt)
        }
    }

    /**
     * Restores the prompt on each resume for the same reason as onHiddenChanged.
     */
    override fun onResume() {
        super.onResume()
        binding.etCreativityDesc.setText(viewModel.prompt)
    }

    internal fun scrollToAdjustInput() {
        // Posted so the scroll runs after the new bottom padding has been applied, and scrolls to
        // the focused view's bottom plus 44dp; nothing happens if no view has focus.
        binding.scrollView.post {
            binding.scrollView.findFocus()?.let {
                binding.scrollView.smoothScrollTo(0, it.bottom + 44.dp)
            }
        }
    }

    /**
     * Opens the full character list. Picking an entry follows the same path as the strip via
     * applyCharacter, and refresh refetches the list.
     */
    private fun showAllCharacterDialog() {
        AllCharacterDialog()
            .apply {
                setOnCharacterSelected { applyCharacter(it) }
                setOnRefresh {
                    viewModel.getCharacters()
                }
            }
            .show(childFragmentManager, "AllCharacterDialog")
    }

    companion object {
        /**
         * The bundle becomes the fragment arguments, which initData reads after the view is
         * created; null means all defaults.
         */
        fun newInstance(args: Bundle?): ReferenceToImageFragment {
            val fragment = ReferenceToImageFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

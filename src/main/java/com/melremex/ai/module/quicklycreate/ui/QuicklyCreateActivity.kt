/*
 * Runs a transparent, keyboard-driven prompt screen that creates either a video or an image from
 * text plus optional uploaded pictures. A ViewPager2 with two pages (video and photo) selects the
 * mode, and each tab switch updates the upload strip's item type and its trailing "add" footer.
 * Edits to the text flow into the top-level prompt and homeInputService. Changes to the upload
 * list are caught by an adapter data observer, which mirrors them into the top-level
 * uploadImageList and CreateManager's reference type. The create button dispatches to the photo or
 * video view model, and their task-created LiveData then clears the prompt and the uploads.
 * initView must run initRecyclerView before the tab callbacks fire, because they read the lateinit
 * adapter.
 */
package com.melremex.ai.module.quicklycreate.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.ArrowKeyMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.CreativeGuideParams
import com.melremex.ai.module.common.entity.ReferFilesEntity
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.offsetNavigationBarPadding
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.forwardToRecognizingImageActivity
import com.melremex.ai.module.common.service.homeInputService
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.widget.recycler.click.doOnItemClick
import com.melremex.ai.module.common.widget.recycler.concat.concatFoots
import com.melremex.ai.module.create.video.widget.dialog.CameraControlBottomSheet
import com.melremex.ai.module.photo.entity.ReferenceType
import com.melremex.ai.module.quicklycreate.common.CreateManager
import com.melremex.ai.module.quicklycreate.databinding.ActivityQuicklyCreateBinding
import com.melremex.ai.module.quicklycreate.databinding.ItemUploadImageFooterBinding
import com.melremex.ai.module.quicklycreate.entity.UIStatus
import com.melremex.ai.module.quicklycreate.entity.UploadImageEntity
import com.melremex.ai.module.quicklycreate.track.QuicklyCreateTrackManager
import com.melremex.ai.module.quicklycreate.ui.adapter.UploadImageAdapter
import com.melremex.ai.module.quicklycreate.ui.photo.QuicklyCreatePhotoFragment
import com.melremex.ai.module.quicklycreate.vm.QuicklyCreatePhotoViewModel
import com.melremex.ai.module.quicklycreate.vm.QuicklyCreateVideoViewModel
import com.melremex.ai.module.quicklycreate.vm.cameraControlSelectedPos
import com.melremex.ai.module.quicklycreate.vm.cameraControlSelectedType
import com.melremex.ai.module.quicklycreate.vm.selectedCameraControl
import com.ws.libs.common.widget.input.TranslateDeferringInsetsAnimationCallback
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp
import kotlinx.coroutines.MainScope
import com.melremex.ai.module.photo.entity.UIStatus as PhotoUIStatus
import com.melremex.ai.module.res.R as ResR

@Route(path = "/module_quickly_create/quickly_create_activity")
class QuicklyCreateActivity : BaseActivity() {
    val binding by ViewBindingProvider(ActivityQuicklyCreateBinding::class.java).also { setViewProvider(it) }
    val videoCreateViewModel by viewModels<QuicklyCreateVideoViewModel>()
    /**
     * Assigned only in initRecyclerView; every observer, click handler and onDestroy reads
     * currentList from it, so none of them may run before initView has reached that call.
     */
    lateinit var uploadImageAdapter: UploadImageAdapter

    /**
     * Filled from the "ARG_PROMPT" extra by ARouter.inject in initView and read once there to seed
     * the top-level prompt; a missing extra seeds an empty string.
     */
    @Autowired(name = "ARG_PROMPT")
    @JvmField
    var homePrompt: String? = null
    /**
     * Inflated with rvUpload as the layout parent but not attached; this single footer view is
     * reused by every concatFoots call in addFooter and initRecyclerView.
     */
    private val footViewBinding by lazy {
        ItemUploadImageFooterBinding.inflate(LayoutInflater.from(this), binding.rvUpload, false)
    }
    /**
     * A single lazy instance returned for page 1 by the ViewPager adapter, whereas page 0 gets a
     * new QuicklyCreateVideoFragment on each createFragment call.
     */
    val quicklyCreatePhotoFragment: QuicklyCreatePhotoFragment by lazy {
        QuicklyCreatePhotoFragment()
    }

    val photoViewModel by viewModels<QuicklyCreatePhotoViewModel>()
    /**
     * Holds the entities built by setImageForCreateGuide from the creative-guide result just
     * before they are submitted to the adapter.
     */
    private var createGuideImageList: List<UploadImageEntity>? = null
    /**
     * TYPE_VIDEO or TYPE_IMAGE, rewritten by pageChangeCallBack on every page selection and stored
     * as the home input title in onDestroy, which initView reads back to choose the starting tab.
     */
    private var currentSelectedType = TYPE_VIDEO

    /**
     * Opens the camera-control sheet seeded with the view model's tab data and the top-level
     * selection, so the previous choice is preselected. The select callback updates the thumbnail
     * and the shared selection vars. The dismiss callback waits 100 ms, then refocuses the editor
     * and reopens the keyboard.
     */
    private fun cameraControlShow() {
        val title = videoCreateViewModel.cameraTabTitlesData
        val content = videoCreateViewModel.cameraTabContentData
        val selectedPos = cameraControlSelectedPos
        val selectedType = cameraControlSelectedType
        val editText = binding.edittext
        CameraControlBottomSheet(title, content, selectedPos, selectedType,
            onDismissCallback = {
                editText.postDelayed({
                    binding.edittext.requestFocus()
                    KeyboardUtils.showSoftInput(binding.edittext)
                }, 100)
            },
            selectCallBack = { data, pos ->
                if (data.disable == true) {
                    // A disabled entry shows the padded generic movement icon; an enabled one
                    // drops the padding and loads its cover, cropped and rounded, into the same
                    // view.
                    binding.rvCameraControl.setPadding(8.getDp(), 4.getDp(), 8.getDp(), 4.getDp())
                    binding.rvCameraControl.setImageResource(ResR.drawable.ic20_camera_movement_white_secondary)
                } else {
                    binding.rvCameraControl.setPadding(0, 0, 0, 0)
                    Glide.with(this).asBitmap().load(data.viewCover)
                        .transform(CenterCrop(), RoundedCorners(12.getDp()))
                        .into(binding.rvCameraControl)
                }
                if (data.value.isEmpty()) {
                    cameraControlSelectedType = null
                    cameraControlSelectedPos = -1
                } else {
                    cameraControlSelectedType = data.type
                    cameraControlSelectedPos = pos
                }
                selectedCameraControl = data
            }).show(
            supportFragmentManager,
            "cameraControlBottomSheetDialog"
        )
    }

    private fun clickCreativeGuide() {
        ArrayList<Any>()
    }

    /**
     * True while the keyboard is treated as closed; set by the soft-input listener in initInput
     * and flipped by btMore, and it decides whether btMore shows or hides the keyboard.
     */
    private var isSelectedMore = false
    /**
     * Moves inputLayout and viewPager with the IME insets. On needFinish the screen closes.
     * Otherwise a first signal after the buttons reset both flags only sets isNeedClose. A second
     * signal, with isNeedClose already true, also sets isNeedGon. The lazy property refers to
     * itself inside the lambda, which works because the lambda runs only after initialisation.
     */
    private val inputAnimationCallback: TranslateDeferringInsetsAnimationCallback by lazy {
        TranslateDeferringInsetsAnimationCallback(
            binding.inputLayout,
            binding.viewPager,
            WindowInsetsCompat.Type.systemBars(),
            WindowInsetsCompat.Type.ime(),
            WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
        ) { needFinish ->
            if (needFinish) {
                finish()
            } else {
                if (inputAnimationCallback.isNeedClose) {
                    inputAnimationCallback.isNeedGon = true
                }
                inputAnimationCallback.isNeedClose = true
            }
        }
    }

    /**
     * Wires the insets animation, the input filter, the editor appearance, the initial focus and
     * the keyboard-height listener that drives the btMore state.
     */
    private fun initInput() {
        ViewCompat.setWindowInsetsAnimationCallback(binding.inputLayout, inputAnimationCallback)
        binding.edittext.filters = arrayOf(object : InputFilter {
            // Strips line breaks and emoji when local emoji support is missing
            @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
            override fun filter(
                source: CharSequence?, start: Int, end: Int, dest: Spanned?,
                dstart: Int, dend: Int
            ): CharSequence? {
                // A null source becomes an empty replacement. Text that is let through is returned
                // as the sliced subsequence, and line breaks are only removed on the Unsupported
                // branch.
                val charSequence = source?.subSequence(start, end) ?: return ""
                return if (Emojis.isSupportedLocal !is Supported.Unsupported) {
                    charSequence
                } else {
                    Emojis.filterEmojis(charSequence.toString().replace("\n", ""), true)
                }
            }
        })
        binding.edittext.apply {
            // Caps visible height at six lines and scrolls inside the field past that; the
            // arrow-key movement method keeps cursor movement and scrolling working with
            // selectable text.
            maxLines = 6
            isVerticalScrollBarEnabled = true
            isVerticalScrollBarEnabled = true
            movementMethod = ArrowKeyMovementMethod.getInstance()
            gravity = Gravity.TOP or Gravity.START
            isCursorVisible = true
            setTextIsSelectable(true)
            onLightClickListener {
            }
        }
        // Posted, so it runs after initView has finished and setText(prompt) has been applied; the
        // cursor therefore lands after the seeded prompt.
        binding.edittext.post {
            binding.edittext.requestFocus()
            binding.edittext.setSelection(binding.edittext.text?.length ?: 0)
        }

        KeyboardUtils.registerSoftInputChangedListener(this,
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    // Heights of 100 or less count as closed. Opening the keyboard clears
                    // isSelectedMore and tints ivMore secondary; closing it sets the flag and
                    // tints ivMore with the brand colour.
                    val keyboardOpen = height > 100
                    if (keyboardOpen) {
                        isSelectedMore = false
                        ImageViewCompat.setImageTintList(
                            binding.ivMore,
                            ContextCompat.getColorStateList(
                                this@QuicklyCreateActivity,
                                ResR.color.textWhiteSecondary
                            )
                        )
                    } else {
                        isSelectedMore = true
                        ImageViewCompat.setImageTintList(
                            binding.ivMore,
                            ContextCompat.getColorStateList(
                                this@QuicklyCreateActivity,
                                ResR.color.brandNormal
                            )
                        )
                    }

                }
            })
    }

    override fun initObserve() {
        super.initObserve()
        // Only on the image tab, and only when a first item exists, does a new reference type get
        // copied into item 0. Example: a type with originImageUrl null marks the item UPLOADING,
        // while one with a URL marks it UPLOAD_SUCCESS. The entity is mutated in place and then
        // passed to setItem.
        CreateManager.referenceTypeLiveData.observe(this) { type ->
            if (type != null) {
                uploadImageAdapter.currentList.getOrNull(0)?.let {
                    if (currentSelectedType == TYPE_IMAGE) {
                        val entity = uploadImageAdapter.currentList[0]
                        entity.localFilePath = type.localImagePath
                        entity.fileId = type.originImageUrl
                        entity.uiStatus =
                            if (type.originImageUrl.isNullOrEmpty()) {
                                UIStatus.UPLOADING
                            } else {
                                UIStatus.UPLOAD_SUCCESS
                            }
                        entity.imageFrameName = type.showName

                        uploadImageAdapter.setItem(0, entity)
                    }
                }

            }
        }

        // A created task resets the shared prompt, the editor, the home input content and the
        // upload list. The setText also fires the text watcher, which disables the create button
        // for the empty prompt.
        videoCreateViewModel.createTaskIdLiveData.observe(this) {
            if (it != null) {
                prompt = ""
                binding.edittext.setText(prompt)
                homeInputService()?.setContent(prompt)
                uploadImageAdapter.submitList(listOf())
            }
        }
        // Same reset as for video tasks, triggered by the photo view model's task LiveData.
        photoViewModel.createTaskLiveData.observe(this) {
            if (it != null) {
                prompt = ""
                binding.edittext.setText(prompt)
                homeInputService()?.setContent(prompt)
                uploadImageAdapter.submitList(listOf())
            }

        }
        // The flag is reset to null after clearing, so one true value clears the list only once.
        CreateManager.clearTypeLiveData.observe(this) {
            if (it == true) {
                uploadImageAdapter.submitList(listOf())
                CreateManager.setClearTypeLiveData(null)
            }

        }

        // "v2.1" keeps a single image: with two items, the last one is dropped (its upload job is
        // cancelled first if still uploading), a toast is shown and the footer is removed. "v2.0"
        // re-adds the footer. Any other version changes nothing.
        videoCreateViewModel.currentModelVersionLiveData.observe(this) { entity ->
            when (entity?.version) {
                "v2.1" -> {
                    if (uploadImageAdapter.currentList.size == 2) {
                        uploadImageAdapter.currentList
                            .getOrNull(uploadImageAdapter.currentList.size - 1)?.let {
                                if (it.uiStatus == UIStatus.UPLOADING) {
                                    it.uploadJob?.cancel()
                                }
                                uploadImageAdapter.removeItem(it)
                            }
                        showToast(getString(ResR.string.tianmu_video_support))
                    }
                    removeFooter()
                }

                "v2.0" -> {
                    addFooter()
                }

                else -> {  }

            }

        }
    }

    override fun isTransparent() = true
    /**
     * ARouter.inject must precede reading homePrompt. initRecyclerView must precede setupViewPager
     * and the tab performClick, because the page callback and the footer helpers use
     * uploadImageAdapter.
     */
    override fun initView() {
        super.initView()

        toImmersive(navigationBarColor = ResR.color.transparent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.offsetNavigationBarPadding()
        }
        // Reports image generation when the stored home title equals TYPE_IMAGE, and video
        // generation for any other value, including null.
        QuicklyCreateTrackManager.homeDialogueExpose(if (homeInputService()?.getTitle() == TYPE_IMAGE) "image_generation" else "video_generation")
        ARouter.getInstance().inject(this)
        prompt = homePrompt ?: ""
        initInput()
        initRecyclerView()
        setupViewPager()
        // These empty listeners make the tabs and input block clickable, so taps on them are
        // consumed and do not reach the root listener, which hides the keyboard and finishes.
        binding.LlTabs.onLightClickListener {}
        binding.blInput.onLightClickListener { }
        binding.root.onLightClickListener {
            binding.edittext.clearFocus()
            KeyboardUtils.hideSoftInput(binding.edittext)
            finish()
        }
        binding.tvVideo.isSelected = true

        // Resets isNeedGon and isNeedClose before hiding the keyboard, as the camera, more, create
        // and upload-item handlers also do, and then opens the creative guide for the current tab.
        binding.btDeepmind.onLightClickListener {
            inputAnimationCallback.isNeedGon = false
            inputAnimationCallback.isNeedClose = false
            KeyboardUtils.hideSoftInput(binding.edittext)

            val referIntention = if (currentSelectedType == TYPE_VIDEO) {
                "home_video_generation"
            } else {
                "home_image_generation"
            }

            val h5Url = if (currentSelectedType == TYPE_VIDEO) {
                "melremex_image_to_video"
            } else {
                "melremex_refer_image_to_image"
            }

            val trackEntrance = LoginEntrance.HOMEPAGE_CREATIVE_GUIDE_COMPUTER_APP

            // Launched through launcher, so the guide's result returns to the handler that fills
            // the prompt and images. Only items with a non-empty fileId become refer files.
            forwardCreativeGuide(
                this@QuicklyCreateActivity,
                launcher,
                CreativeGuideParams(
                    prompt = binding.edittext.text.toString(),
                    page_code = h5Url,
                    page_name = referIntention,
                    refer_files = uploadImageList.filter { !(it.fileId ?: "").isNullOrEmpty() }
                        .map {
                            ReferFilesEntity(it.fileId)
                        }),
                trackEntrance
            )

        }

        // Hides the keyboard with the flags reset, then shows the camera sheet, whose dismiss
        // callback brings the keyboard back.
        binding.btCameraMovement.onLightClickListener {
            inputAnimationCallback.isNeedGon = false
            inputAnimationCallback.isNeedClose = false
            KeyboardUtils.hideSoftInput(binding.edittext)
            cameraControlShow()
        }

        // Shows the keyboard when in the "more" state, otherwise hides it with the flags reset.
        // The local flip is later overwritten by the soft-input listener once the keyboard height
        // actually changes.
        binding.btMore.onLightClickListener {
            val edText = binding.edittext
            if (isSelectedMore) {
                KeyboardUtils.showSoftInput(edText)
            } else {
                inputAnimationCallback.isNeedGon = false
                KeyboardUtils.hideSoftInput(edText)
                inputAnimationCallback.isNeedClose = false
            }
            isSelectedMore = !isSelectedMore
        }
        binding.btnCreate.onLightClickListener {
            inputAnimationCallback.isNeedGon = false
            inputAnimationCallback.isNeedClose = false

            // Page 1 creates a photo task. Page 0 sends the first two items' fileIds to
            // imageToVideo, or the prompt alone to textToVideo when nothing is uploaded. Example:
            // one uploaded image gives imageToVideo(id0, null, prompt). Without network, only a
            // toast is shown.
            forwardLogin(this@QuicklyCreateActivity, LoginEntrance.HOME_GENNOW) {
                if (hasNetwork()) {
                    if (binding.viewPager.currentItem == 1) {
                        photoViewModel.creteTask(prompt)
                    } else {
                        if (uploadImageAdapter.currentList.isNotEmpty()) {
                            videoCreateViewModel.imageToVideo(
                                uploadImageAdapter.currentList.getOrNull(0)?.fileId,
                                uploadImageAdapter.currentList.getOrNull(1)?.fileId,
                                prompt,
                                source = "home_edit"
                            )
                        } else {
                            videoCreateViewModel.textToVideo(
                                prompt, source = "home_edit"
                            )
                        }
                    }
                } else {
                    showToast(getString(ResR.string.network_unavailable))
                }
            }

        }

        binding.edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every change, including programmatic setText from the guide result or a reset, marks
            // both view models' promptSource as user-defined. The button is enabled only for a
            // non-empty prompt with no upload in progress.
            override fun afterTextChanged(s: Editable?) {
                prompt = s.toString()
                homeInputService()?.setContent(prompt)
                videoCreateViewModel.promptSource = "user_defined_copywriting"
                photoViewModel.promptSource = "user_defined_copywriting"
                isEnableCreateBtn(prompt.isNotEmpty() && !hasUploadingItems())
            }
        })
        // Setting the text fires the watcher registered just above, so the shared prompt, the home
        // content and the button state start out matching the seeded prompt.
        binding.edittext.setText(prompt)
        binding.edittext.setSelection(prompt.length)
        // Registered before the tab performClick, so the programmatic tab selection can reach
        // pageChangeCallBack and set the footer and the adapter's upload type.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallBack)
        if (homeInputService()?.getTitle() == TYPE_IMAGE) {
            binding.tvImage.performClick()
        } else {
            binding.tvVideo.performClick()
        }
        // The top-level selection outlives this activity, so a camera control chosen in an earlier
        // session is shown again as a thumbnail.
        selectedCameraControl?.let {
            binding.rvCameraControl.setPadding(0, 0, 0, 0)
            Glide.with(this).asBitmap().load(it.viewCover)
                .transform(
                    CenterCrop(),
                    RoundedCorners(
                        12.getDp()
                    )
                )
                .into(binding.rvCameraControl)
        }
        videoCreateViewModel.fetchConfig()

        //检查有没有上传成功
        setHasUploadSuccessItemsStateFlow()

        MMKVManger.isFirstComeVideoGenerate()
    }

    /**
     * A disabled button stays visible at 0.3 alpha and ignores clicks; enabling restores full
     * opacity and clickability.
     */
    internal fun isEnableCreateBtn(isEnable: Boolean) {
        if (isEnable) binding.btnCreate.alpha = 1f
        else binding.btnCreate.alpha = 0.3f
        binding.btnCreate.isClickable = isEnable
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uploads still in flight are cancelled and dropped first, so the images saved below are
        // only those with UPLOAD_SUCCESS and a non-empty fileId.
        clearUploadingData()
        homeInputService()?.setTitle(currentSelectedType)
        homeInputService()?.setImages(
            uploadImageAdapter.currentList.filter {
                it.uiStatus == UIStatus.UPLOAD_SUCCESS
            }.mapNotNull { it.fileId }.filter { it.isNotEmpty() })
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallBack)
    }

    /**
     * Page 0 gets the footer and TYPE_VIDEO; every other page has its footer removed and gets
     * TYPE_IMAGE.
     */
    private val pageChangeCallBack = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentSelectedType =
                if (position == 0) {//表示首帧和尾帧视频tab界面
                    addFooter()
                    TYPE_VIDEO
                } else {
                    removeFooter()
                    TYPE_IMAGE
                }
            uploadImageAdapter.switchUploadImageType(currentSelectedType)//联动修改上传图片界面
        }
    }

    /**
     * Drops the footer by installing the bare adapter when there are two items, when the image tab
     * has one item, or when a "v2.1" model has one item. Example: on the video tab with "v2.0" and
     * one item, none of these hold, so the footer stays.
     */
    fun removeFooter() {
        val currentList = uploadImageAdapter.currentList
        if (currentList.size == 2 || (binding.viewPager.currentItem == 1 && currentList.size == 1) || (videoCreateViewModel.currentModelVersionLiveData.value?.version == "v2.1" && currentList.size == 1)) {
            binding.rvUpload.adapter = uploadImageAdapter
        }
    }

    /**
     * An empty list always gets the footer. Otherwise the footer is added only on the video tab
     * with a "v2.0" model and fewer than two items. Each call wraps the adapter in a new concat
     * around the same footer view.
     */
    fun addFooter() {
        val currentList = uploadImageAdapter.currentList
        if (currentList.isEmpty()) {
            binding.rvUpload.adapter =
                uploadImageAdapter.concatFoots(footViewBinding.root)
            return
        }
        //最多2个图片
        if (currentSelectedType == TYPE_VIDEO && videoCreateViewModel.currentModelVersionLiveData.value?.version == "v2.0" && currentList.size < 2) {
            binding.rvUpload.adapter =
                uploadImageAdapter.concatFoots(footViewBinding.root)
        }
    }


    /**
     * Sets up the horizontal upload strip, its data observer, the delete handling, the initial
     * footer, the restore of earlier uploads and the item-click upload flow.
     */
    private fun initRecyclerView() {
        binding.rvUpload.apply {
            //布局
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every item except the first gets a 12 dp left gap, so there is no leading
                    // space before the first item.
                    if (parent.getChildLayoutPosition(view) != 0) {
                        outRect.left = 12.getDp()

                    }
                }
            })
            //适配器
            uploadImageAdapter = UploadImageAdapter(context)
            // Keeps the top-level uploadImageList snapshot, CreateManager's reference type and
            // success flag, and the footer in step with adapter changes. Footer swaps are posted,
            // so the adapter is replaced after the current notification returns.
            uploadImageAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        uploadImageList = uploadImageAdapter.currentList.toList()
                        setHasUploadSuccessItemsStateFlow()
                        binding.rvUpload.post {
                            addFooter()
                        }
                    }

                    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                        super.onItemRangeChanged(positionStart, itemCount)
                        uploadImageList = uploadImageAdapter.currentList.toList()
                    }

                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        uploadImageList = uploadImageAdapter.currentList.toList()
                        // An insert at the front publishes the new first item as a recognised
                        // Character reference, but only when the current reference type has no
                        // originImageUrl.
                        if (positionStart == 0) {
                            if ((CreateManager.referenceTypeLiveData.value as ReferenceType?)?.originImageUrl == null) {
                                val referenceType = ReferenceType.Character()
                                referenceType.uiStatus = PhotoUIStatus.RECOGNIZED
                                referenceType.localImagePath = uploadImageAdapter.currentList.getOrNull(0)?.localFilePath
                                referenceType.originImageUrl = uploadImageAdapter.currentList.getOrNull(0)?.fileId
                                CreateManager.setCurrReferenceType(referenceType)
                            }
                        }
                        setHasUploadSuccessItemsStateFlow()
                        videoCreateViewModel.setHasImageUploadDataChange(true)
                        binding.rvUpload.post {
                            removeFooter()
                        }
                    }

                    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                        uploadImageList = uploadImageAdapter.currentList.toList()
                        setHasUploadSuccessItemsStateFlow()
                    }

                    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                        uploadImageList = uploadImageAdapter.currentList.toList()
                        // Removing item 0 clears the reference. A removal further along leaves
                        // item 0 in place, so first() has an element, and that item is republished
                        // as the reference.
                        if (positionStart == 0) {
                            CreateManager.setCurrReferenceType(null)
                        } else {
                            CreateManager.setCurrReferenceType(ReferenceType.Character().apply {
                                uiStatus = PhotoUIStatus.RECOGNIZED
                                localImagePath = uploadImageAdapter.currentList.first().localFilePath
                                originImageUrl = uploadImageAdapter.currentList.first().fileId
                            })
                        }
                        setHasUploadSuccessItemsStateFlow()
                        videoCreateViewModel.setHasImageUploadDataChange(true)

                        binding.rvUpload.post {
                            removeFooter()
                        }
                    }
                })
            // Deleting goes through removeItem, so the removal callback above updates the
            // reference, the snapshot and the footer.
            uploadImageAdapter.onDeleteClick = {
                uploadImageAdapter.removeItem(it)
            }
            adapter =
                uploadImageAdapter.concatFoots(footViewBinding.root)
            // The top-level snapshot survives this activity, so uploads from an earlier session
            // are resubmitted here.
            if (uploadImageList.isNotEmpty()) {
                uploadImageAdapter.submitList(uploadImageList)
            }

            //点击
            binding.rvUpload.doOnItemClick { itemView, position ->
                val inputAnimationCallbackValue = inputAnimationCallback
                inputAnimationCallbackValue.isNeedGon = false
                inputAnimationCallbackValue.isNeedClose = false
                if (!isSelectedMore) {
                    binding.btMore.performClick()
                }
                val entrance = LoginEntrance.HOME_UPLOADPIC
                // An uploaded item is re-uploaded in place on the video tab and opens the
                // image-recognition screen on the image tab; other non-uploading positions upload,
                // with the video flag cleared on the image tab.
                if (uploadImageAdapter.currentList.getOrNull(position)?.uiStatus == UIStatus.UPLOAD_SUCCESS) {
                    if (binding.viewPager.currentItem == 0) {
                        forwardLogin(context as BaseActivity, entrance) {
                            uploadImage(position)
                        }
                    } else {
                        forwardToRecognizingImageActivity(this@QuicklyCreateActivity)
                    }
                } else if (uploadImageAdapter.currentList.getOrNull(position)?.uiStatus != UIStatus.UPLOADING) {
                    forwardLogin(context as BaseActivity, entrance) {
                        if (binding.viewPager.currentItem == 0) {
                            uploadImage(position)
                        } else {
                            uploadImage(position, false)
                        }
                    }

                }
            }

        }
    }

    internal fun hasUploadingItems() = uploadImageAdapter.currentList.any {
        it.uiStatus == UIStatus.UPLOADING
    }

    private fun hasUploadSuccessItems() = uploadImageAdapter.currentList.any {
        it.uiStatus == UIStatus.UPLOAD_SUCCESS
    }

    /**
     * Publishes the negation, which is true when no item has finished uploading, on the lifecycle
     * scope through launchSafely.
     */
    internal fun setHasUploadSuccessItemsStateFlow() {
        lifecycleScope.launchSafely {
            CreateManager.setHasUploadSuccessItemsStateFlow(hasUploadSuccessItems().not())
        }
    }

    private fun setupViewPager() {
        // Swiping is off, so pages change only through the two tab listeners, which also toggle
        // the checked state and the camera-movement button.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            // Only positions 0 and 1 exist, matching getItemCount; any other position throws.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> QuicklyCreateVideoFragment()
                1 -> quicklyCreatePhotoFragment
                else -> throw IllegalArgumentException("Invalid position")
            }
        }
        binding.tvVideo.setOnClickListener {
            binding.viewPager.setCurrentItem(0, false)
            binding.tvVideo.isChecked = true
            binding.tvImage.isChecked = false
            binding.btCameraMovement.isVisible = true
        }

        binding.tvImage.setOnClickListener {
            binding.viewPager.setCurrentItem(1, false)
            binding.tvVideo.isChecked = false
            binding.tvImage.isChecked = true
            binding.btCameraMovement.isVisible = false
        }
    }

    /**
     * Registered as a field initialiser, which happens before the activity starts, as the result
     * API requires. A trimmed, non-empty returned prompt replaces the editor text, and a non-empty
     * ARG_ENTITY array is turned into upload items.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("ARG_PROMPT")?.apply {
                val text = this.trim()
                if (text.isNotEmpty()) {
                    binding.edittext.setText(text)
                }
            }
            result.data?.getStringArrayExtra("ARG_ENTITY")?.apply {
                if (this.isNotEmpty()) {
                    setImageForCreateGuide(this)
                }
            }
        }
    }

    /**
     * Each URL is published in turn as a recognised Character reference, so the last URL ends up
     * as the current one. Example: ["a","b"] on the video tab with a model other than "v2.1" gives
     * a first frame "a" and a last frame "b". On the image tab, or with "v2.1", only "a" is kept.
     * The result replaces the whole list.
     */
    private fun setImageForCreateGuide(entityArr: Array<String>) {
        createGuideImageList = entityArr.mapIndexed { index, s ->
            CreateManager.setCurrReferenceType(
                ReferenceType.Character().apply {
                    uiStatus = PhotoUIStatus.RECOGNIZED
                    localImagePath = ""
                    originImageUrl = s
                }
            )
            if (videoCreateViewModel.currentModelVersionLiveData.value?.version != "v2.1" && currentSelectedType != TYPE_IMAGE) {
                if (index == 0) {
                    UploadImageEntity(
                        position = index,
                        uiStatus = UIStatus.UPLOAD_SUCCESS,
                        videoFrameName = getString(ResR.string.first_frame),
                        imageFrameName = getString(ResR.string.reference_character),
                        fileId = s
                    )
                } else {
                    UploadImageEntity(
                        position = index,
                        uiStatus = UIStatus.UPLOAD_SUCCESS,
                        videoFrameName = getString(ResR.string.last_frame),
                        fileId = s
                    )
                }
            } else {
                if (index == 0) {
                    UploadImageEntity(
                        position = index,
                        uiStatus = UIStatus.UPLOAD_SUCCESS,
                        videoFrameName = getString(ResR.string.first_frame),
                        imageFrameName = getString(ResR.string.reference_character),
                        fileId = s
                    )
                } else {
                    null
                }
            }

        }.filterNotNull()
        uploadImageAdapter.submitList(createGuideImageList)
    }

    private fun uploadImage(index: Int, isVideoCreateFlag: Boolean = true) {
        // Runs in a new MainScope rather than lifecycleScope, so the upload coroutine is not
        // cancelled when the activity is destroyed. It delegates to the uploadImage overload that
        // takes the flag first.
        MainScope().launchSafely {
            uploadImage(isVideoCreateFlag, index)

        }
    }


    /**
     * Each in-flight upload job is cancelled, then the list is resubmitted without UPLOADING
     * items, and the top-level snapshot is refreshed from currentList.
     */
    fun clearUploadingData() {
        //释放所有的上传
        uploadImageAdapter.currentList.filter {
            it.uiStatus == UIStatus.UPLOADING
        }.forEach {
            it.uploadJob?.cancel()
        }
        //删除所有的上传
        uploadImageAdapter.submitList(uploadImageAdapter.currentList.filter {
            it.uiStatus != UIStatus.UPLOADING
        })
        uploadImageList = uploadImageAdapter.currentList.toList()
    }

    fun uploadFailed(position: Int) {
        // Removes by position, which triggers the removal callback in the data observer.
        uploadImageAdapter.removeItem(position)
    }

    companion object {
        /**
         * Compared with the home input title in initView and written back to it in onDestroy.
         */
        const val TYPE_VIDEO = 1 //表示视频tab界面
        const val TYPE_IMAGE = 2//表示图片tab界面
    }
}

/**
 * Shared current prompt text, written by the text watcher and the task-created observers and read
 * by the create button; being top-level, it keeps its value across instances of this activity.
 */
var prompt = ""

/**
 * Snapshot of the adapter's list, refreshed by the data observer and clearUploadingData, and
 * resubmitted by initRecyclerView when a new instance starts.
 */
var uploadImageList = listOf<UploadImageEntity>()

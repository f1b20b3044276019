/*
 * Screen that shows an uploaded reference photo and the result of recognizing it, for one of three
 * reference types: Character, Body or Posture. initView runs initData first, which copies the
 * shared CreateManager reference type into every entry of the view model. It then fills the
 * horizontal type picker. Changes to the view model's selectedIndex are routed through the
 * IUiStatus handlers, chosen by the current type's uiStatus, and results from the task service go
 * to handleTaskResult. Confirming writes the current type back to CreateManager, while clearing or
 * confirming the exit dialog nulls it and raises the clear flag. Titles are placed over images
 * only after each image's layout settles.
 */
package com.melremex.ai.module.quicklycreate.ui.photo

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.getScreenWidth
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.recycler.diver.space
import com.melremex.ai.module.photo.entity.ReferenceType
import com.melremex.ai.module.photo.entity.UIStatus
import com.melremex.ai.module.photo.track.PhotoTrackManager
import com.melremex.ai.module.quicklycreate.common.CenterLayoutManager
import com.melremex.ai.module.quicklycreate.common.CreateManager
import com.melremex.ai.module.quicklycreate.databinding.ActivityRecognizingImageBinding
import com.melremex.ai.module.quicklycreate.entity.IUiStatus
import com.melremex.ai.module.quicklycreate.ui.adapter.RecognizingImageTypeAdapter
import com.melremex.ai.module.quicklycreate.vm.RecognizingImageViewModel
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp
import kotlin.LazyThreadSafetyMode

/**
 * ARouter opens the screen through this path, so the string must match the path callers build.
 */
@Route(path = "/module_quickly_create/recognizing_image_activity")
// 图片识别Activity
class RecognizingImageActivity : BaseActivity(), IUiStatus {

    /**
     * Scoped to this activity, so the state survives configuration changes but not finish().
     */
    private val viewModel: RecognizingImageViewModel by viewModels()
    private val adapter by lazy { RecognizingImageTypeAdapter() }
    
    // 获取 TaskService
    private val taskService: TaskService? by lazy(LazyThreadSafetyMode.NONE) {
        // The as? cast yields null when nothing is registered at this path or the registered
        // object is another type; observeTaskResult is then skipped. NONE skips locking, so the
        // lazy must only be touched from one thread.
        ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService
    }
    private val replaceBtn: AppCompatImageView by lazy {
        // A 40dp square with 8dp padding on each side leaves a 24dp area for the icon; initView
        // adds it to the toolbar.
        AppCompatImageView(this@RecognizingImageActivity).apply {
            setImageResource(R.drawable.ic24_replace)
            layoutParams = ViewGroup.LayoutParams(getDp(40), getDp(40))
            setPadding(getDp(8), getDp(8), getDp(8), getDp(8))
        }
    }
    /**
     * also passes the provider to setViewProvider while the property is being initialised, so
     * BaseActivity has it from construction on.
     */
    private val binding: ActivityRecognizingImageBinding by ViewBindingProvider(ActivityRecognizingImageBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * 加载图片
     */
    private fun loadingImage(url: String, cloudUrl: String, target: ImageView, title: View) {
        // The title stays hidden until the Glide callbacks call positionTitleOverImage, which
        // makes it visible again over the loaded or failed image.
        title.visibility = View.GONE
        target.visibility = View.VISIBLE
        val imgWidth = getScreenWidth()
        // 宽度为屏幕宽度，高度自适应
        target.layoutParams = target.layoutParams.apply {
            width = imgWidth
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // 设置ImageView的缩放类型为CENTER_CROP
        target.scaleType = ImageView.ScaleType.CENTER_CROP
        // 高度使用原始尺寸
        val maxHeight = Int.MIN_VALUE
        // A non-empty local path wins; only an empty one falls back to the cloud storage key
        // wrapped in CloudStorageUrl.
        val path: Any = if (url.isEmpty()) CloudStorageUrl(cloudUrl) else url
        // Int.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the width is forced to the screen and
        // the height follows the source. Success and failure both reposition the title.
        Glide.with(this@RecognizingImageActivity)
            .load(path)
            .override(imgWidth, maxHeight)
            .onLoadComplete(
                onLoadReady = {
                    // 加载完成后，重新调整标题位置
                    positionTitleOverImage(target, title)
                },
                onLoadFailed = {
                    // 加载失败时也重新调整位置
                    positionTitleOverImage(target, title)
                }
            )
            .into(target)
    }

    /**
     * 加载图片并动态调整高度（用于等比例缩放）
     */
    private fun loadingImageWithProportionalHeight(originalUrl: String, originalCloudUrl: String, identifiedUrl: String) {
        // Same local-first, cloud-fallback rule as loadingImage; the identified image is always
        // loaded from identifiedUrl.
        val originalPath: Any = if (originalUrl.isEmpty()) CloudStorageUrl(originalCloudUrl) else originalUrl

        // 简化为固定显示宽高（原图最大化的简化版）
        val screenW = getScreenWidth()
        val density = resources.displayMetrics.density
        val marginPx = (2 * density).toInt() // 中间留2dp竖线
        // Each pane gets half the screen less 2dp. For example, a 1080px screen at density 3 gives
        // marginPx 6 and targetW 534.
        val targetW = screenW / 2 - marginPx

        // 先获取原图尺寸用于计算首次显示内切矩形
        Glide.with(this@RecognizingImageActivity)
            .load(originalPath)
            .into(object : com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable>() {
                // This first load only reads the source size. The original is then loaded a second
                // time with the computed override. There is no failure override, so on a failed
                // load no sizes, images or titles are set.
                override fun onResourceReady(resource: android.graphics.drawable.Drawable, transition: com.bumptech.glide.request.transition.Transition<in android.graphics.drawable.Drawable>?) {
                    val ow = resource.intrinsicWidth
                    val oh = resource.intrinsicHeight
                    // 计算 centerInside 缩放后的尺寸（高度用于显示；宽度天然为 targetW）
                    val finalH = if (ow > 0) (targetW * oh) / ow else targetW

                    // 原图
                    binding.ivOriginalPicture.layoutParams = binding.ivOriginalPicture.layoutParams.apply {
                        width = targetW
                        height = finalH
                    }
                    binding.ivOriginalPicture.scaleType = ImageView.ScaleType.CENTER_CROP
                    // 识别图
                    binding.ivIdentifiedPicture.layoutParams = binding.ivIdentifiedPicture.layoutParams.apply {
                        width = targetW
                        height = finalH
                    }
                    // Both panes share the same box. The original is cropped to fill it, while the
                    // identified image is fitted inside so that none of it is cut.
                    binding.ivIdentifiedPicture.scaleType = ImageView.ScaleType.FIT_CENTER

                    // 加载时也用固定目标尺寸，保证原图与识别图视觉一致
                    Glide.with(this@RecognizingImageActivity)
                        .load(originalPath)
                        .override(targetW, finalH)
                        .into(binding.ivOriginalPicture)
                    // Width is fixed to the pane while the height keeps the source size;
                    // FIT_CENTER then scales the result into the finalH-high box.
                    Glide.with(this@RecognizingImageActivity)
                        .load(identifiedUrl)
                        .override(targetW, Int.MIN_VALUE)
                        .into(binding.ivIdentifiedPicture)

                    // 定位标题
                    positionTitleOverImage(binding.ivOriginalPicture, binding.tvOrginalPictureTitle)
                    // Runs right after both requests start; the move itself waits for the next
                    // layout pass through post.
                    positionTitleOverImage(binding.ivIdentifiedPicture, binding.tvIdentifiedPictureTitle)
                }
                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}
            })
    }

    override fun initObserve() {
        super.initObserve()
        // The emitted index itself is ignored. The handler is picked from the status of
        // currentReferenceType, and LOADING makes no change.
        viewModel.selectedIndex.observe(this) {
            when (viewModel.currentReferenceType.uiStatus) {
                UIStatus.EMPTY -> onEmpty()
                UIStatus.LOADING_FAILED -> onUploadFailed()
                UIStatus.RECOGNIZE_FAILED -> onRecognizeFailed()
                UIStatus.RECOGNIZING -> onRecognizing()
                UIStatus.RECOGNIZED -> onRecognizeSuccess()
                UIStatus.UPLOADING -> onUploading()
                UIStatus.LOADING -> {

                }
            }


        }

        
        // 监听任务结果
        taskService?.observeTaskResult(this@RecognizingImageActivity) { list ->
            list.firstOrNull()?.let {
                // Only the first result in each emitted list is forwarded; an empty list does
                // nothing.
                viewModel.handleTaskResult(it)
            }
        }
    }

    override fun onEmpty() {
    }

    override fun onRecognizeFailed() {
        val type = viewModel.currentReferenceType
        // Confirm is blocked, but Clear is offered so the user can drop the failed reference.
        binding.btnSure.isEnabled = false
        binding.btnClear.visibility = View.VISIBLE
        setLoadingView(false)
        // setLoadingView and setErrView both write maskView, so the later call decides it. Here
        // the error call comes last and leaves the mask shown.
        setErrView(true, type.getReferenceErrTip())

    }

    override fun onRecognizeSuccess() {
        val type = viewModel.currentReferenceType
        setErrView(false)
        setLoadingView(false)
        binding.ivOriginalPicture.visibility = View.VISIBLE
        binding.tvOrginalPictureTitle.visibility = View.GONE

        //角色不展示识别图
        val url = type.taskResult?.details?.taskInfos?.firstOrNull()?.fileInfo?.cover
        val isCharacter = type is ReferenceType.Character
        // Character results show only the original, at full screen width; other types show both
        // panes side by side.
        binding.ivIdentifiedPicture.visibility = if (isCharacter) View.GONE else View.VISIBLE
        binding.tvIdentifiedPictureTitle.visibility = View.GONE
        val cloudUrl = if (isCharacter) type.localImagePath else url
        binding.tvIdentifiedPictureTitle.text = type.showName
        // 根据参考图类型使用不同的加载方式
        if (isCharacter) {
            // 角色类型：使用原有的加载方式
            val localImagePath = type.localImagePath ?: ""
            val originImageUrl = type.originImageUrl ?: ""
            loadingImage(localImagePath, originImageUrl, binding.ivOriginalPicture, binding.tvOrginalPictureTitle)
        } else {
            // 其他类型：使用支持等比缩放的加载方式
            val localImagePath = type.localImagePath ?: ""
            // A missing cover becomes an empty identifiedUrl.
            loadingImageWithProportionalHeight(localImagePath, type.originImageUrl ?: "", cloudUrl ?: "")
        }
        // Of the handlers shown, this is the only one that enables confirm.
        binding.btnSure.isEnabled = true
    }

    override fun onRecognizing() {
        val type = viewModel.currentReferenceType
        type.showName ?: ""
        binding.tvIdentifiedPictureTitle.visibility = View.GONE
        // While recognizing, only the original is shown, full width through loadingImage, under
        // the loading mask.
        binding.ivIdentifiedPicture.visibility = View.GONE
        binding.tvIdentifiedPictureTitle.visibility = View.GONE
        binding.ivCancelUploading.visibility = View.GONE
        binding.btnSure.isEnabled = false

        val localImagePath = type.localImagePath ?: ""
        val originImageUrl = type.originImageUrl ?: ""
        loadingImage(localImagePath, originImageUrl, binding.ivOriginalPicture, binding.tvOrginalPictureTitle)
        setErrView(false)
        // The loading call comes last, so the shared mask ends visible.
        setLoadingView(true, type.getReferenceTip())
    }

    override fun onUploadFailed() {
        binding.btnSure.isEnabled = false
        // Unlike a recognition failure, Clear is hidden here.
        binding.btnClear.visibility = View.GONE
        setErrView(true, getStr(R.string.image_upload_failed))
        setLoadingView(false)
    }

    override fun onUploading() {
        binding.ivIdentifiedPicture.visibility = View.GONE
        binding.tvIdentifiedPictureTitle.visibility = View.GONE
        binding.btnSure.isEnabled = false
        // Both images are hidden during upload, so only the mask and the uploading text remain.
        binding.ivOriginalPicture.visibility = View.GONE
        binding.tvOrginalPictureTitle.visibility = View.GONE
        setErrView(false)
        setLoadingView(true, getStr(R.string.uploading_image))
    }

    override fun onUploadSuccess() {

    }

    /**
     * maskView is shared with setLoadingView. Callers must order the two calls so that the one
     * meant to control the mask runs last.
     */
    private fun setErrView(isVisible: Boolean = false, errText: String? = "Object recognition failed, please re-upload.") {
        binding.maskView.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.clErr.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvErr.text = errText
    }

    private fun setLoadingView(isVisible: Boolean = false, tips: String? = "Identifying items...") {
        binding.maskView.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.llLoading.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvUploading.text = tips
    }

    override fun initView() {
        super.initView()
        toImmersive()
        binding.toolbar.setOnCloseClick { onBackPressed() }
        binding.toolbar.offsetStatusBarMargin()
        // Records the tap for tracking, then starts a new upload through the view model.
        binding.toolbar.addRight(replaceBtn) {
            PhotoTrackManager.trackFileClickUpload(viewModel.currentReferenceType.typeName, "home_video_generation")
            viewModel.uploadPhoto(this)
        }
        // 初始化数据
        initData()
        // 初始化RecyclerView
        setupRecyclerView()
        // 初始化数据
        setupReferenceTypes()
        // 设置点击事件
        setupClickListeners()
    }

    private fun setupRecyclerView() {
        // CenterLayoutManager is used for the horizontal picker, and smoothScrollToPosition in the
        // click handler relies on it.
        binding.rvRecognizingImageType.layoutManager = CenterLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvRecognizingImageType.space(getDp(12), getDp(12))
        binding.rvRecognizingImageType.adapter = adapter
        // Clicks pass the adapter position to changeReferenceType, so positions must follow the
        // list order built in setupReferenceTypes.
        adapter.onItemClickListener = { type, position ->
            viewModel.changeReferenceType(position)
            binding.rvRecognizingImageType.smoothScrollToPosition(position)
        }
        (viewModel.selectedIndex.value ?: 0).let {
            Log.e("RecognizingImageActivity", "setSelectedPosition:$it")
            // The highlighted item comes from CreateManager's type through getReferenceTypeIndex;
            // the selectedIndex value is only logged.
            adapter.selectedPosition = viewModel.getReferenceTypeIndex( CreateManager.referenceTypeLiveData.value)
        }
    }

    private fun setupReferenceTypes() {
        // The order Character, Body, Posture fixes the picker positions. These are fresh instances
        // that only carry example images; state lives in viewModel.referImages.
        val list = mutableListOf<ReferenceType>()
        val character = ReferenceType.Character()
        character.dynamicExampleResId = com.melremex.ai.module.photo.R.drawable.refer_image_examples_role
        character.staticExampleResId = com.melremex.ai.module.photo.R.drawable.refer_image_role
        list.add(character)
        val body = ReferenceType.Body()
        body.dynamicExampleResId = com.melremex.ai.module.photo.R.drawable.refer_image_examples_object
        body.staticExampleResId = com.melremex.ai.module.photo.R.drawable.refer_image_object
        list.add(body)
        val posture = ReferenceType.Posture()
        posture.dynamicExampleResId = com.melremex.ai.module.photo.R.drawable.refer_image_examples_pose
        posture.staticExampleResId = com.melremex.ai.module.photo.R.drawable.refer_example_pose
        list.add(posture)
        adapter.submitList(list)
    }

    private fun setupClickListeners() {
        binding.btnSure.setOnClickListener {
            // Publishes the view model's current type as the chosen reference, then closes.
            CreateManager.setCurrReferenceType(viewModel.currentReferenceType)
                finish()
        }
        binding.btnClear.onLightClickListener {
            // Same reset as confirming the exit dialog: no reference type, plus the clear flag.
            CreateManager.setCurrReferenceType(null)
            CreateManager.setClearTypeLiveData(true)
            finish()
        }
        // 重新上传
        binding.btnReUpload.onLightClickListener {
            viewModel.uploadPhoto(this@RecognizingImageActivity)
        }

        // 取消加载
        binding.ivCancelUploading.onLightClickListener {
            // Closes without touching CreateManager, so any reference already set there is kept.
            finish()
        }
    }

    override fun onBackPressed() {
        val type = viewModel.currentReferenceType
        // A null type passes both checks and goes back at once. Only RECOGNIZING and UPLOADING ask
        // for confirmation.
        if (type?.uiStatus != UIStatus.RECOGNIZING && type?.uiStatus != UIStatus.UPLOADING) {
            super.onBackPressed()
        } else {
            val title = (getString(R.string.confirm_exit))
            val content = (getString(R.string.reference_images_clearance))
            val cancel = (getString(R.string.cancel))
            val submit = (getString(R.string.exit))
            val dialog = CommonDialog.create(this, title, submit, cancel, content)
            dialog.setOnYesClickListener {
                // Confirming exit drops the reference, just as btnClear does.
                CreateManager.setCurrReferenceType(null)
                CreateManager.setClearTypeLiveData(true)
                dialog.dismiss()
                finish()
            }
            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * 初始化接收数据
     */
    fun initData() {
        val type = CreateManager.referenceTypeLiveData.value
        // Serialized only for the log line below.
        val json = type?.let { Gson().toJson(it, ReferenceType::class.java) }
        Log.e("RecognizingImageActivity", "initData:$json")
        // 初始化每个类型的状态
        viewModel.referImages.forEach { (_, referType) ->
            referType.apply {
                // With no incoming type, every entry keeps its current state. Otherwise, all
                // entries get the same local path and origin URL.
                if (type != null) {
                    localImagePath = type.localImagePath
                    originImageUrl = type.originImageUrl
                    // Only the entry of the same class receives task state and status. The others
                    // become RECOGNIZED for Character and RECOGNIZING for any other type. For
                    // example, an incoming RECOGNIZED Body leaves Body RECOGNIZED, Character
                    // RECOGNIZED and Posture RECOGNIZING.
                    if (type::class.java == referType::class.java) {
                        referImageUrl = type.referImageUrl
                        taskId = type.taskId
                        taskResult = type.taskResult
                        startRecognitionTime = type.startRecognitionTime
                        strength = type.strength
                        uiStatus = type.uiStatus
                    } else {
                        uiStatus = if (referType is ReferenceType.Character) {
                            UIStatus.RECOGNIZED
                        } else {
                            UIStatus.RECOGNIZING
                        }
                    }
                }

            }
        }
        // 设置当前类型
        var currentType = CreateManager.referenceTypeLiveData.value
        // 如果是Character类型，创建新的实例
        if (currentType is ReferenceType.Character) {
            // Each known subclass is rebuilt as a new instance through copyPropertiesFrom, so the
            // view model does not hold the object stored in CreateManager's LiveData. Any other
            // subclass is passed through as is.
            val oldCharacter = currentType
            val newCharacter = ReferenceType.Character(
                actorId = oldCharacter.actorId,
                actorName = oldCharacter.actorName,
                subjectNum = oldCharacter.subjectNum
            )
            // 复制其他属性
            newCharacter.copyPropertiesFrom(oldCharacter)
            currentType = newCharacter
        } else if (currentType is ReferenceType.Body) {
            val oldBody = currentType
            val newBody = ReferenceType.Body()
            newBody.copyPropertiesFrom(oldBody)
            currentType = newBody
        } else if (currentType is ReferenceType.Posture) {
            val oldPosture = currentType
            val newPosture = ReferenceType.Posture()
            newPosture.copyPropertiesFrom(oldPosture)
            currentType = newPosture
        }
        // A null type leaves the view model's current type unchanged.
        currentType?.let {
            viewModel.setCurrentReferenceType(it)
        }


    }

    /**
     * 重新定位标题到图片左上角
     */
    private fun positionTitleOverImage(imageView: View, titleView: View) {
        // 显示标题
        titleView.visibility = View.VISIBLE

        // 标题相对图片左上角的偏移量
        val dp8 = (8 * resources.displayMetrics.density).toInt()

        // post waits until the pending layout pass finishes, so the window positions reflect the
        // image's new size.
        imageView.post {
            // 计算ImageView在窗口中的位置
            val imageViewLocationInParent = IntArray(2)
            imageView.getLocationInWindow(imageViewLocationInParent)
            val imageViewX = imageViewLocationInParent[0]
            val imageViewY = imageViewLocationInParent[1]

            // 计算根容器的位置
            val rootLocationInWindow = IntArray(2)
            binding.root.getLocationInWindow(rootLocationInWindow)
            val rootX = rootLocationInWindow[0]
            val rootY = rootLocationInWindow[1]

            // 计算标题应该放置的位置（图片左上角）
            val titleParams = titleView.layoutParams as ConstraintLayout.LayoutParams
            val targetLeft = imageViewX - rootX + dp8
            // The offsets are measured against binding.root, so the margins are right only when
            // that root is the title's parent. For example, an image at window y 300 with root y 0
            // at density 3 gives topMargin 324.
            val targetTop = imageViewY - rootY + dp8

            // 计算标题应该放置的位置
            titleParams.leftMargin = targetLeft
            titleParams.topMargin = targetTop
            // The cast above throws unless the title sits in a ConstraintLayout. Pinning it to the
            // parent's top and left makes the margins absolute offsets.
            titleParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            titleParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            titleView.layoutParams = titleParams
        }
    }
}

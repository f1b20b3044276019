/*
 * A ConstraintLayout widget that lets the user pick a jpg, jpeg or png image, uploads it through
 * CommonMediaUploadHelper, and then shows it as a resized preview over a blurred, center-cropped
 * copy. Clicks on the empty area, the preview or the replace button all lead to uploadPhoto. Its
 * helper callbacks move currentUploadState through UPLOADING, SUCCESS, FAILED or CANCELLED, toggle
 * imageUploading, and report to the host's uploadCallBack. resetUploadStatus and setImagePreview
 * then redraw the views from those fields. The host should call setupConfig before any upload,
 * because the tag and callbacks it stores are read by every upload and delete path.
 */
package com.melremex.ai.module.create.video.widget.upload

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.ReferToVideoUploadDelegate
import com.melremex.ai.module.common.upload.delegate.UploadResult
import com.melremex.ai.module.common.widget.RenderScriptBlurTransformation
import com.melremex.ai.module.create.video.R
import com.melremex.ai.module.create.video.databinding.LayoutReferenceToVideoImgUploadBinding
import com.melremex.ai.module.create.video.entity.CharacterInfo
import com.melremex.ai.module.create.video.track.VideoTrackManager
import com.ws.libs.utils.getDpf
import java.util.Objects
import kotlinx.coroutines.MainScope
import com.melremex.ai.module.res.R as ResR

/**
 * 参考生视频 - 图片上传组件（支持上传、预览模糊背景、替换/删除操作）
 * 核心能力：
 * 1. 自定义 XML 属性配置
 * 2. 上传 / 替换 / 删除逻辑
 * 3. 显示图片 + 模糊背景（Glide + CenterCrop + RenderScript 模糊）
 */
class ReferVideoImgUpload @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's views become direct children of this
     * ConstraintLayout.
     */
    private val binding =
        LayoutReferenceToVideoImgUploadBinding.inflate(LayoutInflater.from(context), this, true)

    // 当前标签（用于区分不同上传位置）
    var uploadTag: String? = null

    // 当前上传状态
    private var currentUploadState: UploadState = UploadState.IDLE

    // 是否主体上传
    private var isSubjectType = false

    // 上传后的文件 ID
    private var uploadImageFileId: String? = null

    // 上传图片本地图片地址
    private var uploadImageLocalPath: String? = null

    // 判断是否处于上传中
    private var imageUploading = false

    /**
     * Receives the current tag after deleteImage has already cleared the file fields.
     */
    private var deleteCallBack: ((String?) -> Unit)? = null
    /**
     * fileId is non-null only in the SUCCESS report; start, cancel and failure reports always pass
     * null.
     */
    private var uploadCallBack: ((tag: String?, fileId: String?, state: UploadState) -> Unit)? =
        null
    /**
     * Replaced on every uploadPhoto call, so it only ever refers to the most recent upload
     * session.
     */
    private var commonMediaUploadHelper: CommonMediaUploadHelper? = null

    // 开始上传时回调
    private var onConfigMarkSequenceListener: (() -> Unit)? = null

    // 是否显示特效标签（默认隐藏）
    var isShowEffectsTag: Boolean = false

    /**
     * Reads the XML attributes first, then wires the four click handlers; no upload work starts
     * here.
     */
    init {
        // --- 属性解析 ---
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ReferenceVideoImgUploadView
        )
        // The finally block recycles the TypedArray even when reading an attribute throws.
        try {
            // 从 XML 自定义属性获取“上传文本”并设置
            val uploadText =
                typedArray.getText(R.styleable.ReferenceVideoImgUploadView_uploadText)
            binding.tvUploadText.text = uploadText
            // 从 XML 自定义属性获取“上传图标”并设置
            val uploadImage =
                typedArray.getDrawable(R.styleable.ReferenceVideoImgUploadView_uploadImage)
            binding.ivUploadLogo.setImageDrawable(uploadImage)
            // 解析 isSubjectType 属性：是否主体上传
            isSubjectType = typedArray.getBoolean(
                R.styleable.ReferenceVideoImgUploadView_isSubjectType,
                false
            )
            // 解析 isShowEffectsTag 属性：是否显示特效标签
            isShowEffectsTag = typedArray.getBoolean(
                R.styleable.ReferenceVideoImgUploadView_isShowEffectsTag,
                false
            )
            // 初始化时控制标签显示
            binding.tvEffectsTag.visibility = if (isShowEffectsTag) View.VISIBLE else View.GONE
        } finally {
            typedArray.recycle()
        }


        // The default area starts an upload only when no file is held and none is in progress.
        binding.clDefaultUploadContainer.onLightClickListener {
            onUploadAreaClick(it)
        }

        // Tapping the preview re-picks an image without the replace tracking event that the
        // replace button sends.
        binding.ivImageUploadPreview.onLightClickListener {
            onPreviewClick(it)
        }

        // --- 初始化组件--点击事件 ---
        binding.tvReplaceBtn.onLightClickListener {
            onReplaceClick(it)
        }
        binding.tvDeleteBtn.onLightClickListener {
            onDeleteClick(it)
        }
    }

    /**
     * 底部两个按钮显示隐藏
     */
    private fun bottomButtonsShowHidden() {
        // 已有上传文件时显示删除/替换按钮
        binding.llBottomControlButtons.visibility =
            if (!uploadImageFileId.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Digits are tested in order, so the first match wins: a tag containing both "1" and "3" gives
     * "subject_1", "x3" gives "scene", and a null tag or one with none of those digits gives
     * "style".
     */
    private fun getUploadType(): String {
        return when {
            uploadTag?.contains("1") == true -> "subject_1"
            uploadTag?.contains("2") == true -> "subject_2"
            uploadTag?.contains("3") == true -> "scene"
            else -> "style"
        }
    }

    // --- 点击回调 ---
    private fun onReplaceClick(v: View) {
        val type = getUploadType()
        VideoTrackManager.trackReferToVideoUpload(type, "replace")
        uploadPhoto()
    }

    /**
     * This guard stops a second picker from opening while a file is held or an upload is still
     * running.
     */
    private fun onUploadAreaClick(v: View) {
        // 默认上传增加判空是防止重复操作
        if (uploadImageFileId.isNullOrEmpty() && !imageUploading) {
            uploadPhoto()
        }
    }

    private fun onDeleteClick(v: View) {
        val type = getUploadType()
        VideoTrackManager.trackReferToVideoUpload(type, "delete")
        deleteImage()
    }

    private fun onPreviewClick(v: View) {
        uploadPhoto()
    }

    /**
     * 上传失败、取消上传清空bg预览并重置状态后，还原上传态
     */
    private fun resetUploadStatus() {
        // 重置上传进度加载显示
        uploadLoadingAnimShowHidden()
        // 底部删除/换图按钮显隐
        bottomButtonsShowHidden()
        // 默认上传容器：上传中隐藏
        binding.clDefaultUploadContainer.visibility = View.VISIBLE.takeIf { !imageUploading }
            ?: View.GONE
        // 隐藏标签
        binding.tvImageTag.visibility = View.GONE
        // 显示/隐藏特效标签
        binding.tvEffectsTag.visibility =
            View.VISIBLE.takeIf { !imageUploading && isShowEffectsTag } ?: View.GONE

        // 清除预览图和模糊背景
        Glide.with(context).clear(binding.ivImageUploadBg)
        // Clearing both Glide targets cancels their pending loads, so a late image cannot repaint
        // the views after a reset.
        Glide.with(context).clear(binding.ivImageUploadPreview)
    }

    /**
     * ImageView 按图片宽高比调整尺寸
     * @param imageView 目标 ImageView 控件
     * @param imageWidth 原始图片宽度
     * @param imageHeight 原始图片高度
     */
    private fun scaleImageViewToFit(imageView: ImageView, imageWidth: Int, imageHeight: Int) {
        // If the view has no parent, the method returns early and the current layout params stay
        // unchanged.
        val containerWidth = (imageView.parent as View?)?.width ?: return
        val containerHeight = (imageView.parent as View?)?.height ?: return
        // This guard skips work before the container has been measured, and avoids dividing by a
        // zero height in the ratio calculations.
        if (containerWidth <= 0 || containerHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) return

        // 减去padding的可用尺寸：左右各 20dp，上下各 10dp
        val paddingTop = 10.getDpf().toInt()
        // Horizontal padding is 20dp per side, while vertical padding is 10dp per side.
        val availableWidth = containerWidth - 20.getDpf().toInt() * 2
        val availableHeight = containerHeight - paddingTop * 2

        val ratio = imageWidth.toFloat() / imageHeight
        val availableRatio = availableWidth.toFloat() / availableHeight

        var newWidth = availableWidth
        var newHeight = availableHeight
        // Worked example at density 2: the container is 400x300 px, so the available box is
        // 320x260 and availableRatio is about 1.23. A 1600x900 image (ratio 1.78) gets 320x180. A 600x800
        // image (ratio 0.75) gets 195x260. FIT_XY then stretches the drawable to these bounds.
        if (ratio > availableRatio) {
            // When the image is wider than the box, the width fills the box and the height
            // shrinks; toInt truncates the result.
            newHeight = (availableWidth / ratio).toInt()
        } else {
            newWidth = (availableHeight * ratio).toInt()
        }

        // 设置图片尺寸
        val layoutParams = imageView.layoutParams
        // Assigning layoutParams back to the view is what makes it request a new layout with the
        // changed size.
        layoutParams.width = newWidth
        layoutParams.height = newHeight
        imageView.layoutParams = layoutParams
        imageView.scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * 上传完成后更新视图：隐藏上传容器与加载容器，显示标签与预览
     */
    private fun updateUIAfterUpload() {
        // 底部删除/换图按钮显隐
        bottomButtonsShowHidden()
        // Once a file exists, the empty placeholder area stays hidden until resetUploadStatus
        // shows it again.
        binding.clDefaultUploadContainer.visibility = View.GONE
        // 隐藏上传进度加载容器
        binding.imageUploadLoadingContainer.visibility = View.GONE
        // 显示标签
        binding.tvImageTag.text = uploadTag.toString()
        binding.tvImageTag.visibility = View.VISIBLE
        // 隐藏特效标签
        binding.tvEffectsTag.visibility = View.GONE
        // Loads the preview and blurred background from uploadImageFileId and
        // uploadImageLocalPath.
        updateLeftPreview()
    }

    /**
     * Every change to currentUploadState in this class goes through this method.
     */
    private fun updateUploadState(state: UploadState) {
        currentUploadState = state
        Objects.toString(state)
    }

    /**
     * Callers must set imageUploading before calling this, because visibility simply mirrors that
     * flag.
     */
    private fun uploadLoadingAnimShowHidden() {
        binding.imageUploadLoadingContainer.visibility =
            if (imageUploading) View.VISIBLE else View.GONE
    }

    private fun uploadPhoto() {
        // Tracking fires on every attempt, whether it comes from the upload area, the preview or
        // the replace button.
        VideoTrackManager.trackFileClickUpload("image", "melremex_refer_image_to_video")
        MainScope().launchSafely {
            val mimeTypes = listOf("jpg", "jpeg", "png")
            // 仅允许 jpg/jpeg/png
            val selectOptions = PictureSelectOptions(
                supportMimeTypes = mimeTypes,
                isSubject = isSubjectType
            )
            // This hard cast throws a ClassCastException unless the widget is hosted in a
            // BaseActivity.
            val activity = context as BaseActivity
            // Each helper captures uploadTag at creation time, so a later setupConfig call does
            // not reach an upload already in flight.
            commonMediaUploadHelper = CommonMediaUploadHelper(
                activity = activity,
                trackData = UploadTrackData(functionName = "melremex_refer_image_to_video"),
                delegate = ReferToVideoUploadDelegate(),
                tag = uploadTag,
                onStartUpload = { _, uploadingJob, _ ->
                    onConfigMarkSequenceListener?.invoke()

                    updateUploadState(UploadState.UPLOADING)
                    uploadCallBack?.invoke(uploadTag, null, currentUploadState)
                    imageUploading = true
                    uploadImageFileId = null
                    uploadImageLocalPath = null
                    resetUploadStatus()
                    binding.ivCancelUpload.onLightClickListener {
                        // This handler is rebound at every upload start, so it cancels that
                        // upload's job. State is set to CANCELLED before the host callback, so the
                        // host sees CANCELLED.
                        updateUploadState(UploadState.CANCELLED)
                        imageUploading = false
                        // A null job is skipped, but the UI is still reset afterwards.
                        uploadingJob?.cancel()

                        // 还原 UI
                        resetUploadStatus()
                        // 通知外部状态已还原
                        uploadCallBack?.invoke(uploadTag, null, currentUploadState)
                    }
                },
                onCancel = {
                    updateUploadState(UploadState.CANCELLED)
                    imageUploading = false
                },
                onUploadResult = { result ->
                    if (result.isSuccessful) {
                        // The flag is cleared first, so isEmpty and the upload-area guard treat
                        // the upload as finished.
                        imageUploading = false
                        setImagePreview(result)
                    } else {
                        // 图片检测不合规
                        if (result.isNonCompliance) {
                            // A non-compliant result always resets the UI, whatever its tag, and a
                            // toast asks for a different image.
                            updateUploadState(UploadState.FAILED)
                            imageUploading = false
                            resetUploadStatus()
                            showToast(ResR.string.reload_identify_image)
                            uploadCallBack?.invoke(uploadTag, null, currentUploadState)
                        } else {
                            updateUploadState(UploadState.FAILED)
                            // For other failures, the flag is cleared and the UI reset only when
                            // the result's tag matches this widget's tag. The FAILED state and the
                            // host callback happen in either case.
                            if (result.tag == uploadTag) {
                                imageUploading = false
                                resetUploadStatus()
                            }
                            uploadCallBack?.invoke(uploadTag, null, currentUploadState)
                        }
                    }
                }
            )
            // The selection options restrict the picker to the three image types and pass along
            // the subject flag read from XML.
            commonMediaUploadHelper?.uploadMedia(options = selectOptions)
        }
    }

    /**
     * 删除已上传图片并还原上传态
     */
    fun deleteImage() {
        // The fields are cleared before deleteCallBack runs, so a host that queries isEmpty inside
        // that callback gets true.
        updateUploadState(UploadState.IDLE)
        imageUploading = false
        uploadImageFileId = null
        uploadImageLocalPath = null
        deleteCallBack?.invoke(uploadTag)
        // The effects tag returns according to the XML attribute; resetUploadStatus applies the
        // same rule, since imageUploading is now false.
        binding.tvEffectsTag.visibility = if (isShowEffectsTag) View.VISIBLE else View.GONE
        resetUploadStatus()
    }

    /**
     * 根据上传结果保存文件信息并显示预览
     */
    fun setImagePreview(uploadResult: UploadResult) {
        // When extData is present, it is parsed into CharacterInfo and only file_id is kept. The
        // local path is cleared so the preview loads through CloudStorageUrl.
        if (!uploadResult.extData.isNullOrEmpty()) {
            // extData 中带有文件信息
            val characterInfo = Gson().fromJson(
                uploadResult.extData,
                CharacterInfo::class.java
            )
            uploadImageFileId = characterInfo.file_id
            uploadImageLocalPath = null
        } else {
            // Otherwise both values come from the result, and updateLeftPreview prefers the local
            // path when it is non-null.
            uploadImageFileId = uploadResult.fileId
            uploadImageLocalPath = uploadResult.uploadFilePath
        }

        // The state is set before the callback, so the host receives SUCCESS together with the
        // file id.
        updateUploadState(UploadState.SUCCESS)

        uploadCallBack?.invoke(uploadTag, uploadImageFileId, currentUploadState)
        // 隐藏上传区域，显示删除和替换按钮
        bottomButtonsShowHidden()
        binding.clDefaultUploadContainer.visibility = View.GONE
        binding.imageUploadLoadingContainer.visibility = View.GONE
        binding.tvImageTag.text = uploadTag
        binding.tvImageTag.visibility = View.VISIBLE
        // 隐藏特效标签（图片已上传）
        binding.tvEffectsTag.visibility = View.GONE
        updateLeftPreview()
    }

    // --- 对外配置方法 ---
    fun setupConfig(
        uploadTag: String,
        deleteCallBack: (String?) -> Unit,
        uploadCallBack: (tag: String?, fileId: String?, state: UploadState) -> Unit
    ) {
        // These values replace the previous ones; nothing is cleared or reset.
        this.uploadTag = uploadTag
        this.deleteCallBack = deleteCallBack
        this.uploadCallBack = uploadCallBack
    }

    /**
     * The listener is invoked first at each upload start, before the state changes to UPLOADING.
     */
    fun setConfigMarkSequenceListener(listener: (() -> Unit)) {
        this.onConfigMarkSequenceListener = listener
    }

    /**
     * 编辑模式下直接设置已上传的文件并显示为上传成功
     */
    fun setEditModeImageState(
        fileId: String?,
        uploadTag: String?,
        mark: String,
        index: Int
    ) {
        // This marks the widget as holding an already uploaded file, so isUploadSuccess and
        // getCanCreateVideo treat it like a fresh upload.
        this.uploadImageFileId = fileId
        this.uploadTag = uploadTag
        updateUploadState(UploadState.SUCCESS)
        updateUIAfterUpload()
    }


    /**
     * 辅助函数：检查是否可以继续创建视频
     * @return Boolean 如果状态不是 UPLOADING 则返回 true
     */
    fun getCanCreateVideo(): Boolean {
        // Returns true for IDLE, SUCCESS, FAILED and CANCELLED; only an active upload blocks video
        // creation.
        return currentUploadState != UploadState.UPLOADING
    }

    fun isEmpty(): Boolean {
        // After a failed or cancelled upload with imageUploading cleared, this returns true,
        // because no file id is stored.
        return uploadImageFileId.isNullOrEmpty() && !imageUploading
    }

    fun isUploadSuccess(): Boolean {
        return currentUploadState == UploadState.SUCCESS
    }

    fun isUploading(): Boolean {
        return currentUploadState == UploadState.UPLOADING
    }

    /**
     * 加载预览图与模糊背景
     */
    fun updateLeftPreview() {
        // 添加生命周期检查
        val activity = context as? Activity
        // A context that is not an Activity skips this check, and loading goes ahead.
        if (activity != null && (activity.isDestroyed || activity.isFinishing)) {
            return
        }

        // 清除旧的预览图和模糊背景
        Glide.with(context).clear(binding.ivImageUploadBg)
        Glide.with(context).clear(binding.ivImageUploadPreview)
        // After a delete or before any upload, the views are left cleared and nothing is loaded.
        if (uploadImageFileId.isNullOrEmpty()) {  // 删除后为空
            return
        }

        // 加载原图到预览区
        Glide.with(context)
            .load(uploadImageLocalPath ?: CloudStorageUrl(uploadImageFileId!!, false))
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide handle the failure on the target as usual.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Sizing waits until the drawable's intrinsic size is known; it depends on the
                    // parent having already been laid out.
                    scaleImageViewToFit(
                        binding.ivImageUploadPreview,
                        resource.intrinsicWidth,
                        resource.intrinsicHeight
                    )
                    // Returning false lets Glide still set the drawable on the preview view.
                    return false
                }
            })
            .into(binding.ivImageUploadPreview)

        // 加载模糊背景
        Glide.with(context)
            .load(uploadImageLocalPath ?: CloudStorageUrl(uploadImageFileId!!, false))
            .apply(
                RequestOptions().transform(
                    CenterCrop(), RenderScriptBlurTransformation(
                        context, 25,
                        12.getDpf()
                    )
                )
            )
            .into(binding.ivImageUploadBg)
    }

    // 状态列举
    enum class UploadState {
        /**
         * IDLE is the starting state and the state after deleteImage. SUCCESS comes from
         * setImagePreview or setEditModeImageState. The other three states are set only by the
         * upload callbacks in uploadPhoto.
         */
        IDLE,
        UPLOADING,
        SUCCESS,
        FAILED,
        CANCELLED
    }


}

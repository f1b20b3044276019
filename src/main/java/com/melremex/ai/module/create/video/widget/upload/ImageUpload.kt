/*
 * A two-slot image picker for making a video from images: a start frame on the left and an end
 * frame on the right, each picked, uploaded and previewed, with swapping and per-slot cancel. Taps
 * start leftUploadPhoto or rightUploadPhoto, which build a CommonMediaUploadHelper for each pick.
 * The helper's callbacks set the uploading flags and stored ids, and then bottomButtonsShow,
 * showUploadLoadingAnim and the show/hide helpers work out which of the default, loading and
 * uploaded containers and which per-side groups are visible. All of this runs on shared fields,
 * and visibility is derived from the paths and flags, so set them before calling a refresh. The
 * model version in the view model's LiveData switches between the two-slot layout and a
 * single-slot "v2.1" layout; until config supplies the view model, every version check sees null
 * and the view acts as two-slot.
 */
package com.melremex.ai.module.create.video.widget.upload

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.Photo2VideoUploadDelegate
import com.melremex.ai.module.common.upload.delegate.Photo2PhotoUploadDelegate
import com.melremex.ai.module.common.upload.delegate.UploadResult
import com.melremex.ai.module.common.widget.RenderScriptBlurTransformation
import com.melremex.ai.module.create.video.databinding.ImageUploadBinding
import com.melremex.ai.module.create.video.track.VideoTrackManager
import com.melremex.ai.module.create.video.ui.CreateVideoActivity
import com.melremex.ai.module.create.video.vm.Image2VideoViewModel
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDpf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

/**
 * Must be hosted in a BaseActivity, because the click paths and both upload methods cast context
 * to it and would throw otherwise. Click handlers are attached only in onFinishInflate.
 */
class ImageUpload @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * ConstraintLayout.
     */
    private val binding: ImageUploadBinding = ImageUploadBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Invoked with the new file id, or "" when the result has none, once an upload succeeds. Which
     * one fires follows the current tags, so after a swap an upload started on the left reports
     * through rightUploadCallBack.
     */
    private var leftUploadCallBack: ((String) -> Unit)? = null
    private var rightUploadCallBack: ((String) -> Unit)? = null
    /**
     * Called from either helper's onStartUpload, after that side's loading overlay is made
     * visible.
     */
    private var onStartUpload: (() -> Unit)? = null
    private var onError: (() -> Unit)? = null
    /**
     * Invoked at the end of every swap, after state and previews are refreshed; config defaults it
     * to a no-op.
     */
    private var switchCallBack: (() -> Unit)? = null
    /**
     * Local file of the last successful upload on each side. It is preferred over the cloud id
     * when loading the preview and is the ratio reference for the other side's next pick. Delete
     * and setUploadedState clear it.
     */
    private var uploadPhotoLocalPathLeft: String? = null
    private var uploadPhotoLocalPathRight: String? = null
    /**
     * File id on each side; a non-empty value means the side has an image. It comes from
     * UploadResult.fileId or setUploadedState and is set to null when a new upload starts on that
     * side or the side is deleted.
     */
    private var uploadPhotoPathLeft: String? = null
    private var uploadPhotoPathRight: String? = null
    /**
     * Passed into every CloudStorageUrl built for previews and blurred backgrounds; only
     * setUploadedState changes it.
     */
    private var shareId: String? = null


    /**
     * Observer registered by initObserve, kept so removeObserver can detach it.
     */
    private var observer: Observer<String>? = null

    // 事件回调
    private var onChange : ((String?, String?) -> Unit)? = null

    /**
     * Source of the model version; while null, every v2.1 check is false.
     */
    private var viewModel: Image2VideoViewModel? = null

    /**
     * The most recently created helper. The side loading overlays and the v2.1 switch cancel through
     * the helper stored for their tag; the first-upload overlay cancels whichever upload was started
     * last.
     */
    private var commonMediaUploadHelper: CommonMediaUploadHelper? = null

    /**
     * One helper per tag, so each side's cancel reaches its own upload even after the other side
     * has started a newer one. A new pick under the same tag replaces the entry.
     */
    private val uploadHelpersByTag = mutableMapOf<Int, CommonMediaUploadHelper>()

    /**
     * True until the version observer first runs to its end; it holds back the two-image toast for
     * the version delivered when observing starts.
     */
    private var isFirstUpload = true

    /**
     * Tags 1 and 2 name the two uploads. switchLeftRightLayout swaps them along with the images,
     * so a tag stays with its image and with its helper in uploadHelpersByTag while the side it
     * sits on changes.
     */
    private var leftUploadTag = 1
    private var rightUploadTag = 2

    /**
     * True from a side's onStartUpload until its result or cancel, or until a swap moves it. While
     * true, that side shows its loading overlay and hides both its preview and its add frame.
     */
    private var leftImageUploading = false

    private var rightImageUploading = false

    /**
     * Wires every click target and is called once, from onFinishInflate. Add entries go through
     * forwardLogin with the upload entrance and start a pick in its block; replace and preview
     * taps start a pick directly.
     */
    private fun bindEvent() {
        binding.imageUploadDefaultContainer.onLightClickListener {
            forwardLogin(context as BaseActivity, LoginEntrance.VIDEO_GENERATE_UPLOAD_CLICKED) {
                leftUploadPhoto()
            }
        }

        binding.ivLeftAdd.onLightClickListener {
            handleLeftAddClick()
        }

        binding.tvFirstFrame.onLightClickListener {
            handleLeftAddClick()
        }

        binding.ivRightAdd.onLightClickListener {
            handleRightAddClick()
        }

        binding.tvEndFrame.onLightClickListener {
            handleRightAddClick()
        }

        binding.ivImageUploadIcon.onLightClickListener {
            forwardLogin(context as BaseActivity, LoginEntrance.VIDEO_GENERATE_UPLOAD_CLICKED) {
                leftUploadPhoto()
            }
        }

        binding.llImageUploadLeftAddHeadFrame.onLightClickListener {
            forwardLogin(context as BaseActivity, LoginEntrance.VIDEO_GENERATE_UPLOAD_CLICKED) {
                leftUploadPhoto()
            }
        }

        binding.llImageUploadRightAddTailFrame.onLightClickListener {
            forwardLogin(context as BaseActivity, LoginEntrance.VIDEO_GENERATE_UPLOAD_CLICKED) {
                rightUploadPhoto()
            }
        }

        // Deleting clears both the id and the local path, so the other side's next pick gets no
        // ratio reference. In v2.1 the default container is then shown even when the other side
        // still has an image.
        binding.llImageUploadLeftDeleteButton.onLightClickListener {
            uploadPhotoPathLeft = null
            uploadPhotoLocalPathLeft = null
            binding.leftPreviewGroup.visibility = GONE
            binding.llImageUploadLeftAddHeadFrame.visibility = View.VISIBLE
            bottomButtonsShow()
            if (viewModel?.currentImage2VideoModelVersionLiveData?.value == "v2.1") {
                binding.imageUploadDefaultContainer.visibility = View.VISIBLE
            }
            onChange?.invoke(uploadPhotoPathLeft, uploadPhotoPathRight)
        }

        binding.llImageUploadRightDeleteButton.onLightClickListener {
            uploadPhotoPathRight = null
            uploadPhotoLocalPathRight = null
            binding.rightPreviewGroup.visibility = GONE
            binding.llImageUploadRightAddTailFrame.visibility = View.VISIBLE
            bottomButtonsShow()
            if (viewModel?.currentImage2VideoModelVersionLiveData?.value == "v2.1") {
                binding.imageUploadDefaultContainer.visibility = View.VISIBLE
            }
            onChange?.invoke(uploadPhotoPathLeft, uploadPhotoPathRight)
        }

        // Replace and preview taps skip forwardLogin and also fire onChange right away.
        binding.llImageUploadLeftReplaceButton.onLightClickListener {
            handleLeftUpload()
        }

        binding.ivImageUploadLeftPreview.onLightClickListener {
            handleLeftUpload()
        }

        binding.llImageUploadRightReplaceButton.onLightClickListener {
            handleRightUpload()
        }

        binding.ivImageUploadRightPreview.onLightClickListener {
            handleRightUpload()
        }

        // The swap runs unless both sides are uploading at once, and never in v2.1. The icon turns
        // 180° over 200 ms on each tap.
        binding.llImageUploadSwitchButton.onLightClickListener {
            if (!leftImageUploading || !rightImageUploading) {
                if (viewModel?.currentImage2VideoModelVersionLiveData?.value != "v2.1") {
                    switchLeftRightLayout()
                    binding.ivSwitch.animate().rotationBy(180f).setDuration(200).setInterpolator(AccelerateDecelerateInterpolator()).start()
                }
            }
        }

        // The first-upload overlay cancels commonMediaUploadHelper, which belongs to whichever
        // side started a pick last, and marks only the left side idle.
        binding.ivCancelUpdate.onLightClickListener{
            leftImageUploading = false
            commonMediaUploadHelper?.cancel()
            resetForUploadError()
        }

        // Side overlays cancel through the helper stored for that side's current tag, so after a
        // swap the right overlay cancels the upload that moved to the right.
        binding.rightLoadingAnimatedLayout.cancelClick {
            rightImageUploading = false
            uploadHelpersByTag[rightUploadTag]?.cancel()
            resetForUploadError()
        }

        binding.leftLoadingAnimatedLayout.cancelClick {
            leftImageUploading = false
            uploadHelpersByTag[leftUploadTag]?.cancel()
            resetForUploadError()
        }
    }

    /**
     * Recomputes the three containers from the paths and flags. With any id the uploaded container
     * shows. With no id and nothing uploading the default container returns. With no id but an
     * upload running, the containers keep whatever showFirstTimeLoading set.
     */
    private fun bottomButtonsShow() {
        //有图片时隐藏默认布局和加载布局，显示已上传布局
        if (uploadPhotoPathLeft != null || uploadPhotoPathRight != null) {
            binding.imageUploadDefaultContainer.visibility = View.INVISIBLE
            binding.imageUploadLoadingContainer.visibility = View.INVISIBLE
            binding.vImageUploadUploadedContainer.visibility = View.VISIBLE
        }
        //左布局多按钮的隐藏与显示
        setLeftShowHidden()
        //右布局多按钮的隐藏与显示
        setRightShowHidden()
        // The uploading flags keep the default container hidden during a first pick, even though
        // both ids are null then.
        if (uploadPhotoPathLeft == null && uploadPhotoPathRight == null && !leftImageUploading && !rightImageUploading) {
            // 两边都没有图片且没有在上传，显示默认布局
            binding.imageUploadDefaultContainer.visibility = View.VISIBLE
            binding.imageUploadLoadingContainer.visibility = View.INVISIBLE
            binding.vImageUploadUploadedContainer.visibility = View.GONE
        }
    }

    private fun handleLeftAddClick() {
        forwardLogin(context as BaseActivity, LoginEntrance.VIDEO_GENERATE_UPLOAD_CLICKED) {
            leftUploadPhoto()

        }
    }

    /**
     * onChange fires with the paths as they are now, because leftUploadPhoto only launches a
     * coroutine. The new id arrives later through setUploadLeftPreview, which does not call
     * onChange.
     */
    private fun handleLeftUpload() {
        leftUploadPhoto()
        onChange?.invoke(uploadPhotoPathLeft, uploadPhotoPathRight)
    }

    private fun handleRightAddClick() {
        forwardLogin(context as BaseActivity, LoginEntrance.VIDEO_GENERATE_UPLOAD_CLICKED) {
            rightUploadPhoto()
        }
    }

    private fun handleRightUpload() {
        rightUploadPhoto()
        onChange?.invoke(uploadPhotoPathLeft, uploadPhotoPathRight)
    }


    /**
     * Single-slot layout for v2.1. The left group stays when the left side has an id; otherwise it
     * is hidden and the right container is stretched to the parent's start. The right group stays
     * only when the right side holds the only image. In every other case, including both sides
     * filled, it is hidden and the left container is stretched to the parent's end. The switch
     * button is hidden in every case.
     */
    private fun hiddenLayoutByModel2_1() {
        if (uploadPhotoPathLeft.isNullOrEmpty().not()) {
            binding.needHiddenLeftGroup.visibility = View.VISIBLE
        } else {
            binding.needHiddenLeftGroup.visibility = View.GONE
            updateRightContainerConstraints()
        }
        if (uploadPhotoPathRight.isNullOrEmpty().not()) {
            if (uploadPhotoPathRight.isNullOrEmpty() || uploadPhotoPathLeft.isNullOrEmpty()) {
                binding.needHiddenRightGroup.visibility = View.VISIBLE
                binding.llImageUploadSwitchButton.visibility = GONE
                return
            }
        }
        // 右边没有图片，或两边都有图片时，只保留左边
        binding.needHiddenRightGroup.visibility = GONE
        updateLeftContainerConstraints()
        binding.llImageUploadSwitchButton.visibility = GONE
    }

    /**
     * Starts a left pick on a new MainScope coroutine. It reads the right side's local file on the
     * IO dispatcher as a ratio reference, builds a helper with the current left tag, stores it in
     * uploadHelpersByTag and calls uploadMedia. From then on the helper's callbacks drive the
     * flags and the layout.
     */
    private fun leftUploadPhoto() {
        // 追踪数埋
        VideoTrackManager.trackFileClickUpload("image", "melremex_image_to_video")
        val coroutineScope = MainScope()
        coroutineScope.launchSafely {
            var media: MutableList<LocalMedia>? = null
            var isSingleSelection = true
            var defaultRatio = false

            // The other side's local file is the ratio reference: its width and height go to the
            // picker as the crop style, so the new pick is cut to its ratio. Only a local path
            // counts. After setUploadedState both local paths are null, so no reference is given.
            withContext(Dispatchers.IO) {
                // 另一边已有图片时，以它作为比例参考
                uploadPhotoLocalPathRight?.let { path ->
                    media = mutableListOf(LocalMedia.generateLocalMedia(context, path))
                    defaultRatio = true
                }
            }

            // The picker accepts only these four image extensions.
            val options = PictureSelectOptions(
                supportMimeTypes = listOf("jpg", "jpeg", "png", "webp")
            )
            // The left side uploads through Photo2VideoUploadDelegate and the right side through
            // Photo2PhotoUploadDelegate; both hold the pick to the formats above.
            commonMediaUploadHelper = CommonMediaUploadHelper(
                context as BaseActivity, UploadTrackData(
                    functionName = "melremex_image_to_video"
                ), false, delegate = Photo2VideoUploadDelegate(), tag = leftUploadTag,
                onStartUpload = { _, _, _ ->
                    leftImageUploading = true
                    uploadPhotoPathLeft = null
                    showFirstTimeLoading()
                    binding.leftLoadingAnimatedLayout.visibility = View.VISIBLE
                    onStartUpload?.invoke()
                }, onCancel = {
                    leftImageUploading = false
                }, onUploadResult = { uploadResult ->
                    if (uploadResult.isSuccessful) {
                        // The result tag is matched against the current tags, not against the side
                        // that started the upload. For example, a left pick started with tag 1
                        // that finishes after a swap finds rightUploadTag == 1 and fills the right
                        // preview. The cast requires the tag to be an Int.
                        if (uploadResult.tag as Int == leftUploadTag) {
                            leftImageUploading = false

                            setUploadLeftPreview(uploadResult)
                        } else if (uploadResult.tag as Int == rightUploadTag) {
                            rightImageUploading = false

                            setUploadRightPreview(uploadResult)
                        }
                    } else if (uploadResult.isNonCompliance) {
                        // A non-compliant image clears the matching flag, shows the reload toast,
                        // resets the overlays and reports onError. Any other failure does the same
                        // without the toast.
                        if (uploadResult.tag as Int == leftUploadTag) {
                            leftImageUploading = false
                        } else if (uploadResult.tag as Int == rightUploadTag) {
                            rightImageUploading = false
                        }
                        //图片不合规
                        R.string.reload_identify_image.showToast()
                        resetForUploadError()
                        onError?.invoke()
                    } else {
                        if (uploadResult.tag as Int == leftUploadTag) {
                            leftImageUploading = false
                        } else if (uploadResult.tag as Int == rightUploadTag) {
                            rightImageUploading = false
                        }
                        //未知错误
                        onError?.invoke()
                        resetForUploadError()
                    }
                }
            )
            // Registered before uploadMedia, so a cancel tap during the pick or the upload can
            // find it.
            commonMediaUploadHelper?.let { uploadHelpersByTag[leftUploadTag] = it }
            commonMediaUploadHelper?.uploadMedia(
                cropStyles = media?.map { it.width.toFloat() to it.height.toFloat() },
                options = options
            )
        }
    }

    /**
     * Mirror of leftUploadPhoto for the right tag. It uses the left side's local file as the ratio
     * reference and Photo2PhotoUploadDelegate.
     */
    private fun rightUploadPhoto() {

        // 追踪数埋
        VideoTrackManager.trackFileClickUpload("image", "melremex_image_to_video")
        val coroutineScope = MainScope()
        coroutineScope.launchSafely {
            var media: MutableList<LocalMedia>? = null
            var isSingleSelection = true
            var defaultRatio = false

            withContext(Dispatchers.IO) {
                // 另一边已有图片时，以它作为比例参考
                uploadPhotoLocalPathLeft?.let { path ->
                    media = mutableListOf(LocalMedia.generateLocalMedia(context, path))
                    defaultRatio = true
                }
            }

            val options = PictureSelectOptions(
                supportMimeTypes = listOf("jpg", "jpeg", "png", "webp")
            )
            commonMediaUploadHelper = CommonMediaUploadHelper(
                context as BaseActivity, UploadTrackData(
                    functionName = "melremex_image_to_video"
                ), false, delegate = Photo2PhotoUploadDelegate(), tag = rightUploadTag,
                onStartUpload = { _, _, _ ->
                    rightImageUploading = true
                    uploadPhotoPathRight = null
                    showFirstTimeLoading()
                    binding.rightLoadingAnimatedLayout.visibility = View.VISIBLE
                    onStartUpload?.invoke()

                }, onCancel = {
                    rightImageUploading = false
                }, onUploadResult = { uploadResult ->
                    if (uploadResult.isSuccessful) {
                        // Same tag matching as the left handler, since a swap can move this upload
                        // to the left side.
                        if (uploadResult.tag as Int == leftUploadTag) {
                            leftImageUploading = false

                            setUploadLeftPreview(uploadResult)
                        } else if (uploadResult.tag as Int == rightUploadTag) {
                            rightImageUploading = false

                            setUploadRightPreview(uploadResult)
                        }
                    } else if (uploadResult.isNonCompliance) {
                        if (uploadResult.tag as Int == leftUploadTag) {
                            leftImageUploading = false
                        } else if (uploadResult.tag as Int == rightUploadTag) {
                            rightImageUploading = false
                        }
                        R.string.reload_identify_image.showToast()
                        resetForUploadError()
                        onError?.invoke()
                    } else {
                        if (uploadResult.tag as Int == leftUploadTag) {
                            leftImageUploading = false
                        } else if (uploadResult.tag as Int == rightUploadTag) {
                            rightImageUploading = false
                        }
                        resetForUploadError()
                        onError?.invoke()
                    }
                }
            )
            commonMediaUploadHelper?.let { uploadHelpersByTag[rightUploadTag] = it }
            commonMediaUploadHelper?.uploadMedia(
                cropStyles = media?.map { it.width.toFloat() to it.height.toFloat() },
                options = options
            )
        }
    }

    /**
     * Runs after a cancel or a failed upload. The overlays follow the cleared flags first, then
     * the containers and per-side groups are recomputed.
     */
    private fun resetForUploadError() {
        showUploadLoadingAnim()
        bottomButtonsShow()
    }

    /**
     * 重置左边容器的约束到初始状态
     */
    private fun resetLeftContainerConstraints() {
        // Restores the two-slot split by making the left container end at imageUploadSpace's
        // start, which undoes updateLeftContainerConstraints. The preview is resized in a post so
        // it measures the container after the new constraints are laid out.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.vImageUploadUploadedContainer)
        // 清除左边容器的END约束
        constraintSet.clear(binding.uploadedLeftContainer.id, ConstraintSet.END)
        // 重新设置为锚定到space左边
        constraintSet.connect(
            binding.uploadedLeftContainer.id, ConstraintSet.END,
            binding.imageUploadSpace.id, ConstraintSet.START
        )
        constraintSet.applyTo(binding.vImageUploadUploadedContainer)
        binding.uploadedLeftContainer.post { updateLeftPreview() }
    }

    /**
     * 重置右边容器的约束到初始状态
     */
    private fun resetRightContainerConstraints() {
        // Right-side counterpart: the right container starts again at imageUploadSpace's end, and
        // its preview is refitted after layout.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.vImageUploadUploadedContainer)
        // 清除右边容器的START约束
        constraintSet.clear(binding.uploadedRightContainer.id, ConstraintSet.START)
        // 重新设置为锚定到space右边
        constraintSet.connect(
            binding.uploadedRightContainer.id, ConstraintSet.START,
            binding.imageUploadSpace.id, ConstraintSet.END
        )
        constraintSet.applyTo(binding.vImageUploadUploadedContainer)
        binding.uploadedRightContainer.post { updateRightPreview() }
    }

    /**
     * 根据图片宽高比和父容器尺寸设置ImageView大小
     */
    private fun scaleImageViewToFit(imageView: ImageView, imageWidth: Int, imageHeight: Int) {
        // Returns without resizing while the parent has no size yet, which is why the constraint
        // updates post their preview refresh. Both width and height are read from the image view's
        // direct parent.
        val parentView = imageView.parent ?: return
        val parentWidth = (parentView as View).width
        
        val originalParent = imageView.parent ?: return
        val parentHeight = (originalParent as View).height
        
        if (parentWidth <= 0 || parentHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return
        }

        // 两边各留20dp
        val paddingDp = 20
        val paddingPf = paddingDp.getDpf()
        // The pixel value is truncated before doubling. If 20 dp comes to 40 px, padding is 80,
        // and a 960×760 parent leaves 880×680 available, a ratio of about 1.29. This is the base
        // for the example below.
        val padding = paddingPf.toInt() * 2
        val availableWidth = parentWidth - padding
        val availableHeight = parentHeight - padding

        // 计算图片的宽高比
        val imageAspectRatio = imageWidth.toFloat() / imageHeight.toFloat()

        var targetWidth = parentWidth
        var targetHeight = parentHeight
        
        // Continuing the example: a 1920×1080 image (ratio 1.78) gets 880×495, keeping the full
        // available width. A 1080×1920 image (ratio 0.5625) gets 382×680, i.e. 680 × 0.5625,
        // keeping the full available height.
        if (imageAspectRatio > availableWidth.toFloat() / availableHeight) {
            // 图片更宽，宽度取可用宽度，高度按宽高比计算
            targetWidth = availableWidth
            // toInt truncates, so 880 / 1.7778 gives 495 and 680 × 0.5625 = 382.5 gives 382.
            targetHeight = (availableWidth / imageAspectRatio).toInt()
        } else {
            // 图片更高，高度取可用高度，宽度按宽高比计算
            targetHeight = availableHeight
            targetWidth = (availableHeight * imageAspectRatio).toInt()
        }

        // The fitted size replaces the view's layout size. Because that size already matches the
        // image ratio, FIT_XY fills it without visible stretching.
        val layoutParams = imageView.layoutParams
        layoutParams.width = targetWidth
        layoutParams.height = targetHeight
        imageView.layoutParams = layoutParams
        
        // 使用FIT_XY让图片填满ImageView
        imageView.scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * 设置背景遮罩模糊效果
     */
    private fun setBackgroundMaskBlur(
        imageView: ImageView,
        imagePath: String?,
        localPath: String? = null
    ) {
        // An empty id hides the background view, so an old blurred image does not stay.
        if (imagePath.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }

        // A center-cropped, blurred copy of the same image fills the background view.
        val glideOptions = RequestOptions()
            .transform(CenterCrop(), RenderScriptBlurTransformation(context, 25, 12.getDpf()))

        imageView.visibility = View.VISIBLE
        // Both preview methods call this without localPath, so the blur always loads the cloud
        // image through CloudStorageUrl with the current shareId.
        Glide.with(context)
            .load(localPath ?: CloudStorageUrl(imagePath, false, shareId = shareId))
            .apply(glideOptions)
            .into(imageView)
    }

    /**
     * Outside v2.1 the switch button is shown again. In both modes the preview shows only for a
     * stored id with no upload running, and the add frame only when there is no id and no upload.
     * During an upload both are hidden, leaving the loading overlay alone.
     */
    private fun setLeftShowHidden() {
        if (viewModel?.currentImage2VideoModelVersionLiveData?.value == "v2.1") {
            hiddenLayoutByModel2_1()
        } else {
            binding.llImageUploadSwitchButton.visibility = View.VISIBLE
        }
        binding.leftPreviewGroup.visibility =
            if (uploadPhotoPathLeft.isNullOrEmpty() || leftImageUploading) GONE else View.VISIBLE
        binding.llImageUploadLeftAddHeadFrame.visibility =
            if (uploadPhotoPathLeft.isNullOrEmpty().not() || leftImageUploading) GONE else View.VISIBLE
    }

    private fun setRightShowHidden() {
        // In v2.1 the right preview is shown only when the right side holds the sole image, and
        // its add-frame entry is hidden before the single-slot layout runs. The switch button is
        // left to that layout.
        if (viewModel?.currentImage2VideoModelVersionLiveData?.value == "v2.1") {
            binding.rightPreviewGroup.visibility =
                if (uploadPhotoPathLeft.isNullOrEmpty() && uploadPhotoPathRight.isNullOrEmpty().not() && !rightImageUploading) View.VISIBLE else GONE
            binding.llImageUploadRightAddTailFrame.visibility = GONE
            hiddenLayoutByModel2_1()
        } else {
            binding.llImageUploadSwitchButton.visibility = View.VISIBLE
            binding.rightPreviewGroup.visibility =
                if (uploadPhotoPathRight.isNullOrEmpty() || rightImageUploading) GONE else View.VISIBLE
            // Same rule as the left add frame: shown only with no id and no upload on this side.
            binding.llImageUploadRightAddTailFrame.visibility =
                if (uploadPhotoPathRight.isNullOrEmpty()
                        .not() || rightImageUploading
                ) GONE else View.VISIBLE
        }
    }

    /**
     * Runs after leftImageUploading is cleared, so showUploadLoadingAnim hides the overlay and
     * bottomButtonsShow switches to the uploaded container. The local path stored here makes
     * updateLeftPreview load the file on the device rather than the cloud id.
     */
    private fun setUploadLeftPreview(uploadResult: UploadResult) {
        uploadPhotoPathLeft = uploadResult.fileId
        uploadPhotoLocalPathLeft = uploadResult.uploadFilePath
        leftUploadCallBack?.invoke(uploadResult.fileId.orEmpty())
        bottomButtonsShow()
        binding.imageUploadLoadingContainer.visibility = GONE

        binding.llImageUploadLeftAddHeadFrame.visibility = View.INVISIBLE
        showUploadLoadingAnim()
        updateLeftPreview()
    }

    /**
     * Mirror of setUploadLeftPreview for the right side, run after rightImageUploading is cleared.
     */
    private fun setUploadRightPreview(uploadResult: UploadResult) {
        uploadPhotoPathRight = uploadResult.fileId
        uploadPhotoLocalPathRight = uploadResult.uploadFilePath
        rightUploadCallBack?.invoke(uploadResult.fileId.orEmpty())
        bottomButtonsShow()
        binding.imageUploadLoadingContainer.visibility = GONE
        binding.llImageUploadRightAddTailFrame.visibility = View.INVISIBLE
        showUploadLoadingAnim()
        updateRightPreview()
    }

    /**
     * The full-area loading container is shown only for a first upload, meaning no id on either
     * side and the uploaded container not visible. Otherwise the side's own overlay shows
     * progress, and both containers are hidden.
     */
    private fun showFirstTimeLoading() {
        if (uploadPhotoPathLeft != null || uploadPhotoPathRight != null || binding.vImageUploadUploadedContainer.visibility == View.VISIBLE) {
            binding.imageUploadLoadingContainer.visibility = View.INVISIBLE
            binding.imageUploadDefaultContainer.visibility = View.INVISIBLE
        } else {
            binding.imageUploadLoadingContainer.visibility = View.VISIBLE
            binding.imageUploadDefaultContainer.visibility = View.INVISIBLE
        }
    }

    /**
     * Overlays follow only the uploading flags, and preview groups follow only the stored ids.
     * setLeftShowHidden and setRightShowHidden then also hide a preview while its side is
     * uploading.
     */
    private fun showUploadLoadingAnim() {
        binding.leftLoadingAnimatedLayout.visibility = if (leftImageUploading) VISIBLE else GONE
        binding.leftPreviewGroup.visibility = if (uploadPhotoPathLeft.isNullOrEmpty()) GONE else View.VISIBLE
        binding.rightLoadingAnimatedLayout.visibility = if (rightImageUploading) VISIBLE else GONE
        binding.rightPreviewGroup.visibility = if (uploadPhotoPathRight.isNullOrEmpty()) GONE else View.VISIBLE
    }

    /**
     * 切换左右布局
     */
    private fun switchLeftRightLayout() {
        // Swaps all per-side state together, so each image keeps its local path, flag, tag and
        // therefore its helper; the helper map, callbacks and shareId stay put. For example, with
        // left id A on tag 1 and right uploading on tag 2, after the swap the left is uploading on
        // tag 2 and the right holds A on tag 1.
        val oldPhotoPathRight = uploadPhotoPathRight

        uploadPhotoPathRight = uploadPhotoPathLeft
        uploadPhotoPathLeft = oldPhotoPathRight

        // 交换本地路径
        val oldPhotoLocalPathRight = uploadPhotoLocalPathRight
        uploadPhotoLocalPathRight = uploadPhotoLocalPathLeft
        uploadPhotoLocalPathLeft = oldPhotoLocalPathRight

        // 交换上传状态
        val oldRightImageUploading = rightImageUploading
        rightImageUploading = leftImageUploading
        leftImageUploading = oldRightImageUploading

        // 交换标签
        val oldRightUploadTag = rightUploadTag
        rightUploadTag = leftUploadTag
        leftUploadTag = oldRightUploadTag

        showUploadLoadingAnim()
        setLeftShowHidden()
        setRightShowHidden()

        // A side left without an id is not reloaded, because showUploadLoadingAnim has already
        // hidden its preview group.
        if (uploadPhotoPathLeft != null) {
            updateLeftPreview()
        }
        if (uploadPhotoPathRight != null) {
            updateRightPreview()
        }

        switchCallBack?.invoke()
    }

    /**
     * 将左边容器约束到父容器右边
     */
    private fun updateLeftContainerConstraints() {
        // Stretches the left container to the parent's end for the single-slot layout;
        // resetLeftContainerConstraints undoes this.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.vImageUploadUploadedContainer)

        // 清除左边容器的END约束
        constraintSet.clear(binding.uploadedLeftContainer.id, ConstraintSet.END)
        // 设置为锚定到父容器右边
        constraintSet.connect(
            binding.uploadedLeftContainer.id, ConstraintSet.END,
            ConstraintSet.PARENT_ID, ConstraintSet.END
        )

        constraintSet.applyTo(binding.vImageUploadUploadedContainer)
        binding.uploadedLeftContainer.post { updateLeftPreview() }
    }

    /**
     * 将右边容器约束到父容器左边
     */
    private fun updateRightContainerConstraints() {
        // Stretches the right container to the parent's start for the single-slot layout;
        // resetRightContainerConstraints undoes this.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.vImageUploadUploadedContainer)

        // 清除右边容器的START约束
        constraintSet.clear(binding.uploadedRightContainer.id, ConstraintSet.START)

        // 设置为锚定到父容器左边
        constraintSet.connect(
            binding.uploadedRightContainer.id, ConstraintSet.START,
            ConstraintSet.PARENT_ID, ConstraintSet.START
        )

        constraintSet.applyTo(binding.vImageUploadUploadedContainer)
        binding.uploadedRightContainer.post { updateRightPreview() }
    }

    /**
     * 供外部回调，配置上传回调
     * @param startUpload 开始上传回调
     * @param leftUpload 左边上传完成回调
     * @param rightUpload 右边上传完成回调
     * @param switch 切换回调
     * @param onChange 内容变化回调
     * @param onError 上传异常
     */
    fun config(
        startUpload: (() -> Unit)? = null,
        leftUpload: ((String) -> Unit)? = null,
        rightUpload: ((String) -> Unit)? = null,
        switch: () -> Unit = {},
        onChange: ((String?, String?) -> Unit)? = null,
        onError: (() -> Unit)? = null,
        viewModel: Image2VideoViewModel
    ) {
        this.leftUploadCallBack = leftUpload
        this.rightUploadCallBack = rightUpload
        this.switchCallBack = switch
        this.onStartUpload = startUpload
        this.onChange = onChange
        this.onError = onError
        this.viewModel = viewModel

        // Every call registers one more observer. The observer field keeps only the latest, and
        // that is the one removeObserver detaches.
        initObserve()
    }

    /**
     * Observes the version only when hosted in a CreateVideoActivity, with that activity as
     * lifecycle owner. LiveData delivers the current value once the owner is at least started, so
     * the first run applies the initial version.
     */
    fun initObserve(){
        (context as? CreateVideoActivity)?.let { context ->
            observer = Observer<String> { version ->
                if (version == "v2.1") {
                    binding.firstEndFrameTipsGroup.visibility = GONE
                    // Entering v2.1 cancels a running right upload through the helper stored for
                    // its tag and resets the overlays.
                    if (rightImageUploading) {
                        rightImageUploading = false
                        uploadHelpersByTag[rightUploadTag]?.cancel()
                        resetForUploadError()
                    }

                    // 根据是否有图片决定隐藏逻辑
                    if (uploadPhotoPathLeft.isNullOrEmpty() && uploadPhotoPathRight.isNullOrEmpty()) {
                        // 两个都没有图片时，不执行隐藏操作
                        return@Observer
                    } else {
                        // 有图片时，调用2.1版本的隐藏逻辑
                        hiddenLayoutByModel2_1()
                    }
                    // The toast appears only when both sides have ids and this is not the first
                    // delivery, as when the version changes to v2.1 after both slots are filled.
                    // By then hiddenLayoutByModel2_1 has hidden the right image. The empty-slots
                    // return above also skips the isFirstUpload update.
                    if (uploadPhotoPathRight.isNullOrEmpty().not() && uploadPhotoPathLeft.isNullOrEmpty().not() && isFirstUpload.not()) {
                        context.getString(R.string.tianmu_video_support).showToast()
                    }
                } else {
                    // 恢复显示
                    binding.needHiddenLeftGroup.visibility = View.VISIBLE
                    binding.needHiddenRightGroup.visibility = View.VISIBLE
                    binding.firstEndFrameTipsGroup.visibility = View.VISIBLE

                    // 下面会控制ImageUpload整体展示隐藏
                    binding.imageUploadDefaultContainer.visibility =
                        if (uploadPhotoPathRight.isNullOrEmpty() && uploadPhotoPathLeft.isNullOrEmpty()) View.VISIBLE else GONE
                    // Outside v2.1 these show the switch button again and recompute each side's
                    // preview and add frame before the split constraints are restored.
                    setLeftShowHidden()
                    setRightShowHidden()
                    // 重新设置左右控件约束，这样才正常展示左右容器
                    resetLeftContainerConstraints()
                    resetRightContainerConstraints()
                }
                // Reached for every delivery except a v2.1 one with both slots empty.
                isFirstUpload = false
            }
            // observer is non-null here because it was assigned just above.
            viewModel?.currentImage2VideoModelVersionLiveData?.observe(context, observer!!)
        }
    }

    /**
     * bindEvent runs here, once the XML children exist, so handlers are attached only to instances
     * inflated from layout XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindEvent()
    }

    /**
     * Does nothing more when called twice or before config, since observer or viewModel is then
     * null.
     */
    fun removeObserver() {
        observer?.let {
            viewModel?.currentImage2VideoModelVersionLiveData?.removeObserver(it)
        }
        observer = null
    }

    /**
     * Shows a given pair of cloud ids, with an optional shareId for loading them. Local paths are
     * cleared, so previews load through CloudStorageUrl and the next pick gets no ratio reference.
     * The uploading flags are not changed. The containers are set directly instead of through
     * bottomButtonsShow.
     */
    fun setUploadedState(
        leftPath: String?, rightPath: String?, shareIdStr: String? = null
    ) {
        this.shareId = shareIdStr
        this.uploadPhotoPathLeft = leftPath
        this.uploadPhotoPathRight = rightPath
        this.uploadPhotoLocalPathLeft = null
        this.uploadPhotoLocalPathRight = null

        updateLeftPreview()
        setLeftShowHidden()
        updateRightPreview()
        setRightShowHidden()

        if (uploadPhotoPathLeft.isNullOrEmpty() && uploadPhotoPathRight.isNullOrEmpty()
        ) {
            binding.imageUploadDefaultContainer.visibility = View.VISIBLE
            binding.imageUploadLoadingContainer.visibility = View.INVISIBLE
            binding.vImageUploadUploadedContainer.visibility = View.INVISIBLE
        } else {
            binding.imageUploadDefaultContainer.visibility = View.INVISIBLE
            binding.imageUploadLoadingContainer.visibility = View.INVISIBLE
            binding.vImageUploadUploadedContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing once the activity is destroyed or finishing, since Glide.with rejects a
     * destroyed activity. Both targets are cleared first, so an earlier request cannot land late
     * and an empty id leaves blank views. The local file is loaded when known, otherwise the cloud
     * id, and the loaded image's intrinsic size then fits the view.
     */
    fun updateLeftPreview() {
        val activity = context as? Activity
        if (activity != null && (activity.isDestroyed || activity.isFinishing)) {
            return
        }
        Glide.with(context).clear(binding.ivImageUploadLeftBg)
        Glide.with(context).clear(binding.ivImageUploadLeftPreview)
        if (uploadPhotoPathLeft.isNullOrEmpty().not()) {
            Glide.with(context).load(
                uploadPhotoLocalPathLeft ?: CloudStorageUrl(
                    uploadPhotoPathLeft, false, shareId = shareId
                )
            ).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide's normal handling, and the view
                    // is not resized.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // 图片加载完成后，根据图片尺寸设置ImageView大小
                    val width = resource.intrinsicWidth
                    val height = resource.intrinsicHeight
                    scaleImageViewToFit(binding.ivImageUploadLeftPreview, width, height)
                    // Returning false lets Glide still set the drawable on the view after the
                    // resize.
                    return false
                }
            }).into(binding.ivImageUploadLeftPreview)

            setBackgroundMaskBlur(binding.ivImageUploadLeftBg, uploadPhotoPathLeft)
        }
    }

    /**
     * Same as updateLeftPreview, for the right side's id, local path and views.
     */
    fun updateRightPreview() {
        val activity = context as? Activity
        if (activity != null && (activity.isDestroyed || activity.isFinishing)) {
            return
        }
        Glide.with(context).clear(binding.ivImageUploadRightBg)
        Glide.with(context).clear(binding.ivImageUploadRightPreview)
        if (uploadPhotoPathRight.isNullOrEmpty().not()) {
            Glide.with(context).load(
                uploadPhotoLocalPathRight ?: CloudStorageUrl(
                    uploadPhotoPathRight, false, shareId = shareId
                )
            ).listener(object : RequestListener<Drawable> {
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
                    // 图片加载完成后，根据图片尺寸设置ImageView大小
                    val width = resource.intrinsicWidth
                    val height = resource.intrinsicHeight
                    scaleImageViewToFit(binding.ivImageUploadRightPreview, width, height)
                    return false
                }
            }).into(binding.ivImageUploadRightPreview)

            setBackgroundMaskBlur(binding.ivImageUploadRightBg, uploadPhotoPathRight)
        }
    }
}

/*
 * A compound view that lets a signed-in user pick a video, uploads it, and switches between the
 * empty, loading and uploaded states. It also plays a muted, looping guide clip whose URL it reads
 * from the cached app config. All state hangs on uploadPhotoPathLeft: the upload callbacks set or
 * clear it, and bottomButtonsShow turns it into view visibility. The host must call config first
 * so that the start, result, change and error callbacks reach it. Guide playback follows window
 * attachment and the view-tree lifecycle, and ON_DESTROY releases the player.
 */
package com.melremex.ai.module.create.video.widget.upload

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.video.VideoSize
import com.google.gson.Gson
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.AppConfig
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.Video2VideoUploadDelegate
import com.melremex.ai.module.create.video.databinding.VideoUploadBinding
import com.melremex.ai.module.create.video.track.VideoTrackManager
import com.melremex.ai.module.res.R
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerException
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf
import kotlinx.coroutines.MainScope
import jp.wasabeef.glide.transformations.BlurTransformation

class VideoUpload @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleEventObserver {
    /**
     * Inflated with attachToParent true, so the layout's children become children of this
     * ConstraintLayout.
     */
    private val binding = VideoUploadBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null means nothing is uploaded. Otherwise it holds the fileId from a successful upload, or
     * the cover URL or video path given to setUploadedState.
     */
    private var uploadPhotoPathLeft: String? = null
    //左图上传回调
    private var leftUploadCallBack: ((localPath: String, fileId: String?) -> Unit)? = null

    /**
     * Nothing in this class sets it to false, so the upload-start branch that shows the full
     * loading state is the one that runs.
     */
    private var isFirstUpload: Boolean = true
    private var onStartUpload: (() -> Unit)? = null

    private var onChange: ((path: String?) -> Unit)? = null

    private var onError: (() -> Unit)? = null

    // region 事件

    private fun bindEvent() {
        binding.apply {
            // The empty container and the upload icon do the same thing: they check login through
            // forwardLogin and then start a pick. A click does nothing when the context is not a
            // BaseActivity.
            imageUploadDefaultContainer.onLightClickListener {
                (context as? BaseActivity)?.let { activity ->
                    forwardLogin(activity, LoginEntrance.VIDEO_CONTINUE_UPLOAD_CLICKED) {
                        leftUploadPhoto()
                    }
                }
            }

            ivImageUploadIcon.onLightClickListener {
                (context as? BaseActivity)?.let { activity ->
                    forwardLogin(activity, LoginEntrance.VIDEO_CONTINUE_UPLOAD_CLICKED) {
                        leftUploadPhoto()
                    }
                }
            }

            deleteBtnText.onLightClickListener {
                deleteBtnHandle()
            }
            // Unlike the other buttons, replace goes through handleLeftUpload without the login
            // check.
            replaceBtnText.setOnClickListener {
                handleLeftUpload()
            }
        }
    }

    private fun bindLifecycle() {
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    /**
     * Visibility comes only from uploadPhotoPathLeft. INVISIBLE keeps each container's layout
     * space, so the view does not jump between states. The blurred background is hidden on null
     * but never shown here; setBackgroundMaskBlur shows it.
     */
    private fun bottomButtonsShow() {
        binding.apply {

            if (uploadPhotoPathLeft != null) {
                imageUploadDefaultContainer.visibility = View.INVISIBLE
                imageUploadLoadingContainer.visibility = View.INVISIBLE
                vImageUploadUploadedContainer.visibility = View.VISIBLE
            }
            //操作按钮显示处理
            if (uploadPhotoPathLeft == null) {
                llImageUploadLeftBottomButtons.visibility = View.INVISIBLE
                ivImageUploadLeftPreview.visibility = View.INVISIBLE
                ivImageUploadLeftBg.visibility = View.INVISIBLE
            } else {
                ivImageUploadLeftPreview.visibility = View.VISIBLE
                llImageUploadLeftBottomButtons.visibility = View.VISIBLE
            }
            if (uploadPhotoPathLeft == null) {
                imageUploadDefaultContainer.visibility = View.VISIBLE
                imageUploadLoadingContainer.visibility = View.INVISIBLE
                vImageUploadUploadedContainer.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Fields are set to GONE first, then bottomButtonsShow sees the null path and turns them
     * INVISIBLE. onChange then receives null.
     */
    private fun deleteBtnHandle() {
        binding.apply {
            uploadPhotoPathLeft = null
            ivImageUploadLeftPreview.visibility = View.GONE
            llImageUploadLeftBottomButtons.visibility = View.GONE
            bottomButtonsShow()
            onChange?.invoke(uploadPhotoPathLeft)
        }
    }

    /**
     * 左图处理
     */
    private fun handleLeftUpload() {
        leftUploadPhoto()
        // The upload runs in a coroutine, so this reports the path held before the new pick. The
        // new fileId arrives later through leftUploadCallBack.
        onChange?.invoke(uploadPhotoPathLeft)
    }

    //左图上传
    private fun leftUploadPhoto() {
        // 打点：点击发起上传
        VideoTrackManager.trackFileClickUpload(functionName = "melremex_video_to_video")

        // Everything below runs in a new MainScope coroutine, and launchSafely wraps it.
        MainScope().launchSafely {
            val selectOptions = PictureSelectOptions()
            // The helper takes the selection, the upload and both callbacks. The activity cast
            // throws if the context is not a BaseActivity.
            val delegate = CommonMediaUploadHelper(
                context as BaseActivity,
                trackData = UploadTrackData(functionName = "melremex_video_to_video"),
                false,
                delegate = Video2VideoUploadDelegate(),
                onStartUpload = { resultUrl, job, localPicPath ->
                    onStartUpload?.invoke()
                    if (isFirstUpload) {
                        // The first upload shows the loading container. Later uploads only hide
                        // the old preview and refresh the state from the current path.
                        showFirstTimeLoading()
                    } else {
                        binding.ivImageUploadLeftPreview.visibility = View.INVISIBLE
                        bottomButtonsShow()
                    }
                },
                onUploadResult = { uploadResult ->
                    if (uploadResult.isSuccessful) {
                        val url = uploadResult.fileId
                        // Storing the fileId before setUploadLeftPreview matters, because that
                        // method returns early when the path is empty.
                        uploadPhotoPathLeft = url
                        // The first argument is the local path (uploadFilePath), the second the fileId.
                        leftUploadCallBack?.invoke(uploadResult.uploadFilePath, url)
                        setUploadLeftPreview(uploadResult.uploadFilePath)
                    } else {
                        // Both failure branches clear the state and call onError. The only
                        // difference is that non-compliant content first shows a toast.
                        if (uploadResult.isNonCompliance) {
                            showToast(R.string.video_sensitive_content_error)
                            resetForUploadError()
                            onError?.invoke()
                        } else {
                            onError?.invoke()
                            resetForUploadError()
                        }
                    }
                }
            )
            // Starts picking and uploading with default PictureSelectOptions.
            delegate.uploadMedia(2, options = selectOptions)
            // Each pick binds the close button again, so close cancels only the latest delegate
            // and then restores the view from whatever path is stored.
            binding.ivClose.onLightClickListener {
                delegate.cancel()
                bottomButtonsShow()
            }
        }
    }

    private fun loadGuideVideo() {
        // runCatching swallows any failure while reading or parsing the config, and the guide then
        // stays unplayed.
        runCatching {
            val configJson = MMKVManger.getConfigByKey(
                "melremex_app_config_v3",
                lang = LanguageInstance.defaultConfigLang()
            )
            val appConfig = Gson().fromJson(configJson, AppConfig::class.java)

            // Playback is set up only when a localized guide URL exists. The veil covers the
            // player until onPrepared removes it.
            appConfig?.videoExtendGuide?.guideUrlI18n?.getText()?.let {
                binding.veilLayout.veil()
                // The listener is set before prepare, so the onPrepared that lifts the veil is not
                // missed.
                videoPlayListener()
                binding.playerView.setVolume(0f)
                binding.playerView.setLooper(true)
                binding.playerView.setScaleType(4)
                binding.playerView.setUrl(it)
                binding.playerView.prepare()
                binding.playerView.play()
                binding.playerView.corners(8.dpf)
            }
        }
    }

    /**
     * After release, later play calls from attach or ON_RESUME are left to the player's own
     * handling.
     */
    private fun releaseResources() {
        binding.playerView.pause()
        binding.playerView.release()
    }

    /**
     * Clearing the path returns the view to the empty state and drops any earlier upload.
     */
    private fun resetForUploadError() {
        uploadPhotoPathLeft = null
        bottomButtonsShow()
    }

    /**
     * imagePath only decides visibility; Glide loads localPath. The transforms run in order:
     * center crop, blur at radius 25, then 12 px rounded corners.
     */
    private fun setBackgroundMaskBlur(
        imageView: ImageView,
        imagePath: String? = null,
        localPath: Any? = null
    ) {
        if (!imagePath.isNullOrEmpty()) {
            val options = RequestOptions().transform(CenterCrop(), BlurTransformation(25), RoundedCorners(12))
            imageView.visibility = View.VISIBLE
            Glide.with(context).load(localPath).apply(options).into(imageView)
        } else {
            imageView.visibility = View.GONE
        }
    }


    /**
     * localPath is Any so that Glide can take a local path string, a cover URL or a
     * CloudStorageUrl. Nothing happens while uploadPhotoPathLeft is null or empty.
     */
    private fun setUploadLeftPreview(localPath: Any? = null) {
        if (!uploadPhotoPathLeft.isNullOrEmpty()) {
            if (isFirstUpload) {
                binding.imageUploadLoadingContainer.visibility = View.GONE
                bottomButtonsShow()
            }
            Glide.with(context).load(localPath).into(binding.ivImageUploadLeftPreview)
            binding.apply {
                imageUploadLoadingContainer.visibility = View.GONE
                ivImageUploadLeftPreview.visibility = View.VISIBLE
                llImageUploadLeftBottomButtons.visibility = View.VISIBLE
            }
            setBackgroundMaskBlur(binding.ivImageUploadLeftBg, uploadPhotoPathLeft, localPath)
        }
    }

    /**
     * Hides both the empty and the uploaded containers so that only the loading container shows
     * during the first upload.
     */
    private fun showFirstTimeLoading() {
        binding.apply {
            imageUploadLoadingContainer.visibility = View.VISIBLE
            imageUploadDefaultContainer.visibility = View.INVISIBLE
            vImageUploadUploadedContainer.visibility = View.GONE
        }
    }

    private fun unbindLifecycle() {
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
    }


    /**
     * Only onPrepared acts; it lifts the loading veil. All other player events are ignored.
     */
    private fun videoPlayListener() {
        binding.playerView.setPlayListener(object : IPlayListener {
            override fun onBuffing() {
            }

            override fun onPause() {
            }

            override fun onPlay() {
            }

            override fun onPlayerError(error: PlayerException) {
            }

            override fun onPrepared() {
                binding.veilLayout.unVeil()
            }

            override fun onProgressChange(position: Long, duration: Long) {
            }

            override fun onStop() {
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
            }

            override fun onVolumeChanged(volume: Float) {
            }

        })

    }

    /**
     * Follows the host lifecycle: play on resume, pause on pause. On destroy it releases the
     * player and stops observing.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                binding.playerView.play()
            }

            Lifecycle.Event.ON_PAUSE -> {
                binding.playerView.pause()
            }

            Lifecycle.Event.ON_DESTROY -> {
                releaseResources()
                unbindLifecycle()
            }

            else -> {}
        }
    }

    //region override
    override fun onAttachedToWindow() {
        // Attachment starts playback and registers for lifecycle events. Detachment pauses and
        // unregisters, so a detached view receives no lifecycle callbacks.
        super.onAttachedToWindow()
        binding.playerView.play()
        bindLifecycle()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.playerView.pause()
        unbindLifecycle()
    }

    /**
     * Runs only when the view is inflated from XML. That is where click handlers and the guide
     * video are set up.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindEvent()
        loadGuideVideo()
    }
    //endregion

    //region public
    /**
     * 配置基本
     * startUpload 开始上传(开始loading)
     * leftUpload 左图
     * onChange 上传图片回调
     */
    fun config(
        startUpload: (() -> Unit)? = null,
        leftUpload: ((localPath: String, fileId: String?) -> Unit)? = null,
        onChange: ((path: String?) -> Unit)? = null,
        onError: (() -> Unit)? = null,
    ) {
        // Each call replaces all four callbacks. A parameter left out becomes null and silences
        // that callback.
        this.leftUploadCallBack = leftUpload
        this.onStartUpload = startUpload
        this.onChange = onChange
        this.onError = onError
    }

    /**
     * 设置为已上传状态
     */
    fun setUploadedState(videoPath: String? = null, videoCoverUrl: String? = null) {
        binding.apply {
            // The cover URL wins over the video path. Example: cover null and videoPath "a.mp4"
            // give path "a.mp4", and the preview loads CloudStorageUrl("a.mp4", false).
            uploadPhotoPathLeft = videoCoverUrl ?: videoPath
            ivImageUploadLeftPreview.visibility = View.VISIBLE
            llImageUploadLeftBottomButtons.visibility = View.VISIBLE
            setUploadLeftPreview(videoCoverUrl ?: CloudStorageUrl(uploadPhotoPathLeft, false))
            // If both arguments were null, setUploadLeftPreview did nothing, and this call turns
            // the two fields just made VISIBLE back to INVISIBLE, leaving the empty state.
            bottomButtonsShow()
        }
    }
}

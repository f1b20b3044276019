/*
 * Lets the user pick one image or file through the picture-selector service, uploads it through an
 * UploadMediaDelegate, optionally passes the result through the delegate's detectors, and reports
 * start, progress, result, cancel and failure through the constructor callbacks. uploadMedia opens
 * the picker only from the delegate's tips-dialog callback; the picker's result reaches
 * onSelectMedia, which starts an upload coroutine on the activity's lifecycleScope. That
 * coroutine's completion handler turns failures into UploadResults, tracking and toasts.
 * startUploadTime, uploadJob and isCancelled are shared between the picker callbacks, the
 * coroutine and that handler. ExtractMediaFragment shows the scene's pictures above the album, and
 * a tapped one is returned as a result without any upload.
 */
package com.melremex.ai.module.common.upload

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import android.os.SystemClock
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnAddTopViewListener
import com.luck.picture.lib.interfaces.OnClickInterceptListener
import com.luck.picture.lib.service.OnPickCallbackListener
import com.luck.picture.lib.service.PictureSelectOptions
import com.luck.picture.lib.service.pictureSelectService
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.common.upload.delegate.UploadMediaDelegate
import com.melremex.ai.module.common.upload.delegate.UploadResult
import com.melremex.ai.module.quicklycreate.ui.FileExtractMedia
import com.melremex.ai.module.res.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.Pair

/**
 * 通用文件上传帮助类
 * @param activity AppCompatActivity
 * @param trackData UploadTrackData
 */
class CommonMediaUploadHelper(
    private val activity: AppCompatActivity,
    private val trackData: UploadTrackData? = null,
    private val showLoading: Boolean = true,
    private val delegate: UploadMediaDelegate,
    private val eventTracker: UploadEventTracker? = UploadMediaEventTracker(),
    private val tag: Any? = null,
    private val onStartUpload: ((srcPath: String, job: Job?, jobId: String) -> Unit)? = null,
    private val onUploadProgress: ((jobId: String, progress: Int) -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
    private val onCheckNotPass: (() -> Unit)? = null,
    private val onUploadResult: ((UploadResult) -> Unit)? = null,
) {
    
    /**
     * Set when the picker opens or when uploadFile starts; every duration reported is measured
     * from it in whole seconds, e.g. 12500 ms later gives 12.
     */
    private var startUploadTime: Long = 0
    /**
     * The running upload, kept so cancel() can reach it; the completion handler sets it back to
     * null.
     */
    private var uploadJob: Job? = null
    
    /**
     * Written by the loading dialog's cancel callback and read inside the upload coroutine and its
     * completion handler, which may run on different threads; reset to false at the start of each
     * upload and after completion.
     */
    @Volatile
    private var isCancelled = false

    /** The scene's pictures the picker offers above the album (see [PictureSelectOptions.autoJumpToMaterialUpload]). */
    private var extractMediaList: List<FileExtractMedia> = emptyList()

    /**
     * A null list is stored as empty; the stored list stays in place for later calls of the other
     * overload too.
     */
    fun uploadMedia(extractMediaList: List<FileExtractMedia>?, pictureOptions: PictureSelectOptions) {
        this.extractMediaList = extractMediaList.orEmpty()
        uploadMedia(options = pictureOptions)
    }
    
    /**
     * The picker is opened only from inside the delegate's checkTipsDialogShown callback, so if
     * the delegate never calls it, nothing is picked.
     */
    fun uploadMedia(
        mediaType: Int = 1,
        cropStyles: List<Pair<Float, Float>>? = null,
        options: PictureSelectOptions = PictureSelectOptions(isDisplayCamera = true)
    ) {
        delegate.checkTipsDialogShown(activity, "") {
            selectPhoto(
                mediaType = mediaType,
                cropStyles = cropStyles,
                options = options,
            )
        }
    }

    private fun selectPhoto(
        mediaType: Int = 1,
        options: PictureSelectOptions,
        cropStyles: List<Pair<Float, Float>>? = null,
        allowPermission: (() -> Unit)? = null
    ) {
        // If pictureSelectService() returns null, the coroutine ends here and no picker opens.
        activity.lifecycleScope.launchSafely {
            var selectService = pictureSelectService() ?: run {
                return@launchSafely
            }
            // The copy runs on IO and finishes before the picker opens.
            withContext(Dispatchers.IO) {
                selectService.copyDemoPictureToAlbum(activity)
            }
            delegate.prepareSelectPhoto(activity, trackData, eventTracker)
            // Timing starts before the user picks, so reported durations include the time spent in
            // the picker.
            startUploadTime = SystemClock.elapsedRealtime()
            selectService.pictureSelect(
                activity = activity,
                cropStyles = cropStyles ,
                mediaType =  mediaType,
                options = options,
                onInterceptClick = object : OnClickInterceptListener {
                    override fun onIntercept(
                        activity: FragmentActivity,
                        media: LocalMedia
                    ): Boolean {
                        // Returning true blocks the click on that medium; each blocked click also
                        // calls onCheckNotPass.
                        return delegate.onInterceptMediaClick(activity, media, options, trackData, startUploadTime, eventTracker)
                            .also { if (it) onCheckNotPass?.invoke() }
                    }
                },
                onAddTopViewListener = object : OnAddTopViewListener {
                    override fun onAddTopView(activity: Activity): Fragment? {
                        // The scene fragment is shown only when autoJumpToMaterialUpload is false
                        // and there are scene pictures; otherwise the delegate decides the top
                        // view. A tap on a scene picture finishes the picker activity before
                        // reporting it.
                        if (!options.autoJumpToMaterialUpload && extractMediaList.isNotEmpty()) {
                            return ExtractMediaFragment(extractMediaList) { activity.finish(); onSelectExtractMedia(it) }
                        }
                        return delegate.onAddTopView(this@CommonMediaUploadHelper.activity, activity, eventTracker)
                    }
                },
                allowPermissionCallback = allowPermission,
                onPickCallback = object : OnPickCallbackListener {
                    override fun onResult(rootDir : String, medias : ArrayList<LocalMedia>?, isEnableCutout : Boolean ) {
                        // Only the first selected medium is used; a null or empty list ends here
                        // with no callbacks. rootDir is passed as the path and media.isOriginal as
                        // isAssetsFile.
                        val media = medias?.getOrNull(0) ?: return
                        onSelectMedia(rootDir, media.isOriginal, null, media.mimeType, media)
                    }
                }
            )
        }
    }


    private fun onSelectMedia(
        filePath: String,
        isAssetsFile: Boolean,
        fileId: String? = null,
        mimeType: String? = null,
        media: LocalMedia? = null,
    ) {
        // When media.customData is non-empty, nothing is uploaded: the value goes straight back as the
        // base64 of a result with jobId "-1" and an empty filePath, and only the selection event
        // is tracked.
        if (!media?.customData.isNullOrEmpty()) {
            val jobId = "-1"
            val uploadResult = UploadResult(
                uploadFilePath = "",
                extData = media!!.customData,
                tag = this.tag,
                jobId = jobId
            )
            onStartUpload?.invoke("", null, jobId)
            onUploadResult?.invoke(uploadResult)

            TrackQTManager.track(
                "file_selection_complete",
                trackParams("file_type", "character")
                    .putNotNull("function_name", trackData?.functionName)
                    .putNotNull("upload_type", "image")
            )
            return
        }

        // An empty path ends here without any callback.
        if (filePath.isEmpty()) return
        isCancelled = false   // 重置取消标志
        var compressedFilePath = filePath
        // The path's hash plus the current milliseconds, e.g. hash -905 and time 1000 give
        // "-905_1000".
        val jobId = "${filePath.hashCode()}_${System.currentTimeMillis()}"
        val job = activity.lifecycleScope.launchSafely {
            if (showLoading) {
                // Cancelling the loading dialog sets the flag and cancels this coroutine's own
                // Job, which the completion handler then sees as cancellation.
                delegate.showLoading(activity, text = activity.getString(R.string.uploading)) {
                    isCancelled = true
                    coroutineContext[Job]?.cancel(CancellationException())
                }
            }

            // A null from compress keeps the original path; the var is captured so the completion
            // handler reports the same path.
            compressedFilePath = delegate.compress(filePath) ?: filePath
            // The caller gets the Job so it can cancel it; the flag check after this stops before
            // uploading if the dialog was cancelled during compression.
            onStartUpload?.invoke(compressedFilePath, this@launchSafely.coroutineContext[Job], jobId)
            if (isCancelled) {
                return@launchSafely
            }

            val uploadResult = delegate.uploadMedia(
                compressedFilePath,
                mimeType,
                trackData,
                eventTracker,
                startUploadTime,
                isAssetsFile,
                tag = tag,
                jobId = jobId,
                onUploadProgress = onUploadProgress
            )
            // Throwing hands the failure to the completion handler: codes -2 and -3 are reported
            // as they are, any other code becomes -99.
            if (!uploadResult.isSuccessful) {
                throw UploadFailedException(uploadResult.errorCode, uploadResult.errorMessage)
            }

            val detects = delegate.detectors
            // With no detectors the upload result is delivered on Main, but only while this
            // coroutine is still active.
            if (detects.isEmpty()) {
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        if (uploadResult.isSuccessful) {
                            trackUploadComplete(uploadResult, if (isAssetsFile) "asset upload" else "direct upload", compressedFilePath, mimeType)
                        }
                        onUploadResult?.invoke(uploadResult)
                    }
                }
                return@launchSafely
            }
            // Detection starts at index 0 with the full list; each result it gives is dropped once
            // cancelled, passed to delegate.onDetectResult, then delivered on Main. The loading
            // dialog is hidden when the detectors signal onLoadingComplete.
            detects.firstOrNull()?.executeDetect(
                index = 0,
                detectors = detects,
                lastUploadResult = uploadResult,
                trackData = trackData,
                eventTracker = eventTracker,
                startUploadTime = startUploadTime,
                tag = tag,
                jobId = jobId,
                onLoadingComplete = {
                    delegate.hideLoading(activity, showLoading)
                },
                onResult = { detectIndex, detectedUploadResult ->
                    if (isCancelled) return@executeDetect
                    delegate.onDetectResult(detectIndex, detectedUploadResult)
                    if (isActive) {
                        withContext(Dispatchers.Main) {
                            if (detectedUploadResult.isSuccessful) {
                                trackUploadComplete(detectedUploadResult, if (isAssetsFile) "asset upload" else "direct upload", compressedFilePath, mimeType)
                            }
                            onUploadResult?.invoke(detectedUploadResult)
                        }
                    }
                }
            )
        }
        uploadJob = job
        // Runs after success, failure and cancellation alike; it always hides the loading dialog
        // and clears the job and the flag first.
        job?.invokeOnCompletion { error ->
            delegate.hideLoading(activity, showLoading)
            uploadJob = null
            isCancelled = false
            
            // These two codes skip tracking, onUploadComplete and the toast; the caller receives
            // only a result carrying the code and message.
            if (error is UploadFailedException && (error.code == -2 || error.code == -3) ) {
                val uploadResult = UploadResult(
                    errorCode = error.code,
                    errorMessage = error.message,
                    uploadFilePath = compressedFilePath,
                    tag = tag,
                    jobId = jobId
                )
                onUploadResult?.invoke(uploadResult)
                return@invokeOnCompletion
            }
            // For any outcome other than cancellation, the completion event is tracked with the
            // error, which is null on success.
            if (error !is CancellationException && !isCancelled) {
                // Whole seconds by integer division, e.g. 12500 ms gives 12.
                val uploadDuration =(SystemClock.elapsedRealtime() - startUploadTime) / 1000
                eventTracker?.trackCompleteEvent(trackData, compressedFilePath, mimeType, uploadDuration, error)
                error?.let { throwable ->
                    val uploadResult = UploadResult(
                        errorCode = -99,
                        errorMessage = throwable.message,
                        uploadFilePath = compressedFilePath,
                        tag = tag,
                        jobId = jobId
                    )
                    onUploadResult?.invoke(uploadResult)
                }

                // A true return means the delegate has handled the outcome, so no toast is shown.
                val callbackCheck = delegate.onUploadComplete(compressedFilePath, startUploadTime, error)
                if (callbackCheck) return@invokeOnCompletion
                
                error?.let {
                    Log.e("CommonMediaUploadHelper", "upload failed", it)
                    // The toast wording depends on whether a network is available at that moment.
                    showToast(if (hasNetwork()) R.string.upload_fail else R.string.network_unavailable)
                }
            } else {
                // 用户主动取消触发
                onCancel?.invoke()
            }
        }
    }

    /** A scene picture is on the drive already: it is the upload's result as it is. */
    private fun onSelectExtractMedia(media: FileExtractMedia) {
        // The jobId joins fileId and the current milliseconds; a null url is reported as an empty
        // path. No loading, compression or tracking happens here.
        val jobId = "${media.fileId}_${System.currentTimeMillis()}"
        onStartUpload?.invoke(media.url.orEmpty(), null, jobId)
        onUploadResult?.invoke(UploadResult(fileId = media.fileId, uploadFilePath = media.url.orEmpty(),
            width = media.width, height = media.height, tag = tag, jobId = jobId))
    }

    /**
     * Uploads a known path without the picker, timed from this call, with isAssetsFile false and
     * no mime type.
     */
    fun uploadFile(filePath: String) {
        startUploadTime = SystemClock.elapsedRealtime()
        onSelectMedia(filePath, false)
    }

    /**
     * fileId is dereferenced with !!, so a successful result is expected to carry a fileId.
     */
    private fun trackUploadComplete(uploadResult: UploadResult, uploadType: String, filePath: String, mimeType: String? = null) {
        if (uploadResult.isSuccessful) {
            eventTracker?.trackUploadCompleteEvent(
                trackData = trackData,
                sourcePath = filePath,
                mimeType = mimeType,
                uploadDuration = (SystemClock.elapsedRealtime() - startUploadTime) / 1000,
                fileId = uploadResult.fileId!!,
                uploadType = uploadType
            )
        }
    }

    /**
     * Only an active job is cancelled; its completion handler then sees a CancellationException
     * and calls onCancel.
     */
    fun cancel() {
        if (uploadJob?.isActive == true) {
            uploadJob?.cancel()
        }
    }
}

/** The scene's pictures in a row above the picker's album; a tap picks one. */
class ExtractMediaFragment(
    private val media: List<FileExtractMedia> = emptyList(),
    private val onPick: (FileExtractMedia) -> Unit = {},
) : Fragment() {
    // Each picture is a 240 by 240 pixel center-cropped image with 8 pixel margins, loaded by
    // Glide, in one horizontally scrolling row; an empty list gives an empty row.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val row = LinearLayout(inflater.context)
        for (item in media) {
            row.addView(ImageView(inflater.context).apply {
                layoutParams = LinearLayout.LayoutParams(240, 240).apply { setMargins(8, 8, 8, 8) }
                scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(this).load(item.url).into(this)
                setOnClickListener { onPick(item) }
            })
        }
        return HorizontalScrollView(inflater.context).apply { addView(row) }
    }
}

/*
 * Keeps three reference-type slots (keys 0 to 2) that all share one uploaded image. It runs the
 * upload and then starts an image-recognition task for a slot. uploadPhoto copies the file into
 * every slot through setUploadReferImages. On success it either marks the current slot recognized
 * or passes it to recognizingImage, which calls the API on the IO dispatcher and registers the
 * returned task with the task service. handleTaskResult matches results to a slot by taskId and
 * fills in its data. Observers are refreshed by reposting selectedIndex, so the UI reads slot
 * state through referImages and currentReferenceType.
 */
package com.melremex.ai.module.quicklycreate.vm

import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.Photo2PhotoUploadDelegate
import com.melremex.ai.module.photo.api.PhotoApi
import com.melremex.ai.module.photo.entity.ImageRecognitionBody
import com.melremex.ai.module.photo.entity.ReferenceType
import com.melremex.ai.module.photo.entity.UIStatus
import com.melremex.ai.module.photo.track.PhotoTrackManager
import com.melremex.ai.module.quicklycreate.common.CreateManager
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class RecognizingImageViewModel : ViewModel() {

    private val photoApi = PhotoApi.create()

    private var uploadJob: Job? = null

    /**
     * Upload callbacks act only when their jobId equals this value, so results from an earlier
     * upload are ignored.
     */
    var uploadJobId: String? = null

    /**
     * Keys are the selectable positions. setCurrentReferenceType replaces a value only with one of
     * the same subclass, so each key keeps its type.
     */
    private val referImagesMap: MutableMap<Int, ReferenceType> = mutableMapOf<Int, ReferenceType>().apply {
        put(0, ReferenceType.Character())
        put(1, ReferenceType.Body())
        put(2, ReferenceType.Posture())
    }

    private val _selectedIndex = MutableLiveData<Int>()

    val selectedIndex = _selectedIndex as LiveData<Int>

    val referImages: Map<Int, ReferenceType>
        get() = referImagesMap

    /**
     * Falls back to slot 0 while no index has been set. postValue is asynchronous, so right after
     * a post this can still read the previous index.
     */
    val currentReferenceType: ReferenceType get() = referImagesMap[selectedIndex.value ?: 0] ?: ReferenceType.Character()

    fun setReferImages(
        resourceType: ReferenceType, taskId: String? = null, taskResult: TaskService.TaskResult? = null,
        uiStatus: UIStatus
    ) {
        // Uses ==, so matching depends on ReferenceType's equals. The slot's fields are changed in
        // place.
        referImagesMap.forEach { (_, value) ->
            if (resourceType == value) {
                value.taskId = taskId
                value.taskResult = taskResult
                value.uiStatus = uiStatus
                // Reposting the same index makes observers re-read slot state, but only when the
                // changed slot is the one on screen.
                if (currentReferenceType == value) _selectedIndex.postValue(selectedIndex.value ?: 0)
            }
        }
    }

    /**
     * Every slot is reset and given the same file, so a new upload drops all earlier recognition
     * results.
     */
    fun setUploadReferImages(filePath: String?, fileId: String?, uiStatus: UIStatus) {
        referImagesMap.forEach { (_, value) ->
            value.reset()
            value.localImagePath = filePath
            value.originImageUrl = fileId
            value.uiStatus = uiStatus
        }
        _selectedIndex.postValue(selectedIndex.value ?: 0)
        // The serialized result is not used
        Gson().toJson(CreateManager.referenceTypeLiveData.value, ReferenceType::class.java)
    }

    /**
     * Puts the given instance at the key holding the same subclass and selects that key.
     */
    fun setCurrentReferenceType(referenceType: ReferenceType) {
        referImagesMap.forEach { (key, value) ->
            if (referenceType::class == value::class) {
                referImagesMap[key] = referenceType
                _selectedIndex.postValue(key)
            }
        }
    }

    /**
     * Returns 0 for null or an unmatched subclass.
     */
    fun getReferenceTypeIndex(referenceType: ReferenceType?): Int {
        if (referenceType == null) return 0
        return referImagesMap.entries.find { referenceType::class == it.value::class }?.key ?: 0
    }

    /**
     * The index is posted before the checks, so the selection changes even when no recognition
     * starts. Recognition runs only for a non-character slot that is not uploading and has no
     * referImageUrl yet.
     */
    fun changeReferenceType(position: Int) {
        _selectedIndex.postValue(position)
        if (referImagesMap[position] is ReferenceType.Character) return
        if (referImagesMap[position]?.uiStatus == UIStatus.UPLOADING) return
        if (!referImagesMap[position]?.referImageUrl.isNullOrEmpty()) return
        recognizingImage(referImagesMap[position])
    }

    fun uploadPhoto(activity: BaseActivity) {
        val uploadTrackData = UploadTrackData("home_image_generation")
        val uploadExecutor = Photo2PhotoUploadDelegate()
        val mediaUploadHelper = CommonMediaUploadHelper(
            activity, uploadTrackData, false,
            uploadExecutor,
            onStartUpload = { filePath, job, jobId ->
                uploadJob = job
                uploadJobId = jobId
                setUploadReferImages(filePath, null, UIStatus.UPLOADING)
            },
            onUploadResult = { result ->
                if (!uploadJobId.isNullOrEmpty() && TextUtils.equals(result.jobId, uploadJobId)) {
                    if (result.isSuccessful) {
                        // Only the currently selected slot decides the status. A character slot
                        // needs no recognition task, while other types start one right away.
                        val status = if (currentReferenceType is ReferenceType.Character) UIStatus.RECOGNIZED
                        else {
                            UIStatus.RECOGNIZING
                        }
                        setUploadReferImages(result.uploadFilePath, result.fileId, status)
                        // Only the current slot is sent for recognition. The other slots start
                        // when changeReferenceType selects them.
                        if (status == UIStatus.RECOGNIZING) recognizingImage(currentReferenceType)
                    } else {
                        if (result.isNonCompliance) {
                            showToast(com.melremex.ai.module.res.R.string.image_sensitive_content_error)
                        }
                        // A failed upload clears the path and file id in all slots.
                        setUploadReferImages(null, null, UIStatus.LOADING_FAILED)
                    }
                    // Clearing the job marks the upload as finished; uploadJobId stays set.
                    uploadJob = null
                }
            }
        )
        mediaUploadHelper.uploadMedia(
            options = PictureSelectOptions(
                // 200 MB
                maxSize = 209715200L,
                supportMimeTypes = listOf("jpg", "jpeg", "png", "webp")
            )
        )
    }

    fun recognizingImage(resourceType: ReferenceType?) {
        // A null slot is ignored without tracking or a request.
        resourceType ?: return
        PhotoTrackManager.trackFileRecognition(
            "start",
            resourceType.typeName
        )
        viewModelScope.launchSafely(
            block = {
                withContext(Dispatchers.IO) {
                    resourceType.showName
                    // The start time is stored on the slot before the request, so it covers the
                    // API call too.
                    resourceType.startRecognitionTime = SystemClock.elapsedRealtime()
                    val taskId = photoApi.imageRecognition(
                        ImageRecognitionBody(imageId = resourceType.originImageUrl.orEmpty(), bizMark = resourceType.mark)
                    ).taskId
                    // The slot is marked recognizing with a placeholder result of status "1" until
                    // the task service reports back through handleTaskResult.
                    setReferImages(
                        resourceType, taskId, TaskService.TaskResult(taskId, status = "1"),
                        uiStatus = UIStatus.RECOGNIZING
                    )
                    (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)
                        ?.addTask(taskId, 1, needRecord = false, needDetails = true)
                }
            }
        ).invokeOnCompletion {
            // Cancellation, for example when viewModelScope is cleared, is not treated as a
            // failure, so the slot is not marked failed.
            val exception = if (it is CancellationException) null else it
            if (exception != null) {
                exception.printStackTrace()
                setReferImages(
                    resourceType,
                    uiStatus = UIStatus.RECOGNIZE_FAILED
                )
            }
        }
    }

    fun handleTaskResult(result: TaskService.TaskResult) {
        // Results whose taskId belongs to no slot are ignored.
        val type = referImagesMap.values.find { it.taskId == result.taskId } ?: return
        if (result.isSuccess) {
            PhotoTrackManager.trackFileRecognition(
                "success", type.typeName, type.recognitionDuration
            )
            type.uiStatus = UIStatus.RECOGNIZED
        } else if (result.isFailed) {
            PhotoTrackManager.trackFileRecognition(
                "fail", type.typeName, type.recognitionDuration, result.status
            )
            type.uiStatus = UIStatus.RECOGNIZE_FAILED
        }
        // The result is stored whatever its status. Pending results leave uiStatus unchanged.
        type.taskResult = result

        result.details?.taskInfos?.firstOrNull()?.let { taskInfo ->
            if (type is ReferenceType.Character) {
                // The subject count arrives as text. For example, "2" sets subjectNum to 2, while
                // "0", a negative number or non-numeric text marks the slot failed even if the
                // task succeeded.
                val existsFace = taskInfo.subjectNum?.toIntOrNull()
                if (existsFace == null || existsFace <= 0) {
                    type.referImageUrl = null
                    type.uiStatus = UIStatus.RECOGNIZE_FAILED
                } else type.subjectNum = existsFace
            } else {
                // Non-character slots take the first task's file id as their reference image. That
                // id is what changeReferenceType checks before starting recognition again.
                type.referImageUrl = taskInfo.fileInfo?.fileId
            }
        }
        // The view is refreshed only when the updated slot is the one shown.
        if (currentReferenceType == type) {
            _selectedIndex.postValue(selectedIndex.value ?: 0)
        }
    }
}

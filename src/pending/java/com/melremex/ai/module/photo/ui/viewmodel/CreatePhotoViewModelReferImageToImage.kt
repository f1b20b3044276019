/*
 * Submits a reference-image-to-image generation request and hands back the new task id. The VIP
 * availability check runs first, then the account space id is ensured, and only then is the body
 * sent to photoApi. The response's taskId is registered with the TaskService found by route, then
 * posted through createTaskLiveData.
 */
package com.melremex.ai.module.photo.ui.viewmodel

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.melremex.ai.module.common.extensions.ifNullOrEmpty
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.photo.entity.PhotoQuantity
import com.melremex.ai.module.photo.entity.Ratio
import com.melremex.ai.module.photo.entity.ReferImageToImageBody
import com.melremex.ai.module.photo.entity.ReferenceType
import com.melremex.ai.module.photo.entity.Resolution

internal suspend fun CreatePhotoViewModel.referImageToImageRequest(
    ratio: Ratio,
    resolution: Resolution,
    photoQuantity: PhotoQuantity,
    resourceType: ReferenceType,
    tracingOriginId: String?,
    trackData: Map<String, Any>?,
    prompt: String,
    tracingResId: String,
    parentTaskId: String?,
    shareId: String?,
) {
    // checkGenerateAvailable runs only when the ratio, the resolution or the quantity is marked as
    // needing VIP, so all-free choices skip it.
    if (ratio.isNeedVip || resolution.isNeedVip || photoQuantity.isNeedVip) {
        checkGenerateAvailable()
    }

    getAccount().ensureSpaceIdNotEmpty()
    val size = getSize(ratio, resolution)
    // A null or empty tracingOriginId is replaced by tracingResId. Null image urls become empty
    // strings, so imageList always holds exactly two entries: the origin image first and the
    // reference image second.
    val request = photoApi.referImageToImage(
        ReferImageToImageBody(
            prompt,
            originImageUrl,
            resourceType.referImageUrl,
            photoQuantity.quantity,
            size.width,
            size.height,
            resourceType.mark,
            resourceType.strength,
            tracingResId = tracingResId,
            tracingOriginId = tracingOriginId.ifNullOrEmpty { tracingResId },
            userData = Gson().toJson(
                CreatePhotoViewModel.UserData(TrackQTManager.getDistinctId()),
                CreatePhotoViewModel.UserData::class.java
            ),
            parentTaskId = parentTaskId,
            shareId = shareId,
            trackData = Gson().toJson(trackData, Map::class.java),
            imageList = listOf(originImageUrl ?: "", resourceType.referImageUrl ?: "")
        )
    )
    val taskId = request.taskId
    // The navigation result is only used if it is a TaskService; otherwise no task is added, but
    // the id is still posted below.
    ARouter.getInstance().build("/module_task/task_service")
        .navigation()
        .run {
            if (this is TaskService) {
                this.addTask(taskId, 1)
            }
        }
    // postValue lets this suspend function publish from any thread, and observers receive the id
    // on the main thread.
    createTaskLiveData.postValue(taskId)
}

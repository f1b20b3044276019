/*
 * Submits a text-to-image generation request in the same order as the reference-image variant: VIP
 * check, space id check, size lookup, API call, then task registration. The selected mode's
 * version is then saved through MMKVManger, and the returned task id is posted to
 * createTaskLiveData.
 */
package com.melremex.ai.module.photo.ui.viewmodel

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.extensions.ifNullOrEmpty
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.photo.entity.GenerateMode
import com.melremex.ai.module.photo.entity.PhotoQuantity
import com.melremex.ai.module.photo.entity.Ratio
import com.melremex.ai.module.photo.entity.Resolution
import com.melremex.ai.module.photo.entity.TextToImageBody

internal suspend fun CreatePhotoViewModel.textToImageRequest(
    ratio: Ratio,
    resolution: Resolution,
    photoQuantity: PhotoQuantity,
    mode: GenerateMode?,
    tracingOriginId: String?,
    trackData: Map<String, Any>?,
    prompt: String,
    tracingResId: String,
    parentTaskId: String?,
) {
    if (ratio.isNeedVip || resolution.isNeedVip || photoQuantity.isNeedVip) {
        checkGenerateAvailable()
    }

    getAccount().ensureSpaceIdNotEmpty()
    val size = getSize(ratio, resolution)
    // The mode version string is parsed to an Int, so "3" becomes 3, while a null mode, a null
    // version or text such as "v3" all become 0. As in the other request, a null or empty
    // tracingOriginId falls back to tracingResId.
    val request = photoApi.textToImage(
        TextToImageBody(
            prompt,
            size.width,
            size.height,
            mode?.version?.toIntOrNull() ?: 0,
            photoQuantity.quantity,
            tracingResId,
            tracingOriginId.ifNullOrEmpty { tracingResId },
            Gson().toJson(
                CreatePhotoViewModel.UserData(TrackQTManager.getDistinctId()),
                CreatePhotoViewModel.UserData::class.java
            ),
            parentTaskId,
            Gson().toJson(trackData, Map::class.java)
        )
    )
    val taskId = request.taskId
    // The task is added only when the route resolves to a TaskService, and the id is posted either
    // way.
    ARouter.getInstance().build("/module_task/task_service")
        .navigation()
        .run {
            if (this is TaskService) {
                this.addTask(taskId, 1)
            }
        }
    // Remember the mode version used for this generation
    MMKVManger.setTextToImageMode(mode?.version)
    // Observers get the task id only after the mode version has been stored, and that store
    // happens even when mode is null.
    createTaskLiveData.postValue(taskId)
}

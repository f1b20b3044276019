/*
 * Submits a text-to-image job from suspending code: an optional availability check, then an
 * account check, then an API call built from the chosen options. The returned task id is
 * registered with the task service if one resolves, the mode version is stored, and the id is
 * published to observers. The steps after the API call run only if it returns.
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

/**
 * Handles text-to-image task submission, including subscription validation,
 * API invocation, task scheduling and cache tracking.
 */
internal suspend fun CreatePhotoViewModel.submitTextToImage(
    ratio: Ratio,
    resolution: Resolution,
    quantity: PhotoQuantity,
    mode: GenerateMode?,
    tracingOriginId: String?,
    trackData: Map<String, Any>,
    prompt: String,
    tracingResId: String?,
    parentTaskId: String?
) {
    // Only paid options trigger the check, so all-free selections skip it.
    if (ratio.isNeedVip() || resolution.isNeedVip() || quantity.isNeedVip()) {
        checkGenerateAvailable()
    }

    getAccount().ensureSpaceIdNotEmpty()

    // Width and height come from combining the ratio with the resolution.
    val imageSize = getSize(ratio, resolution)
    // A null mode or non-numeric version sends version 0, and an empty tracingOriginId falls back
    // to tracingResId.
    val taskId = photoApi.textToImage(
        TextToImageBody(
            prompt = prompt,
            width = imageSize.width,
            height = imageSize.height,
            version = mode?.version?.toIntOrNull() ?: 0,
            count = quantity.quantity,
            tracingAlbumId = tracingResId,
            tracingOriginId = tracingOriginId.ifNullOrEmpty { tracingResId },
            userData = Gson().toJson(
                CreatePhotoViewModel.UserData(TrackQTManager.distinctId),
                CreatePhotoViewModel.UserData::class.java
            ),
            pTaskId = parentTaskId,
            extraParams = Gson().toJson(trackData, Map::class.java)
        )
    ).taskId

    (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)?.addTask(taskId, 1)

    MMKVManger.setTextToImageMode(mode?.version)
    // postValue allows publishing from a background coroutine.
    createTaskLiveData.postValue(taskId)
}

/*
 * Picks media through CommonMediaUploadHelper and uploads it into slot `position` of the upload
 * list. Video creation first loads template media on the IO dispatcher, while image creation
 * limits size and formats instead. A single UploadImageEntity `data` is shared by every callback,
 * and its id is the upload tag used to match results. The callbacks move it from UPLOADING to
 * success or failure, keep the adapter and CreateManager in step, and set whether the create
 * button is enabled.
 */
package com.melremex.ai.module.quicklycreate.ui

import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.Photo2PhotoUploadDelegate
import com.melremex.ai.module.common.upload.delegate.Photo2VideoUploadDelegate
import com.melremex.ai.module.common.upload.delegate.PhotoUploadDelegate
import com.melremex.ai.module.common.upload.delegate.UploadResult
import com.melremex.ai.module.quicklycreate.common.CreateManager
import com.melremex.ai.module.quicklycreate.entity.UIStatus
import com.melremex.ai.module.quicklycreate.entity.UploadImageEntity
import com.melremex.ai.module.quicklycreate.track.QuicklyCreateTrackManager
import com.melremex.ai.module.res.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * 文件上传
 * @param isVideoCreateFlag Boolean 生图视频标记
 * @param position Int 首尾帧标记
 */
internal suspend fun QuicklyCreateActivity.uploadImage(isVideoCreateFlag: Boolean, position: Int) {
    val scene: String

    var dataList: List<FileExtractMedia>? = null
    var forceInterceptFromCameraFlag: Boolean = true
    var autoJumpToMaterialUploadFlag = false;
    var pictureOptions: PictureSelectOptions = PictureSelectOptions();
    if (isVideoCreateFlag) {
        scene = "home_video_generation"
        withContext(Dispatchers.IO){
            // A failed query becomes an empty list, so autoJumpToMaterialUpload turns true just as
            // it does when the scene has no template media.
            dataList = queryAITemplateScene("home_video_generation").getOrElse { emptyList() }
            autoJumpToMaterialUploadFlag = dataList.isNullOrEmpty()
            pictureOptions = PictureSelectOptions(
                forceInterceptFromCamera = forceInterceptFromCameraFlag,
                autoJumpToMaterialUpload = autoJumpToMaterialUploadFlag
            )
        }
    } else {
        scene = "home_image_generation"

        // 200 * 1024 * 1024L is 209,715,200 bytes, and the L suffix keeps the product a Long. In
        // this branch dataList stays null, so no template media is passed to uploadMedia.
        pictureOptions = PictureSelectOptions(
            maxSize = 200 * 1024 * 1024L,
            supportMimeTypes = listOf("jpg", "jpeg", "png", "webp")
        )
    }

    val data = UploadImageEntity(position = position)
    val uploadDelegate: PhotoUploadDelegate = if (isVideoCreateFlag) Photo2VideoUploadDelegate() else Photo2PhotoUploadDelegate()
    val uploadTrackData = UploadTrackData(functionName = scene)
    QuicklyCreateTrackManager.trackFileClickUpload(functionName = scene)
    // tag = data.id is compared with result.tag below, so results carrying another entity's tag
    // leave this `data` untouched.
    CommonMediaUploadHelper(this,
        uploadTrackData,
        false,
        uploadDelegate,
        tag = data.id,
        onStartUpload = { localPath: String, job: Job?, uploadDelegateTag: String ->
            isEnableCreateBtn(false);
            data.uiStatus = UIStatus.UPLOADING
            data.localFilePath = localPath;
            data.uploadJob = job
            val currentList = uploadImageAdapter.currentList.getOrNull(position)
            if (currentList?.fileId.isNullOrEmpty()) {
                uploadImageAdapter.addItems(position, listOf(data))
            } else {
                uploadImageAdapter.setItem(position, data)
            }
            CreateManager.onUploadImageListChanged(data)
            binding.rvUpload.post { removeFooter() }
        },
        //检验不通过
        onCheckNotPass = {
            data.uiStatus = UIStatus.EMPTY
        },
        onUploadResult = { result: UploadResult ->
            if (result.isSuccessful) {
                if (result.tag as String == data.id) {
                    // Slot 0 gets both a reference-character and a first-frame name, and any other
                    // slot gets only the last-frame name.
                    if (position==0) {
                        data.imageFrameName = this.getString(R.string.reference_character)
                        data.videoFrameName = this.getString(R.string.first_frame)
                    } else {
                        data.videoFrameName = this.getString(R.string.last_frame)
                    }
                    data.uiStatus = UIStatus.UPLOAD_SUCCESS
                    data.fileId = result.fileId
                    data.width = result.width
                    data.height = result.height
                    //判断当前是否还存在
                    val currentList = uploadImageAdapter.currentList.getOrNull(position)
                    // The item is written back only if the slot still exists, because the list may
                    // have shrunk while the upload ran.
                    if (currentList!=null) {
                        uploadImageAdapter.setItem(position, data)
                    }
                    // With exactly two items, item 0 is rebound as well as the changed slot.
                    if (uploadImageAdapter.currentList.size == 2) {
                        uploadImageAdapter.notifyItemChanged(0)
                    }
                    CreateManager.onUploadImageListChanged(data)
                }
                // This runs for any successful result, whatever its tag. Creation stays disabled
                // while the prompt is empty or any item is still uploading.
                isEnableCreateBtn(prompt.isNotEmpty() && !hasUploadingItems())
            } else {
                if (result.isNonCompliance) {
                    if (result.tag as String == data.id) {
                        uploadFailed(position)
                    }
                    // The toast appears for every non-compliant result, but only a matching tag
                    // marks this slot failed.
                    showToast(R.string.reload_identify_image)
                } else {
                    if (result.tag as String == data.id) {
                        uploadFailed(position)
                    }
                }
            }
            setHasUploadSuccessItemsStateFlow()
        }
    ).uploadMedia(
        extractMediaList = dataList,
        pictureOptions = pictureOptions
    )
}

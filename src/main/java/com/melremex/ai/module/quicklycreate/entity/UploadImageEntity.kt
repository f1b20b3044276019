/*
 * Mutable record for one reference image in quick create, holding its local path, upload job,
 * returned file and task identifiers, UI status and frame size; each instance gets a random UUID
 * id unless one is passed in.
 */
package com.melremex.ai.module.quicklycreate.entity

import com.melremex.ai.module.common.service.TaskService
import java.util.UUID
import kotlinx.coroutines.Job

class UploadImageEntity constructor(
    //图片唯一标识
    internal var id: String = UUID.randomUUID().toString(),

    var position: Int = 0,

    // 上传作业
    var uploadJob: Job? = null,

    // 本地路径
    var localFilePath: String? = null,

    // 上传fileId
    var fileId: String? = null,

    // 任务ID（上传后获取）
    var taskId: String? = null,

    // 任务共享ID（上传后获取）
    var shareId: String? = null,

    // 任务结果（上传后获取）
    var taskResult: TaskService.TaskResult? = null,

    // 默认UI状态
    var uiStatus: UIStatus = UIStatus.EMPTY,

    // 图生视频参数 + start
    var videoFrameName: String? = null,
    var imageFrameName: String? = null,
    var width: Int? = null,
    var height: Int? = null
    // 图生视频参数 + end
)

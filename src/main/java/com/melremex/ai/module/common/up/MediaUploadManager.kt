/*
 * Runs one media item through an ordered list of UploadHandler stages on the activity's lifecycle
 * scope, then passes a single UploadResult to the callback on the main dispatcher. Each stage gets
 * the shared UploadContext and a continuation that moves on to the next list index. Going past the
 * last stage produces a Success built from the context's fileId and the item's file path. An
 * exception thrown by any stage becomes a Failure with code 5000.
 */
package com.melremex.ai.module.common.up

import androidx.lifecycle.lifecycleScope
import com.melremex.ai.module.common.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 责任链实现 上传管理器
 * 1. 定义一个 UploadHandler 接口，负责处理上传流程中的不同阶段。
 * 2. 定义一个 UploadContext 类，用于传递上传流程中的上下文信息。
 * 3. 创建一个 UploadPipelineFactory 类，用于管理和创建不同的处理器链。
 * 4. 创建具体的处理器实现，如 LocalValidatorHandler、UploaderHandler 和 VideoSensitiveCheckerHandler
 * 5. 在 MediaUploadManager 中使用 UploadPipelineFactory 创建处理器链，依次执行上传流程。
 */
class MediaUploadManager(
    private val activity: BaseActivity,
    private val pipeline: List<UploadHandler> = UploadPipelineFactory.defaultPipeline()
) {
    private suspend fun callNext(
        index: Int,
        context: UploadContext,
    ): UploadResult {
        // 链尾：所有处理器执行完毕，返回成功结果
        if (index >= pipeline.size) {
            return UploadResult.Success(context.fileId, null, null, context.mediaItem.filePath, null, null, null, null, null, "")
        }
        // A stage that returns without calling next ends the chain with its own result. With the
        // default three handlers, the call at index 3 takes the end branch above.
        return pipeline[index].handle(context) { nextContext -> callNext(index + 1, nextContext) }
    }

    fun upload(
        config: LocalValidationConfig,
        eventTracker: EventTracker,
        functionName: String,
        tag: Any? = null,
        callback: (result: UploadResult) -> Unit,
    ) {
    }

    fun upload(
        mediaItem: MediaItem,
        config: LocalValidationConfig,
        eventTracker: EventTracker,
        functionName: String,
        tag: Any? = null,
        callback: (result: UploadResult) -> Unit,
    ) {
        val context = UploadContext(functionName, mediaItem, config, eventTracker, tag)
        // lifecycleScope is cancelled when the activity is destroyed, so the callback may then
        // never run.
        activity.lifecycleScope.launch {
            val result = runCatching {
                callNext(0, context)
            }.getOrElse { e ->
                UploadResult.Failure(mediaItem.filePath, tag, 5000, "上传失败：${e.message}")
            }
            // This keeps the callback on the main thread, whatever dispatcher the handlers
            // switched to.
            withContext(Dispatchers.Main) {
                callback(result)
            }
        }.invokeOnCompletion {
            // Prints whatever throwable ended the job, which includes a cancellation.
            it?.printStackTrace()
        }
    }

}

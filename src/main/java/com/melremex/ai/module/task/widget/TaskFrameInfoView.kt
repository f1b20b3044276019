/*
 * Shows a task's preview thumbnails in a horizontal list and its prompt text below or beside them.
 * The TaskEntity overload of setData builds items from the entity and stores the share id and last
 * video download URL in fields. Its click lambda reads those fields at tap time to open the video
 * or image preview screen. The params-string overload builds items from a task type and JSON
 * params and turns clicks off. The three-argument setPrompt parses the prompt out of the params
 * JSON by task type. It then hands the result to the main setPrompt, which sets the text, the
 * expansion limits and the click and long-click handlers.
 */
package com.melremex.ai.module.task.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.melremex.ai.module.common.entity.isImageType
import com.melremex.ai.module.common.entity.isVideoType
import com.melremex.ai.module.common.extensions.replaceReferenceImagePlaceholders
import com.melremex.ai.module.common.helper.arouter.forwardToImagePreviewActivity
import com.melremex.ai.module.common.helper.arouter.forwardToVideoPreviewActivity
import com.melremex.ai.module.task.common.getWorkPreviewItems
import com.melremex.ai.module.task.common.toPreviewItems
import com.melremex.ai.module.task.databinding.ViewTaskFrameInfoBinding
import com.melremex.ai.module.task.entity.AudioTaskParams
import com.melremex.ai.module.task.entity.PhotoTaskParams
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskPreviewItem
import com.melremex.ai.module.task.entity.VideoTaskParams
import com.melremex.ai.module.task.pop.PromptPopup
import java.lang.ref.WeakReference

class TaskFrameInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        ViewTaskFrameInfoBinding.inflate(LayoutInflater.from(context), this, true)
    private val previewAdapter = TaskPreviewAdapter()
    /**
     * Held weakly so the click lambda does not keep the Activity alive; once it is collected, taps
     * do nothing.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Read by the click lambda when an item is tapped, not when it is bound, so a later setData
     * call changes what already shown items open.
     */
    private var previewShareId: String? = null
    private var previewVideoDownloadUrl: String? = null

    init {
        orientation = HORIZONTAL
        binding.rvPreview.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = previewAdapter
            // Drops the default item animations, so resubmitting a list updates rows without
            // change animations.
            itemAnimator = null
        }
    }

    fun setData(taskEntity: TaskEntity, activity: Activity) {
        activityRef = WeakReference(activity)
        previewShareId = taskEntity.shareId
        previewVideoDownloadUrl = taskEntity.lastVideoFileInfo?.download_url
        // The adapter passes this to the thumbnail loader, so it must be set before submitList
        // binds rows.
        previewAdapter.shareId = previewShareId
        previewAdapter.onItemClick = { item: TaskPreviewItem ->
            activityRef?.get()?.let {
                if (item.isVideo) {
                    forwardToVideoPreviewActivity(it,
                        item.width,
                        item.height,
                        item.imageUri,
                        previewVideoDownloadUrl.orEmpty(),
                        previewShareId)
                } else {
                    forwardToImagePreviewActivity(it,
                        item.title,
                        item.width,
                        item.height,
                        item.imageUri,
                        previewShareId)
                }
            }
        }
        val previewItems = taskEntity.toPreviewItems()
        // Hides the list entirely when the task yields no preview items.
        binding.rvPreview.visibility = if(previewItems.isEmpty()) GONE else VISIBLE
        previewAdapter.submitList(previewItems)
    }

    fun setData(activity: Activity, params: String, taskType: String) {
        activityRef = WeakReference(activity)
        // Every field is reset so a recycled view bound earlier through the other overload keeps
        // no stale share id, URL or click handler.
        previewShareId = null
        previewVideoDownloadUrl = null
        previewAdapter.shareId = null
        // With no handler, the adapter binds rows as not clickable and not focusable.
        previewAdapter.onItemClick = null
        val previewItems = getWorkPreviewItems(taskType, params)
        binding.rvPreview.visibility = if(previewItems.isEmpty()) GONE else VISIBLE
        previewAdapter.submitList(previewItems)
    }

    fun setPrompt(context: Context, params: String, taskType: String) {
        // Any type that is neither video nor image is parsed as audio params.
        val isVideo = taskType.isVideoType()
        val promptText = if(isVideo) {
            // A parse failure is printed and yields a null prompt, and the delegated setPrompt
            // then hides the prompt view.
            runCatching {
                Gson().fromJson(params, VideoTaskParams::class.java)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()?.prompt
        } else if(taskType.isImageType()) {
            runCatching {
                Gson().fromJson(params, PhotoTaskParams::class.java)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()?.prompt
        } else {
            runCatching {
                Gson().fromJson(params, AudioTaskParams::class.java)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()?.prompt
        }
        // Uses the defaults: expandable, two lines and no listeners, so any listeners from an
        // earlier bind are cleared.
        setPrompt(context, promptText)
    }

    fun setPrompt(
        context: Context,
        prompt: String?,
        canExpand:Boolean = true,
        maxLine: Int = 2,
        onClickListener: ((String) -> Unit)? = null,
        onLongClickListener: ((String) -> Unit)? = null
    ){
        binding.tvPrompt.visibility = if (prompt.isNullOrEmpty()) GONE else VISIBLE
        // The text is set even when the view is hidden, after reference-image placeholders are
        // replaced.
        binding.tvPrompt.setText(prompt.replaceReferenceImagePlaceholders(context))
        binding.tvPrompt.maxExpandLine = maxLine
        binding.tvPrompt.canExpand = canExpand
        if ( onLongClickListener != null) {
            binding.tvPrompt.setOnLongClickListener {
                // The popup's action passes the prompt, or an empty string when it is null, to the
                // caller's handler.
                val popup = PromptPopup(context, prompt.orEmpty()) {
                    onLongClickListener(prompt.orEmpty())
                }
                popup.setOnDismissListener {
                    // Removes the highlight from the prompt text once the popup closes.
                    binding.tvPrompt.clearHighlight()
                }
                popup.show(binding.tvPrompt)
                // Consuming the long press stops a click from also firing when the finger lifts.
                true
            }
        }
        // Clears a long-click handler left over from a previous bind of this view.
        if(onLongClickListener == null) {
            binding.tvPrompt.setOnLongClickListener(null)
        }
        if(onClickListener != null) {
            binding.tvPrompt.setOnClickListener {
                onClickListener(prompt.orEmpty())
            }
        } else {
            binding.tvPrompt.setOnClickListener(null)
        }
    }
}

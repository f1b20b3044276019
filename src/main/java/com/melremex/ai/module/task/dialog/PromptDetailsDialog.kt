/*
 * A bottom sheet shows a task's prompt, its reference-image previews and its tags, with copy,
 * save, regenerate and edit-again actions. The companion show stores the callbacks and share flag
 * in plain fields, passes the TaskEntity through the arguments bundle, and then shows the dialog.
 * onInitialize reads the entity back, wires the preview list and the buttons, and sets which
 * buttons are visible from the task type and share mode.
 */
package com.melremex.ai.module.task.dialog

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.dialog.BaseBottomSheetDialog
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.replaceReferenceImagePlaceholders
import com.melremex.ai.module.common.helper.arouter.forwardToImagePreviewActivity
import com.melremex.ai.module.common.helper.arouter.forwardToVideoPreviewActivity
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.calculator.getTags
import com.melremex.ai.module.task.common.getWorkPreviewItems
import com.melremex.ai.module.task.databinding.DialogTaskPromptDetailsBinding
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.getPrompt
import com.melremex.ai.module.task.widget.TaskPreviewAdapter
import com.ws.libs.utils.copyToClipboard

class PromptDetailsDialog : BaseBottomSheetDialog() {

    /**
     * Null when the argument is missing or is not a TaskEntity; then the preview and tag setup is
     * skipped and the prompt shows as empty text.
     */
    private var taskEntity: TaskEntity? = null

    // The provider is registered with the base dialog and also backs the lazy binding
    private val binding: DialogTaskPromptDetailsBinding by
        ViewBindingProvider(DialogTaskPromptDetailsBinding::class.java).also { viewProvider = it }

    private val previewAdapter = TaskPreviewAdapter()

    /**
     * Both values are filled from the entity only when a preview item is tapped.
     */
    private var previewShareId: String? = null
    private var previewVideoDownloadUrl: String? = null

    /**
     * The defaults do nothing, so a button whose callback show did not receive has no effect.
     */
    private var onSave: (String) -> Unit = {}
    private var onRegenerate: () -> Unit = {}
    private var onEditAgain: () -> Unit = {}

    /**
     * When true, the save, regenerate and edit-again buttons are hidden.
     */
    private var isShare: Boolean = false

    /**
     * Previews and tags are filled only when an entity exists, but the three button listeners are
     * wired either way.
     */
    private fun initViewByParams() {
        taskEntity?.let { taskEntity ->
            // 添加参考图预览列表 - 显示参考图片
            val previewItems = getWorkPreviewItems(
                taskEntity.taskType,
                taskEntity.params,
                taskEntity
            )
            binding.rvPreview.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = previewAdapter
                itemAnimator = null
            }
            // 参考图预览列表 有有效的图片数据才显示，否则隐藏
            binding.rvPreview.isVisible = previewItems.isNotEmpty()
            // The label follows the same rule as the list, so both appear or hide together.
            binding.tvRefPhotoLabel.isVisible = previewItems.isNotEmpty()
            previewAdapter.submitList(previewItems)
            // The entity's shareId is also pushed onto the adapter on every tap.
            previewAdapter.onItemClick = { taskPreviewEntity ->
                previewShareId = taskEntity.shareId
                previewVideoDownloadUrl = taskEntity.lastVideoFileInfo?.download_url
                previewAdapter.shareId = previewShareId
                if (taskPreviewEntity.isVideo) {
                    // When the entity has no last video file, the video URL falls back to an empty
                    // string.
                    forwardToVideoPreviewActivity(
                        requireActivity(),
                        width = taskPreviewEntity.width,
                        height = taskPreviewEntity.height,
                        cover = taskPreviewEntity.imageUri,
                        videoUrl = previewVideoDownloadUrl.orEmpty(),
                        shareId = previewShareId
                    )
                } else {
                    forwardToImagePreviewActivity(
                        requireActivity(),
                        title = taskPreviewEntity.title,
                        width = taskPreviewEntity.width,
                        height = taskPreviewEntity.height,
                        fileId = taskPreviewEntity.imageUri,
                        shareId = previewShareId
                    )
                }
            }

            val tags = taskEntity.getTags()
            // Null or empty tags hide the layout, and setLabels then receives an empty list.
            binding.labelsLayout.isVisible = !tags.isNullOrEmpty()
            binding.labelsLayout.setLabels(tags.orEmpty())
        }

        // Save hands back the raw prompt, or an empty string without an entity, and leaves the
        // dialog open.
        binding.ivSave.onLightClickListener {
            onSave(
                taskEntity?.getPrompt().orEmpty()
            )
        }
        // The callback runs before dismiss, for this button and for edit-again.
        binding.btnRegenerate.onLightClickListener {
            onRegenerate()
            dismiss()
        }
        binding.btnEditAgain.onLightClickListener {
            onEditAgain()
            dismiss()
        }
    }


    override fun onInitialize() {
        // The safe cast yields null instead of throwing on a wrong type.
        taskEntity = arguments?.getSerializable(ARG_ENTITY) as? TaskEntity

        // Must run after taskEntity is assigned, because it reads that field.
        initViewByParams()
        binding.apply {
            // With a null entity the comparison is true, so copy stays visible.
            ivCopy.isVisible = taskEntity?.taskType != "melremex_refer_image_to_video"
            ivSave.isVisible =
                !isShare && taskEntity?.taskType != "melremex_refer_image_to_video"
            // Regenerate is hidden in share mode or for the super-resolution task type.
            btnRegenerate.isVisible =
                !isShare && taskEntity?.taskType != "melremex_video_super_resolution"
            btnEditAgain.isVisible = !isShare

            // The display text has reference-image placeholders replaced, while copy and save use
            // the unreplaced prompt.
            tvPrompt.text = (taskEntity?.getPrompt().orEmpty())
                .replaceReferenceImagePlaceholders(root.context)

            ivCopy.onLightClickListener {
                copyToClipboard(
                    taskEntity?.getPrompt().orEmpty(),
                    root.context,
                    getStr(R.string.copy_success)
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A zero dim amount leaves the screen behind the sheet undarkened.
        dialog?.window?.setDimAmount(0f)
    }

    companion object {
        private const val ARG_ENTITY = "ARG_ENTITY"

        fun show(
            fm: FragmentManager,
            data: TaskEntity,
            onShow: () -> Unit = {},
            onHide: () -> Unit = {},
            onSave: (String) -> Unit = {},
            onRegenerate: () -> Unit = {},
            onEditAgain: () -> Unit = {},
            isShare: Boolean = false,
        ) {
            val dialog = PromptDetailsDialog()
            dialog.onSave = onSave
            dialog.onRegenerate = onRegenerate
            dialog.onEditAgain = onEditAgain
            dialog.isShare = isShare
            // onShow and onHide are tied to the dialog's show and dismiss events, not to any
            // button.
            dialog.setOnShowListener { onShow() }
            dialog.setOnDismissListener { onHide() }
            dialog.arguments = Bundle().apply {
                putSerializable(ARG_ENTITY, data)

            }
            dialog.show(fm, "PromptDetailsDialog")
        }
    }
}

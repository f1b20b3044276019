/*
 * Binds one task entity into a video task list row and switches the row between progress,
 * finished-result and failure layouts by task status. bind parses the entity's JSON params into
 * VideoTaskParams and fills the shared header: type name, creation time, first and last frame
 * references, prompt, tags and menu buttons. It then hands off to bindProgress, bindContent or
 * bindFailed. Edit, regenerate, delete and save-prompt actions go through callbacks on
 * TaskViewHolder, and bindContent sizes its views through a single VideoSizeCalculator held by the
 * holder.
 */
package com.melremex.ai.module.task.ui.list.viewholder

import android.annotation.SuppressLint
import android.app.Activity
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.melremex.ai.module.common.entity.account.AccountService
import com.melremex.ai.module.common.entity.getAlgCodeName
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.accountService
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.forwardToImagePreviewActivity
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.calculator.TagColletor
import com.melremex.ai.module.task.calculator.VideoSizeCalculator
import com.melremex.ai.module.task.databinding.ItemVideoTaskBinding
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskItemType
import com.melremex.ai.module.task.entity.VideoTaskParams
import com.melremex.ai.module.task.entity.getAssetSize
import com.melremex.ai.module.task.pop.PromptPopup
import com.ws.libs.utils.getDp
import com.ws.thirds.pay.common.PayTrackData

@Deprecated("废弃，使用TaskVideoViewHolder")
class VideoTaskViewHolder(
    private val binding: ItemVideoTaskBinding,
    val activity: Activity,
) :
    TaskViewHolder(binding.root) {

    /**
     * Resolved lazily through the delegate; only bindProgress reads it, to decide whether to offer
     * the VIP upgrade.
     */
    private val accountService: AccountService by accountService()

    @SuppressLint("SetTextI18n")
    private fun bindContent(binding: ItemVideoTaskBinding, entity: TaskEntity) {
        // Null when taskInfos is null or empty, in which case Glide is given a null cover.
        val assets = entity.taskInfos?.firstOrNull()?.assetInfo
        binding.adaptSizeLayout.setCalculator(videoSizeCalculator)
        val wh = entity.getAssetSize()
        val w = wh.first
        val h = wh.second
        // A malformed params string is only logged; param becomes null and the ratio below falls
        // back to "16:9".
        val param = runCatching {
            Gson().fromJson(entity.params, VideoTaskParams::class.java)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
        val radio = param?.ratio ?: "16:9"
        // The same width, height and ratio go to all three views, so the cover, the player area
        // and the outer layout take one size from the shared calculator.
        binding.adaptSizeLayout.update(
            w,
            h, 1,
            radio
        )
        binding.ivCover.setCalculator(videoSizeCalculator)
        binding.ivCover.update(
            w,
            h,
            1,
            radio
        )
        binding.llPlayerView.setCalculator(videoSizeCalculator)
        binding.llPlayerView.update(w, h, 1, radio)
        Glide.with(binding.root.context)
            .load(assets?.cover)
            .placeholder(com.melremex.ai.module.res.R.drawable.shape_radius4_fill_light8)
            .error(com.melremex.ai.module.res.R.drawable.shape_placeholder_error_with_icon)
            .fitCenter()
            .transform(RoundedCorners(4.getDp()))
            .into(binding.ivCover)
        // Only finished rows reach this; bind clears the root click listener before choosing a
        // branch, so a recycled row that is now pending or failed does not open the result screen.
        binding.root.onLightClickListener {
            ARouter.getInstance().build("/module_task/video_result_activity")
                .withString("taskId", entity.taskId)
                .withSerializable("ARG_ENTITY", entity)
                .navigation()
        }


    }

    private fun bindProgress(binding: ItemVideoTaskBinding, entity: TaskEntity) {
        // A status of 2 selects different wording for both tips, and a missing waitTime is shown
        // as 0.
        binding.vsTaskProgress.tvEstimatedTime.text =
            getProgressTopTip(entity.taskStatus == 2, entity.waitTime ?: 0)
        binding.vsTaskProgress.tvProgressTips.text =
            getProgressTip(entity.taskStatus == 2)
        // Hidden for VIP accounts, so only non-members see the upgrade link into the purchase
        // flow.
        binding.vsTaskProgress.tvUpgradeVip.isVisible = !accountService.isVIP()
        binding.vsTaskProgress.tvUpgradeVip.setOnClickListener {
            forwardBuyMember(PayTrackData("melremex_task_queue_android"))
        }
    }

    override fun bind(item: TaskItemType, i: Int) {

        // Items that are not TaskEntity leave the row as it was last bound.
        val entity = item as? TaskEntity ?: return
        val param = runCatching {
            Gson().fromJson(entity.params, VideoTaskParams::class.java)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
        binding.baseInfo.tvTaskType.text =
            entity.taskType.getAlgCodeName() ?: getStr(R.string.video_generation)
        binding.baseInfo.tvCreateTime.text = parseTime(entity.createdAt)
        // Uses the row position, unlike bindContent, and the result sizes both frame previews
        // opened below.
        val wh = entity.getAssetSize(i)
        // The thumbnail shows only for a non-empty URI, but loadReferenceImg is still called with
        // "" so a recycled view is reloaded rather than keeping the previous row's image.
        binding.baseInfo.ivFirstFrame.isVisible = param?.firstImageUri.isNullOrEmpty().not()
        loadReferenceImg(binding.root.context, param?.firstImageUri ?: "", binding.baseInfo.ivFirstFrame)
        binding.baseInfo.ivFirstFrame.onLightClickListener {
            val title = getStr(R.string.first_frame_reference)
            activity.forwardToImagePreviewActivity(title, wh.first, wh.second, param?.firstImageUri ?: "")
        }
        binding.baseInfo.ivLastFrame.isVisible = param?.tailImageUri.isNullOrEmpty().not()
        loadReferenceImg(binding.root.context, param?.tailImageUri ?: "", binding.baseInfo.ivLastFrame)
        binding.baseInfo.ivLastFrame.onLightClickListener {
            val title = getStr(R.string.last_frame_reference)
            activity.forwardToImagePreviewActivity(title, wh.first, wh.second, param?.tailImageUri ?: "")
        }
        binding.baseInfo.tvPrompt.setText(entity.prompt)
        // Returning true consumes the long press so no normal click fires after the popup opens;
        // dismissing it clears the prompt's highlight.
        binding.baseInfo.tvPrompt.setOnLongClickListener {
            val prompt = PromptPopup(binding.root.context, entity.prompt) {
                onSavePrompts.invoke(entity.prompt)
            }
            prompt.setOnDismissListener {
                binding.baseInfo.tvPrompt.clearHighlight()
            }
            prompt.show(binding.baseInfo.tvPrompt)
            return@setOnLongClickListener true
        }
        // The frame row hides only when both frames are hidden and the prompt is empty; with no
        // frames but a prompt like "cat" it stays visible.
        binding.baseInfo.llFrame.isVisible =
            !(binding.baseInfo.ivFirstFrame.isVisible.not()
                    && binding.baseInfo.ivLastFrame.isVisible.not()
                    && entity.prompt.isEmpty())

        val tags = TagColletor.getVideoTags(entity, param)
        binding.baseInfo.labelsView.isVisible = tags.isEmpty().not()
        binding.baseInfo.labelsView.setLabels(tags)
        binding.menu.btnEdit.onLightClickListener {
            this.onEdit.invoke(2, entity)
        }
        binding.menu.btnRecreate.onLightClickListener {
            this.onRegenerate.invoke(item)
        }
        binding.menu.btnDelete.onLightClickListener {
            this.onDelTask.invoke(entity.taskId)
        }
        // These follow the entity's own rules, except that the failure branch below forces delete
        // to be visible.
        binding.menu.btnDelete.isVisible = entity.showDelBtn()
        binding.menu.btnRecreate.isVisible = entity.showRegenerateBtn()
        binding.root.setOnClickListener(null)
        // 0, 1 and 2 show the progress, 3 the result, any other status the failure
        when (entity.taskStatus) {
            1, 2, 0 -> {
                binding.vsTaskProgress.root.isVisible = true
                binding.vsTaskFailed.root.isVisible = false
                binding.ivCover.isVisible = false
                binding.ivPlayVideo.isVisible = false
                binding.llPlayerView.isVisible = false
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so while there is no video the layout
                // shrinks to the progress content instead of keeping a size set by an earlier
                // bind.
                binding.adaptSizeLayout.layoutParams.height = -2
                binding.adaptSizeLayout.resetSize()
                bindProgress(binding, entity)
            }

            3 -> {
                binding.vsTaskProgress.root.isVisible = false
                binding.vsTaskFailed.root.isVisible = false
                binding.ivCover.isVisible = true
                binding.ivPlayVideo.isVisible = true
                binding.llPlayerView.isVisible = true
                bindContent(binding, entity)
            }

            else -> {
                binding.vsTaskProgress.root.isVisible = false
                binding.vsTaskFailed.root.isVisible = true
                binding.ivCover.isVisible = false
                binding.ivPlayVideo.isVisible = false
                binding.adaptSizeLayout.resetSize()
                // Failed tasks can always be deleted, whatever showDelBtn returned above.
                binding.menu.btnDelete.isVisible = true
                binding.llPlayerView.isVisible = false
                bindFailed(binding, entity)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindFailed(binding: ItemVideoTaskBinding, entity: TaskEntity) {
        binding.vsTaskFailed.tvFailed.text = getFailedStr(entity.failType)
    }

    /**
     * Property initializers run during construction, so this one instance exists before any bind
     * and is shared by the three sized views.
     */
    private val videoSizeCalculator = VideoSizeCalculator()
}

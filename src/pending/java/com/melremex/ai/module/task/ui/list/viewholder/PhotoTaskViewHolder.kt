/*
 * Binds one image-generation task to a list row. It parses the task's JSON params, then fills the
 * shared base info: type name, time, reference thumbnail, prompt and tags. It wires the menu
 * buttons to the inherited edit, regenerate and delete callbacks, then shows exactly one of three
 * panels chosen by taskStatus. Statuses 0 to 2 show progress, 3 shows a grid of results, and any
 * other value shows the failure text.
 */
package com.melremex.ai.module.task.ui.list.viewholder

import android.app.Activity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.melremex.ai.module.common.entity.account.AccountService
import com.melremex.ai.module.common.entity.getAlgCodeName
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.accountService
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.forwardToImagePreviewActivity
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.calculator.RatioSizeCalculator
import com.melremex.ai.module.task.calculator.TagColletor
import com.melremex.ai.module.task.databinding.ItemPhotoTaskBinding
import com.melremex.ai.module.task.entity.PhotoTaskParams
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskItemType
import com.melremex.ai.module.task.entity.getAssetSize
import com.melremex.ai.module.task.entity.getReferenceImgName
import com.melremex.ai.module.task.pop.PromptPopup
import com.melremex.ai.module.task.ui.list.adapter.PhotoTaskSubAdapter
import com.ws.thirds.pay.common.PayTrackData

/**
 * 废弃，TaskPhotoViewHolder
 */
@Deprecated("废弃，TaskPhotoViewHolder")
class PhotoTaskViewHolder(
  private val binding: ItemPhotoTaskBinding,
  val activity: Activity,
) : TaskViewHolder(binding.root) {
  /**
   * Obtained through a property delegate and used only by bindProgress, to decide whether the VIP
   * upsell is shown.
   */
  private val accountService: AccountService by accountService()

  /**
   * Items that are not a TaskEntity are ignored, so the row keeps whatever it showed before.
   */
  override fun bind(item: TaskItemType, i:Int) {
    val binding = binding
    if (item is TaskEntity) {
      // A malformed params string is logged and turns into null. Every later use of params
      // tolerates null, and null params also hide the result grid's content.
      val params = runCatching { Gson().fromJson(item.params, PhotoTaskParams::class.java) }
        .onFailure { it.printStackTrace() }.getOrNull()

      binding.baseInfo.tvTaskType.text = item.taskType.getAlgCodeName() ?: getStr(R.string.image_generation)
      binding.baseInfo.tvCreateTime.text = parseTime(item.createdAt)

      // Redraw tasks show their source image, other tasks their reference image
      val originUri = if (item.taskType == "melremex_text_redraw_to_image" || item.taskType == "melremex_brush_redraw_to_image"){
        params?.originImageUri
      } else{
        params?.referImageOriginUri
      }

      // The thumbnail is hidden when there is no URI, but the image is still loaded with an empty
      // string.
      binding.baseInfo.ivFirstFrame.isVisible = !originUri.isNullOrEmpty()
      loadReferenceImg(binding.root.context, originUri.orEmpty(), binding.baseInfo.ivFirstFrame)
      binding.baseInfo.ivFirstFrame.onLightClickListener {
        val imgMediaMetadata = item.taskInfos?.firstOrNull()?.assetInfo?.imageMediaMetadata
        // Size falls back from the first result's metadata to params, then to 0. With no metadata
        // and a params width of 1024, the preview gets 1024.
        val width = imgMediaMetadata?.width ?: params?.width ?: 0
        val height = imgMediaMetadata?.height ?: params?.height ?: 0
        activity.forwardToImagePreviewActivity(
            params.getReferenceImgName(),
            width, height, originUri.orEmpty())
      }
      binding.baseInfo.tvPrompt.setText(item.prompt)

      // A long press opens a popup for saving the prompt. The highlight is cleared when the popup
      // closes, and returning true consumes the press.
      binding.baseInfo.tvPrompt.setOnLongClickListener { v ->
        PromptPopup(binding.root.context, item.prompt, {
          onSavePrompts(item.prompt)
        }).apply {
          setOnDismissListener { binding.baseInfo.tvPrompt.clearHighlight() }
          show(binding.baseInfo.tvPrompt)
        }
        true
      }

      // Tags are built even when params is null, and the label view is hidden when the list is
      // empty.
      val tags = TagColletor.getPhotoTags(item.taskType, params)
      binding.baseInfo.labelsView.isVisible = tags.isNotEmpty()
      binding.baseInfo.labelsView.setLabels(tags)

      binding.menu.btnEdit.onLightClickListener { onEdit(1, item) }
      binding.menu.btnRecreate.onLightClickListener {
        onRegenerate(item)
      }
      binding.menu.btnDelete.onLightClickListener {
        onDelTask(item.taskId)
      }
      // Listeners and button visibility are reassigned on every bind, so they always refer to the
      // current item.
      binding.menu.btnDelete.isVisible = item.showDelBtn()
      binding.menu.btnRecreate.isVisible = item.showRegenerateBtn()

      // Each branch sets all three panels. For example, status 4 falls to the last branch: only
      // the failure panel is visible.
      if (item.taskStatus == 1 || item.taskStatus == 2 || item.taskStatus == 0) {
        binding.vsTaskProgress.root.isVisible = true
        binding.vsTaskFailed.root.isVisible = false
        binding.rvPhotos.isVisible = false
        bindProgress(binding, item)
      } else if (item.taskStatus == 3) {
        binding.rvPhotos.isVisible = true
        binding.vsTaskFailed.root.isVisible = false
        binding.vsTaskProgress.root.isVisible = false
        // If params could not be parsed, the grid is made visible and its adapter is cleared so
        // it shows nothing from a previous item.
        if (params != null) {
          bindContent(binding, params, item)
        } else {
          binding.rvPhotos.adapter = null
        }
      } else {
        binding.vsTaskProgress.root.isVisible = false
        binding.vsTaskFailed.root.isVisible = true
        binding.rvPhotos.isVisible = false
        bindFailed(binding, item)
      }
    }
  }


  private fun bindContent(binding: ItemPhotoTaskBinding, params: PhotoTaskParams, item: TaskEntity) {
    // update must run before spanCount is read, because it takes the asset width, height and
    // requested quantity.
    val ratioSizeCalculator = RatioSizeCalculator()
    val assetSize = item.getAssetSize()
    ratioSizeCalculator.update(assetSize.first, assetSize.second, params.qty)
    binding.rvPhotos.layoutManager =
      GridLayoutManager(binding.root.context, ratioSizeCalculator.spanCount)
    // The sub-adapter receives the same asset size that was used to choose the span count.
    binding.rvPhotos.adapter = PhotoTaskSubAdapter(
      item, assetSize.first, assetSize.second
    ) {

    }.apply {
      // A null taskInfos list is submitted as an empty list.
      val list = data.taskInfos
      submitList(list ?: listOf())
    }
  }

  private fun bindProgress(binding: ItemPhotoTaskBinding, item: TaskEntity) {
    // Status 2 selects a different wording for both tips. A missing waitTime is passed as 0.
    binding.vsTaskProgress.tvEstimatedTime.text =
      getProgressTopTip(item.taskStatus == 2,item.waitTime?:0)
    binding.vsTaskProgress.tvProgressTips.text = getProgressTip(item.taskStatus == 2)
    // The upgrade link is shown only to accounts that are not VIP. A click opens the membership
    // purchase with a queue tracking tag.
    binding.vsTaskProgress.tvUpgradeVip.isVisible = !accountService.isVIP()
    binding.vsTaskProgress.tvUpgradeVip.setOnClickListener {
      forwardBuyMember(PayTrackData("melremex_task_queue_android"))
    }
  }

  private fun bindFailed(binding: ItemPhotoTaskBinding, item: TaskEntity) {
    // The message depends only on the task's failType.
    binding.vsTaskFailed.tvFailed.text = getFailedStr(item.failType)
  }
}

/*
 * Renders one audio task card in a list. bind casts the item to TaskEntity, fills the shared
 * header (type, time, prompt, tags) and the menu buttons, then picks one of three body states from
 * taskStatus. Statuses 0, 1 and 2 show the progress stub through bindProgress, 3 shows the audio
 * grid through bindContent, and any other value shows the failure stub through bindFailed. Each
 * branch sets the visibility of all three bodies, so a reused holder shows nothing left over from
 * its previous task.
 */
package com.melremex.ai.module.task.ui.list.viewholder

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.melremex.ai.module.common.entity.account.AccountService
import com.melremex.ai.module.common.entity.getAlgCodeName
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.accountService
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.calculator.TagColletor
import com.melremex.ai.module.task.databinding.ItemAudioTaskBinding
import com.melremex.ai.module.task.entity.AudioTaskParams
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskItemType
import com.melremex.ai.module.task.pop.PromptPopup
import com.melremex.ai.module.task.ui.list.adapter.AudioTaskSubAdapter
import com.ws.thirds.pay.common.PayTrackData
import m1.a_2

/**
 * 音频
 */
@Deprecated("废弃，使用TaskAudioViewHolder")
class AudioTaskViewHolder(private val binding: ItemAudioTaskBinding) :
    TaskViewHolder(binding.root) {
    private val accountService: AccountService by accountService()

    @SuppressLint("ClickableViewAccessibility")
    private fun bindContent(binding: ItemAudioTaskBinding, entity: TaskEntity) {
        // Four columns per row, with a new adapter built on every bind from the entity's
        // taskInfos; a null list is submitted as empty.
        binding.rvAudios.layoutManager = GridLayoutManager(binding.root.context, 4)
        val adapter = AudioTaskSubAdapter(entity)
        binding.rvAudios.adapter = adapter
        adapter.submitList(entity.taskInfos ?: emptyList())
        val taskInfoSize = entity.taskInfos?.size ?: 0
        // The container is clickable only when the task holds exactly one item. The click is
        // ignored unless taskStatus is 3, and then passes the holder's position and the whole
        // entity as navigation arguments.
        if (taskInfoSize == 1) {
            binding.flAudios.onLightClickListener {
                //只在完成的情况下可以点击
                if (entity.taskStatus == 3) {
                    a_2.c()
                        .a("/module_task/audio_result_activity")
                        .withInt("ARG_INDEX", position)
                        .withSerializable("ARG_ENTITY", entity)
                        .navigation()
                }
            }
        }else{
            // Clears a listener that a previous single-item task may have left on this reused
            // view.
            binding.flAudios.setOnClickListener(null)
        }
    }

     private fun bindProgress(binding: ItemAudioTaskBinding, entity: TaskEntity) {
        // Only status 2 is passed as true, so statuses 0 and 1 get the same tip; a null waitTime
        // counts as 0.
        binding.vsTaskProgress.tvEstimatedTime.text = getProgressTopTip(
             entity.taskStatus == 2,
             entity.waitTime ?: 0
        )
        binding.vsTaskProgress.tvProgressTips.text = getProgressTip(
             entity.taskStatus == 2,
        )
        // The upgrade link is hidden for VIP accounts, based on the account service's state at
        // bind time.
        binding.vsTaskProgress.tvUpgradeVip.visibility = if (accountService.isVIP()) View.GONE else View.VISIBLE
         binding.vsTaskProgress.tvUpgradeVip.setOnClickListener {
             forwardBuyMember(PayTrackData("melremex_task_queue_android"))
         }
    }

    private fun bindFailed(binding: ItemAudioTaskBinding, entity: TaskEntity) {
        // The message depends only on failType.
        binding.vsTaskFailed.tvFailed.text = getFailedStr(entity.failType)
    }


    override fun bind(item: TaskItemType, position: Int) {
        with(binding){
            (item as? TaskEntity)?.let { entity ->
                val param = runCatching {
                    // Malformed or unexpected JSON is caught and only logged, so param becomes
                    // null and the tag lookup below receives null instead of the bind failing.
                    Gson().fromJson(entity.params, AudioTaskParams::class.java)
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull()
                // Falls back to the generic audio title when the type code has no name.
                baseInfo.tvTaskType.text = entity.taskType.getAlgCodeName() ?: getStr(
                    R.string.audio_generation
                )
                baseInfo.tvCreateTime.text = parseTime(entity.createdAt)
                baseInfo.tvPrompt.setText(entity.prompt)
                baseInfo.tvPrompt.setOnLongClickListener {
                    PromptPopup(binding.root.context, entity.prompt) {
                        onSavePrompts.invoke(entity.prompt)
                    }.apply {
                        setOnDismissListener {
                            baseInfo.tvPrompt.clearHighlight()
                        }
                    }.show(baseInfo.tvPrompt)
                    // Returning true consumes the long press, so no click also fires afterwards.
                    true
                }
                val labels = TagColletor.getAudioTags(param)
                // The tag row is hidden when there are no labels.
                baseInfo.labelsView.isVisible = labels.isNotEmpty()
                baseInfo.labelsView.setLabels(labels)
                //操作
                menu.btnEdit.onLightClickListener { onEdit.invoke(3, entity) }
                menu.btnRecreate.onLightClickListener { onRegenerate.invoke(item) }
                menu.btnDelete.onLightClickListener { onDelTask.invoke(entity.taskId) }
                // Delete and regenerate visibility come from the entity's own rules; the status 3
                // branch below then forces regenerate to be shown.
                menu.btnDelete.isVisible = entity.showDelBtn()
                menu.btnRecreate.isVisible = entity.showRegenerateBtn()
                // Removes any root click handler left over from a previous bind of this view.
                root.setOnClickListener(null)
                when (entity.taskStatus){
                    1, 2, 0 -> {
                        rvAudios.isVisible = false
                        vsTaskFailed.root.isVisible = false
                        vsTaskProgress.root.isVisible = true
                        bindProgress(binding, entity)
                    }
                    3 -> {
                        vsTaskFailed.root.isVisible = false
                        vsTaskProgress.root.isVisible = false
                        menu.btnRecreate.isVisible = true
                        rvAudios.isVisible = true
                        bindContent(binding,entity)
                    }
                    else -> {
                        rvAudios.isVisible = false
                        vsTaskFailed.root.isVisible = true
                        vsTaskProgress.root.isVisible = false
                        bindFailed(binding, entity)
                    }
                }
            }

        }
    }
}

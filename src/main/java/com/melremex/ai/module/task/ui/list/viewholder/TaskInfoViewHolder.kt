/*
 * Wraps a subclass's own content view inside a shared task-item layout and fills in the parts
 * every task row has: bottom info, tags, prompt, image frame and action buttons. The constructor
 * passes the child view through createView, which inflates the shared layout and puts the child at
 * index 0 of llContent, where contentView later finds it. The bind callbacks switch between three
 * states: the content view, a progress stub and a failed stub. onBaseInfoBind hides both stubs,
 * while onBindFailed and onBindProgress hide the content view and show one stub. Subclasses must
 * supply tag and may override prompt.
 */
package com.melremex.ai.module.task.ui.list.viewholder

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.core.view.isVisible
import com.melremex.ai.module.common.entity.getAlgCodeName
import com.melremex.ai.module.common.extensions.getColor
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.setTextOrHideIfOverflow
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.ItemTaskInfoBinding
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.getFailedStr
import com.melremex.ai.module.task.entity.getPrompt
import com.ws.thirds.pay.common.PayTrackData

/**
 * 任务基本信息通用 ViewHolder
 */
abstract class TaskInfoViewHolder(
    val activity: Activity,
    view: View, parent: ViewGroup
) : BaseTaskViewHolder(createView(view, parent)) {

    /**
     * Lazy, so it binds to itemView, which is the root returned by createView; the shared layout's
     * views are looked up from there.
     */
    val infoBinding: ItemTaskInfoBinding by lazy {
        ItemTaskInfoBinding.bind(itemView)
    }

    /**
     * Relies on createView having inserted the subclass view at index 0 of llContent.
     */
    val contentView: View get() = infoBinding.llContent[0]

    abstract val tag: List<String>
    open val prompt: String? get() = taskEntity.getPrompt()

    private fun bindFailed(binding: ItemTaskInfoBinding, item: TaskEntity) {
        binding.vsTaskFailed.tvFailed.text = item.failType.getFailedStr()
    }

    private fun bindProgress(binding: ItemTaskInfoBinding, item: TaskEntity) {
        //判断是否是空闲时间执行任务
        if (item.taskExecutionType == 2) {
            binding.vsTaskProgress.tvEstimatedTime.text = getStr(R.string.task_waiting_low_traffic)
        } else {
            // Passes whether taskStatus equals 2, and uses a wait of 0 when waitTime is null.
            binding.vsTaskProgress.tvEstimatedTime.text = getProgressTopTip(
                item.taskStatus == 2, item.waitTime ?: 0
            )
        }
        // Uses the same taskExecutionType == 2 test as the estimated-time branch, so idle-time
        // tasks show no tips line.
        binding.vsTaskProgress.tvProgressTips.visibility =
            if (item.taskExecutionType == 2) View.GONE else View.VISIBLE
        binding.vsTaskProgress.tvProgressTips.text =
            getUpgradeVipText(item.taskStatus == 2)
        // Without LinkMovementMethod the ClickableSpan from getUpgradeVipText would get no taps.
        // The transparent highlight keeps a tinted box from showing on press.
        binding.vsTaskProgress.tvProgressTips.movementMethod = LinkMovementMethod.getInstance()
        binding.vsTaskProgress.tvProgressTips.highlightColor = Color.TRANSPARENT
        binding.vsTaskProgress.ivProgress.loadWebp(R.drawable.ai_generating)
    }


    /**
     * For VIP accounts this returns the plain progress tip. Otherwise it puts the upgrade string
     * and a space before the tip, and makes that prefix coloured and clickable. For example, a
     * 4-character upgrade string gives a span over 0..4, and the tip starts at index 5.
     */
    fun getUpgradeVipText(isHanding: Boolean): SpannableString {
        val text = getProgressTip(isHanding)
        if (accountService.isVIP()) {
            return SpannableString(text)
        }
        // 获取提示文案
        val upgradeText = activity.getString(R.string.upgrade_membership)
        val fullText = "$upgradeText $text"  // 拼接完整文案
        val spannableString = SpannableString(fullText) // 创建 SpannableString

        // 确定「开通 VIP」的起始和结束index
        val startIndex = fullText.indexOf(upgradeText)
        // startIndex is 0, because fullText begins with upgradeText.
        val endIndex = startIndex + upgradeText.length

        // 设置「开通 VIP」的颜色
        val color = getColor(R.color.vip01)
        spannableString.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置点击事件
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the membership purchase flow, tagged with this screen's tracking key.
                forwardBuyMember(PayTrackData("melremex_task_queue_android"))
            }

            // Replaces the default link styling: it keeps the vip01 colour and removes the
            // underline that ClickableSpan would add.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.vip01) // 设置颜色
                ds.isUnderlineText = false // 取消下划线
            }
        }

        spannableString.setSpan(
            clickableSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    /**
     * Only makes the content visible. The failed and progress paths hide it again.
     */
    override fun onBind() {
        contentView.isVisible = true
    }

    override fun onBindFailed() {
        contentView.isVisible = false
        infoBinding.vsTaskFailed.root.isVisible = true
        bindFailed(infoBinding, taskEntity)
    }

    override fun onBindProgress() {
        contentView.isVisible = false
        infoBinding.vsTaskProgress.root.isVisible = true
        bindProgress(infoBinding, taskEntity)
    }

    override fun onBaseInfoBind() {
        val binding = infoBinding
        // Both stubs are reset here, so a recycled holder does not keep the previous item's
        // progress or failure view.
        binding.vsTaskProgress.root.isVisible = false
        binding.vsTaskFailed.root.isVisible = false

        //底部信息
        binding.baseInfo.tvTaskType.text =
            getAlgCodeName(taskEntity.taskType) ?: getStr(R.string.image_generation)
        binding.baseInfo.tvCreateTime.text = parseTime(taskEntity.createdAt)

        // Shown only for idle-time tasks (execution type 2) that are still executing. btnCancel
        // uses the same test.
        binding.baseInfo.tvLeisureTag.isVisible =
            taskEntity.taskExecutionType == 2 && taskEntity.isExecuting()
        //tv_leisure_tag
        binding.baseInfo.tvLeisureTag.setTextOrHideIfOverflow(getStr(R.string.leisure_time_task))
    }

    override fun onButtonMenuBind() {
        val binding = infoBinding
        binding.menu.btnDelete.isVisible = taskEntity.showDelBtn()
        binding.menu.btnRecreate.isVisible = taskEntity.showRegenerateBtn()
        binding.menu.btnCancel.isVisible =
            taskEntity.taskExecutionType == 2 && taskEntity.isExecuting()
        // Each listener reads taskEntity when it is clicked, so it acts on the item bound at that
        // moment.
        binding.menu.btnCancel.onLightClickListener {
            onIdleTaskClicker.invoke(taskEntity)
        }
        binding.menu.btnEdit.onLightClickListener {
            onEdit(taskEntity.category, taskEntity)
        }
        binding.menu.btnRecreate.onLightClickListener {
            onRegenerate(taskEntity)
        }
        binding.menu.btnDelete.onLightClickListener {
            onDelTask(taskEntity.taskId)
        }
    }


    override fun onPromptBind() {
        val binding = infoBinding
        // The image-to-video type gets its prompt without a save callback. All other types can
        // save the prompt through onSavePrompts.
        if (taskEntity.taskType == "melremex_refer_image_to_video") {
            binding.baseInfo.taskFrameInfoView.setPrompt(binding.root.context, prompt)
        } else {
            binding.baseInfo.taskFrameInfoView.setPrompt(binding.root.context, prompt) {
                onSavePrompts(taskEntity)
            }
        }
    }

    override fun onTagBind() {
        val binding = infoBinding
        val tagList = tag
        // An empty tag list hides the labels view, but the list is still passed in, so old labels
        // are replaced.
        binding.baseInfo.labelsView.isVisible = tagList.isNotEmpty()
        binding.baseInfo.labelsView.setLabels(tagList)
    }

    override fun onImageBind() {
        // The frame view gets the whole entity and the activity to render the task's images.
        infoBinding.baseInfo.taskFrameInfoView.setData(taskEntity, activity)
    }

    companion object {
        /**
         * Inflated against parent so it gets correct layout params, but not attached; attaching
         * itemView is left to the caller.
         */
        fun createView(child: View, parent: ViewGroup): View {
            val binding = ItemTaskInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // Index 0 must match the lookup in contentView.
            binding.llContent.addView(child, 0)
            return binding.root
        }
    }
}

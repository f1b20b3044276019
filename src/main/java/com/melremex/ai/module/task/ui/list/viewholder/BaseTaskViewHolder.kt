/*
 * Base list row for a task. The owner calls onBind(TaskEntity), which stores the entity, runs the
 * overridable section hooks in a fixed order and then lets onContentBind pick one of three
 * renderings: progress, content through the abstract onBind(), or failure. The owner sets the
 * lambda callbacks, which do nothing by default. Subclasses use the shared helpers for queue tips,
 * button visibility and timestamp formatting.
 */
package com.melremex.ai.module.task.ui.list.viewholder

import android.view.View
import com.melremex.ai.module.common.entity.account.AccountService
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.helper.arouter.accountService
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.widget.recycler.viewholder.BaseViewHolder
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskInfo
import com.ws.libs.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BaseTaskViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Assigned only by onBind(TaskEntity). Reading it earlier, including through showDelBtn,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var taskEntity: TaskEntity

    val accountService: AccountService by accountService()

    var onDelTask: (String) -> Unit = {}
    var onSavePrompts: (TaskEntity) -> Unit = {}
    var onEdit: (Int, TaskEntity) -> Unit = { _, _ -> }
    var onRegenerate: (TaskEntity) -> Unit = {}

    var onIdleTaskClicker: (TaskEntity) -> Unit = {}

    /**
     * Nullable, unlike the other callbacks, so a caller has to null-check it before invoking it.
     */
    var onFailedClick: ((TaskInfo) -> Unit)? = null

    /**
     * Examples: taskStatus 3 with every info at status 2 goes to onBind(). An empty list also
     * passes, because all() is true on empty. A null taskInfos gives null == true, which is false,
     * so onBindFailed() runs.
     */
    open fun onContentBind(taskEntity: TaskEntity) {
        if (taskEntity.isExecuting()) {
            onBindProgress()
            return
        }
        // Content is shown only when every sub task has status 2
        val allSuccess = taskEntity.taskInfos?.all { it.status == 2 } == true

        if (taskEntity.taskStatus == 3 && allSuccess) {
            onBind()
        } else {
            onBindFailed()
        }
    }

    /**
     * Non-VIP accounts get the same text whatever isHanding is.
     */
    fun getProgressTip(isHanding: Boolean): String {
        return if (getAccount().isVIP()) {
            val haveFastProgress = isHanding
            if (haveFastProgress) {
                getStr(R.string.task_vipgening)
            } else {
                getStr(R.string.member_fast_queue)
            }
        } else {
            getStr(R.string.enjoy_priority_access)
        }
    }

    /**
     * A waitTime of zero or less falls back to the generic please-wait text.
     */
    fun getProgressTopTip(isHanding: Boolean, waitTime: Int = 0): String {
        return if (isHanding) {
            getStr(R.string.generating_inspiration)
        } else {
            if (waitTime > 0) {
                getStr(R.string.queue_estimated_wait, TimeUtils.toMinutes(waitTime))
            } else {
                getStr(R.string.queue_please_wait)
            }
        }
    }

    abstract fun onBind()

    open fun onBindProgress() {
    }

    open fun onBindFailed() {
    }

    /**
     * The entity is stored first so every hook below can read taskEntity. Content state is
     * resolved last, after the shared sections.
     */
    fun onBind(taskEntity: TaskEntity) {
        this.taskEntity = taskEntity
        onBaseInfoBind()
        onPromptBind()
        onImageBind()
        onTagBind()
        onButtonMenuBind()

        onContentBind(taskEntity)
    }

    open fun onBaseInfoBind() {
    }

    open fun onPromptBind() {
    }

    open fun onImageBind() {
    }

    open fun onTagBind() {
    }

    open fun onButtonMenuBind() {
    }

    /**
     * onContentBind checks this first, so tasks with status 0, 1 or 2 never reach onBind() or
     * onBindFailed().
     */
    fun TaskEntity.isExecuting() =
        taskStatus == 1 || taskStatus == 2 || taskStatus == 0

    fun TaskEntity.showRegenerateBtn(): Boolean {
        return taskStatus == 3
                && taskType != "melremex_video_super_resolution"
    }

    /**
     * The executing check reads the holder's bound taskEntity, while failType and taskStatus come
     * from the receiver.
     */
    fun TaskEntity.showDelBtn(): Boolean {
        return failType != 0 || (!this@BaseTaskViewHolder.taskEntity.isExecuting() && taskStatus != 3)
    }

    /**
     * Tries the XXX pattern first, which accepts offsets such as +08:00 or Z, then the Z pattern
     * for +0800. If both fail, the input is returned unchanged. Output uses the device's default
     * time zone.
     */
    fun parseTime(time: String): String {
        val formatter1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        val formatter2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
        val outputFormatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        return try {
            var before = time
            // Drop any bracketed suffix before parsing
            val indexOfStart = time.indexOf('[')
            if (indexOfStart != -1) {
                before = time.substring(0, indexOfStart)
            }
            var date: Date?
            try {
                date = formatter2.parse(before)
            } catch (e: Exception) {
                try {
                    date = formatter1.parse(before)
                } catch (e1: Exception) {
                    e.printStackTrace()
                    e1.printStackTrace()
                    return time
                }
            }
            if (date != null) outputFormatter.format(date) else time
        } catch (e: Exception) {
            e.printStackTrace()
            time
        }
    }
}

/*
 * Base view holder for task list rows: it turns a task's numeric fail code, the account's VIP
 * state and the queue state into display strings, loads reference thumbnails, and decides which
 * action buttons a task shows. Subclasses override bind to fill a row and report actions through
 * the four callback properties. The fail-code lists are built lazily once per holder and shared by
 * getFailedStr and showRegenerateBtn, so moving a code between lists changes both the message and
 * the regenerate button.
 */
package com.melremex.ai.module.task.ui.list.viewholder

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskItemType
import com.ws.libs.utils.TimeUtils
import com.ws.libs.utils.getDp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Deprecated("废弃，使用BaseTaskViewHolder")
abstract class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The callbacks default to no-ops, so invoking one before it is assigned does nothing.
     */
    var onDelTask: (String) -> Unit = {}
    var onSavePrompts: (String) -> Unit = {}
    var onEdit: (Int, TaskEntity) -> Unit = { _, _ -> }
    var onRegenerate: (TaskEntity) -> Unit = {}

    /**
     * A code in this list selects the content-submit sensitivity message in getFailedStr.
     */
    val ruleFailed by lazy {
        listOf(
            680333,
            680334,
            680335,
            680336,
            680337,
            745510,
            745511,
            745515,
            745535
        )
    }
    val ruleFailed2 by lazy {
        listOf(
            680327,
            680330,
            745509,
            745512,
        )

    }
    val ruleFailed3 by lazy {
        listOf(745513)
    }
    val ruleFailed4 by lazy {
        listOf(745514)
    }

    /**
     * Failed tasks with codes in this list or in ruleFailedTime are the only ones for which
     * showRegenerateBtn returns true.
     */
    val ruleFailed5 by lazy {
        listOf(745530, 745531, 745532, 745533, 745534, 745599)
    }

    val ruleFailedTime by lazy {
        listOf(745536)
    }

    val dfFailed by lazy {
        listOf(745501,745502,745503,745504,745505,745506,745507)
    }

    open fun bind(item: TaskItemType, position: Int) {

    }

    /**
     * The lists are checked in the order written, so a code in two lists would get the first
     * match. Unknown codes fall through to the generic retry message, which is the same text
     * ruleFailed5 gives.
     */
    fun getFailedStr(failType: Int): String {
        return when (failType) {
            in ruleFailed -> {
                getStr(R.string.content_submit_sensitive_content_error)
            }
            in ruleFailed2 -> {
                getStr(R.string.prompt_sensitive_content_error)
            }
            in ruleFailed3 -> {
                getStr(R.string.video_sensitive_content_error)
            }

            in ruleFailed4 -> {
                getStr(R.string.image_sensitive_content_error)
            }

            in ruleFailed5 -> {
                getStr(R.string.generate_failed_again)
            }
              in ruleFailedTime ->{
                  getStr(R.string.generation_timeout)
              }
            else -> {
                getStr(R.string.generate_failed_again)
            }
        }
    }

    fun getProgressTip(isVip: Boolean): String {
        // The account's VIP state picks the branch, and the isVip argument only chooses between
        // the two VIP messages. For example, a VIP account with isVip false shows the fast-queue
        // text.
        return if (getAccount().isVIP()) {
            if (isVip) {
                getStr(R.string.task_vipgening)
            } else {
                getStr(R.string.member_fast_queue)
            }
        } else {
            getStr(R.string.enjoy_priority_access)
        }

    }

    fun getProgressTopTip(isGening: Boolean, estimatedTimeSeconds: Int = 0): String {
        return if (isGening) {
            getStr(R.string.generating_inspiration)
        } else {
            // The seconds are converted by TimeUtils.toMinutes before formatting, and an estimate
            // of zero or less shows the plain wait message.
            if (estimatedTimeSeconds > 0) {
                getStr(
                    R.string.queue_estimated_wait_news,
                    TimeUtils.toMinutes(estimatedTimeSeconds)
                )
            } else {
                getStr(R.string.queue_please_wait)
            }
        }
    }


    fun loadReferenceImg(context: Context, fieldId: String, view: AppCompatImageView) {
        // The rounded corners are 8 dp converted to pixels and are applied after the center crop,
        // so they clip the cropped image.
        Glide.with(context).load(CloudStorageUrl(fieldId, false))
            .transform(
                CenterCrop(), RoundedCorners(8.getDp())
            ).into(view)
    }


    fun TaskEntity.showRegenerateBtn(): Boolean {
        // Status 0, 1 or 2 never shows the regenerate button. Status 4 shows it only for codes in
        // ruleFailed5 or ruleFailedTime, so 745536 gives true while 680333 gives false. Any other
        // status shows it because showDelBtn is false there.
        if (taskStatus == 0 || taskStatus == 2 || taskStatus == 1) return false
        if (taskStatus == 4 && (failType in ruleFailed5 || failType in ruleFailedTime)) {
            return true
        }
        return !showDelBtn()

    }

    fun TaskEntity.showDelBtn(): Boolean {
        return taskStatus == 4
    }
    fun parseTime(timeString: String): String {
        val inputFormat1 = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.getDefault()
        ) // 用于带时区偏移的格式
        val inputFormat2 = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            Locale.getDefault()
        ) // 用于带冒号的时区偏移格式
        val outputFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        return try {
            // 移除 '[' 及其后的时区名部分
            val cleanedTime = if (timeString.indexOf('[') != -1) {
                timeString.substring(0, timeString.indexOf('['))
            } else {
                timeString
            }

            // The colon-offset pattern is tried first, then the compact offset. Stack traces print
            // only when both fail.
            val date: Date? = try {
                inputFormat2.parse(cleanedTime)
            } catch (e: Exception) {
                try {
                    inputFormat1.parse(cleanedTime)
                } catch (e1: Exception) {
                    e.printStackTrace()
                    e1.printStackTrace()
                    null
                }
            }

            if (date != null) {
                outputFormat.format(date)
            } else {
                // A string that cannot be parsed is returned unchanged, so callers get either the
                // slash-separated format or the raw input.
                timeString // 如果解析失败，返回原始时间字符串
            }
        } catch (e: Exception) {
            e.printStackTrace()
            timeString // 出现异常时返回原始时间字符串
        }
    }
}

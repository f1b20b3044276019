/*
 * Binds one video task's sub-results into list rows, one row per TaskInfo. Each row shows a
 * generating, done, failed or canceled layer, chosen from the item's status and the parent task's
 * status. onCreateViewHolder picks a size calculator from the result count and gives it to the
 * cover and to every overlay layout. onBindView then sizes each of them from the cover size, the
 * result count and the ratio parsed from the task's JSON params. Afterwards it loads the cover,
 * adds a watermark, wires clicks and posts onUpdate.
 */
package com.melremex.ai.module.task.ui.list.adapter

import android.graphics.Bitmap
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.calculator.AllRatioSizeCalculator
import com.melremex.ai.module.task.calculator.SizeCalculator
import com.melremex.ai.module.task.calculator.VideoSizeCalculator
import com.melremex.ai.module.task.databinding.ItemVideoTaskSubBinding
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskInfo
import com.melremex.ai.module.task.entity.VideoTaskParams
import com.ws.libs.utils.WatermarkUtils
import com.ws.libs.utils.getDp
import com.alibaba.android.arouter.launcher.ARouter

class VideoTaskSubAdapter(val data: TaskEntity, val coverWidth: Int, val coverHeight: Int, val onUpdate: () -> Unit) :
    BindAdapter<TaskInfo, ItemVideoTaskSubBinding>() {
    /**
     * Built once on first use; the underline spans the whole string.
     */
    private val failedText: SpannableString by lazy {
        val textStr = getStr(R.string.generation_failed)
        SpannableString(textStr).apply {
            setSpan(UnderlineSpan(), 0, textStr.length, 0)
        }
    }
    /**
     * Used when either cover dimension is zero, so an unknown size still fills the view; both
     * transforms round corners by 4dp.
     */
    private val centerCrop: MultiTransformation<Bitmap> by lazy {
        MultiTransformation(
            CenterCrop(), RoundedCorners(getDp(4))
        )
    }

    private val centerInside: MultiTransformation<Bitmap> by lazy {
        MultiTransformation(
            CenterInside(), RoundedCorners(getDp(4))
        )
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemVideoTaskSubBinding =
        ItemVideoTaskSubBinding::inflate

    /**
     * Set by the owner; while null, tapping a failed row does nothing.
     */
    var myOnFailedClick: ((item: TaskInfo) -> Unit)? = null
    override fun onBindView(binding: ItemVideoTaskSubBinding, item: TaskInfo, position: Int) {
        // Item status: 1 generating, 2 done, 3 failed, 4 canceled; task status 5 shows the cancel state
        val isTaskCanceling = data.taskStatus == 5
        binding.layoutFailed.root.isVisible = item.status == 3
        binding.layoutProgress.root.isVisible = item.status == 1 && !isTaskCanceling

        binding.layoutCancel.ivCancelVideoDf.isVisible = isTaskCanceling
        binding.layoutCancel.ivCancel.isGone = isTaskCanceling

        // The cancel layer shows for canceled items or whenever the task is canceling, but never
        // over a failed item; e.g. item status 3 with task status 5 keeps it hidden.
        binding.layoutCancel.root.isGone =
            (item.status != 4 && !isTaskCanceling) || item.status == 3
        // A null result list counts as 0, so a lone canceled result shows the label.
        binding.layoutCancel.tvFailed.isVisible =
            item.status == 4 && (data.taskInfos?.size ?: 0) < 2
        binding.ivPlayVideo.isVisible = item.status == 2
        binding.layoutProgress.ivProgress.loadWebp(R.drawable.ai_generating)

        binding.layoutFailed.tvFailed.text = failedText
        // Malformed params JSON is caught here and yields null, which falls back to the 16:9 ratio
        // below.
        val params = try {
            Gson().fromJson(data.params, VideoTaskParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        val ratio = params?.ratio ?: "16:9"
        // Overlay layouts get the raw cover size, zero included, while the cover and its frame
        // below substitute 720x1080 for non-positive values.
        binding.layoutProgress.aslProgress.update(coverWidth, coverHeight, data.taskInfos?.size ?: 1, ratio)
        binding.layoutCancel.aslCancelContent.update(coverWidth, coverHeight, data.taskInfos?.size ?: 1, ratio)
        binding.layoutCancel.tvFailed.requestLayout()
        binding.layoutFailed.aslFailed.update(coverWidth, coverHeight, data.taskInfos?.size ?: 1, ratio)
        binding.ivCover.isGone = item.status != 2
        binding.adaptSizeLayout.update(
            if (coverWidth > 0) coverWidth else 720, if (coverHeight > 0) coverHeight else 1080,
            data.taskInfos?.size ?: 1,
            ratio
        )
        binding.ivCover.update(
            if (coverWidth > 0) coverWidth else 720, if (coverHeight > 0) coverHeight else 1080,
            data.taskInfos?.size ?: 1,
            ratio
        )
        // A null cover loads an empty string, so only the placeholder shows.
        Glide.with(binding.root.context).load(item.assetInfo?.cover.orEmpty())
            .placeholder(R.drawable.shape_radius4_fill_light8)
            .transform(if (coverWidth == 0 || coverHeight == 0) centerCrop else centerInside).into(binding.ivCover)
        // Sized by the adapter's row count: 48x14dp when there are several rows, 96x24dp for a
        // single row.
        WatermarkUtils.addWatermark(
            binding.ivCover, binding.root.context, R.drawable.watermark160,
            getDp(if (itemCount > 1) 48 else 96),
            getDp(if (itemCount > 1) 14 else 24)
        )

        binding.root.onLightClickListener {
            if (item.status == 2) {
                // Passes the whole task entity plus this row's position, so the result screen
                // opens at the tapped result.
                ARouter.getInstance().build("/module_task/video_result_activity").withSerializable("ARG_ENTITY", data)
                    .withInt("ARG_INDEX", position).navigation()
            } else if (item.status == 3) {
                myOnFailedClick?.invoke(item)
            }
        }
        // Posted to the cover's queue, so onUpdate runs after this bind returns rather than during
        // it.
        binding.ivCover.post {
            onUpdate()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindViewHolder<ItemVideoTaskSubBinding> {
        val viewBindViewHolder =
            super.onCreateViewHolder(parent, viewType)
        // Exactly one result picks VideoSizeCalculator; a null list or any other count picks
        // AllRatioSizeCalculator.
        val calculator: SizeCalculator = if (data.taskInfos?.size == 1) {
            VideoSizeCalculator()
        } else {
            AllRatioSizeCalculator()
        }
        // The calculator is sized with itemCount as it stands at holder creation; binding later
        // does not re-run this step.
        calculator.update(if (coverWidth > 0) coverWidth else 720, if (coverHeight > 0) coverHeight else 1080, itemCount)
        viewBindViewHolder.binding.ivCover.calculator = calculator
        viewBindViewHolder.binding.layoutProgress.aslProgress.calculator = calculator
        viewBindViewHolder.binding.layoutFailed.aslFailed.calculator = calculator
        // The same instance is shared by all five views of the holder, so they size consistently.
        viewBindViewHolder.binding.layoutCancel.aslCancel.calculator = calculator
        viewBindViewHolder.binding.layoutCancel.aslCancelContent.calculator = calculator
        return viewBindViewHolder
    }
}

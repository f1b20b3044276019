/*
 * Task row for audio tasks. The companion inflates the content layout, which is handed to
 * TaskInfoViewHolder. When bound, the sub-task list is shown in a one- or two-column grid through
 * AudioTaskSubAdapter. Tags come from the params JSON. Tapping the info area opens the audio
 * result screen, but only when taskStatus is 3.
 */
package com.melremex.ai.module.task.ui.list.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.widget.recycler.diver.GridItemDecoration
import com.melremex.ai.module.task.calculator.TagColletor
import com.melremex.ai.module.task.databinding.ItemTaskAudioContentBinding
import com.melremex.ai.module.task.entity.AudioTaskParams
import com.melremex.ai.module.task.ui.list.adapter.AudioTaskSubAdapter
import com.melremex.ai.module.task.widget.waveform.AudioSpectrumView
import com.ws.libs.utils.getDp
import com.alibaba.android.arouter.launcher.ARouter

class TaskAudioViewHolder(
    activity: Activity,
    parent: ViewGroup,
    val onClickPlay: (AppCompatImageView, AudioSpectrumView, TextView) -> Unit
) :
    TaskInfoViewHolder(activity, createView(parent), parent) {

    private val binding by lazy {
        ItemTaskAudioContentBinding.bind(contentView)
    }

    /**
     * Recomputed on every access, so params are parsed again each time. After a failed parse, null
     * is passed to the tag collector.
     */
    override val tag: List<String>
        get() = TagColletor.getAudioTags(getParams())

    /**
     * Malformed JSON is caught and yields null.
     */
    private fun getParams(): AudioTaskParams? {
        val entity = taskEntity
        return try {
            Gson().fromJson(entity.params, AudioTaskParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * One sub-task gives a single column. Zero, null or two or more give two columns.
     */
    override fun onBind() {
        super.onBind()
        val taskInfos = taskEntity.taskInfos
        val lm =
            GridLayoutManager(binding.root.context, if ((taskInfos?.size ?: 0) == 1) 1 else 2)
        binding.rvAudios.layoutManager = lm
        // A new adapter is built on each bind around the current entity and the play callback.
        val adapter = AudioTaskSubAdapter(taskEntity, onClickPlay)
        binding.rvAudios.adapter = adapter
        // Holders are recycled and rebound, so without this check each bind would stack another
        // spacing decoration.
        if (binding.rvAudios.itemDecorationCount == 0) {
            binding.rvAudios.addItemDecoration(GridItemDecoration(getDp(2), 0, 0))
        }
        adapter.submitList(taskEntity.taskInfos ?: emptyList())
        // taskEntity and position are read at click time, so the tap uses the most recently bound
        // entity.
        infoBinding.root.onLightClickListener {
            if (taskEntity.taskStatus == 3) {
                ARouter.getInstance()
                    .build("/module_task/audio_result_activity")
                    .withInt("ARG_INDEX", position)
                    .withSerializable("ARG_ENTITY", taskEntity)
                    .navigation()
            }
        }
    }

    companion object {
        /**
         * In the companion because it runs inside the constructor's superclass call, before the
         * instance exists. It inflates with attachToRoot false so the RecyclerView can attach the
         * view itself.
         */
        fun createView(parent: ViewGroup): View {
            val binding =
                ItemTaskAudioContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return binding.root
        }
    }

}

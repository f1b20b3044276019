package com.melremex.ai.module.task.ui.list.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.task.databinding.ItemAudioTaskSubBinding
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskInfo
import com.melremex.ai.module.task.widget.waveform.AudioSpectrumView
import com.ws.libs.media.player.formatMediaTime

/**
 * The clips of an audio task: each row's play button hands its icon, spectrum and time label to
 * [onClickPlay]; the spectrum carries the clip's address and, as its tag, the task's id.
 */
class AudioTaskSubAdapter(
    private val data: TaskEntity,
    private val onClickPlay: (AppCompatImageView, AudioSpectrumView, TextView) -> Unit = { _, _, _ -> },
) : BindAdapter<TaskInfo, ItemAudioTaskSubBinding>(ItemAudioTaskSubBinding::class.java) {

    override fun onBindView(binding: ItemAudioTaskSubBinding, item: TaskInfo, position: Int) {
        binding.waveformView.filePath = item.assetInfo?.downloadUrl
        binding.waveformView.tag = data.taskId
        binding.tvDuration.text = ((item.assetInfo?.videoMediaMetadata?.duration ?: 0f) * 1000).toLong().formatMediaTime()
        binding.ivPlay.onLightClickListener {
            onClickPlay(binding.ivPlay, binding.waveformView, binding.tvDuration)
        }
    }
}

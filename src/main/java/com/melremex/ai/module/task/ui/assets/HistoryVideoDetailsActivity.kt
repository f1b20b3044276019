/*
 * Plays the first result of a history video task, with soundtrack and video continuation on that
 * result. Both buttons are shown or hidden together by showVideoContinueWritingOrVideoSoundtrack,
 * and each opens its editor on result 0 with its algorithm code. When the entity or its download
 * url is missing, nothing plays and both buttons stay hidden.
 */
package com.melremex.ai.module.task.ui.assets

import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.video.GlobalMediaPlay
import com.melremex.ai.module.common.video.PlayController
import com.melremex.ai.module.task.common.showVideoContinueWritingOrVideoSoundtrack
import com.melremex.ai.module.task.databinding.ActivityHistoryVideoDetailsBinding
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.manager.toAudioEdit
import com.melremex.ai.module.task.manager.toVideoContinuation

/**
 * A created video of the user's history ([TaskEntity] in ARG_ENTITY): its first result played as
 * the video result screen plays it, with that screen's soundtrack and video continuation.
 */
@Route(path = "/module_task/history_video_details_activity")
class HistoryVideoDetailsActivity : BaseActivity() {
    private val provider = ViewBindingProvider(ActivityHistoryVideoDetailsBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    /**
     * One player per screen, bound to this activity in initView.
     */
    private val globalMediaPlay = GlobalMediaPlay()

    override fun initView() {
        super.initView()
        val taskEntity = intent?.getSerializableExtra("ARG_ENTITY") as? TaskEntity
        binding.toolbar.setOnCloseClick { finish() }
        // the loading view stands where the cover would, until the video plays
        globalMediaPlay.bindPlayer(this, PlayController(binding.playController), binding.ivPlayerBoxPlay, binding.lv)
        // Without a first result or a download url, nothing is played.
        taskEntity?.taskInfos?.firstOrNull()?.assetInfo?.downloadUrl?.let { globalMediaPlay.play(it, binding.playerView) }
        // The comparison with true hides the button when the entity is missing.
        binding.tvSoundtrack.isVisible = taskEntity?.showVideoContinueWritingOrVideoSoundtrack() == true
        // Continuation always follows the soundtrack's visibility.
        binding.tvVideoContinuation.isVisible = binding.tvSoundtrack.isVisible
        binding.tvSoundtrack.onLightClickListener {
            // resourceIndex 0 matches the result being played.
            taskEntity?.toAudioEdit("melremex_video_soundtrack", resourceIndex = 0)
        }
        binding.tvVideoContinuation.onLightClickListener {
            taskEntity?.toVideoContinuation("melremex_video_to_video", resourceIndex = 0)
        }
    }
}

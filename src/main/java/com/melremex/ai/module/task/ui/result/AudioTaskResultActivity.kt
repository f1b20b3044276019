/*
 * Shows the results of an audio generation task as a horizontal pager of audio cards over a
 * blurred cover. The screen has one shared AudioPlayer, a seek bar, and menus for sharing,
 * downloading, starring, reporting, regenerating and publishing. The task either arrives as a
 * serialized TaskEntity in the intent or is fetched by id through TaskResultViewModel. The first
 * non-null taskDetailsLiveData emission builds the info panel and the pager, and later emissions
 * only refresh the list or the star icon. Page selection loads that item's audio and re-blurs the
 * cover; player state flows back through LiveData observers into the controls, and menu actions
 * return from the view model as LiveData that opens dialogs, share intents or toasts.
 */
package com.melremex.ai.module.task.ui.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import jp.wasabeef.glide.transformations.BlurTransformation
import config.BuildFlags
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.event.Event
import com.melremex.ai.module.common.event.sendEvent
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.offsetNavigationBarPadding
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.setMarginBottomForConstraintLayout
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.toBoolean
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.share.CommonShareDialog
import com.melremex.ai.module.common.share.ShareLinkManager
import com.melremex.ai.module.common.share.ShareType
import com.melremex.ai.module.common.share.ShareTypeMap
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.ui.dialog.RateAppDialog
import com.melremex.ai.module.common.ui.dialog.ReportDialog
import com.melremex.ai.module.common.utils.permissions.StoragePermissionHelper
import com.melremex.ai.module.common.widget.InspirationGramophoneView
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.calculator.TagColletor
import com.melremex.ai.module.task.databinding.ActivityAudioTaskResultBinding
import com.melremex.ai.module.task.databinding.ItemAudioTaskDetailsBinding
import com.melremex.ai.module.task.dialog.DownloadDialog
import com.melremex.ai.module.task.dialog.MoreActionDialog
import com.melremex.ai.module.task.dialog.PromptDetailsDialog
import com.melremex.ai.module.task.entity.AssetPromptsReq
import com.melremex.ai.module.task.entity.AudioTaskParams
import com.melremex.ai.module.task.entity.InteractTaskResultBody
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskInfo
import com.melremex.ai.module.task.entity.getPrompt
import com.melremex.ai.module.task.entity.taskTrackMap
import com.melremex.ai.module.task.entity.toTaskInfoBody
import com.melremex.ai.module.task.entity.toTaskInfoBodyList
import com.melremex.ai.module.task.manager.PushWorkManager
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.manager.toAudioEdit
import com.melremex.ai.module.task.pop.PushWorkResultPop
import com.melremex.ai.module.task.track.ShareTrackManager
import com.melremex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.wondershare.drive.WondershareDriveApi
import com.ws.libs.media.player.AudioPlayer
import com.ws.libs.media.player.formatMediaTime
import com.ws.libs.media.player.formatProgress
import com.ws.libs.media.player.formatSecondsToMmSs
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.WatermarkUtils
import com.ws.libs.utils.copyToClipboard
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.truncate
import com.ws.thirds.social.common.share.ShareManager

/**
 * Reached through ARouter by this path; the caller supplies the ARG_INDEX, ARG_SOURCE and
 * ARG_ENTITY extras that initView reads.
 */
@Route(path = "/module_task/audio_result_activity")
class AudioTaskResultActivity : BaseActivity() {
    companion object {
        const val TAG = "AudioTaskResultActivity"
    }

    /**
     * The same provider is handed to setViewProvider while the property initializer runs, so the
     * base class receives it during construction of the activity.
     */
    private val binding by ViewBindingProvider(ActivityAudioTaskResultBinding::class.java).also {
        setViewProvider(it)
    }
    /**
     * True until the first non-null task detail has built the info panel and the pager. Building
     * twice would register a second page callback and duplicate every click listener.
     */
    private var isFirstInit = true
    /**
     * Created in initAudios, so it stays null until the first detail arrives; every use goes
     * through a safe call.
     */
    private var audioAdapter: AudioAdapter? = null
    /**
     * Set while the user drags the seek bar, so that player progress updates do not move the thumb
     * under the finger; seekTo clears it again.
     */
    private var onStartTrackingTouch = false
    /**
     * Entity taken from the intent and kept apart from the view model's live detail; it supplies
     * the task type for the push result pop and the prompt for the QQ and WeChat shares.
     */
    private var taskEntity: TaskEntity? = null

    override fun initView() {
        super.initView()
        toImmersive(navigationBarColor = R.color.transparent)

        // Index of the item to show first, defaulting to 0; initAudios later moves the pager to
        // this index.
        viewModel.curIndex.value = intent?.getIntExtra("ARG_INDEX", 0) ?: 0
        // Defaults to true, so without the extra the detail is fetched from the server; only an
        // explicit false uses the passed entity as it is.
        val isSource = intent?.getBooleanExtra("ARG_SOURCE", true)
        taskEntity = intent?.getSerializableExtra("ARG_ENTITY") as? TaskEntity
        // Comparing against true also sends a null intent into the else branch, where a null
        // entity is posted and the detail observer ignores it.
        if (true == isSource) {
            // A missing entity results in a request with an empty task id.
            viewModel.getTaskDetail(taskEntity?.taskId ?: "")
        } else {
            viewModel.taskDetailsLiveData.value = taskEntity
        }

        with(binding) {
            ivBack.offsetStatusBarMargin()
            bottomMenu.offsetNavigationBarPadding()
            ivBack.setOnClickListener {
                finish()
            }
        }
    }

    override fun initObserve() {
        // For each non-null result while the activity is alive, shows the publish result pop on
        // the root view, hands null back to PushWorkManager, stamps the push time and hides the
        // bubble on the bottom menu.
        PushWorkManager.observeResult(this) { taskEntity ->
            if (!isFinishing && !isDestroyed) {
                taskEntity?.let {
                    PushWorkResultPop(this, taskEntity, this.taskEntity?.taskType ?: "")
                        .show(binding.root)
                    PushWorkManager.push(null)
                    viewModel.setPushTime()
                    // Stops the next detail emission from resubmitting the pager list.
                    viewModel.isUpdateList = false
                    binding.bottomMenu.tvBubble.visibility = View.GONE
                }
            }
        }
        viewModel.taskDetailsLiveData.observe(this) { it ->
            if (null != it) {
                if (isFirstInit) {
                    initBaseInfo(it)
                    initAudios(it)
                    isFirstInit = false
                } else {
                    // List refresh path: the items are resubmitted, the pager jumps to the first
                    // page without animation, and the indicator is re-attached with the new count.
                    // Example: a refreshed detail with 4 items shows page 0, and the indicator
                    // gets 4 dots.
                    if (viewModel.isUpdateList) {
                        audioAdapter?.submitList(it.taskInfos ?: emptyList())
                        binding.vpAudios.setCurrentItem(0, false)

                        binding.infoMenu.indicator.attach(
                            binding.vpAudios,
                            it.taskInfos?.size ?: 0
                        )
                        viewModel.isUpdateList = false
                    } else if (it.taskType == "melremex_text_to_speech") {
                        binding.bottomMenu.btnShare.setText(getStr(R.string.download))
                        binding.bottomMenu.ivDownload.setImageResource(if (viewModel.curTaskInfo?.isStar.toBoolean()) R.drawable.ic24_collect_active else R.drawable.ic24_collect_normal)
                    }
                }
            }
        }

        // The more button calls getFeedbackTags when no tags are cached yet, and each emission
        // here then opens the more dialog.
        viewModel.taskFeedbackTagData.observe(this) {
            showMore()
        }

        viewModel.finish.observe(this) {
            if (it == true) {
                finish()
            }
        }
        // Success is detected only by comparing the message with the delete_success string. In
        // that case an event carrying the audio category is sent and the screen closes; any other
        // message is only shown.
        viewModel.deleteRes.observe(this) {
            it?.let {
                hideLoading()
                showToast(it)
                if (it == getStr(R.string.delete_success)) {
                    sendEvent(Event(1000, TaskType.AUDIO.category))
                    finish()
                }
            }
        }
        // Every non-null download message ends the loading state, is shown as a toast and is
        // followed by the rate dialog, whatever its text.
        viewModel.downloadRes.observe(this) {
            it?.let {
                hideLoading()
                showToast(it)
                RateAppDialog(this).show()
            }
        }
        // Null hides the loading view; any other value is passed on to showLoading.
        viewModel.showLoading.observe(this) {
            if (null != it) {
                showLoading(it)
            } else {
                hideLoading()
            }
        }

        // Player progress is converted to seek bar units using the player's duration. The thumb is
        // left alone while dragging, but the elapsed time label always updates.
        audioPlayer.process.observe(this) {
            if (!onStartTrackingTouch)
                binding.playController.sbPlayAudio.progress =
                    it.toLong().formatProgress(audioPlayer.duration())
            binding.playController.tvPlayTime.text =
                formatMediaTime(it.toLong())
        }

        // Keeps the play button, its icon and the adapter's gramophone view in step with the
        // player. The LOAD state disables the button, and each other handled state enables it
        // again.
        audioPlayer.playerState.observe(this) {
            when (it) {
                AudioPlayer.State.LOAD -> {
                    binding.playController.ivPlay.isEnabled = false
                }

                AudioPlayer.State.START -> {
                    // Replaces the duration that playMusic took from the item metadata with the
                    // player's own value.
                    binding.playController.tvDuration.text =
                        formatMediaTime(audioPlayer.duration())
                    binding.playController.ivPlay.setImageResource(R.drawable.icon32_stop)
                    binding.playController.ivPlay.isEnabled = true
                    // Starting playback also spins the gramophone of the tracked card through the
                    // adapter.
                    audioAdapter?.stopOrPlay(true)
                }

                AudioPlayer.State.PLAY -> {
                    binding.playController.ivPlay.setImageResource(R.drawable.icon32_stop)
                    binding.playController.ivPlay.isEnabled = true
                    audioAdapter?.stopOrPlay(true)
                }

                AudioPlayer.State.PAUSE -> {
                    binding.playController.ivPlay.isEnabled = true
                    binding.playController.ivPlay.setImageResource(R.drawable.icon32_play)
                    audioAdapter?.stopOrPlay(false)
                }

                // Resets the seek bar and the elapsed label to the start, and stops the
                // gramophone.
                AudioPlayer.State.STOP -> {
                    audioAdapter?.stopOrPlay(false)
                    binding.playController.sbPlayAudio.progress = 0
                    binding.playController.tvPlayTime.text = "00:00"
                    binding.playController.ivPlay.isEnabled = true
                    binding.playController.ivPlay.setImageResource(R.drawable.icon32_play)
                }

                else -> {

                }
            }
        }
        // Each share result is a pair of the chosen ShareType and the URL requested through
        // getShareUrl; null emissions are skipped.
        viewModel.shareUrl.observe(this) {
            if (it == null) {
                return@observe
            }
            when (it.first) {
                ShareType.MORE -> {
                    // The shared text places the URL between the created_exciting_work and
                    // click_link_to_view strings.
                    ShareManager.shareUrlToMore(
                        this,
                        getStr(R.string.created_exciting_work) + " " + it.second + " ，" + getStr(
                            R.string.click_link_to_view
                        )
                    )
                }

                ShareType.COPY_LINK -> {
                    copy(it.second)
                }

                ShareType.QQ -> {
                    // The last argument in this and the following app shares is the
                    // app_name_not_detected message filled with the target's name.
                    ShareLinkManager.qqShare(
                        this,
                        getStr(R.string.created_exciting_work),
                        it.second,
                        viewModel.curTaskInfo?.assetInfo?.cover,
                        R.mipmap.ic192_app_logo,
                        this.taskEntity?.getPrompt() ?: "",
                        String.format(
                            getStr(R.string.app_name_not_detected),
                            getStr(R.string.qq)
                        )
                    )
                }

                // The timeline and session shares differ only in the integer passed after the
                // logo, 1 here and 0 below.
                ShareType.WECHAT_TIMELINE -> {
                    ShareLinkManager.wechatShare(
                        this,
                        getStr(R.string.created_exciting_work),
                        this.taskEntity?.getPrompt() ?: "",
                        it.second,
                        viewModel.curTaskInfo?.assetInfo?.cover,
                        R.mipmap.ic192_app_logo,
                        1,
                        String.format(
                            getStr(R.string.app_name_not_detected),
                            getStr(R.string.wechat)
                        )
                    )
                }

                ShareType.WECHAT_SESSION -> {
                    ShareLinkManager.wechatShare(
                        this,
                        getStr(R.string.created_exciting_work),
                        this.taskEntity?.getPrompt() ?: "",
                        it.second,
                        viewModel.curTaskInfo?.assetInfo?.cover,
                        R.mipmap.ic192_app_logo,
                        0,
                        String.format(
                            getStr(R.string.app_name_not_detected),
                            getStr(R.string.wechat)
                        )
                    )
                }

                ShareType.FACEBOOK -> {
                    ShareManager.shareLinkToFaceBook(
                        this,
                        "",
                        it.second,
                        String.format(
                            getStr(R.string.app_name_not_detected),
                            getStr(it.first.title)
                        )
                    )
                }

                ShareType.WHATS_APP -> {
                    ShareManager.shareTextWhatsApp(
                        this,
                        it.second,
                        String.format(
                            getStr(R.string.app_name_not_detected),
                            getStr(it.first.title)
                        )
                    )
                }

                // The URL is sent as a one-item list, together with the cover of the current item.
                ShareType.XIAOHONGSHU -> {
                    ShareManager.shareXiaoHongShuVideo(
                        this, listOf(it.second),
                        getStr(R.string.wondershare_video_promo),
                        getStr(R.string.wondershare_video_promo),
                        viewModel.curTaskInfo?.assetInfo?.cover,
                        String.format(
                            getStr(R.string.app_name_not_detected),
                            getStr(it.first.title)
                        )
                    )
                }

                else -> {

                }
            }
        }
        viewModel.shareFilePath.observe(this) {
            it?.let {
                ShareManager.shareFilePathToMore(this, it)
            }
        }

        // The report dialog opens after loadReportConfig, which showMore calls for the report key.
        // Submitting it reports the current item's task id and task info id, which are empty
        // strings when there is no current item.
        viewModel.reportConfig.observe(this) {
            viewModel.reportConfig.value?.let {
                ReportDialog.show(
                    supportFragmentManager, it
                ) { body ->
                    viewModel.report(
                        body,
                        viewModel.curTaskInfo?.taskId ?: "",
                        viewModel.curTaskInfo?.taskInfoId ?: ""
                    )
                }
            }
        }

        // Cleared before collecting; copy() sets it to true after a link has been copied.
        ShareManager.shareResult = null
        lifecycleScope.launchSafely {
            // Any true emission from the shared flow offers the rate dialog.
            ShareManager.shareResultStateFlow.collect {
                if (it == true) {
                    RateAppDialog(this@AudioTaskResultActivity).show()
                }
            }
        }
    }

    /**
     * Builds the pager, the page indicator, the play controls and the watermark once, for the
     * first detail emission.
     */
    private fun initAudios(it: TaskEntity) {
        with(binding) {
            // Tapping a card toggles the shared player; the Boolean the adapter passes is not
            // consulted, because the player state observer then drives the gramophone.
            audioAdapter = AudioAdapter(it.taskType) {
                audioPlayer.playOrPause()
            }
            // The index is stored in viewModel.curIndex and in the adapter before playMusic and
            // blurCover run, and blurCover reads viewModel.curTaskInfo. The adapter's setter
            // rebinds the old and new pages, so the tracked gramophone view follows the selection.
            vpAudios.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.curIndex.value = position
                    audioAdapter?.currentPosition = position
                    playMusic(position)
                    blurCover()
                    audioAdapter?.notifyItemChanged(position)
                }
            })
            vpAudios.adapter = audioAdapter
            audioAdapter?.submitList(it.taskInfos ?: emptyList())

            // Bottom margin of the indicator: 0 with fewer than two items, otherwise 12dp.
            // Example: 1 item gives margin 0 and a hidden indicator, while 3 items give 12dp and
            // three dots.
            infoMenu.indicator.setMarginBottomForConstraintLayout(
                if ((it.taskInfos?.size ?: 0) < 2) 0 else ScreenUtils.dp2px(this@AudioTaskResultActivity,12)
            )
            infoMenu.indicator.isGone = (it.taskInfos?.size ?: 0) <= 1

            // The selected dot is 13 by 4dp and the others are 6 by 4dp, with a 4dp radius and 4dp
            // spacing and no looping; the indicator is attached with the current item count.
            infoMenu.indicator
                .setSelectedWidth(getDp(13))
                .setSelectedHeight(getDp(4))
                .setNormalWidth(getDp(6))
                .setNormalHeight(getDp(4))
                .setNormalColor(getColor(R.color.textWhiteQuinary))
                .setSelectedColor(getColor(R.color.white))
                .setRadius(getDpf(4))
                .setSpace(getDp(4))
                .setLoop(false)
                .attach(vpAudios, it.taskInfos?.size ?: 0)
            // Moves to the index from the intent without animation.
            vpAudios.setCurrentItem(viewModel.curIndex.value ?: 0, false)

            playController.ivPlay.onLightClickListener {
                audioPlayer.playOrPause()
            }
            playController.sbPlayAudio.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    onStartTrackingTouch = true
                }

                // Releasing a drag turns the thumb position into a seek; a release without a
                // started drag is ignored.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    if (!onStartTrackingTouch) {
                        return
                    }
                    seekBar?.progress?.let {
                        seekTo(it)
                    }
                }
            })
            //水印
            WatermarkUtils.addWatermark(
                vpAudios,
                root.context, R.drawable.watermark160,
                getDp(96),
                getDp(24),
                marginBottom = playController.root.measuredHeight + getDp(8)
            )
        }
    }

    /**
     * Treats the seek bar progress as a percentage of the player's duration, clears the drag flag
     * and resumes playback if paused. Example: a duration of 200000 at progress 25 gives 200000 ×
     * 0.25 = 50000, which is passed to seekTo as an Int.
     */
    private fun seekTo(it: Int) {
        onStartTrackingTouch = false
        val dur = audioPlayer.duration().toDouble()
        val position = dur * (it * 1.0 / 100)
        audioPlayer.seekTo(position.toInt())
        if (!audioPlayer.isPlaying) {
            audioPlayer.play()
        }
    }

    /**
     * Loads the audio of the item at the given position with auto-play. An out-of-range position
     * gives a null item and an empty URL. The duration label is filled from the item's metadata
     * first and replaced by the player's value once it starts.
     */
    private fun playMusic(position: Int) {
        val item = viewModel.taskDetailsLiveData.value?.taskInfos?.getOrNull(position)
        var url = item?.assetInfo?.downloadUrl
        // When the item has no downloadUrl, the drive API is asked for the file's download_url by
        // fileId, falling back to an empty string.
        if (url.isNullOrEmpty()) {
            url = WondershareDriveApi.getFileInfo(item?.assetInfo?.fileId ?: "").data?.download_url ?: ""
        }
        binding.playController.tvDuration.text =
            (item?.assetInfo?.videoMediaMetadata?.duration ?: 0).toLong().formatSecondsToMmSs()
        audioPlayer.setUrl(url, autoPlay = true)
    }

    /**
     * Created on first use and initialised once; paused in onPause and onStop and released in
     * onDestroy.
     */
    private val audioPlayer: AudioPlayer by lazy {
        AudioPlayer().apply {
            init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPlayer.release()
    }

    /**
     * Wires the info panel and every menu button once, for the entity of the first detail
     * emission. The handlers capture this entity, so its task type, params and prompt stay fixed,
     * while curTaskInfo and the live detail are read at click time.
     */
    private fun initBaseInfo(entity: TaskEntity) {
        with(binding) {
            toolsMenu.tvEdit.onLightClickListener {
                entity.toAudioEdit()
            }
            toolsMenu.tvRegenerate.onLightClickListener {
                // Regeneration uses the current live detail, not the captured entity.
                viewModel.taskDetailsLiveData.value
                    ?.let { detail -> viewModel.taskRegenerate(detail) }
            }
            // For melremex_text_to_speech the publish icon is dimmed, the share button becomes a
            // download button and the download icon becomes a star toggle.
            if (entity.taskType == "melremex_text_to_speech") {
                bottomMenu.ivPublish.alpha = 0.3f
                bottomMenu.ivPublish.setImageResource(R.drawable.ic24_share)
                bottomMenu.btnShare.setText(getStr(R.string.download))
                bottomMenu.ivDownload.setImageResource(if (viewModel.curTaskInfo?.isStar.toBoolean()) R.drawable.ic24_collect_active else R.drawable.ic24_collect_normal)
            }
            infoMenu.taskFrameInfoView.setData(entity, this@AudioTaskResultActivity)
            infoMenu.taskFrameInfoView.setPrompt(
                this@AudioTaskResultActivity,
                entity.getPrompt(), false,
                onClickListener = {
                    viewModel.taskDetailsLiveData.value?.let { taskDetail ->
                        PromptDetailsDialog.show(
                            supportFragmentManager,
                            taskDetail,
                            {
                                // The two unnamed dialog callbacks hide the tools menu and then
                                // make it visible again.
                                toolsMenu.root.isGone = true
                            },
                            {
                                toolsMenu.root.isVisible = true
                            },
                            onSave = {
                                viewModel.assetPrompts(
                                    AssetPromptsReq(
                                        name = entity.getPrompt().orEmpty().truncate(20),
                                        prompt = entity.getPrompt().orEmpty()
                                    )
                                )
                            },
                            onRegenerate = {
                                viewModel.taskDetailsLiveData.value
                                    ?.let { detail -> viewModel.taskRegenerate(detail) }
                            },
                            onEditAgain = {
                                taskDetail.toAudioEdit()
                            }
                        )
                    }
                }
            )

            // A parse failure is printed and yields null params, which are still handed to
            // TagColletor.
            val params = try {
                Gson().fromJson(entity.params, AudioTaskParams::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }

            val tags = TagColletor.getAudioTags(params)
            // The labels row is hidden when no tags are produced.
            infoMenu.labelsLayout.isGone = tags.isEmpty()
            infoMenu.labelsLayout.setLabels(tags)

            // Needs a network connection and pauses playback. On first use the tags are fetched
            // and the taskFeedbackTagData observer opens the dialog; once they are cached, the
            // dialog opens directly.
            bottomMenu.ivMore.setOnClickListener {
                if (!hasNetwork()) {
                    showToast(R.string.network_unavailable)
                    return@setOnClickListener
                }
                audioPlayer.pause()
                if (viewModel.taskFeedbackTagData.value == null) {
                    viewModel.getFeedbackTags()
                } else {
                    showMore()
                }
            }
            // Always pauses playback and tracks the share. For melremex_text_to_speech this button
            // downloads the current item after the album permission check; otherwise it opens the
            // share dialog, whose choice is tracked and turned into a URL request that is answered
            // through shareUrl.
            bottomMenu.btnShare.onLightClickListener {
                audioPlayer.pause()
                viewModel.shareTrack()
                if (entity.taskType == "melremex_text_to_speech") {
                    audioPlayer.pause()
                    viewModel.curTaskInfo?.let { taskInfo ->
                        StoragePermissionHelper.checkAlbumPermission(this@AudioTaskResultActivity) {
                            // Overseas builds download straight away with false; other builds let
                            // DownloadDialog choose the flag passed to download.
                            if (BuildFlags.isOverseas) {
                                viewModel.download(
                                    this@AudioTaskResultActivity,
                                    false,
                                    taskInfo,
                                    entity.taskItemType,
                                    entity.taskType
                                )
                            }else {
                                DownloadDialog.show(
                                    supportFragmentManager,
                                ) { no ->
                                    viewModel.download(
                                        this@AudioTaskResultActivity,
                                        no,
                                        taskInfo,
                                        entity.taskItemType,
                                        entity.taskType
                                    )
                                }
                            }
                        }
                    }
                } else {
                    CommonShareDialog.show(
                        supportFragmentManager,
                        ShareTypeMap.taskArray(2)
                    ) { shareType ->
                        ShareTrackManager.shareClick(entity.taskTrackMap, shareType)
                        viewModel.getShareUrl(shareType)
                    }
                }
            }

            // Needs a network connection and a current item. For melremex_text_to_speech the icon
            // toggles the star: the action is unstar when the item is starred and star otherwise,
            // sent for that one item. Other task types download the current item the same way the
            // share button does for text to speech.
            bottomMenu.ivDownload.setOnClickListener {
                if (!hasNetwork()) {
                    showToast(R.string.network_unavailable)
                    return@setOnClickListener
                }
                viewModel.curTaskInfo?.let { taskInfo ->
                    if (entity.taskType == "melremex_text_to_speech") {
                        viewModel.interactTaskResult(
                            InteractTaskResultBody(
                                if (viewModel.curTaskInfo?.isStar.toBoolean()) "unstar" else "star",
                                listOf(taskInfo.toTaskInfoBody())
                            ),
                            null
                        )
                        return@setOnClickListener
                    }
                    audioPlayer.pause()
                    viewModel.curTaskInfo?.let { curTaskInfo ->
                        StoragePermissionHelper.checkAlbumPermission(this@AudioTaskResultActivity) {
                            if (BuildFlags.isOverseas) {
                                viewModel.download(
                                    this@AudioTaskResultActivity,
                                    false,
                                    curTaskInfo,
                                    entity.taskItemType,
                                    entity.taskType
                                )
                            }else {
                                DownloadDialog.show(
                                    supportFragmentManager,
                                ) { no ->
                                    viewModel.download(
                                        this@AudioTaskResultActivity,
                                        no,
                                        curTaskInfo,
                                        entity.taskItemType,
                                        entity.taskType
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Publishing needs a current item and is refused with a toast for
            // melremex_text_to_speech. Otherwise the click is tracked, and the publish activity
            // receives the captured entity and the current index.
            bottomMenu.ivPublish.onLightClickListener {
                if (null == viewModel.curTaskInfo) {
                    return@onLightClickListener
                }
                if (entity.taskType == "melremex_text_to_speech") {
                    showToast(R.string.share_not_supported)
                    return@onLightClickListener
                }
                TrackQTManager.track(
                    "task_publlish_click",
                    entity.taskTrackMap
                )
                ARouter.getInstance().build("/module_task/publish_work_activity")
                    .withSerializable("ARG_EXTEND_DATA", entity)
                    .withInt("ARG_INDEX", viewModel.curIndex.value ?: 0)
                    .navigation()

            }
        }
    }

    /**
     * Declared after its uses but resolved lazily by viewModels(), so initView and the observers
     * can already reach it.
     */
    val viewModel: TaskResultViewModel by viewModels()

    /**
     * Playback pauses whenever the screen loses the foreground, and again on stop.
     */
    override fun onPause() {
        super.onPause()
        audioPlayer.pause()
    }

    override fun onStop() {
        super.onStop()
        audioPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A null or empty cover on the current item loads the local bg_tts_blur drawable, which also
     * serves as the error image. Glide blurs the image with radius 25 and sampling 10 and caches
     * all variants on disk.
     */
    private fun blurCover() {
        Glide.with(this)
            .load(viewModel.curTaskInfo?.assetInfo?.cover.let {
                if (null == it || it.isEmpty()) {
                    R.drawable.bg_tts_blur
                } else {
                    it
                }
            })
            .error(R.drawable.bg_tts_blur)
            // 应用模糊效果
            .transform(BlurTransformation(25, 10))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivBlurCover)
    }

    /**
     * Needs a current item; pauses playback and opens the more dialog with the item's star and
     * reaction state and the cached feedback tags. The show flag is false only for
     * melremex_text_to_speech.
     */
    private fun showMore() {
        val it = viewModel.curTaskInfo ?: return
        audioPlayer.pause()
        val list = it.toTaskInfoBodyList()
        MoreActionDialog.show(
            supportFragmentManager,
            viewModel.taskDetailsLiveData.value?.taskId ?: "",
            viewModel.taskDetailsLiveData.value?.taskType ?: "",
            show = viewModel.taskDetailsLiveData.value?.taskType != "melremex_text_to_speech",
            collectStatus = it.isStar.toBoolean(),
            reactionStatus = it.reactionType,
            feedbackTagsList = viewModel.taskFeedbackTagData.value
        ) { key, body ->
            if (key == "report") {
                viewModel.loadReportConfig()
            } else {
                viewModel.interactTaskResult(InteractTaskResultBody(key, list), body)
            }
        }
    }

    /**
     * Copies the same wrapped text the MORE share uses and confirms with the copy_success_share
     * message.
     */
    private fun copy(url: String) {
        copyToClipboard(
            "${getString(R.string.created_exciting_work)} " +
                    "$url ，${getString(R.string.click_link_to_view)}",
            this,
            getString(R.string.copy_success_share),
        )
        // Marks the share as done; initObserve clears this flag before the result flow is
        // collected.
        ShareManager.shareResult = true
    }

    /**
     * Pager adapter that binds one gramophone card per TaskInfo. It tracks the selected page and
     * the view bound for it, so the player state can be mirrored on that card.
     */
    class AudioAdapter(
        val taskType: String,
        val onPlayChanged: (Boolean) -> Unit
    ) : BindAdapter<TaskInfo, ItemAudioTaskDetailsBinding>() {
        override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemAudioTaskDetailsBinding {
            return ItemAudioTaskDetailsBinding::inflate
        }

        override fun ItemAudioTaskDetailsBinding.onBindView(
            item: TaskInfo,
            position: Int
        ) {
            // Holds the view of the selected item, or of the item bound most recently while no
            // page is selected yet. stopOrPlay drives only this view.
            if (currentPosition < 0 || position == currentPosition) {
                curInspirationGramophoneView = flAudio
            }
            item.assetInfo?.cover?.let {
                flAudio.setCover(it, R.drawable.bg_tts)
            }
            // A tap toggles the tracked gramophone view and passes its resulting playing flag to
            // onPlayChanged.
            flAudio.onLightClickListener {
                curInspirationGramophoneView?.playOrStop()
                onPlayChanged.invoke(
                    curInspirationGramophoneView?.playing ?: false
                )
            }
        }

        /**
         * -1 means no page is selected yet. Changing the value posts rebinds of the old and new
         * pages, so onBindView re-points the tracked view at the new selection. Example: 0 to 2
         * rebinds pages 0 and 2, while -1 to 1 rebinds only page 1.
         */
        var currentPosition: Int = -1
            set(value) {
                val old = field
                field = value
                if (old >= 0) {
                    recyclerView?.post { notifyItemChanged(old) }
                }
                if (value >= 0) {
                    recyclerView?.post { notifyItemChanged(value) }
                }
            }

        /**
         * True plays and false stops the tracked gramophone; the player state observer calls it.
         */
        fun stopOrPlay(it: Boolean) {
            if (it) {
                curInspirationGramophoneView?.play()
            } else {
                curInspirationGramophoneView?.stop()
            }
        }

        /**
         * The view that stopOrPlay and card taps act on; it stays null until a page has been
         * bound.
         */
        var curInspirationGramophoneView: InspirationGramophoneView? = null

    }

}

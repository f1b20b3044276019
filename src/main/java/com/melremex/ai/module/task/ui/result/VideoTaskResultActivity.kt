/*
 * Shows the videos a generation task produced as a horizontal pager, one page per result, with a
 * blurred cover behind it, tag labels, tool shortcuts and a bottom menu for more actions, sharing,
 * download and publishing. initView reads the intent extras and asks TaskResultViewModel either to
 * fetch the task details or to build them from the passed entity. initObserve wires every LiveData
 * the view model exposes. The first non-null detail builds the menus (initBaseInfo) and the pager
 * (initVideo), and later ones only refresh the pages when isUpdateList is set. One GlobalMediaPlay
 * instance is shared by the activity and VideoAdapter: the adapter tags each page's player and
 * cover views with the result's download URL and id, so playVideo can find them by tag.
 */
package com.melremex.ai.module.task.ui.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.melremex.ai.module.common.extensions.optionalWebpTransform
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.toBoolean
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.setMarginBottomForConstraintLayout
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.offsetNavigationBarPadding
import com.melremex.ai.module.common.glide.utils.GlideImageLoader
import com.melremex.ai.module.common.glide.utils.transformation.FillWidthTransformation
import com.melremex.ai.module.common.share.CommonShareDialog
import com.melremex.ai.module.common.share.ShareLinkManager
import com.melremex.ai.module.common.share.ShareType
import com.melremex.ai.module.common.share.ShareTypeMap
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.ui.dialog.RateAppDialog
import com.melremex.ai.module.common.ui.dialog.ReportDialog
import com.melremex.ai.module.common.utils.permissions.StoragePermissionHelper
import com.melremex.ai.module.common.video.GlobalMediaPlay
import com.melremex.ai.module.common.video.PlayController
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.calculator.TagColletor
import com.melremex.ai.module.task.common.showVideoContinueWritingOrVideoSoundtrack
import com.melremex.ai.module.task.databinding.ActivityVideoTaskResultBinding
import com.melremex.ai.module.task.databinding.ItemVideoResultBinding
import com.melremex.ai.module.task.dialog.DownloadDialog
import com.melremex.ai.module.task.dialog.MoreActionDialog
import com.melremex.ai.module.task.dialog.PromptDetailsDialog
import com.melremex.ai.module.task.dialog.UpscaleDialog
import com.melremex.ai.module.task.entity.AssetPromptsReq
import com.melremex.ai.module.task.entity.InteractTaskResultBody
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskInfo
import com.melremex.ai.module.task.entity.VideoTaskParams
import com.melremex.ai.module.task.entity.getPrompt
import com.melremex.ai.module.task.entity.getTaskTrackMap
import com.melremex.ai.module.task.entity.toTaskInfoBodyList
import com.melremex.ai.module.task.manager.PushWorkManager
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.manager.toAudioEdit
import com.melremex.ai.module.task.manager.toVideoContinuation
import com.melremex.ai.module.task.manager.toVideoEdit
import com.melremex.ai.module.task.pop.PushWorkResultPop
import com.melremex.ai.module.task.track.ShareTrackManager
import com.melremex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.utils.copyToClipboard
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.truncate
import com.ws.thirds.social.common.share.ShareManager
import com.alibaba.android.arouter.launcher.ARouter
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.File
import kotlinx.coroutines.flow.collect

/**
 * ARouter opens this screen by this path. Callers can pass ARG_INDEX (starting page), ARG_SOURCE
 * (whether to fetch details by id) and ARG_ENTITY (the TaskEntity), all read in initView.
 */
@Route(path = "/module_task/video_result_activity")
class VideoTaskResultActivity : BaseActivity() {

    /**
     * Registered with BaseActivity in the init block, and the binding property below delegates to
     * it, so binding is usable only after BaseActivity has inflated through this provider.
     */
    private val bindingProvider = ViewBindingProvider(ActivityVideoTaskResultBinding::class.java)
    private val binding: ActivityVideoTaskResultBinding by bindingProvider
    /**
     * Switched to false after the first non-null task detail, so the click listeners, pager
     * callback and indicator styling are installed only once.
     */
    private var isFirstInit = true
    /**
     * The entity from the intent, possibly null. The push pop-up, share descriptions and the
     * delete event read this copy, while initBaseInfo and initVideo work on the entity delivered
     * by taskDetailsLiveData.
     */
    private var taskEntity: TaskEntity? = null
    val viewModel: TaskResultViewModel by viewModels()
    private var videoAdapter: VideoAdapter? = null
    /**
     * Read only in showMore, where true is sent as 1 and false as 0 for is_guidelinetips in the
     * page_click event.
     */
    private var needTracker: Boolean = false

    /**
     * A single player for every page, created on first access when initVideo builds the adapter.
     * Pausing it from any menu stops whichever page is playing.
     */
    private val globalMediaPlay: GlobalMediaPlay by lazy {
        GlobalMediaPlay()
    }

    /**
     * Hands the binding provider to BaseActivity while the object is being constructed, before any
     * lifecycle callback runs.
     */
    init {
        setViewProvider(bindingProvider)
    }

    /**
     * Position of the page whose video was last started, or -1 for none. playVideo ignores a
     * request for this same position, so resetting it to -1 forces the next call to start playback
     * again. VideoAdapter also reads it to decide which bound page gives its cover view to the
     * player.
     */
    private var currentPlayingPosition = -1
    override fun initView() {
        super.initView()
        toImmersive(navigationBarColor = R.color.transparent)
        // Falls back to page 0 when there is no intent or no ARG_INDEX extra.
        viewModel.curIndex.value = intent?.getIntExtra("ARG_INDEX", 0) ?: 0
        // Defaults to true when the extra is missing. It is null only when there is no intent,
        // which takes the else branch.
        val isFromTask = intent?.getBooleanExtra("ARG_SOURCE", true)
        taskEntity = intent?.getSerializableExtra("ARG_ENTITY") as? TaskEntity
        if (isFromTask == true) {
            // With no entity or no taskId, the request is made with an empty id.
            viewModel.getTaskDetail(taskEntity?.taskId ?: "")
        } else {
            // Not from a task, so the view model is given the entity itself and nothing is fetched
            // by id. A null entity loads nothing here.
            taskEntity?.let { viewModel.handlerLastVideoFileInfo(it) }
        }
        binding.apply {
            ivBack.offsetStatusBarMargin()
            bottomMenu.offsetNavigationBarPadding()
            ivBack.setOnClickListener {
                finish()
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Shows the publish-result pop-up only while the activity is alive and the result is
        // non-empty, then pushes null so the same result does not appear again, and records the
        // push time.
        PushWorkManager.observeResult(this) {
            if (!isFinishing && !isDestroyed && !it.isNullOrEmpty()) {
                PushWorkResultPop(
                    this, it, taskEntity?.taskType.orEmpty()
                ).show(binding.root)
                PushWorkManager.push(null)
                viewModel.setPushTime()
            }
        }
        // The first non-null detail builds the screen. A later one changes the pages only when the
        // view model has marked the list for update, and a null detail is ignored.
        viewModel.taskDetailsLiveData.observe(this) {
            if (it != null) {
                if (isFirstInit) {
                    initBaseInfo(it)
                    initVideo(it)
                    isFirstInit = false
                } else {
                    if (viewModel.isUpdateList) {
                        // The list is replaced with an empty one when taskInfos is null.
                        videoAdapter?.submitList(it.taskInfos ?: emptyList())
                        // The new list may hold a different video at an already playing position,
                        // so the guard in playVideo is cleared first. The play call is posted so
                        // the pager has laid out the new pages before playVideo looks them up.
                        currentPlayingPosition = -1
                        binding.vpVideo.post { playVideo(0) }
                        binding.vpVideo.setCurrentItem(0, false)
                        // Re-attaches the indicator because the number of results may have
                        // changed.
                        binding.infoMenu.indicator.attach(binding.vpVideo, it.taskInfos?.size ?: 0)
                        // Cleared so that later detail updates do not rebuild the pages again.
                        viewModel.isUpdateList = false
                    }
                }
            }
        }
        // Feedback tags are fetched from the more button only when none are cached. Their arrival
        // opens the more-actions dialog through this observer.
        viewModel.taskFeedbackTagData.observe(this) {
            showMore()
        }
        viewModel.deleteRes.observe(this) {
            if (it != null) {
                hideLoading()
                showToast(it)

                // Success is detected by comparing the message with the delete_success text. Only
                // then is event 1000 sent with the video category and the screen closed, and any
                // other message just stays as a toast.
                if (it == getStr(R.string.delete_success)) {
                    sendEvent(Event(1000, TaskType.VIDEO.category))
                    finish()
                }
            }
        }
        // After a non-null download message, the loading state ends, the message is shown and the
        // rate-app dialog opens.
        viewModel.downloadRes.observe(this) {
            if (it != null) {
                hideLoading()
                showToast(it)
                RateAppDialog(this).show()
            }
        }

        // A non-null value is passed to showLoading, and null hides the loading state.
        viewModel.showLoading.observe(this) {
            if (it != null) {
                showLoading(it)
            } else {
                hideLoading()
            }
        }
        // Each value pairs the chosen share channel (first) with the link to share (second). The
        // link is requested by getShareUrl from the share dialog's fallback branch.
        viewModel.shareUrl.observe(this) {
            if (it != null) {
                when (it.first) {
                    ShareType.WECHAT_SESSION -> {
                        ShareLinkManager.wechatShare(
                            this,
                            title = getStr(R.string.created_exciting_work),
                            description = taskEntity?.getPrompt() ?: "",
                            url = it.second,
                            cover = viewModel.curTaskInfo?.assetInfo?.cover,
                            resId = R.mipmap.ic192_app_logo,
                            flag = 0,
                            getStr(R.string.app_name_not_detected).format(getStr(R.string.wechat))
                        )
                    }

                    // Same call as the session share, but with an empty description and flag 1
                    // instead of 0.
                    ShareType.WECHAT_TIMELINE -> {
                        ShareLinkManager.wechatShare(
                            this,
                            title = getStr(R.string.created_exciting_work),
                            description = "",
                            url = it.second,
                            cover = viewModel.curTaskInfo?.assetInfo?.cover,
                            resId = R.mipmap.ic192_app_logo,
                            flag = 1,
                            getStr(R.string.app_name_not_detected).format(getStr(R.string.wechat))
                        )
                    }

                    ShareType.QQ -> {
                        ShareLinkManager.qqShare(
                            this,
                            title = getString(R.string.created_exciting_work),
                            targetUrl = it.second,
                            imageUrl = viewModel.curTaskInfo?.assetInfo?.cover,
                            appLogo = R.mipmap.ic192_app_logo,
                            description = taskEntity?.getPrompt() ?: "",
                            getString(R.string.app_name_not_detected).format(getString(R.string.qq))
                        )
                    }

                    // Copies the link with surrounding text and marks the share as successful.
                    ShareType.COPY_LINK -> {
                        copy(it.second)
                    }

                    // Wraps the link in the same text that copy uses before handing it to the
                    // system share.
                    ShareType.MORE -> {
                        ShareManager.shareUrlToMore(
                            this, "${getString(R.string.created_exciting_work)} " +
                                    "${it.second} ，" +
                                    getString(R.string.click_link_to_view)
                        )
                    }

                    ShareType.FACEBOOK -> {
                        ShareManager.shareLinkToFaceBook(this, "", it.second,
                            getStr(R.string.app_name_not_detected).format(getStr(ShareType.FACEBOOK.title))
                        )
                    }

                    ShareType.WHATS_APP -> {
                        ShareManager.shareTextWhatsApp(this, it.second,
                            getStr(R.string.app_name_not_detected).format(getStr(ShareType.WHATS_APP.title))
                        )

                    }

                    ShareType.XIAOHONGSHU -> {
                        val text = getStr(R.string.wondershare_video_promo)
                        ShareManager.shareXiaoHongShuVideo(
                            this,
                            listOf(it.second),
                            "积分了我空间氛围里",
                            text,
                            "https://www.baidu.com/img/PCtm_d9c8750bed0b3c7d089fa7d55720d6cf.png",
                            getStr(R.string.app_name_not_detected).format(
                                getStr(ShareType.XIAOHONGSHU.title)
                            )
                        )
                    }

                    else -> {
                        // Any other channel shares only the bare link.
                        ShareManager.shareUrlToMore(this, it.second)
                    }
                }
            }
        }

        viewModel.finish.observe(this) {
            if (it == true) {
                finish()
            }
        }
        // The emitted value is ignored and the current value is read again, so a null value shows
        // nothing. When the user submits a report, the reason is sent with the current result's
        // task id and info id, using empty strings when they are missing.
        viewModel.reportConfig.observe(this) {
            viewModel.reportConfig.value?.run {
                ReportDialog.show(supportFragmentManager, this) {
                    val taskId = viewModel.curTaskInfo?.taskId ?: ""
                    val taskInfoId = viewModel.curTaskInfo?.taskInfoId.orEmpty()
                    viewModel.report(it, taskId, taskInfoId)
                }
            }
        }

        // Clears the shared result before collecting, so a true left over from an earlier share is
        // not what this collector starts with.
        ShareManager.setShareResult(null)
        // Collects for as long as the activity's lifecycle scope lives. Every true value, such as
        // the one copy sets, opens the rate-app dialog.
        lifecycleScope.launchSafely {
            ShareManager.shareResultStateFlow.collect {
                if (it == true) {
                    RateAppDialog(this@VideoTaskResultActivity).show()
                }
            }
        }

        // An empty or null ratio list opens no dialog. On confirmation, the chosen resolution is
        // tracked when the entity yields a tracking map, and super resolution is requested with
        // that resolution's title and points.
        viewModel.upscaleRatioList.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                UpscaleDialog.show(supportFragmentManager, list) {
                    taskEntity?.getTaskTrackMap()?.let { map ->
                        map["video_super_resolution_type"] = it.resolution.title
                        TrackQTManager.track("task_video_super_resolution_confirm", map)
                    }
                    viewModel.videoSuperResolution(it.resolution.title, it.points)
                }
            }
        }
    }

    /**
     * Builds the adapter with the shared player and the layout's play controller and play button,
     * installs the page callback before the adapter and list, styles the indicator and then jumps
     * to the starting page.
     */
    private fun initVideo(taskEntity: TaskEntity) {
        binding.apply {
            videoAdapter = VideoAdapter(
                globalMediaPlay, this@VideoTaskResultActivity,
                playController = playController, playerButton = ivPlayerButton
            )
            // Keeps up to two pages on each side of the current one attached, so nearby pages keep
            // their tagged views.
            vpVideo.offscreenPageLimit = 2
            vpVideo.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Any drag or settle pauses playback, so audio does not keep going while the user
                // swipes between pages.
                override fun onPageScrollStateChanged(state: Int) {
                    if (state != ViewPager2.SCROLL_STATE_IDLE) {
                        globalMediaPlay.pause()
                    }
                }

                // The index is stored first because blurCover and the tool actions work from the
                // view model's current result. Playback is posted so the selected page is laid out
                // before its views are looked up.
                override fun onPageSelected(position: Int) {
                    viewModel.curIndex.value = position
                    blurCover()
                    vpVideo.post {
                        playVideo(position)
                    }
                }
            })
            vpVideo.adapter = videoAdapter
            videoAdapter?.submitList(taskEntity.taskInfos ?: emptyList())
            // With fewer than two results the indicator gets no bottom margin, and otherwise 12dp.
            // For example, one result gives 0 and the next line hides the indicator, while three
            // results give 12dp and a visible indicator.
            infoMenu.indicator.setMarginBottomForConstraintLayout(
                if ((taskEntity.taskInfos?.size ?: 0) < 2) 0
                else ScreenUtils.dp2px(
                    this@VideoTaskResultActivity,
                    12
                )
            )
            // Hidden when there is only one result or none.
            infoMenu.indicator.isVisible = (taskEntity.taskInfos?.size ?: 0) > 1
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
                .attach(vpVideo, taskEntity.taskInfos?.size ?: 0)
            // Moves to the starting page without animation. A stored index of null falls back to
            // 0.
            vpVideo.setCurrentItem(viewModel.curIndex.value ?: 0, false)
        }
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView as its first child, so the page view
     * is found through that RecyclerView's layout manager. The cover ImageView is then matched by
     * taskInfoId and the PlayerBox by download URL, the tags VideoAdapter sets when binding.
     */
    fun playVideo(position: Int) {
        if (position != currentPlayingPosition) {
            val recyclerView = binding.vpVideo.getChildAt(0) as RecyclerView
            val layoutManager = recyclerView.layoutManager
            val itemView = layoutManager?.findViewByPosition(position)
            val taskInfo = viewModel.taskDetailsLiveData.value?.taskInfos?.getOrNull(position)
            val url = taskInfo?.assetInfo?.downloadUrl ?: ""
            val id = taskInfo?.taskInfoId.orEmpty()
            // The cover view is handed over even when no player view is found.
            val imageView = itemView?.findViewWithTag<ImageView>(id)
            if (imageView != null) {
                globalMediaPlay.setCoverView(imageView)
            }
            // The position counts as playing only after a player view was found and play was
            // called. If the page is not laid out yet, nothing is recorded and a later call for
            // the same position tries again.
            if (itemView != null) {
                val playerView = itemView.findViewWithTag<PlayerBox>(url)
                if (playerView != null) {
                    globalMediaPlay.play(url, playerView)
                    currentPlayingPosition = position
                }
            }
        }
    }

    /**
     * Installs all menu state and click listeners for the given entity. Most actions work from the
     * view model's current result, so they follow the pager rather than the page that was showing
     * when they were installed.
     */
    private fun initBaseInfo(taskEntity: TaskEntity) {
        binding.apply {
            // A current result with canPublish equal to 2 dims the publish button, and its click
            // listener then returns early.
            if (notSupportPush()) {
                bottomMenu.ivPublish.alpha = 0.3f
            }
            toolsMenu.tvVideoContinueWriting.isVisible =
                taskEntity.showVideoContinueWritingOrVideoSoundtrack()
            toolsMenu.tvVideoSoundtrack.isVisible =
                taskEntity.showVideoContinueWritingOrVideoSoundtrack()
            //预加载图片
            taskEntity.taskInfos?.forEach {
                if (it.assetInfo != null && it.assetInfo?.cover != null) {
                    it.assetInfo?.cover?.let { it1 ->
                        GlideImageLoader.preloadImage(this@VideoTaskResultActivity, it1)
                    }
                }
            }
            toolsMenu.tvEdit.onLightClickListener {
                taskEntity.toVideoEdit()
            }
            // Regenerate is hidden for the melremex_video_super_resolution task type.
            toolsMenu.tvRegenerate.isVisible =
                taskEntity.taskType != "melremex_video_super_resolution"
            toolsMenu.tvRegenerate.onLightClickListener {
                // Regenerates from the latest loaded details, not from the entity captured when
                // the listener was set.
                viewModel.taskDetailsLiveData.value?.run {
                    viewModel.taskRegenerate(this)
                }
            }
            // Both continuation and soundtrack pass the page currently selected, or 0 if no index
            // is stored.
            toolsMenu.tvVideoContinueWriting.onLightClickListener {
                taskEntity.toVideoContinuation(
                    "melremex_video_to_video",
                    resourceIndex = viewModel.curIndex.value ?: 0
                )
            }
            toolsMenu.tvVideoSoundtrack.onLightClickListener {
                taskEntity.toAudioEdit(
                    "melremex_video_soundtrack",
                    resourceIndex = viewModel.curIndex.value ?: 0
                )
            }

            // Whether the enhancer shows is decided by the view model. A click tracks the event
            // and then asks for the ratio list that the upscaleRatioList observer turns into a
            // dialog.
            toolsMenu.tvVideoEnhancer.isVisible = viewModel.showSuperResolution()
            toolsMenu.tvVideoEnhancer.onLightClickListener {
                TrackQTManager.track("task_video_super_resolution", taskEntity.getTaskTrackMap())
                viewModel.getSuperResolutionList()
            }

            blurCover()

            // Any failure to parse the params JSON is printed and replaced by null, so the tags
            // are still computed from the entity alone.
            val params: VideoTaskParams? = try {
                Gson().fromJson(taskEntity.params, VideoTaskParams::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            val labels = TagColletor.getVideoTags(taskEntity, params)
            // The labels row is hidden when no tags were produced.
            infoMenu.labelsLayout.isVisible =
                labels.isNotEmpty()
            infoMenu.labelsLayout.setLabels(labels)

            // Without a network, only a toast is shown. Otherwise playback pauses, and the dialog
            // opens at once if feedback tags are cached, or after they load through the
            // taskFeedbackTagData observer.
            bottomMenu.ivMore.onLightClickListener {
                if (hasNetwork().not()) {
                    showToast(R.string.network_unavailable)
                    return@onLightClickListener
                } else {
                    globalMediaPlay.pause()
                    if (viewModel.taskFeedbackTagData.value == null) {
                        viewModel.getFeedbackTags()
                    } else {
                        showMore()
                    }
                }
            }


            // Needs a network like the more button. It pauses playback, records the share and
            // opens the share dialog. Each picked channel is tracked before it is handled.
            bottomMenu.btnShare.onLightClickListener {
                if (hasNetwork().not()) {
                    showToast(R.string.network_unavailable)
                    return@onLightClickListener
                } else {
                    globalMediaPlay.pause()
                    viewModel.shareTrack()
                    CommonShareDialog.show(
                        supportFragmentManager,
                        ShareTypeMap.taskArray(1)
                    ) {
                        ShareTrackManager.shareClick(taskEntity.getTaskTrackMap(), it)
                        when (it) {
                            // TikTok and Douyin need the media prepared by mediaShare. The share
                            // is dropped unless both the preview and download values come back,
                            // and the download value is used as a local file path.
                            ShareType.TIKTOK -> {
                                viewModel.curTaskInfo?.let { it1 ->
                                    viewModel.mediaShare(
                                        it1,
                                        taskEntity.taskItemType
                                    ) { previewUrl, downloadUrl ->
                                        if (previewUrl.isNullOrEmpty() || downloadUrl.isNullOrEmpty()) {
                                            return@mediaShare
                                        }
                                        ShareManager.shareTiktok(
                                            this@VideoTaskResultActivity, false, arrayListOf(
                                                File(downloadUrl)
                                            ), getStr(R.string.app_name_not_detected)
                                                .format(getStr(ShareType.TIKTOK.title))
                                        )
                                    }
                                }
                            }

                            ShareType.DOUYIN -> {
                                viewModel.curTaskInfo?.let { it1 ->
                                    viewModel.mediaShare(
                                        it1,
                                        taskEntity.taskItemType
                                    ) { previewUrl, downloadUrl ->
                                        if (previewUrl.isNullOrEmpty() || downloadUrl.isNullOrEmpty()) {
                                            return@mediaShare
                                        }
                                        ShareManager.shareDouYin(
                                            this@VideoTaskResultActivity, false, arrayListOf(
                                                File(downloadUrl)
                                            ),
                                            "", getString(R.string.media_share_text),
                                            getStr(R.string.app_name_not_detected)
                                                .format(getStr(ShareType.DOUYIN.title))
                                        )
                                    }
                                }
                            }

                            // Instagram and YouTube share a downloaded local file. An empty or
                            // null path aborts, and the inner when uses the outer channel to pick
                            // the target.
                            ShareType.INSTAGRAM,
                            ShareType.YOUTUBE -> {
                                viewModel.curTaskInfo?.let { it1 ->
                                    viewModel.shareDownload(
                                        it1, taskEntity.taskItemType
                                    ) videoDownload@{ path ->
                                        if (path.isNullOrEmpty()) {
                                            return@videoDownload
                                        }
                                        when (it) {
                                            ShareType.INSTAGRAM -> {
                                                ShareManager.shareLinkToInstagram(
                                                    this@VideoTaskResultActivity, File(path),
                                                    "video/*",
                                                    getStr(R.string.app_name_not_detected).format(
                                                        getStr(
                                                            ShareType.INSTAGRAM.title
                                                        )
                                                    )
                                                )
                                            }

                                            ShareType.YOUTUBE -> {
                                                ShareManager.shareVideoYouTube(
                                                    this@VideoTaskResultActivity, File(path),
                                                    getStr(R.string.app_name_not_detected).format(
                                                        getStr(
                                                            ShareType.YOUTUBE.title
                                                        )
                                                    ),
                                                )
                                            }

                                            else -> {

                                            }
                                        }
                                    }
                                }
                            }

                            else -> {
                                // Every other channel asks the view model for a link, and the
                                // result arrives through the shareUrl observer.
                                viewModel.getShareUrl(it)
                            }
                        }
                    }
                }
            }

            // No network check here. Playback pauses, and if there is a current result, album
            // permission is checked before the download dialog opens. The option picked in that
            // dialog is passed to download together with the result and the task's item type and
            // task type.
            bottomMenu.ivDownload.setOnClickListener {
                globalMediaPlay.pause()
                viewModel.curTaskInfo?.let { it1 ->
                    StoragePermissionHelper.checkAlbumPermission(this@VideoTaskResultActivity) {
                        DownloadDialog.show(supportFragmentManager) {
                            viewModel.download(
                                this@VideoTaskResultActivity,
                                it,
                                it1,
                                taskEntity.taskItemType,
                                taskEntity.taskType
                            )
                        }
                    }
                }

            }

            // Publishing sends the whole entity and the selected page index to the publish screen.
            bottomMenu.ivPublish.onLightClickListener {
                if (notSupportPush()) {
                    return@onLightClickListener
                }
                TrackQTManager.track("task_publlish_click", taskEntity.getTaskTrackMap())
                ARouter.getInstance().build("/module_task/publish_work_activity")
                    .withSerializable("ARG_EXTEND_DATA", taskEntity)
                    .withInt("ARG_INDEX", viewModel.curIndex.value ?: 0)
                    .navigation()
            }

            infoMenu.taskFrameInfoView.setData(taskEntity, this@VideoTaskResultActivity)
            // The prompt dialog hides the tools menu while it is open and shows it again on close.
            // Saving sends the prompt truncated to 20 characters together with the full prompt.
            // Regenerate uses the latest details, and edit-again uses the details object the
            // dialog was opened with.
            infoMenu.taskFrameInfoView.setPrompt(
                this@VideoTaskResultActivity, taskEntity.getPrompt(), false, onClickListener = {
                    viewModel.taskDetailsLiveData.value?.run {
                        PromptDetailsDialog.show(supportFragmentManager, this, onShow = {
                            toolsMenu.root.isVisible = false
                        }, onHide = {
                            toolsMenu.root.isVisible = true
                        }, onSave = { prompt ->
                            viewModel.assetPrompts(
                                AssetPromptsReq(
                                    prompt.truncate(
                                        20
                                    ), prompt
                                )
                            )
                        }, onRegenerate = {
                            viewModel.taskDetailsLiveData.value?.run {
                                viewModel.taskRegenerate(this)
                            }
                        }, onEditAgain = {
                            this.toVideoEdit()
                        }
                        )
                    }
                }
            )
        }
    }

    /**
     * Loads the current result's cover into the background with a blur of radius 25 and sampling
     * 3, cached on disk. With no cover, nothing is loaded and the previous background stays.
     */
    private fun blurCover() {
        viewModel.curTaskInfo?.assetInfo?.cover?.let {
            Glide.with(this@VideoTaskResultActivity)
                .load(it)
                .transform(
                    BlurTransformation(
                        25, 3
                    )
                ).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivBlurCover)
        }
    }

    /**
     * Binds each TaskInfo to a page. It uses the activity as lifecycle owner and shares the
     * activity's player, controller and play button, so all pages drive one playback.
     */
    class VideoAdapter(
        val player: GlobalMediaPlay,
        val lifecycleOwner: LifecycleOwner,
        val playController: PlayController,
        val playerButton: View

    ) : BindAdapter<TaskInfo, ItemVideoResultBinding>() {

        override fun ItemVideoResultBinding.onBindView(
            item: TaskInfo, position: Int
        ) {
            // These tags are what playVideo searches for. Two pages with the same download URL or
            // info id would be ambiguous in that search.
            playerView.tag = item.assetInfo?.downloadUrl
            ivPlayerCover.tag = item.taskInfoId
            // Only the bind of the playing page hands its cover view to the shared player.
            if (position == (lifecycleOwner as? VideoTaskResultActivity)?.currentPlayingPosition) {
                player.setCoverView(ivPlayerCover)
            }
            val url = item.assetInfo?.cover
            ivPlayerCover.let {
                // A missing cover is loaded as an empty string.
                Glide.with(root.context)
                    .load(url.orEmpty())
                    .optionalWebpTransform(FillWidthTransformation())
                    .into(it)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): ViewBindViewHolder<ItemVideoResultBinding> {
            // Every new view holder registers its cover view with the shared player, together with
            // the common controller and play button, at creation rather than at bind.
            return super.onCreateViewHolder(parent, viewType).also {
                player.bindPlayer(
                    lifecycleOwner,
                    playController = playController,
                    playerButton = playerButton,
                    it.binding.ivPlayerCover
                )
            }

        }

        override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemVideoResultBinding {
            return ItemVideoResultBinding::inflate
        }
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Copies the link with surrounding text and the success message, then sets the share result to
     * true, which opens the rate-app dialog through the collector in initObserve.
     */
    private fun copy(url: String) {
        copyToClipboard(
            getString(R.string.created_exciting_work) + " " +
                    "$url ，" +
                    getString(R.string.click_link_to_view),
            this, getString(R.string.copy_success_share)
        )
        ShareManager.setShareResult(true)
    }

    /**
     * True only when the current result's canPublish is 2. A missing result counts as supported.
     */
    private fun notSupportPush(): Boolean {
        return viewModel.curTaskInfo?.canPublish == 2
    }

    /**
     * Does nothing without a current result. The collect payload is built before the dialog opens,
     * so the action applies to the result that was current when the dialog opened.
     */
    private fun showMore() {
        viewModel.curTaskInfo?.run {
            val collectInfo = this.toTaskInfoBodyList()
            MoreActionDialog.show(
                supportFragmentManager,
                id = viewModel.taskDetailsLiveData.value?.taskId ?: "",
                viewModel.taskDetailsLiveData.value?.taskType.orEmpty(),
                true,
                collectStatus = this.isStar.toBoolean(),
                reactionStatus = this.reactionType,
                feedbackTagsList = viewModel.taskFeedbackTagData.value
            ) { action, content ->
                if (action == "report") {
                    // A report first loads the report configuration, and the reportConfig observer
                    // then opens the report dialog. Every other action is sent as an interaction,
                    // with the dialog's content passed as feedback.
                    viewModel.loadReportConfig()
                } else {
                    viewModel.interactTaskResult(
                        InteractTaskResultBody(
                            interact = action, taskInfos = collectInfo
                        ), feedback = content
                    )

                }
            }
            // Sent each time the dialog is shown.
            TrackQTManager.track("page_click", mapOf("is_guidelinetips" to if (needTracker) 1 else 0))
        }
    }
}

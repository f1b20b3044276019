/*
 * Shows the generated photos of one task in a swipeable pager, with a blurred copy of the current
 * cover behind it and tool, info and bottom menus that act on the task. initView reads the intent,
 * sets the starting index and either asks TaskResultViewModel to fetch the task or posts the
 * entity it was given. The taskDetailsLiveData observer then builds the menus and pager once, and
 * later only refreshes the list when the view model sets isUpdateList. Click handlers call
 * view-model methods, and observers turn the LiveData results (share URL, download, delete,
 * feedback tags, report config, loading, finish) into dialogs, toasts and share calls.
 */
package com.melremex.ai.module.task.ui.result

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import jp.wasabeef.glide.transformations.BlurTransformation
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.databinding.LayoutNetErrCommBinding
import com.melremex.ai.module.common.event.Event
import com.melremex.ai.module.common.event.sendEvent
import com.melremex.ai.module.common.extensions.offsetNavigationBarPadding
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.getScreenWidth
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.toBoolean
import com.melremex.ai.module.common.glide.RequestReloadingButtonListener
import com.melremex.ai.module.common.share.CommonShareDialog
import com.melremex.ai.module.common.share.ShareLinkManager
import com.melremex.ai.module.common.share.ShareType
import com.melremex.ai.module.common.share.ShareTypeMap
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.ui.dialog.RateAppDialog
import com.melremex.ai.module.common.ui.dialog.ReportDialog
import com.melremex.ai.module.common.utils.permissions.StoragePermissionHelper
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.calculator.TagColletor
import com.melremex.ai.module.task.databinding.ActivityPhotoTaskResultBinding
import com.melremex.ai.module.task.databinding.ItemPhotoTaskDetailsBinding
import com.melremex.ai.module.task.dialog.DownloadDialog
import com.melremex.ai.module.task.dialog.MoreActionDialog
import com.melremex.ai.module.task.dialog.PromptDetailsDialog
import com.melremex.ai.module.task.entity.AssetPromptsReq
import com.melremex.ai.module.task.entity.InteractTaskResultBody
import com.melremex.ai.module.task.entity.PhotoTaskParams
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.getPrompt
import com.melremex.ai.module.task.entity.getTaskTrackMap
import com.melremex.ai.module.task.entity.toTaskInfoBodyList
import com.melremex.ai.module.task.entity.TaskInfo
import com.melremex.ai.module.task.manager.PushWorkManager
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.manager.toImageEditAgain
import com.melremex.ai.module.task.manager.toImageToVideo
import com.melremex.ai.module.task.manager.redraw
import com.melremex.ai.module.task.manager.imageToImage
import com.melremex.ai.module.task.pop.PushWorkResultPop
import com.melremex.ai.module.task.track.ShareTrackManager
import com.melremex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.ws.libs.utils.WatermarkUtils
import com.ws.libs.utils.copyToClipboard
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.libs.utils.truncate
import com.ws.thirds.social.common.share.ShareManager
import java.io.File

/**
 * Callers reach this screen through ARouter with this path and supply the ARG_INDEX, ARG_SOURCE
 * and ARG_ENTITY extras that initView reads.
 */
@Route(path = "/module_task/photo_result_activity")
class PhotoTaskResultActivity : BaseActivity() {
    /**
     * The provider is handed to the base class in init, and binding delegates to it, so binding is
     * usable only once the base class has set up the view.
     */
    private val provider = ViewBindingProvider(ActivityPhotoTaskResultBinding::class.java)
    private val binding by provider

    /**
     * Runs during construction, before any lifecycle callback, so the base class already has the
     * provider when it creates the content view.
     */
    init {
        setViewProvider(provider)
    }

    val viewModel: TaskResultViewModel by viewModels()
    /**
     * Keeps initBaseInfo and initPhotos to the first non-null details emission; running them again
     * would register the click listeners again and add a second page-change callback.
     */
    private var isFirstInit = true //是否首次初始化
    /**
     * Entity from the ARG_ENTITY extra. It may be null, and when ARG_SOURCE is true it can differ
     * from the fetched details. The push-result pop and the share observers read it.
     */
    private var taskEntity: TaskEntity? = null
    /**
     * Created in initPhotos, so it stays null until the first details arrive; the refresh path
     * uses ?. and does nothing before then.
     */
    private var myAdapter: PhotoAdapter? = null

    /**
     * Loads the current info's cover with a blur radius of 20 into the backdrop. When there is no
     * cover nothing is loaded and the previous backdrop stays. onPageSelected calls it, so the
     * backdrop follows the visible page.
     */
    private fun blurCover() {
         viewModel.curTaskInfo?.assetInfo?.cover?.let {
            Glide.with(this).load(it)
                .transform(BlurTransformation(20)) // 应用模糊效果
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存原图及变换后的图片
                .into(binding.ivBlurCover)
        }
    }

    /**
     * Builds "<created text> <url> ，<click text>" (note the full-width comma) and copies it with a
     * success toast. The MORE share branch builds the same text.
     */
    private fun copy(url: String) {
        (getString(R.string.created_exciting_work) + " " + url + " ，" + getString(R.string.click_link_to_view)).copyToClipboard(
            this,
            getString(R.string.copy_success_share)
        )
        // Marking the share as done makes the shareResultStateFlow collector in initObserve show
        // the rate dialog.
        ShareManager.setShareResult(true)
    }

    /**
     * Wires every menu to the entity passed in; it runs only once. The click lambdas capture this
     * parameter rather than the field, so later emissions of taskDetailsLiveData do not change
     * what edit, image-to-video, redraw, share or publish act on.
     */
    private fun initBaseInfo(taskEntity: TaskEntity) {
        binding.toolsMenu.tvEdit.onLightClickListener {
            taskEntity.toImageEditAgain()
        }
        binding.toolsMenu.tvRegenerate.onLightClickListener {
            // Regenerate reads the latest details at click time instead of the captured entity,
            // and does nothing while they are null.
            viewModel.taskDetailsLiveData.value?.let { viewModel.taskRegenerate(it) }
        }
        binding.toolsMenu.tvImageToVideo.onLightClickListener {
            // A null index falls back to 0, the first photo; redraw and image-to-image below use
            // the same fallback.
            taskEntity.toImageToVideo(viewModel.curIndex.value ?: 0)
        }
        binding.toolsMenu.tvPartialRedraw.onLightClickListener {
            taskEntity.redraw(viewModel.curIndex.value ?: 0)
        }
        binding.toolsMenu.tvRefCreatePhoto.onLightClickListener {
            taskEntity.imageToImage(viewModel.curIndex.value ?: 0)
        }

        // params holds JSON. A parse failure only prints the stack trace and yields null, and that
        // null is what getPhotoTags receives.
        val taskParams = runCatching {
            Gson().fromJson(taskEntity.params, PhotoTaskParams::class.java)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
        binding.infoMenu.taskFrameInfoView.setData(taskEntity, this)
        // The prompt click opens the details dialog only when details are loaded. Its first two
        // lambdas hide and re-show the tools menu, and the rest request asset prompts, regenerate,
        // or edit again.
        binding.infoMenu.taskFrameInfoView.setPrompt(this, taskEntity.getPrompt(), false, onClickListener = {
            viewModel.taskDetailsLiveData.value?.let {
                PromptDetailsDialog.show(
                    supportFragmentManager,
                    it,
                    {
                        binding.toolsMenu.root.isVisible = false
                    },
                    {
                        binding.toolsMenu.root.isVisible = true
                    },
                    {
                        // The first argument is truncate(20) applied to the prompt and the second
                        // is the full prompt; a null prompt becomes an empty string for both.
                        viewModel.assetPrompts(
                            AssetPromptsReq(
                                taskEntity.getPrompt().orEmpty().truncate(20), taskEntity.getPrompt().orEmpty()
                            )
                        )
                    },
                    {
                        viewModel.taskDetailsLiveData.value?.let { it1 -> viewModel.taskRegenerate(it1) }
                    },
                    {
                        // it here is the details value captured when the dialog was opened, not
                        // the entity given to initBaseInfo.
                        it.toImageEditAgain()
                    }
                )
            }
        })

        val labels = TagColletor.getPhotoTags(taskEntity.taskType, taskParams)
        // An empty tag list hides the whole labels layout.
        binding.infoMenu.labelsLayout.isVisible = labels.isNotEmpty()
        binding.infoMenu.labelsLayout.setLabels(labels)

        binding.bottomMenu.ivMore.onLightClickListener {
            if (!hasNetwork()) {
                showToast(R.string.network_unavailable)
                return@onLightClickListener
            }
            // On the first tap with no tags loaded, this only requests them; the
            // taskFeedbackTagData observer then calls showMore. Later taps show the dialog
            // straight away.
            if (viewModel.taskFeedbackTagData.value == null) {
                viewModel.getFeedbackTags()
            } else {
                showMore()
            }
        }
        binding.bottomMenu.btnShare.onLightClickListener {
            if (!hasNetwork()) {
                showToast(R.string.network_unavailable)
                return@onLightClickListener
            }
            viewModel.shareTrack()
            // Each chosen ShareType is tracked first. Instagram, TikTok and Douyin share a media
            // file directly, and every other type asks the view model for a link.
            CommonShareDialog.show(supportFragmentManager, ShareTypeMap.taskArray(3)) {
                ShareTrackManager.shareClick(getTaskTrackMap(taskEntity), it)
                when (it) {
                    ShareType.INSTAGRAM -> {
                        viewModel.curTaskInfo?.let { info ->
                            viewModel.shareDownload(info, taskEntity.taskItemType) { filePath ->
                                if (filePath.isNullOrEmpty()) return@shareDownload
                                ShareManager.shareLinkToInstagram(
                                    this,
                                    File(filePath),
                                    "image/*",
                                    String.format(getStr(R.string.app_name_not_detected), getStr(it.title))
                                )
                            }
                        }
                    }
                    ShareType.TIKTOK -> {
                        viewModel.curTaskInfo?.let { info ->
                            viewModel.mediaShare(info, taskEntity.taskItemType) { localPath, remotePath ->
                                if (localPath.isNullOrEmpty() || remotePath.isNullOrEmpty()) return@mediaShare
                                ShareManager.shareTiktok(
                                    this,
                                    true,
                                    arrayListOf(File(remotePath)),
                                    String.format(getStr(R.string.app_name_not_detected), getStr(it.title))
                                )
                            }
                        }
                    }
                    ShareType.DOUYIN -> {
                        viewModel.curTaskInfo?.let { info ->
                            viewModel.mediaShare(info, taskEntity.taskItemType) { localPath, remotePath ->
                                if (localPath.isNullOrEmpty() || remotePath.isNullOrEmpty()) return@mediaShare
                                ShareManager.shareDouYin(
                                    this,
                                    true,
                                    arrayListOf(File(remotePath)),
                                    "",
                                    getString(R.string.media_share_text),
                                    String.format(getStr(R.string.app_name_not_detected), getStr(it.title))
                                )
                            }
                        }
                    }
                    else -> {
                        // The link arrives later through the shareUrl observer in initObserve,
                        // which dispatches on the same ShareType.
                        viewModel.getShareUrl(it)
                    }
                }
            }
        }

        binding.bottomMenu.ivDownload.onLightClickListener {
            // Nothing happens without a current info. Otherwise the album permission check runs
            // first, and only then the download dialog, whose choice (it) is passed to download;
            // the outcome comes back through downloadRes.
            viewModel.curTaskInfo?.let { info ->
                StoragePermissionHelper.checkAlbumPermission(this) {
                    DownloadDialog.show(supportFragmentManager) {
                        viewModel.download(this, it, info, taskEntity.taskItemType, taskEntity.taskType)
                    }
                }
            }
        }
        binding.bottomMenu.ivPublish.onLightClickListener {
            // Publishing opens the publish screen with the whole entity and the currently shown
            // index.
            TrackQTManager.track("task_publlish_click", getTaskTrackMap(taskEntity))
            ARouter.getInstance()
                .build("/module_task/publish_work_activity")
                .withSerializable("ARG_EXTEND_DATA", taskEntity)
                .withInt("ARG_INDEX", viewModel.curIndex.value ?: 0)
                .navigation()
        }
    }

    /**
     * Fills the pager from the entity and attaches the indicator to it. For example, three photos
     * make the indicator visible with three dots; one photo or a null list hides it.
     */
    private fun initPhotos(taskEntity: TaskEntity) {
        //初始化vp
        myAdapter = PhotoAdapter(this)
        binding.vpPhotos.adapter = myAdapter
        myAdapter?.submitList(taskEntity.taskInfos ?: emptyList())
        binding.infoMenu.indicator.isVisible = (taskEntity.taskInfos?.size ?: 0) > 1
        binding.infoMenu.indicator.setSelectedWidth(13.dp)
            .setSelectedHeight(4.dp)
            .setNormalWidth(6.dp)
            .setNormalHeight(4.dp)
            .setNormalColor(getColor(R.color.textWhiteQuinary))
            .setSelectedColor(getColor(R.color.white))
            .setRadius(4.dpf)
            .setSpace(4.dp)
            .setLoop(false)
            .attach(binding.vpPhotos, taskEntity.taskInfos?.size ?: 0)
        // Registered once because isFirstInit guards the call. It keeps viewModel.curIndex in step
        // with the visible photo, which the tool and publish actions read.
        binding.vpPhotos.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.curIndex.value = position
                blurCover()
            }
        })
        // Jumps without animation to the index that initView took from ARG_INDEX (0 by default).
        binding.vpPhotos.setCurrentItem(viewModel.curIndex.value ?: 0, false)
    }

    /**
     * Nested rather than inner, so it holds the context it needs for Glide and the screen width
     * instead of a reference to the activity.
     */
    class PhotoAdapter(
        val context: Context
    ) : BindAdapter<TaskInfo, ItemPhotoTaskDetailsBinding>() {
        private var errorBinding: LayoutNetErrCommBinding? = null

        override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemPhotoTaskDetailsBinding =
            ItemPhotoTaskDetailsBinding::inflate

        override fun ItemPhotoTaskDetailsBinding.onBindView(
            item: TaskInfo,
            position: Int
        ) {
            errorBinding = errorLayout

            // A missing download URL is passed to Glide as an empty string.
            loadImage(item.assetInfo?.downloadUrl ?: "", this)
        }

        private fun loadImage(fileId: String, binding: ItemPhotoTaskDetailsBinding) {
            // Bound views are reused, so every load first hides the error layout and shows the
            // loading view left over from an earlier item.
            binding.errorLayout.root.isVisible = false
            binding.ivLoading.isVisible = true
            //图片
            Glide.with(context).load(fileId)
                .listener(
                    RequestReloadingButtonListener(
                        binding.errorLayout.root,
                        binding.errorLayout.tvRefresh,
                        binding.ivLoading,
                    ) {
                        // The photo is scaled to the screen width and keeps its aspect ratio. For
                        // a width of 1080 and a 1024x1536 image: 1080 / 1024 * 1536 = 1620.
                        val width = context.getScreenWidth()
                        val height = (width.toFloat() / it.intrinsicWidth * it.intrinsicHeight).toInt()
                        val rootHeight = binding.root.height
                        val params = binding.ivPhoto.layoutParams
                        // Taller than a measured root means capping at the root and cropping. For
                        // example, a root of 1500 caps 1620 to 1500 with CENTER_CROP. A root of 0
                        // (not laid out yet) always takes the uncapped height with FIT_CENTER.
                        if (rootHeight > 0 && height > rootHeight) {
                            params.height = rootHeight
                            binding.ivPhoto.scaleType = ImageView.ScaleType.CENTER_CROP
                        } else {
                            params.height = height
                            binding.ivPhoto.scaleType = ImageView.ScaleType.FIT_CENTER
                        }
                        // Assigning the params back requests a new layout, so the height change
                        // takes effect.
                        binding.ivPhoto.layoutParams = params
                        // The watermark is drawn over the photo at 96 by 24 dp once the image has
                        // loaded and been sized.
                        WatermarkUtils.addWatermark(
                            binding.ivPhoto,
                            binding.root.context,
                            R.drawable.watermark160,
                            96.dp,
                            24.dp
                        )
                    },
                )
                .into(binding.ivPhoto)
        }
    }

    /**
     * Registers the LiveData observers and the share-result collector. A value already set, such
     * as details posted in initView, is still delivered when observation starts.
     */
    override fun initObserve() {
        PushWorkManager.observeResult(this) {
            // Shows the result pop only while the activity is alive and the result is non-empty.
            // Pushing null then clears the result so it is not shown again, and the push time is
            // recorded.
            if (!isFinishing && !isDestroyed && !it.isNullOrEmpty()) {
                PushWorkResultPop(this, it, taskEntity?.taskType ?: "").show(binding.root)
                PushWorkManager.push(null)
                viewModel.setPushTime()
            }
        }
        viewModel.taskDetailsLiveData.observe(this) {
            it?.let {
                // The first non-null details build the whole UI. Later emissions only refresh the
                // pager when isUpdateList is set: the new list is submitted, the pager goes back
                // to the first page, the indicator is reattached with the new count, and the flag
                // is cleared so the next emission is ignored.
                if(isFirstInit){
                    initBaseInfo(it)
                    initPhotos(it)
                    isFirstInit = false
                }else{
                    if(viewModel.isUpdateList){
                        myAdapter?.submitList(it.taskInfos ?: emptyList())
                        binding.vpPhotos.setCurrentItem(0,false)
                        binding.infoMenu.indicator.attach(binding.vpPhotos, it.taskInfos?.size ?: 0)
                        viewModel.isUpdateList = false
                    }
                }
            }
        }
        viewModel.taskFeedbackTagData.observe(this) {
            showMore()
        }
        // Any non-null message is shown as a toast. Success is recognised only when the text
        // equals the delete_success string, and then an Event carrying the photo category is sent
        // and the screen closes.
        viewModel.deleteRes.observe(this) {
            if (it != null) {
                hideLoading()
                showToast(it)
                if (it == getStr(R.string.delete_success)) {
                    sendEvent(Event(1000, TaskType.PHOTO.category))
                    finish()
                }
            }
        }
        // Every non-null download message, success or failure, shows a toast followed by the rate
        // dialog.
        viewModel.downloadRes.observe(this) {
            if (it != null) {
                hideLoading()
                showToast(it)
                RateAppDialog(this).show()
            }
        }
        // A non-null value is passed to showLoading, and null hides the loading view.
        viewModel.showLoading.observe(this) {
            if (it != null) {
                showLoading(it)
            } else {
                hideLoading()
            }
        }
        viewModel.finish.observe(this) {
            if (it == true) {
                finish()
            }
        }
        // it is a pair of ShareType and link. Types without a branch, including the ones already
        // handled in the share dialog callback, are ignored.
        viewModel.shareUrl.observe(this) {
            if (it != null) {
                when (it.first) {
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

                    // A session share carries the prompt as its description and a timeline share
                    // carries an empty one. The numeric argument also differs, 0 for session and 1
                    // for timeline.
                    ShareType.WECHAT_SESSION, ShareType.WECHAT_TIMELINE -> {
                        ShareLinkManager.wechatShare(
                            this,
                            getStr(R.string.created_exciting_work),
                            if (it.first == ShareType.WECHAT_SESSION) taskEntity?.getPrompt() ?: "" else "",
                            it.second,
                            viewModel.curTaskInfo?.assetInfo?.cover,
                            R.mipmap.ic192_app_logo,
                            if(it.first == ShareType.WECHAT_SESSION) 0 else 1,
                            String.format(getStr(R.string.app_name_not_detected),getStr(R.string.wechat))
                        )
                    }

                    ShareType.XIAOHONGSHU -> {
                        ShareManager.shareXiaoHongShuVideo(
                            this,listOf(it.second),
                            getStr(R.string.wondershare_video_promo),
                            getStr(R.string.wondershare_video_promo),
                            viewModel.curTaskInfo?.assetInfo?.cover,
                            String.format(
                                getStr(R.string.app_name_not_detected),
                                getStr(it.first.title)
                            )
                        )
                    }

                    ShareType.MORE -> {
                        val text =
                            getString(R.string.created_exciting_work) + " " + it.second + " ，" + getString(
                                R.string.click_link_to_view
                            )
                        ShareManager.shareUrlToMore(this, text)
                    }
                    ShareType.QQ -> {
                        ShareLinkManager.qqShare(
                            this,
                            getString(R.string.created_exciting_work),
                            it.second,
                            viewModel.curTaskInfo?.assetInfo?.cover,
                            R.mipmap.ic192_app_logo,
                            taskEntity?.getPrompt() ?: "",
                            String.format(
                                getString(R.string.app_name_not_detected),
                                getString(R.string.qq)
                            )
                        )
                    }
                    // copy also marks the share as done, which brings up the rate dialog.
                    ShareType.COPY_LINK -> {
                        copy(it.second)
                    }
                    else -> {}
                }

            }
        }
        viewModel.reportConfig.observe(this) {
            // Reads the current value again rather than the emitted one and skips null. The report
            // is sent with the current task and info ids, or empty strings when there is no
            // current info.
            viewModel.reportConfig.value?.let { info ->
                ReportDialog.show(
                    supportFragmentManager, info
                ) { report ->
                    viewModel.report(
                        report,
                        viewModel.curTaskInfo?.taskId ?: "",
                        viewModel.curTaskInfo?.taskInfoId ?: ""
                    )
                }
            }
        }
        // A StateFlow gives new collectors its current value, so resetting to null first stops a
        // true left over from an earlier share from opening the rate dialog straight away.
        ShareManager.setShareResult(null)
        // The collection lasts as long as the activity's lifecycleScope. Because a StateFlow skips
        // equal values, setting true twice in a row without a reset shows the dialog only once.
        lifecycleScope.launchSafely {
            ShareManager.shareResultStateFlow.collect {
                if (it == true) {
                    RateAppDialog(this@PhotoTaskResultActivity).show()
                }
            }
        }
    }

    /**
     * Does nothing without a current info. The "report" action loads the report config, which the
     * reportConfig observer turns into a ReportDialog; every other action is sent to
     * interactTaskResult with the info converted to a body list and the feedback content.
     */
    private fun showMore() {
        viewModel.curTaskInfo?.let { info ->
            val taskInfo = info.toTaskInfoBodyList()
            MoreActionDialog.show(
                supportFragmentManager,
                viewModel.taskDetailsLiveData.value?.taskId ?: "",
                viewModel.taskDetailsLiveData.value?.taskType ?: "",
                true,
                info.isStar.toBoolean(),
                info.reactionType,
                viewModel.taskFeedbackTagData.value
            ) { action, feedbackContent ->
                if (action == "report") {
                    viewModel.loadReportConfig()
                } else {
                    viewModel.interactTaskResult(
                        InteractTaskResultBody(
                            action,
                            taskInfo
                        ), feedbackContent
                    )
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive(navigationBarColor = R.color.transparent)
        // The index is set before any details are posted, so initPhotos can position the pager on
        // it.
        viewModel.curIndex.value = intent?.getIntExtra("ARG_INDEX", 0) ?: 0
        // ARG_SOURCE defaults to true. An absent extra therefore fetches the task by id, with an
        // empty id when no entity was passed, while false posts the passed entity directly.
        val fromPush = intent?.getBooleanExtra("ARG_SOURCE", true)
        taskEntity = intent?.getSerializableExtra("ARG_ENTITY") as? TaskEntity
        if (fromPush == true) {
            viewModel.getTaskDetail(taskEntity?.taskId ?: "")
        } else {
            viewModel.taskDetailsLiveData.value = taskEntity
        }
        // Pushes the back button below the status bar and the bottom menu above the navigation
        // bar, since the screen is drawn edge to edge.
        binding.ivBack.offsetStatusBarMargin()
        binding.bottomMenu.offsetNavigationBarPadding()
        binding.toolsMenu.groupPhoto.isVisible = true
        binding.ivBack.setOnClickListener {
            finish()
        }
    }
}

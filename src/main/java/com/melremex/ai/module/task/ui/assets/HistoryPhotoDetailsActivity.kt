/*
 * Puts the history entity into TaskResultViewModel with result index 0, and reloads the picture
 * each time the view model's details change. Image to video and partial redraw act on the current
 * index. "More" needs the network and the feedback tags: it fetches them on the first tap and
 * opens the menu when they arrive. In the menu, report loads a report config that opens
 * ReportDialog, and every other action becomes an interaction on the current result. The view
 * model's delete message and finish flag then become a toast or closing the screen.
 */
package com.melremex.ai.module.task.ui.assets

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.toBoolean
import com.melremex.ai.module.common.ui.dialog.ReportDialog
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.ActivityHistoryPhotoDetailsBinding
import com.melremex.ai.module.task.dialog.MoreActionDialog
import com.melremex.ai.module.task.entity.InteractTaskResultBody
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.toTaskInfoBodyList
import com.melremex.ai.module.task.manager.redraw
import com.melremex.ai.module.task.manager.toImageToVideo
import com.melremex.ai.module.task.ui.viewmodel.TaskResultViewModel

/**
 * A created picture of the user's history ([TaskEntity] in ARG_ENTITY): the picture, and the photo
 * result screen's image to video, partial redraw and "more" menu for it.
 */
@Route(path = "/module_task/history_photo_details_activity")
class HistoryPhotoDetailsActivity : BaseActivity() {
    /**
     * Registered in init, at construction, before any lifecycle method reads the binding.
     */
    private val provider = ViewBindingProvider(ActivityHistoryPhotoDetailsBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    val viewModel: TaskResultViewModel by viewModels()

    /** The feedback tags were asked for by a tap on "more": the menu opens when they come (not when the view model loads them on creation). */
    private var moreAsked = false

    override fun initView() {
        super.initView()
        // Null when the extra is missing or isn't a TaskEntity; the image buttons then do nothing.
        val taskEntity = intent?.getSerializableExtra("ARG_ENTITY") as? TaskEntity
        // The screen always shows the first result. The buttons read curIndex back and fall back
        // to 0.
        viewModel.curIndex.value = 0
        viewModel.taskDetailsLiveData.value = taskEntity
        binding.toolbar.setOnCloseClick { finish() }
        binding.tvImageToVideo.onLightClickListener {
            taskEntity?.toImageToVideo(viewModel.curIndex.value ?: 0)
        }
        binding.tvPartialRedraw.onLightClickListener {
            taskEntity?.redraw(viewModel.curIndex.value ?: 0)
        }
        binding.tvMore.onLightClickListener {
            // Without network, "more" only shows a toast and fetches nothing.
            if (!hasNetwork()) {
                showToast(R.string.network_unavailable)
                return@onLightClickListener
            }
            // Tags already loaded open the menu at once. Otherwise the flag lets the tag observer
            // open it once the request answers.
            if (viewModel.taskFeedbackTagData.value == null) {
                moreAsked = true
                viewModel.getFeedbackTags()
            } else {
                showMore()
            }
        }
    }

    override fun initObserve() {
        viewModel.taskDetailsLiveData.observe(this) {
            // Reloads the current result's file each time the details are replaced.
            Glide.with(this).load(viewModel.curTaskInfo?.assetInfo?.downloadUrl.orEmpty()).into(binding.ivDetail)
        }
        viewModel.taskFeedbackTagData.observe(this) {
            // The flag is cleared before the menu opens, so a later tag update doesn't open the
            // menu again.
            if (moreAsked) {
                moreAsked = false
                showMore()
            }
        }
        // Each report config opens the dialog, and the report it returns is sent with the current
        // result's ids.
        viewModel.reportConfig.observe(this) { config ->
            ReportDialog.show(supportFragmentManager, config) { report ->
                viewModel.report(report, viewModel.curTaskInfo?.taskId.orEmpty(), viewModel.curTaskInfo?.taskInfoId.orEmpty())
            }
        }
        viewModel.deleteRes.observe(this) {
            // A null message is skipped.
            if (it != null) showToast(it)
        }
        viewModel.finish.observe(this) {
            // Only a true value closes the screen.
            if (it == true) finish()
        }
    }

    /** The photo result screen's "more" menu for the picture shown. */
    private fun showMore() {
        // With no current result the menu doesn't open.
        val info = viewModel.curTaskInfo ?: return
        val task = viewModel.taskDetailsLiveData.value
        MoreActionDialog.show(
            supportFragmentManager,
            task?.taskId.orEmpty(),
            task?.taskType.orEmpty(),
            true,
            info.isStar.toBoolean(),
            info.reactionType,
            viewModel.taskFeedbackTagData.value
        ) { action, feedbackContent ->
            if (action == "report") {
                // Report doesn't send anything here; the config it loads reaches the reportConfig
                // observer, which opens ReportDialog.
                viewModel.loadReportConfig()
            } else {
                // The action applies to the current result only, together with any feedback the
                // menu collected.
                viewModel.interactTaskResult(InteractTaskResultBody(action, info.toTaskInfoBodyList()), feedbackContent)
            }
        }
    }
}

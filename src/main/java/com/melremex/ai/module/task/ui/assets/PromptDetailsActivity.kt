/*
 * Shows one saved prompt's title and text, which ARouter injects from navigation extras, and lets
 * the user edit, delete or apply it. Deleting goes through a confirm dialog to the view model, and
 * a true delete status shows a toast, posts PromptEvent(true) and closes the screen. Applying
 * posts a PromptUseEvent with the prompt text and closes. Any PromptEvent whose isRefreshList is
 * true also closes the screen.
 */
package com.melremex.ai.module.task.ui.assets

import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.ActivityPromptDetailsBinding
import com.melremex.ai.module.task.entity.PromptItem
import com.melremex.ai.module.task.ui.assets.event.PromptEvent
import com.melremex.ai.module.task.ui.assets.event.PromptUseEvent
import com.melremex.ai.module.task.ui.viewmodel.MyPromptViewModel
import marker.ActivityMarker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ActivityMarker
@Route(path = "/module_task/prompt_details_activity")
class PromptDetailsActivity : BaseActivity() {
    /**
     * The provider is handed to setViewProvider while the activity is being constructed, before
     * the binding delegate below reads from it.
     */
    private val viewBindingProvider =
        ViewBindingProvider(ActivityPromptDetailsBinding::class.java).also {
            setViewProvider(it)
        }
    private val binding: ActivityPromptDetailsBinding by viewBindingProvider
    private val viewModel: MyPromptViewModel by viewModels()

    /**
     * Stays null until initView injects it, and stays null if no entity was passed; then both text
     * views get null and delete does nothing.
     */
    @Autowired(name = "ARG_ENTITY")
    @JvmField
    var promptItem: PromptItem? = null

    /**
     * Set from the ARG_SOURCE extra, which decides whether the Apply button is shown.
     */
    @Autowired(name = "ARG_SOURCE")
    @JvmField
    var isSourceFromDialog: Boolean = false

    override fun initObserve() {
        // Only a true status acts; a false status leaves the screen open with no message.
        viewModel.deletePromptStatusLiveData.observe(this) {
            if (it) {
                showToast(getString(R.string.delete_success))
                EventBus.getDefault().post(PromptEvent(true))
                finish()
            }
        }
    }

    override fun initView() {
        super.initView()
        // Injection has to run before promptItem and isSourceFromDialog are read, otherwise both
        // keep their defaults.
        ARouter.getInstance().inject(this)
        binding.tvPromptTitle.text = promptItem?.name
        binding.tvPromptContent.text = promptItem?.prompt

        binding.tvEdit.onLightClickListener {
            // Opens the editor in update mode with the same entity, and this screen stays open
            // underneath it.
            ARouter.getInstance().build("/module_task/add_prompt_activity")
                .withBoolean("ARG_IS_UPDATE", true)
                .withBoolean("ARG_SOURCE", true)
                .withSerializable("ARG_ENTITY", promptItem)
                .navigation()
        }

        binding.tvDelete.onLightClickListener {
            showDeleteDialog()
        }

        binding.toolbar.setOnCloseClick {
            finish()
        }

        // Applying a prompt is only offered when opened from the prompt picker dialog
        binding.tvApply.visibility = if (isSourceFromDialog) View.VISIBLE else View.GONE
        binding.tvApply.onLightClickListener {
            // With no item, an empty string is posted.
            EventBus.getDefault().post(PromptUseEvent(promptItem?.prompt ?: ""))
            finish()
        }
    }

    private fun showDeleteDialog() {
        val commonDialog =
            CommonDialog.create(
                this,
                getStr(R.string.confirm_delete_prompts),
                getStr(R.string.delete),
                getStr(R.string.cancel)
            )
        commonDialog.setOnNoClickListener {
            commonDialog.dismiss()
        }

        // The dialog is not dismissed here; the screen closes only once the delete status reports
        // true.
        commonDialog.setOnYesClickListener {
            deletePrompt()
        }
        commonDialog.show()
        // Recolours the confirm button red with white text, and is skipped if yesBtn is null.
        commonDialog.yesBtn?.let {
            it.setBackgroundResource(com.melremex.ai.module.common.R.drawable.selector_common_button_bg_red)
            it.setTextColor(it.context.getColor(R.color.textWhitePrimary))
        }
    }

    private fun deletePrompt() {
        promptItem?.let {
            // Wraps the single id in a one-element list for the view model's delete call.
            viewModel.deletePrompt(listOf(it.promptId))
        }
    }


    /**
     * Runs on the main thread, so finish() is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PromptEvent) {
        if (event.isRefreshList) {
            finish()
        }
    }
}

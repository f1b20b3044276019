/*
 * Shows the user's saved prompts in a bottom sheet, loaded page by page, from which they can add
 * prompts, open a prompt's details, delete one or pick one. The refresh and load-more listeners
 * set viewModel.currentPage and call loadData. The promptListLiveData observer then replaces the
 * list when the page is 1 and appends to it otherwise, before it stops the refresh or load-more
 * spinner. A confirmed delete goes to viewModel.deletePrompt, and a successful delete starts a
 * refresh that scrolls back to the top. EventBus subscriptions, registered in onInitialize and
 * removed in onDismiss, let other screens ask for a refresh or pass a chosen prompt to onResult.
 */
package com.melremex.ai.module.task.dialog

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.dialog.BaseBottomSheetDialog
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.recycler.click.doOnItemClick
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.DialogMyPromptBinding
import com.melremex.ai.module.task.entity.PromptItem
import com.melremex.ai.module.task.ui.assets.adapter.MyPromptDialogListAdapter
import com.melremex.ai.module.task.ui.assets.event.PromptEvent
import com.melremex.ai.module.task.ui.assets.event.PromptUseEvent
import com.melremex.ai.module.task.ui.viewmodel.MyPromptViewModel
import com.ws.libs.utils.dp
import com.ws.libs.utils.setHeight
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的提示词弹窗
 */
@Route(path = "/module_task/my_prompt_dialog")
class MyPromptDialog : BaseBottomSheetDialog() {

    /**
     * Set through setOnResultListener; called with the prompt text from onUsePromptEvent.
     */
    private var onResult: ((prompt: String) -> Unit)? = null

    private val provider = ViewBindingProvider(DialogMyPromptBinding::class.java)
    private val binding: DialogMyPromptBinding by provider

    init {
        setViewProvider(provider)
    }

    private val viewModel: MyPromptViewModel by viewModels()

    private lateinit var promptListAdapter: MyPromptDialogListAdapter

    /**
     * Set to true by a successful delete or a PromptEvent, and cleared by load-more, so only
     * refreshed first pages scroll to the top.
     */
    private var isNeedScrollToTop: Boolean = false

    override fun onInitialize() {

        EventBus.getDefault().register(this)

        binding.ivClose.onLightClickListener {
            dismiss()
        }

        binding.tvAddPrompt.onLightClickListener {
            ARouter.getInstance().build("/module_task/add_prompt_activity").withBoolean("ARG_SOURCE", true).navigation()
        }

        binding.tvAdd.onLightClickListener {
            ARouter.getInstance().build("/module_task/add_prompt_activity").withBoolean("ARG_SOURCE", true).navigation()
        }

        // refresh: restart from the first page
        binding.refreshLayout.setOnRefreshListener {
            // A refresh starts again at page 1 and turns load-more back on, since
            // isLoadMoreListLiveData may have turned it off on the last page.
            viewModel.currentPage = 1
            binding.refreshLayout.setEnableLoadMore(true)
            loadData()
        }

        // load more: request the next page
        binding.refreshLayout.setOnLoadMoreListener {
            // The page number goes up before the request, so the observer sees a page other than 1
            // and appends the new items.
            viewModel.currentPage++
            isNeedScrollToTop = false
            loadData()
        }

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvTasks.layoutManager = layoutManager
        // The adapter gets whatever onResult holds at this moment, so a listener set later reaches
        // only onUsePromptEvent.
        promptListAdapter = MyPromptDialogListAdapter(true, onResult, { promptItem ->
            showDeletePromptDialog(promptItem)
        })
        binding.rvTasks.adapter = promptListAdapter

        loadData()

        // Opens the details screen with the item read from the adapter's current list at the
        // clicked position.
        binding.rvTasks.doOnItemClick { holder, position ->
           ARouter.getInstance().build("/module_task/prompt_details_activity")
               .withSerializable("ARG_ENTITY", promptListAdapter.currentList[position])
               .withBoolean("ARG_SOURCE", true)
               .navigation()
        }

        initObserver()
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            it.window?.let { window ->
                val screenHeight = resources.displayMetrics.heightPixels
                val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
                // The sheet fills the screen below the status bar; for example, 2400 px minus 80
                // px gives 2320 px.
                val dialogHeight = screenHeight - statusBarHeight
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)

                val params = window.attributes
                params.y = 48.dp
                window.attributes = params

                // The root view gets the same height as the window so the content fills the sheet.
                binding.root.setHeight(dialogHeight)
            }
        }
    }

    private fun initObserver() {

        viewModel.promptListLiveData.observe(this){
            binding.ivDataLoading.visibility = View.GONE
            // An empty result on page 1 clears the list and shows the empty-state group. An empty
            // result on a later page leaves the loaded items as they are.
            if (it.isNullOrEmpty()) {
                if (viewModel.currentPage == 1) {
                    promptListAdapter.currentList.clear()
                    promptListAdapter.notifyDataSetChanged()
                    binding.groupPrompt.visibility = View.VISIBLE
                    binding.tvAdd.visibility = View.GONE
                }
            } else {
                binding.groupPrompt.visibility = View.GONE
                binding.tvAdd.visibility = View.VISIBLE
                if (viewModel.currentPage == 1) {
                    promptListAdapter.submitList(it)
                } else {
                    promptListAdapter.addItems(it)
                }
                if (isNeedScrollToTop) {
                    // Waits 200 ms so the scroll runs after the new list has been applied.
                    binding.rvTasks.postDelayed({
                        binding.rvTasks.scrollToPosition(0)
                    }, 200)
                }
            }
            // Both are called because the update could come from either a refresh or a load-more.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        // The view model decides whether more pages remain.
        viewModel.isLoadMoreListLiveData.observe(this){
            binding.refreshLayout.setEnableLoadMore(it)
        }

        viewModel.deletePromptStatusLiveData.observe(this){
            if (it) {
                showToast(getString(R.string.delete_success))
                isNeedScrollToTop = true
                // autoRefresh fires the refresh listener after 100 ms, which reloads from page 1
                // without the deleted item.
                binding.refreshLayout.autoRefresh(100)
            }
        }
    }

    private fun loadData() {
        viewModel.getMyPromptList()
    }

    override fun isCanSlideClose() = false

    private fun showDeletePromptDialog(promptItem: PromptItem) {
        // Returns early when the fragment has no context, because requireContext would throw.
        if (context == null) {
            return
        }
        CommonDialog.create(requireContext(), getString(R.string.confirm_delete_prompts), getStr(R.string.delete), getStr(R.string.cancel)).apply {
            setOnYesClickListener {
                viewModel.deletePrompt(listOf(promptItem.promptId))
                dismiss()
            }
            setOnNoClickListener {
                dismiss()
            }
            show()
            // The confirm button is styled red only after show() has been called.
            yesBtn?.let { button ->
                button.setBackgroundResource(com.melremex.ai.module.common.R.drawable.selector_common_button_bg_red)
                button.setTextColor(button.context.getColor(R.color.textWhitePrimary))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PromptEvent) {
        event.run {
            if (isRefreshList){
                // Copies the event's scroll flag into the dialog field before the refresh, so the
                // observer can act on it.
                this@MyPromptDialog.isNeedScrollToTop = isNeedScrollToTop
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUsePromptEvent(event: PromptUseEvent) {
        onResult?.invoke(event.prompt)
    }

    /**
     * 选择提示词之后返回结果
     */
    fun setOnResultListener(listener: (prompt: String) -> Unit) {
        onResult = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Matches the register call in onInitialize, so the dismissed dialog gets no more events.
        EventBus.getDefault().unregister(this)
    }
}

/*
 * Shows the user's own prompts as a paged list with pull-to-refresh, load-more,
 * delete-with-confirmation and links to the add and detail screens. Refresh and load-more
 * listeners set viewModel.currentPage and then request data. The promptListLiveData observer reads
 * that same page number to decide whether to replace or append the items and which empty or error
 * view to show. A PromptEvent or a successful delete starts the refresh path again, which resets
 * paging to page 1.
 */
package com.melremex.ai.module.task.ui.assets.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.recycler.click.doOnItemClick
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.FragmentAssetsPromptListBinding
import com.melremex.ai.module.task.entity.PromptItem
import com.melremex.ai.module.task.ui.assets.adapter.MyPromptListAdapter
import com.melremex.ai.module.task.ui.assets.event.PromptEvent
import com.melremex.ai.module.task.ui.viewmodel.MyPromptViewModel
import eventbus.BindEventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class PromptsListFragment : BaseFragment() {
    //设置BindingProvider
    private val provider = ViewBindingProvider(FragmentAssetsPromptListBinding::class.java)
    /**
     * Delegates to the provider, which is handed to the base class in init, so binding is only
     * used from initView onward.
     */
    private val binding: FragmentAssetsPromptListBinding by provider
    private val viewModel: MyPromptViewModel by viewModels()
    private lateinit var promptListAdapter: MyPromptListAdapter
    /**
     * Only a PromptEvent sets this flag and only load-more clears it. It is read after a non-empty
     * result to jump back to the first row.
     */
    private var isNeedScrollToTop = false

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        super.initView()
        binding.tvAddPrompt.onLightClickListener {
            ARouter.getInstance().build("/module_task/add_prompt_activity").navigation()
        }
        binding.tvAdd.onLightClickListener {
            ARouter.getInstance().build("/module_task/add_prompt_activity").navigation()
        }
        // A refresh restarts at page 1 and turns load-more back on, because isLoadMoreListLiveData
        // may have switched it off at the previous last page.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            binding.refreshLayout.setEnableLoadMore(true)
            loadData()
        }
        // Asks for the next page, for example from 2 to 3. It clears the scroll flag so that
        // appended rows do not throw the user back to the top.
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.currentPage = viewModel.currentPage + 1
            isNeedScrollToTop = false
            loadData()
        }
        binding.rvTasks.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The onItemDeleted callback does not delete anything directly. It only opens the
        // confirmation dialog for that item.
        promptListAdapter = MyPromptListAdapter(false, onItemDeleted = {
            showDeletePromptDialog(it)
        })
        binding.rvTasks.adapter = promptListAdapter


        // Passes the clicked PromptItem to the detail screen as a Serializable under the key
        // ARG_ENTITY.
        binding.rvTasks.doOnItemClick { _, pos ->
            ARouter.getInstance().build("/module_task/prompt_details_activity")
                .withSerializable(
                    "ARG_ENTITY",
                    promptListAdapter.currentList[pos]
                )
                .navigation()
        }

        // The retry button on the error layout goes through the refresh listener, so it reloads
        // from page 1.
        binding.errorLayout.tvRefresh.onLightClickListener {
            binding.refreshLayout.autoRefresh()
        }

        loadData()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        super.initObserve()
        // Every result hides the first-load spinner. The current page decides the merge: page 1
        // replaces the adapter list, and any later page, such as 3, is appended.
        viewModel.promptListLiveData.observe(this) {
            binding.ivDataLoading.visibility = View.GONE
            if (!it.isNullOrEmpty()) {
                binding.errorLayout.root.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                binding.llNoDataContainer.visibility = View.GONE
                binding.tvAdd.visibility = View.VISIBLE
                when (viewModel.currentPage) {
                    1 -> promptListAdapter.submitList(it)
                    else -> promptListAdapter.addItems(it)
                }
                // Waits 200 ms before scrolling so the new list has time to reach the RecyclerView
                // first.
                if (isNeedScrollToTop) {
                    binding.rvTasks.postDelayed({
                        binding.rvTasks.scrollToPosition(0)
                    }, 200)
                }
            } else {
                // An empty result with a network connection shows the no-data view. On page 1 it
                // also empties the adapter, while an empty later page keeps the rows already
                // loaded. With no network, only the error layout is shown.
                if (hasNetwork()) {
                    if (viewModel.currentPage == 1) {
                        promptListAdapter.currentList.clear()
                        promptListAdapter.notifyDataSetChanged()
                    }
                    binding.errorLayout.root.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                    binding.llNoDataContainer.visibility = View.VISIBLE
                    binding.tvAdd.visibility = View.GONE
                } else {
                    binding.errorLayout.root.visibility = View.VISIBLE
                    binding.refreshLayout.visibility = View.GONE
                    binding.llNoDataContainer.visibility = View.GONE
                }
            }
            // Both indicators are stopped, because the result may have come from either a refresh
            // or a load-more.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        // The view model reports whether more pages exist. A false value stops further load-more
        // requests until the next refresh.
        viewModel.isLoadMoreListLiveData.observe(this) {
            binding.refreshLayout.setEnableLoadMore(it)
        }

        // After a successful delete, a toast is shown and a refresh starts 100 ms later, so the
        // list reloads from page 1.
        viewModel.deletePromptStatusLiveData.observe(this) {
            if (it) {
                getString(R.string.delete_success).showToast()
                binding.refreshLayout.autoRefresh(100)
            }
        }
    }

    /**
     * Runs on the main thread. Any refresh already in progress is finished first so that
     * autoRefresh can start a new one, and the event's scroll preference is carried into the next
     * result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PromptEvent) {
        if (event.isRefreshList) {
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            isNeedScrollToTop = event.isNeedScrollToTop
            binding.refreshLayout.autoRefresh(100)
        }
    }

    /**
     * Skips this while the first-load spinner is still visible, because a request is already
     * pending. Otherwise an empty list is reloaded when the screen returns.
     */
    override fun onResume() {
        super.onResume()
        if (binding.ivDataLoading.isVisible) {
            return
        }
        if (promptListAdapter.currentList.isEmpty()) {
            binding.refreshLayout.autoRefresh()
        }
    }

    private fun loadData() {
        viewModel.getMyPromptList()
    }

    private fun showDeletePromptDialog(promptItem: PromptItem) {
        context?.let { ctx ->
            val dialog = CommonDialog.create(
                ctx,
                getString(R.string.confirm_delete_prompts),
                getStr(R.string.delete),
                getStr(R.string.cancel)
            )
            dialog.setOnYesClickListener {
                // Sends a single-item id list. The result comes back through
                // deletePromptStatusLiveData.
                viewModel.deletePrompt(listOf(promptItem.promptId ?: ""))
                dialog.dismiss()
            }
            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
            dialog.show()

            // The confirm button gets a red background and white text to mark the action as
            // destructive.
            dialog.yesBtn?.apply {
                setBackgroundResource(com.melremex.ai.module.common.R.drawable.selector_common_button_bg_red)
                setTextColor(context.getColor(R.color.textWhitePrimary))
            }
        }
    }
}

/*
 * Shows the video task list in a refresh layout and RecyclerView, requesting pages through
 * viewModel.getTaskList with the currentPage counter inherited from TaskListFragment.
 * Pull-to-refresh, autoRf, a matching EventBus event and a matching RouterParams.addCategory in
 * onResume all reset to page 1 before loading. Results arrive through showContentView,
 * showEmptyView or showErrorView, which switch the spinner, list, empty and error layouts.
 * needToTop is set before a reload and cleared once the adapter has applied the new list, so the
 * list scrolls up only after fresh data lands.
 */
package com.melremex.ai.module.task.ui.list

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.event.Event
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.task.common.FastScrollLinearLayoutManager
import com.melremex.ai.module.task.databinding.FragmentVideoTaskListBinding
import com.melremex.ai.module.task.entity.AssetPromptsReq
import com.melremex.ai.module.task.entity.TaskFilterType
import com.melremex.ai.module.task.entity.TaskListEntity
import com.melremex.ai.module.task.entity.prompt
import com.melremex.ai.module.task.entity.trackTaskStatus
import com.melremex.ai.module.task.manager.TaskManager
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.manager.toVideoEdit
import com.melremex.ai.module.task.ui.list.adapter.DefaultTaskAdapter
import com.ws.libs.utils.truncate
import annotations.KeepClass
import kotlinx.coroutines.MainScope
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@KeepClass
class VideoTaskListFragment : TaskListFragment() {
    private lateinit var taskAdapter: DefaultTaskAdapter
    /**
     * The same provider backs binding and is registered with the base class in init.
     */
    private val bindingProvider = ViewBindingProvider(FragmentVideoTaskListBinding::class.java)
    private val binding: FragmentVideoTaskListBinding by bindingProvider

    init {
        setViewProvider(bindingProvider)
    }

    override fun getTaskType(): TaskType {
        return TaskType.VIDEO
    }

    override fun initView() {
        with(binding){
            super.initView()
            // These included layouts are stored in base-class fields that showEmptyView and
            // showContentView later read through emptyBinding.
            emptyBinding = emptyLayout
            errorBinding = errorLayout
            searchEmptyBinding = searchEmptyLayout
            // Pull-to-refresh reloads from the first page
            refreshLayout.J {
                needToTop = true
                currentPage = 1
                loadData()
            }
            // Load more
            refreshLayout.I {
                loadData()
            }

            // Adapter callbacks go to two view models: delete and regenerate go to
            // taskResultViewModel, while saving prompts goes to viewModel.
            taskAdapter = DefaultTaskAdapter(requireActivity()).apply {
                setOnDelTask {
                    taskResultViewModel.delTask(it)
                }

                setOnSavePrompts {
                    // The request pairs the prompt cut by truncate(20) with the full prompt, and
                    // adds the task's tracked status and type.
                    viewModel.assetPrompts(AssetPromptsReq(
                        it.prompt.truncate(20),
                        it.prompt
                    ),it.trackTaskStatus,it.taskType)
                }

                setOnRegenerate {
                    taskResultViewModel.taskRegenerate(it)
                }

                setOnEdit { _, task ->
                    task.toVideoEdit()
                }

                setOnFailedClick {
                    showFailedDialog(it,2)
                }

                setOnIdleTaskClicker {
                    showCancelIdleTaskDialog(it)
                }
            }

            rvTasks.apply {
                // The callback runs in lifecycleScope, so its coroutine is cancelled along with
                // the fragment's view lifecycle.
                layoutManager = FastScrollLinearLayoutManager(requireContext()) {
                    lifecycleScope.launchSafely {
                        TaskManager.scrollToTop(false)
                    }
                }
                adapter = taskAdapter
                // With no item animator, submitList swaps contents without change animations.
                itemAnimator = null
            }
        }
    }

    override fun autoRf(needAnimation: Boolean) {
        MainScope().launchSafely {
            needToTop = needAnimation
            // Only an animated refresh shows the spinner and hides the search-empty layout; the
            // page reset and request below run either way.
            if (needAnimation){
                binding.searchEmptyLayout.root.visibility = View.GONE
                binding.ivDataLoading.visibility = View.VISIBLE
            }
        }
        currentPage = 1
        loadData()
    }

    override fun loadData() {
        viewModel.getTaskList(TaskFilterType.VIDEO, currentPage)
    }

    override fun onLoadComplete(isAll: Boolean) {
        super.onLoadComplete(isAll)
        binding.refreshLayout.F(!isAll)

        // The auto-player tracker is attached after the first completed load and kept for later
        // loads.
        if (scrollListener == null) {
            scrollListener = binding.rvTasks.addAutoPlayerTracker()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event<Int>) {
        // Only events with code 1000 whose data equals the video category trigger a reload; any
        // other event is ignored here.
        if (event.code == 1000 && event.data == TaskType.VIDEO.category) {
            autoRf(true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (RouterParams.addCategory == TaskType.VIDEO.category) {
            needToTop = true
            binding.searchEmptyLayout.root.visibility = View.GONE
            binding.ivDataLoading.visibility = View.VISIBLE
            currentPage = 1
            loadData()
            // Resetting addCategory means the next resume reloads only if it has been set to the
            // video category again.
            RouterParams.addCategory = -1
        }
    }

    override fun scrollToTop() {
        binding.rvTasks.smoothScrollToPosition(0)
    }

    override fun showContentView(taskListEntity: TaskListEntity) {
        binding.refreshLayout.visibility = View.VISIBLE
        binding.rvTasks.visibility = View.VISIBLE
        binding.searchEmptyLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
        emptyBinding?.root?.visibility = View.GONE
        binding.ivDataLoading.visibility = View.GONE

        // A null list is shown as empty. The scroll runs in the commit callback, so it targets the
        // new contents, and clearing needToTop keeps later page loads from jumping back to the
        // top.
        taskAdapter.submitList(taskListEntity.list ?: emptyList()){
            if (needToTop) {
                scrollToTop()
                needToTop = false
            }
        }
        binding.refreshLayout.t()
        binding.refreshLayout.o()

    }

    override fun showEmptyView() {
        super.showEmptyView()
        emptyBinding?.run {
            // The create-video shortcut appears only when isTaskEmpty() is true, while the photo
            // and audio shortcuts are always hidden in this list.
            clCreateVideo.visibility = if (isTaskEmpty()) View.VISIBLE else View.GONE
            clCreatePhoto.visibility = View.GONE
            clCreateAudio.visibility = View.GONE
        }
        binding.refreshLayout.t()
        binding.refreshLayout.o()
        binding.rvTasks.visibility = View.GONE
        binding.ivDataLoading.visibility = View.GONE
    }

    override fun showErrorView() {
        super.showErrorView()
        binding.refreshLayout.t()
        binding.refreshLayout.o()
        // Unlike the empty view, which hides only the list, the error view hides the whole refresh
        // layout.
        binding.refreshLayout.visibility = View.GONE
        binding.ivDataLoading.visibility = View.GONE
    }
}

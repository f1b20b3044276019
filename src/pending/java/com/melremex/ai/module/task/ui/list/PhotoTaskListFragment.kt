/*
 * Shows the photo category of the task list: loadData asks the view model for a page, and the base
 * fragment's showContentView, showEmptyView and showErrorView overrides render the result. A
 * reload from page 1 starts from autoRf, from a matching event-bus message, or from onResume when
 * RouterParams.addCategory names the photo category. The shared needToTop flag is set on those
 * reloads, read after the adapter commits a list to scroll to position 0, and cleared in the
 * layout manager callback. Adapter item actions go to taskResultViewModel or viewModel.
 */
package com.melremex.ai.module.task.ui.list

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.event.Event
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.task.common.FastScrollLinearLayoutManager
import com.melremex.ai.module.task.databinding.FragmentPhotoTaskListBinding
import com.melremex.ai.module.task.entity.AssetPromptsReq
import com.melremex.ai.module.task.entity.TaskFilterType
import com.melremex.ai.module.task.entity.TaskListEntity
import com.melremex.ai.module.task.entity.prompt
import com.melremex.ai.module.task.entity.trackTaskStatus
import com.melremex.ai.module.task.manager.TaskManager
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.manager.toPhotoEdit
import com.melremex.ai.module.task.ui.list.adapter.DefaultTaskAdapter
import com.ws.libs.utils.truncate
import kotlinx.coroutines.MainScope
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoTaskListFragment : TaskListFragment() {

    private val viewBindingProvider =
        ViewBindingProvider(FragmentPhotoTaskListBinding::class.java)

    override fun getTaskType(): TaskType {
        return TaskType.PHOTO
    }

    override fun autoRf(needAnimation: Boolean) {
        needToTop = needAnimation
        // The visibility changes are posted to a new main-dispatcher scope, while the page reset
        // and loadData below run at once on the caller's thread, so the request can start before
        // the loader appears.
        MainScope().launchSafely {
            if (needAnimation) {
                binding.searchEmptyLayout.root.isVisible = false
                binding.ivDataLoading.isVisible = true
            }
        }
        currentPage = 1
        loadData()
    }

    private lateinit var taskAdapter: DefaultTaskAdapter

    init {
        setViewProvider(viewBindingProvider)
    }

    private val binding by viewBindingProvider

    override fun initView() {
        super.initView()
        emptyBinding = binding.emptyLayout
        errorBinding = binding.errorLayout
        searchEmptyBinding = binding.searchEmptyLayout

        // This lambda restarts from page 1 and sets needToTop, so the refreshed list is scrolled
        // back to the top once it is submitted.
        binding.refreshLayout.J {
            needToTop = true
            currentPage = 1
            loadData()
        }

        // Unlike the lambda above, this one neither resets currentPage nor sets needToTop, so it
        // requests whatever page currentPage holds and keeps the scroll position.
        binding.refreshLayout.I {
            loadData()
        }

        taskAdapter = DefaultTaskAdapter(requireActivity()).apply {
            setOnDelTask {
                taskResultViewModel.delTask(it)
            }
            setOnSavePrompts {
                // The request carries the prompt shortened with truncate(20) next to the full
                // prompt, plus the task's tracked status and type.
                viewModel.assetPrompts(
                    AssetPromptsReq(it.prompt.truncate(20), it.prompt),
                    it.trackTaskStatus,
                    it.taskType
                )
            }
            setOnRegenerate {
                taskResultViewModel.taskRegenerate(it)
            }
            setOnEdit { _, task ->
                task.toPhotoEdit()
            }
        }
        // Callback of the layout manager: scroll the task list to the top, then clear the pending flag
        binding.rvTasks.layoutManager = FastScrollLinearLayoutManager(requireContext()) {
            lifecycleScope.launchSafely {
                TaskManager.scrollToTop(false)
                needToTop = false
            }
        }
        binding.rvTasks.adapter = taskAdapter
        // With no item animator, rows change without animation when submitList swaps the list.
        binding.rvTasks.itemAnimator = null
    }

    override fun loadData() {
        viewModel.getTaskList(TaskFilterType.PHOTO, currentPage)
    }

    override fun onLoadComplete(isAll: Boolean) {
        super.onLoadComplete(isAll)
        binding.errorLayout.root.isVisible = false
        // Passes true only while more pages remain, that is, when isAll is false.
        binding.refreshLayout.F(!isAll)
    }

    // Reloads the list when an event with code 1000 targets the photo category
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event<Int>) {
        // Both checks must pass: code 1000 alone, or the photo category with another code, does
        // nothing.
        if (event.code == 1000 && event.data == TaskType.PHOTO.category) {
            autoRf(true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (RouterParams.addCategory == TaskType.PHOTO.category) {
            needToTop = true
            binding.searchEmptyLayout.root.isVisible = false
            binding.ivDataLoading.isVisible = true
            currentPage = 1
            loadData()
            // Setting it back to -1 makes this reload happen once per assignment, so later resumes
            // skip it.
            RouterParams.addCategory = -1
        }
    }

    override fun scrollToTop() {
        binding.rvTasks.smoothScrollToPosition(0)
    }

    override fun showContentView(taskListEntity: TaskListEntity) {
        binding.refreshLayout.isVisible = true
        binding.rvTasks.isVisible = true
        binding.searchEmptyLayout.root.isVisible = false
        binding.errorLayout.root.isVisible = false
        emptyBinding?.root?.isVisible = false
        binding.ivDataLoading.isVisible = false
        // A null list is shown as empty, and the callback runs only after the adapter has taken
        // the new list, so the scroll to the top lands on the new items.
        taskAdapter.submitList(taskListEntity.list ?: emptyList()) {
            if (needToTop) {
                scrollToTop()
            }
        }
        binding.refreshLayout.t()
        binding.refreshLayout.o()
    }

    override fun showEmptyView() {
        super.showEmptyView()
        emptyBinding?.apply {
            clCreateVideo.isVisible = false
            // Of the three create entries only the photo one can show, and only when isTaskEmpty()
            // is true.
            clCreatePhoto.isVisible = isTaskEmpty()
            clCreateAudio.isVisible = false
        }
        binding.refreshLayout.t()
        binding.refreshLayout.o()
        binding.rvTasks.isVisible = false
        binding.ivDataLoading.isVisible = false
    }

    override fun showErrorView() {
        super.showErrorView()
        binding.refreshLayout.t()
        binding.refreshLayout.o()
        // Unlike showEmptyView, which hides only rvTasks, the error state hides the whole
        // refreshLayout.
        binding.refreshLayout.isVisible = false
        binding.ivDataLoading.isVisible = false
    }

}

/*
 * Shows the audio task list on top of TaskListFragment, which holds the shared state used here
 * (currentPage, needToTop, viewModel, taskResultViewModel and the empty/error bindings).
 * Pull-to-refresh, load-more, onResume and a code-1000 event all end in loadData, which asks
 * viewModel for one AUDIO-filtered page. Results come back through showContentView, showEmptyView,
 * showErrorView and onLoadComplete. Those methods switch which layouts are visible and stop the
 * refresh and load-more spinners. needToTop is set before a load and read once the adapter commits
 * the new list.
 */
package com.melremex.ai.module.task.ui.list

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.event.Event
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.task.common.FastScrollLinearLayoutManager
import com.melremex.ai.module.task.databinding.FragmentAudioTaskListBinding
import com.melremex.ai.module.task.entity.AssetPromptsReq
import com.melremex.ai.module.task.entity.TaskFilterType
import com.melremex.ai.module.task.entity.TaskListEntity
import com.melremex.ai.module.task.entity.prompt
import com.melremex.ai.module.task.entity.trackTaskStatus
import com.melremex.ai.module.task.manager.TaskManager
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.manager.toAudioEdit
import com.melremex.ai.module.task.ui.list.adapter.DefaultTaskAdapter
import com.ws.libs.utils.truncate
import eventhandling.EventHandler
import kotlinx.coroutines.MainScope
import marker.ScreenMarker
import org.greenrobot.eventbus.ThreadMode

@ScreenMarker
class AudioTaskListFragment : TaskListFragment() {

    private lateinit var taskAdapter: DefaultTaskAdapter

    /**
     * The delegate is also assigned to viewProvider while this property initializes, so one
     * provider backs both.
     */
    val binding: FragmentAudioTaskListBinding by ViewBindingProvider(
        FragmentAudioTaskListBinding::class.java,
    ).also {
        viewProvider = it
    }

    override fun getTaskType(): TaskType {
        return TaskType.AUDIO
    }

    override fun initView() {
        super.initView()
        // These sub-layouts go into inherited fields; showEmptyView and showContentView read
        // emptyBinding back.
        emptyBinding = binding.emptyLayout
        errorBinding = binding.errorLayout
        searchEmptyBinding = binding.searchEmptyLayout

        // Refresh restarts at page 1 and sets needToTop so the committed list scrolls back to the
        // first item.
        binding.refreshLayout.setOnRefreshListener {
            needToTop = true
            currentPage = 1
            loadData()
        }

        // Load-more leaves currentPage untouched and requests whatever page it currently holds.
        binding.refreshLayout.setOnLoadMoreListener {
            loadData()
        }

        taskAdapter = DefaultTaskAdapter(requireActivity()).apply {
            setOnDelTask {
                taskResultViewModel.delTask(it)
            }
            setOnSavePrompts {
                // The saved title is the prompt shortened by truncate(20), and the full prompt is
                // kept as the second field.
                viewModel.assetPrompts(
                    AssetPromptsReq(it.prompt.truncate(20),
                        it.prompt), it.trackTaskStatus, it.taskType)
            }
            setOnRegenerate {
                taskResultViewModel.taskRegenerate(
                    it
                )
            }
            setOnEdit { _, item ->
                item.toAudioEdit()
            }
        }

        binding.rvTasks.apply {
            // The callback calls TaskManager.scrollToTop(false), then clears needToTop so later
            // submissions stay in place.
            layoutManager = FastScrollLinearLayoutManager(requireContext()) {
                lifecycleScope.launchSafely {
                    TaskManager.scrollToTop(false)
                    needToTop = false
                }
            }
            adapter = taskAdapter
        }
        // No item animator, so resubmitted lists update without change animations.
        binding.rvTasks.itemAnimator = null
    }

    /**
     * needAnimation doubles as needToTop; only when it is true are the loading indicator shown and
     * the search-empty layout hidden, in a new MainScope coroutine, while the reload starts at
     * once.
     */
    override fun autoRf(needAnimation: Boolean) {
        this.needToTop = needAnimation
        MainScope().launchSafely {
            if (needAnimation) {
                binding.searchEmptyLayout.root.isVisible = false
                binding.ivDataLoading.isVisible = true
            }
        }
        currentPage = 1
        loadData()
    }

    override fun loadData() {
        viewModel.getTaskList(TaskFilterType.AUDIO, currentPage)
    }

    override fun onLoadComplete(isAll: Boolean) {
        super.onLoadComplete(isAll)
        binding.errorLayout.root.isVisible = false
        // Once isAll is true, load-more is disabled until a later call passes false.
        binding.refreshLayout.setEnableLoadMore(!isAll)

    }

    // 重写 onResume 以处理数据刷新
    override fun onResume() {
        super.onResume()
        if(RouterParams.addCategory  ==  TaskType.AUDIO.category){
            this.needToTop = true
            binding.searchEmptyLayout.root.isVisible = false
            binding.ivDataLoading.isVisible = true
            currentPage = 1
            loadData()
            // Resetting addCategory to -1 means a matching category triggers only one reload.
            RouterParams.addCategory = -1;
        }
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event<Int>) {
        // Only code 1000 whose data equals the audio category refreshes; other codes or categories
        // are ignored.
        if (event.code == 1000) {
            if(event.data == TaskType.AUDIO.category){
                autoRf(true)
            }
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
        // A null list is submitted as empty, and the scroll runs only after the adapter commits
        // the new list.
        taskAdapter.submitList(taskListEntity.list.orEmpty()) {
            if (needToTop) {
                scrollToTop()
            }
        }
        // Both spinners are stopped because either refresh or load-more may have started this
        // load.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

    }

    override fun showEmptyView() {
        super.showEmptyView()
        binding.errorLayout.root.isVisible = false
        emptyBinding?.apply {
            clCreateVideo.isVisible = false
            clCreatePhoto.isVisible = false
            // Only the create-audio entry can show, and only when isTaskEmpty() is true.
            clCreateAudio.isVisible = isTaskEmpty()
        }
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        binding.rvTasks.isVisible = false
        binding.ivDataLoading.isVisible = false
    }

    override fun showErrorView() {
        super.showErrorView()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // On error the whole refresh layout is hidden, list included.
        binding.refreshLayout.isVisible = false
        binding.ivDataLoading.isVisible = false
    }
}

/*
 * Shows a paged, pull-to-refresh list of tasks in a RecyclerView and plays inline audio previews
 * through a single shared ExoAudioPlayer. Row callbacks send deletes, regenerations, prompt saves
 * and edits to the view models. The play callback keeps weak references to the tapped row's play
 * icon, waveform and time label, so the player's LiveData updates only that row. Playback stops
 * and those references are cleared on refresh, pause, resume, hiding, scroll to top, and when the
 * playing waveform scrolls out of view. An EventBus event with code 1000 and a pending
 * RouterParams.category both reload the list from page 1.
 */
package com.melremex.ai.module.task.ui.list

import eventbus.BindEventBus
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import annotation.ViewBinding
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.event.Event
import com.melremex.ai.module.common.extensions.addDebouncedVisibilityTracker
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.task.R
import com.melremex.ai.module.task.databinding.FragmentAllTaskListBinding
import com.melremex.ai.module.task.entity.AssetPromptsReq
import com.melremex.ai.module.task.entity.prompt
import com.melremex.ai.module.task.entity.trackTaskStatus
import com.melremex.ai.module.task.entity.TaskListEntity
import com.melremex.ai.module.task.manager.TaskManager
import com.melremex.ai.module.task.manager.toAudioEdit
import com.melremex.ai.module.task.manager.toPhotoEdit
import com.melremex.ai.module.task.manager.toVideoEdit
import com.melremex.ai.module.task.ui.list.adapter.DefaultTaskAdapter
import com.melremex.ai.module.task.ui.list.viewholder.TaskAudioViewHolder
import com.melremex.ai.module.task.widget.waveform.AudioSpectrumView
import com.ws.libs.media.player.ExoAudioPlayer
import com.ws.libs.media.player.formatMediaTime
import com.ws.libs.utils.truncate
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ViewBinding
@BindEventBus
class AllTaskListFragment : TaskListFragment() {

    /**
     * The provider is registered with setViewProvider while the property is being initialized, so
     * the base class has it before any view is created.
     */
    private val binding by ViewBindingProvider(FragmentAllTaskListBinding::class.java).also {
        setViewProvider(it)
    }

    private lateinit var taskAdapter: DefaultTaskAdapter

    private val curIv: AppCompatImageView?
        get() = curIvRef?.get()

    private val curWv: AudioSpectrumView?
        get() = curWvRef?.get()

    private val curTv: TextView?
        get() = curTvRef?.get()

    /**
     * Weak references keep the fragment from holding recycled or detached row views; all three are
     * null when no row is active.
     */
    private var curIvRef: WeakReference<AppCompatImageView>? = null
    private var curWvRef: WeakReference<AudioSpectrumView>? = null
    private var curTvRef: WeakReference<TextView>? = null


    /**
     * Created lazily so requireContext runs only on first use, after the fragment is attached.
     */
    private val audioPlayer by lazy {
        ExoAudioPlayer(requireContext())
    }

    /**
     * Returns null, and the Nothing? type allows no other value, so no task type is given to the
     * base class.
     */
    override fun getTaskType(): Nothing? = null

    override fun initView() {
        binding.apply {
            // The base setup runs before the empty, error and search-empty layouts are handed to
            // the base class fields below.
            super.initView()
            emptyBinding = this.emptyLayout
            errorBinding = this.errorLayout
            searchEmptyBinding = this.searchEmptyLayout
            refreshLayout.setOnRefreshListener {
                updateCredits()

                // Refresh resets to page 1 before loadData, because loadData reads currentPage;
                // load-more leaves currentPage as it is.
                currentPage = 1

                loadData()

                // The list is about to be replaced, so any playing preview is stopped and its row
                // views are dropped before rows are rebound.
                audioPlayer.stop()
                clearAudioReferences()
            }
            refreshLayout.setOnLoadMoreListener {
                updateCredits()

                loadData()
            }
            taskAdapter = DefaultTaskAdapter(requireActivity()).apply {
                this.onDelTask = {
                    taskResultViewModel.delTask(it)
                }
                onSavePrompts = {
                    viewModel.assetPrompts(
                        AssetPromptsReq(it.prompt.truncate(20), it.prompt),
                        it.trackTaskStatus,
                        it.taskType
                    )
                }
                this.onRegenerate = {
                    taskResultViewModel.taskRegenerate(it)
                }
                this.onFailedClick = { showFailedDialog(it, 0) }
                this.onIdleTaskClicker = {
                    showCancelIdleTaskDialog(it)
                }
                // Type 1 opens photo edit, 2 video edit and 3 audio edit; any other value does
                // nothing.
                this.onEdit = { type, item ->
                    when (type) {
                        1 -> item.toPhotoEdit()
                        2 -> item.toVideoEdit()
                        3 -> item.toAudioEdit()
                    }
                }
                // Tapping the same icon again toggles play or pause; a different row loads its
                // waveform's filePath. The references are replaced in both cases, even when
                // filePath is null and nothing is loaded.
                onClickPlay = { ivPlay, waveFormView, tvCurTime ->
                    if (curIv == ivPlay) {
                        audioPlayer.playOrPause()
                    } else {
                        waveFormView.filePath?.let {
                            audioPlayer.setUrl(it)
                        }
                    }
                    curIvRef = WeakReference(ivPlay)
                    curWvRef = WeakReference(waveFormView)
                    curTvRef = WeakReference(tvCurTime)
                }
            }
            rvTasks.layoutManager = LinearLayoutManager(requireContext())
            rvTasks.adapter = taskAdapter
            // With no item animator, changes from submitList are applied without item animations.
            rvTasks.itemAnimator = null
        }
    }

    override fun initObserve() {
        super.initObserve()
        // 观察播放时间
        audioPlayer.progress.observe(this) {
            // Only the active row's label is updated; after clearAudioReferences the null
            // reference makes this a no-op.
            curTv?.text = it.toLong().formatMediaTime()
        }
        // State changes are shown only while a current icon exists. LOAD leaves the icon and
        // waveform as they are.
        audioPlayer.playerState.observe(this) { playerState ->
            curIv?.let { iv ->
                when (playerState) {
                    ExoAudioPlayer.State.LOAD -> {
                    }

                    ExoAudioPlayer.State.START,
                    ExoAudioPlayer.State.PLAY,
                        -> {
                        iv.setImageResource(com.melremex.ai.module.res.R.drawable.icon40_pause)
                        curWv?.setPlaying(true)
                    }

                    ExoAudioPlayer.State.PAUSE,
                    ExoAudioPlayer.State.STOP,
                        -> {
                        iv.setImageResource(com.melremex.ai.module.res.R.drawable.icon40_play)
                        curWv?.setPlaying(false)
                    }
                }
            }
        }
        // 观察音频数据
        audioPlayer.ttfData.observe(this) {
            // FFT frames from the player drive only the active waveform.
            curWv?.updateFFT(it)
        }
    }

    override fun loadData() {
        viewModel.getTaskList(page = currentPage)
    }

    override fun onLoadComplete(isAll: Boolean) {
        super.onLoadComplete(isAll)
        binding.apply {
            errorLayout.root.visibility = View.GONE
            // When isAll is true every page has loaded, so load-more is turned off.
            refreshLayout.setEnableLoadMore(isAll.not())
        }
        // The visibility tracker is attached once, after the first completed load, and is kept in
        // scrollListener so it is not added again.
        if (scrollListener == null) {
            scrollListener = addAudioPlayerTracker(binding.rvTasks)
        }

    }

    // Stops playback when an audio item whose waveform is currently playing scrolls out of view
    fun addAudioPlayerTracker(rv: RecyclerView) = rv.addDebouncedVisibilityTracker(
        R.id.waveformView,
        lifecycleScope,
        0L,
        { position -> },
        { position ->
            for (index in position) {
                // Only audio rows matter. The item at that adapter index is looked up in the view
                // model's list, and playback stops only if its taskId matches the active
                // waveform's tag.
                if (rv.findViewHolderForAdapterPosition(index) is TaskAudioViewHolder) {
                    val task = viewModel.taskListLiveData.value?.list?.getOrNull(index)
                    if (curWv?.tag == task?.taskId) {
                        audioPlayer.stop()
                        clearAudioReferences()
                    }
                }
            }
        }
    )

    override fun showContentView(taskListEntity: TaskListEntity) {
        taskListEntity.list?.firstOrNull()?.taskType
        binding.apply {
            refreshLayout.visibility = View.VISIBLE
            rvTasks.visibility = View.VISIBLE
            searchEmptyLayout.root.visibility = View.GONE
            errorLayout.root.visibility = View.GONE
            emptyBinding?.root?.visibility = View.GONE
            ivDataLoading.visibility = View.GONE

            // Scrolling happens in the commit callback, so position 0 refers to the new list and
            // not the old one.
            taskAdapter.submitList(taskListEntity.list ?: listOf()) {
                if (needToTop) {
                    scrollToTop()
                }
            }
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
    }

    private fun clearAudioReferences() {
        // The label and waveform are reset before the references are cleared, because afterwards
        // curTv and curWv return null.
        curTv?.text = "00:00"
        curWv?.setPlaying(false)
        curIvRef = null
        curWvRef = null
        curTvRef = null
    }

    override fun showErrorView() {
        super.showErrorView()
        binding.apply {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            refreshLayout.visibility = View.GONE
            ivDataLoading.visibility = View.GONE
        }
    }

    override fun showEmptyView() {
        super.showEmptyView()
        binding.apply {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            rvTasks.visibility = View.GONE
            errorLayout.root.visibility = View.GONE
            ivDataLoading.visibility = View.GONE
        }
    }

    fun updateCredits() {
        lifecycleScope.launchSafely {
            TaskManager.updateCredits()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event<Int>) {
        when (event.code) {
            // Code 1000 triggers an animated reload; other codes are ignored.
            1000 -> {
                autoRf(true)
            }
        }
    }

    override fun autoRf(needAnimation: Boolean) {
        updateCredits()

        // needToTop is read in showContentView's submit callback and cleared again in scrollToTop,
        // so only the next content update scrolls.
        needToTop = needAnimation
        MainScope().launchSafely {
            // The loading indicator is shown only for animated reloads.
            if (needAnimation){
                binding.searchEmptyLayout.root.visibility = View.GONE
                binding.ivDataLoading.visibility = View.VISIBLE
            }
        }

        currentPage = 1
        loadData()
    }


    override fun onResume() {
        super.onResume()
        audioPlayer.stop()
        clearAudioReferences()

        val fcg = RouterParams.category
        // A value of -1 means no pending category. It is set back to -1 after the reload, so the
        // reload runs once per new value.
        if (fcg != -1) {
            needToTop = true

            binding.searchEmptyLayout.root.visibility = View.GONE
            // The loading indicator is shown only if the list is not already visible, which avoids
            // covering existing rows.
            if (binding.rvTasks.visibility != View.VISIBLE) {
                binding.ivDataLoading.visibility = View.VISIBLE
            }
            currentPage = 1
            loadData()

            RouterParams.category
            RouterParams.category = -1
        }
    }

    override fun onPause() {
        super.onPause()
        audioPlayer.stop()
        clearAudioReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's resources when the fragment is destroyed; the stop calls elsewhere
        // only halt playback.
        audioPlayer.release()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Playback stops whenever the fragment becomes hidden; becoming visible does not start
        // anything.
        if (isVisibleToUser.not()) {
            audioPlayer.stop()
            clearAudioReferences()
        }
    }

    override fun scrollToTop() {
        audioPlayer.stop()
        clearAudioReferences()
        binding.rvTasks.scrollToPosition(0)
        lifecycleScope.launchSafely {
            TaskManager.scrollToTop(false)
        }
        // Cleared so that later list updates do not scroll to the top again.
        needToTop = false
    }
}

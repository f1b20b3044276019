package com.melremex.ai.module.task.ui.list

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.databinding.LayoutNetErrCommBinding
import com.melremex.ai.module.common.entity.account.AccountService
import com.melremex.ai.module.common.extensions.addDebouncedVisibilityTracker
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.accountService
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.common.utils.GsonUtil
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.res.R as ResR
import com.melremex.ai.module.task.R
import com.melremex.ai.module.task.databinding.LayoutTaskListEmptyBinding
import com.melremex.ai.module.task.databinding.LayoutTaskListSearchEmptyBinding
import com.melremex.ai.module.task.entity.InteractTaskResultBody
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskFilterStatusType
import com.melremex.ai.module.task.entity.TaskFilterType
import com.melremex.ai.module.task.entity.TaskInfo
import com.melremex.ai.module.task.entity.TaskInfoBody
import com.melremex.ai.module.task.entity.TaskListEntity
import com.melremex.ai.module.task.entity.getFailedStr
import com.melremex.ai.module.task.manager.TaskManager
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.manager.toCreateAudioActivity
import com.melremex.ai.module.task.manager.toCreatePhotoActivity
import com.melremex.ai.module.task.manager.toCreateVideoActivity
import com.melremex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.melremex.ai.module.task.ui.viewmodel.TaskViewModel
import com.wondershare.drive.WondershareDriveApi
import com.ws.libs.media.player.PlayerBox
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.flow.collectLatest

abstract class TaskListFragment: BaseFragment(){
    private var isFirstLoad: Boolean = true

    var currentPage = 1

    /**
     * Resolved once, on first access. Stays null if the route does not return a TaskService, and
     * then the result collector below does nothing.
     */
    private val taskService: TaskService? by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService
    }
    var needToTop: Boolean = false

    var scrollListener: RecyclerView.OnScrollListener? = null

    abstract fun getTaskType(): TaskType?
    abstract fun scrollToTop()
    abstract fun loadData()

    val viewModel: TaskViewModel by viewModels()
    val taskResultViewModel: TaskResultViewModel by viewModels()

    private var filter: Pair<TaskFilterType, TaskFilterStatusType> =
        Pair(TaskFilterType.ALL, TaskFilterStatusType.ALL)

    private val accountService: AccountService by accountService()

    /**
     * Falls back to false when the login LiveData has no value yet.
     */
    private var isLogin: Boolean = accountService.isLoginLiveData.value ?: false

    var emptyBinding: LayoutTaskListEmptyBinding? = null
        set(value) {
            // Assigning a non-null binding wires its click handlers right away. Assigning null
            // leaves any earlier handlers in place.
            field = value
            if (value != null) {
                initEmptyView()
            }
        }
    var errorBinding: LayoutNetErrCommBinding? = null
        set(value) {
            field = value
            if (value != null) {
                initNetErrView()
            }
        }
    var searchEmptyBinding: LayoutTaskListSearchEmptyBinding? = null
    private var playerBox:PlayerBox? = null

    override fun initObserve() {
        super.initObserve()

        lifecycleScope.launchSafely {
            taskService?.getTaskResultCollect()?.collectLatest {
                taskInfoListEntity->
                GsonUtil.listToJson(taskInfoListEntity)
                // 当有任务更新时，执行刷新操作
                viewModel.handleUpdate(taskInfoListEntity) {
                    // 根据重新生成标志决定是否播放加载动画
                    autoRf(taskResultViewModel.isRegenerate)
                    // 重置重新生成标志
                    taskResultViewModel.isRegenerate = false
                }
            }
        }

        // 使用viewLifecycleOwner.lifecycleScope监听过滤器变化
        viewLifecycleOwner.lifecycleScope.launchSafely {
            // This collector is tied to the view lifecycle and stops when the view is destroyed,
            // while the other flow collectors here use the fragment's lifecycleScope.
            TaskManager.filterFlow.collect {
                // Only a filter different from the last one seen triggers a refresh, so a repeated
                // value causes no reload. The field starts at (ALL, ALL), so a first emission of
                // the default filter does nothing.
                if (it != filter) {
                    // 过滤器变化时自动刷新
                    autoRf(true)
                }
                // The field is updated after the comparison so the next emission is compared
                // against this one.
                filter = it // 更新当前过滤器
            }
        }
        // 观察任务列表数据变化
        viewModel.taskListLiveData.observe(this) { entity ->
            entity?.let {
                // An empty first page returns before isFirstLoad is cleared and before
                // onLoadComplete, so currentPage stays 1 and onResume keeps calling loadData until
                // a non-empty page arrives.
                if (currentPage == 1 && (entity.count == 0 || entity.list.isNullOrEmpty())) {
                    showEmptyView() // 第一页且无数据时显示空视图
                    return@observe
                }
                // Once a non-empty page is shown, onResume no longer triggers loadData.
                isFirstLoad = false // 更新首次加载标志
                // A count below 20 marks the last page. onLoadComplete always advances
                // currentPage, so the next loadData requests the following page.
                onLoadComplete(entity.count < 20) // 加载完成回调
                if(entity.count < 20){
                    // 数据不足一页时，在列表末尾追加一个 category 为 -1 的条目（仅追加一次）
                    val taskList = entity.list
                    // A page with fewer than 20 items is treated as the last page. A copy of its
                    // first item with category -1 is appended as an end-of-list entry, so a list
                    // of 5 becomes 6. The any check keeps a second entry from being added if the
                    // same list object is delivered again.
                    val firstTaskEntity = taskList?.firstOrNull()?.copy(category = -1)
                    if(taskList != null && firstTaskEntity != null && !taskList.any{
                            it.category == -1
                        }){
                        taskList.add(firstTaskEntity)
                    }
                }
                showContentView(entity) // 显示内容视图
            } ?: run {
                // 如果实体为空，显示错误视图
                showErrorView()
            }
        }
        // 观察空间ID变化
        WondershareDriveApi.currentSpaceId.observe(this) { spaceId ->
            // 空间ID发生变化时重新加载数据
            if (spaceId == null || spaceId != 0L) {
                // A null space ID or any non-zero ID reloads the list. A space ID of 0 does not.
                loadData()
            }
        }
        try {
            taskResultViewModel.showLoading.observe(this) {
                it?.let {
                    showLoading(it)
                }?:run {
                    hideLoading()
                }

            }
            taskResultViewModel.deleteRes.observe(this) {
                it?.let {
                    hideLoading()
                    it.showToast()
                    // The toast text is compared with the delete-success string, so only a
                    // successful delete refreshes the list.
                    if (it == ResR.string.delete_success.getStr()) {
                        autoRf(true)
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        accountService.isLoginLiveData.observe(this){
            if(!it){
                // On logout the list is set to null, which the list observer handles by showing
                // the error view.
                viewModel.taskListLiveData.postValue(null)
            }
            // 如果登录状态发生变化，刷新列表
            if (isLogin != it) {
                autoRf(true)
            }
            isLogin = it

        }

        lifecycleScope.launchSafely {
            TaskManager.scrollToTopStateFlow.collect{
                // Only true emissions scroll the list. A false emission is ignored.
                if(it){
                    scrollToTop()
                }
            }
        }

    }

    open fun initNetErrView(){
        errorBinding?.tvRefresh?.onLightClickListener {
            hideErrorView()
            autoRf(true)
        }
    }

    open fun initEmptyView() {
        // Reached through the emptyBinding setter only after a non-null value is stored, which the
        // !! relies on.
        emptyBinding!!.run {
            // 初始化视频工程功能提示文本点击事件，并在点击时上报埋点，跳转到视频工程页面
            clCreateVideo.setOnClickListener {
                CommonTrackManager.pageClick(
                    TaskPageEnvent,
                    BottomNavbar,
                    "video generation", ""
                )
                toCreateVideoActivity() // 跳转到视频创作页面
            }
            // 初始化照片工程功能提示文本点击事件，并在点击时上报埋点，跳转到照片工程页面
            clCreatePhoto.setOnClickListener {
                CommonTrackManager.pageClick(
                    TaskPageEnvent,
                    BottomNavbar,
                    "image generation", ""
                )
                toCreatePhotoActivity() // 跳转到照片创作页面
            }
            // 初始化音频工程功能提示文本点击事件，并在点击时上报埋点，跳转到音频工程页面
            clCreateAudio.setOnClickListener {
                CommonTrackManager.pageClick(
                    TaskPageEnvent,
                    BottomNavbar,
                    "audio generation", ""
                )
                toCreateAudioActivity() // 跳转到音频创作页面
            }
        }
    }

    open fun showErrorView() {
        errorBinding?.root?.visibility = View.VISIBLE
    }

    open fun hideErrorView() {
        errorBinding?.root?.visibility = View.GONE
    }

    /**
     * 显示空视图，根据当前过滤条件决定显示普通空视图还是搜索空视图
     *
     * 此函数检查当前的过滤条件，如果过滤条件为默认值，则根据是否有任务决定显示空视图或隐藏空视图；
     * 如果过滤条件不是默认值，则显示搜索结果为空的视图，并隐藏普通的空视图
     */
    open fun showEmptyView() {
        errorBinding?.root?.visibility = View.GONE

        getTaskType()?.itemType

        // 判断当前过滤条件是否为默认值
        if (TaskManager.filterFlow.value == Pair(TaskFilterType.ALL, TaskFilterStatusType.ALL)) {
            // 根据是否有任务，决定是否显示空视图
            emptyBinding?.run {
                root?.visibility = if (!isTaskEmpty()) View.GONE else View.VISIBLE
            }

            // 确保搜索空视图被隐藏
            searchEmptyBinding?.run {
                root?.visibility = View.GONE
            }
        } else {
            // 当过滤条件不是默认值时，显示搜索空视图，并隐藏普通空视图
            emptyBinding?.run {
                root?.visibility = View.GONE
            }

            searchEmptyBinding?.run {
                root?.visibility = View.VISIBLE
            }
        }
    }

    open fun isTaskEmpty() = viewModel.isTaskListEmpty()

    /**
     * 屏幕滚动时的监听事件
     */
    fun addAutoPlayerTracker(rv: RecyclerView): RecyclerView.OnScrollListener {
        // Visibility changes are reported only after items stay visible or hidden for 500 ms.
        return rv.addDebouncedVisibilityTracker(
            R.id.rvVideo, lifecycleScope, debounceTime = 500L,
            onVisible = { visibleList ->
                visibleList.joinToString()
            },
            onInvisible = { invisibleList ->
                invisibleList.joinToString()
            })
    }

    override fun onPause() {
        super.onPause()
        // The player is released on every pause, so it does not keep running while the fragment is
        // not in front.
        playerBox?.release()
    }
    /**
     * 页面加载完成时调用，用于处理分页加载逻辑
     *
     * @param isAll 指示是否已加载所有数据，用于判断是否继续加载下一页
     */
    open fun onLoadComplete(isAll: Boolean) {
        // 更新当前页码，以便下次加载新的数据
        currentPage++
    }

    /**
     * 在视图完全可见时调用，用于加载初始数据
     *
     * 当第一次加载时，自动调用数据加载方法以展示数据
     */
    override fun onResume() {
        super.onResume()
        // 当第一次加载时，自动调用数据加载方法以展示数据
        if (isFirstLoad) {
            loadData()
        }
    }

    /**
     * 自动更新视图，用于数据变化时刷新数据展示
     *
     * @param needAnimation 指示是否需要动画效果，false表示不需要
     */
    abstract fun autoRf(needAnimation: Boolean)

    /**
     * 显示取消排队任务的确认对话框
     */
    fun showCancelIdleTaskDialog(taskEntity: TaskEntity) {
        // 使用 CommonDialog.create 方法创建一个对话框实例
        activity?.let {

            val dialog = CommonDialog.create(
                it,
                title = ResR.string.cancel_task.getStr(),
                yesText = ResR.string.keep_waiting.getStr(),
                noText = ResR.string.cancel_task.getStr(),

                content = ResR.string.cancel_task_confirmation.getStr()
            )

            // 设置对话框中“否定按钮”的点击事件，当用户选择取消任务时执行
            dialog.setOnNoClickListener {
                // 点击后关闭对话框
                dialog.dismiss()
                // Loading stays visible until the cancel callback runs. hideLoading is called
                // whether the cancel succeeds or fails, but only success refreshes the list.
                showLoading()
                viewModel.cancelTask(taskEntity.taskId){success->
                    hideLoading()
                    if(success){
                        autoRf(true)
                    }
                }
            }
            // 设置对话框中按钮的点击事件，当用户选择继续等待时执行
            dialog.setOnYesClickListener {
                // 点击后关闭对话框
                dialog.dismiss()
            }
            dialog.show()
        }
    }
    open fun showContentView(taskListEntity:TaskListEntity) {

        hideErrorView()


    }
    /**
     * 显示生成失败的对话框
     *
     * @param taskInfo 任务信息
     * @param category 任务种类
     */
    fun showFailedDialog(taskInfo: TaskInfo, category: Int) {
        // 使用 CommonDialog.createDeleteDialog 方法创建一个对话框实例
        activity?.let {

            val dialog = CommonDialog.createDeleteDialog(it,title = ResR.string.generation_failed.getStr(), content = taskInfo.failType.getFailedStr())

            // 设置对话框中“确认按钮”的点击事件，当用户选择删除任务时执行
            dialog.setOnYesClickListener {
                // 点击后关闭对话框
                dialog.dismiss()
                // Deletes this single task result. The outcome arrives through deleteRes, which
                // shows the toast and refreshes on success.
                taskResultViewModel.interactTaskResult(InteractTaskResultBody("delete",listOf(TaskInfoBody(taskInfo.taskId,taskInfo.taskInfoId))),category = category)
            }
            // 设置对话框中按钮的点击事件，当用户选择取消时执行
            dialog.setOnNoClickListener {
                // 点击后关闭对话框
                dialog.dismiss()
            }
            dialog.show()
        }
    }
    fun showDelDialog(onClickListener: (() -> Unit)){
        activity?.let {

            val infoDialog = CommonDialog.create(
                it,
                title = ResR.string.confirm_delete.getStr(),
                yesText = ResR.string.delete.getStr(),
                noText = ResR.string.cancel.getStr()
            )

            // 设置信息对话框中“是”的点击事件
            infoDialog.setOnYesClickListener {
                // The caller's action runs before the dialog is dismissed.
                onClickListener()
                infoDialog.dismiss()
            }
            // 设置信息对话框中“否”的点击事件
            infoDialog.setOnNoClickListener {
                infoDialog.dismiss() // 关闭对话框
            }
            infoDialog.show()
        }
    }
    companion object{
        const val TaskPageEnvent = "task page"
        const val BottomNavbar = "bottom_navbar"
    }


}

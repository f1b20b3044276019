/*
 * Hosts the app's four bottom tabs (home, inspiration, task, mine) as fragments resolved through
 * ARouter routes, and swaps them with hide and show inside one container. Tab clicks and intent
 * actions both go through switchFragment, which restyles the tab bar via changeItem and records
 * the shown fragment in lastSelectFragment; several checks compare against that field. Login state
 * drives task collection: each login starts collectTask, whose record maps flow into setTaskStatus
 * to update the task badge and the result popup. The home tab label can give way to a
 * scroll-to-top button through paired slide animations, and injected intent extras select tabs or
 * route push urls and deeplinks.
 */
package com.melremex.ai.module.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.agent.home.HomeServiceProxy
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.entity.main.MainTabEnum
import com.melremex.ai.module.common.extensions.countdownAndExecute
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.startRotating
import com.melremex.ai.module.common.extensions.stopRotating
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.common.redbook.RedBookEventType
import com.melremex.ai.module.common.redbook.RedBookReporter
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.service.cmpService
import com.melremex.ai.module.common.service.homeService
import com.melremex.ai.module.common.service.homeTabProvider
import com.melremex.ai.module.common.track.dev.DevTrack
import com.melremex.ai.module.common.track.home.HomeTrack
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.ui.pop.TaskResultPop
import com.melremex.ai.module.common.ui.redeem.manager.RedeemManager
import com.melremex.ai.module.common.upgrade.AppUpgradeHelper
import com.melremex.ai.module.common.utils.ArouterHelper
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.main.databinding.ActivityMainBinding
import com.melremex.ai.module.main.track.MainTrackManager
import com.melremex.ai.module.main.viewmodel.MainViewModel
import com.melremex.ai.module.res.R
import com.wondershare.drive.WondershareDriveApi
import com.ws.libs.app.AppManager
import com.ws.libs.app.listener.AppActiveListener
import com.ws.libs.utils.visible
import com.ws.thirds.pay.common.PayTrackData
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.collectLatest
import logging.LogHelper
import java.util.concurrent.TimeUnit

@Route(path = "/module_main/main_activity")
class MainActivity: BaseActivity() {

    /**
     * Set when a login-state emission differs from the stored value; null until the first
     * emission.
     */
    private var lastIsLogState : Boolean?= null

    private val viewModel: MainViewModel by viewModels()

    /**
     * The same provider is handed to setViewProvider while the activity is being constructed,
     * before any lifecycle callback touches binding.
     */
    private val binding: ActivityMainBinding by ViewBindingProvider(ActivityMainBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * Resolved once at construction. The safe cast yields null when the route returns no
     * TaskService, and every use goes through ?., so task features then do nothing.
     */
    private val taskService = ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService

    /**
     * The injector in MainActivity$$ARouter$$Autowired assigns these fields from intent extras,
     * and each initial value is the fallback when an extra is absent; handleNewIntent dispatches
     * on action.
     */
    @JvmField
    @Autowired
    var category = -1

    @JvmField
    @Autowired
    var action = -1

    @JvmField
    @Autowired
    var pushUrl = ""

    @JvmField
    @Autowired
    var secondLevelPosition = 0

    @JvmField
    @Autowired
    var threeLevelPosition = 0

    @JvmField
    @Autowired
    var data = ""

    /**
     * Registered in initView and removed in onDestroy. A return to the foreground retries the
     * order restore, which only acts when MainConstants.enabled.
     */
    private val appActiveListener = object : AppActiveListener {
        override fun onAppBackgroundToForeground(activity: Activity) {
            tryRestoreOrder()
            DevTrack.trackAppState(true)
        }

        override fun onAppForegroundToBackground(activity: Activity) {
            DevTrack.trackAppState(false)
        }
    }

    /**
     * Each tab fragment is created from its route on first access and then kept, so identity
     * comparisons with lastSelectFragment stay stable; a route that gives no Fragment yields null.
     * NONE skips synchronization on the lazy value.
     */
    private val mainHomeFragment by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_home/new_home_fragment").navigation() as? Fragment
    }

    private val mainTaskFragment by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_task/main_task_fragment").navigation() as? Fragment
    }

    private val mainInspirationFragment by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_inspiration/new_main_inspiration_fragment").navigation() as? Fragment
    }

    private val mainMineFragment by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance().build("/module_home/new_mine_fragment").navigation() as? Fragment
    }

    /**
     * The tab fragment currently shown, or null before the first switch. switchFragment,
     * setTaskStatus, initListener and checkCurrentFragmentTrack all compare against it.
     */
    private var lastSelectFragment: Fragment? = null

    /**
     * Non-null while a result popup is up. Later results update it instead of opening a second
     * popup, and the countdown in showTaskResultPop clears it.
     */
    private var taskResultPop: TaskResultPop? = null
    private val reporter: RedBookReporter by lazy {
        RedBookReporter()
    }
    private var taskResultPopJob: Job? = null
    /**
     * Job of the active task collector, so a new space id or a login change can cancel it before
     * another one starts.
     */
    private var collectTaskJob: Job? = null
    // 上次的顶部回到顶部是否显示
    private var lastShowScrollToTop = false

    private fun initListener() {

        binding.ivScrollToTop.onLightClickListener {
            // Posts true only when home is already the selected tab, the same value switchFragment
            // posts on a home reselect.
            HomeServiceProxy.scrollToTop.postValue(lastSelectFragment == mainHomeFragment)
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun changeItem(tab: MainTabEnum) {
        val checkColor = R.color.textWhitePrimary
        val unCheckColor = R.color.textWhiteTertiary
        // All four labels are reset to normal weight first, so only the selected one ends up bold.
        // Each branch then sets the colors and shows only the selected indicator view.
        binding.tvTabHome.setTypeface(null, Typeface.NORMAL)
        binding.tvTabInspiration.setTypeface(null, Typeface.NORMAL)
        binding.tvTabTask.setTypeface(null, Typeface.NORMAL)
        binding.tvTabMine.setTypeface(null, Typeface.NORMAL)
        when (tab) {
            MainTabEnum.TAB_HOME -> {
                binding.tvTabHome.setTextColor(getColor(checkColor))
                binding.tvTabInspiration.setTextColor(getColor(unCheckColor))
                binding.tvTabTask.setTextColor(getColor(unCheckColor))
                binding.tvTabMine.setTextColor(getColor(unCheckColor))
                binding.tvTabHome.setTypeface(null, Typeface.BOLD)
                binding.viewTabHome.visibility = View.VISIBLE
                binding.viewTabInspiration.visibility = View.GONE
                binding.viewTabTask.visibility = View.GONE
                binding.viewTabMine.visibility = View.GONE
            }
            MainTabEnum.TAB_TASK -> {
                binding.tvTabHome.setTextColor(getColor(unCheckColor))
                binding.tvTabInspiration.setTextColor(getColor(unCheckColor))
                binding.tvTabTask.setTextColor(getColor(checkColor))
                binding.tvTabMine.setTextColor(getColor(unCheckColor))
                binding.tvTabTask.setTypeface(null, Typeface.BOLD)
                binding.viewTabHome.visibility = View.GONE
                binding.viewTabInspiration.visibility = View.GONE
                binding.viewTabTask.visibility = View.VISIBLE
                binding.viewTabMine.visibility = View.GONE
                // Runs only while the activity is alive. It marks every record read and redraws
                // the badge from the current value of the record collection.
                if(!isFinishing  && !isDestroyed){
                    lifecycleScope.launchSafely {
                        taskService?.let {
                            redAllTask()
                            setTaskStatus(it.getTaskRecordCollect().value)
                        }
                    }
                }
            }
            MainTabEnum.TAB_INSPIRATION -> {
                binding.tvTabHome.setTextColor(getColor(unCheckColor))
                binding.tvTabInspiration.setTextColor(getColor(checkColor))
                binding.tvTabTask.setTextColor(getColor(unCheckColor))
                binding.tvTabMine.setTextColor(getColor(unCheckColor))
                binding.tvTabInspiration.setTypeface(null, Typeface.BOLD)
                binding.viewTabHome.visibility = View.GONE
                binding.viewTabInspiration.visibility = View.VISIBLE
                binding.viewTabTask.visibility = View.GONE
                binding.viewTabMine.visibility = View.GONE
            }
            MainTabEnum.TAB_MINE -> {
                binding.tvTabHome.setTextColor(getColor(unCheckColor))
                binding.tvTabInspiration.setTextColor(getColor(unCheckColor))
                binding.tvTabTask.setTextColor(getColor(unCheckColor))
                binding.tvTabMine.setTextColor(getColor(checkColor))
                binding.tvTabMine.setTypeface(null, Typeface.BOLD)
                binding.viewTabHome.visibility = View.GONE
                binding.viewTabInspiration.visibility = View.GONE
                binding.viewTabTask.visibility = View.GONE
                binding.viewTabMine.visibility = View.VISIBLE
            }
        }
    }

    internal fun setTaskStatus(taskRecord: Map<String, TaskService.TaskRecord>) {
        taskRecord.values.joinToString {
            "taskId:${it.taskId} taskStatus:${it.taskStatus} hasRead:${it.hasRead} details:${it.details?.taskId ?: ""}"
        }
        // Passes the records and whether the task tab is showing; the returned pair is read as
        // (count, state). A null service or null state hides the icon and shows a count of 0.
        val taskState =
            taskService?.getTaskRecordState(taskRecord.values.toSet(), lastSelectFragment == mainTaskFragment)

        // Example: GENERATING with a first value of 2 shows the rotating loading drawable and a
        // visible count of "2"; SUCCESS shows the dot with no visible count.
        val taskIcon = when (taskState?.second) {
            TaskService.TaskRecordState.GENERATING -> R.drawable.ani12_loading
            TaskService.TaskRecordState.SUCCESS -> R.drawable.shape_point12_1ed266
            TaskService.TaskRecordState.FAILED -> R.drawable.ic12_dot_error
            null -> null
        }
        binding.ivTaskStatus.visibility = if (taskIcon == null) View.GONE else View.VISIBLE
        // INVISIBLE rather than GONE keeps the count's layout space when nothing is generating.
        binding.tvTaskCount.visibility =
            if (taskState?.second == TaskService.TaskRecordState.GENERATING) View.VISIBLE else View.INVISIBLE

        binding.tvTaskCount.text = (taskState?.first ?: 0).toString()

        taskIcon?.let {
            Glide.with(this).load(it).into(binding.ivTaskStatus)
        }
        // Rotation runs only for the loading drawable and is stopped for every other result,
        // including no icon.
        if (taskIcon == R.drawable.ani12_loading) {
            binding.ivTaskStatus.startRotating()
        }else{
            binding.ivTaskStatus.stopRotating()
        }
        // While the task tab is shown or a switch-to-tasks action is active, records are only
        // marked read and no popup appears.
        if ((lastSelectFragment == mainTaskFragment || RouterParams.onActonSwitchTasks)) {
            redAllTask()
        } else {
            // Otherwise each record that has details and whose popup was not yet shown is checked.
            // Only details.taskStatus above 2 produces a popup, and readTaskPopRecord then reports
            // that taskId to the service.
            taskRecord.values.filter { it.details != null && !it.hasShowPop }.forEach { taskPopInfo ->
                taskPopInfo.details?.let { details ->
                    if (details.taskStatus > 2) {
                        if (taskResultPop == null) {
                            taskResultPop = TaskResultPop(this, details)
                            showTaskResultPop()
                        } else {
                            taskResultPop?.updateUI(details)
                        }
                        Log.e("collectTask", "弹窗:::" + details.taskStatus)
                        readTaskPopRecord(details.taskId)
                    }
                }
            }
        }
    }

    private fun collectTask() {
        // Removing earlier observers first keeps repeated logins from stacking several observers
        // on the same LiveData.
        WondershareDriveApi.currentSpaceId.removeObservers(this)
        WondershareDriveApi.currentSpaceId.observe(this) { spaceId ->
            if (spaceId != null && spaceId == 0L) return@observe
            // A non-null id of 0 returns early above; a null id still starts collection.
            lifecycleScope.launchSafely {
                // Each emission cancels the previous collector and stores this coroutine's own
                // Job, so only one collector runs at a time.
                collectTaskJob?.cancel()
                collectTaskJob = currentCoroutineContext()[Job]
                // Collection starts only for a logged-in account, and loopTasks is called before
                // collecting. collectLatest cancels an unfinished update when a newer record map
                // arrives.
                if (account.isLogin) {
                    taskService?.let {
                        it.loopTasks()
                        it.getTaskRecordCollect().collectLatest {
                            // Skips UI updates once the activity is finishing or destroyed.
                            if (!isFinishing  && !isDestroyed){
                                setTaskStatus(it)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun redAllTask() {
        lifecycleScope.launchSafely {
            taskService?.readAllTaskRecord()
        }
    }

    private fun readTaskPopRecord(taskId: String) {
        lifecycleScope.launchSafely {
            taskService?.readTaskPopRecord(taskId)
        }
    }

    private fun showTaskResultPop() {
        // Cancelling the previous countdown first keeps an earlier timer from dismissing this
        // popup early.
        taskResultPopJob?.cancel()
        taskResultPop?.show(binding.root)
        lifecycleScope.launchSafely {
            // After a countdown of 3 the popup is dismissed and the field cleared, so the next
            // finished task creates a fresh popup.
            taskResultPopJob = countdownAndExecute(
                3,
                {

                }
            ) {
                taskResultPop?.dismiss()
                taskResultPop = null
            }
        }
    }

    private fun onClickTab() {
        // The home, inspiration and mine clicks clear onActonSwitchTasks so setTaskStatus can show
        // result popups again; the task click leaves the flag as it is.
        binding.llTabHome.onLightClickListener {
            val mainTabEnum = MainTabEnum.TAB_HOME
            // Tracking runs before switchFragment because it reads lastSelectFragment, which the
            // switch replaces.
            checkCurrentFragmentTrack(mainTabEnum)
            switchFragment(mainTabEnum)
            RouterParams.onActonSwitchTasks = false
        }
        binding.llTabInspiration.onLightClickListener {
            switchFragment(MainTabEnum.TAB_INSPIRATION)
            RouterParams.onActonSwitchTasks = false
        }
        binding.llTabAdd.onLightClickListener {
            MainAddDialog.show(supportFragmentManager)
        }
        binding.llTabTask.onLightClickListener {
            // Tapping the task tab while it is shown also asks the task service to scroll to top.
            // The switch itself is handed to forwardLogin as a callback.
            if (lastSelectFragment == mainTaskFragment) {
                taskMainScrollToTop()
            }
            checkCurrentFragmentTrack(MainTabEnum.TAB_TASK)
            forwardLogin(this, LoginEntrance.HOME_BOTTOM_TASK) {
                switchFragment(MainTabEnum.TAB_TASK)
            }
        }
        binding.llTabMine.onLightClickListener {
            checkCurrentFragmentTrack(MainTabEnum.TAB_MINE)

            forwardLogin(this, LoginEntrance.HOME_BOTTOM_MINE) {
                switchFragment(MainTabEnum.TAB_MINE)
            }

            RouterParams.onActonSwitchTasks = false
        }
    }

    private fun taskMainScrollToTop() {
        lifecycleScope.launchSafely {
            taskService?.scrollToTop()
        }
    }

    private fun switchFragment(tab: MainTabEnum) {
        // Tab state and bar styling update before the reselect check below, so tapping the current
        // tab still restyles it and, for the task tab, reruns the refresh in changeItem.
        viewModel.currentSelectedTab = tab
        changeItem(tab)
        val ft = supportFragmentManager.beginTransaction()
        var showFragment: Fragment? = null
        when (tab) {
            // On a home reselect the post is true. Coming from another tab it is false, and the
            // saved lastShowScrollToTop state is restored with zero duration.
            MainTabEnum.TAB_HOME -> {
                // 重复点击首页 TAB
                HomeServiceProxy.scrollToTop.postValue(lastSelectFragment == mainHomeFragment)
                if (lastSelectFragment != mainHomeFragment) {
                    showScrollToTop(lastShowScrollToTop, 0)
                }
                showFragment = mainHomeFragment
            }

            MainTabEnum.TAB_TASK -> {
                showFragment = mainTaskFragment
            }

            MainTabEnum.TAB_INSPIRATION -> {
                showFragment = mainInspirationFragment
            }

            MainTabEnum.TAB_MINE -> {
                showFragment = mainMineFragment
            }
        }

        // 阻止点击当前 Tab 导致 Fragment 被重建
        if (lastSelectFragment != null && showFragment == lastSelectFragment) {
            return
        }

        // Leaving home hides the button at once but keeps lastShowScrollToTop, so a later return
        // to home can restore it.
        if (showFragment != mainHomeFragment) {
            hideScrollTop(0)
        }

        // hide rather than remove keeps the previous fragment and its state in the
        // FragmentManager.
        if (lastSelectFragment != null) {
            ft.hide(lastSelectFragment!!)
            lastSelectFragment?.setUserVisibleHint(false)
        }
        showFragment?.let {
            // Fragments are tagged by class simple name. A different instance under the same tag,
            // such as one the FragmentManager restored from saved state, is removed so only the
            // lazy instance is shown.
            val tag = it.javaClass.simpleName
            val mLastFragment = supportFragmentManager.findFragmentByTag(tag)
            if (mLastFragment != null) {
                // 移除同 tag 的另一个 Fragment 实例
                if (mLastFragment != it) {
                    ft.remove(mLastFragment)
                }
            }
            if (it.isAdded) {
                ft.show(it)
                it.setUserVisibleHint(true)
            } else {
                ft.add(com.melremex.ai.module.main.R.id.flLayout, it, tag)
                it.setUserVisibleHint(true)
            }
        }

        // commitAllowingStateLoss lets the switch commit even after the activity's state is saved,
        // for example from onNewIntent. lastSelectFragment changes only after the commit call.
        ft.commitAllowingStateLoss()
        lastSelectFragment = showFragment
    }

    override fun initObserve() {
        super.initObserve()

        HomeServiceProxy.showScrollToTop.observe(this) {
            showScrollToTop(it)
        }

        // Every login-state emission clears the badge and cancels the tasks and the collector.
        // Collection restarts only for a logged-in state, after the user language is reported.
        account.isLoginLiveData.observe(this) { logState ->
            if (logState) {
                account.reportUserLanguage()
            }
            cancelAllTask()
            collectTaskJob?.cancel()
            if (logState) {
                collectTask()
            }
            if (lastIsLogState != logState) {
                lastIsLogState = logState
            }
        }
        HomeServiceProxy.individuationData.observe(this) {
            MMKVManger.setPersonalized(it)
        }
    }

    private fun checkRetention() {
        val now = System.currentTimeMillis()
        val firstLaunchTime = MMKVManger.getFirstLaunchTime()
        // Whole days since first launch, truncated. Example: 50 hours gives 2, which maps to
        // next-day retention; 3 falls into the first range because when takes the first match; 0
        // or a negative gap reports nothing.
        val totalDays = TimeUnit.MILLISECONDS.toDays(now - firstLaunchTime).toInt()

        val eventType = when (totalDays) {
            in 1..3 -> RedBookEventType.NEXT_DAY_RETENTION
            in 3..7 -> RedBookEventType.THREE_DAY_RETENTION
            in 8..Int.MAX_VALUE -> RedBookEventType.SEVEN_DAY_RETENTION
            else -> null
        }

        if (eventType != null) {
            reporter.reportAppActivation(MMKVManger.getRedBookClickId(), eventType)
        }
    }

    override fun initView() {
        super.initView()

        // Click listeners are installed before performClick so the home click opens the first tab.
        // With lastSelectFragment still null, no tab tracking fires.
        onClickTab()

        initListener()

        binding.llTabHome.performClick()

        AppManager.addAppActiveListener(appActiveListener)

        preloadSku()
        tryRestoreOrder()
        // When MainConstants.enabled, cmpService gets a chance to open. Otherwise the reporter
        // fetches a click id, which is stored and reported as activation only on first launch, and
        // retention is then checked.
        if (MainConstants.enabled) {
            cmpService?.tryOpen(this)
        } else {
            reporter.getRedBookData {
                it?.clickId?.let { clickId ->
                    if (MMKVManger.isFirstLaunch()) {
                        MMKVManger.setRedBookClickId(clickId)
                        reporter.reportAppActivation(clickId, RedBookEventType.APP_ACTIVATION)
                    }
                }
            }
            checkRetention()
        }

        AppUpgradeHelper.updateForce(this)

        HomeTrack.homeExpose()

        // A pending push url and deeplink from the launch intent are handled once the tab bar is
        // ready; onNewIntent repeats these calls for later intents.
        handlePushUrl()

        handleDeeplink()

        // After the daily reward flow, the callback refreshes the home fragment's top UI through
        // homeService.
        RedeemManager.tryShowDailyReward(this) {
            homeService?.updateTopUI(mainHomeFragment)
        }

        halloween()
    }

    private fun preloadSku() {
        // Runs in a new MainScope rather than lifecycleScope, so it is not cancelled with the
        // activity.
        MainScope().launchSafely {
            memberService().value.preloadSku(this@MainActivity)
        }
    }

    /**
     * Called from initView and on every return to the foreground. It does nothing unless
     * MainConstants.enabled, and any exception is printed rather than thrown.
     */
    private fun tryRestoreOrder() {
        if (!MainConstants.enabled) {
            return
        }
        try {
            memberService().value.restore("skuV5")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 任务队列已满时弹窗提示
     */
    fun checkTaskCountFull() {
        val dialog = CommonDialog.create(
            this,
            "任务队列已满（10/10）",
            "继续等待",
            "取消",
            "请等待完成再操作"
        )
        // Both listeners only dismiss, so this dialog just informs the user.
        dialog.setOnYesClickListener {
            dialog.dismiss()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
        // 隐藏取消按钮
        dialog.noTv?.visibility = View.GONE
    }

    /**
     * 任务队列已满时弹窗提示开通会员
     */
    fun checkTaskCountVip() {
        val dialog = CommonDialog.create(
            this,
            "任务队列已满（5/5）",
            "开通会员",
            "取消",
            "请等待完成再操作，或开通会员提升同时生成任务上限"
        )
        // Confirm opens the membership purchase with a fixed track payload before dismissing. The
        // confirm button is restyled only after show().
        dialog.setOnYesClickListener {
            forwardBuyMember(PayTrackData("melremex_task_concurrency_android"))
            dialog.dismiss()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
        dialog.yesBtn?.apply {
            setBackgroundResource(com.melremex.ai.module.common.R.drawable.selector_common_button_bg_yellow)
            setTextColor(getColor(R.color.black))
        }
    }

    private fun showScrollToTop(isShowToTop: Boolean, toDuration: Long = 300) {
        // The requested state is saved even when hiding, so switchFragment can restore it when
        // home is shown again.
        lastShowScrollToTop = isShowToTop
        if (isShowToTop) {
            binding.ivScrollToTop.visible()

            // The button slides up from a 180 px offset to 0 while the home label and indicator
            // slide from 0 to -180, so the button takes the label's place.
            val translationYUp = ObjectAnimator.ofFloat(
                binding.ivScrollToTop,
                View.TRANSLATION_Y,
                180f,
                0f
            )
            val tvTabTranslationYDown = ObjectAnimator.ofFloat(
                binding.tvTabHome,
                View.TRANSLATION_Y,
                0f,
                -180f
            )
            val viewTabTranslationYDown = ObjectAnimator.ofFloat(
                binding.viewTabHome,
                View.TRANSLATION_Y,
                0f,
                -180f
            )
            val animatorSet = AnimatorSet()
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // If home is no longer visible when the animation ends, for instance after a quick
                // tab switch, the button is hidden at once.
                override fun onAnimationEnd(animation: Animator) {
                    if (mainHomeFragment == null || !mainHomeFragment!!.isVisible) {
                        hideScrollTop(0)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            // 将三个动画添加到 AnimatorSet 中
            animatorSet.playTogether(translationYUp, tvTabTranslationYDown, viewTabTranslationYDown)
            animatorSet.duration = toDuration


            // 启动动画
            animatorSet.start()
        } else {
            hideScrollTop(toDuration)
        }

    }


    private fun hideScrollTop(toDuration: Long = 300) {
        // Mirrors the show animation: the button goes back to 180 and the home label and indicator
        // back to 0. lastShowScrollToTop is not changed here.
        val translationYDown = ObjectAnimator.ofFloat(
            binding.ivScrollToTop,
            View.TRANSLATION_Y,
            0f,
            180f
        )
        val tvTabTranslationYUp = ObjectAnimator.ofFloat(
            binding.tvTabHome,
            View.TRANSLATION_Y,
            -180f,
            0f
        )
        val viewTabTranslationYUpDown = ObjectAnimator.ofFloat(
            binding.viewTabHome,
            View.TRANSLATION_Y,
            -180f,
            0f
        )
        val animatorSet = AnimatorSet()
        // 将三个动画添加到 AnimatorSet 中
        animatorSet.playTogether(translationYDown, tvTabTranslationYUp, viewTabTranslationYUpDown)
        animatorSet.duration = toDuration
        animatorSet.start()
    }

    // 按 Intent 传入的 tab id 设置首页标签
    private fun halloween() {
        // Does nothing when the home route gives no fragment, and a missing extra is passed on as
        // an empty string. handleNewIntent also calls this before switching to home.
        mainHomeFragment?.let {
            val id = intent.getStringExtra("key_home_tab_id") ?: ""
            homeTabProvider?.setTabId(it, id)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) { //应用后台挂起杀进程后重启app
            account.loginCloud()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.removeAppActiveListener(appActiveListener)
    }

    private fun cancelAllTask() {
        // An empty map resets the badge first, with no icon, a count of 0 and rotation stopped,
        // and no popup loop runs.
        setTaskStatus(linkedMapOf())
        lifecycleScope.launchSafely {
            taskService?.cancelAllTask()
        }
    }

    private fun handleNewIntent() {
        // The tasks case sets onActonSwitchTasks before switching, so setTaskStatus marks records
        // read instead of showing popups, and then copies category to RouterParams. Any unmatched
        // action resets RouterParams.category to -1.
        when (action) {
            RouterParams.ACTON_SWITCH_TASKS -> {
                RouterParams.onActonSwitchTasks = true
                switchFragment(MainTabEnum.TAB_TASK)
                RouterParams.category = category
            }
            RouterParams.ACTON_SWITCH_MINE -> {
                switchFragment(MainTabEnum.TAB_MINE)
                // Mine posts the second- and third-level positions as a pair to observers of
                // mineSecondLevelPosition.
                RouterParams.mineSecondLevelPosition.postValue(Pair(secondLevelPosition, threeLevelPosition))
            }
            RouterParams.ACTON_SWITCH_HOME -> {
                halloween()
                switchFragment(MainTabEnum.TAB_HOME)
            }
            RouterParams.ACTON_SWITCH_INSPIRATION -> {
                switchFragment(MainTabEnum.TAB_INSPIRATION)
            }
            else -> RouterParams.category = -1
        }
        // Reset because the injector keeps the current value when a new intent has no action
        // extra; without this, the last action would run again.
        action = -1
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before inject, since the injector reads its extras from getIntent().
        setIntent(intent)
        ARouter.getInstance().inject(this)
        handleNewIntent()
        handlePushUrl()
        handleDeeplink()
    }

    override fun isMoveTaskToBack(): Boolean {
        return true
    }

    //处理后端推送跳转路由, 透传的值
    fun handlePushUrl() {
        LogHelper.log("firebase_push", "handlePushUrl : $pushUrl")
        ArouterHelper.toDynamicPage(this, pushUrl)
        // Cleared after routing because the injector falls back to the current value, so a later
        // intent without a pushUrl extra does not route the same url again.
        pushUrl = ""
    }


    fun handleDeeplink() {
        LogHelper.log("deeplink", "handleDeeplink : $data")
        // Routes only a non-empty value, then clears it for the same reason as pushUrl.
        if(data.isNotEmpty()){
            ArouterHelper.toDynamicPage(this, data)
            data = ""
        }
    }

    private fun checkCurrentFragmentTrack(nextType: MainTabEnum) {
        // Tracks the pair of current and clicked tab only when the current tab is home, task or
        // mine. No selection yet, an inspiration origin or an inspiration target tracks nothing.
        when (lastSelectFragment) {
            mainHomeFragment -> {
                when (nextType) {
                    MainTabEnum.TAB_HOME -> {
                        MainTrackManager.homeHomeClick()
                    }
                    MainTabEnum.TAB_TASK -> {
                        MainTrackManager.homeTaskClick()
                    }
                    MainTabEnum.TAB_MINE -> {
                        MainTrackManager.homeMineClick()
                    }
                    else ->{}
                }
            }
            mainTaskFragment -> {
                when (nextType) {
                    MainTabEnum.TAB_HOME -> {
                        MainTrackManager.taskHomeClick()
                    }
                    MainTabEnum.TAB_TASK -> {
                        MainTrackManager.taskTaskClick()
                    }
                    MainTabEnum.TAB_MINE -> {
                        MainTrackManager.taskMineClick()
                    }
                    else ->{}
                }
            }
            mainMineFragment -> {
                when (nextType) {
                    MainTabEnum.TAB_HOME -> {
                        MainTrackManager.mineHomeClick()
                    }
                    MainTabEnum.TAB_TASK -> {
                        MainTrackManager.mineTaskClick()
                    }
                    MainTabEnum.TAB_MINE -> {
                        MainTrackManager.mineMineClick()
                    }
                    else ->{}
                }
            }
        }
    }
}

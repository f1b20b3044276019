/*
 * Hosts the task tab's top bar: it tints the filter icon, shows the credit balance, shows a
 * one-time invite bubble, and opens the filter dialog, the invite screen and the credit purchase.
 * Filter state comes from TaskManager.filterFlow, and the credit count comes from
 * viewModel.vipInfo. Three things call getUserVipInfo, which refreshes vipInfo: changes on
 * creditsStateFlow, event code 1000, and onResume. onResume sets isAddTask before that fetch, and
 * the bubble check reads it. The visibility hint is forwarded to whatever child fragment sits in
 * flContainer.
 */
package com.melremex.ai.module.task.ui

import eventbus.BindEventBus
import android.content.res.ColorStateList
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.event.Event
import com.melremex.ai.module.common.extensions.getColor
import com.melremex.ai.module.common.extensions.getCompatColor
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.arouter.forwardBuyCredits
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.common.widget.CommonTipsByArrowPopup
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.R as TaskR
import com.melremex.ai.module.task.databinding.FragmentMainTaskBinding
import com.melremex.ai.module.task.dialog.TaskFilterDialog
import com.melremex.ai.module.task.entity.TaskFilterStatusType
import com.melremex.ai.module.task.entity.TaskFilterType
import com.melremex.ai.module.task.manager.TaskManager
import com.melremex.ai.module.task.ui.viewmodel.MainTaskViewModel
import com.ws.libs.utils.getDp
import com.ws.thirds.pay.common.PayTrackData
import androidx.annotation.Keep
import config.FeatureFlags
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/module_task/main_task_fragment")
@Keep
@BindEventBus
class MainTaskFragment : BaseFragment() {

    val viewModel by viewModels<MainTaskViewModel>()

    private val viewProvider = ViewBindingProvider(FragmentMainTaskBinding::class.java)

    private val binding: FragmentMainTaskBinding by viewProvider

    /**
     * The provider is registered at construction, so it is in place before any lifecycle callback
     * reads binding.
     */
    init {
        setViewProvider(viewProvider)
    }

    /**
     * Set in onResume and read only by the invite-bubble check in the vipInfo observer.
     */
    var isAddTask: Boolean = false

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launchSafely {
            // 初始化Filter
            TaskManager.filterFlow.collect {
                // The filter counts as default only when both parts are ALL; for example (ALL,
                // another status) gives the brandActive tint.
                val isDefault = (it == Pair(TaskFilterType.ALL, TaskFilterStatusType.ALL))
                binding.ivFilter.imageTintList = ColorStateList.valueOf(
                    requireContext().getCompatColor(
                        if (isDefault) R.color.colorFFF6F8FF else R.color.brandActive
                    )
                )
            }
        }
        viewModel.vipInfo.observe(this) {
            // A null vipInfo is shown as 0 credits, which can still trigger the bubble below.
            val credits = it?.vipInfo?.totalCredits ?: 0
            binding.tvCredit.text = credits.toString()
            // The bubble check runs in a posted block after each vipInfo emission, not inline with
            // the text update.
            binding.tvCredit.post {
                // Show the invite bubble once, when a task was added and credits are low
                if (MMKVManger.getTaskShareGifLog() == 0L) {
                    // Example: with the flag on, 15 credits passes because 15 < 20; with the flag
                    // off, 15 ≥ 10, so no bubble shows.
                    val goalCredits = if (
                        FeatureFlags.inviteGiftEnabled
                    ) {
                        20
                    } else {
                        10
                    }
                    if (isAddTask && credits < goalCredits) {
                        CommonTrackManager.pageExpose("task page", "top_navbar", "邀请有礼气泡触发")
                        // 暂显
                        var popup = CommonTipsByArrowPopup(requireActivity(), true).setTipsContent(
                            getStr(R.string.invite_to_register_points)
                        )
                            .setBackgroundColor(getColor(R.color.brandNormal))
                            .show(
                                binding.ivGift,
                                yOffset = -getDp(4),
                                isTop = true
                            )
                        // Auto-dismisses after 3 seconds, but only if the fragment is still added,
                        // its view still exists and the popup is still showing.
                        lifecycleScope.launchSafely {
                            delay(3000)
                            if (this@MainTaskFragment.isAdded && this@MainTaskFragment.view != null && popup.isShowing) {
                                popup.dismiss()
                            }
                        }
                        // Saved right after showing, so an early dismissal still counts as shown.
                        MMKVManger.setTaskShareGifLog(System.currentTimeMillis())
                    }
                }
            }
        }
        lifecycleScope.launchSafely {
            // The emitted value is ignored; each change just refetches vip info, and collectLatest
            // drops a pending collector block when a newer value arrives.
            TaskManager.creditsStateFlow.collectLatest {
                viewModel.getUserVipInfo()
            }
        }
    }

    override fun initView() {
        super.initView()
        toImmersive()
        binding.ivFilter.offsetStatusBarMargin()
        binding.ivFilter.onLightClickListener {
            CommonTrackManager.pageClick("task page", "top_navbar", "过滤", null)
            // The dialog is preselected with the current filter pair, and its result goes through
            // setFilter.
            TaskFilterDialog.show(
                childFragmentManager,
                defaultTaskType = TaskManager.filterFlow.value.first,
                defaultTaskStatus = TaskManager.filterFlow.value.second
            ) { type, status ->
                setFilter(type, status)
            }
        }
        binding.ivGift.onLightClickListener {
            CommonTrackManager.pageClick("task page", "top_navbar", "邀请有礼", null)
            ARouter.getInstance().build("/module_home/invite_activity")
                .withInt("mode", 1)
                .navigation()
        }
        binding.tvCredit.onLightClickListener {
            CommonTrackManager.pageClick("task page", "top_navbar", "积分", null)
            forwardBuyCredits(PayTrackData("melremex_tasks_credits_android"))
        }
        // The current hint is pushed here because setUserVisibleHint only forwards it once the
        // fragment is added.
        propagateToChild(userVisibleHint)
    }

    private fun propagateToChild(isVisibleToUser: Boolean) {
        val currentWebViewFragment =
            childFragmentManager.findFragmentById(TaskR.id.flContainer)
        // If no child is in the container yet, nothing happens; the hint is not stored for a later
        // child.
        if (currentWebViewFragment != null) {
            currentWebViewFragment.userVisibleHint = isVisibleToUser
        }
    }

    private fun setFilter(
        taskType: TaskFilterType? = null,
        statusType: TaskFilterStatusType? = null
    ) {
        // Updating TaskManager makes filterFlow emit, and the collector in initObserve then
        // retints the icon.
        lifecycleScope.launchSafely {
            TaskManager.setFilter(taskType, statusType)
        }
    }

    override fun pagerExpose() {
        CommonTrackManager.pageExpose("task page")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The call is skipped until the fragment is added; initView forwards the hint at that
        // point.
        if (isAdded) {
            propagateToChild(isVisibleToUser)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event<Int>) {
        when (event.code) {
            // Event code 1000 only triggers a refresh of the vip info.
            1000 -> {
                viewModel.getUserVipInfo()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A category of -1 means no task was added, so the bubble stays hidden.
        isAddTask = RouterParams.category != -1
        viewModel.getUserVipInfo()
    }
}

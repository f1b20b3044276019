/*
 * Shows the incentive list in a RecyclerView, with pull-to-refresh, an error view with retry, and
 * a toolbar tips button that opens the credits rule page. initData wires these views and starts
 * the first viewModel.incentive() load. initObserve receives each result through viewModel.item: a
 * non-null list is submitted to the adapter, while null shows the error layout.
 */
package com.melremex.ai.module.mine.ui

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseViewModelActivity
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.forwardUserCreditsRule
import com.melremex.ai.module.home.databinding.ActivityIncentiveBinding
import com.melremex.ai.module.home.databinding.LayoutIncentiveTipsBtnBinding
import com.melremex.ai.module.mine.adapter.IncentiveAdapter
import com.melremex.ai.module.mine.vm.IncentiveViewModel
import com.ws.libs.utils.getDp

/**
 * Registers this activity with ARouter under this path, so it can be opened by path.
 */
@Route(path = "/module_home/main_incentive_activity")
class IncentiveActivity : BaseViewModelActivity<ActivityIncentiveBinding, IncentiveViewModel>() {

    private val incentiveAdapter by lazy { IncentiveAdapter() }
    /**
     * Inflated lazily from its own layout, and only the btnTips view is kept for the toolbar's
     * right-hand action.
     */
    val btnTips: View by lazy {
        LayoutIncentiveTipsBtnBinding.inflate(layoutInflater).btnTips
    }
    // The first emission is skipped; only later updates change the page state.
    private var isInit = true

    override fun initData() {
        binding.run {
            toolbar.setOnCloseClick {
                finish()
            }
            toolbar.addRight(btnTips, 8.getDp()) {
                forwardUserCreditsRule(this@IncentiveActivity)
            }
            rvIncentive.layoutManager = LinearLayoutManager(this@IncentiveActivity)
            rvIncentive.adapter = incentiveAdapter
            refreshLayout.setOnRefreshListener {
                viewModel.incentive()
            }
            // Retry hides both the error and list views and shows the loading image until the
            // observer's next update restores visibility.
            errorLayout.tvRefresh.onLightClickListener {
                errorLayout.root.visibility = View.GONE
                refreshLayout.visibility = View.GONE
                ivDataLoading.visibility = View.VISIBLE
                viewModel.incentive()
            }
            // Starts the initial load, whose result arrives only through viewModel.item.
            viewModel.incentive()
        }

    }

    override fun initObserve() {
        super.initObserve()
        viewModel.item.observe(this) {
            if (!isInit) {
                binding.run {
                    refreshLayout.visibility = View.VISIBLE
                    ivDataLoading.visibility = View.GONE
                    // Stops the pull-to-refresh indicator whether the result is a list or null.
                    refreshLayout.finishRefresh()
                    // On null the adapter keeps its previous list.
                    it?.apply {
                        incentiveAdapter.submitList(it)
                    }
                    errorLayout.root.visibility = if (it != null) View.GONE else View.VISIBLE
                }
            }
            // Cleared after the check, so only the very first callback is ignored.
            isInit = false
        }
    }

}

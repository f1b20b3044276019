package com.melremex.ai.module.task.ui.assets.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.task.databinding.FragmentCreationsListBinding

/**
 * My assets' Upload history tab. The list of uploaded files (the drive's AssetInfo with
 * UploadHistoryListAdapter) is not joined yet: the tab shows an empty list until it is.
 */
class UploadHistoryFragment : BaseFragment() {
    private val provider = ViewBindingProvider(FragmentCreationsListBinding::class.java)
    private val binding: FragmentCreationsListBinding by provider

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        super.initView()
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { binding.refreshLayout.finishRefresh() }
    }
}

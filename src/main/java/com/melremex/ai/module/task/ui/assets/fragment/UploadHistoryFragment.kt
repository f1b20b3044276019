/*
 * Pages through the user's drive uploads with UploadHistoryViewModel and shows them in
 * UploadHistoryListAdapter, one entry per day. The first view and a pull to refresh load page 1,
 * and load-more loads the page after viewModel.currentPage. load sets that page on the view model
 * before asking, and the observer uses it to tell a refresh from a later page. Each page is
 * appended to assets, everything is regrouped and resubmitted, and both indicators stop even when
 * the page is null.
 */
package com.melremex.ai.module.task.ui.assets.fragment

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.task.databinding.FragmentCreationsListBinding
import com.melremex.ai.module.task.entity.CreationEntity
import com.melremex.ai.module.task.ui.assets.adapter.UploadHistoryListAdapter
import com.melremex.ai.module.task.ui.viewmodel.UploadHistoryViewModel
import com.wondershare.drive.bean.AssetInfo

/** My assets' Upload history tab: the files the user uploaded to the drive, newest first, grouped by day. */
class UploadHistoryFragment : BaseFragment() {
    private val provider = ViewBindingProvider(FragmentCreationsListBinding::class.java)
    private val binding: FragmentCreationsListBinding by provider
    private val viewModel: UploadHistoryViewModel by viewModels()
    /**
     * Every asset loaded so far, in arrival order. It is cleared only when page 1 comes back.
     */
    private val assets = mutableListOf<AssetInfo>()
    private lateinit var listAdapter: UploadHistoryListAdapter

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        super.initView()
        listAdapter = UploadHistoryListAdapter(requireContext())
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = listAdapter
        binding.refreshLayout.setOnRefreshListener { load(1) }
        binding.refreshLayout.setOnLoadMoreListener { load(viewModel.currentPage + 1) }
        load(1)
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.uploadHistoryLiveData.observe(this) { page ->
            if (page != null) {
                // For page 1, earlier results are discarded. For example, a refresh after two
                // pages starts over from the first page alone. Grouping keeps first-seen order, so
                // the newest day stays on top.
                if (viewModel.currentPage == 1) assets.clear()
                assets.addAll(page)
                // created_at starts with the day (yyyy-MM-dd), which labels its group.
                listAdapter.submitList(assets.groupBy { it.created_at.take(10) }.map { CreationEntity(it.key, it.value) })
            }
            // Runs for a null (failed) page too, so the spinners never stay up.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        // Disables load-more when the view model says no later page exists.
        viewModel.isLoadMoreListLiveData().observe(this) { binding.refreshLayout.setEnableLoadMore(it) }
    }

    private fun load(page: Int) {
        viewModel.currentPage = page
        viewModel.loadMyAssetsUploadList()
    }
}

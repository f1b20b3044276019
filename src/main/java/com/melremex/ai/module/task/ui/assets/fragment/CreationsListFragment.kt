/*
 * Pages through the user's finished tasks with MyAssetsViewModel and shows them in
 * CreationsListAdapter, one entry per day. The first view and a pull to refresh ask for page 1,
 * and load-more asks for the page after viewModel.currentPage. load stores the page on the view
 * model before the request, and the observer reads it back to decide whether to start over. Each
 * page that arrives is appended to tasks, the whole list is regrouped and resubmitted, and both
 * refresh indicators stop whether or not the page came.
 */
package com.melremex.ai.module.task.ui.assets.fragment

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.task.databinding.FragmentCreationsListBinding
import com.melremex.ai.module.task.entity.CreationEntity
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.ui.assets.adapter.CreationsListAdapter
import com.melremex.ai.module.task.ui.viewmodel.MyAssetsViewModel

/** My assets' Creations tab: the user's finished tasks of every kind, newest first, grouped by day. */
class CreationsListFragment : BaseFragment() {
    private val provider = ViewBindingProvider(FragmentCreationsListBinding::class.java)
    private val binding: FragmentCreationsListBinding by provider
    private val viewModel: MyAssetsViewModel by viewModels()
    /**
     * Every task loaded so far, in arrival order. The whole list is regrouped after each page.
     */
    private val tasks = mutableListOf<TaskEntity>()
    private lateinit var listAdapter: CreationsListAdapter

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        super.initView()
        listAdapter = CreationsListAdapter(requireContext())
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = listAdapter
        binding.refreshLayout.setOnRefreshListener { load(1) }
        // Reads currentPage as left by the last load. For example, after pages 1 and 2 this asks
        // for page 3.
        binding.refreshLayout.setOnLoadMoreListener { load(viewModel.currentPage + 1) }
        load(1)
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.creationsListLiveData.observe(this) { page ->
            if (page != null) {
                // Page 1 means a refresh, so earlier pages are dropped. For example, after three
                // pages of 30 tasks, a refresh keeps only the new 30. groupBy keeps first-seen
                // order, so days stay newest first.
                if (viewModel.currentPage == 1) tasks.clear()
                tasks.addAll(page)
                // created_at starts with the day (yyyy-MM-dd), which labels its group.
                listAdapter.submitList(tasks.groupBy { it.createdAt.take(10) }.map { CreationEntity(it.key, it.value) })
            }
            // Also runs on a null page, which marks a failed request, so a failure still stops
            // both spinners.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        // Turns load-more off once the view model reports that no later page exists.
        viewModel.isLoadMoreListLiveData.observe(this) { binding.refreshLayout.setEnableLoadMore(it) }
    }

    private fun load(page: Int) {
        viewModel.currentPage = page
        viewModel.loadMyCreationsList(null, order = "desc")
    }
}

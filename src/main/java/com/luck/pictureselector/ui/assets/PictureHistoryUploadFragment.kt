/*
 * Shows the user's uploaded assets as a paged three-column grid, either images or videos depending
 * on the "ARG_TYPE" argument. initView connects refresh, load-more and retry to loadData, which
 * sets the page number on the view model and then requests that page. initObserve receives each
 * page, replaces or appends the adapter's items, switches the state view and ends any pending
 * refresh or load-more. Tapping an item downloads the asset through CloudHelper, wraps the file in
 * a LocalMedia and passes it to the picture asset service. The view model's currentPage is shared
 * state: loadData writes it before each request, and the observer reads it to choose between
 * replacing and appending.
 */
package com.luck.pictureselector.ui.assets

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import preview.PreviewResultDispatcher
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.pictureAssetService
import com.luck.pictureselector.databinding.FragmentPictureUploadHistoryBinding
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.driver.CloudException
import com.melremex.ai.module.common.driver.CloudHelper
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.widget.recycler.click.doOnItemClick
import com.melremex.ai.module.common.widget.recycler.diver.space
import com.melremex.ai.module.task.ui.assets.adapter.UploadHistorySubGridAdapter
import com.melremex.ai.module.task.ui.viewmodel.UploadHistoryViewModel
import com.wondershare.drive.defined.ErrorCode
import com.ws.libs.utils.getDp
import java.util.concurrent.CancellationException

class PictureHistoryUploadFragment : BaseFragment() {
    /**
     * A value of 0 requests "image" assets and any other value requests "video"; initView reads it
     * from the arguments.
     */
    private var type: Int = 0
    internal lateinit var listAdapter: UploadHistorySubGridAdapter
    private val viewBindingProvider =
        ViewBindingProvider(
            FragmentPictureUploadHistoryBinding::class.java
        )
    private val binding: FragmentPictureUploadHistoryBinding by viewBindingProvider
    private val viewModel: UploadHistoryViewModel by viewModels()
    private val launcher by lazy {
        // Any result from an activity started through this launcher is forwarded to the callback
        // PreviewResultDispatcher holds at that moment, if there is one.
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> PreviewResultDispatcher.getCallback()?.onActivityResult(result) }
    }

    init {
        setViewProvider(viewBindingProvider)
    }

    /**
     * A reload goes back to page 1, shows state 0 and turns load-more back on; otherwise the page
     * is incremented, so after pages 1 and 2 a load-more requests page 3.
     */
    private fun loadData(reload: Boolean) {
        if (reload) {
            binding.uiStateView.switchState(0)
            viewModel.currentPage = 1
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            viewModel.currentPage++
        }
        viewModel.loadMyAssetsUploadList(
            type = if (type == 0) "image" else "video"
        )
    }

    override fun initObserve() {
        super.initObserve()
        // A null list means the request failed and shows state 1; a non-null list is the page that
        // was just requested.
        viewModel.uploadHistoryLiveData.observe(this) {
            it?.run {
                if (isNotEmpty()) {
                    // Page 1 replaces the whole list, so a refresh drops items from earlier pages,
                    // while later pages are appended.
                    if (viewModel.currentPage==1){
                        listAdapter.submitList(it)
                    }else{
                        listAdapter.addItems(it)
                    }
                    // State 2 is shown 300 ms after the items are submitted.
                    getBaseHandler().postDelayed({
                        binding.uiStateView.switchState(2)
                    },300L)
                } else {
                    // An empty page after earlier pages means the end of paging, so the loaded
                    // items stay visible; an empty first page clears the list and shows state 3.
                    if (viewModel.currentPage == 1 || listAdapter.currentList.isEmpty()) {
                        listAdapter.submitList(it)
                        binding.uiStateView.switchState(3)
                    } else {
                        binding.uiStateView.switchState(2)
                    }
                }
            } ?: run {
                binding.uiStateView.switchState(1)
            }
            // Both indicators are finished on every outcome, because the observer cannot tell
            // whether a refresh or a load-more started the request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        // The view model decides whether more pages remain and turns the load-more gesture on or
        // off.
        viewModel.isLoadMoreListLiveData().observe(this) {
            binding.refreshLayout.setEnableLoadMore(it)
        }
    }

    override fun initView() {
        super.initView()
        // This bare reference forces the lazy registration to run here, since Activity Result
        // registration has to happen before the fragment reaches the STARTED state.
        launcher
        type = arguments?.getInt("ARG_TYPE", 0) ?: 0
        binding.uiStateView.attachView(binding.refreshLayout)
        binding.uiStateView.setOnRetryClickListener {
            loadData(true)
        }
        binding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        binding.rv.layoutManager = GridLayoutManager(requireContext(), 3)
        context?.let { listAdapter = UploadHistorySubGridAdapter(it) }
        listAdapter.setLaunch(launcher)
        binding.rv.adapter = listAdapter
        binding.rv.itemAnimator=null
        binding.rv.space(8.getDp())

        binding.rv.doOnItemClick{ holder, position ->
            showLoading(cancelable = false)
            lifecycleScope.launchSafely {
                // The position indexes the adapter's current list.
                val asset = listAdapter.currentList[position]
                val result = CloudHelper.download(
                    asset.asset_id, isNormal = true
                )
                 val localMedia=LocalMedia.generateLocalMedia(requireContext(), result.filePath)
                 // The downloaded file is marked as the original before it is handed to the asset
                 // service.
                 localMedia.isOriginal = true
                 pictureAssetService()?.onClickAsset(requireActivity(), holder.itemView, position, localMedia)
                hideLoading()
            }.invokeOnCompletion { cause ->
                // Cancellation is not reported as a failure
                if (cause != null && cause !is CancellationException){
                    cause.printStackTrace()

                    // A CloudException's code is turned into text by ErrorCode; every other
                    // failure shows one fixed message.
                    if (cause is CloudException){
                        val errorMessage = ErrorCode.getMessage(cause.code)
                        showToast(errorMessage)
                    }else{

                        showToast("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
                    }
                    // Failures hide the dialog here because the hideLoading call inside the
                    // coroutine is never reached.
                    hideLoading()
                }
            }
        }
        loadData(true)
    }


    companion object {
        /**
         * Storing the type in arguments rather than a field lets it survive fragment recreation.
         */
        fun newInstance(type: Int): PictureHistoryUploadFragment {
            val fragment = PictureHistoryUploadFragment()
            fragment.arguments = Bundle().apply {
                putInt("ARG_TYPE", type)
            }
            return fragment
        }
    }
}

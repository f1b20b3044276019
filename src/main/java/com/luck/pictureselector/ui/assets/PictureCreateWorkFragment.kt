/*
 * Shows the user's creations as a paged three-column grid, photos or videos depending on the
 * "ARG_TYPE" argument, and opens a preview of a tapped item. initView wires refresh, load-more and
 * retry to loadData, which resets or advances viewModel.currentPage before asking
 * MyAssetsViewModel for a page. The observer in initObserve then replaces or appends adapter
 * items, switches the state view and closes the refresh indicators. A click downloads the item's
 * asset, wraps its path in a LocalMedia and passes it to pictureAssetService, while activity
 * results from the adapter's launcher go to PreviewResultDispatcher's current callback.
 */
package com.luck.pictureselector.ui.assets

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import preview.PreviewResultDispatcher
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.pictureAssetService
import com.luck.pictureselector.databinding.FragmentPictureCreateWorkBinding
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.driver.CloudException
import com.melremex.ai.module.common.driver.CloudHelper
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.widget.recycler.click.doOnItemClick
import com.melremex.ai.module.common.widget.recycler.diver.space
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.ui.assets.adapter.CreationsSubGridAdapter
import com.melremex.ai.module.task.ui.viewmodel.MyAssetsViewModel
import com.wondershare.drive.defined.ErrorCode
import com.ws.libs.utils.getDp
import java.util.concurrent.CancellationException

class PictureCreateWorkFragment : BaseFragment() {

    /**
     * Chosen by newInstance: 0 makes loadData request TaskType.PHOTO, and any other value requests
     * TaskType.VIDEO.
     */
    private var type: Int = 0

    private val binding by ViewBindingProvider<FragmentPictureCreateWorkBinding>(
        FragmentPictureCreateWorkBinding::class.java
    ).also {
        // Runs while the property is initialised, so the base fragment gets this binding provider
        // before any view setup.
        setViewProvider(it)
    }

    private val viewModel: MyAssetsViewModel by viewModels()

    private val adapter: CreationsSubGridAdapter by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        CreationsSubGridAdapter(requireContext())
    }

    private val launcher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            PreviewResultDispatcher.getCallback()?.let {
                it.onActivityResult(result)
            }
        }
    }

    companion object {
        /**
         * The type goes into arguments under "ARG_TYPE", which initView reads back, so a recreated
         * fragment keeps it.
         */
        fun newInstance(type: Int): PictureCreateWorkFragment {
            return PictureCreateWorkFragment().apply {
                arguments = Bundle().apply {
                    putInt("ARG_TYPE", type)
                }
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.creationsListLiveData.observe(this) { taskInfo ->
            taskInfo?.let {
                // An empty first page clears the list and uses state 3, as does an empty page when
                // nothing is shown yet; otherwise it uses state 2 so earlier pages stay visible.
                if (taskInfo.isEmpty()) {
                    if (viewModel.currentPage == 1) {
                        adapter.submitList(it)
                    }
                    if (viewModel.currentPage == 1 || adapter.currentList.isEmpty()) {
                        binding.uiStateView.switchState(3)
                    } else {
                        binding.uiStateView.switchState(2)
                    }
                } else {
                    if (viewModel.currentPage == 1) {
                        adapter.submitList(it)
                    } else {
                        adapter.addItems(it)
                    }
                    // The switch to state 2 is posted on baseHandler and runs 300 ms after the
                    // items are submitted.
                    baseHandler.postDelayed({
                        binding.uiStateView.switchState(2)
                    }, 300)
                }
            } ?: run {
                // A null emission shows state 1; its retry listener reloads from page 1.
                binding.uiStateView.switchState(1)
            }
            // Both indicators are closed on every emission, whichever of refresh or load-more
            // started the request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        // The view model decides whether more pages exist, overriding the setEnableLoadMore(true)
        // that a refresh sets.
        viewModel.isLoadMoreListLiveData.observe(this) {
            binding.refreshLayout.setEnableLoadMore(it)
        }
    }

    override fun initView() {
        super.initView()
        // Reading launcher forces its lazy registration during view setup, before the adapter
        // receives it; AndroidX rejects result registration once a fragment is past creation.
        val lauchr = launcher
        val argument = arguments
        type = argument?.getInt("ARG_TYPE", 0) ?: 0
        binding.apply {
            uiStateView.attachView(refreshLayout)
            uiStateView.setOnRetryClickListener {
                loadData(true)
            }
            refreshLayout.setOnRefreshListener {
                loadData(true)
            }
            refreshLayout.setOnLoadMoreListener {
                loadData(false)
            }
            adapter.setLaunch(lauchr)
            rv.adapter = adapter
            rv.layoutManager = GridLayoutManager(requireContext(), 3)
            rv.space(8.getDp())
            rv.doOnItemClick { holder, position ->
                showLoading(cancelable = false)
                lifecycleScope.launchSafely {
                    // Only the first taskInfos entry is used; a null or empty taskInfos, or a null
                    // first entry, throws here before any download.
                    val assetId = (adapter.currentList[position] as TaskEntity).taskInfos?.get(0)!!.assetId
                    val access = CloudHelper.download(assetId, isPreview = true)
                    val path: String = access.filePath
                    val localMedia = LocalMedia.generateLocalMedia(requireContext(), path)
                    localMedia.isOriginal = true
                    pictureAssetService()?.onClickAsset(requireActivity(), holder.itemView, position, localMedia)
                    hideLoading()
                }.invokeOnCompletion {
                    // Cancellation, such as the lifecycle scope ending, gives no toast and no
                    // hideLoading; any other failure shows a toast and hides the dialog.
                    if (it != null && it !is CancellationException) {
                        if (it is CloudException) {
                            // A CloudException's code is turned into a message by ErrorCode; other
                            // errors get the generic request-failed string.
                            showToast(ErrorCode.getMessage(it.code))
                        } else {
                            showToast(com.melremex.ai.module.res.R.string.server_request_failed)
                        }
                        hideLoading()
                    }
                }
            }
            // The first page is loaded as a refresh, so state 0 shows until the observer responds.
            loadData(true)
        }
    }

    /**
     * The observer compares currentPage with 1 to choose between replacing and appending, so the
     * page is set before the request: a refresh while on page 3 sets it back to 1 and the result
     * replaces the list, while load-more moves it from 3 to 4 and the result is appended.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            binding.uiStateView.switchState(0)
            viewModel.currentPage = 1
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            viewModel.currentPage = viewModel.currentPage + 1
        }
        viewModel.loadMyCreationsList(
            if (type == 0) TaskType.PHOTO else TaskType.VIDEO,
            order = "desc",
            keyword = null
        )
    }
}

/*
 * Shows a paged grid of collected items (isCollect = 1) of either photo or video type, with the
 * data loaded through MyAssetsViewModel. loadData sets or advances the view model's currentPage
 * before it requests a page. The observer on creationsListLiveData then reads that same
 * currentPage to decide whether the result replaces the list or is appended, and it updates the
 * state view and the refresh layout. Tapping an item downloads the first task's asset, wraps the
 * local file as LocalMedia and passes it to pictureAssetService while a loading dialog is shown.
 * Activity results started from the adapter's launcher are forwarded to PreviewResultDispatcher.
 */
package com.luck.pictureselector.ui.assets

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.pictureAssetService
import com.luck.pictureselector.databinding.FragmentPictureCollectBinding
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.driver.CloudException
import com.melremex.ai.module.common.driver.CloudHelper
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.widget.recycler.click.doOnItemClick
import com.melremex.ai.module.common.widget.recycler.diver.space
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.ui.assets.adapter.CreationsSubGridAdapter
import com.melremex.ai.module.task.ui.viewmodel.MyAssetsViewModel
import com.wondershare.drive.defined.ErrorCode
import com.ws.libs.utils.getDp
import java.util.concurrent.CancellationException
import preview.PreviewResultDispatcher

/**
 * @Desc: 收藏
 */
class PictureCollectFragment : BaseFragment() {
    /**
     * Read from the arguments in initView; 0 selects photos and any other value selects videos.
     */
    private var type = 0

    companion object {
        fun newInstance(type: Int): PictureCollectFragment = PictureCollectFragment().apply {
            arguments = Bundle().apply {
                putInt("ARG_TYPE", type)
            }
        }
    }

    private val provider = ViewBindingProvider(FragmentPictureCollectBinding::class.java).also { setViewProvider(it) }
    private val binding by provider
    private val viewModel: MyAssetsViewModel by viewModels()

    /**
     * Created without locking on first access; requireContext means it may only be read once the
     * fragment is attached.
     */
    private val adapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        CreationsSubGridAdapter(requireContext())
    }

    /**
     * Because this is lazy, registration happens on the first read. Each result goes to the
     * callback PreviewResultDispatcher holds at that moment, or nowhere if it holds none.
     */
    private val launcher by lazy {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // 下层分发结果
            PreviewResultDispatcher.getCallback()?.onActivityResult(it)
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Null means the request failed. Empty means no more items, or an empty page (cleared) on
        // page 1 or if nothing is shown yet. Otherwise page 1 replaces the list and later pages append.
        viewModel.creationsListLiveData.observe(this) {
            when {
                it == null -> {
                    //获取内容失败
                    binding.uiStateView.switchState(1)
                }

                it.isEmpty() -> {
                    if (viewModel.currentPage == 1 || adapter.currentList.isEmpty()) {
                        //空页面
                        adapter.submitList(it)
                        binding.uiStateView.switchState(3)
                    } else {
                        //没更多
                        binding.uiStateView.switchState(2)
                    }
                }

                else -> {
                    if (viewModel.currentPage == 1) {
                        adapter.submitList(it)
                    } else {
                        adapter.addItems(it)
                    }
                    // After a 300 ms delay the view switches to state 2, the same state used for
                    // "no more".
                    baseHandler.postDelayed({ binding.uiStateView.switchState(2) }, 300L)
                }
            }
            // Both are called on every emission, so whichever of refresh or load-more was running
            // is ended, including on failure.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        // The view model decides whether another page may be requested.
        viewModel.isLoadMoreListLiveData.observe(this) {
            binding.refreshLayout.setEnableLoadMore(it)
        }
    }

    /**
     * A refresh resets to page 1, shows state 0 and turns load-more back on. A load-more
     * increments the page first. For example, after page 1 a load-more requests page 2, and the
     * observer appends that result.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            binding.uiStateView.switchState(0)
            viewModel.currentPage = 1
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            viewModel.currentPage++
        }
        //0照片 1视频
        val mediaType = if (type == 0) TaskType.PHOTO else TaskType.VIDEO
        viewModel.loadMyCreationsList(
            mediaType, order = "desc", isCollect = 1, keyword = null
        )
    }

    override fun initView() {
        super.initView() //0照片 1视频
        // register the result launcher before the fragment starts
        launcher
        // This must be read before loadData in this method, since loadData maps it to the media
        // type.
        type = arguments?.getInt("ARG_TYPE", 0) ?: 0
        binding.uiStateView.attachView(binding.refreshLayout)
        binding.uiStateView.setOnRetryClickListener {
            loadData(true)
        }
        binding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }.setOnLoadMoreListener {
            loadData(false)
        }
        adapter.setLaunch(launcher)
        binding.rv.adapter = adapter
        binding.rv.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rv.space(8.getDp())
        binding.rv.doOnItemClick { holder, position ->
            showLoading(cancelable = false)
            lifecycleScope.launchSafely {
                // A null or empty taskInfos throws here, which ends in the generic failure toast
                // below.
                val data = adapter.currentList[position]
                val downloadPath = CloudHelper.download(
                    data.taskInfos!![0].assetId, forceDownload = true
                ).filePath
                //获取本地路径，构建localMedia，跳转
                val media = LocalMedia.generateLocalMedia(
                    requireContext(), downloadPath
                )
                media.isOriginal = true
                pictureAssetService()?.onClickAsset(
                    requireActivity(), holder.itemView, position, media
                )
                // Reached only on success; on failure the completion handler hides the dialog
                // instead.
                hideLoading()
            }.invokeOnCompletion {
                // Cancellation is excluded, so only real failures print, show a toast and hide the
                // dialog.
                if (it != null && it !is CancellationException) {
                    it.printStackTrace()
                    // Cloud errors are shown through ErrorCode's message for their code; any other
                    // error gets a fixed text.
                    if (it is CloudException) {
                        showToast(ErrorCode.getMessage(it.code))
                    } else {
                        showToast("加载失败，请稍后再试")
                    }
                    hideLoading()
                }
            }
        }
        // The first load runs as a refresh, so it starts at page 1 and the list is replaced.
        loadData(true)
    }


}

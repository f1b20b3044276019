package com.melremex.ai.module.inspiration.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.share.CommonShareDialog
import com.melremex.ai.module.common.share.ShareType
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.home.databinding.FragmentVideoBinding
import com.melremex.ai.module.inspiration.dialog.FrameShowBean
import com.melremex.ai.module.inspiration.dialog.FrameShowDialog
import com.melremex.ai.module.inspiration.dialog.InpirationDownloadDialog
import com.melremex.ai.module.inspiration.entity.AvaiUrlData
import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.util.PageItemExposure
import com.melremex.ai.module.inspiration.video.ActionCallback
import com.melremex.ai.module.inspiration.video.ActionRSult
import com.melremex.ai.module.inspiration.video.InteractCallback
import com.melremex.ai.module.inspiration.video.MediaPlayManager
import com.melremex.ai.module.inspiration.vm.InspirationFlowViewModel
import com.melremex.ai.module.res.R
import com.ws.libs.utils.copyToClipboard

/**
 * Base of the work detail pager ([MediaFragment]): the pager page with its view model, and what the
 * interaction bar of a work asks for (author, like, follow, share, download, frames), signing in first
 * where the server needs the user. A subclass fills the pager and plays the work shown.
 */
abstract class VideoFragment : BaseFragment(), InteractCallback {

    private val _binding = ViewBindingProvider(FragmentVideoBinding::class.java)
    protected val binding: FragmentVideoBinding by _binding

    protected val viewModel: InspirationFlowViewModel by viewModels()

    protected val pageItemExposure = PageItemExposure()

    /** The page shown before the current one. */
    protected var lastPosition = 0

    /** The work shown. */
    protected val itemData: Item5? get() = currentItem()

    init {
        setViewProvider(_binding)
    }

    fun currentItem(): Item5? = viewModel.getItem(binding.viewPager2.currentItem)

    abstract fun exposureItem(data: Item5?, position: Int, targetOne: Boolean = false)

    /** Takes the work shown out of the pager, after the server deleted it. */
    abstract fun deleteCurrentItem()

    abstract fun fillData(it: InpirationFlowDataBean?)

    abstract fun initType()

    abstract fun setupViewPager()

    abstract fun initListener()

    /** Plays the work shown; [notify] also binds its page again (its like and follow state). */
    abstract fun playCurrent(withSemaphore: Boolean = true, notify: Boolean = false)

    fun notifyCurrent(item: Item5?, itemView: View?) {
        if (item != null && itemView != null) binding.viewPager2.adapter?.notifyItemChanged(binding.viewPager2.currentItem)
    }

    fun showEmpty() {
        binding.emptyLayout.visibility = View.VISIBLE
    }

    /** Shows the picture [url] as the page's background. */
    fun blurImageToWidget(view: ImageView, url: String?) {
        Glide.with(this).load(url).centerCrop().into(view)
    }

    /** Resumed before: the first resume leaves the pager to move to the tapped work. */
    private var resumedBefore = false

    override fun onResume() {
        super.onResume()
        // back from signing in or a creator: the work plays again and shows its current state
        if (resumedBefore) playCurrent(false, notify = true)
        resumedBefore = true
    }

    override fun onPause() {
        super.onPause()
        MediaPlayManager.pause()
    }

    override fun onDestroyView() {
        MediaPlayManager.release()
        super.onDestroyView()
    }

    override fun onUser(wsid: Long?) {
        ARouter.getInstance().build("/module_home/main_other_mine_activity").withLong("wsid", wsid ?: return).navigation()
    }

    override fun onLike(isLike: Boolean, crcId: String?, callback: ActionCallback) {
        forwardLogin(requireActivity(), LoginEntrance.TEMPLATE_LIKE) {
            viewModel.like(crcId.orEmpty(), isLike) { callback.onResult(if (it) ActionRSult.SUCCESS else ActionRSult.FAIL) }
        }
    }

    override fun onFowllow(wsid: Number?, callback: ActionCallback) {
        val user = wsid?.toLong() ?: return
        forwardLogin(requireActivity(), LoginEntrance.OTHER) {
            val following = itemData?.authorExtra?.followStatus == 1
            viewModel.follow(user, !following) { callback.onResult(if (it) ActionRSult.SUCCESS else ActionRSult.FAIL) }
        }
    }

    override fun onShare(item: Item5?) {
        val work = item ?: itemData ?: return
        val own = work.authorExtra?.wsid != null && work.authorExtra.wsid == getAccount().userInfo.uid
        val types = listOfNotNull(ShareType.COPY_LINK, ShareType.MORE, ShareType.DELETE.takeIf { own })
        CommonShareDialog.show(childFragmentManager, types) { type ->
            if (type == ShareType.DELETE) {
                viewModel.delete(work.id.orEmpty()) { deleted ->
                    showToast(if (deleted) R.string.delete_success else R.string.delete_failed)
                    if (deleted) deleteCurrentItem()
                }
                return@show
            }
            viewModel.share(work.id.orEmpty()) { url ->
                if (url == null) {
                    showToast(R.string.share_failed)
                } else if (type == ShareType.COPY_LINK) {
                    copyToClipboard(url, requireContext(), getString(R.string.copy_success_share))
                } else {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
                    startActivity(Intent.createChooser(send, getString(R.string.share)))
                }
            }
        }
    }

    override fun onDownload(item: Item5?) {
        val work = item ?: return
        InpirationDownloadDialog.show(childFragmentManager) { isForce -> viewModel.download(work, isForce) }
    }

    override fun onTransUrl(url: String, callback: (AvaiUrlData) -> Unit) {
        viewModel.getAvaiUrl(url, callback)
    }

    override fun onImage(uri: String, tag: String) {
        onTransUrl(uri) { FrameShowDialog.show(childFragmentManager, FrameShowBean(uri, tag, it)) }
    }
}

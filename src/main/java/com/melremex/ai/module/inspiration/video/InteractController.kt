package com.melremex.ai.module.inspiration.video

import android.view.View
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.home.databinding.ViewVideoInteractBinding
import com.melremex.ai.module.inspiration.entity.BehaviorExtra
import com.melremex.ai.module.inspiration.entity.BehaviorStat
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.util.GenSimilarUtil
import com.melremex.ai.module.res.R

/**
 * The interaction bar of one work in the detail pager: its author (profile, follow), prompt, first and
 * last frames, like count, share, download and "generate similar". What is asked goes to [callback];
 * a like or follow the server took changes the work in place. The prompt shows in at most
 * [promptLines] lines; [mode] is the pager's (2: own works under review, which take no likes, follows
 * or downloads; 4: campaign works, whose details come from the campaign).
 */
class InteractController(
    private val binding: ViewVideoInteractBinding,
    private val callback: InteractCallback,
    private val promptLines: Int,
    private val mode: Int
) {
    private lateinit var item: Item5

    fun bind(item: Item5): InteractController {
        this.item = item
        show()
        return this
    }

    /** The work came without its generation settings (a list's short form). */
    fun needDetail() = item.aigcConfig == null

    fun needActDetail() = mode == 4

    fun updateDetail(detail: Item5?) {
        if (detail?.id == item.id) bind(detail!!)
    }

    fun updateActDetail(detail: Item5) = updateDetail(detail)

    private fun show(): Unit = with(binding) {
        val author = item.authorExtra
        Glide.with(root).load(author?.avatar).circleCrop().into(ivAvatar)
        ivAvatar.onLightClickListener { callback.onUser(author?.wsid) }
        tvUserName.text = author?.nickName
        val own = author?.wsid != null && author.wsid == getAccount().userInfo.uid
        tvFollow.visibility = if (own || mode == 2) View.GONE else View.VISIBLE
        tvFollow.setText(if (author?.followStatus == 1) R.string.following else R.string.action_follow)
        tvFollow.onLightClickListener {
            callback.onFowllow(author?.wsid, result {
                author?.followStatus = if (author?.followStatus == 1) 0 else 1
            })
        }

        val config = item.aigcConfig?.firstOrNull()
        val params = config?.params
        tvPrompt.maxLines = promptLines
        tvPrompt.text = params?.prompt ?: item.description ?: item.title
        showFrame(ivFrame, params?.firstImageUri, R.string.first_frame)
        showFrame(ivFrameTail, params?.tailImageUri, R.string.last_frame)

        rlInteractBar.visibility = if (mode == 2) View.GONE else View.VISIBLE
        val liked = item.behaviorStat?.isLiked == true
        ivLike.isSelected = liked
        ivLike.setImageResource(if (liked) R.drawable.ic16_like_active else R.drawable.ic16_like_normal)
        tvLikeNum.text = (item.behaviorExtra?.likedCount ?: 0).toString()
        ivLike.onLightClickListener {
            callback.onLike(!liked, item.id, result {
                val count = (item.behaviorExtra?.likedCount ?: 0) + if (liked) -1 else 1
                item.behaviorStat = (item.behaviorStat ?: BehaviorStat()).apply { isLiked = !liked }
                item.behaviorExtra = (item.behaviorExtra ?: BehaviorExtra()).apply { likedCount = count.coerceAtLeast(0) }
            })
        }
        tvShare.onLightClickListener { callback.onShare(item) }
        tvDownload.onLightClickListener { callback.onDownload(item) }

        val label = config?.let { GenSimilarUtil.genSimilarBtnText(it) }.orEmpty()
        tvGeVideo.text = label
        tvGeVideo.visibility = if (label.isNotEmpty() && GenSimilarUtil.checkParamAvaiable(config!!)) View.VISIBLE else View.GONE
        tvGeVideo.onLightClickListener { callback.onSimilar(config, item) }
    }

    /** Shows the frame [uri] (a stored file) by its signed address; a tap opens it large. */
    private fun showFrame(view: android.widget.ImageView, uri: String?, name: Int) {
        view.visibility = if (uri.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (uri.isNullOrEmpty()) return
        callback.onTransUrl(uri) { Glide.with(view).load(it.signUrl).centerCrop().into(view) }
        view.onLightClickListener { callback.onImage(uri, view.context.getString(name)) }
    }

    /** An answer that runs [change] and shows the work again when the server took the action. */
    private fun result(change: () -> Unit) = object : ActionCallback {
        override fun onResult(result: ActionRSult) {
            if (result == ActionRSult.SUCCESS) {
                change()
                show()
            }
        }
    }
}

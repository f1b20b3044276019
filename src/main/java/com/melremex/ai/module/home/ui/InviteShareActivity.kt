/*
 * Builds an invite-a-friend screen: it asks the view model for a referral link, shows loading, and
 * on the observed result writes the invite count into a sentence with the number highlighted. A
 * "View Rules" phrase in the subtitle opens a rules bottom sheet, and the copy button puts the
 * loaded link's URL on the clipboard. A null result, or a copy attempt before any result exists,
 * ends in a toast that tells a missing network apart from a server failure.
 */
package com.melremex.ai.module.home.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.home.databinding.ActivityInviteShareBinding
import com.melremex.ai.module.home.vm.InviteShareViewModel
import com.melremex.ai.module.home.widget.InviteShareRuleBottomSheet
import com.melremex.ai.module.res.R

@Route(path = "/module_home/invite_to_share_activity")
class InviteShareActivity : BaseActivity() {

    /**
     * The provider is handed to the base activity at construction time, before initView reads
     * binding.
     */
    private val bindingProvider = ViewBindingProvider(ActivityInviteShareBinding::class.java).also { setViewProvider(it) }
    val binding by bindingProvider
    val viewModel: InviteShareViewModel by viewModels()

    override fun initView() {
        super.initView()
        toImmersive()
        binding.apply {
            ivBack.offsetStatusBarMargin()

            //上部设置
            setClickableSpanText(
                tvInviteFriendsSubTitle,
                getStr(R.string.invite_reward_desc),
                getStr(R.string.View_Rules),
                R.color.brandActive
            ) {
                InviteShareRuleBottomSheet().show(
                    supportFragmentManager,
                    "InviteShareRuleBottomSheet"
                )

            }
            // Loading is shown before the request; both branches of the observer below hide it
            // again.
            showLoading()
            viewModel.getReferralLink()
            // Placeholder with a count of 0 so the line reads sensibly before the result arrives;
            // "0" is passed as the span text so the number already gets the brand colour.
            setClickableSpanText(
                tvInviteSuccessCount,
                getStr(R.string.invite_success_count, 0),
                "0",
                R.color.brandActive
            )
            // A null value is treated as a failed request; the observer is bound to this
            // activity's lifecycle.
            viewModel.referralLink.observe(this@InviteShareActivity) {
                if (it != null) {
                    hideLoading()
                    setClickableSpanText(
                        tvInviteSuccessCount,
                        getStr(R.string.invite_success_count, it.inviteCnt),
                        "${it.inviteCnt}",
                        R.color.brandActive
                    )
                } else {
                    //这里也是处理是请求失败了，需要需要展示失败了
                    Log.e("InviteShareActivity", "获取邀请链接失败")
                    netErrorToast()
                    hideLoading()
                }

            }

            ivBack.onLightClickListener {
                finish()
            }

            btnCopyInviteLink.onLightClickListener {
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Reads the latest value at tap time, so while the request is pending or after it
                // failed this is null and only the error toast appears.
                val result = viewModel.referralLink.value
                if (result != null) {
                    val clipData = ClipData.newPlainText("Referral Link", result.inviteUrl)
                    clipboardManager.setPrimaryClip(clipData)
                    showToast(getStr(R.string.copy_success))
                } else {
                    Log.e("InviteShareActivity", "邀请链接未获取到")
                    netErrorToast()
                }
            }
        }
    }

    private fun netErrorToast() {
        //判断网络还是后台问题
        if (!hasNetwork()) {
            showToast(R.string.network_unavailable)
        } else {
            //返回值问题或者请求失败
            showToast(R.string.server_request_failed)
        }
    }

    /**
     * Colours and makes clickable only the first occurrence of clickableText inside fullText. For
     * example, "Invited 12 friends" with clickableText "12" gives start 8 and end 10.
     */
    private fun setClickableSpanText(
        textView: TextView,
        fullText: String,
        clickableText: String,
        colorResId: Int,
        onClick: (View) -> Unit = {}
    ) {
        val spannable = SpannableStringBuilder(fullText)
        val start = fullText.indexOf(clickableText)
        val end = start + clickableText.length

        // indexOf returns -1 when the text is absent; then the plain text is shown without any
        // span.
        if (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick(widget)
                }

                // Resolves the colour on each draw and drops the underline so the span looks like
                // coloured text rather than a link.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = textView.context.getColor(colorResId)
                    ds.isUnderlineText = false
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        textView.text = spannable
        // Without LinkMovementMethod, taps never reach ClickableSpan.onClick; with the default
        // empty onClick the count span is only coloured.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

}

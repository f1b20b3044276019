/*
 * Hosts a profile header: a user avatar, name, credit total, message icon and settings icon
 * inflated from one binding that fills the layout. Callers push state in through the setters,
 * which only write to the bound views. Each click method installs a listener on one icon. A
 * handler passed in replaces the built-in action. The init block wires the default settings and
 * credit actions.
 */
package com.melremex.ai.module.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.forwardBuyCredits
import com.melremex.ai.module.common.helper.arouter.forwardSetting
import com.melremex.ai.module.home.R
import com.melremex.ai.module.home.databinding.ViewUserBaseFeatureBinding
import com.melremex.ai.module.mine.track.MineTrackManager
import com.ws.thirds.pay.common.PayTrackData

class UserBaseFeatureLayout(context: Context, attributeSet: AttributeSet) : LinearLayoutCompat(context, attributeSet) {
    /**
     * Inflated without a parent, so the XML root's own layout params are dropped; the MATCH_PARENT
     * params passed to addView in init supply them instead.
     */
    private val binding: ViewUserBaseFeatureBinding by lazy { ViewUserBaseFeatureBinding.inflate(LayoutInflater.from(context)) }

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The message icon gets no listener here, so tapping it does nothing until messageClick is
        // called.
        settingClick()
        creditClick()
    }

    fun setAvatarAndNameStyle(alpha: Float) {
        // Values at or above 1 are clamped, so 1.5 gives 1. Anything below passes through
        // unchanged, so 0.4 stays 0.4.
        if (alpha >= 1f) {
            binding.ivBarAvatar.alpha = 1f
            binding.tvBarUsername.alpha = 1f
        } else {
            binding.ivBarAvatar.alpha = alpha
            binding.tvBarUsername.alpha = alpha
        }
    }


    fun setCreditTotal(creditTotal: Int) {
        binding.tvCredit.text = creditTotal.toString()
    }


    fun setUserName(userName: String?) {
        // Both null and "" fall back to the localized default description.
        if (userName.isNullOrEmpty()) {
            binding.tvBarUsername.text = getStr(com.melremex.ai.module.res.R.string.default_user_desc)
        } else {
            binding.tvBarUsername.text = userName
        }
    }

    fun setUserAvatar(avatar: String?) {
        // A null or failing URL ends on the default avatar drawable, which also shows while
        // loading; both results are circle-cropped.
        Glide.with(context)
            .load(avatar)
            .transform(CircleCrop())
            .placeholder(com.melremex.ai.module.res.R.drawable.ic344_default_avatar)
            .error(com.melremex.ai.module.res.R.drawable.ic344_default_avatar)
            .into(binding.ivBarAvatar)
    }

    fun setUnreadState(unread: Boolean) {
        // Every call forces the icon visible; only the drawable depends on the unread flag.
        binding.ivMessage.visibility = VISIBLE
        binding.ivMessage.setImageResource(if (unread) R.drawable.ic24_mine_message_tips else R.drawable.mine_normal)
    }

    fun creditClick(onClick: ((View) -> Unit)? = null) {
        binding.tvCredit.onLightClickListener {
            // A non-null handler returns Unit, so the elvis branch runs only when no handler was
            // passed.
            onClick?.invoke(it) ?: run {
                MineTrackManager.creditsClick()
                forwardBuyCredits(PayTrackData("melremex_my_credits_android"))
            }
        }
    }

    fun messageClick(onClick: ((View) -> Unit)? = null) {
        binding.ivMessage.onLightClickListener {
            onClick?.invoke(it) ?: run {
                MineTrackManager.messageClick()
            }
        }
    }

    fun settingClick(onClick: ((View) -> Unit)? = null) {
        binding.ivSetting.onLightClickListener {
            onClick?.invoke(it) ?: run {
                forwardSetting()
            }
        }
    }
}

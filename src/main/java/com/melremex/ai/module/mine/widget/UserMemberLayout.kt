/*
 * Builds a two-card strip: a membership card and a creator card, each inflated from its own
 * binding and added side by side in init. checkVip reads a VipInfo and sets the member card's tier
 * badge, non-member label and tip text. It also reinstalls the card's click listener on every
 * call. framerText switches the creator card between a points summary and a title-plus-description
 * form. framerClick attaches the creator card's tap handler.
 */
package com.melremex.ai.module.mine.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.melremex.ai.module.common.entity.VipInfo
import com.melremex.ai.module.common.entity.VipType
import com.melremex.ai.module.common.extensions.formatTimestampWithPattern
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.home.databinding.ViewUserFramerBinding
import com.melremex.ai.module.home.databinding.ViewUserMemberBinding
import com.melremex.ai.module.res.R
import com.melremex.ai.module.common.lang.GlobalConfig
import com.ws.libs.utils.getDp
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible

@SuppressLint("SetTextI18n")
class UserMemberLayout(context: Context, attributeSet: AttributeSet) : LinearLayoutCompat(context, attributeSet) {

    /**
     * Both bindings inflate without a parent, so the LayoutParams built in init decide their size;
     * the member card is added first and so sits before the creator card.
     */
    private val bindingMember: ViewUserMemberBinding by lazy {
        ViewUserMemberBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }
    private val bindingFramer: ViewUserFramerBinding by lazy {
        ViewUserFramerBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }

    init {
        // Both children are 56dp tall, with 16dp outer margins and 8dp between
        // them.
        addView(bindingMember.root, LayoutParams(LayoutParams.WRAP_CONTENT, getDp(56)).apply {
            marginStart = getDp(16)
        })
        addView(bindingFramer.root, LayoutParams(LayoutParams.WRAP_CONTENT, getDp(56)).apply {
            marginStart = getDp(8)
            marginEnd = getDp(16)
        })
    }


    /**
     * Only the TextView's context and resources are read from the textView argument. The text is
     * always written to bindingMember.tvVipTips, whatever view is passed.
     */
    private fun viTipsText(textView: TextView, vipInfo: VipInfo) {
        if (vipInfo.isAutoRenewal) {
            bindingMember.tvVipTips.text = textView.context.getString(
                R.string.next_renewal_time,
                (vipInfo.renewTime * 1000).formatTimestampWithPattern()
            )
        } else {
            // Auto-renewing members see the next renewal date. Everyone else sees the expiration
            // label, a full-width colon and the expiry date built from expiredTime.
            bindingMember.tvVipTips.text = textView.resources.getString(R.string.expiration_time) + "：" + (vipInfo.expiredTime * 1000).formatTimestampWithPattern()
        }
    }

    /**
     * 设置会员状态
     */
    fun checkVip(vipInfo: VipInfo, clickListener: (View) -> Unit) {
        // ADVANCE, BASIC and PREMIUM share the same steps and differ only in which badge drawables
        // they pick. FREE is the only branch that hides the badge.
        when (vipInfo.vipType) {
            VipType.ADVANCE -> {
                bindingMember.ivVipIcon.visible()
                bindingMember.tvNotVip.gone()
                viTipsText(bindingMember.tvVipTips, vipInfo)
                // Badge choice: global builds use the Japanese art when the language is Japanese
                // and the English art otherwise. Non-global builds always use the Chinese art.
                if (GlobalConfig.isGlobal) {
                    if (LanguageInstance.isJapan()) {
                        bindingMember.ivVipIcon.setImageResource(com.melremex.ai.module.home.R.drawable.membership_ja_advance)
                    } else {
                        bindingMember.ivVipIcon.setImageResource(com.melremex.ai.module.home.R.drawable.membership_en_advance)
                    }

                } else {
                    bindingMember.ivVipIcon.setImageResource(com.melremex.ai.module.home.R.drawable.membership_cn_advance)
                }
            }

            VipType.BASIC -> {
                bindingMember.ivVipIcon.visible()
                bindingMember.tvNotVip.gone()
                viTipsText(bindingMember.tvVipTips, vipInfo)
                if (GlobalConfig.isGlobal) {
                    if (LanguageInstance.isJapan()) {
                        bindingMember.ivVipIcon.setImageResource(com.melremex.ai.module.home.R.drawable.membership_ja_basic)
                    } else {
                        bindingMember.ivVipIcon.setImageResource(com.melremex.ai.module.home.R.drawable.membership_en_basic)
                    }

                } else {
                    bindingMember.ivVipIcon.setImageResource(com.melremex.ai.module.home.R.drawable.membership_cn_basic)
                }
            }

            VipType.PREMIUM -> {
                bindingMember.ivVipIcon.visible()
                bindingMember.tvNotVip.gone()
                viTipsText(bindingMember.tvVipTips, vipInfo)
                if (GlobalConfig.isGlobal) {
                    if (LanguageInstance.isJapan()) {
                        bindingMember.ivVipIcon.setImageResource(com.melremex.ai.module.home.R.drawable.membership_ja_pro)
                    } else {
                        bindingMember.ivVipIcon.setImageResource(com.melremex.ai.module.home.R.drawable.membership_en_pro)
                    }

                } else {
                    bindingMember.ivVipIcon.setImageResource(com.melremex.ai.module.home.R.drawable.membership_cn_pro)
                }
            }

            VipType.FREE -> {
                bindingMember.ivVipIcon.gone()
                bindingMember.tvNotVip.visible()
                // Free users get a fixed two-part tip joined by spaces and a bar, with no dates
                // involved.
                bindingMember.tvVipTips.text =
                    "${resources.getString(R.string.monthly_points)}  |  ${
                        resources.getString(
                            R.string.quick_generation
                        )
                    }"
            }
        }
        // The listener is set on every call, so the clickListener from the latest checkVip call is
        // the one a tap invokes.
        bindingMember.root.onLightClickListener {
            clickListener.invoke(it)
        }
    }

    fun framerClick(click: (View) -> Unit) {
        // Taps anywhere on the creator card root reach this handler.
        bindingFramer.root.onLightClickListener {
            click.invoke(it)
        }
    }

    fun framerText(points:Int){
        // Any positive count, e.g. 30, is formatted into the already-earned string with room for
        // two lines, and the description is hidden. Zero or negative points use the other branch.
        if(points>0){

            bindingFramer.tvCreatorCenter.text = getStr(R.string.creatorhub_get_already,points)
            bindingFramer.tvCreatorCenter.maxLines = 2
            bindingFramer.tvCreatorCenter.ellipsize = TextUtils.TruncateAt.END
            bindingFramer.tvDesc.gone()

        }else{
            // Reverts every property the positive branch changed: a one-line title, and the
            // description shown again with its text and two-line limit.
            bindingFramer.tvCreatorCenter.text = getStr(R.string.creator_hub)
            bindingFramer.tvCreatorCenter.maxLines = 1
            bindingFramer.tvCreatorCenter.ellipsize = TextUtils.TruncateAt.END
            bindingFramer.tvDesc.visible()
            bindingFramer.tvDesc.text = getStr(R.string.excluxive_credits_creatorhub)
            bindingFramer.tvDesc.maxLines = 2
            bindingFramer.tvDesc.ellipsize = TextUtils.TruncateAt.END
        }
    }
}

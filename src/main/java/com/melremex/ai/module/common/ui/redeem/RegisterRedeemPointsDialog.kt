/*
 * Shows a centered, non-cancelable card announcing registration reward points and a daily login
 * reward, using values from the entity or fixed fallbacks. It closes after five seconds or through
 * the get-now button. Every close goes through the overridden dismiss, which runs the optional
 * callback.
 */
package com.melremex.ai.module.common.ui.redeem

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseDialog
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.databinding.DialogRegisterRedeemPointsBinding
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.ui.redeem.entity.RedeemEntity
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp

/**
 * onDismiss runs each time dismiss is called.
 */
class RegisterRedeemPointsDialog(context: Context,private val redeemEntity:RedeemEntity?,private val onDismiss:(()->Unit)?=null):BaseDialog(context) {
    private val binding by ViewBindingProvider(DialogRegisterRedeemPointsBinding::class.java).also { setViewProvider(it) }

    /**
     * The callback runs after the window is dismissed, and any exception is printed rather than
     * thrown. If super.dismiss throws, the callback is skipped.
     */
    override fun dismiss() {
        try {
            super.dismiss()
            onDismiss?.invoke()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    override fun initView() {
        super.initView()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setLayout(getDp(303),ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        // A null entity or null reward_num shows 30.
        binding.tvDesc.text = getStr(R.string.daily_login_30_points,redeemEntity?.reward_num?:30)
        Glide.with(context)
            .load(R.drawable.redeem_points_icon)
            .into(binding.ivIcon)
        // The timer calls the overridden dismiss, so the callback also runs when it closes itself.
        baseHandler.postDelayed({
            dismiss()
        },5000)
        binding.tvGetNow.onLightClickListener {
            dismiss()
        }
        // A null entity or null first_reward_num shows 100.
        binding.tvTitle.text = getStr(R.string.register_redeem_points,redeemEntity?.first_reward_num?:100)
    }
}

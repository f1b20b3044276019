/*
 * Shows a non-cancelable banner at the top of the screen with today's points in the title. It
 * spans the screen width minus 12 dp, has 12 dp rounded corners, and closes after five seconds or
 * through the close icon.
 */
package com.melremex.ai.module.common.ui.redeem

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseDialog
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.databinding.DialogTopPointsRedeemedBinding
import com.melremex.ai.module.common.extensions.getApp
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.res.R
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

class TopPointsRedeemedDialog(context: Context,private val redeemNum:Int?): BaseDialog(context) {

    private val binding by ViewBindingProvider(DialogTopPointsRedeemedBinding::class.java).also { setViewProvider(it) }

    override fun initView() {
        super.initView()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Example: a 1080 px screen at density 3 gives 1080 − 36 = 1044 px.
        val width = ScreenUtils.getScreenWidth(getApp()) - getDp(12)
        window?.setLayout(width,ViewGroup.LayoutParams.WRAP_CONTENT)
        // The banner is pinned to the top of the screen, not centered like the other redeem
        // dialogs.
        window?.setGravity(Gravity.TOP)
        // A null redeemNum shows 30.
        binding.tvTitle.text = getStr(R.string.get_today_x_points,redeemNum?:30)
        Glide.with(context)
            .load(R.drawable.ic_credits_toast_bg1)
            .into(binding.ivBg)
        // Auto-dismiss 5000 ms after initView runs, whether or not the close icon was tapped.
        baseHandler.postDelayed({
            dismiss()
        },5000)
        binding.ivClose.onLightClickListener {
            dismiss()
        }
        binding.blContainer.corners(getDpf(12))
        binding.bgView.corners(getDpf(12))

    }
}

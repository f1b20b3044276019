/*
 * Shows a centered, non-cancelable card with the redeemed points count over a Glide-loaded
 * background. The dialog closes itself after five seconds, or earlier through the accept button or
 * the close icon. The label behind the count gets a left-to-right four-color gradient with three
 * rounded corners, and the container and background views get 16 dp rounded corners.
 */
package com.melremex.ai.module.common.ui.redeem

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseDialog
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.databinding.DialogDailyPointsRedeemedBinding
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.corners

/**
 * redeemNum falls back to 30 only when the argument is omitted.
 */
class DailyPointsRedeemedDialog(context: Context,private val redeemNum:Int?=30): BaseDialog(context) {

    private val binding by ViewBindingProvider(DialogDailyPointsRedeemedBinding::class.java).also { setViewProvider(it) }

    override fun initView() {
        super.initView()
        // Back presses and outside touches are ignored, so only the two buttons or the timer can
        // close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The width is fixed at 303 dp, and the height follows the content.
        window?.setLayout(getDp(303),ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        Glide.with(context)
            .load(R.drawable.ic_credits_model_bg)
            .into(binding.ivBg)
        // Auto-dismiss 5000 ms after initView runs.
        baseHandler.postDelayed({
            dismiss()
        },5000)
        binding.tvPoints.text = redeemNum.toString()

        // Color.parseColor throws IllegalArgumentException on a malformed string, and that would
        // leave the label with its layout background.
        try {
            //渐变背景
            val colors = intArrayOf(
                Color.parseColor("#F2EAFF"),
                Color.parseColor("#C3A7FF"),
                Color.parseColor("#A5A0FF"),
                Color.parseColor("#FAE6FF")
            )
            val shape = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,colors)
            // Values are x/y radius pairs in pixels for top-left, top-right, bottom-right and
            // bottom-left, so only the bottom-left corner stays square.
            shape.cornerRadii = floatArrayOf(
                50f,50f, 50f,50f,
                50f,50f, 0f,0f,
            )
            binding.tvLabel.background = shape
        }catch (e:Exception){
            e.printStackTrace()
        }


        binding.btnAccepted.onLightClickListener {
            dismiss()
        }

        binding.ivClose.onLightClickListener {
            dismiss()
        }
        // Both views are rounded the same 16 dp so the background edges line up with the
        // container.
        binding.blContainer.corners(getDpf(16))
        binding.bgView.corners(getDpf(16))
    }
}

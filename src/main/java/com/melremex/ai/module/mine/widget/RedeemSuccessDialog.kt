package com.melremex.ai.module.mine.widget

import android.content.Context
import android.view.ViewGroup
import com.melremex.ai.module.common.base.BaseDialog
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.mine.databinding.DialogRedeemSuccessBinding
import com.ws.libs.utils.getDp

/** Tells that a redeem code was redeemed and what it gave ([benefit], as the server words it); start goes to the app's main screen. */
class RedeemSuccessDialog(context: Context, private val benefit: String?) : BaseDialog(context) {
    private val binding by ViewBindingProvider(DialogRedeemSuccessBinding::class.java).also { setViewProvider(it) }

    override fun initView() {
        super.initView()
        window?.setLayout(getDp(303), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tvMember.text = benefit
        binding.ivClose.onLightClickListener { dismiss() }
        binding.btnStart.onLightClickListener {
            dismiss()
            forwardMainActivity(context)
        }
    }
}

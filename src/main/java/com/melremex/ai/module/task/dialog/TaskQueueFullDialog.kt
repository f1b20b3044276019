/*
 * Shows a centered modal saying the task queue is full, with current and total in the title. VIP
 * users get only a wait button; other users get upgrade and cancel. Every button dismisses the
 * dialog, and upgrade then also opens the membership purchase flow.
 */
package com.melremex.ai.module.task.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import com.melremex.ai.module.common.base.BaseDialog
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.account.AccountService
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.helper.arouter.accountService
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.DialogTaskQueueFullBinding
import com.ws.libs.utils.dp
import com.ws.thirds.pay.common.PayTrackData

/**
 * 任务队列已满提示
 */
class TaskQueueFullDialog(context: Context, private val total: Int, val current: Int) :
    BaseDialog(context) {

    private val bindingProvider = ViewBindingProvider(DialogTaskQueueFullBinding::class.java)

    private val binding: DialogTaskQueueFullBinding by bindingProvider

    private val accountService: AccountService by accountService()

    init {
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        val binding = binding
        super.initView()
        // Taps outside do nothing, so the dialog closes through its buttons. Back-key cancellation
        // is not changed here.
        setCanceledOnTouchOutside(false)
        // The window spans the full width, and the 48dp side margins set on the root below create
        // the visible inset.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.apply {
            setGravity(Gravity.CENTER)
            setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }

        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = 48.dp
            marginEnd = 48.dp
        }
        // current and total fill the queue_full format arguments in that order, for example 3 and
        // 3 when all slots are taken.
        binding.tvTitle.text = getStr(R.string.queue_full, current, total)
        // Membership is read once, when the view is built, and is not re-checked while the dialog
        // stays open.
        if (accountService.isVIP()) {
            binding.tvContent.text = getStr(R.string.please_wait)
            binding.btnWait.visibility = View.VISIBLE
            binding.btnOpenVip.visibility = View.GONE
            binding.btnCancel.visibility = View.GONE
        } else {
            binding.tvContent.text = getStr(R.string.wait_complete_or_upgrade)
            binding.btnWait.visibility = View.GONE
            binding.btnOpenVip.visibility = View.VISIBLE
            binding.btnCancel.visibility = View.VISIBLE
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnOpenVip.setOnClickListener {
            dismiss()
            // Dismisses first, then opens the purchase flow with a PayTrackData carrying this
            // screen's fixed key.
            forwardBuyMember(PayTrackData("melremex_task_concurrency_android"))
        }
        binding.btnWait.setOnClickListener {
            dismiss()
        }
    }
}

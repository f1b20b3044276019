/*
 * Runs the redeem-code screen. The Redeem button trims the typed code and hands it to redeem,
 * which refuses an empty code with a prompt. Otherwise redeem calls MineApi.redeemCode under a
 * loading dialog. On success the response's data goes into RedeemSuccessDialog and the membership
 * is read again. On failure a CustomHttpException's message, or the generic server-failure text,
 * is toasted.
 */
package com.melremex.ai.module.mine.ui

import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.widget.CommonToolbarLayout
import com.melremex.ai.module.mine.R
import com.melremex.ai.module.mine.api.MineApi
import com.melremex.ai.module.mine.entity.RedeemCodeBody
import com.melremex.ai.module.mine.widget.RedeemSuccessDialog

/**
 * The redeem-code screen (Settings → redeem code): the code is sent to `MineApi.redeemCode`; what it gave is
 * shown in [RedeemSuccessDialog] and the membership read again, a refused code is told in a toast.
 */
@Route(path = "/module_mine/redemption_code_activity")
class RedemptionCodeActivity : BaseActivity() {
    private val mineApi by lazy { RetrofitClient.create(MineApi::class.java) }

    override fun initView() {
        setContentView(R.layout.activity_redemption_code)
        super.initView()
        val toolbar = requireViewById<CommonToolbarLayout>(R.id.toolbar)
        toolbar.setToolsBarTitle(getStr(R.string.redemption_code))
        toolbar.setOnCloseClick { finish() }
        val code = requireViewById<EditText>(R.id.etCode)
        // Trimming first means a code of only spaces counts as empty and sends no request.
        requireViewById<android.view.View>(R.id.btnRedeem).onLightClickListener { redeem(code.text.toString().trim()) }
    }

    private fun redeem(code: String) {
        if (code.isEmpty()) {
            showToast(R.string.enter_redemption_code)
            return
        }
        showLoading()
        lifecycleScope.launchSafely {
            val answer = runCatching { mineApi.redeemCode(RedeemCodeBody(code)) }
            // The loading dialog is hidden before either branch, so it never stays over the
            // success dialog or the toast.
            hideLoading()
            answer.onSuccess {
                // The response or its data may be null; the dialog then shows no benefit text.
                RedeemSuccessDialog(this@RedemptionCodeActivity, it?.data).show()
                // refreshCache = true makes account read the membership again instead of keeping
                // its cached copy.
                account.getUserVipInfo(refreshCache = true)
            }.onFailure {
                showToast((it as? CustomHttpException)?.message ?: getStr(R.string.server_request_failed))
            }
        }
    }
}

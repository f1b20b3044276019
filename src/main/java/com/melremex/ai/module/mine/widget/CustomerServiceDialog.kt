/*
 * Shows a bottom sheet offering two customer-service routes: an online help page opened in the
 * in-app web view with the current user's uid, and a hotline number handed to the phone dialer.
 * `binding` is delegated to a ViewBindingProvider that is registered with the base dialog in init,
 * and the click handlers are wired in onInitialize. Each choice records a click event first, then
 * launches its target screen and closes the sheet.
 */
package com.melremex.ai.module.mine.widget

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.dialog.MyBaseBottomSheetDialog
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.accountService
import com.melremex.ai.module.common.helper.http.UrlInstance
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.common.web.WebViewActivity
import com.melremex.ai.module.mine.databinding.DialogCustomerServiceBinding
import com.melremex.ai.module.res.R

/**
 * 客服弹窗
 */
class CustomerServiceDialog : MyBaseBottomSheetDialog() {

    private val provider = ViewBindingProvider(DialogCustomerServiceBinding::class.java)
    private val binding by provider

    init {
        // The provider has to reach the base dialog before the sheet is shown, because every
        // `binding` access in this class is delegated to it.
        this.setViewProvider(this.provider)
    }

    companion object {
        /**
         * 展示客服弹窗
         *
         * @param childFragmentManager 片段管理器
         */
        fun show(childFragmentManager: FragmentManager) {
            val dialog = CustomerServiceDialog()
            dialog.show(childFragmentManager, "CustomerServiceDialog")
        }
    }

    private fun callCustomerService() {
        try {
            // 要拨打的电话号码
            var phoneNumber: String = binding.tvHotlineNumber.text.toString()
            // The number is taken from the displayed hotline text, so dashes are stripped to form
            // a plain tel: URI, e.g. "12-34" becomes "tel:1234".
            phoneNumber = phoneNumber.replace("-", "")

            // 创建一个意图，用来拨打电话
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is needed.
            intent.setData(Uri.parse("tel:$phoneNumber"))
            startActivity(intent)
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.clOnlineService.onLightClickListener {
            CommonTrackManager.pageClick("settings Page", "bottom_navbar", null, "在线客服")
            // The uid is read at click time, so the page URL reflects the account signed in at
            // that moment.
            val uid = accountService().value.userInfo.uid
            WebViewActivity.start(
                requireContext(),
                UrlInstance.getCustomerServiceUrl(
                    uid = uid
                ),
                getStr(R.string.smart_customer_service))
            dismiss()
        }

        binding.clCustomerService.onLightClickListener {
            CommonTrackManager.pageClick("settings Page", "bottom_navbar", null, "客服热线")
            callCustomerService()
        }
    }

    override fun onInitialize() {
        initViews()
    }
}

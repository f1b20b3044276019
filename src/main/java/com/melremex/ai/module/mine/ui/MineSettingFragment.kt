/*
 * Builds the settings screen and connects each row to where it leads. Most rows record a
 * "page_click" tracking event and then open a routed page, an in-app web page or a dialog. Rows
 * are shown, hidden or relabelled according to BuildFlags.isOverseas and whether the account is
 * logged in, and these checks run once, during initView. The subscriptions row runs
 * toSubscribeAndBill on the IO dispatcher while a loading indicator is shown. A failure there is
 * logged and reported through netErrorToast. Logging out goes through a confirmation dialog before
 * the account's logout call.
 */
package com.melremex.ai.module.mine.ui

import android.util.Log
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.arouter.accountService
import com.melremex.ai.module.common.helper.arouter.forwardFeedback
import com.melremex.ai.module.common.helper.arouter.forwardPersonalInfo
import com.melremex.ai.module.common.helper.http.UrlInstance
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.web.WebViewActivity
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.mine.api.isCommonLanguage
import com.melremex.ai.module.mine.databinding.FragmentMineSettingBinding
import com.melremex.ai.module.mine.widget.CustomerServiceDialog
import com.melremex.ai.module.res.R

import config.BuildFlags

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The binding is read through a delegate over bindingProvider, and the init block passes that same
 * provider to BaseFragment as viewProvider, so both share one binding source.
 */
class MineSettingFragment : BaseFragment() {
    private val bindingProvider = ViewBindingProvider(FragmentMineSettingBinding::class.java)
    private val binding by bindingProvider

    init {
        viewProvider = bindingProvider
    }

    /**
     * bindEvents runs first and sets the visibility of the language and community rows. The later
     * helpers then adjust the tutorial row, the bottom panel and the rows that depend on login.
     * The exposure event is recorded each time initView runs.
     */
    override fun initView() {
        super.initView()
        bindEvents()
        setTutorialCenter()
        diffVersionBottomInfo()
        loginDifferentForView()
        TrackQTManager.track("page_expose", mapOf("page_name" to "settings Page"))

    }

    /**
     * Only overseas builds change this row's visibility; other builds keep the layout's default.
     * The row is shown when the activity reports a common language, and that check runs in a
     * coroutine on the fragment's lifecycleScope.
     */
    fun setTutorialCenter() {
        if (!BuildFlags.isOverseas)
            return

        lifecycleScope.launchSafely {
            val isCommonLanguage = requireActivity().isCommonLanguage()
            Dispatchers.Main.immediate
            binding.settingTutorialCenter.isVisible = isCommonLanguage
        }
    }

    private fun bindEvents() {
        binding.settingPersonInfoContainer.onLightClickListener {
            forwardPersonalInfo()
        }
        binding.settingLoginOut.onLightClickListener {
            logout()
        }

        // Captured once and reused for the language row's visibility, the customer-service title
        // and the community icon. The customer-service click reads BuildFlags.isOverseas again
        // when it fires.
        val isOverseas = BuildFlags.isOverseas
        binding.settingGeneral.onLightClickListener {
            TrackQTManager.track(
                "page_click",
                mapOf(
                    "page_name" to "settings Page",
                    "vefunction_tab" to "bottom_navbar",
                    "function_button" to "general settings"
                )
            )
            forwardActivity("/module_mine/general_setting_activity")
        }

        binding.selectLanguage.isVisible = isOverseas
        binding.selectLanguage.onLightClickListener {
            TrackQTManager.track(
                "page_click",
                mapOf(
                    "page_name" to "settings Page",
                    "vefunction_tab" to "bottom_navbar",
                    "function_button" to "language"
                )
            )
            ARouter.getInstance().build("/module_mine/language_activity")
                .navigation()
        }

        binding.settingFeedback.onLightClickListener {
            TrackQTManager.track(
                "page_click",
                mapOf(
                    "page_name" to "settings Page",
                    "vefunction_tab" to "bottom_navbar",
                    "function_button" to "feedback & support"
                )
            )
            forwardFeedback(requireContext())
        }

        binding.settingTutorialCenter.onLightClickListener {
            TrackQTManager.track(
                "page_click",
                mapOf(
                    "page_name" to "settings Page",
                    "vefunction_tab" to "bottom_navbar",
                    "function_button" to "learning center"
                )
            )
            WebViewActivity.start(
                requireContext(),
                UrlInstance.TEACHING_CENTER_URL,
                getStr(R.string.tutorial_center)
            )
        }

        // Overseas builds label the row "smart customer service", and other builds use the
        // "contact" wording. The click handler below follows the same split.
        binding.customerService.setTitleText(getStr(if (isOverseas) R.string.smart_customer_service else R.string.contact_customer_service))

        binding.customerService.onLightClickListener {
            // The uid is read at click time, so it reflects the account as it is then. Only the
            // overseas branch uses it, to build the customer-service URL.
            val uid = accountService().value.userInfo.uid
            TrackQTManager.track(
                "page_click",
                mapOf(
                    "page_name" to "settings Page",
                    "vefunction_tab" to "bottom_navbar",
                    "function_button" to "smart customer service"
                )
            )
            // Overseas builds open the customer-service web page. Other builds show
            // CustomerServiceDialog through the child fragment manager.
            if (BuildFlags.isOverseas) {
                WebViewActivity.start(
                    requireContext(),
                    UrlInstance.getCustomerServiceUrl(uid = uid),
                    getStr(R.string.smart_customer_service)
                )
            } else {
                CustomerServiceDialog.show(childFragmentManager)
            }
        }

        binding.redemptionCode.onLightClickListener {
            TrackQTManager.track(
                "page_click",
                mapOf(
                    "page_name" to "settings Page",
                    "vefunction_tab" to "bottom_navbar",
                    "function_button" to "redeem code"
                )
            )
            ARouter.getInstance().build("/module_mine/redemption_code_activity").navigation()
        }

        binding.ivSubscribeAndBill.onLightClickListener {
            TrackQTManager.track(
                "page_click",
                mapOf(
                    "page_name" to "settings Page",
                    "vefunction_tab" to "bottom_navbar",
                    "function_button" to "subscriptions & invoices"
                )
            )
            // Loading is shown before the coroutine starts. The coroutine is tied to
            // viewLifecycleOwner, so it is cancelled when the fragment's view is destroyed.
            showLoading()
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        toSubscribeAndBill()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.e("MineSettingFragment", "Error navigating to subscription and bill: ${e.message}")
                    netErrorToast()
                } finally {
                    hideLoading()
                }
            }
        }
        binding.ivBack.setOnClickListener {
            requireActivity().finish()
        }

        // Visibility is decided once from the login state at initView. The icon is Discord for
        // overseas builds and WeChat otherwise.
        binding.settingCommunity.isVisible = account.isLogin
        binding.settingCommunity.setIcon( if (isOverseas) R.drawable.icon24_discord_light else R.drawable.icon24_wechat)
        binding.settingCommunity.onLightClickListener {
            TrackQTManager.track(
                "page_click",
                mapOf(
                    "page_name" to "settings Page",
                    "vefunction_tab" to "bottom_navbar",
                    "function_button" to "community"
                )
            )
            ARouter.getInstance().build("/module_mine/community_activity")
                .navigation()
        }
    }

    /**
     * Overseas builds hide the bottom panel and its gradient. Other builds make both number labels
     * open the same ICP_RECORD_URL, and the two links differ only in the page title passed to
     * WebViewActivity.
     */
    private fun diffVersionBottomInfo() {
        if (BuildFlags.isOverseas) {
            binding.bottomPanel.visibility = View.GONE
            binding.bottomGradientView.visibility = View.GONE
        } else {
            binding.tvAlgorithmNumber1.setOnClickListener {
                WebViewActivity.start(
                    requireContext(),
                    UrlInstance.ICP_RECORD_URL,
                    getStr(R.string.setting_record_keeping_number)
                )
            }
            binding.tvAlgorithmNumber2.setOnClickListener {
                WebViewActivity.start(
                    requireContext(),
                    UrlInstance.ICP_RECORD_URL,
                    getStr(R.string.setting_algorithm_number_title)
                )
            }
        }
    }

    /**
     * Navigates by ARouter path with no extras. It is used only by the general-settings row.
     */
    private fun forwardActivity(path: String) {
        ARouter.getInstance().build(path)
            .navigation()
    }

    /**
     * The logout row and the personal-info entry appear only when the account reports being logged
     * in at the time initView runs.
     */
    private fun loginDifferentForView() {
        val isLogin = account.instance().isLogin
        binding.settingLoginOut.visibility = if (isLogin) View.VISIBLE else View.GONE
        binding.settingPersonInfoContainer.visibility = if (isLogin) View.VISIBLE else View.GONE

    }

    private fun logout() {
        // When the fragment has no context, the method returns before requireContext could throw.
        if (context == null) return
        val commonDialog = CommonDialog.create(
            requireContext(),
            getStr(R.string.confirm_logout),
            getStr(R.string.logout), getStr(R.string.cancel),
            getStr(R.string.logout_notice)
        )
        // Confirming dismisses the dialog and shows a loading indicator that cannot be cancelled.
        // The logout callback then hides the indicator and shows the success toast.
        commonDialog.setOnYesClickListener {
            commonDialog.dismiss()
            showLoading(cancelable = false)
            account.instance().logout { resultCode ->
                hideLoading()
                showToast(R.string.quit_login_success)
            }
        }
        // Cancelling only dismisses the dialog, and the account is left unchanged.
        commonDialog.setOnNoClickListener { commonDialog.dismiss() }
        commonDialog.show()
    }


    /**
     * Chooses the message by connectivity. With no network it shows network_unavailable, and with
     * a network present the failure is treated as server-side and it shows server_request_failed.
     */
    internal fun netErrorToast() {
        if (!hasNetwork()) {
            showToast(R.string.network_unavailable)
        } else {
            showToast(R.string.server_request_failed)
        }
    }

    /**
     * Logged-out users get SUBSCRIPTION_INVOICE opened directly. Logged-in users get the page
     * through a URL from getLoginStatusUrl.
     */
    internal suspend fun toSubscribeAndBill() {
        if (!account.instance().isLogin) {
            WebViewActivity.start(
                requireContext(), UrlInstance.SUBSCRIPTION_INVOICE,
                getStr(R.string.subscriptions_invoices)
            )
            return
        }

        // A null result opens no page and shows no message. Loading is hidden here and hidden
        // again by the caller's finally block.
        val loginUrl = account.getLoginStatusUrl(UrlInstance.SUBSCRIPTION_INVOICE)
        hideLoading()
        if (loginUrl != null) {
            WebViewActivity.start(
                requireContext(), loginUrl,
                getStr(R.string.subscriptions_invoices)
            )
        }
    }
}

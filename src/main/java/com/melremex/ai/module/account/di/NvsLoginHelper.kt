/*
 * Drives carrier one-click login through NvsSdk, with a WeChat login as an alternative on the same
 * page. init registers the SDK and records the outcome in isNVSInit and isNVSIniting. preLogin
 * asks the carrier whether a token can be offered and caches the answer in lastPreTime and
 * lastPreLoginResult. The observer set up in the object's init block clears that cache on logout.
 * toNVSLogin builds a custom view and an SDK config, then starts the SDK page. Its listener tracks
 * the agreement checkbox and, once a token arrives, hands it to login, which runs
 * LoginViewModel.nvsLogin under a loading dialog.
 */
package com.melremex.ai.module.account.di

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.melremex.ai.module.account.databinding.LayoutNvsLoginBinding
import com.melremex.ai.module.account.ext.forwardLoginSuccess
import com.melremex.ai.module.account.ui.LoginActivity
import com.melremex.ai.module.account.vm.LoginViewModel
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.AppConfig
import com.melremex.ai.module.common.entity.account.AccountService
import com.melremex.ai.module.common.extensions.getApp
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.forwardPrivacyPolicy
import com.melremex.ai.module.common.helper.arouter.forwardSetting
import com.melremex.ai.module.common.helper.arouter.forwardUserAgreement
import com.melremex.ai.module.common.helper.http.UrlInstance
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.track.login.LoginNumPageClick
import com.melremex.ai.module.common.track.login.LoginTrack
import com.melremex.ai.module.common.web.WebViewActivity
import com.melremex.ai.module.common.widget.dialog.CommonBottomDialog
import com.melremex.ai.module.common.widget.spannable.MySpannableString
import com.melremex.ai.module.res.R
import com.ws.libs.app.AppManager
import com.ws.libs.common.widget.dialog.CommonLoadingDialog
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.libs.utils.postOnMainThread
import com.ws.thirds.social.common.login.LoginManager
import com.ws.thirds.social.common.login.VXTokenData
import e6.BuildFlags
import androidx.core.content.ContextCompat
import logging.LogHelper
import org.json.JSONObject
import t4.AuthListener
import t4.NvsInitListener
import t4.NvsLoginListener
import u4.FeatureFlags
import u4.NvsSdk
import v4.AuthResult
import v4.CheckboxStyle
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Holds process-wide state, so the pre-login cache and the init flags are shared by every caller
 * and every activity.
 */
object NvsLoginHelper {
    /**
     * Time in milliseconds of the last pre-login request. Zero makes the next preLogin call query
     * the carrier, because the elapsed time then exceeds both the 2000 ms window and the expiry
     * window.
     */
    private var lastPreTime: Long = 0L
    /**
     * 60 * 1000 * 3 = 180000 ms. A successful pre-login answer is reused until this much time has
     * passed since lastPreTime.
     */
    private var tokenExpiryTime = 60 * 1000 * 3  // 3分钟
    /**
     * Result of the last carrier pre-login. While it is false, every call made more than 2000 ms
     * after the last request queries the carrier again.
     */
    private var lastPreLoginResult = false
    var isNVSIniting = false
        private set
    var isNVSInit = false
        private set

    /**
     * Receives values from isLoginLiveData. A true value leaves the cache alone. A false value
     * zeroes lastPreTime, so the first preLogin after logout queries the carrier instead of
     * returning a cached answer.
     */
    fun resetLastPreTime(isLogin: Boolean) {
        if (isLogin) return
        lastPreTime = 0L
    }

    private const val TAG = "NvsPreLoginHelper"
    const val tencentSdkAppId = "YOUR_TENCENT_SDK_APP_ID"
    /**
     * Resolved lazily through the delegate. It is first used by the init block below and by
     * preLogin.
     */
    private val accountService: AccountService by com.melremex.ai.module.common.helper.arouter.accountService()

    private fun dpToPx(context: Context, size: Int) = ScreenUtils.px2dip(context, size.dpf)

    /**
     * Builds the custom content that the SDK shows above its own button and agreement row. The
     * layout is inflated with a RelativeLayout as parent so that its XML layout params resolve.
     * attachToRoot is false, so the binding root is not added to that parent and the SDK can host
     * it.
     */
    private fun getContentView(context: Context, isFromUser: Boolean = false): LayoutNvsLoginBinding {
        val rootView = RelativeLayout(context).apply {
            layoutParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val viewBinding = LayoutNvsLoginBinding.inflate(LayoutInflater.from(context), rootView, false)
        // The other-login group (the WeChat entry) is shown only when the WeChat package is
        // installed.
        val isInstallWeChat = AppUtils.isAppInstalled(getApp(), "com.tencent.mm")
        viewBinding.groupOtherLogin.visibility = if (!isInstallWeChat) {
            View.GONE
        } else {
            View.VISIBLE
        }
        viewBinding.ivClose.offsetStatusBarMargin()
        // When the page was not opened by the user (isFromUser is false), closing it also finishes
        // LoginActivity before the SDK page is dismissed.
        viewBinding.ivClose.onLightClickListener {
            LoginTrack.loginNumPageClick(LoginNumPageClick.CLOSE)
            if (!isFromUser) {
                AppManager.finishActivity(LoginActivity::class.java)
            }
            NvsSdk.getInstance().quitLoginPage()
        }
        viewBinding.ivSetting.onLightClickListener {
            forwardSetting()
        }
        // Picks the service label from the SDK's operator type code. Codes "1", "2" and "3" get a
        // label. Any other code leaves the text empty.
        viewBinding.tvService.text = when (NvsSdk.getInstance().getOperatorType(context)) {
            "1" -> "中国移动提供认证服务"
            "2" -> "中国联通提供认证服务"
            "3" -> "中国电信提供认证服务"
            else -> ""
        }
        viewBinding.tvAgreement.text = "我已阅读并同意《用户协议》、《隐私政策》与《中国移动认证服务条款》"
        // Opens LoginActivity on top of the SDK page, using the context of the clicked view.
        viewBinding.tvLoginOtherPhone.setOnClickListener {
            LoginTrack.loginNumPageClick(LoginNumPageClick.OTHER_PHONE_LOGIN)
            viewBinding.tvLoginOtherPhone.context.startActivity(
                Intent(
                    viewBinding.tvLoginOtherPhone.context,
                    LoginActivity::class.java
                )
            )
        }
        // Both start invisible. updateView makes cbAgreement visible only after it finds the SDK's
        // own checkbox to align with. tvAgreement stays invisible.
        viewBinding.tvAgreement.visibility = View.INVISIBLE
        viewBinding.cbAgreement.visibility = View.INVISIBLE
        return viewBinding
    }

    /**
     * Uses the same operator codes as the service label and returns the carrier's agreement page.
     * An unknown code yields an empty string, which showAgreement passes on to the web page.
     */
    private fun getOperatorUrl(context: Context): String {
        return when (NvsSdk.getInstance().getOperatorType(context)) {
            "1" -> "https://wap.cmpassport.com/resources/html/contract.html"
            "2" -> "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
            "3" -> "https://e.189.cn/sdk/agreement/detail.do"
            else -> ""
        }
    }

    /**
     * Supplies the link text for showAgreement. An unknown code yields an empty name, so the text
     * becomes 《》 with nothing inside.
     */
    private fun getOperatorUrlName(context: Context): String {
        return when (NvsSdk.getInstance().getOperatorType(context)) {
            "1" -> "中国移动认证服务协议"
            "2" -> "中国联通认证服务协议"
            "3" -> "中国电信认证服务协议"
            else -> ""
        }
    }

    private const val MOBILE_URL = "https://wap.cmpassport.com/resources/html/contract.html"
    private const val TELECOM_URL = "https://e.189.cn/sdk/agreement/detail.do"
    private const val UNICOM_URL = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"

    /**
     * Builds the benefit lines for tvContent. The cached app config JSON is parsed with Gson. A
     * parse error, or a missing registerConfig or rewardNum, falls back to 100 credits.
     */
    private fun initContent(binding: LayoutNvsLoginBinding) {
        val data = MMKVManger.getConfigByKey("melremex_app_config_v3", lang = LanguageInstance.defaultConfigLang())
        val rewardNum = try {
            Gson().fromJson(data, AppConfig::class.java)
        } catch (e: Throwable) {
            null
        }?.registerConfig?.rewardNum ?: 100
        // The first line is always the generic benefit text. At most one credits line is added
        // after it, chosen by the current login entrance.
        val list = mutableListOf<CharSequence>(getStr(R.string.create_account_unlock_features))
        if (LoginTrack.currentLoginEntrance == LoginEntrance.VIDEO_CONTINUE_NOW
            || LoginTrack.currentLoginEntrance == LoginEntrance.VIDEO_GENERATE_NOW
            || LoginTrack.currentLoginEntrance == LoginEntrance.VIDEO_CONTINUE_CREATIVE_GUIDE
            || LoginTrack.currentLoginEntrance == LoginEntrance.VIDEO_CONTINUE_UPLOAD_CLICKED
            || LoginTrack.currentLoginEntrance == LoginEntrance.VIDEO_GENERATE_CREATIVE_GUIDE
            || LoginTrack.currentLoginEntrance == LoginEntrance.VIDEO_CONTINUE_MY_PROMPT_WORDS
            || LoginTrack.currentLoginEntrance == LoginEntrance.VIDEO_GENERATE_MY_PROMPT_WORDS
            || LoginTrack.currentLoginEntrance == LoginEntrance.VIDEO_GENERATE_UPLOAD_CLICKED
            || LoginTrack.currentLoginEntrance == LoginEntrance.AI_EFFECT_GENERATE_UPLOAD_CLICKED
        ) {
            // Video credits use integer division. With rewardNum 100, the second number is 100 /
            // 10 = 10, or 100 / 20 = 5 when discounted. With 105 it is still 10, because the
            // remainder is dropped.
            list.add(
                getStr(
                    R.string.video_generation_credits,
                    rewardNum,
                    rewardNum / (if (BuildFlags.isDiscounted) 20 else 10)
                )
            )
        }

        if (LoginTrack.currentLoginEntrance == LoginEntrance.IMAGE_GENERATE_NOW
            || LoginTrack.currentLoginEntrance == LoginEntrance.IMAGE_GENERATE_CREATIVE_GUIDE
            || LoginTrack.currentLoginEntrance == LoginEntrance.IMAGE_GENERATE_UPLOAD_CLICKED
            || LoginTrack.currentLoginEntrance == LoginEntrance.IMAGE_GENERATE_MY_PROMPT_WORDS
            || LoginTrack.currentLoginEntrance == LoginEntrance.LOCAL_REPAINT_UPLOAD_CLICKED
            || LoginTrack.currentLoginEntrance == LoginEntrance.LOCAL_REPAINT_NOW
        ) {
            // Image credits divide by 1, or by 2 when discounted. With rewardNum 100 this gives
            // 100 or 50.
            list.add(
                getStr(
                    R.string.image_generation_credits,
                    rewardNum,
                    rewardNum / (if (BuildFlags.isDiscounted) 2 else 1)
                )
            )
        }

        if (LoginTrack.currentLoginEntrance == LoginEntrance.AUDIO_GENERATE_NOW
            || LoginTrack.currentLoginEntrance == LoginEntrance.AUDIO_GENERATE_CREATIVE_GUIDE
            || LoginTrack.currentLoginEntrance == LoginEntrance.AUDIO_GENERATE_UPLOAD_CLICKED
            || LoginTrack.currentLoginEntrance == LoginEntrance.HOME_BOTTOM_ADD_TEXT_TO_AUDIO
            || LoginTrack.currentLoginEntrance == LoginEntrance.AUDIO_GENERATE_MY_PROMPT_WORDS
        ) {
            // Audio credits use the same divisors as image credits. With rewardNum 100 this gives
            // 100 normally and 50 when discounted.
            list.add(
                getStr(
                    R.string.audio_generation_credits,
                    rewardNum,
                    rewardNum / (if (BuildFlags.isDiscounted) 2 else 1)
                )
            )
        }

        // A size of 1 means no entrance group matched. The combined line then shows the total, the
        // video count and the image count, for example 100, 10 and 100.
        if (list.size == 1) {
            list.add(
                getStr(
                    R.string.video_image_generation_credits,
                    rewardNum,
                    rewardNum / (if (BuildFlags.isDiscounted) 20 else 10),
                    rewardNum / (if (BuildFlags.isDiscounted) 2 else 1),
                )
            )
        }

        // The whole list is passed to tvContent together with a 2500 ms argument.
        binding.tvContent.setText(list, 2500L)
    }

    /**
     * Exchanges the carrier token for a session. If the context is a ComponentActivity, its scoped
     * LoginViewModel and lifecycleScope are used. Otherwise a new LoginViewModel runs on
     * MainScope. The steps run in order: show the dialog, suspend in nvsLogin, close the SDK page,
     * dismiss the dialog, then forward.
     */
    fun login(context: Context, token: String, carrier: String, inviteCode: String? = null) {
        LoginTrack.loginNumPageClick(LoginNumPageClick.ONE_CLICK_LOGIN)
        val loadingDialog = CommonLoadingDialog(context)
        val activity = context as? ComponentActivity
        val loginViewModel = if (activity != null) {
            activity.viewModels<LoginViewModel>().value
        } else {
            LoginViewModel()
        }
        (activity?.lifecycleScope ?: MainScope()).launchSafely(Dispatchers.Main) {
            loadingDialog.show()
            // If nvsLogin throws, the steps after it are skipped. The SDK page stays open and the
            // completion handler below takes over.
            loginViewModel.nvsLogin(token, carrier, inviteCode)
            NvsSdk.getInstance().quitLoginPage()
            loadingDialog.dismiss()
            forwardLoginSuccess()
        }.invokeOnCompletion {
            // A normal finish or a cancellation needs no handling here. Any other cause dismisses
            // the dialog and shows the exception message as a toast, if it has one.
            if (it == null || it is CancellationException) {
                return@invokeOnCompletion
            }
            loadingDialog.dismiss()
            it.message?.showToast()
        }
    }

    /**
     * Mirrors a checked state onto the custom checkbox image by swapping between the selected and
     * the unselected drawable.
     */
    fun onCheckChange(cbAgreement: ImageView, isCheckBox: Boolean) {
        cbAgreement.setImageDrawable(
            ContextCompat.getDrawable(
                getApp(),
                if (isCheckBox) {
                    R.drawable.ic20_common_checkbox_selected
                } else {
                    R.drawable.ic20_common_checkbox_nonselected
                }
            )
        )
    }

    /**
     * LoginManager.login() returns false when WeChat cannot be used. In that case only a toast is
     * shown. Otherwise a forever-observer on vxLoginData follows the WeChat result. It must be
     * removed by hand, because no lifecycle owner removes it.
     */
    private fun onWechatLogin(activity: BaseActivity) {

        val isInstallWeChat = LoginManager.login()
        if (!isInstallWeChat) {
            R.string.login_vx_no_install.showToast()
            return
        }
        // This variable is reassigned to a dialog on the current top activity before each show.
        // That way the dialog being dismissed is the one that was shown last.
        var loginDialog = CommonLoadingDialog(activity)
        val observer = object : Observer<VXTokenData> {
            override fun onChanged(v: VXTokenData) {
                v.toString()
                // An access token of "start" marks the beginning of authorization. A loading
                // dialog is shown and observing continues.
                if (v.access_token == "start") {
                    AppManager.getTopActivity()?.let { loginDialog = CommonLoadingDialog(it) }
                    loginDialog.show()
                    return
                }
                // A user cancel only dismisses the dialog. The observer stays registered, so a
                // later attempt reaches this same instance.
                if (v.error == "cancel") {
                    loginDialog.dismiss()
                    return
                }
                // Emissions with an empty token and no cancel are ignored.
                if (v.access_token.isEmpty()) {
                    return
                }
                AppManager.getTopActivity()?.let { loginDialog = CommonLoadingDialog(it) }
                loginDialog.show()
                val loginViewModel = if (!activity.isDestroyed) {
                    activity.viewModels<LoginViewModel>().value
                } else {
                    LoginViewModel()
                }
                MainScope().launchSafely(Dispatchers.Main) {
                    NvsSdk.getInstance().quitLoginPage()
                    loginDialog.dismiss()
                }.invokeOnCompletion {
                    // The observer is removed only after a non-empty token has been handled, so
                    // later emissions cannot repeat this branch.
                    LoginManager.vxLoginData.removeObserver(this)
                    if (it != null) {
                        getStr(R.string.login_failed).showToast()
                    }
                    loginDialog.dismiss()
                }
            }
        }
        LoginManager.vxLoginData.observeForever(observer)
    }

    /**
     * Shows the agreement dialog. onConfirm runs only if the user agrees. The dialog is hosted on
     * the top activity, or on the given context if that is an Activity. If neither is available,
     * the method returns without showing anything and onConfirm is never called.
     */
    fun showAgreement(context: Context, onConfirm: () -> Unit) {
        val operatorUrlName = "《${getOperatorUrlName(context)}》"
        val showStr = getStr(
            R.string.privacy_continue_desc_one_click_login,
            operatorUrlName
        )
        val activity = AppManager.getTopActivity() ?: context as? Activity ?: return
        CommonBottomDialog.Builder(activity)
            .setTitle(getStr(R.string.user_agreement))
            .setDesc(showStr)
            .setConfirmText(getStr(R.string.agree_and_continue))
            .setCancelText(getStr(R.string.cancel))
            .onViewCreated {
                // Makes the first occurrence of each name in the description a colored link: the
                // user agreement, the privacy policy and the carrier terms.
                val spannableString = MySpannableString(context, showStr)
                try {
                    spannableString.first(getStr(R.string.user_agreement))
                            .onClick(it.descTextView) { forwardUserAgreement(context) }
                            .textColor(R.color.brandActive)
                    spannableString.first(getStr(R.string.privacy_policy))
                            .onClick(it.descTextView) { forwardPrivacyPolicy(context) }
                            .textColor(R.color.brandActive)
                    spannableString.first(operatorUrlName)
                            .onClick(it.descTextView) {
                                WebViewActivity.start(
                                        context,
                                        getOperatorUrl(context),
                                        operatorUrlName
                                )
                            }
                            .textColor(R.color.brandActive)
                    it.descTextView.text = spannableString
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .onConfirm {
                onConfirm()
            }
            .show()

    }

    /**
     * Starts the SDK's one-click page with the custom view. The view is measured and laid out at
     * full screen size before the config is built. This is needed because the margins below are
     * read from the children's top and bottom positions, which are zero until layout has run.
     */
    fun toNVSLogin(activity: BaseActivity, isFromUser: Boolean = false, inviteCode: String? = null) {
        val contentView = getContentView(activity, isFromUser)
        val customUi: View = contentView.root
        // The screen width is converted to dp. The button width then subtracts 16 on each side,
        // which matches the 16 left and right margins set below.
        val btnWidth = ScreenUtils.px2dip(activity, ScreenUtils.getScreenWidth(activity))
        val btnHeight = ScreenUtils.getScreenHeight(activity)
        val width = ScreenUtils.getScreenWidth(activity)
        customUi.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(btnHeight, View.MeasureSpec.EXACTLY)
        )
        contentView.root.layout(
            0,
            0,
            ScreenUtils.getScreenWidth(activity),
            ScreenUtils.getScreenHeight(activity)
        )
        // isCheckBox follows the SDK's checkbox through onCheckboxCheckedChange. loadingContext is
        // replaced by the context that SDK callbacks pass in, so the login loading dialog is built
        // on the SDK's page rather than on the calling activity.
        var isCheckBox = false
        var loadingContext: Context = activity
        // The network check comes first. Without agreement, the WeChat login only starts once the
        // user confirms in the agreement dialog.
        contentView.ivVx.setOnClickListener {
            if (!hasNetwork()) {
                R.string.network_unavailable.showToast()
                return@setOnClickListener
            }
            LoginTrack.loginNumPageClick(LoginNumPageClick.WE_CHAT_LOGIN)
            if (!isCheckBox) {
                showAgreement(activity) { onWechatLogin(activity) }
                return@setOnClickListener
            }
            onWechatLogin(activity)
        }
        val durgProjectInfo = FeatureFlags.Builder().apply {
            setCustomView(customUi)
            setOffset(0, false)
            setCancelable(false)
            setBackgroundColor(Color.WHITE)
            setCornerRadius(dpToPx(activity, 28), true)
            setElevation(0)
            // Places the SDK content just below the custom view's service label. For example, a
            // screen height of 2400 and a tvService.top of 2000 give 2400 - 2000 + 8 = 408 px,
            // which is then passed through px2dip.
            setContentTopMargin(
                (ScreenUtils.px2dip(
                    activity,
                    btnHeight - contentView.tvService.top.toFloat() + 8f
                ))
            )
            setButtonBackground(R.drawable.selector_common_button_bg)
            setButtonText(getStr(R.string.current_phone_login))
            setButtonTextSize(dpToPx(activity, 16))
            setShowButton(true)

            setButtonWidth(btnWidth - 16 * 2)
            setButtonHeight(48)
            setButtonTextColor(0xFFFFFFFF.toInt())
            // Positions the SDK button where the custom btnLogin sits. For example, a screen
            // height of 2400 and a btnLogin.bottom of 2200 give 200 px from the bottom, converted
            // through px2dip.
            setButtonBottomMargin(
                ScreenUtils.px2dip(
                    activity, contentView.btnLogin.let {
                        btnHeight - it.bottom.toFloat()
                    }
                )
            )
            setLeftMargin(16)
            setRightMargin(16)
            setCheckboxVisible(false)
            setCheckboxStyle(CheckboxStyle.DEFAULT)
            setToastText("请勾选同意服务条款")
            setUserAgreement(
                "用户协议",
                UrlInstance.USER_AGREEMENT
            )
            setPrivacyPolicy(
                "隐私政策",
                UrlInstance.PRIVACY_POLICY
            )
            // In Kotlin, \$ is a literal dollar sign, so the SDK receives the text with $$ around
            // the carrier-terms clause.
            setAgreementText("我已阅读并同意用户协议、隐私政策与\$\$运营商条款\$\$")
            setAgreementCheckable(true)
            setAgreementColors(0xFF9070FF.toInt(), 0x99F6F8FF.toInt())
            setCheckboxSize(40)
            setAgreementTopMargin(16)
            setAgreementEndMargin(16)
            setAgreementTextSize(dpToPx(activity, 12))
            setAgreementTextColor(0x99F6F8FF.toInt())
            setAgreementLinkColor(0xFF9070FF.toInt())
            setNavigationVisible(true)
            setTitleTopMargin(0)
            setTitleBottomMargin(16)
            setTitleStartMargin(16)
            setTitleColor(0xFF000000.toInt())
            setBackIconColor(0xFFFFFFFF.toInt())
            setBackIconSize(dpToPx(activity, 16))
            setLayoutRes(com.melremex.ai.module.account.R.layout.layout_nvs_web)
            setFullScreen(false)
            setRequestCode(0)
        }.build()
        // The listener below is the only way the SDK reports back. The checkbox state, the host
        // context and the token all arrive through it.
        NvsSdk.getInstance().startLogin(activity, object : NvsLoginListener {
            // Called when the login button is pressed before the user has agreed. Agreeing in the
            // dialog reports setAuthResult(true) to the SDK. Cancelling reports nothing.
            override fun onAuthLoginListener(context: Context) {
                showAgreement(context) {
                    NvsSdk.getInstance().setAuthResult(true)
                }
                LogHelper.info(TAG, "onAuthLoginListener")
            }

            override fun onCheckboxChecked(context: Context, jsonObject: JSONObject?) {
                loadingContext = context
                LogHelper.info(TAG, "onCheckboxChecked: $jsonObject")
            }

            override fun onCheckboxCheckedChange(isChecked: Boolean) {
                isCheckBox = isChecked
                onCheckChange(contentView.cbAgreement, isCheckBox)
                LogHelper.info(TAG, "onCheckboxCheckedChange: $isChecked")
            }

            override fun onLoginClickComplete(context: Context, jsonObject: JSONObject?) {
                LogHelper.info(TAG, "onLoginClickComplete: $jsonObject")
            }

            override fun onLoginClickStart(context: Context, jsonObject: JSONObject?) {
                loadingContext = context
                LogHelper.info(TAG, "onLoginClickStart: $jsonObject")
            }

            // Pressing back on the SDK page also finishes LoginActivity.
            override fun onPressBackListener(context: Context) {
                AppManager.finishActivity(LoginActivity::class.java)
                LogHelper.info(TAG, "onPressBackListener")
            }

            override fun onTokenFailureResult(error: String?) {
                LogHelper.info(TAG, "onTokenFailureResult: $error")
            }

            // A null or empty token or carrier stops the flow here and only the log line is
            // written. Otherwise the token is exchanged using the latest SDK context and the
            // inviteCode passed to toNVSLogin.
            override fun onTokenSuccessResult(token: String?, carrier: String?) {
                LogHelper.info(TAG, "onTokenSuccessResult: carrier = $carrier")
                if (token == null || carrier == null || token.isEmpty() || carrier.isEmpty()) return
                login(loadingContext, token, carrier, inviteCode)
            }
        }, durgProjectInfo)
        // updateView needs the view to sit inside the SDK's page hierarchy. If the view is not
        // attached yet, a one-shot attach listener removes itself and then runs updateView once.
        customUi.also {
            if (!it.isAttachedToWindow) {
                it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        customUi.removeOnAttachStateChangeListener(this)
                        updateView(contentView.root, contentView.cbAgreement)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }

                })
            } else {
                updateView(contentView.root, contentView.cbAgreement)
            }
        }
    }

    /**
     * Looks for the SDK's checkbox by walking from the root's parent: to its last child, then to
     * that child's first child, then to the first child of that. Each step must be a ViewGroup,
     * and the final view must be a CheckBox. If any step fails, nothing changes and cbAgreement
     * stays invisible.
     */
    private fun updateView(root: ConstraintLayout, cbAgreement: ImageView) {
        ((root.parent as? ViewGroup)
                ?.children
                ?.last() as? ViewGroup)
            ?.children
            ?.first()
            ?.let { group ->
                ((group as? ViewGroup)?.children?.firstOrNull() as? CheckBox)?.let { cbBelieve ->
                    val cbGroup = (cbBelieve.parent as? ViewGroup)
                    val agreementGroup = (cbGroup?.parent as? ViewGroup)
                    if (cbGroup != null && agreementGroup != null) {
                        cbAgreement.visibility = View.VISIBLE
                        // With alpha 0 the SDK checkbox is invisible but stays laid out and still
                        // receives taps. The checked changes it reports reach onCheckChange and
                        // update the custom image drawn over it.
                        cbBelieve.alpha = 0f
                        // The position is recalculated on every layout of the SDK checkbox,
                        // because its coordinates are only final after the SDK lays out its page.
                        cbBelieve.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                            val offset =
                                ((cbAgreement.height - cbBelieve.height) / 2)
                            val layoutParams =
                                (cbAgreement.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    // Adds up the left offsets of the checkbox, its row and the
                                    // agreement group to get its x position in the group's parent.
                                    // For example, 10 + 20 + 30 gives 60.
                                    marginStart =
                                        (cbBelieve.left + cbGroup.left + agreementGroup.left)
                                    // The offset centers the taller image vertically. For example,
                                    // an agreement group of 120, a row of 60, a checkbox of 40 and
                                    // an image of 60 give an offset of 10. The margin is then 120
                                    // - 60 + 20 + 10 = 90, plus 2 dp.
                                    bottomMargin =
                                        (agreementGroup.height - cbGroup.height + (cbGroup.height - cbBelieve.height) + offset + 2.dp)
                                }
                            cbAgreement.layoutParams = layoutParams
                        }
                    }

                }
            }

    }

    /**
     * Initialization is asynchronous. The two flags change only inside the callbacks, and the SDK
     * timeout of 4000 is set only after a successful init.
     */
    fun init() {
        NvsSdk.getInstance()
            .init(getApp(), tencentSdkAppId, object : NvsInitListener {

                override fun onInitFailure(error: String?) {
                    LogHelper.debug("initNVS", "onInitFailure $error")
                    isNVSInit = false
                    isNVSIniting = false
                }

                override fun onInitSuccess() {
                    // 设置超时时间
                    NvsSdk.getInstance().setTimeout(4000)
                    LogHelper.debug("initNVS", "onInitSuccess")
                    isNVSInit = true
                    isNVSIniting = false
                }
            })
    }

    /**
     * Runs when the object is first accessed. The registration is posted to the main thread
     * because LiveData.observeForever must be called there.
     */
    init {
        postOnMainThread {
            accountService.instance().isLoginLiveData.observeForever(::resetLastPreTime)
        }
    }

    /** Asks the carrier whether one-click login can be offered; false on any failure. */
    private suspend fun nvePreLogin(activity: BaseActivity): Boolean = suspendCancellableCoroutine { cont ->
        NvsSdk.getInstance().preLogin(activity, object : AuthListener {
            override fun onPreLoginSuccess(result: String, type: Int) = cont.resume(true)

            override fun onPreLoginFailure(result: AuthResult, type: Int) {
                LogHelper.info(TAG, "preLogin failed: $result")
                cont.resume(false)
            }
        })
    }

    /**
     * A logged-in user gets true without any SDK call. Otherwise the elapsed time since
     * lastPreTime decides what happens. Under 2000 ms, the cached result is returned. At 180000 ms
     * or more, or if the last result was false, the carrier is asked again. Between those, with a
     * cached success, the method returns true. After a logout reset, lastPreTime is 0, so the
     * elapsed time is huge and the carrier is asked again.
     */
    suspend fun BaseActivity.preLogin(): Boolean {
        if (accountService.isLogin) {
            return true
        }

        val currentTime = System.currentTimeMillis()

        // 检查是否需要重新调用 prelogin
        val needToCallPreLogin = if (currentTime - lastPreTime < 2000) {
            // 距离上次调用不到 2 秒，直接返回上次结果
            return lastPreLoginResult
        } else if (currentTime - lastPreTime >= tokenExpiryTime || !lastPreLoginResult) {
            // 已超过有效期或上次失败，需要重新调用 prelogin
            true
        } else {
            false
        }

        if (needToCallPreLogin) {
            // lastPreTime is set before suspending. Callers arriving within 2000 ms during the
            // wait therefore receive the previous lastPreLoginResult instead of starting a second
            // request.
            lastPreTime = currentTime
            lastPreLoginResult = nvePreLogin(this)
            return lastPreLoginResult
        }

        // This is reached only while a successful result is still within its 180000 ms window.
        return true
    }

}

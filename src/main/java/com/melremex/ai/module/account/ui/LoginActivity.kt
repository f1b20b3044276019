/*
 * Runs the account login screen, which offers phone-number plus SMS-code login, a one-click phone
 * login through NvsLoginHelper, and a VX login through LoginManager. initView builds the timer,
 * listeners and agreement text, and initObserve subscribes to loginViewModel's LiveData. Text
 * watchers send input to the view model, and its state observers enable or disable the login
 * button. The login button works in two stages: the first press reveals the code field and
 * requests a captcha, and the second press submits the phone number and code. isCheckBox gates
 * both the login button and the VX button, and the shared CountDownTimer drives the resend label
 * through sendSum and enableTime.
 */
package com.melremex.ai.module.account.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.melremex.ai.module.account.api.AccountModel
import com.melremex.ai.module.account.databinding.ActivityLoginBinding
import com.melremex.ai.module.account.di.NvsLoginHelper
import com.melremex.ai.module.account.ext.forwardLoginSuccess
import com.melremex.ai.module.account.vm.LoginViewModel
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.AppConfig
import com.melremex.ai.module.common.entity.account.ErrorData
import com.melremex.ai.module.common.entity.account.LoginInfoData
import com.melremex.ai.module.common.extensions.getApp
import com.melremex.ai.module.common.extensions.getCompatColor
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.common.helper.arouter.forwardSetting
import com.melremex.ai.module.common.helper.debug.DebugHelper
import com.melremex.ai.module.common.helper.http.UrlInstance
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.track.login.LoginPageClick
import com.melremex.ai.module.common.track.login.LoginTrack
import com.melremex.ai.module.common.web.WebViewActivity
import com.melremex.ai.module.common.widget.dialog.CommonBottomDialog
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.spannable.MySpannableString
import com.melremex.ai.module.res.R
import com.ws.libs.app.AppManager
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.KeyboardUtils
import com.ws.thirds.social.common.login.LoginManager
import com.ws.thirds.social.common.login.VXTokenData
import config.BuildFlags

@SuppressLint("SetTextI18n")
@Route(path = "/module_account/login_activity")
class LoginActivity : BaseActivity() {

    /**
     * The same ViewBindingProvider instance backs the binding delegate and is handed to
     * setViewProvider while the property is being initialised, which happens in the constructor
     * before any lifecycle callback reads binding.
     */
    private val binding: ActivityLoginBinding by ViewBindingProvider(ActivityLoginBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * viewModels() scopes the view model to this activity, so it and its LiveData survive
     * configuration changes.
     */
    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * 验证码
     */
    private var sendSum = 60
    /**
     * While false, resendCountdown only decrements sendSum and leaves the label alone. It is set
     * to true just before each timer start, both on a successful captcha send and on the
     * one-minute-limit error.
     */
    private var enableTime = false
    /**
     * There is a single timer, built in initTimer. It is restarted by sendCaptchaObserver and
     * codeErrorObserver, and it is cancelled in onDestroy and once sendSum drops below zero.
     */
    private var timer: CountDownTimer? = null

    //是否勾选协议
    private var isCheckBox = false
    /**
     * Records the outcome of the latest preLogin attempt in getPhoneInfo: true when preLogin
     * succeeded, false otherwise.
     */
    private var isNvsPreLogin = false

    /**
     * Every observer uses the activity as lifecycle owner, so none of them receive values after
     * the activity is destroyed.
     */
    override fun initObserve() {
        super.initObserve()
        loginViewModel.userState.observe(this, userStateObserver())
        loginViewModel.passwordState.observe(this, passwordStateObserver())
        loginViewModel.login.observe(this, loginObserver())
        loginViewModel.captcha.observe(this, sendCaptchaObserver())
        loginViewModel.deleteUrl.observe(this, deleteUrlObserver())
        loginViewModel.codeError.observe(this, codeErrorObserver())
        loginViewModel.userError.observe(this, userErrorObserver())
        loginViewModel.vxError.observe(this, vxErrorObserver())
        // Opens BindPhoneActivity with the openid and unionid from the current VX token. When the
        // token is absent, both identifiers fall back to empty strings.
        loginViewModel.unbindPhoneLiveData.observe(this) { bindPhone ->
            val vxToken = LoginManager.vxLoginData.value
            val openId = vxToken?.openid ?: ""
            val unionid = vxToken?.unionid ?: ""
            BindPhoneActivity.start(this, openId, unionid, bindPhone)
            hideLoading()
        }
        // This observer only dismisses the loading indicator.
        loginViewModel.thirdLoginResult.observe(this) {
            hideLoading()
        }
    }

    /**
     * Shows a login error next to the field that is relevant to the current stage. Once the code
     * field is visible, the message goes under the code field. Before that stage, it goes into the
     * general warning tip.
     */
    private fun codeErrorObserver() = Observer<ErrorData> {
        it.toString()
        if (binding.etCode.visibility == View.VISIBLE) {
            binding.tvWarnTip.visibility = View.GONE
            binding.tvCodeWarnTip.visibility = View.VISIBLE
            binding.tvCodeWarnTip.text = it.message

            // On the one-minute-limit error the countdown restarts from wherever sendSum currently
            // stands. For example, if sendSum is 42, the timer restarts and the label continues
            // from 42s. At 60, sendSum is set to 60 again. Both branches set enableTime so the
            // label updates on the next tick.
            if (it.code == ERROR_ONE_MINUTE_LIMIT) {
                if (sendSum != 60) {
                    timer?.cancel()
                    enableTime = true
                    timer?.start()
                } else {
                    timer?.cancel()
                    sendSum = 60
                    enableTime = true
                    timer?.start()
                }
            }

            // The warning background is applied here, and the code field's TextWatcher resets it
            // to the normal selector once the field is emptied.
            binding.etCode.background = ContextCompat.getDrawable(
                this,
                com.melremex.ai.module.common.R.drawable.layer_login_edit_warn
            )
        } else {
            binding.tvWarnTip.text = it.message
            binding.tvWarnTip.visibility = View.VISIBLE
            binding.tvCodeWarnTip.visibility = View.GONE

            binding.etCode.background = ContextCompat.getDrawable(
                this,
                com.melremex.ai.module.common.R.drawable.selector_login_edit
            )
        }


        // Both branches end with loading hidden and lvLogin hidden, so a failed request never
        // leaves the spinner showing.
        hideLoading()
        binding.lvLogin.visibility = View.GONE

    }

    /**
     * Reacts only while the phone field is visible. A true value shows the tip and sets the
     * warning background on the phone field. A false value hides the tip and restores the normal
     * selector.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun userErrorObserver() = Observer<Boolean> {

        it.toString()

        if (binding.etUserId.visibility == View.VISIBLE) {
            showWarn(it)
            // The tip text is always set to the "enter correct mobile" message, even when showWarn
            // has just hidden it, so it is ready the next time it is shown.
            binding.tvWarnTip.setText(getStr(R.string.login_please_enter_correct_mobile))
            if (it) {
                binding.etUserId.background = resources.getDrawable(
                    com.melremex.ai.module.common.R.drawable.layer_login_edit_warn,
                    theme
                )

            } else {
                binding.etUserId.background = resources.getDrawable(
                    com.melremex.ai.module.common.R.drawable.selector_login_edit,
                    theme
                )
            }
        }

    }

    /**
     * Opens the received URL in WebViewActivity under the "extraUrl" extra. The launch goes
     * through myOnActivityResult, so a "value" string sent back by that page is shown in a dialog.
     */
    private fun deleteUrlObserver() = Observer<String> {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("extraUrl", it)
        myOnActivityResult.launch(intent)
    }

    /**
     * Callers only reach this dialog while isCheckBox is false. On confirm, onCheckBoxClicked
     * flips isCheckBox to true before onConfirm runs, so loginListener's own agreement check then
     * passes.
     */
    private fun showAgreement(onConfirm: () -> Unit) {
        //去看隐私协议
        val privacy = getStr(R.string.privacy_continue_desc)
        CommonBottomDialog.Builder(this)
            .setTitle(getStr(R.string.user_agreement))
            .setDesc(privacy)
            .setConfirmText(getStr(R.string.agree_and_continue))
            .setCancelText(getStr(R.string.cancel))
            .onViewCreated {
                // Builds clickable, coloured links for the two agreement phrases in the
                // description. If building the spans throws, the error is printed and the
                // description keeps the text given to setDesc.
                val spannableString = MySpannableString(this, privacy)
                try {
                    spannableString.first(getStr(R.string.user_agreement))
                        .onClick(it.descTextView) {
                            openUserText()
                        }
                        .textColor(R.color.brandActive)

                    spannableString.first(getStr(R.string.privacy_policy))
                        .onClick(it.descTextView) {
                            openPrivateText()
                        }
                        .textColor(R.color.brandActive)

                    it.descTextView.text = spannableString
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .onConfirm {
                onCheckBoxClicked()
                onConfirm()
            }
            .show()
    }

    /**
     * Builds the benefit lines shown in tvContent. The credit count comes from the cached JSON
     * config, and the lines depend on the entrance recorded by LoginTrack. A missing config, a
     * JSON parse failure or a null rewardNum all fall back to 100 credits.
     */
    private fun initContent() {
        val configByKey = MMKVManger.getConfigByKey(
            "melremex_app_config_v3", lang = LanguageInstance.defaultConfigLang()
        )
        val config = try {
            Gson().fromJson(configByKey, AppConfig::class.java)
        } catch (ignored: Throwable) {
            null
        }
        // The per-item counts use integer division. With 100 credits, the video count is 100/10 =
        // 10, or 100/20 = 5 on premium. The image and audio count is 100/1 = 100, or 100/2 = 50 on
        // premium. With 105 credits, the video count is 105/10 = 10.
        val credits = config?.registerConfig?.rewardNum ?: 100
        val isPremium = BuildFlags.isPremium

        val contentAll = mutableListOf<CharSequence>(getStr(R.string.create_account_unlock_features))
        if (LoginTrack.getCurrentLoginEntrance() == LoginEntrance.VIDEO_CONTINUE_NOW ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.VIDEO_GENERATE_NOW ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.VIDEO_CONTINUE_CREATIVE_GUIDE ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.VIDEO_CONTINUE_UPLOAD_CLICKED ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.VIDEO_GENERATE_CREATIVE_GUIDE ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.VIDEO_CONTINUE_MY_PROMPT_WORDS ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.VIDEO_GENERATE_MY_PROMPT_WORDS ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.VIDEO_GENERATE_UPLOAD_CLICKED ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.AI_EFFECT_GENERATE_UPLOAD_CLICKED
        ) {
            contentAll.add(
                getStr(R.string.video_generation_credits, credits, credits/(if(isPremium) 20 else 10) )
            )
        }

        if (LoginTrack.getCurrentLoginEntrance() == LoginEntrance.IMAGE_GENERATE_NOW ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.IMAGE_GENERATE_CREATIVE_GUIDE ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.IMAGE_GENERATE_UPLOAD_CLICKED ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.IMAGE_GENERATE_MY_PROMPT_WORDS ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.LOCAL_REPAINT_UPLOAD_CLICKED ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.LOCAL_REPAINT_NOW
        ) {
            contentAll.add(
                getStr(R.string.image_generation_credits, credits, credits/(if(isPremium) 2 else 1) )
            )
        }

        if (LoginTrack.getCurrentLoginEntrance() == LoginEntrance.AUDIO_GENERATE_NOW ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.AUDIO_GENERATE_CREATIVE_GUIDE ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.AUDIO_GENERATE_UPLOAD_CLICKED ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.HOME_BOTTOM_ADD_TEXT_TO_AUDIO ||
            LoginTrack.getCurrentLoginEntrance() == LoginEntrance.AUDIO_GENERATE_MY_PROMPT_WORDS
        ) {
            contentAll.add(
                getStr(R.string.audio_generation_credits, credits, credits/(if(isPremium) 2 else 1) )
            )
        }
        // A size of 1 means only the headline was added because no entrance group matched. In that
        // case one combined video and image line is appended.
        if (contentAll.size == 1) {
            contentAll.add(
                getStr(R.string.video_image_generation_credits, credits, credits/(if(isPremium) 20 else 10), credits/(if(isPremium) 2 else 1) )
            )
        }
        binding.tvContent.setText(contentAll, 2500)
    }

    /**
     * initTimer runs before anything can start the timer, because every start call is a null-safe
     * timer?.start() and would silently do nothing if the timer did not exist yet.
     */
    override fun initView() {
        super.initView()
        toImmersive()
        initTimer()
        initListener()
        initAgreementSpan()
        initVXObserver()
        binding.ivClose.offsetStatusBarMargin()
        // The alternate login entry is hidden in official release builds. Where it is shown, it
        // routes to the test login screen and closes this one.
        binding.tvOtherLogin.visibility=
            if(DebugHelper.isReleaseOfficial()) View.GONE else View.VISIBLE
        binding.tvOtherLogin.setOnClickListener {
            ARouter.getInstance().build("/module_account/login_test_activity").navigation()
            finish()
        }
        // A user-triggered one-click attempt passes isToast so that a failed attempt shows a
        // toast, and passes isFromUser through to toNVSLogin.
        binding.tvLoginSelfPhone.setOnClickListener {
            LoginTrack.loginPageClick(LoginPageClick.ONE_CLICK_LOGIN)
            getPhoneInfo(true, true)
        }
        binding.ivSetting.onLightClickListener {
            forwardSetting()
        }
        // A silent attempt runs as soon as the screen opens. On failure, isNvsPreLogin is set to
        // false and no toast is shown.
        getPhoneInfo()
        CommonTrackManager.pageExpose("sign in")

        // The VX login group is shown only when the package named here is installed.
        val isVxInstalled = AppUtils.isAppInstalled(getApp(), "com.tencent.mm")
        binding.groupOtherLogin.visibility = if(isVxInstalled) View.VISIBLE else View.GONE
    }

    /**
     * Shows a non-cancelable loading indicator after a 500 ms delay, then runs preLogin in the
     * activity's lifecycle scope. On success, it starts the NVS login with the invite code (an
     * empty field becomes null) and reveals the one-click button. invokeOnCompletion always hides
     * the loading indicator. It shows a toast only when the job ended with a throwable and isToast
     * is true.
     */
    private fun getPhoneInfo(isToast: Boolean = false, isFromUser: Boolean = false) {
        showLoading(delay = 500L, cancelable = false)
        lifecycleScope.launchSafely {
            val isPreLogin = with(NvsLoginHelper) { this@LoginActivity.preLogin() }
            if (isPreLogin) {
                val tmpInviteCode: String = binding.etInviteCode.text.toString()
                val inviteCode: String? = if (tmpInviteCode.isNotEmpty()) tmpInviteCode else null
                NvsLoginHelper.toNVSLogin(
                    this@LoginActivity,
                    isFromUser,
                    inviteCode
                )
                binding.tvLoginSelfPhone.visibility = View.VISIBLE
                isNvsPreLogin = true
            } else {
                isNvsPreLogin = false
            }
        }.invokeOnCompletion {
            hideLoading()
            if (it != null && isToast) {
                "连接失败，请稍后重试".showToast()
            }
        }
    }

    /**
     * The one-day duration is 86,400,000 ms with 1-second ticks, so onFinish is never what ends
     * the countdown in practice. resendCountdown ends it by cancelling the timer once sendSum goes
     * below zero.
     */
    private fun initTimer() {
        timer?.cancel()
        //创建计时器
        timer = object : CountDownTimer(86400000, 1000) {
            //每一秒的回调
            override fun onTick(millisUntilFinished: Long) {
                resendCountdown()
            }

            //结束时回调
            override fun onFinish() {
            }
        }
    }

    private fun initVXObserver() {
        // LiveData delivers its current value as soon as a new observer attaches. Resetting to an
        // empty VXTokenData first prevents a token left over from an earlier login from
        // immediately triggering thirdLogin.
        LoginManager._vxLoginData.value = VXTokenData()
        LoginManager.vxLoginData.observe(this, Observer {
            it.toString()

            // The "start" access token marks a login in progress and only shows loading. A
            // "cancel" error hides loading. Any other non-empty access token is sent to thirdLogin
            // together with its openid.
            if (it.access_token?.equals("start") == true) {
                showLoading()
                return@Observer
            }

            if (it.error == "cancel") {
                hideLoading()
            } else {
                if (it.access_token.length > 0) {
                    showLoading()
                    loginViewModel.thirdLogin(it.access_token, it.openid)
                }
            }
        })
    }

    /**
     * The timer is cancelled before super.onDestroy so later ticks cannot update views of a
     * destroyed screen.
     */
    override fun onDestroy() {
        timer?.cancel()
        hideLoading()
        super.onDestroy()

    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * onTouchEvent receives touches that no child view consumed, so tapping empty space dismisses
     * the keyboard.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //隐藏键盘
        KeyboardUtils.hideSoftInput(this)
        return super.onTouchEvent(event)
    }

    /**
     * 重新发送验证码倒计时
     */
    private fun resendCountdown() {
        // Each tick shows the current value before decrementing it. After a send, the ticks
        // display 60s, 59s, and so on down to 0s. The tick after 0s leaves sendSum at -1, so the
        // label reverts to the plain resend text, becomes clickable in the active colour, and the
        // timer is cancelled.
        if (!enableTime) {
            sendSum--
            return
        }
        binding.tvResendCode.text = getStr(R.string.login_resend) + " " + sendSum + "s"
        sendSum--
        if (sendSum < 0) {
            binding.tvResendCode.text = getStr(R.string.login_resend)
            binding.tvResendCode.isEnabled = true
            binding.tvResendCode.setTextColor(getCompatColor(this, R.color.brandActive))

            timer?.cancel()
        }
    }

    /**
     * Flips the agreement flag and swaps the checkbox icon to match. Both the checkbox and the
     * agreement dialog's confirm button call it.
     */
    private fun onCheckBoxClicked() {
        isCheckBox = !isCheckBox
        val img = if (isCheckBox)
            R.drawable.ic20_common_checkbox_selected
        else R.drawable.ic20_common_checkbox_nonselected
        binding.cbAgreement.setImageDrawable(ContextCompat.getDrawable(this, img))
    }

    private fun initListener() {
        // Without a ticked agreement, the dialog is shown first, and loginListener runs only after
        // the user confirms.
        binding.btnLogin.onLightClickListener {
            if (!isCheckBox) {
                showAgreement {
                    loginListener()
                }
            } else {
                loginListener()
            }
        }

        binding.cbAgreement.onLightClickListener {
            onCheckBoxClicked()
        }

        binding.tvResendCode.onLightClickListener {
            sendCaptcha()
        }
        binding.etUserId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit of the phone number is re-validated by the view model, and the
                // verdict comes back through the LiveData observed in initObserve.
                loginViewModel.getLoginState(binding.etUserId.text.toString(), LoginViewModel.LoginType.User)
            }
        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit re-validates the code, hides the general tip and hides the keyboard
                // once the code reaches six characters. It also restores the normal background on
                // any field that is now empty, undoing the warning styles set by the error
                // observers.
                loginViewModel.getLoginState(binding.etCode.text.toString(), LoginViewModel.LoginType.Password)
                showWarn(false)
                checkLogin()
                if (binding.etCode.text.isNullOrEmpty()) {
                    binding.etCode.background = ContextCompat.getDrawable(
                        this@LoginActivity,
                        com.melremex.ai.module.common.R.drawable.selector_login_edit
                    )
                }
                if (binding.etUserId.text.isNullOrEmpty()) {
                    binding.etUserId.background = ContextCompat.getDrawable(
                        this@LoginActivity,
                        com.melremex.ai.module.common.R.drawable.selector_login_edit
                    )
                }

            }
        })
        binding.ivVx.onLightClickListener {
            if (!hasNetwork()) {
                showToast(R.string.network_unavailable)
                return@onLightClickListener
            }
            // The action shows loading after a 200 ms delay. When LoginManager.login() returns
            // false, loading is hidden and the not-installed toast is shown. When it returns true,
            // the outcome arrives later through the vxLoginData observer.
            val action = {
                showLoading(delay = 200L)

                if (LoginManager.login()) {
                } else {
                    hideLoading()
                    //登录失败，未安装微信
                    showToast(R.string.login_vx_no_install)
                }
            }
            LoginTrack.loginPageClick(LoginPageClick.WE_CHAT_LOGIN)
            if (!isCheckBox) {
                showAgreement { action() }
            } else {
                action()
            }
        }
        binding.ivClose.onLightClickListener {
            LoginTrack.loginPageClick(LoginPageClick.CLOSE)
            // When this is the only activity left, the main screen is opened before finishing so
            // that closing the login screen does not empty the task.
            if (AppManager.getActivityCount() <= 1) {
                forwardMainActivity()
            }
            finish()
        }
    }

    private fun checkLogin() {
        // Exactly six characters counts as a complete code. The same length rule gates the login
        // button in userStateObserver.
        if (binding.etCode.text?.length == 6) {
            binding.etCode.clearFocus()
            KeyboardUtils.hideSoftInput(binding.etCode)
        }
    }

    /**
     * Requires a ticked agreement and network access, then acts by stage. If the code field is
     * hidden, an empty phone number does nothing; otherwise the code, invite and resend views are
     * revealed, a captcha is sent, and the label switches to login. If the code field is already
     * visible, phone, code and optional invite code are submitted.
     */
    private fun loginListener() {
        if (!isCheckBox) {
            showToast(R.string.login_please_check_agreement)
            return
        }

        if (!hasNetwork()) {
            showToast(R.string.network_unavailable)
            return
        }
        //最开始验证码登录 密码隐藏
        //点击登录获取验证码
        if (binding.etCode.visibility == View.VISIBLE) {
            //点击登录 调 一键登录
            LoginTrack.loginPageClick(LoginPageClick.PHONE_LOGIN)
            showLoading(delay = 500L)
            val tmpInviteCode: String = binding.etInviteCode.text.toString()
            // An empty invite field is sent as null rather than as an empty string.
            val inviteCode : String? = if (tmpInviteCode.isNotEmpty()) tmpInviteCode else null
            loginViewModel.oneClickedLoginMobile(
                binding.etUserId.text.toString(),
                binding.etCode.text.toString(),
                inviteCode
            )

        } else {
            if (binding.etUserId.text.isNullOrEmpty()) {
                return
            }
            binding.etCode.visibility = View.VISIBLE
            binding.etInviteCode.visibility = View.VISIBLE
            binding.tvResendCode.visibility = View.VISIBLE
            LoginTrack.loginPageClick(LoginPageClick.GET_CODE)
            sendCaptcha()

            binding.etCode.setText("")
            binding.tvLoginText.text = getStr(R.string.login)
            loginViewModel.getUserState("", LoginViewModel.LoginType.Password)
        }
    }

    /**
     * In the code stage, the button is enabled only when the code has six characters and the state
     * is true. For example, the code "12345" keeps it disabled even when the state is true. Before
     * the code stage, the button simply follows the state.
     */
    private fun userStateObserver() = Observer<Boolean> {
        if (binding.etCode.visibility == View.VISIBLE) {
            if (binding.etCode.text?.length == 6 && it) {
                binding.btnLogin.isEnabled = true
                binding.tvLoginText.isEnabled = true
                return@Observer
            }
        }
        if (binding.etCode.visibility == View.VISIBLE) {
            binding.btnLogin.isEnabled = false
            binding.tvLoginText.isEnabled = false
            return@Observer
        }
        binding.btnLogin.isEnabled = it
        binding.tvLoginText.isEnabled = it
    }

    /**
     * This observer sets the button state directly, without the six-character check used in
     * userStateObserver.
     */
    private fun passwordStateObserver() = Observer<Boolean> {
        binding.btnLogin.isEnabled = it
        binding.tvLoginText.isEnabled = it
    }

    /**
     * Every result hides lvLogin. A null result stops there. A non-empty access token disables the
     * button, hides the keyboard and forwards to the success flow. hideLoading runs on both paths.
     */
    private fun loginObserver() = Observer<LoginInfoData?> {
        binding.lvLogin.visibility = View.GONE
        if (it == null) {
            return@Observer
        }
        if (it.access_token.length > 0) {
            binding.btnLogin.isEnabled = false
            binding.tvLoginText.isEnabled = false
            AccountModel.getInstance().userInfo.toString()
            hideLoading()
            KeyboardUtils.hideSoftInput(this)
            forwardLoginSuccess()
        }
        hideLoading()
    }

    /**
     * On a successful send, the countdown resets to 60 and the timer restarts. On a failure, only
     * isEnabled is restored on the resend view, which sendCaptcha had disabled.
     */
    private fun sendCaptchaObserver() = Observer<Boolean> {
        if (it) {
            timer?.cancel()
            sendSum = 60
            enableTime = true
            timer?.start()
        } else {
            binding.tvResendCode.isEnabled = true
        }
    }

    private fun vxErrorObserver() = Observer<ErrorData> {
        hideLoading()
        it.toString()
        it.message.showToast()
    }

    /**
     * Clears the old code and disables resend, greyed out, until sendCaptchaObserver or the
     * countdown re-enables it.
     */
    private fun sendCaptcha() {
        binding.etCode.setText("")
        binding.tvResendCode.isEnabled = false
        binding.tvResendCode.setTextColor(getCompatColor(this, R.color.brandDisabled))
        loginViewModel.sendCaptchaMobile(binding.etUserId.text.toString())
    }

    /**
     * Makes the two agreement phrases in the footer clickable and coloured. If building the spans
     * throws, the error is printed and the text is still assigned, possibly without links.
     */
    private fun initAgreementSpan() {
        val allString = getStr(R.string.read_and_agree)
        val spannableString = MySpannableString(this, allString)
        try {
            spannableString
                .first(getStr(R.string.user_agreement))
                .onClick(binding.tvAgreement) { openUserText() }
                .textColor(R.color.brandActive)

            spannableString
                .first(getStr(R.string.privacy_policy))
                .onClick(binding.tvAgreement) { openPrivateText() }
                .textColor(R.color.brandActive)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvAgreement.text = spannableString
    }

    /**
     * Public because the agreement spans here and in showAgreement call it from their click
     * handlers. openPrivateText follows the same pattern for the privacy policy URL.
     */
    fun openUserText() {
        WebViewActivity.start(
            this,
            UrlInstance.USER_AGREEMENT,
            getStr(R.string.user_agreement)
        )
    }

    fun openPrivateText() {
        WebViewActivity.start(
            this,
            UrlInstance.PRIVACY_POLICY,
            getStr(R.string.privacy_policy)
        )
    }

    private fun showWarn(isShow: Boolean) {

        binding.tvWarnTip.visibility = if (isShow) View.VISIBLE else View.GONE

    }

    /**
     * Registered in a field initializer, because registerForActivityResult must be called before
     * the activity reaches STARTED. A null result intent or a missing "value" extra shows nothing.
     */
    private val myOnActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data?.getStringExtra("value")
        data?.let {
            showNormalDlg(it)
        }
    }

    /**
     * Shows a message dialog with only the confirm label and an empty string as the second label.
     */
    private fun showNormalDlg(msg: String) {
        val normalDialog = CommonDialog.create(
            this, msg, getStr(R.string.confirm), ""
        )
        normalDialog.show()
    }


    companion object {
        /**
         * This server error code is handled in codeErrorObserver by restarting the resend
         * countdown.
         */
        private const val ERROR_ONE_MINUTE_LIMIT = 231200
    }
}

/*
 * Reads the number and code from the form and sends them through LoginViewModel.bindMobile,
 * together with the token, openId and unionid that start put in the intent. A non-null value on
 * the view model's login LiveData leaves the screen through forwardLoginSuccess. Asking for a code
 * calls getLoginState and sendCaptchaMobile on the number. Either a sent code or error 231200
 * starts a 60 s countdown that keeps the get-code button disabled. Errors on codeError hide the
 * loading and show their message.
 */
package com.melremex.ai.module.account.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.melremex.ai.module.account.databinding.ActivityBindMobileBinding
import com.melremex.ai.module.account.ext.forwardLoginSuccess
import com.melremex.ai.module.account.vm.LoginViewModel
import com.melremex.ai.module.account.vm.LoginViewModel.LoginType
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.countdownAndExecute
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.toImmersive
import com.ws.libs.utils.KeyboardUtils
import kotlinx.coroutines.Job

/**
 * Binds a phone number to a WeChat account that has none yet, then signs it in: the number, the
 * SMS code sent to it, and the WeChat token the sign-in came with.
 */
class BindPhoneActivity : BaseActivity() {

    /**
     * One provider instance is both the delegate of binding and the one passed to setViewProvider,
     * while the activity is being constructed.
     */
    private val binding: ActivityBindMobileBinding by ViewBindingProvider(ActivityBindMobileBinding::class.java).also {
        setViewProvider(it)
    }

    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * The running countdown, kept so that startCountdown can cancel it before starting another.
     */
    private var countdown: Job? = null

    override fun initView() {
        super.initView()
        toImmersive()
        binding.btnBack.offsetStatusBarMargin()
        binding.btnBack.onLightClickListener { finish() }
        binding.tvGetCode.onLightClickListener {
            binding.tvWarnTip.visibility = View.GONE
            loginViewModel.getLoginState(phone(), LoginType.User)
            loginViewModel.sendCaptchaMobile(phone())
        }
        binding.tvBind.onLightClickListener {
            KeyboardUtils.hideSoftInput(this)
            showLoading()
            // Missing extras become empty strings through orEmpty, so bindMobile receives only
            // non-null strings.
            loginViewModel.bindMobile(
                intent.getStringExtra(ARG_TOKEN).orEmpty(), intent.getStringExtra(ARG_OPEN_ID).orEmpty(),
                intent.getStringExtra(ARG_UNION_ID).orEmpty(), phone(), binding.etCode.text.toString()
            )
        }
    }

    override fun initObserve() {
        super.initObserve()
        loginViewModel.captcha.observe(this) { sent -> if (sent) startCountdown() }
        loginViewModel.codeError.observe(this) {
            hideLoading()
            binding.tvWarnTip.text = it.message
            binding.tvWarnTip.visibility = View.VISIBLE
            // 231200 means a code was sent less than a minute ago, so the wait is shown as if this
            // request had sent one.
            if (it.code == ERROR_ONE_MINUTE_LIMIT) startCountdown()
        }
        loginViewModel.login.observe(this) {
            hideLoading()
            // A null result only hides the loading and leaves the user on this screen.
            if (it != null) forwardLoginSuccess()
        }
    }

    private fun phone() = binding.etUserId.text.toString()

    /** The code can be asked for again after 60 s. */
    private fun startCountdown() {
        // Cancelling first keeps a second countdown from running beside the first and writing
        // tvTime twice.
        countdown?.cancel()
        binding.tvGetCode.isEnabled = false
        countdown = lifecycleScope.countdownAndExecute(60, onTick = { binding.tvTime.text = "${it}s" }) {
            binding.tvTime.text = ""
            binding.tvGetCode.isEnabled = true
        }
    }

    companion object {
        private const val ARG_OPEN_ID = "openId"
        private const val ARG_UNION_ID = "unionid"
        private const val ARG_TOKEN = "bindPhone"
        private const val ERROR_ONE_MINUTE_LIMIT = 231200

        /** Opens the screen for the WeChat account [openId]/[unionid], signed in with the token [bindPhone]. */
        fun start(context: Context, openId: String, unionid: String, bindPhone: String) {
            context.startActivity(
                Intent(context, BindPhoneActivity::class.java)
                    .putExtra(ARG_OPEN_ID, openId).putExtra(ARG_UNION_ID, unionid).putExtra(ARG_TOKEN, bindPhone)
            )
        }
    }
}

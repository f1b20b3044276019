/*
 * Shows a test sign-in form and hands the typed phone number to the shared LoginViewModel. A tap
 * on the login button starts the loading indicator and calls testLogin. The two observers answer
 * that call: codeError hides the loading indicator and toasts the error, and login hides it again
 * and moves on to the signed-in flow. A failed sign-in sets codeError and then a null login, so
 * both observers run and only a non-null account forwards.
 */
package com.melremex.ai.module.account.ui

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.account.databinding.ActivityLoginTestBinding
import com.melremex.ai.module.account.ext.forwardLoginSuccess
import com.melremex.ai.module.account.vm.LoginViewModel
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.toImmersive

/**
 * Test sign-in of the non-release builds (reached from the login page's "other login"): a test
 * account signs in by its phone number alone, without an SMS code.
 */
@Route(path = "/module_account/login_test_activity")
class LoginTestActivity : BaseActivity() {

    /**
     * The provider is passed to setViewProvider while this property is initialised, which is when
     * the activity is constructed, before any lifecycle callback.
     */
    private val binding: ActivityLoginTestBinding by ViewBindingProvider(ActivityLoginTestBinding::class.java).also {
        setViewProvider(it)
    }

    /**
     * Scoped to this activity, so a configuration change keeps the same view model and its pending
     * sign-in.
     */
    private val loginViewModel: LoginViewModel by viewModels()

    override fun initView() {
        super.initView()
        toImmersive()
        binding.ivClose.offsetStatusBarMargin()
        binding.ivClose.onLightClickListener { finish() }
        binding.btnLogin.onLightClickListener {
            showLoading()
            // The text is sent as typed; testLogin puts it into the request body as its "mobile"
            // field.
            loginViewModel.testLogin(binding.etUserId.text.toString())
        }
    }

    override fun initObserve() {
        super.initObserve()
        loginViewModel.codeError.observe(this) {
            hideLoading()
            // The message is the server's, or the network-unavailable text when the failure was
            // not an HTTP error.
            it.message.showToast()
        }
        loginViewModel.login.observe(this) {
            hideLoading()
            // The account arrives through postValue, so this runs on the main thread after the
            // stored sign-in.
            if (it != null) forwardLoginSuccess()
        }
    }
}

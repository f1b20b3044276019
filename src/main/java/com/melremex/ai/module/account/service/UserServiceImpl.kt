package com.melremex.ai.module.account.service

import android.content.Context
import androidx.activity.ComponentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.service.UserService

/**
 * Third-party sign-in for the account screens. This build signs in by phone, carrier and WeChat
 * only: there is no Google sign-in, so no control is made and signing out of it does nothing.
 */
@Route(path = "/module_account/user_service")
class UserServiceImpl : UserService {
    override fun init(context: Context?) {}

    override fun createGoogleLoginControl(activity: ComponentActivity): Any? = null

    override fun signOut(control: Any?) {}
}

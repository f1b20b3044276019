package com.melremex.ai.module.common.service

import androidx.activity.ComponentActivity
import com.alibaba.android.arouter.facade.template.IProvider

/** Third-party sign-in, provided through ARouter ("/module_account/user_service"). */
interface UserService : IProvider {

    /** A Google sign-in control bound to [activity]. */
    fun createGoogleLoginControl(activity: ComponentActivity): Any?

    /** Signs out of Google through [control]. */
    fun signOut(control: Any?)
}

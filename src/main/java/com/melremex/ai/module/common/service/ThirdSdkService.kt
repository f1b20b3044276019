package com.melremex.ai.module.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** Starts the third-party SDKs once the user has agreed to the privacy policy ("/app/third_sdk"). */
interface ThirdSdkService : IProvider {
    fun initSDK(context: Context)
}

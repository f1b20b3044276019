/*
 * Wraps the Adjust OAID plugin: readOaid passes the Application to AdjustOaid.readOaid, while
 * getOaid ignores its arguments.
 */
package com.melremex.ai.module.common.helper

import android.app.Application

import com.adjust.sdk.oaid.AdjustOaid

/**
 * 功能描述: Adjust OAID 帮助类
 */
object AdjustOaidHelper {

    // 不做任何处理
    fun getOaid(application: Application,isSDKLogOn:Boolean) {
    }

    fun readOaid(application: Application) {
        AdjustOaid.readOaid(application)
    }
}

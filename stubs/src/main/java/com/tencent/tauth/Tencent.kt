// Stand-in for the QQ open SDK (com.tencent.tauth), which isn't served: QQ counts as installed, and
// every share is recorded in Tencent.shared and reported complete to its listener.
package com.tencent.tauth

import android.app.Activity
import android.content.Context
import android.os.Bundle

interface IUiListener {
    fun onComplete(response: Any?)
    fun onError(code: Int, message: String?)
    fun onCancel()
}

class Tencent private constructor(val appId: String) {

    fun isQQInstalled(context: Context): Boolean = true

    fun shareToQQ(activity: Activity, params: Bundle, listener: IUiListener) {
        shared += params
        listener.onComplete(null)
    }

    companion object {
        /** The parameters of every share, oldest first. */
        @JvmField
        val shared = mutableListOf<Bundle>()

        @JvmStatic
        fun createInstance(appId: String, context: Context): Tencent = Tencent(appId)
    }
}

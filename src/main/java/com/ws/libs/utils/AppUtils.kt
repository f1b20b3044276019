package com.ws.libs.utils

import android.content.Context

object AppUtils {

    /** The installed version name of this app, or null when the package manager has none. */
    fun getAppVersion(context: Context): String? =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()

    fun isAppInstalled(context: Context, packageName: String): Boolean =
        runCatching { context.packageManager.getPackageInfo(packageName, 0) }.isSuccess
}

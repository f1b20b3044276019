package com.melremex.ai.module.common.utils.permissions

import android.Manifest
import android.app.Activity
import android.os.Build
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.extensions.getApp

/** The permission to post notifications (asked for on Android 13 and later). */
object NotificationPermissionHelper {

    /** Whether the app may post notifications. */
    fun checkNotificationPermissionGrant(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            XXPermissions.isGranted(getApp(), Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Asks once (ever) for the notification permission when it is missing, then runs [next]
     * whatever the answer; when it is granted or was asked for before, runs [next] at once.
     */
    fun checkNotificationPermission(activity: Activity, next: () -> Unit) {
        if (checkNotificationPermissionGrant() || MMKVManger.hasShowNotifyGrantBox()) {
            next()
            return
        }
        MMKVManger.setHasShowNotifyGrantBox(true)
        XXPermissions.with(activity).permission(Manifest.permission.POST_NOTIFICATIONS)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) = next()
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) = next()
            })
    }
}

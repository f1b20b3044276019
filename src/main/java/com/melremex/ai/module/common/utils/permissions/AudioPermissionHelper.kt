package com.melremex.ai.module.common.utils.permissions

import android.Manifest
import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/** The microphone permission, for recording a voice. */
object AudioPermissionHelper {

    /**
     * Whether the app may record audio; false without a [context]. When it may not yet, the
     * permission is asked for, and a later call answers with the user's choice.
     */
    fun checkRecordAudioPermission(context: Context?): Boolean {
        if (context == null) return false
        if (XXPermissions.isGranted(context, Manifest.permission.RECORD_AUDIO)) return true
        XXPermissions.with(context).permission(Manifest.permission.RECORD_AUDIO).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {}
        })
        return false
    }
}

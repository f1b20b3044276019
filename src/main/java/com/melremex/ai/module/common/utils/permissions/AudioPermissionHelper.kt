package com.melremex.ai.module.common.utils.permissions

import android.Manifest
import android.content.Context
import com.hjq.permissions.XXPermissions

/** The microphone permission, for recording a voice. */
object AudioPermissionHelper {

    /** Whether the app may record audio; false without a [context]. */
    fun checkRecordAudioPermission(context: Context?): Boolean =
        context != null && XXPermissions.isGranted(context, Manifest.permission.RECORD_AUDIO)
}

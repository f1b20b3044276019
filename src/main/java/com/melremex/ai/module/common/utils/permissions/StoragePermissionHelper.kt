package com.melremex.ai.module.common.utils.permissions

import android.Manifest
import android.app.Activity
import android.os.Build
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.res.R

/** Access to the photo album, for saving results into it. */
object StoragePermissionHelper {

    /** The album permissions of this Android version. */
    private fun albumPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    /** Runs [onGranted] once the album may be used, asking for it first when needed; a refusal is told in a toast. */
    fun checkAlbumPermission(activity: Activity, onGranted: () -> Unit) {
        XXPermissions.with(activity).permission(*albumPermissions()).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                if (allGranted) onGranted()
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                showToast(R.string.album_permission_denied)
            }
        })
    }
}

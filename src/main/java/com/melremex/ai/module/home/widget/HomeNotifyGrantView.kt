/*
 * Shows or hides a notification-permission tip. check() hides the tip if it was dismissed before,
 * using a stored flag read once at construction, or if permission is already granted. Otherwise it
 * wires the close and open buttons. Both buttons end in onClose(), which hides the tip and stores
 * the flag so later checks keep it hidden. The open button first launches the system notification
 * settings for this app.
 */
package com.melremex.ai.module.home.widget

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.utils.permissions.NotificationPermissionHelper
import com.melremex.ai.module.home.databinding.ViewNotificationTipBinding

class HomeNotifyGrantView(val context: Activity?, val binding: ViewNotificationTipBinding) {

    /**
     * Read only when the object is created; after that, onClose is the only place that changes it
     * here.
     */
    var isClosed = MMKVManger.hasShowNotifyGrant()

    fun check() {
        if (isClosed) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility =
            if (NotificationPermissionHelper.checkNotificationPermissionGrant()) View.GONE else View.VISIBLE
        binding.ivClose.onLightClickListener {
            onClose()
        }
        binding.tvOpen.onLightClickListener {
            openAppNotificationSettings()
            onClose()
        }
    }

    fun onClose() {
        binding.root.visibility = View.GONE
        isClosed = true
        MMKVManger.setHasShowNotifyGrant(true)
    }

    fun openAppNotificationSettings() {
        // With a null activity nothing is launched, but the open button's handler still calls
        // onClose afterward.
        context ?: return
        val intent = Intent()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 (API 26) 及以上
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            // Android 8.0 以下
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context.packageName, null)
        }

        context.startActivity(intent)
    }
}

package com.melremex.ai.module.common.upgrade

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.UpdateEntity
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.config.loadConfig
import com.melremex.ai.module.common.utils.GsonUtil
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.res.R
import com.ws.libs.app.AppManager

/** Forced upgrades, driven by the update settings of the remote config [CONFIG_KEY]. */
object AppUpgradeHelper {

    private const val CONFIG_KEY = "app_update"

    /**
     * Loads the update settings (kept as the app's update data); when they force a version newer
     * than the running one, a dialog that can't be dismissed offers the store page or leaving the app.
     */
    fun updateForce(activity: FragmentActivity) {
        activity.lifecycleScope.launchSafely {
            val update = GsonUtil.gson.fromJson(loadConfig(CONFIG_KEY), UpdateEntity::class.java) ?: return@launchSafely
            MMKVManger.setCBSCustomData(update)
            val current = activity.packageManager.getPackageInfo(activity.packageName, 0).longVersionCode
            if (!update.force || update.versionCode <= current) return@launchSafely
            val dialog = CommonDialog.create(
                activity, activity.getString(R.string.str_version_mandatory_upgrade),
                activity.getString(R.string.str_upgrade_now), activity.getString(R.string.str_upgrade_exit), update.content
            )
            dialog.setOnYesClickListener {
                runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))) }
            }
            dialog.setOnNoClickListener { AppManager.exitApp() }
            dialog.setCancelable(false)
            dialog.show()
        }
    }
}

package com.melremex.ai.testing

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts ARouter with the route tables named in its route cache: under Robolectric there is no
 * dex for ARouter to scan, and it reads the cache when the app version is unchanged.
 */
object TestRouter {
    fun init() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        val tables = listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Interceptors\$\$module_common", "Root\$\$module_common",
            "Root\$\$module_account", "Providers\$\$module_account", "Root\$\$apptest", "Providers\$\$apptest").map { "com.alibaba.android.arouter.routes.ARouter\$\$$it" }
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putString("LAST_VERSION_NAME", info.versionName).putInt("LAST_VERSION_CODE", info.versionCode)
            .putStringSet("ROUTER_MAP", tables.toSet()).commit()
        ARouter.init(app)
    }
}

/**
 * Lets known routes through, keeping the postcards of known activities; stops every other
 * navigation and keeps its postcard.
 */
class NavigationRecorder : PretreatmentService {
    override fun init(context: Context?) {}

    override fun onPretreatment(context: Context?, postcard: Postcard): Boolean {
        val known = runCatching { LogisticsCenter.completion(postcard) }.isSuccess
        if (!known || postcard.type == RouteType.ACTIVITY) postcards += postcard
        return known
    }

    companion object {
        val postcards = mutableListOf<Postcard>()
    }
}

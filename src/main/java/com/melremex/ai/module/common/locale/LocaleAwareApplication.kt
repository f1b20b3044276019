package com.melremex.ai.module.common.locale

import android.content.Context
import android.content.res.Configuration
import com.ws.libs.app.base.BaseApplication

/** An Application whose resources follow the language chosen in [LocaleHelper], also after a configuration change. */
open class LocaleAwareApplication : BaseApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.wrap(base))
    }

    @Suppress("DEPRECATION")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val locale = LocaleHelper.getLocale(this)
        if (newConfig.locales[0] != locale) {
            resources.updateConfiguration(Configuration(newConfig).apply { setLocale(locale) }, resources.displayMetrics)
        }
    }
}

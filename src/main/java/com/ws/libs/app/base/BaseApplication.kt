package com.ws.libs.app.base

import android.app.Application
import android.content.Context
import com.ws.libs.app.AppManager

/** Base of the app's Application: makes itself reachable statically and starts [AppManager]. */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppManager.init(this)
    }

    companion object {
        lateinit var instance: BaseApplication
            private set

        val appContext: Context
            get() = instance.applicationContext
    }
}

package com.melremex.ai.module.h5.manager

import android.app.Activity
import com.melremex.ai.module.common.base.BaseActivityLifecycleCallbacks
import com.melremex.ai.module.common.extensions.getApp
import com.melremex.ai.module.common.web.H5VideoFit
import com.melremex.ai.module.common.web.WebViewActivity
import java.util.Collections
import java.util.WeakHashMap

/** Fits the app's web pages to the device: each web screen plays its page's videos full screen. */
object H5FitManager {
    private var started = false
    private val fitted = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())

    fun init() {
        if (started) return
        started = true
        getApp().registerActivityLifecycleCallbacks(object : BaseActivityLifecycleCallbacks() {
            // Once per screen, when it first starts (its views are made by then).
            override fun onActivityStarted(activity: Activity) {
                if (activity is WebViewActivity && fitted.add(activity)) H5VideoFit(activity, activity.binding).fit()
            }
        })
    }
}

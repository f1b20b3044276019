package com.ws.libs.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ws.libs.app.listener.AppActiveListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the app's live activities (most recently resumed last) and whether the app is in the
 * foreground, from the activity lifecycle callbacks that [init] registers.
 */
object AppManager : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<Activity>()
    private val listeners = CopyOnWriteArrayList<AppActiveListener>()
    private var startedCount = 0
    private var inBackground = true

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun addAppActiveListener(listener: AppActiveListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeAppActiveListener(listener: AppActiveListener) {
        listeners.remove(listener)
    }

    /** The most recently resumed activity that is not finishing, or null. */
    fun getTopActivity(): Activity? = activities.lastOrNull { !it.isFinishing }

    fun getActivityCount(): Int = activities.size

    fun isActivityRunning(clazz: Class<out Activity>): Boolean =
        activities.any { it.javaClass == clazz && !it.isFinishing }

    fun finishActivity(clazz: Class<out Activity>) {
        activities.filter { it.javaClass == clazz }.forEach { it.finish() }
    }

    /** Finishes every activity. */
    fun exitApp() {
        activities.toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // A restart after a configuration change does not count as coming back.
        if (++startedCount == 1 && inBackground) {
            inBackground = false
            listeners.forEach { it.onAppBackgroundToForeground(activity) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (--startedCount == 0 && !activity.isChangingConfigurations) {
            inBackground = true
            listeners.forEach { it.onAppForegroundToBackground(activity) }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}

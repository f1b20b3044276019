package com.melremex.ai.testing

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/** The app's launcher intent, as the home screen sends it. */
fun launcherIntent(): Intent = RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! }

private val started = mutableListOf<ActivityController<Activity>>()

/** Starts the activity [intent] names, as the system does. */
fun start(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().also { started += it }.get()
}

/** Recreates this activity, as turning the device does; the instance that comes back. */
inline fun <reified A : Activity> A.recreated(): A {
    recreate()
    shadowOf(Looper.getMainLooper()).idle()
    return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<A>().single()
}

/** Ends every activity [start] started, as when the app's task is closed. */
fun closeStarted() {
    started.asReversed().filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    started.clear()
}

/** Runs the app from this activity, starting each activity it starts, until [done] holds for the one on top. */
fun Activity.follow(done: (Activity) -> Boolean): Activity {
    var top = this
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done(top)) return top
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { top = start(it) }
        Thread.sleep(5)
    }
    error("stopped at ${top.javaClass.simpleName}")
}

/** The next activity the app starts, waited for as [follow] waits. */
fun nextStarted(): Intent {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
        Thread.sleep(5)
    }
    error("no activity started")
}

/** The device's free storage in MB, as the app reads it (StatFs of the data folder). */
fun setFreeSpace(mb: Int) {
    val blocks = mb * 256
    ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, blocks, blocks)
}

/** Runs the main looper until [done] holds (work on other threads included), or fails. */
fun idleUntil(done: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    error("timed out")
}

/**
 * Runs the main looper [stepMs] of clock time at a time, pausing [pauseMs] between steps so the app's
 * background work can answer, until [done] holds; fails after [tries] steps.
 */
fun runLooperUntil(tries: Int, stepMs: Long, pauseMs: Long, done: () -> Boolean) {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        if (done()) return
        Thread.sleep(pauseMs)
    }
    error("timed out")
}

/*
 * Checks that the shared AppManager tells a registered AppActiveListener when the app's only
 * activity comes up and when it goes away, and that it tracks that activity as the top one.
 */
package com.ws.libs.app

import android.app.Activity
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.app.listener.AppActiveListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AppManagerTest {

    class PlainActivity : Activity()

    @Test
    fun listenerHearsTheAppComeToAndLeaveTheForeground() {
        val events = mutableListOf<String>()
        val listener = object : AppActiveListener {
            override fun onAppBackgroundToForeground(activity: Activity) { events += "foreground" }
            override fun onAppForegroundToBackground(activity: Activity) { events += "background" }
        }
        AppManager.addAppActiveListener(listener)
        /**
         * setup() drives the activity through create, start and resume, which counts as one move
         * into the foreground.
         */
        val controller = Robolectric.buildActivity(PlainActivity::class.java).setup()
        assertEquals(listOf("foreground"), events)
        assertEquals(controller.get(), AppManager.getTopActivity())
        /**
         * Pausing and stopping, without destroying, is enough to report the move to the
         * background.
         */
        controller.pause().stop()
        assertEquals(listOf("foreground", "background"), events)
        AppManager.removeAppActiveListener(listener)
    }
}

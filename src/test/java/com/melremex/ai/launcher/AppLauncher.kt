package com.melremex.ai.launcher

import android.app.Activity
import android.app.AlertDialog as FrameworkAlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.testing.ShadowClassUtils
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import stubserver.StubServer

/**
 * Starts the program as a user does, with Robolectric as the device: the stand-in server on
 * 127.0.0.1, the app pointed at it (`app.api.base`), then the launcher activity of the manifest,
 * following every activity the app starts. It prints the activity reached and its visible views
 * and saves a screenshot to target/app-start.png. The host's part only: a consent dialog is
 * answered "agree", as a user would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppLauncher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The device's free storage is this machine's.
        val free = File(".").usableSpace / 4096
        ShadowStatFs.registerStats(Environment.getDataDirectory(), free.toInt().coerceAtLeast(1), free.toInt(), free.toInt())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var controller = start(launch)
        // 30 s of the device's time, each step giving the app's background threads a moment.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            answerConsent()
            val activity = controller.get()
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next?.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
                allow(activity)
            } else if (next != null) {
                if (activity.isFinishing) controller.pause().stop().destroy()
                controller = start(next)
            }
        }
        val activity = controller.get()
        println("Activity reached: ${activity.javaClass.name}")
        printViews(activity.window.decorView, "  ")
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/app-start.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png (${decor.width}x${decor.height})")
    }

    private fun start(intent: Intent): ActivityController<Activity> {
        println("Starting ${intent.component?.className}" + (intent.data?.let { " with $it" } ?: ""))
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** A dialog that asks for consent is agreed to, and said so. */
    private fun answerConsent() {
        val dialog = ShadowDialog.getLatestDialog() ?: return
        if (!dialog.isShowing) return
        val agree = when (dialog) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            is FrameworkAlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            else -> null
        } ?: return
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text
        println("Dialog \"$title\" is showing: pressing \"${agree.text}\" (agree), as a user would")
        agree.performClick()
    }

    /** The system's permission request is answered "Allow", and said so. */
    private fun allow(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission
        println("The system asks for ${request.requestedPermissions.joinToString()}: pressing \"Allow\", as a user would")
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    private fun printViews(view: View, indent: String) {
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        if (id != null || text != null) {
            println("$indent${id ?: "-"}  ${view.javaClass.simpleName}" + (text?.let { "  \"$it\"" } ?: ""))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), indent)
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer().start()
            System.setProperty(RetrofitClient.API_BASE_PROPERTY, server.baseUrl())
            // The program runs with its own route tables only.
            System.setProperty(ShadowClassUtils.SKIP, "apptest")
            println("Stand-in server: ${server.baseUrl()}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }
}

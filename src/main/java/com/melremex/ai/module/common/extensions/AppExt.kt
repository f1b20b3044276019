package com.melremex.ai.module.common.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.runOnMainThread

/** The running Application, read from the framework so it is there before any app code runs. */
@SuppressLint("PrivateApi")
fun getApp(): Application =
    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

val app: Application
    @JvmName("app") get() = getApp()

/** The string [this] resource id names, in the app's language. */
fun @receiver:StringRes Int.getStr(): String = getApp().getString(this)

fun getStr(@StringRes id: Int, vararg formatArgs: Any?): String =
    if (formatArgs.isEmpty()) getApp().getString(id) else getApp().getString(id, *formatArgs)

/** A short toast, shown on the main thread; null or empty text shows nothing. */
fun showToast(msg: String?) {
    if (msg.isNullOrEmpty()) return
    runOnMainThread { Toast.makeText(getApp(), msg, Toast.LENGTH_SHORT).show() }
}

fun showToast(@StringRes id: Int) = showToast(id.getStr())

@JvmName("toast")
fun String?.showToast() = showToast(this)

@JvmName("toast")
fun @receiver:StringRes Int.showToast() = showToast(this)

/** Whether the device has a connected network now. */
fun hasNetwork(): Boolean = NetworkUtils.isNetworkAvailable(getApp())

fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(getApp(), id)

fun getCompatColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

@JvmName("compatColor")
fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** Screen size in pixels. */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

val Context.screenWidth: Int
    @JvmName("screenWidth") get() = getScreenWidth()

/** The Activity behind this context, through any wrappers, or null. */
fun Context.asActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** Opens the dialer with [phone]. */
fun Context.callPhone(phone: String) {
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/** Free space of the app's data storage, in MB. */
fun getFreeSpace(): Long = StatFs(Environment.getDataDirectory().path).availableBytes / (1024 * 1024)

/** A device the system marks as low-RAM, or with less than 2 GB of memory. */
fun isLowMemoryDevice(): Boolean {
    val am = getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val info = ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }
    return am.isLowRamDevice || info.totalMem < 2L * 1024 * 1024 * 1024
}

/** The extra [key] of the activity's intent, read when first used; null when missing or of another type. */
@Suppress("UNCHECKED_CAST")
fun <T> Activity.argument(key: String): Lazy<T?> = lazy { intent?.extras?.get(key) as? T }

package com.ws.libs.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** Soft keyboard: show, hide, visibility and height changes, read from the window's IME insets. */
object KeyboardUtils {

    fun interface OnSoftInputChangedListener {
        /** [height] is the keyboard height in px, 0 when it is hidden. */
        fun onSoftInputChanged(height: Int)
    }

    private val layoutListeners = WeakHashMap<Window, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>>()

    private fun imm(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private fun imeHeight(window: Window): Int =
        ViewCompat.getRootWindowInsets(window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0

    fun showSoftInput(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        imm(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showSoftInput(activity: Activity) {
        showSoftInput(activity.currentFocus ?: activity.window.decorView)
    }

    fun hideSoftInput(view: View) {
        imm(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideSoftInput(activity: Activity) {
        hideSoftInput(activity.currentFocus ?: activity.window.decorView)
    }

    fun isSoftInputVisible(activity: Activity): Boolean =
        ViewCompat.getRootWindowInsets(activity.window.decorView)
            ?.isVisible(WindowInsetsCompat.Type.ime()) == true

    /** Calls [listener] with the keyboard height each time it changes; one listener per window. */
    fun registerSoftInputChangedListener(activity: Activity, listener: OnSoftInputChangedListener) {
        val window = activity.window
        unregisterSoftInputChangedListener(window)
        var lastHeight = imeHeight(window)
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val height = imeHeight(window)
            if (height != lastHeight) {
                lastHeight = height
                listener.onSoftInputChanged(height)
            }
        }
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        layoutListeners[window] = WeakReference(layoutListener)
    }

    fun unregisterSoftInputChangedListener(window: Window) {
        layoutListeners.remove(window)?.get()?.let {
            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
    }

    /**
     * For full-screen windows, where adjustResize does not shrink the content: pads the content
     * view at the bottom by the keyboard height so the focused input stays above the keyboard.
     */
    fun fixAndroidBug5497(activity: Activity) {
        val window = activity.window
        val content = window.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.viewTreeObserver.addOnGlobalLayoutListener {
            val height = imeHeight(window)
            if (content.paddingBottom != height) {
                content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, height)
            }
        }
    }
}

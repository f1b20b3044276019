/*
 * Lets HTML5 video in the activity's WebView go fullscreen. fit installs a WebChromeClient whose
 * show and hide callbacks put the WebView-provided view into fullscreenContainer, hide wvContent
 * and the system bars, and force landscape; hiding undoes those steps and forces portrait.
 * customView and its callback are the shared state, and only one fullscreen view is accepted at a
 * time. fit must run before the page asks for fullscreen.
 */
package com.melremex.ai.module.common.web

import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.WebChromeClient
import com.melremex.ai.module.common.databinding.ActivityWebviewBinding

class H5VideoFit constructor(val activity: WebViewActivity, val binding: ActivityWebviewBinding) {

    /**
     * Non-null exactly while a view is shown fullscreen.
     */
    private var customView: View? = null

    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    fun fit() {
        this.fitVideoFullscreen()
    }

    private fun enterFullScreen(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        // A second request during fullscreen is refused by telling the WebView at once that its
        // new view is hidden.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        binding.fullscreenContainer.addView(view)
        binding.fullscreenContainer.visibility = View.VISIBLE
        binding.wvContent.visibility = View.GONE
        setFullScreen(true)
    }

    private fun exitFullScreen() {
        // Does nothing when no view is shown, so a repeated hide is harmless.
        customView?.let {
            binding.fullscreenContainer.removeView(it)
            binding.fullscreenContainer.visibility = View.GONE

            binding.wvContent.visibility = View.VISIBLE
            setFullScreen(false)
            // customView is cleared last, so the next enter request is accepted again.
            customViewCallback?.onCustomViewHidden()
            customView = null
        }

    }

    private fun setFullScreen(enable: Boolean) {
        // API 30 and later use the insets controller; older versions use systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.window.insetsController?.let { controller ->
                if (enable) {
                    controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    // A swipe brings the bars back for a moment without leaving fullscreen.
                    controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    controller.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    // Leaving fullscreen always forces portrait, not the orientation used before
                    // entering.
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        } else {
            val decorView = activity.window.decorView
            if (enable) {
                decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                // Clears every hiding flag at once.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    fun fitVideoFullscreen() {
        // Replaces any WebChromeClient set earlier on wvContent.
        binding.wvContent.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                enterFullScreen(view, callback)
            }

            override fun onHideCustomView() {
                exitFullScreen()
            }
        }
    }

}

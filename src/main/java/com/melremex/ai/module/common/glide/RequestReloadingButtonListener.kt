/*
 * Each failure sets a new click listener on the reload button, replacing the last one, and
 * restarts whatever request the target holds at click time; if the target has none, the loading
 * view just stays shown. Both callbacks return false, so Glide still puts the error or loaded
 * drawable on the target itself.
 */
package com.melremex.ai.module.common.glide

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Shows [loadingView] while an image loads; when it fails, shows [errorView], whose
 * [reloadButton] starts the same request again. [onReady] gets the loaded image.
 */
class RequestReloadingButtonListener(
    private val errorView: View,
    private val reloadButton: View,
    private val loadingView: View,
    private val onReady: (Drawable) -> Unit = {}
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        loadingView.isVisible = false
        errorView.isVisible = true
        reloadButton.setOnClickListener {
            errorView.isVisible = false
            loadingView.isVisible = true
            target.request?.let {
                // The failed request is cleared before begin so that it starts loading again.
                it.clear()
                it.begin()
            }
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        loadingView.isVisible = false
        errorView.isVisible = false
        onReady(resource)
        return false
    }
}

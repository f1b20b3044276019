/*
 * Adds a Glide listener that reports the end of a load to the caller through two lambdas;
 * addListener keeps any listeners already on the request.
 */
package com.melremex.ai.module.quicklycreate.ui.photo

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Runs [onLoadReady] or [onLoadFailed] when the load ends; the target still gets the result. */
fun <T : Any> RequestBuilder<T>.onLoadComplete(onLoadReady: () -> Unit, onLoadFailed: () -> Unit): RequestBuilder<T> =
    addListener(object : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
            onLoadFailed()
            // Returning false lets Glide still pass the failure on to the target, so the target's
            // own failure handling still runs.
            return false
        }

        override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onLoadReady()
            // False again, so the target still receives the resource after onLoadReady runs.
            return false
        }
    })

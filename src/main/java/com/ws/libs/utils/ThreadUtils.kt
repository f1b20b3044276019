package com.ws.libs.utils

import android.os.Handler
import android.os.Looper

private val handler by lazy { Handler(Looper.getMainLooper()) }

fun getMainHandler(): Handler = handler

/** Runs [block] now when called on the main thread, else posts it there. */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
}

/** Always posts [block] to the main thread, to run after what is queued. */
fun postOnMainThread(block: () -> Unit) {
    handler.post(block)
}

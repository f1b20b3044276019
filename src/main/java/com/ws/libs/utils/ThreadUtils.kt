package com.ws.libs.utils

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

fun getMainHandler(): Handler = mainHandler

/** Runs [block] now when called on the main thread, else posts it there. */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/** Always posts [block] to the main thread, to run after what is queued. */
fun postOnMainThread(block: () -> Unit) {
    mainHandler.post(block)
}

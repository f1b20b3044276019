package com.melremex.ai.app

import android.util.Log
import logging.LogHelper

/** Logs an uncaught exception with its thread, then hands it on to the handler it wraps. */
class AppUncaughtExceptionHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        LogHelper.log("crash", "${thread.name}: ${Log.getStackTraceString(throwable)}")
        defaultHandler.uncaughtException(thread, throwable)
    }
}

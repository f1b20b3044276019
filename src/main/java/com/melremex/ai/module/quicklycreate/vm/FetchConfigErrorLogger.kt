/*
 * Logs the message of a config fetch failure at error level, ignoring null throwables and
 * CancellationException so cancelled work is not reported as an error.
 */
package com.melremex.ai.module.quicklycreate.vm

import android.util.Log

import java.util.concurrent.CancellationException

class FetchConfigErrorLogger : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        it?.takeIf { it !is CancellationException }?.apply {
            Log.e("Image2VideoViewModel", "Error in fetching config: ${message}")
        }
    }
}

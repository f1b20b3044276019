/*
 * Prints a failure's stack trace, skipping null throwables and CancellationException so cancelled
 * work stays silent.
 */
package com.melremex.ai.module.quicklycreate.vm

import java.util.concurrent.CancellationException

class FetchConfigErrorPrinter : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        it?.takeIf { it !is CancellationException }?.apply {
            printStackTrace()
        }
    }
}

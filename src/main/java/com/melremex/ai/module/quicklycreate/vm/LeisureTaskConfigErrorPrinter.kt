/*
 * Prints a throwable's stack trace unless it is null or a CancellationException, so cancellations
 * produce no output.
 */
package com.melremex.ai.module.quicklycreate.vm

import java.util.concurrent.CancellationException

class LeisureTaskConfigErrorPrinter : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        it?.takeIf { it !is CancellationException }?.apply {
            printStackTrace()
        }
    }
}

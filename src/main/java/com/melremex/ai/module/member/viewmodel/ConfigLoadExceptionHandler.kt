/*
 * Builds a completion handler that prints any non-null error except cancellation.
 */
package com.melremex.ai.module.member.viewmodel

import java.util.concurrent.CancellationException

internal fun ConfigLoadExceptionHandler(): (Throwable?) -> Unit = {
    if (it != null && it !is CancellationException) {
        it.printStackTrace()
    }
}

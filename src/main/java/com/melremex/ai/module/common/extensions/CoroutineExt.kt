package com.melremex.ai.module.common.extensions

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private val printingHandler = CoroutineExceptionHandler { _, e -> e.printStackTrace() }

/**
 * Launches [block] so that a failure does not crash the app: the exception is printed, and the
 * returned Job still completes with it, so `invokeOnCompletion` sees the failure.
 */
fun CoroutineScope.launchSafely(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
): Job = launch(context + printingHandler, block = block)

@JvmName("launchSafelyIn")
fun launchSafely(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
): Job = scope.launchSafely(context, block)

/** Runs [handler] when this Job ends with an exception (cancellation included). */
fun Job.invokeOnException(handler: (Throwable?) -> Unit) {
    invokeOnCompletion { if (it != null) handler(it) }
}

/** Counts [seconds] down once a second, telling [onTick] the seconds left, then runs [onFinish]. */
fun CoroutineScope.countdownAndExecute(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit): Job = launch {
    for (left in seconds downTo 1) {
        onTick(left)
        delay(1000L)
    }
    onFinish()
}

package com.melremex.ai.module.photo.ui

import java.util.concurrent.CancellationException

internal class OnFileCreateExceptionHandler(
    private val fragment: PartialRedrawFragment
) : (Throwable?) -> Unit {
    /**
     * A null throwable means the job finished normally, and nothing happens.
     */
    override fun invoke(con: Throwable?) {
        // Cancellation is expected and must not hide the loading state
        con?.takeUnless { it is CancellationException }?.also {
            it.printStackTrace()
            fragment.hideLoading()
        }
    }
}

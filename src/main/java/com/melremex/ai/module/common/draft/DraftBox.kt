package com.melremex.ai.module.common.draft

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Drafts of the creation screens for this run of the app, one per feature and draft box name:
 * a screen bound to it gets its last draft back at once and leaves a new one each time it stops.
 */
object DraftBox {
    private val drafts = mutableMapOf<String, Any>()

    fun <T : Any> bindLifecycle(
        owner: LifecycleOwner,
        feature: String,
        draftBoxName: String?,
        createDraft: () -> T,
        restoreDraft: (T) -> Unit
    ) {
        val key = "$feature:${draftBoxName.orEmpty()}"
        @Suppress("UNCHECKED_CAST")
        (drafts[key] as? T)?.let(restoreDraft)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                drafts[key] = createDraft()
            }
        })
    }
}

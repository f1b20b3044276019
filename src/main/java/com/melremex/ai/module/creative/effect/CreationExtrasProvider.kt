/*
 * Supplies ViewModel creation extras, preferring the caller's producer and otherwise using the
 * owner's defaults, resolving the lazy owner only when a fallback is needed.
 */
package com.melremex.ai.module.creative.effect

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        var extras: CreationExtras?
        return if (extrasProducer != null) {
            extras = extrasProducer()
            // A null result from the producer falls through to the owner's default extras, or to
            // CreationExtras.Empty when the owner has no default factory.
            extras ?: ((ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty)
        } else {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}

/*
 * Exposes a ViewModelStoreOwner producer as a Function0, calling the producer again on each
 * invoke.
 */
package com.melremex.ai.module.photo.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner):
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}

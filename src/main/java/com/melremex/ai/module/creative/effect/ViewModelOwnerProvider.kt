/*
 * Casts whatever the producer returns to ViewModelStoreOwner; a null or non-owner result makes the
 * cast throw.
 */
package com.melremex.ai.module.creative.effect

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> Any?): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}

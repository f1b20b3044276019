/*
 * Casts each result of an untyped producer to ViewModelStoreOwner; a non-owner result throws
 * ClassCastException.
 */
package com.melremex.ai.module.photo.ui

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducerLambda(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke()= ownerProducer() as ViewModelStoreOwner
}

/*
 * Wraps an untyped owner producer and casts its result to ViewModelStoreOwner; a result of any
 * other type throws ClassCastException.
 */
package com.melremex.ai.module.photo.ui

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class ReferenceToImageOwnerProducer(private val ownerProducer: () -> Any) : Lambda<ViewModelStoreOwner>(0),
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}

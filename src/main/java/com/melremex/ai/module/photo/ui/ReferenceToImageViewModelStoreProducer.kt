/*
 * Yields the ViewModelStore of the owner held behind a Lazy, which resolves the owner on the first
 * invoke and reuses it on later calls.
 */
package com.melremex.ai.module.photo.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

internal class ReferenceToImageViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}

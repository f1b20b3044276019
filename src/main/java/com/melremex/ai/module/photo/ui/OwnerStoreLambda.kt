/*
 * Yields the ViewModelStore of a lazily resolved owner, so the owner is resolved on first call
 * rather than at construction.
 */
package com.melremex.ai.module.photo.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class OwnerStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke()= ownerDelegate.value.viewModelStore
}

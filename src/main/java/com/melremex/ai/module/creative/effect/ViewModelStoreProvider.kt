/*
 * Returns the owner's ViewModelStore; reading it forces the lazy owner to resolve if it has not
 * already.
 */
package com.melremex.ai.module.creative.effect

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}

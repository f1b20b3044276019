/*
 * Lambda that always returns the fragment it was built with.
 */
package com.melremex.ai.module.creative.effect

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(private val thisViewModels: Fragment): () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}

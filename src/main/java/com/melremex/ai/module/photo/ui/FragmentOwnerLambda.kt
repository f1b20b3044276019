/*
 * Returns the same held Fragment on every call.
 */
package com.melremex.ai.module.photo.ui

import androidx.fragment.app.Fragment

internal class FragmentOwnerLambda(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke()= thisViewModels
}

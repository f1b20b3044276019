/*
 * Returns the fragment it was given on every call, so the fragment itself becomes the ViewModel
 * owner.
 */
package com.melremex.ai.module.photo.ui

import androidx.fragment.app.Fragment

/**
 * 以 Fragment 自身作为 ViewModel 的持有者
 */
class ViewModelFragmentProvider(private val fragment: Fragment):
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}

/*
 * A callback contract for a bottom sheet's state and slide offset.
 */
package com.melremex.ai.module.inspiration.dialog

import android.view.View

interface IBehaviorChanged {
    fun changedState(bottomSheet: View?, state: Int)
    fun changedOffset(bottomSheet: View, slideOffset: Float)
}

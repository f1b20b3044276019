/*
 * Declares an empty ViewModel with no state or behaviour.
 */
package com.melremex.ai.module.quicklycreate.vm

import androidx.lifecycle.ViewModel

class QuicklyCreateViewModel: ViewModel() {
}

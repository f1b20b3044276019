package com.luck.picture.lib.interfaces

import android.app.Activity
import androidx.fragment.app.Fragment

/** Gives the picker a fragment to show above its grid, or null for none. */
interface OnAddTopViewListener {
    fun onAddTopView(activity: Activity): Fragment?
}

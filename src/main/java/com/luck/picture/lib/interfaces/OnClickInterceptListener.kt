package com.luck.picture.lib.interfaces

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia

/** Asked before the picker selects a tapped [LocalMedia]; true keeps it from being selected. */
interface OnClickInterceptListener {
    fun onIntercept(activity: FragmentActivity, media: LocalMedia): Boolean
}

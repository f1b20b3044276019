package com.melremex.ai.module.common.constants

import androidx.annotation.StringRes
import com.melremex.ai.module.res.R

/** The creation function a screen belongs to, named in its toolbar. */
enum class FunctionType(@StringRes val title: Int) {
    PHOTO_GENERATION(R.string.image_generation),
    PARTIAL_REDRAW(R.string.partial_redraw),
}

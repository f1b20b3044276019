package com.melremex.ai.module.common.constants

import android.graphics.Bitmap

/** The screen a preview opens over, drawn before navigating, for the preview's background. */
object BkBitMap {
    var bkBitmap: Bitmap? = null
}

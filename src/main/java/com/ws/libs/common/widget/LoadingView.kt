package com.ws.libs.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** An indeterminate spinner shown while something loads; callers only switch its visibility. */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
    }
}

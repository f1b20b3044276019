package com.ws.libs.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.ws.libs.common.widget.LoadingView

/** A spinner over a transparent window; it stays until [dismiss], a touch outside does not close it. */
class CommonLoadingDialog(context: Context) : Dialog(context) {

    init {
        setContentView(LoadingView(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
    }
}

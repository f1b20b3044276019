/*
 * Builds its view in code, a vertical card with a spinner over a text line, and reuses it: show
 * refreshes text, cancel rules and listener on each call, and only opens the dialog when it is
 * closed.
 */
package com.melremex.ai.module.common.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

/**
 * The loading view shared by [BaseActivity] and [BaseFragment]: a spinner with an optional text
 * on a dark rounded card.
 */
internal class LoadingDialog(context: Context) : Dialog(context) {

    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setPadding(0, getDp(8), 0, 0)
    }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            minimumWidth = getDp(96)
            minimumHeight = getDp(96)
            setPadding(getDp(16), getDp(16), getDp(16), getDp(16))
            background = GradientDrawable().apply {
                // Black at alpha 0xCC out of 0xFF, so the screen shows dimly through.
                setColor(0xCC000000.toInt())
                cornerRadius = getDpf(12)
            }
            addView(ProgressBar(context))
            addView(textView)
        })
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show(text: String?, cancelable: Boolean, cancelOnTouchOutside: Boolean, onCancel: (() -> Unit)?) {
        setText(text)
        setCancelable(cancelable)
        // Touching outside cancels only when the dialog is cancelable at all.
        setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside)
        // Replaced on every call, so only the latest caller's onCancel runs.
        setOnCancelListener { onCancel?.invoke() }
        if (!isShowing) show()
    }

    fun setText(text: String?) {
        textView.text = text
        // GONE rather than empty text, so no padded blank line sits under the spinner.
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

package com.melremex.ai.module.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melremex.ai.module.common.R
import com.melremex.ai.module.res.R as ResR

/**
 * The app's confirm dialog: a title, an optional content text, a yes button and an optional no
 * button. A button without a listener closes the dialog. Empty texts hide their views.
 */
class CommonDialog private constructor(
    context: Context,
    private val title: String?,
    private val yesText: String?,
    private val noText: String?,
    private val content: String?
) : Dialog(context) {

    /** The yes button, there once the dialog has been shown. */
    var yesBtn: TextView? = null
        private set

    /** The no button, there once the dialog has been shown. */
    var noTv: TextView? = null
        private set

    /** The title at the top, there once the dialog has been shown. */
    fun getTopTextView(): TextView? = findViewById(R.id.tvTitle)

    private var onYes: (View) -> Unit = { dismiss() }
    private var onNo: (View) -> Unit = { dismiss() }

    fun setOnYesClickListener(listener: (View) -> Unit) {
        onYes = listener
    }

    fun setOnNoClickListener(listener: (View) -> Unit) {
        onNo = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tvTitle)!!.showText(title)
        findViewById<TextView>(R.id.tvContent)!!.showText(content)
        noTv = findViewById<TextView>(R.id.btnNo)!!.apply { showText(noText) }
        noTv?.setOnClickListener { onNo(it) }
        yesBtn = findViewById<TextView>(R.id.btnYes)!!.apply { showText(yesText) }
        yesBtn?.setOnClickListener { onYes(it) }
    }

    private fun TextView.showText(value: String?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /** A dialog with [title], [content], a [yesText] button and, when given, a [noText] button. */
        fun create(
            context: Context,
            title: String?,
            yesText: String?,
            noText: String? = null,
            content: String? = null
        ): CommonDialog = CommonDialog(context, title, yesText, noText, content)

        /** A dialog asking to delete something, with delete and cancel buttons. */
        fun createDeleteDialog(context: Context, title: String?, content: String?): CommonDialog =
            CommonDialog(
                context,
                title,
                context.getString(ResR.string.delete),
                context.getString(ResR.string.cancel),
                content
            )
    }
}

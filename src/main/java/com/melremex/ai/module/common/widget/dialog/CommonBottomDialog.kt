package com.melremex.ai.module.common.widget.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melremex.ai.module.common.R

/**
 * A bottom sheet with a title, a description and confirm and cancel buttons, made through
 * [Builder]. Either button closes it; confirm then runs the builder's confirm action.
 */
class CommonBottomDialog private constructor(context: Context, private val builder: Builder) :
    BottomSheetDialog(context) {

    /** The description view, for callers that style its text in `onViewCreated`. */
    lateinit var descTextView: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common_bottom)
        descTextView = findViewById(R.id.tvDesc)!!
        builder.desc?.let { descTextView.text = it }
        findViewById<TextView>(R.id.tvTitle)!!.apply { builder.title?.let { text = it } }
        findViewById<TextView>(R.id.tvCancel)!!.apply {
            builder.cancelText?.let { text = it }
            setOnClickListener { dismiss() }
        }
        findViewById<TextView>(R.id.tvConfirm)!!.apply {
            builder.confirmText?.let { text = it }
            setOnClickListener {
                dismiss()
                builder.confirm?.invoke()
            }
        }
        builder.viewCreated?.invoke(this)
    }

    class Builder(private val context: Context) {
        internal var title: CharSequence? = null
        internal var desc: CharSequence? = null
        internal var confirmText: CharSequence? = null
        internal var cancelText: CharSequence? = null
        internal var confirm: (() -> Unit)? = null
        internal var viewCreated: ((CommonBottomDialog) -> Unit)? = null

        fun setTitle(title: CharSequence?) = apply { this.title = title }
        fun setDesc(desc: CharSequence?) = apply { this.desc = desc }
        fun setConfirmText(text: CharSequence?) = apply { confirmText = text }
        fun setCancelText(text: CharSequence?) = apply { cancelText = text }

        /** [block] runs once the views exist, to adjust them. */
        fun onViewCreated(block: (CommonBottomDialog) -> Unit) = apply { viewCreated = block }

        /** [block] runs after confirm closed the dialog. */
        fun onConfirm(block: () -> Unit) = apply { confirm = block }

        fun show(): CommonBottomDialog = CommonBottomDialog(context, this).also { it.show() }
    }
}

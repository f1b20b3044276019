package com.melremex.ai.module.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.base.view.ViewProviderHost

/**
 * Base of the app's bottom sheets. The view comes from the registered [ViewBindingProvider];
 * [onInitialize] runs once it is created.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment(), ViewProviderHost {

    /** The binding provider whose root becomes the view. */
    private var provider: ViewBindingProvider<*>? = null

    private var showListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    override fun getViewProvider(): ViewBindingProvider<*>? = provider

    override fun setViewProvider(provider: ViewBindingProvider<*>?) {
        this.provider = provider
    }

    /** Sets up the views once the sheet's view exists. */
    abstract fun onInitialize()

    /** Whether the sheet can be dragged down to close it. */
    open fun isCanSlideClose(): Boolean = true

    /** Whether back and a tap outside close the sheet. */
    open fun getCanceled(): Boolean = true

    /** [listener] runs each time the sheet is shown. */
    fun setOnShowListener(listener: () -> Unit) {
        showListener = listener
    }

    /** [listener] runs when the sheet is dismissed. */
    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    /** The sheet's container inside the dialog, there once the dialog is created. */
    fun getBottomSheetLayout(): FrameLayout =
        requireDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet)!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = getCanceled()
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { showListener?.invoke() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        provider?.inflate(inflater, container, false)?.root
            ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitialize()
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = isCanSlideClose()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }
}

package com.melremex.ai.module.common.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.base.view.ViewProviderHost

/**
 * Base of the app's plain dialogs. The window is see-through so the layout's own background and
 * corners show; the content comes from the registered [ViewBindingProvider], then [initView] runs.
 */
abstract class BaseDialog(context: Context) : Dialog(context), ViewProviderHost {

    /** The binding provider whose root becomes the view. */
    private var provider: ViewBindingProvider<*>? = null

    /** Main-thread handler whose pending work is dropped when the dialog is dismissed. */
    val baseHandler = Handler(Looper.getMainLooper())

    override fun getViewProvider(): ViewBindingProvider<*>? = provider

    override fun setViewProvider(provider: ViewBindingProvider<*>?) {
        this.provider = provider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        provider?.let { setContentView(it.inflate(layoutInflater).root) }
        initView()
    }

    open fun initView() {}

    override fun dismiss() {
        baseHandler.removeCallbacksAndMessages(null)
        super.dismiss()
    }
}

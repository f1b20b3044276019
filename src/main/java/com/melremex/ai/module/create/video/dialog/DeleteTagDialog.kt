/*
 * A confirmation dialog with cancel and delete actions. The view-binding provider is handed to
 * BaseDialog at construction, and binding reads through it. Either button runs its optional
 * callback and then dismisses. When the dialog starts, its window is sized to most of the screen
 * width.
 */
package com.melremex.ai.module.create.video.dialog

import android.content.Context
import android.view.View

import android.view.ViewGroup
import com.melremex.ai.module.common.base.BaseDialog
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.getScreenWidth
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.create.video.databinding.DialogDeleteTagBinding

class DeleteTagDialog(
    context: Context,
    val cancelBlock: ((v: View)->Unit)? = null,
    val deleteBlock: ((v: View)->Unit)? = null
) : BaseDialog(context) {



    private val provider = ViewBindingProvider(DialogDeleteTagBinding::class.java)
    /**
     * This is valid only after BaseDialog has created the view through the provider.
     */
    private val binding: DialogDeleteTagBinding by provider

    init {
        setViewProvider(provider)
    }
    override fun initView() {
        super.initView()
        // The callback runs before dismiss, so it sees the dialog still showing; a null
        // cancelBlock just closes it.
        binding.tvCancel.onLightClickListener {
            cancelBlock?.invoke(it)
            dismiss()
        }

        // A null deleteBlock still dismisses the dialog without doing anything else.
        binding.tvDelete.onLightClickListener {
            deleteBlock?.invoke(it)
            dismiss()
        }
    }


    override fun onStart() {
        super.onStart()
        // Width is 90% of the screen, e.g. 1080px gives 972px.
        window?.setLayout((0.9f * context.getScreenWidth()).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

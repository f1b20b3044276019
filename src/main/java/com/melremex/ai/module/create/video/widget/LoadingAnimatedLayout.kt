/*
 * Loading panel that inflates its layout into itself and then paints 12dp rounded backgrounds in
 * code: black on the root and a lighter fill on the inner llLR container. Callers attach behaviour
 * to the cancel icon through cancelClick.
 */
package com.melremex.ai.module.create.video.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.create.video.databinding.ViewLoadingAnimatedBinding
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDpf

class LoadingAnimatedLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * This initializer runs before the init block below, so binding is ready when the backgrounds
     * are applied.
     */
    private val binding = ViewLoadingAnimatedBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.root.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.black))
            cornerRadius = getDpf(12)
        }
        binding.llLR.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.fillLight8))
            cornerRadius = getDpf(12)
        }
    }

    fun cancelClick(blick: (View) -> Unit) {
        // The clicked view is passed straight to the caller's lambda.
        binding.ivCancelUpdate.onLightClickListener {
            blick(it)
        }
    }
}

/*
 * A title bar view that inflates its own layout, sets the title text and color from XML
 * attributes, and wires the back button once a `leftBackClick` handler is assigned. At click time
 * it calls the handler if one is set, or otherwise finishes the hosting `AppCompatActivity`.
 */
package com.melremex.ai.module.create.video.widget.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.melremex.ai.module.create.video.R
import com.melremex.ai.module.create.video.databinding.CustomAppBarBinding

class CustomAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding = CustomAppBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // If `title_color` is missing, the text color falls back to transparent, so the title is
        // invisible unless the attribute is set.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomAppBar)

        val title = styledAttributes.getString(R.styleable.CustomAppBar_title)
        val titleColor = styledAttributes.getColor(R.styleable.CustomAppBar_title_color, android.graphics.Color.TRANSPARENT)

        binding.tvTitle.text = title ?: "默认标题"
        binding.tvTitle.setTextColor(titleColor)

        // Recycled only after both attributes have been read, because the values cannot be read
        // from a recycled array.
        styledAttributes.recycle()
    }

    var leftBackClick: (() -> Unit)? = null
        set(value) {
            field = value
            // Assigning null does not remove a listener that is already bound; that listener then
            // finishes the activity on click.
            value?.run { bindEvent() }
        }

    private fun bindEvent() {
        binding.btBack.setOnClickListener {
            if (leftBackClick != null) {
                leftBackClick?.invoke()
            } else if (context is AppCompatActivity) {
                (context as AppCompatActivity).finish()
            }
        }
    }

}

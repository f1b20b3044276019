/*
 * A ConstraintLayout that inflates a title-and-icon layout into itself, fills the text and icon
 * from XML attributes, and dims itself while it is touched. The touch listener only changes alpha
 * and does not consume events, so click listeners set elsewhere still fire.
 */
package com.melremex.ai.module.create.video.widget.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import com.melremex.ai.module.create.video.R
import com.melremex.ai.module.create.video.databinding.CommonButtonBinding

class CommonButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates and attaches the children before init runs, so the attribute code below can already
     * use them.
     */
    private val binding = CommonButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CommonButton, 0, 0)
            val text = typeArray.getString(R.styleable.CommonButton_text)
            binding.tvCommonButtonTitle.text = text
            // A missing icon attribute returns 0, which leaves the layout's own image in place.
            val icon = typeArray.getResourceId(R.styleable.CommonButton_icon, 0)
            if (icon != 0) {
                binding.ivCommonButtonIcon.setImageResource(icon)
            }
            typeArray.recycle()
        }

        // Dim the button while it is pressed
        setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    alpha = 0.8f
                }
                MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                    alpha =1.0f
                }
            }
            // Returning false leaves the event unconsumed, so normal click handling still receives
            // it.
            return@setOnTouchListener false
        }
    }

    fun setTextColor(color: Int) {
        binding.tvCommonButtonTitle.setTextColor(color)
    }
}

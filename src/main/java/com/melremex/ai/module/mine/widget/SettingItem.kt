/*
 * A settings row inflated from SettingItemBinding that takes its icon, title and right-side
 * content from XML attributes, and lets code replace the icon, title and right text later. By
 * default it shows a right arrow; setting rightArrow to false hides the arrow and shows the
 * rightText string instead.
 */
package com.melremex.ai.module.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melremex.ai.module.mine.R
import com.melremex.ai.module.mine.databinding.SettingItemBinding

class SettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    private var binding = SettingItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Without attrs (created from code), none of the fallbacks below apply and the row keeps
        // whatever the inflated layout defines.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItem)
            val text = typedArray.getString(R.styleable.SettingItem_text)
            // Falls back to ic24_user when no icon attribute is given.
            val icon = typedArray.getResourceId(
                R.styleable.SettingItem_icon, com.melremex.ai.module.res.R.drawable.ic24_user
            )
            if (typedArray.getBoolean(R.styleable.SettingItem_rightArrow, true)) {
                binding.ivArrowRight.visibility = View.VISIBLE
            } else {
                binding.ivArrowRight.visibility = View.GONE
                binding.tvRightText.visibility = View.VISIBLE
                // A missing rightText shows an empty string rather than the layout's text.
                binding.tvRightText.text = typedArray.getString(R.styleable.SettingItem_rightText) ?: ""
            }
            binding.ivIcon.setImageResource(icon)
            binding.tvText.text = text ?: "Setting Item"
            // Recycled only after the last attribute read, because the TypedArray cannot be used
            // afterwards.
            typedArray.recycle()
        }
    }

    fun setIcon(resId: Int) {
        binding.ivIcon.setImageResource(resId)
    }

    fun setRightText(text: String) {
        // Does not change visibility, so the text only appears if the right text view is already
        // visible, e.g. when rightArrow was false.
        binding.tvRightText.text = text
    }

    fun setTitleText(text: String) {
        binding.tvText.text = text
    }

}

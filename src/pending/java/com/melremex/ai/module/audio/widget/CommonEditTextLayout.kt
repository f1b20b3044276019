/*
 * Wraps an inflated edit text in a ConstraintLayout that caps input length, shows a "count/max"
 * counter and a clear button, and passes each text change to one optional listener as a String.
 * The constructor reads styled attributes into the edit text and counter first, then initEvents
 * wires the clear click, the text watcher, touch handling for scrolling inside a scrolling parent,
 * and focus-dependent text color. The public methods read or change the inner edit text, and
 * smartInsert receives the same customMaxLength that the length filter uses.
 */
package com.melremex.ai.module.audio.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.melremex.ai.module.audio.databinding.LayoutCommonEdittextBinding
import com.melremex.ai.module.common.extensions.getColor
import com.melremex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.melremex.ai.module.common.helper.SimpleTextWatcher
import com.melremex.ai.module.common.widget.editview.isCursorAtStart
import com.melremex.ai.module.common.widget.editview.smartInsert
import com.melremex.ai.module.common.widget.spannable.MySpannableString
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.melremex.ai.module.audio.R as AudioR

@SuppressLint("SetTextI18n")
class CommonEditTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Only one listener is held; setOnTextChangedListener replaces it, and null turns the callback
     * off.
     */
    private var onTextChangedListener: OnTextChangedListener? = null

    interface OnTextChangedListener {
        fun onTextChanged(text: String)
    }

    companion object {
        /**
         * These are defaults for when an attribute is absent; MIN_HEIGHT goes through getDp before
         * it is used as pixels.
         */
        const val MAX_LENGTH = 800
        const val MAX_LINES = 20
        const val MIN_HEIGHT = 172
        const val PADDING_HORIZONTAL = 12
    }

    /**
     * Passing this as the parent attaches the inflated views as children of this layout.
     */
    private val binding: LayoutCommonEdittextBinding =
        LayoutCommonEdittextBinding.inflate(LayoutInflater.from(context), this)

    // 最大输入长度，可通过 maxLength 属性自定义
    private var customMaxLength = MAX_LENGTH

    init {
        val ta = context.obtainStyledAttributes(attrs, AudioR.styleable.CommonEditTextLayout)

        try {
            binding.etCreativityDesc.apply {
                // customMaxLength must be read before the filter and counter are built, so
                // maxLength="200" gives a 200-character filter and a counter that starts at
                // "0/200".
                customMaxLength = ta.getInt(AudioR.styleable.CommonEditTextLayout_maxLength, MAX_LENGTH)
                filters = arrayOf(InputFilter.LengthFilter(customMaxLength))
                maxLines = ta.getInt(AudioR.styleable.CommonEditTextLayout_maxLines, MAX_LINES)
                minHeight =
                    ta.getDimensionPixelSize(AudioR.styleable.CommonEditTextLayout_minHeight, getDp(MIN_HEIGHT))
                val paddingTop = ta.getDimensionPixelSize(AudioR.styleable.CommonEditTextLayout_paddingTop, 0)
                val paddingBottom =
                    ta.getDimensionPixelSize(AudioR.styleable.CommonEditTextLayout_paddingBottom, 0)
                val paddingStart = ta.getDimensionPixelSize(AudioR.styleable.CommonEditTextLayout_paddingStart, 0)
                val paddingEnd = ta.getDimensionPixelSize(AudioR.styleable.CommonEditTextLayout_paddingEnd, 0)
                // Replaces the edit text's padding outright, so any side without an attribute
                // becomes 0.
                setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
                val hintText =
                    ta.getString(AudioR.styleable.CommonEditTextLayout_hintText) // 获取 hintText
                hint = hintText // 动态设置 EditText 的 hint
                val hintColor = ta.getColor(
                    AudioR.styleable.CommonEditTextLayout_hintTextColor,
                    context.getColor(R.color.textWhiteQuaternary)
                )
                setHintTextColor(hintColor)
            }

            binding.tvWordsMaxCount.text = "0/$customMaxLength"

            // 设置清除按钮的 MarginEnd
            binding.ivClean.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                // The clear button's end margin reuses the paddingEnd attribute, which lines the
                // icon up with the text's end padding.
                params.marginEnd = ta.getDimensionPixelSize(AudioR.styleable.CommonEditTextLayout_paddingEnd, 0)
                layoutParams = params
            }
        } finally {
            // 标记类型数组已使用完毕，可以回收资源
            ta.recycle()
        }
        // Runs after the attributes are applied so the watcher's counter uses the final
        // customMaxLength.
        initEvents()
    }

    /**
     * True when the text is taller than the visible area, meaning more lines than maxLines or a
     * last-line bottom below height minus vertical padding. For example, height 200 with padding
     * 12 each leaves 176, so content ending at 190 can scroll. With no layout yet, it returns
     * false.
     */
    private fun canEditTextScroll(text: AppCompatEditText): Boolean {
        val layout = text.layout ?: return false
        return text.lineCount > text.maxLines ||
                layout.getLineTop(text.lineCount) > text.height - text.paddingBottom - text.paddingTop
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEvents() {
        binding.ivClean.setOnClickListener {
            binding.etCreativityDesc.text?.clear()
        }

        binding.etCreativityDesc.addTextChangedListener(object : SimpleTextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Reads the whole current text from the edit text instead of using the watcher's
                // arguments.
                val text = binding.etCreativityDesc.text.toString()

                // 传递字符串给外部监听器
                onTextChangedListener?.onTextChanged(text)

                val count = "${text.length}/${customMaxLength}"
                // An empty text shows the disabled clean icon, and reaching customMaxLength turns
                // the count red. Every other length shows the normal icon and plain count.
                when (text.length) {
                    0 -> {
                        // 文本为空时，显示禁用状态的清除按钮和无错误消息
                        binding.ivClean.setImageDrawable(
                            context.getDrawable(R.drawable.icon24_clean_disabled)
                        )
                        binding.tvWordsMaxCount.text = count
                    }

                    customMaxLength -> {
                        // 文本达到最大长度时，显示错误提示
                        binding.ivClean.setImageDrawable(
                            context.getDrawable(R.drawable.icon24_clean_normal)
                        )
                        // For "800/800" the slash is at index 3, so the range passed is 0 to 2 and
                        // is colored with the alert error color.
                        binding.tvWordsMaxCount.text =
                            MySpannableString(context, count)
                                .range(0, count.indexOf("/") - 1)
                                .textColor(R.color.textAlertError)
                    }

                    else -> {
                        // 其他情况下，显示正常状态的清除按钮和无错误消息
                        binding.ivClean.setImageDrawable(
                            context.getDrawable(R.drawable.icon24_clean_normal)
                        )
                        binding.tvWordsMaxCount.text = count
                    }
                }
            }
        })
        binding.etCreativityDesc.apply {
            setDoneActionAndHideKeyboard(this)
            val editText = this
            // On press, the parent is told not to intercept only if the text can scroll, so a drag
            // scrolls the text and not the parent. On release the parent is freed again. Returning
            // false keeps the edit text's own touch handling.
            setOnTouchListener { view: View, motionEvent: MotionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        view.parent.requestDisallowInterceptTouchEvent(
                            canEditTextScroll(
                                editText
                            )
                        )
                    }

                    MotionEvent.ACTION_UP -> {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false
            }
            // 设置焦点改变监听器
            onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                // 当 EditText 获得焦点时，文本颜色设为白色
                if (hasFocus) {
                    binding.etCreativityDesc.setTextColor(getColor(R.color.white))
                } else {
                    // 当 EditText 失去焦点时，文本颜色设为次要白色
                    binding.etCreativityDesc.setTextColor(getColor(R.color.textWhiteSecondary))
                }
            }
        }
    }

    fun clearEditTextFocus() {
        binding.etCreativityDesc.clearFocus()
    }

    fun getText(): String = binding.etCreativityDesc.text.toString()

    fun isCursorAtStart(): Boolean {
        return binding.etCreativityDesc.isCursorAtStart()
    }

    fun setOnTextChangedListener(onTextChangedListener: OnTextChangedListener?) {
        this.onTextChangedListener = onTextChangedListener
    }

    fun setSelectionLast() {
        // Puts the cursor after the last character.
        binding.etCreativityDesc.setSelection(getText().length)
    }

    fun setText(text: String) {
        binding.etCreativityDesc.setText(text)
    }

    fun smartInsert(text: String) {
        // Gets the same limit as the length filter, so an insert stays within customMaxLength.
        binding.etCreativityDesc.smartInsert(text, customMaxLength)
    }
}

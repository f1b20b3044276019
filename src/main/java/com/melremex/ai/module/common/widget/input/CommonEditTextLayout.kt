/*
 * Compound input view that inflates an edit text with a character counter and a clear icon,
 * configures them from styled attributes, and wires their behaviour. The init block reads the
 * limit, line count, height, hint and colours and sets the rounded background, then calls
 * initEvents, which needs binding and customMaxLength already set. Every text change goes through
 * one watcher that forwards the full text to the registered listener and redraws the counter and
 * icon. A touch listener decides per gesture whether the parent may intercept, and setText stores
 * the first text so the clear-click event can report whether it was edited.
 */
package com.melremex.ai.module.common.widget.input

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.Layout
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.noober.background.drawable.DrawableCreator
import com.melremex.ai.module.common.R as CommonR
import com.melremex.ai.module.common.databinding.LayoutCommonEdittextBinding
import com.melremex.ai.module.common.extensions.getColor
import com.melremex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.melremex.ai.module.common.helper.SimpleTextWatcher
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.widget.editview.isCursorAtStart
import com.melremex.ai.module.common.widget.editview.smartInsert
import com.melremex.ai.module.common.widget.spannable.MySpannableString
import com.melremex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp

/**
 * 用于用户输入文本的 View。
 */
@SuppressLint("SetTextI18n")
open class CommonEditTextLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned first in init; every other member reaches the child views through it, so none may
     * run before inflation.
     */
    private lateinit var binding: LayoutCommonEdittextBinding

    /**
     * 自定义 最大长度
     */
    internal var customMaxLength: Int = 0

    /**
     * Receives the whole current text on every change; null means changes are not forwarded.
     */
    private var onTextChangedListener: OnTextChangedListener? = null
    /**
     * The clear-click event is sent only after this has been set.
     */
    private var pageName: String? = null

    companion object {
        /**
         * MAX_LENGTH and MAX_LINES are the defaults used when the layout gives no maxLength or
         * maxLines attribute.
         */
        const val MAX_LENGTH = 800  // 最大字符数
        const val MAX_LINES = 20  // 最大行数
        /**
         * MIN_HEIGHT and PADDING_HORIZONTAL are dp values passed through getDp; PADDING_HORIZONTAL
         * also serves as the default corner radius.
         */
        const val MIN_HEIGHT = 172  // 最小高度
        const val PADDING_HORIZONTAL = 12  // 水平内边距
    }

    init {
        // Inflates the layout into this view; it must come before the attribute block, which
        // writes to the child views.
        binding = LayoutCommonEdittextBinding.inflate(LayoutInflater.from(context), this)
        // 获取自定义属性
        context.obtainStyledAttributes(attrs, CommonR.styleable.CommonEditTextLayout).apply {
            try {
                binding.etCreativityDesc.apply {
                    // Read before the filter and the counter text are set, so both use the same
                    // limit.
                    customMaxLength = getInt(
                        CommonR.styleable.CommonEditTextLayout_maxLength, MAX_LENGTH
                    )
                    // Assigning the array replaces any filters the edit text already had, leaving
                    // only this cap.
                    filters = arrayOf(
                        InputFilter.LengthFilter(customMaxLength)
                    )
                    maxLines =
                        getInt(
                            CommonR.styleable.CommonEditTextLayout_maxLines, MAX_LINES
                        )  // 设置最大行数，超出行数时滚动
                    // The attribute is read in pixels; only the fallback is converted from dp.
                    minHeight = getDimensionPixelSize(
                        CommonR.styleable.CommonEditTextLayout_minHeight,
                        getDp(MIN_HEIGHT)
                    )  // 设置最小高度
                    hint = getString(CommonR.styleable.CommonEditTextLayout_hintText)
                    setHintTextColor(
                        getColor(
                            CommonR.styleable.CommonEditTextLayout_hintTextColor,
                            context.getColor(R.color.textWhiteQuaternary)
                        )
                    )  // 设置提示文字颜色
                    // Shows the empty count, for example "0/800", until the first text change
                    // redraws it.
                    binding.tvWordsMaxCount.setText("0/${customMaxLength}")
                    binding.ivClean.updateLayoutParams<LayoutParams> {
                        // paddingEnd here is the edit text's own end padding, so the clear icon is
                        // inset by the same amount.
                        marginEnd = paddingEnd
                    }
                }

                // 编辑框的背景色和圆角
                background = DrawableCreator.Builder().setSolidColor(
                    getColor(
                        CommonR.styleable.CommonEditTextLayout_backgroundColor,
                        context.getColor(R.color.transparent)
                    )
                ).setShape(DrawableCreator.Shape.Rectangle).setCornersRadius(
                    getInt(
                        CommonR.styleable.CommonEditTextLayout_cornersRadius, getDp(PADDING_HORIZONTAL)
                    )
                )
                    .build()
            } finally {
                // Runs in finally so the TypedArray is released even if a read throws.
                recycle()
            }
        }
        initEvents()
    }

    private fun canEditTextScroll(et: AppCompatEditText): Boolean {
        val layout: Layout = et.layout ?: return false
        // getLineTop(lineCount) is the bottom of the last line; with a 300px inner height and text
        // ending at 420px this returns true. Before layout it returns false.
        return et.lineCount > et.maxLines || layout.getLineTop(et.lineCount) > et.height - et.paddingBottom - et.paddingTop
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEvents() {
        binding.let {
            it.ivClean.setOnClickListener {
                // Tracking runs before clear so it still sees the text being deleted.
                trackDeleteBrushClick()
                binding.etCreativityDesc.text?.clear()
            }
            it.etCreativityDesc.addTextChangedListener(object : SimpleTextWatcher() {
                @SuppressLint("UseCompatLoadingForDrawables")
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    try {
                        // The text is read from the edit text itself, not from s, and passed to
                        // the listener before the counter is updated.
                        val content = it.etCreativityDesc.text.toString()
                        onTextChangedListener?.onTextChanged(content)
                        // For 12 characters and a limit of 800 this is "12/800".
                        val length = "${content.length}/${customMaxLength}"
                        when (content.length) {
                            0 -> {
                                // An empty field shows the disabled clean icon.
                                binding.ivClean.setImageDrawable(context.getDrawable(R.drawable.icon24_clean_disabled))
                                it.tvWordsMaxCount.text = length
                            }

                            // Reached only at exactly customMaxLength characters. The count before
                            // the slash gets the error colour, and the clean icon is shown as
                            // normal. For "800/800" the range end is indexOf("/") - 1 = 2.
                            // A limit of 0 is caught by the branch above first.
                            customMaxLength -> {
                                it.ivClean.setImageDrawable(context.getDrawable(R.drawable.icon24_clean_normal))
                                it.tvWordsMaxCount.text = MySpannableString(context, length)
                                    .range(0, length.indexOf("/") - 1)
                                    .textColor(R.color.textAlertError)
                            }

                            else -> {
                                it.ivClean.setImageDrawable(context.getDrawable(R.drawable.icon24_clean_normal))
                                it.tvWordsMaxCount.text = length
                            }
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        // 捕获并处理 Span 相关异常
                        Log.e(
                            "CommonEditTextLayout", "Text span error: ${e.message}"
                        )

                        // 重置 EditText 状态
                        this@CommonEditTextLayout.post {
                            // Posted so the reset runs after the current callback. Setting a plain
                            // string drops all spans and fires this watcher again, which redraws
                            // the counter; the caret then moves to the end.
                            it.etCreativityDesc.apply {
                                // 清除所有 Span
                                setText(it.etCreativityDesc.getText().toString())
                                // 重置选择为文本末尾
                                setSelection(text?.length ?: 0)
                            }
                        }
                    }
                }
            })

            it.etCreativityDesc.setDoneActionAndHideKeyboard()
            // 触摸监听
            it.etCreativityDesc.setOnTouchListener { v, event ->
                when (event.action) {
                    // At touch-down the parent is kept from intercepting only when the content
                    // overflows the box, so the edit text can scroll its own text.
                    MotionEvent.ACTION_DOWN -> {
                        val et = v as AppCompatEditText
                        val canScroll = canEditTextScroll(et)
                        et.parent.requestDisallowInterceptTouchEvent(canScroll)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val et = v as AppCompatEditText
                        // Without overflow the parent may take the gesture, and the event is left
                        // to the edit text.
                        if (!canEditTextScroll(et)) {
                            et.parent.requestDisallowInterceptTouchEvent(false)
                            return@setOnTouchListener false
                        }
                        // 滚动到边缘的判断
                        val atBottom = isScrolledToBottom(et)
                        val atTop = et.scrollY <= 0
                        val scrollUp = et.canScrollVertically(-1)  // -1 表示检测向上滚动
                        val scrollDown = et.canScrollVertically(1) // 1 表示检测向下滚动
                        // 判断是否需要拦截事件
                        val shouldIntercept = when {
                            // The parent may intercept when the view is at the top and cannot
                            // scroll down, or at the bottom and cannot scroll up; otherwise
                            // interception is blocked for this move.
                            atTop && !scrollDown -> true // 在顶部且不能向下滚动
                            atBottom && !scrollUp -> true // 在底部且不能向上滚动
                            else -> false
                        }
                        // 只在需要时拦截事件
                        et.parent.requestDisallowInterceptTouchEvent(!shouldIntercept)
                    }

                    // Lifting or cancelling always hands interception back to the parent.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Every path returns false, so the edit text still handles every event itself for
                // caret, selection and scrolling.
                false
            }

            // Focus turns the text white; losing focus dims it and hides the soft keyboard.
            it.etCreativityDesc.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.etCreativityDesc.setTextColor(getColor(R.color.white))
                } else {
                    binding.etCreativityDesc.setTextColor(getColor(R.color.textWhiteSecondary))
                    KeyboardUtils.hideSoftInput(binding.etCreativityDesc)
                }
            }
        }
    }

    // 判断是否已滚动到底部
    private fun isScrolledToBottom(et: AppCompatEditText): Boolean {
        val layout = et.layout ?: return false
        val scrollY = et.scrollY
        val viewHeight = et.height - et.paddingTop - et.paddingBottom
        val contentHeight = layout.height
        // 只要滚动位置足够接近底部（10px 以内）就认为是滚动到底部
        return scrollY + viewHeight >= contentHeight - 10
    }

    private fun trackDeleteBrushClick() {
        val text = getText()
        // 如果当前文本内容 != 第一次输入界面时的文本内容  表示发生了改变，为重编辑
        val is_re_edit = when {
            text.isEmpty() -> null  // 当文本为空时返回 null
            firstComeInText != text -> "yes"  // 当文本不为空且已改变时返回 "yes"
            else -> "no"  // 其他情况（文本不为空但未改变）返回 "no"
        }
        pageName?.let {
            TrackQTManager.track(
                "deletebrush_click", mutableMapOf(
                    "page_name" to it, "is_re_edit" to is_re_edit
                ) as Map<String, Any>
            )
        }
    }

    /**
     * 第一次进入时编辑框中文本
     */
    private var firstComeInText = ""

    /**
     * 获取文本
     */
    fun getText(): String {
        return binding.etCreativityDesc.text.toString()
    }

    /**
     * 获取焦点
     */
    fun isHasFocus() = binding.etCreativityDesc.isFocused

    fun setHintText(hintText: String) {
        binding.etCreativityDesc.hint = hintText
    }

    /**
     * 设置文本内容，显式调用时，firstComeInText 设置的 text 为第一次进来时的值
     */
    fun setText(text: String) {
        // Recorded before the edit text changes; that change still runs the watcher, so the
        // counter and listener update as for typing.
        firstComeInText = text
        binding.etCreativityDesc.setText(text)
    }

    fun setOnTextChangedListener(listener: OnTextChangedListener?) {
        // Passing null stops forwarding.
        this.onTextChangedListener = listener
    }

    /**
     * Declared as fun interface so callers can pass a lambda.
     */
    fun interface OnTextChangedListener {
        fun onTextChanged(text: String)
    }

    fun clearEditTextFocus() {
        // Losing focus runs the focus listener, which dims the text and hides the keyboard.
        binding.etCreativityDesc.clearFocus()
    }

    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    fun smartInsert(text: String) {
        // Passes the limit read from attributes so inserted text is capped the same way as typed
        // text.
        binding.etCreativityDesc.smartInsert(text, customMaxLength)
    }

    fun setSelectionLast() {
        // Places the caret after the last character.
        binding.etCreativityDesc.setSelection(getText().length)
    }

    fun isCursorAtStart(): Boolean {
        // True when selectionStart is 0, even if a selection extends from there.
        return binding.etCreativityDesc.isCursorAtStart()
    }
}

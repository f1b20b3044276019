/*
 * Wraps a TagEditText in a rounded vertical panel with a bottom row that holds a length counter
 * and a delete icon, and implements the tag-editing interface mostly by handing each call to that
 * editor. Every text change recomputes the counter and reports the length and an over-limit flag
 * to the index-out listener. A click anywhere on the bottom row goes to the clear listener, while
 * clear() records a tracking event before it empties the text. parseMixedParts splits a saved
 * prompt into pieces for insert() and remembers that prompt, so the tracking can tell whether it
 * was edited.
 */
package com.melremex.ai.module.create.video.widget.taginput

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.widget.spannable.MySpannableString
import com.melremex.ai.module.create.video.util.getInputPrompt
import com.melremex.ai.module.create.video.util.tagByText
import com.melremex.ai.module.res.R
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class TagEditTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), ITagEditInterface {

    private var clearListener: ((View) -> Unit)? = null
    private var indexOutListener: ((Int, Boolean) -> Unit)? = null

    /**
     * Used here only for the counter text and the over-limit flag; nothing in this class stops
     * input past it.
     */
    private var maxLength: Int = 700
    /**
     * Holds the prompt last passed to parseMixedParts and stays empty until then, so without that
     * call any non-empty prompt counts as re-edited.
     */
    private var firstComeInText = ""

    /**
     * Although lazy, it is first read in init, so the editor is created during construction.
     */
    private val tagEditText by lazy {
        TagEditText(context).apply {
            gravity = Gravity.START or Gravity.TOP
            background = null
            textSize = 13f
            setTextColor(Color.WHITE)
            setLineSpacing(0f, 1.5f)
            minHeight = 120.dp
        }
    }

    private val bottomLinearLayout by lazy {
        LinearLayoutCompat(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL//垂直居中
        }
    }

    private val tvMaxLength by lazy {
        AppCompatTextView(context).apply {
            textSize = 11F
            setTextColor(ContextCompat.getColor(context, R.color.textWhiteQuaternary))
        }
    }

    private val ivDelete by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.icon24_clean_disabled)
        }
    }

    init {
        orientation = LinearLayoutCompat.VERTICAL

        addView(tagEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(bottomLinearLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
            it.gravity = Gravity.END or Gravity.BOTTOM
        })

        bottomLinearLayout.addView(tvMaxLength)
        bottomLinearLayout.addView(ivDelete, LayoutParams(24.dp, 24.dp).also {
            it.marginStart = 8.dp
        })

        background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.fillLight8))
            cornerRadius = 12.dpf
        }

        // Runs updateCount, so the counter shows "length/700" before the first edit happens.
        setMaxLength(maxLength)
        setMaxLines()

        initListener()
    }

    private fun initListener() {
        // Only onTextChanged does work, so the counter refreshes after typing, after programmatic
        // inserts and after clear().
        tagEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateCount()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // The listener sits on the whole row, so tapping the counter fires it as well; it only
        // hands over the view and clears nothing itself.
        bottomLinearLayout.onLightClickListener {
            clearListener?.invoke(it)
        }
    }

    private fun trackDeleteBrushClick() {
        val inputPrompt = getTextStructure().getInputPrompt()
        // The key is left out for an empty prompt; otherwise it is "no" when the prompt equals the
        // one given to parseMixedParts and "yes" when it differs.
        val isReEdit = if (inputPrompt.isEmpty()) null else {
            if (firstComeInText == inputPrompt) "no" else "yes"
        }

        val map = mutableMapOf<String, Any>(
            "page_name" to "melremex_refer_image_to_video",
        )
        if (isReEdit != null) {
            map["is_re_edit"] = isReEdit
        }
        TrackQTManager.track("deletebrush_click", map)
    }

    private fun updateCount() {
        val length = tagEditText.textLength()
        val txt = "${length}/${maxLength}"
        // The flag turns true only when the length is strictly above the limit, but the colouring
        // below starts at equality: with a limit of 700, a length of 700 is coloured with the flag
        // false, and 701 sets the flag.
        indexOutListener?.invoke(length, length > maxLength)
        if (length >= maxLength) {
            // For "705/700" the slash is at index 3, so the range passed is (0, 2).
            tvMaxLength.text = MySpannableString(context, txt)
                .range(0, txt.indexOf("/") - 1)
                .textColor(R.color.textAlertError)
        } else {
            tvMaxLength.text = txt
        }
    }

    /**设置提示语*/
    override fun setHint(hint: String) {
        tagEditText.hint = hint
    }

    override fun setHintColor(color: Int) {
        tagEditText.setHintTextColor(color)
    }

    /**插入纯文本*/
    override fun insertText(label: String) {
        // TextView.append always adds at the end of the text, not at the cursor.
        tagEditText.append(label)
    }

    /**插入一个标签*/
    override fun insertTag(label: String) {
        tagEditText.insertTag(label)
    }

    /**获取所有标签*/
    override fun getAllTags(): List<String> = tagEditText.getAllTags()

    /**是否包含标签*/
    override fun hasTag(): Boolean = tagEditText.hasTag()

    override fun removeTag(label: String) {
        tagEditText.removeTag(label)
    }

    override fun getTextStructure(): List<Pair<String, Boolean>> =
        tagEditText.getTextStructure()

    override fun textLength(): Int = tagEditText.textLength()

    override fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
        updateCount()
    }

    override fun setMaxLines(maxLines: Int) {
        tagEditText.setMaxLines(maxLines)
    }

    override fun clear() {
        // Tracking runs first, so the prompt it reads is the text about to be removed.
        trackDeleteBrushClick()
        tagEditText.text?.clear()
    }

    override fun copyPureText() {
        tagEditText.copyPureText()
    }

    override fun deleteLimit() {
        tagEditText.deleteLimit()
    }

    /**
     * Only an item that matches the whole pattern, by default "[[@" through the first "]]",
     * becomes a tag; if tagByText gives an empty result, or the item doesn't match, the item is
     * inserted as plain text.
     */
    fun insert(list: List<String>, pattern: String = "\\[\\[@.*?]]") {
        list.forEach { str ->
            if (str.matches(pattern.toRegex())) {
                val tag = str.tagByText()
                if (tag.isNotEmpty()) {
                    insertTag(tag)
                } else {
                    insertText(str)
                }
            } else {
                insertText(str)
            }
        }
    }

    fun parseMixedParts(prompt: String): List<String> {
        firstComeInText = prompt
        return Regex("\\[\\[@.*?]]|[^\\[]+")
            .findAll(prompt)
            .map { it.value.trim() }  // 去除前后空格
            .filter { it.isNotEmpty() }
            .toList()
    }

    override fun setClearListener(block: (View) -> Unit) {
        clearListener = block
    }

    override fun setTagRemoveListener(tagRemoveListener: (String) -> Unit) {
        tagEditText.setTagRemoveListener(tagRemoveListener)
    }

    override fun setTagAddListener(tagAddListener: (String) -> Unit) {
        tagEditText.setTagAddListener(tagAddListener)
    }

    override fun getPureText(): String {
        return tagEditText.getPureText()
    }

    override fun setIndexOutListener(block: (Int, Boolean) -> Unit) {
        indexOutListener = block
    }

    override fun setTagCutListener(block: (Array<String>) -> Unit) {
        tagEditText.setTagCutListener(block)
    }
}

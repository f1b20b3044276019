package com.melremex.ai.module.create.video.widget.taginput

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * A prompt field that holds tags (the reference images' labels, as "Image 1") among plain text.
 * A tag is one piece: backspace at its end asks the remove listener instead of deleting a letter,
 * and cutting a selection that holds tags asks the cut listener instead of cutting.
 */
class TagEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /** Marks the text of one tag. */
    private class TagSpan(val label: String) : BackgroundColorSpan(Color.parseColor("#334B7BFF"))

    private var tagRemoveListener: ((String) -> Unit)? = null
    private var tagAddListener: ((String) -> Unit)? = null
    private var tagCutListener: ((Array<String>) -> Unit)? = null

    private fun spans(start: Int = 0, end: Int = length()): List<TagSpan> {
        val text = text ?: return emptyList()
        return text.getSpans(start, end, TagSpan::class.java).sortedBy { text.getSpanStart(it) }
    }

    fun textLength(): Int = length()

    fun insertTag(label: String) {
        val text = text ?: return
        val at = selectionEnd.coerceAtLeast(0)
        text.insert(at, label)
        text.setSpan(TagSpan(label), at, at + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSelection(at + label.length)
        tagAddListener?.invoke(label)
    }

    fun getAllTags(): List<String> = spans().map { it.label }

    fun hasTag(): Boolean = spans().isNotEmpty()

    fun removeTag(label: String) {
        val text = text ?: return
        spans().filter { it.label == label }.reversed().forEach {
            val start = text.getSpanStart(it)
            val end = text.getSpanEnd(it)
            text.removeSpan(it)
            text.delete(start, end)
        }
    }

    /** The text in order as pieces: plain text (false) and tags (true, their label). */
    fun getTextStructure(): List<Pair<String, Boolean>> {
        val text = text ?: return emptyList()
        val parts = mutableListOf<Pair<String, Boolean>>()
        var at = 0
        spans().forEach {
            val start = text.getSpanStart(it)
            if (start > at) parts += text.substring(at, start) to false
            parts += it.label to true
            at = text.getSpanEnd(it)
        }
        if (at < text.length) parts += text.substring(at) to false
        return parts
    }

    /** The plain text without the tags. */
    fun getPureText(): String = getTextStructure().filter { !it.second }.joinToString("") { it.first }

    /** Copies the plain text of the selection (without its tags) to the clipboard. */
    fun copyPureText() {
        val text = text ?: return
        val start = minOf(selectionStart, selectionEnd).coerceAtLeast(0)
        val end = maxOf(selectionStart, selectionEnd).coerceAtLeast(0)
        val tagRanges = spans(start, end).map { text.getSpanStart(it) until text.getSpanEnd(it) }
        val pure = (start until end).filter { i -> tagRanges.none { i in it } }.map { text[it] }.joinToString("")
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("prompt", pure))
    }

    /** Deletes the selection, tags and all. */
    fun deleteLimit() {
        val text = text ?: return
        val start = minOf(selectionStart, selectionEnd).coerceAtLeast(0)
        val end = maxOf(selectionStart, selectionEnd).coerceAtLeast(0)
        spans(start, end).forEach { text.removeSpan(it) }
        text.delete(start, end)
    }

    fun setTagRemoveListener(listener: (String) -> Unit) {
        tagRemoveListener = listener
    }

    fun setTagAddListener(listener: (String) -> Unit) {
        tagAddListener = listener
    }

    fun setTagCutListener(listener: (Array<String>) -> Unit) {
        tagCutListener = listener
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && selectionStart == selectionEnd) {
            val tag = spans().firstOrNull { text!!.getSpanEnd(it) == selectionStart }
            if (tag != null && tagRemoveListener != null) {
                tagRemoveListener?.invoke(tag.label)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.cut) {
            val tags = spans(minOf(selectionStart, selectionEnd), maxOf(selectionStart, selectionEnd))
            if (tags.isNotEmpty() && tagCutListener != null) {
                tagCutListener?.invoke(tags.map { it.label }.toTypedArray())
                return true
            }
        }
        return super.onTextContextMenuItem(id)
    }
}

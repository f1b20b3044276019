/*
 * Extension functions for AppCompatEditText that insert a string under a length cap and report
 * whether the caret sits at position 0. smartInsert trims the string to the room left under
 * maxLength and passes it to insertWithSelection, which replaces the selection, inserts at the
 * caret or appends, then moves the caret past the new text.
 */
package com.melremex.ai.module.common.widget.editview

import androidx.appcompat.widget.AppCompatEditText

/**
 * 扩展：智能插入文本
 * 1. 自动处理最大长度限制（默认800，可自定义）
 * 2. 支持选中文本替换和光标插入
 *
 * @param text 要插入的文本
 * @param maxLength 最大长度限制
 */
fun AppCompatEditText.smartInsert(
    text: String,
    maxLength: Int = 800
) {
    // 1. 获取当前文本长度
    val currentText = this.text?.toString().orEmpty()
    val currentLength = currentText.length

    // 2. 计算可插入长度
    val remaining = maxLength - currentLength

    // 3. 处理超出限制的情况
    if (currentLength + text.length > maxLength) {
        if (remaining <= 0) return // 已达上限

        // 截取可插入部分
        insertWithSelection(text.take(remaining))
        return
    }

    // 4. 正常插入
    insertWithSelection(text)
}

/**
 * 扩展：带选中处理的插入逻辑
 */
private fun AppCompatEditText.insertWithSelection(text: String) {
    val start = selectionStart
    val end = selectionEnd
    val originalText = this.text?.toString().orEmpty()

    // The branches are tried in order, so a selection is replaced before a plain caret position is
    // considered.
    when {
        // 有选中文本：    1. 执行替换插入
        start != end -> {
            this.text?.replace(start, end, text)
        }

        // 无选中但有光标位置：    2. 在指定位置插入
        start >= 0 -> {
            this.text?.insert(start, text)
        }

        // 其他情况（无光标）：    3. 追加到末尾
        else -> {
            append(text)
        }
    }

    // 5. 更新光标位置（插入后移动）
    val newCursor = start + text.length
    // 防止超出文本长度
    setSelection(newCursor.coerceAtMost(originalText.length + text.length))
}

/**
 * True whenever selectionStart is 0, including when a selection begins at the first character.
 */
fun AppCompatEditText.isCursorAtStart(): Boolean {
    // 获取当前光标位置
    val start = selectionStart
    // 判断是否在第一个字符的前面
    return start == 0
}

/*
 * Declares the contract for an editor that mixes plain text with tags: it inserts and removes
 * tags, reports the text and its structure, limits length and lines, and notifies listeners about
 * clearing, tag changes and going over the limit.
 */
package com.melremex.ai.module.create.video.widget.taginput

import android.view.View

interface ITagEditInterface {

    /**设置提示语*/
    fun setHint(hint: String)

    /**设置提示语颜色*/
    fun setHintColor(color: Int)

    /**插入纯文本*/
    fun insertText(label: String)

    /**插入一个标签*/
    fun insertTag(label: String)

    /**获取所有标签*/
    fun getAllTags(): List<String>

    /**是否包含标签*/
    fun hasTag(): Boolean

    /**移除指定文本对应的标签*/
    fun removeTag(label: String)

    /**返回标签和纯文本的结构*/
    fun getTextStructure(): List<Pair<String, Boolean>>

    /**文本长度*/
    fun textLength(): Int

    /**最大输入长度*/
    fun setMaxLength(maxLength: Int)

    /**清空*/
    fun clear()

    /**监听清空事件*/
    fun setClearListener(block: (View) -> Unit)

    /**监听删除标签事件*/
    fun setTagRemoveListener(tagRemoveListener: (String) -> Unit)

    /**监听添加标签事件*/
    fun setTagAddListener(tagAddListener: (String) -> Unit)

    fun getPureText():String

    fun copyPureText()

    fun deleteLimit()

    fun setIndexOutListener(block: (Int, Boolean) -> Unit)

    fun setTagCutListener(block: (Array<String>) -> Unit)

    /**
     * When a caller leaves out the argument, the value is 10 for every implementation, because a
     * Kotlin override can't declare its own default.
     */
    fun setMaxLines(maxLines: Int=10)
}

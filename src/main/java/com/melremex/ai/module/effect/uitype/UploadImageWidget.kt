/*
 * Keeps the ordered list of AiEffectItem slots behind an upload widget and answers questions about
 * it. Widget input is the subset of items that carry a non-empty fileId, and fileIds flattens that
 * subset into ids. isProcessing reports whether any slot is mid-upload or mid-load. Items can be
 * created, looked up, reset, removed and swapped, and subclasses supply the history and demo-image
 * handling.
 */
package com.melremex.ai.module.effect.uitype

import android.view.ViewGroup
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.effect.entity.AiEffectItem
import com.melremex.ai.module.effect.entity.UIStatus
import com.melremex.ai.module.effect.tree.AiConfig
import com.melremex.ai.module.effect.tree.DemoImage
import com.melremex.ai.module.effect.widget.HistoryItem
import androidx.viewbinding.ViewBinding
import java.util.Collections

abstract class UploadImageWidget<VB : ViewBinding>(
    activity: BaseActivity,
    parent: ViewGroup,
    parameterName: String? = null,
    langMap: Map<String, String>? = null,
    callback: Callback
) : AiEffectWidget<AiConfig, List<AiEffectItem>, VB>(
    activity,
    parent,
    parameterName = parameterName,
    langMap = langMap,
    callback = callback
) {

    interface Callback : BaseCallback {
        fun onDiscard(item: AiEffectItem)
        fun onUpload(isSingle: Boolean, position: Int, insert: Boolean)
        fun isHistoryReadyToApply(historyItem: HistoryItem): Boolean
    }

    private val mutableItems: MutableList<AiEffectItem> = mutableListOf()

    /**
     * Exposes the backing list itself rather than a copy, so callers that add or remove through it
     * change the widget's state directly.
     */
    val items: MutableList<AiEffectItem>
        get() = mutableItems

    /**
     * Despite the nullable return type, the result is never null. ifEmpty turns "" into null so
     * the elvis skips it. For fileIds ["a", "", null] the input holds only the item with "a".
     */
    override fun getInput(): List<AiEffectItem>? {
        val input: MutableList<AiEffectItem> = mutableListOf()
        mutableItems.forEach {
            it.fileId?.ifEmpty {
                null
            } ?: return@forEach
            input.add(it)
        }
        return input
    }

    override fun getInputCount(): Int {
        // Counts only items with a non-empty fileId, not every slot in the list.
        return getInput()?.size ?: 0
    }

    val fileIds: List<String>?
        get() {
            // Returns null only when input is null. Otherwise it copies each item's non-null
            // fileId in list order.
            val input = input ?: return null
            val args: MutableList<String> = mutableListOf()
            for (arg in input) {
                arg.fileId?.let {
                    args.add(it)
                }
            }
            return args
        }

    val isProcessing: Boolean
        get() {
            if (mutableItems.isEmpty()) {
                return false
            }
            mutableItems.forEach {
                // Only UPLOADING and LOADING count as processing; an item in UPLOAD_SUCCESS does
                // not.
                if (it.uiStatus == UIStatus.UPLOADING || it.uiStatus == UIStatus.LOADING) {
                    return true
                }
            }
            return false
        }

    open fun showHistory(): Boolean {
        return false
    }

    abstract fun onHistoryChanged(fileId: String? = null, assetId: Long? = null)

    abstract fun applyHistory(historyItem: HistoryItem, isDemo: Boolean)

    abstract fun parseDemoImages(demoImages: List<DemoImage>? = null): List<HistoryItem>?

    open fun addItem(item: AiEffectItem) {
        mutableItems.add(item)
    }

    fun getItem(position: Int): AiEffectItem {
        // When position is past the end, a new item carrying that position is appended at the end,
        // so its list index can differ. With 2 items, getItem(5) adds an item at index 2 whose
        // position is 5.
        var item = mutableItems.getOrNull(position)
        if (item == null) {
            item = AiEffectItem(position = position)
            mutableItems.add(item)
        }
        return item
    }

    fun getItem(id: String): AiEffectItem? {
        return mutableItems.firstOrNull { it.id == id }
    }

    open fun createItem(
        id: String,
        isAdd: Boolean = true
    ): AiEffectItem {
        // Places the new item after the last slot that is uploaded, uploading or loading.
        // indexOfLast gives -1 when there is none, so the position becomes 0. With such slots at
        // indices 0 and 1, the new position is 2. The item is still appended at the list end.
        val preIndex = mutableItems.indexOfLast {
            it.uiStatus == UIStatus.UPLOAD_SUCCESS ||
                    it.uiStatus == UIStatus.UPLOADING ||
                    it.uiStatus == UIStatus.LOADING
        }
        val item = AiEffectItem(id, preIndex + 1)
        if (isAdd) {
            mutableItems.add(item)
        }
        return item
    }

    open fun createItem(
        position: Int,
        id: String,
        isAdd: Boolean = true
    ): AiEffectItem {
        // Uses the position exactly as given, with no check against existing items.
        val item = AiEffectItem(id, position)
        if (isAdd) {
            mutableItems.add(item)
        }
        return item
    }

    fun getShareId(): String? {
        // Returns the shareId of the earliest item in list order that has one.
        return mutableItems.firstOrNull { !it.shareId.isNullOrEmpty() }?.shareId
    }

    open fun onDiscardImage(position: Int) {
        // getOrNull leaves an out-of-range position as a no-op. runCatching swallows anything
        // thrown by reset or updateWidget.
        kotlin.runCatching {
            mutableItems.getOrNull(position)?.reset()
            updateWidget(position)
        }
    }

    fun reset() {
        // Items stay in the list; each one is only reset in place.
        mutableItems.forEach {
            it.reset()
        }
    }

    open fun scrollToEnd() { }

    open fun removeIf(filter: (AiEffectItem) -> Boolean): Boolean {
        return mutableItems.removeIf {
            filter.invoke(it)
        }
    }

    open fun removeItem(item: AiEffectItem) {
        // Matches by id, so every item sharing that id is removed.
        mutableItems.removeIf {
            it.id == item.id
        }
    }

    fun switch(start: Int, end: Int) {
        if (mutableItems.size > 1) {
            // Nothing is swapped when the list has fewer than two items. Otherwise an out-of-range
            // start or end makes Collections.swap throw IndexOutOfBoundsException.
            Collections.swap(mutableItems, start, end)
        }
    }
}

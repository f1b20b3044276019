/*
 * Models the entries shown for one effect in three shapes: a single slot, a left/right pair, and
 * an ordered list. Callers look entries up by index or by id, create them on demand through
 * getOrCreateItem, and cancel uploads or reorder them through the shared interface. A shape that
 * does not override an operation falls back to the base default, which does nothing or returns
 * null or false. uiType is 18 for Single and Twin and 26 for Multiple. Twin keeps each item's
 * position field in step with its slot on switch, while Multiple goes only by list index.
 */
package com.melremex.ai.module.effect.entity

import java.util.Collections
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * UI显示的总体视频,可能包含一个或者多个条目
 */
internal sealed class AiEffectType(val uiType: Int) {
    // 根据位置获取 AiEffectItem
    abstract fun getItem(position: Int): AiEffectItem?

    // 根据 ID 获取 AiEffectItem
    abstract fun getItem(id: String): AiEffectItem?

    // 获取 AiEffectItem 的数量
    abstract val itemCount: Int

    // 获取所有 AiEffectItem 列表，默认返回 null
    open fun getItems(): List<AiEffectItem>? = null

    // 根据位置和可选的 ID 获取或创建 AiEffectItem
    abstract fun getOrCreateItem(position: Int, id: String? = null): AiEffectItem

    // 查找 AiEffectItem 的索引
    abstract fun indexOf(item: AiEffectItem?): Int

    // 根据条件过滤并移除 AiEffectItem，默认返回 false
    open fun removeIf(filter: (AiEffectItem) -> Boolean): Boolean = false

    // 取消指定位置的上传，默认无操作
    open fun cancelUpload(position: Int) {}

    // 移除指定位置的 AiEffectItem，默认无操作
    open fun removeItem(position: Int) {}

    // 重置状态，默认无操作
    open fun reset() {}

    // 交换两个位置的 AiEffectItem，默认无操作
    open fun switch(start: Int = 0, end: Int = 1) {}

    // 添加一个 AiEffectItem，默认无操作
    open fun addItem(item: AiEffectItem) {}

    class Single(var item: AiEffectItem? = null) :
        AiEffectType(18) {
        override fun cancelUpload(position: Int) {
            item?.uploadJob?.cancel(CancellationException())
            item?.uploadJob = null
        }

        /**
         * The position argument is ignored, so any position returns the one held item or null.
         */
        override fun getItem(position: Int): AiEffectItem? = item

        override val itemCount: Int
            get() = if (item != null) 1 else 0

        override fun getOrCreateItem(position: Int, id: String?): AiEffectItem {
            if (item == null) {
                item = AiEffectItem()
            }
            return item!!
        }

        /**
         * Any non-null argument maps to 0, whether or not it is the held item.
         */
        override fun indexOf(item: AiEffectItem?): Int {
            if (item != null) {
                return 0
            }
            return -1
        }

        /**
         * The id is not compared, so this returns the held item for any id.
         */
        override fun getItem(id: String): AiEffectItem? {
            return item
        }
    }

    class Twin(
        var leftItem: AiEffectItem? = null,
        var rightItem: AiEffectItem? = null,
    ) : AiEffectType(18) {
        override fun cancelUpload(position: Int) {
            // Position 1 selects the right slot; every other value, including negatives, falls to
            // the left slot.
            if (position == 1) {
                rightItem?.uploadJob?.cancel(CancellationException())
                rightItem?.uploadJob = null
            } else {
                leftItem?.uploadJob?.cancel(CancellationException())
                leftItem?.uploadJob = null
            }
        }

        override fun getItem(position: Int): AiEffectItem? {
            // Matches on each item's stored position field rather than on the slot, so this lookup
            // depends on switch having rewritten those fields.
            if (rightItem != null && position == rightItem?.position) {
                return rightItem
            }
            if (leftItem != null && position == leftItem?.position) {
                return leftItem
            }
            return null
        }

        override val itemCount: Int
            get() = if (leftItem != null && rightItem != null) 2 else if (leftItem == null && rightItem == null) 0 else 1

        /**
         *  根据Position返回或创建AiEffectItem
         */
        override fun getOrCreateItem(position: Int, id: String?): AiEffectItem {
            // A new right item is created with position 1 and a new left item with the default 0,
            // so getItem(position) can find them. The id argument is not used.
            if (position == 1) {
                if (rightItem == null) {
                    rightItem = AiEffectItem(position = 1)
                }
                return rightItem!!
            } else {
                if (leftItem == null) {
                    leftItem = AiEffectItem()
                }
                return leftItem!!
            }
        }

        override fun indexOf(item: AiEffectItem?): Int {
            if (item == leftItem) {
                return 0
            } else if (item == rightItem) {
                return 1
            }
            return -1
        }

        override fun reset() {
            leftItem?.reset()
            rightItem?.reset()
        }

        /**
         * With the defaults (0, 1), the old right item moves to the left slot and gets position 0,
         * and the old left item gets position 1. Other arguments write those values into the
         * position fields unchanged.
         */
        override fun switch(start: Int, end: Int) {
            //将左侧和右侧的Item交换
            val temp = leftItem
            leftItem = rightItem
            rightItem = temp

            //修正 position
            leftItem?.position = start //修正leftItem的position
            rightItem?.position = end //修正rightItem的position
        }

        override fun getItem(id: String): AiEffectItem? {
            if (leftItem?.id == id) {
                return leftItem
            }
            if (rightItem?.id == id) {
                return rightItem
            }
            return null
        }

    }

    class Multiple(
        private val items: LinkedList<AiEffectItem> = LinkedList(),
    ) : AiEffectType(26) {

        override fun getItem(position: Int): AiEffectItem? {
            return items.getOrNull(position)
        }

        override val itemCount: Int
            get() = items.size

        override fun getItems(): List<AiEffectItem>? {
            return items
        }

        /**
         * The position indexes only non-EMPTY items, but the insert uses the full list. Example:
         * with [A(EMPTY), B(non-EMPTY)], position 0 picks B and overwrites its id. Position 1
         * creates a new item and inserts it at index 1, ahead of B.
         */
        override fun getOrCreateItem(position: Int, id: String?): AiEffectItem {
            val data = items.filter {
                it.uiStatus != UIStatus.EMPTY
            }
            val item = data.getOrElse(position) {
                AiEffectItem(position = position)
            }
            // The id is replaced even on an existing item, with a random one when none is given,
            // so earlier getItem(id) lookups for it stop matching.
            item.id = id ?: UUID.randomUUID().toString()
            if (items.contains(item).not()) {
                // LinkedList.add(index) throws IndexOutOfBoundsException when position is larger
                // than the list size.
                items.add(position, item)
            }

            return item
        }

        override fun indexOf(item: AiEffectItem?): Int {
            return items.indexOf(item)
        }

        override fun addItem(item: AiEffectItem) {
            items.add(item)
        }

        override fun removeIf(filter: (AiEffectItem) -> Boolean): Boolean {
            return items.removeIf { filter(it) }
        }

        override fun removeItem(position: Int) {
            items.removeAt(position)
        }

        /**
         * Only list order changes; unlike Twin, the items' position fields are left as they were.
         */
        override fun switch(start: Int, end: Int) {
            Collections.swap(items, start, end)
        }

        override fun getItem(id: String): AiEffectItem? {
            return items.find { it.id == id }
        }
    }
}

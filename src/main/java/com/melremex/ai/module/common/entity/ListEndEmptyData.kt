/*
 * List item that carries no data, with a fixed item type of 99 for multi-type lists.
 */
package com.melremex.ai.module.common.entity

class ListEndEmptyData : MultiItemType {
    override val itemType: Int
        get() = 99
}

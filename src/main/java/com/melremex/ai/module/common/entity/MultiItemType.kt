package com.melremex.ai.module.common.entity

/** An item of a list that shows several kinds of rows; [itemType] picks the row kind. */
interface MultiItemType {
    val itemType: Int
}

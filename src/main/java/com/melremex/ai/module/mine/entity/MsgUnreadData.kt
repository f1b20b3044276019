package com.melremex.ai.module.mine.entity

/** Unread messages of the account: [existUnread] 1 when there are any. */
data class MsgUnreadData(
    val existUnread: Int = 0,
    val totalUnreadCount: Int = 0,
)

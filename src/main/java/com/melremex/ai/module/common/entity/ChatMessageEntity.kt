package com.melremex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

/**
 * One message of a creative-guide chat. [role] is "user" or "assistant" as the server sends it; the
 * rest is the screen's: [itemType] 0 user row, 1 assistant row; [status] 1 answering, 2 stopped,
 * 3 done, 4 failed; [reasonContent] the answer's reasoning (its `<think>` part).
 */
data class ChatMessageEntity(
    val role: String? = null,
    var content: String? = null,
    @SerializedName("reason_content") var reasonContent: String? = null,
    var status: Int = 3,
    var itemType: Int = 0,
    var canApply: Boolean = true,
    var originText: Boolean = false,
    var isDeepThinkCollapse: Boolean = true,
    @SerializedName("modal_content") var modalContent: ModalContentEntity? = null,
)

/** The pictures sent with a message. */
data class ModalContentEntity(
    val content: MutableList<ModalFileEntity>? = null,
)

/** One picture of a message: its cloud file id. */
data class ModalFileEntity(
    @SerializedName("file_id") val fileId: String? = null,
)

package com.melremex.ai.module.creative.guide.entity

import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.common.entity.ChatMessageEntity
import com.melremex.ai.module.common.entity.ReferFilesEntity

/** A page of the creative guide's past sessions, newest first; [nextCursorId] null or 0 when no older page is left. */
data class SessionListEntity(
    @SerializedName("session_list") val sessionList: List<SessionEntity> = emptyList(),
    @SerializedName("next_cursor_id") val nextCursorId: Long? = null,
)

/** One session, its messages newest first. */
data class SessionEntity(
    @SerializedName("session_id") val sessionId: String? = null,
    @SerializedName("message_list") val messageList: List<ChatMessageEntity> = emptyList(),
)

/** A question to the guide: [sessionId] null starts a new session. */
data class ChatBody(
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("page_code") val pageCode: String,
    val content: String,
    @SerializedName("refer_files") val referFiles: List<ReferFilesEntity>,
)

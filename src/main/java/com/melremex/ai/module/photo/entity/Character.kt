package com.melremex.ai.module.photo.entity

import java.io.Serializable

/** A character of the user's library ([type] 1) or a demo one ([type] 2). */
data class CharacterInfo(
    val actor_id: String,
    val name: String?,
    val file_id: String?,
    val download_url: String? = null,
    val sort: Int? = null,
    val type: Int? = null,
    val subject_num: Int? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
) : Serializable

/** One page of characters: [total] with the demo ones, [user_total] the user's own. */
data class CharacterList(val list: List<CharacterInfo>? = null, val total: Int = 0, val user_total: Int = 0)

data class CharacterListBody(val page: Int, val page_size: Int)

data class AddCharacterBody(val name: String, val file_id: String, val subject_num: Int)

data class UpdateCharacterBody(val name: String, val file_id: String)

data class DeleteCharacterBody(val actor_ids: List<String>)

/** The outcome of a change to the library; [error] is null when it worked. */
sealed class CharacterAction(val error: Throwable?) {
    fun isSuccessful() = error == null
}

class CharacterAddAction(val fileId: String, error: Throwable? = null) : CharacterAction(error)

class CharacterUpdateAction(val actorId: String, val fileId: String, error: Throwable? = null) : CharacterAction(error)

class CharacterDeleteAction(val deleteCharacterIds: List<String>, val fileIds: List<String>, error: Throwable? = null) :
    CharacterAction(error)

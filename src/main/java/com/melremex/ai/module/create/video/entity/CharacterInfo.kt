/*
 * A serializable character record where only actor_id is required; name is mutable, and
 * subject_num defaults to 0 rather than null.
 */
package com.melremex.ai.module.create.video.entity

import java.io.Serializable

data class CharacterInfo(
    val actor_id: String,  //主体id
    var name: String? = null,
    val file_id: String? = null,
    val download_url: String? = null,
    val sort: Int? = null,
    val type: Int? = null,
    val subject_num: Int = 0,
    val created_at: String? = null,
    val updated_at: String? = null,
) : Serializable

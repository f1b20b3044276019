/*
 * Holds an author's avatar, wsid and nickname, Serializable so the whole author can be passed as
 * one object.
 */
package com.melremex.ai.module.resource.tree

import java.io.Serializable

data class ResourceAuthor(
    val avatar: String,
    val wsid: Long,
    val nick_name: String
) : Serializable

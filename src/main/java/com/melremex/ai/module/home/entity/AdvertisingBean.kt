/*
 * Serializable holder for one entry of the banner-list response, where every field is nullable and
 * defaults to null.
 */
package com.melremex.ai.module.home.entity

import java.io.Serializable

data class AdvertisingBean (
    val slug: String? = null,
    val desc: String? = null,
    val id: Long? = null,
    val img: String? = null,
    val jump_content: String? = null,
    val jump_type: Int? = null,
    val name: String? = null,
    val pc_img: String? = null
) : Serializable

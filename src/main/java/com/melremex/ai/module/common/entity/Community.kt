/*
 * Serializable pair of optional community QR code and invite URLs.
 */
package com.melremex.ai.module.common.entity

import java.io.Serializable

data class Community(
    val qrcodeUrl: String? = null,
    val inviteUrl: String? = null
) : Serializable

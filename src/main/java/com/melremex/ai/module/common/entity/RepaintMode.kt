/*
 * Pairs localized title and description texts with cover images and a scene number; only
 * placeholderUrl has a default.
 */
package com.melremex.ai.module.common.entity

import java.io.Serializable

data class RepaintMode(
    val coverUrl: String?,
    val placeholderUrl: String? = null,
    val titleI18n: I18nData?,
    val descI18n: I18nData?,
    val scene:Int?
):Serializable

/*
 * Holds one optional file id, which stays null when none is given.
 */
package com.melremex.ai.module.common.entity

import java.io.Serializable

data class ReferFilesEntity(
    val file_id: String? = null
) : Serializable

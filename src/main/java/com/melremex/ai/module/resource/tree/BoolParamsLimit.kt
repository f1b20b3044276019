/*
 * Holds optional allowed boolean values and description strings, both defaulting to null.
 */
package com.melremex.ai.module.resource.tree

import java.io.Serializable

data class BoolParamsLimit(
    val desc: List<String>? = null,
    val enum: List<Boolean>? = null
) : Serializable

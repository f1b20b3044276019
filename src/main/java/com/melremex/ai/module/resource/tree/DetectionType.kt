/*
 * Wraps one nullable type string whose property keeps its snake_case JSON name.
 */
package com.melremex.ai.module.resource.tree

import java.io.Serializable

data class DetectionType(
    val local_type: String? = null
) : Serializable

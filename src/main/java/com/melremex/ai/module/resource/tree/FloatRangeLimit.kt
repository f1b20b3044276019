/*
 * Float max and min bounds; a no-argument instance has both at zero.
 */
package com.melremex.ai.module.resource.tree

import java.io.Serializable

data class FloatRangeLimit(
    val max: Float = 0f,
    val min: Float = 0f
) : Serializable

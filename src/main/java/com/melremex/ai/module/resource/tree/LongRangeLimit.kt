/*
 * Long max and min bounds, both zero by default; ImageParamsLimit uses it for file size.
 */
package com.melremex.ai.module.resource.tree

import java.io.Serializable

data class LongRangeLimit(
    val max: Long = 0,
    val min: Long = 0
) : Serializable

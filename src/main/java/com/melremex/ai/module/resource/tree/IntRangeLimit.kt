/*
 * Int max and min bounds, both zero by default; ImageParamsLimit uses it for height and width.
 */
package com.melremex.ai.module.resource.tree

import java.io.Serializable

data class IntRangeLimit(
    val max: Int = 0,
    val min: Int = 0
) : Serializable

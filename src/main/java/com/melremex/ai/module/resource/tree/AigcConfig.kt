package com.melremex.ai.module.resource.tree

import java.io.Serializable

data class AigcConfig(
    val step: Int,
    val alg_code: String? = null,
    val params: AigcConfigParams? = null,
) : Serializable

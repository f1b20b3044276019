package com.melremex.ai.module.resource.tree

import java.io.Serializable

data class AigcConfig(
    val step: Int,
    val alg_code: String? = null,
    val params: AigcConfigParams? = null,
    // translations of the form's texts, by the language keys the params name
    val lang_map: Map<String, String>? = null,
) : Serializable

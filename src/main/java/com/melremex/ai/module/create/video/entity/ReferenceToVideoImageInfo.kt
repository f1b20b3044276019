package com.melremex.ai.module.create.video.entity

import java.io.Serializable

/**
 * One reference image of a reference-to-video creation: its slot [index], its mark in the prompt
 * ("img1"…), the uploaded file's [uri] (file id) and its category (subject, scene, style).
 */
data class ReferenceToVideoImageInfo(
    val mark: String? = null,
    val index: Int = 0,
    val uri: String? = null,
    val category: Int? = null,
) : Serializable

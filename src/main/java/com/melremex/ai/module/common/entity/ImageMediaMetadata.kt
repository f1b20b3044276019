/*
 * Stores an image's height and width as a serializable value.
 */
package com.melremex.ai.module.common.entity

import java.io.Serializable

data class ImageMediaMetadata(val height: Int, val width: Int) : Serializable

/*
 * Empties the home input service's text and image list, skipping each call when the service is
 * null.
 */
package com.melremex.ai.module.quicklycreate.vm

import com.melremex.ai.module.common.service.homeInputService

fun clearHomeInput() {
    homeInputService()?.setContent("")
    homeInputService()?.setImages(listOf())
}

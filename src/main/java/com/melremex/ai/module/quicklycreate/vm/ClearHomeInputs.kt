/*
 * Clears the home input's text and then its images, doing nothing when the service is unavailable.
 */
package com.melremex.ai.module.quicklycreate.vm

import com.melremex.ai.module.common.service.homeInputService

internal fun clearHomeInputs() {
    homeInputService()?.setContent("")
    homeInputService()?.setImages(emptyList())
}

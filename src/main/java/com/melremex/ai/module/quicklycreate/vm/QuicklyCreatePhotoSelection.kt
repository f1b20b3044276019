package com.melremex.ai.module.quicklycreate.vm

import com.melremex.ai.module.photo.entity.GenerateMode
import com.melremex.ai.module.photo.entity.PhotoQuantity
import com.melremex.ai.module.photo.entity.Ratio
import com.melremex.ai.module.photo.entity.Resolution

/**
 * The quick-create image tab's choices, top-level like the video tab's, so they outlive the view
 * model; QuicklyCreatePhotoViewModel fills the null ones with defaults and clears them after a task.
 */
var currentRatio: Ratio? = null
var currentResolution: Resolution? = null
var currentQuantity: PhotoQuantity? = null
var currentModeType: GenerateMode? = null

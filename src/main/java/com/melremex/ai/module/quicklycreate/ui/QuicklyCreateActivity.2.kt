package com.melremex.ai.module.quicklycreate.ui

import com.melremex.ai.module.quicklycreate.entity.UploadImageEntity

/**
 * Top-level, so this state lives for the whole process and is shared by every screen.
 */
var prompt = ""

var uploadImageList = listOf<UploadImageEntity>()

package com.melremex.ai.module.quicklycreate.vm

import com.melremex.ai.module.create.video.entity.CameraControl

/**
 * These are top-level, so they outlive any view model; textToVideo resets all three after a task
 * is created.
 */
var cameraControlSelectedType: Int? = null // 运镜 第一层 选中的type
var cameraControlSelectedPos: Int = -1 // 运镜 第二层 选中的位置
var selectedCameraControl: CameraControl?= null // 运镜 第二层 选中的item

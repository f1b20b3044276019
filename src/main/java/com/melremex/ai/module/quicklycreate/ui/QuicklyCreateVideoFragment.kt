package com.melremex.ai.module.quicklycreate.ui

/**
 * File-level positions, so selections outlive any single fragment instance within the process.
 */
var videoConfigRadioPos = 0

var videoConfigModelPos = 0

var videoConfigQtyPos = 0
var videoConfigResolutionPos = 0

var videoConfigAddBgmFlag = false

var videoConfigIdleFlag = false

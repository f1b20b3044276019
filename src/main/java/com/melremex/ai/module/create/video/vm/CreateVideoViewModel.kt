package com.melremex.ai.module.create.video.vm

import androidx.lifecycle.ViewModel

/**
 * 视频创作的公共ViewModel
 */
class CreateVideoViewModel : ViewModel()

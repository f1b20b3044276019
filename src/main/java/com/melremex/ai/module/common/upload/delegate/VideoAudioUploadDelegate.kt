package com.melremex.ai.module.common.upload.delegate

/** The video a soundtrack is made for: uploaded and checked as any picked video. */
class VideoAudioUploadDelegate : VideoUploadDelegate()

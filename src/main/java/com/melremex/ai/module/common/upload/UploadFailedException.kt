package com.melremex.ai.module.common.upload

/** An upload that did not succeed; codes -2 and -3 reach the caller as they are. */
class UploadFailedException(val code: Int = -1, message: String? = null) : Exception(message)

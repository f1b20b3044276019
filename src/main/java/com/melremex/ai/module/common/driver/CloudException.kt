package com.melremex.ai.module.common.driver

/** A cloud-drive call that failed with the drive's error [code]. */
class CloudException(val code: Int, message: String?) : Exception(message)

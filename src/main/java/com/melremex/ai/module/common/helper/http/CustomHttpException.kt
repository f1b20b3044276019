package com.melremex.ai.module.common.helper.http

/**
 * A server answer whose envelope code is not 0 ([code] is the server's error code, such as
 * 745601 for a full task queue), or an error the app raises with such a code itself.
 */
class CustomHttpException(val code: Int, message: String?) : Exception(message)

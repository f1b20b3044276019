package com.melremex.ai.module.common.helper.http

/**
 * The envelope every API answer comes in: `{"code": 0, "msg": "...", "data": ...}`. A method that
 * returns BaseResponse gets the whole envelope; any other method gets only [data].
 * A non-zero [code] never reaches callers as a value: it is thrown as [CustomHttpException].
 */
data class BaseResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null,
)

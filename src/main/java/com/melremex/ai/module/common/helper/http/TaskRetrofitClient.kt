package com.melremex.ai.module.common.helper.http

/**
 * A second client, same setup as [RetrofitClient], kept for background task polling so that its
 * requests don't queue behind the screens' requests.
 */
object TaskRetrofitClient {

    private val retrofit by lazy { RetrofitClient.buildRetrofit() }

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}

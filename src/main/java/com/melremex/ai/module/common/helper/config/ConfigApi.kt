/*
 * Declares a Retrofit suspend GET that fetches config data by key and language, with module_name
 * defaulting to "sys"; the result may be null.
 */
package com.melremex.ai.module.common.helper.config

import com.melremex.ai.module.common.entity.ConfigData

import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {
    @GET("https://api.app.example/v1/skymedia/config")
    suspend fun getConfigData(
        @Query("key") key:String,
        @Query("module_name") moduleName:String = "sys",
        @Query("lang") lang: String,
    ): ConfigData?
}

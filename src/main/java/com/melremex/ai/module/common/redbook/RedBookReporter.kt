package com.melremex.ai.module.common.redbook

import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.utils.DeviceHelper
import kotlinx.coroutines.MainScope
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * RedBook ad attribution through the backend: the ad click this device's install came from, and
 * the conversion events (activation, retention, purchase) reported against that click.
 */
class RedBookReporter {

    data class RedBookData(@SerializedName("click_id") val clickId: String? = null)

    private interface RedBookApi {
        @GET("https://api.service.example/v1/skymedia/redbook/click")
        suspend fun getClick(@Query("device_id") deviceId: String): RedBookData?

        @POST("https://api.service.example/v1/skymedia/redbook/report")
        suspend fun report(@Body body: Map<String, @JvmSuppressWildcards Any>): Any?
    }

    private val api get() = RetrofitClient.create(RedBookApi::class.java)

    /** The ad click of this install, or null when it did not come from an ad (or the lookup failed). */
    fun getRedBookData(callback: (RedBookData?) -> Unit) {
        MainScope().launchSafely {
            callback(runCatching { api.getClick(DeviceHelper.getDeviceId()) }.getOrNull())
        }
    }

    /** Reports [eventType] for [clickId]; nothing is sent without a click id. */
    fun reportAppActivation(clickId: String, eventType: RedBookEventType, properties: Map<String, Any>? = null) {
        if (clickId.isEmpty()) return
        MainScope().launchSafely {
            api.report(mapOf("click_id" to clickId, "event_type" to eventType.value) + properties.orEmpty())
        }
    }
}

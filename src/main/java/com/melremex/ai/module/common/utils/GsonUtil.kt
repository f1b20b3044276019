package com.melremex.ai.module.common.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** One shared Gson and the JSON conversions the app uses. */
object GsonUtil {
    val gson: Gson = Gson()

    fun listToJson(list: Collection<*>?): String = gson.toJson(list)

    /** The list in [json]; empty when the text is empty or not a list of [T]. */
    inline fun <reified T> jsonToList(json: String): List<T> = try {
        gson.fromJson<List<T>>(json, TypeToken.getParameterized(List::class.java, T::class.java).type) ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }

    /** JSON of [any], or null when it can't be written. */
    fun toJsonString(any: Any?): String? = try {
        gson.toJson(any)
    } catch (e: Exception) {
        null
    }

    /** The JSON object in [json] as a map, or null when it isn't one. */
    fun toMap(json: String?): Map<String, Any>? = try {
        gson.fromJson(json, object : TypeToken<Map<String, Any>>() {}.type)
    } catch (e: Exception) {
        null
    }
}

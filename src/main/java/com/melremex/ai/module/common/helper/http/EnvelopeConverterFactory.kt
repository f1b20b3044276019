package com.melremex.ai.module.common.helper.http

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Gson converter that unwraps the [BaseResponse] envelope: a non-zero code throws
 * [CustomHttpException], a [BaseResponse] return type gets the whole envelope, any other type
 * gets `data`. Request bodies are written by the plain Gson converter.
 */
internal class EnvelopeConverterFactory(private val gson: Gson) : Converter.Factory() {

    private val bodies = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
        val envelope = body.use { gson.fromJson(it.charStream(), JsonObject::class.java) }
        val code = envelope.get("code")?.takeUnless { it.isJsonNull }?.asInt ?: 0
        if (code != 0) {
            throw CustomHttpException(code, envelope.get("msg")?.takeUnless { it.isJsonNull }?.asString)
        }
        val raw = (type as? ParameterizedType)?.rawType ?: type
        val json: JsonElement? = if (raw == BaseResponse::class.java) envelope else envelope.get("data")
        gson.fromJson<Any?>(json, type)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? =
        bodies.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}

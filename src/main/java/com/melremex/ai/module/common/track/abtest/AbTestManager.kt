/*
 * Wraps the QuickTracking A/B test SDK: init starts the SDK with a results URL, and two
 * fetchABTestResult variants, one with a callback and one suspending, return the variant value for
 * a key. Both variants first read a local MMKV cache, picking the decoder from the reified type.
 * They only ask the SDK (its cache, then the server) when nothing usable is stored. The callback
 * variant writes primitive results back to MMKV so later calls skip the SDK. The suspend variant
 * never writes to the cache.
 */
package com.melremex.ai.module.common.track.abtest

import android.content.Context
import com.quicktracking.sdk.android.abtest.OnABTestResultCallBack
import com.quicktracking.sdk.android.abtest.QTABResult
import com.quicktracking.sdk.android.abtest.QTABTest
import com.quicktracking.sdk.android.abtest.QTABTestConfigOptions
import com.melremex.ai.module.common.cache.MMKVManger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * A/B测试管理类
 */

object AbTestManager {
    /**
     * 使用给定的参数初始化ABTestManager.
     *
     * @param context Application的上下文.
     * @param serverUrl 服务器基础地址，例如 https://ab.example.
     * @param appKey 应用的appKey.
     * @param deviceId 设备id.
     * @param timeInterval 缓存服务端实验配置的时间间隔（单位毫秒）.
     * @return ABTestManager 完成初始化的结果.
     */
    fun init(
        context: Context,
        serverUrl: String,
        appKey: String,
        deviceId: String,
        timeInterval: Int = 10 * 60 * 1000
    ): Result<Unit> {
        return try {
            val urlWithAppKey = "$serverUrl/abtest_results?appkey=$appKey"
            // The default timeInterval is 10 * 60 * 1000 = 600000 ms.
            val options = QTABTestConfigOptions(
                urlWithAppKey,
                timeInterval,
                deviceId
            ) { urls ->
                urls.toString()
            }
            QTABTest.startWithConfigOptions(context.applicationContext, options)
            Result.success(Unit)
        } catch (e: Throwable) {
            // Any Throwable from building the options or starting the SDK is returned instead of
            // thrown, so callers must check the Result.
            Result.failure(e)
        }
    }

    /**
     * 回调AB测试实验结果。
     * 该result回调带回快速实验结果,将实验结果返回，如果没有命中任何实验，则返回默认值
     *
     * @param key Key of the AB Test.
     * @param defaultValue 默认的返回值，用于未命中任何实验的时候使用
     * @param timeoutSeconds 等待实验结果，单位毫秒
     * @param onResult 异步回调实验结果 [T] AB测试实验结果
     * 支持的结果类型基本数据类型和String,如果上报格式解析错误，默认返回null,造成空指针，请谨慎使用
     */
    inline fun <reified T : Any> fetchABTestResult(
        key: String,
        defaultValue: T? = null,
        timeoutSeconds: Int = 10000,
        noinline onResult: (T) -> Unit,
    ) {
        val cachedValue = when {
            // The branch is chosen by the reified T: for T = Int with the key stored, decodeInt is
            // used. String and any other type fall to null, so they always go to the SDK even if
            // the key exists.
            MMKVManger.commonmmkv.containsKey(key) -> when (T::class) {
                Int::class -> MMKVManger.commonmmkv.decodeInt(key)
                Boolean::class -> MMKVManger.commonmmkv.decodeBool(key)
                Long::class -> MMKVManger.commonmmkv.decodeLong(key)
                Float::class -> MMKVManger.commonmmkv.decodeFloat(key)
                Double::class -> MMKVManger.commonmmkv.decodeDouble(key)
                else -> null
            } as T?

            else -> null
        }

        // A cached value bypasses the SDK entirely, so the stored variant keeps being returned
        // while the key remains in MMKV.
        if (cachedValue != null) {
            onResult(cachedValue as T)
        } else {
            QTABTest.shareInstance().fetchABTestFromCacheThenServer(
                key,
                timeoutSeconds,
                defaultValue,
                object : OnABTestResultCallBack<T> {
                    override fun onResult(result: QTABResult<T>?) {
                        // Only Int, Boolean, Long, Float and Double results are persisted; String
                        // and null results are not cached.
                        when (val value = result?.value) {
                            is Int -> MMKVManger.commonmmkv.encode(key, value)
                            is Boolean -> MMKVManger.commonmmkv.encode(key, value)
                            is Long -> MMKVManger.commonmmkv.encode(key, value)
                            is Float -> MMKVManger.commonmmkv.encode(key, value)
                            is Double -> MMKVManger.commonmmkv.encode(key, value)
                        }

                        // The value is cached before the callback runs, so a primitive result is
                        // already readable from MMKV by the time onResult sees it.
                        onResult(result?.value as T)
                    }

                },
            )
        }
    }

    /**
     * 回调AB测试实验结果。当前回调使用协程
     * 该result回调带回快速实验结果,将实验结果返回，如果没有命中任何实验，则返回默认值
     *
     * @param key Key of the AB Test.
     * @param defaultValue 默认的返回值，用于未命中任何实验的时候使用
     * @param timeoutSeconds 等待实验结果，单位毫秒
     * @return [T] AB测试实验结果，可能为默认值
     * 支持的结果类型基本数据类型和String,如果上报格式解析错误，默认返回null,造成空指针，请谨慎使用
     */
    suspend inline fun <reified T : Any> fetchABTestResult(
        key: String,
        defaultValue: T? = null,
        timeoutSeconds: Int = 10000,
    ): T {
        // The cache lookup is the same as in the callback variant.
        val cachedValue = when {
            MMKVManger.commonmmkv.containsKey(key) -> when (T::class) {
                Int::class -> MMKVManger.commonmmkv.decodeInt(key)
                Boolean::class -> MMKVManger.commonmmkv.decodeBool(key)
                Long::class -> MMKVManger.commonmmkv.decodeLong(key)
                Float::class -> MMKVManger.commonmmkv.decodeFloat(key)
                Double::class -> MMKVManger.commonmmkv.decodeDouble(key)

                else -> null
            } as T?

            else -> null
        }

        if (cachedValue != null) {
            return cachedValue
        }

        // Suspends until the SDK callback resumes the continuation. No cache write happens here,
        // so repeated calls keep reaching the SDK until the callback variant stores the key.
        return suspendCancellableCoroutine { continuation ->
            QTABTest.shareInstance()
                .fetchABTestFromCacheThenServer(
                    key,
                    timeoutSeconds,
                    defaultValue,
                    object : OnABTestResultCallBack<T> {
                        override fun onResult(result: QTABResult<T>?) {
                            continuation.resume(result?.value as T)
                        }
                    },
                )

            // Cancellation only prints the cause; the pending SDK request is not stopped.
            continuation.invokeOnCancellation { cause ->
                cause?.printStackTrace()
            }
        }
    }
}

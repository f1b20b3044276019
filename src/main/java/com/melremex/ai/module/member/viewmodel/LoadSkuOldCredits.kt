/*
 * Produces the credit SKU list for one config key and emits it through the collector. It reads the
 * cached JSON config first and only waits on loadConfig when that cache is missing, empty or fails
 * to parse. When a cached config is used, a reload is started on MainScope instead. The emitted
 * list is unfiltered unless BillingChannelFlags.skuVersionEnabled is set, in which case it is
 * filtered by vipLevel. If no config can be obtained, null is emitted.
 */
package com.melremex.ai.module.member.viewmodel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.SkuConfig
import com.melremex.ai.module.common.entity.SkuData
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.config.loadConfig
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.member.BillingChannelFlags
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

internal suspend fun FlowCollector<List<SkuData>?>.loadSkuOldCredits(
    skuConfigKey: String,
    vipLevel: String?
) {

    // 配置有效期：2小时（毫秒）
    val CACHE_DURATION = 7200000L

    // 获取SKU配置：优先使用本地缓存
    val languageInstance = LanguageInstance
    val config_redo = languageInstance.productId().toString()
    val config_lang = languageInstance.defaultConfigLang()

    // A cache entry that fails to parse is printed and counted as a miss, so the blocking load
    // below runs instead.
    var skuConfig: SkuConfig? = try {
        val skuConfigJson = MMKVManger.getConfigByKey(skuConfigKey, null, config_lang)
        if (skuConfigJson.isNullOrEmpty()) {
            null
        } else {
            val skuType = object : TypeToken<SkuConfig>() {}.type
            Gson().fromJson(skuConfigJson, skuType)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    try {
        if (skuConfig == null) {
            // If this load or its parse throws, the catch below prints it and skuConfig stays
            // null, so the flow emits null and does not fail.
            val skuConfigJson = loadConfig(
                skuConfigKey,
                config_redo,
                null,
                CACHE_DURATION,
                config_lang
            )
            skuConfig = Gson().fromJson(
                skuConfigJson,
                object : TypeToken<SkuConfig>() {}.type
            )
        } else {
            // 已有缓存时在后台刷新配置
            MainScope().launchSafely {
                // The returned JSON is discarded here, and this call still emits the cached config
                // it already parsed.
                loadConfig(
                    skuConfigKey,
                    config_redo,
                    null,
                    CACHE_DURATION,
                    config_lang
                )
            }.invokeOnCompletion { t ->
                t?.let {
                    // Cancellation of the background job is not printed, but any other failure is.
                    val e = if (it is CancellationException) {
                        null
                    } else {
                        it
                    }
                    e?.printStackTrace()
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // 分发结果
    if (!BillingChannelFlags.skuVersionEnabled) {
        emit(skuConfig?.creditsSku)
    } else {
        // For example, vipLevel "2" keeps only SKUs whose vipLevel is "2", and a null or ""
        // vipLevel keeps only SKUs with no vipLevel.
        if (vipLevel.isNullOrEmpty()) {
            // vipLevel 为空，返回 vipLevel 为空的数据
            emit(skuConfig?.creditsSku?.filter { it.vipLevel.isNullOrEmpty() })
        } else {
            // 返回匹配 vipLevel 的数据
            emit(skuConfig?.creditsSku?.filter { it.vipLevel == vipLevel })
        }
    }
}

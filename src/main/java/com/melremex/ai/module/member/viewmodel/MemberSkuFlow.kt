/*
 * Builds the member SKU list and emits it once. It first reads SKU config JSON from the MMKV cache
 * for the key and language. On a cache hit it may start a background loadConfig refresh and not
 * wait for it. On a cache miss, or when the cached text fails to parse, it suspends on loadConfig
 * instead. The parsed memberSku list is filtered by vipLevel, and null is emitted when no config
 * was obtained.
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
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

/**
 * 会员 SKU 加载数据流
 *
 * 从缓存或远程配置读取 SKU 配置，按会员等级筛选后发射
 *
 * @param updateCache  是否同时更新缓存
 * @param vipLevel     筛选会员等级
 */
internal suspend fun FlowCollector<List<SkuData>?>.emitMemberSkus(
    skuConfigKey: String,
    updateCache: Boolean,
    vipLevel: String
) {
    // 2 * 60 * 60 * 1000 = 7,200,000 ms, which is two hours. Both loadConfig calls get this as
    // their TTL.
    val configTTL = 2 * 60 * 60 * 1000L
    val context = LanguageInstance.productId().toString()
    val lang = LanguageInstance.defaultConfigLang()
    var skuConfig: SkuConfig? = null
    try {
        val configCache =
            MMKVManger.getConfigByKey(skuConfigKey, null, lang)
        // An empty cached string counts as a miss. A parse exception is caught below and leaves
        // skuConfig null, so the remote branch runs.
        if (!configCache.isNullOrEmpty()) {
            skuConfig = Gson()
                .fromJson(configCache, object : TypeToken<SkuConfig?>() {}.type)
        }
    } catch (exp: Exception) {
        exp.printStackTrace()
    }
    // 如果有缓存数据就使用缓存的数据，并按需在后台更新
    // 如果没有缓存数据就使用远程拉取的数据
    if (skuConfig != null) {
        try {
            if (updateCache) {
                // The refresh runs on a fresh MainScope and its result is discarded, so this
                // emission always reflects the cached config.
                MainScope().launchSafely {
                    loadConfig(skuConfigKey, context, null, configTTL, lang)
                }.invokeOnCompletion { throwable ->
                    if (throwable != null && throwable !is CancellationException) {
                        throwable.printStackTrace()
                    }
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    } else {
        try {
            // Suspends until the remote config returns; any failure here leaves skuConfig null.
            val remoteConfig =
                loadConfig(skuConfigKey, context, null, configTTL, lang)
            skuConfig = Gson()
                .fromJson(remoteConfig, object : TypeToken<SkuConfig?>() {}.type)
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }
    // A null config or null memberSku emits null. An empty vipLevel keeps every SKU; "2" keeps
    // only SKUs whose vipLevel equals "2".
    val filteredSkus = skuConfig?.memberSku?.let {
        it.filter { sku ->
            // 如果 vipLevel 为空，返回全部
            if (vipLevel.isEmpty()) return@filter true
            // 根据 vipLevel 筛选
            sku.vipLevel == vipLevel
        }
    }
    emit(filteredSkus)
}

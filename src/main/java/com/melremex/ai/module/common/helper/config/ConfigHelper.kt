package com.melremex.ai.module.common.helper.config

import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.lang.LanguageInstance
import kotlinx.coroutines.MainScope

/**
 * Fetches the config value of [key] for [lang] from the server, caches it in MMKV (expiring after
 * [validTime] ms when given; [wsid] makes the cache entry per user) and returns it. An absent value
 * gives "" and leaves the cache as it was.
 */
suspend fun loadConfig(
    key: String,
    moduleName: String = "sys",
    wsid: Long? = null,
    validTime: Long? = null,
    lang: String = LanguageInstance.configLang(),
): String {
    val value = RetrofitClient.create(ConfigApi::class.java).getConfigData(key, moduleName, lang)?.configValue
        ?: return ""
    MMKVManger.setConfigByKey(key, wsid, validTime, lang, value)
    return value
}

/** The cached value of [key] for [lang] while it is valid, else a fresh one from the server. */
suspend fun getConfig(
    key: String,
    moduleName: String = "sys",
    lang: String = LanguageInstance.configLang(),
): String = MMKVManger.getConfigByKey(key, lang = lang) ?: loadConfig(key, moduleName, lang = lang)

/** Loads at start, in the background, the configs that the app reads only from the cache. */
fun preloadConfig() {
    MainScope().launchSafely {
        val lang = LanguageInstance.defaultConfigLang()
        loadConfig("tm_model_ver", lang = lang)
        loadConfig("melremex_app_config_v3", lang = lang)
    }
}

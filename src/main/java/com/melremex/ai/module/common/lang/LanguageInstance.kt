package com.melremex.ai.module.common.lang

import android.content.Context
import com.melremex.ai.module.common.extensions.getApp
import com.melremex.ai.module.common.locale.LocaleHelper
import java.util.Locale

/**
 * The app's language and product, as the server calls and tracking need them. The language is the
 * one chosen in [LocaleHelper] (the system's without a choice), written as a lower-case tag such
 * as "zh-cn", "en-us" or "ja-jp".
 */
object LanguageInstance {
    /** Product id of the app on the server (configs, feedback, tracking). */
    const val PRODUCT_ID = 2071

    /** Product id of the test environment. */
    const val TEST_PRODUCT_ID = 2072

    /** QA builds: talk to the test environment, whose product id differs. */
    var test = false

    /** QA builds: designer mode. */
    var designer = false

    private val languageConfig = LanguageConfig()

    fun getLanguageConfig() = languageConfig

    fun productId(): Int = if (test) TEST_PRODUCT_ID else PRODUCT_ID

    /** The app language, e.g. "zh-cn", "en-us", "ja-jp"; the language alone when the locale has no region. */
    fun lang(): String = languageConfig.getLanguage(getApp(), true)

    /** Language key of per-language remote configs: "zh-cn" for Simplified Chinese, else "en-us". */
    fun configLang(): String = if (isZh()) "zh-cn" else "en-us"

    /** Language key of configs that come in the build's own language only. */
    fun defaultConfigLang(): String = if (GlobalConfig.isGlobal) "en-us" else "zh-cn"

    fun isZh() = lang() == "zh-cn"

    /** Any Chinese, simplified or traditional. */
    fun isChinese() = language() == "zh"

    fun isJapan() = language() == "ja"

    fun isSpanish() = language() == "es"

    fun isPortuguese() = language() == "pt"

    /** English name of the app language, e.g. "Japanese". */
    fun languageName(): String = LocaleHelper.getLocale(getApp()).getDisplayLanguage(Locale.ENGLISH)

    /** Account domain of the build, for account web pages. */
    fun domainType(): String = if (GlobalConfig.isGlobal) "global" else "cn"

    private fun language() = languageConfig.getLanguage(getApp(), false)

    class LanguageConfig {
        /** The chosen language as a lower-case tag, with its region when [withRegion] (Chinese always has one). */
        fun getLanguage(context: Context, withRegion: Boolean): String {
            val locale = LocaleHelper.getLocale(context)
            val language = locale.language.lowercase()
            if (!withRegion) return language
            val region = locale.country.ifEmpty {
                if (language != "zh") return language
                if (locale.script == "Hant") "tw" else "cn"
            }
            return "$language-${region.lowercase()}"
        }
    }
}

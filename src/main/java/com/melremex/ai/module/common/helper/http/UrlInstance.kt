/*
 * Builds the web addresses the app opens for customer service, feedback, account password pages,
 * credit rules and legal documents. Most values are getters that re-read BuildFlags.overSeas and
 * the current language from LanguageInstance on every access, so they follow a language switch
 * without being cached. Each overseas build gets global domains and language-specific pages, while
 * the other build gets fixed domestic pages. The two customer-service values are the exception:
 * the plain support address is fixed when the object is first used, while getCustomerServiceUrl
 * builds an embedded chat address with query parameters on each call.
 */
package com.melremex.ai.module.common.helper.http

import android.net.Uri
import com.google.gson.Gson
import com.quick.qt.commonsdk.QtConfigure
import com.melremex.ai.module.common.extensions.getApp
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.debug.DebugHelper
import com.melremex.ai.module.common.lang.LanguageInstance
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import flags.BuildFlags

object UrlInstance {
    /**
     * Read once when the object initializes; it must stay declared above
     * overseas_customer_service_url, because Kotlin initializes object properties in declaration
     * order and the pid interpolation below reads it.
     */
    val id: Int = LanguageInstance.productId()

    private val internal_customer_service_url =
        "https://wpa1.qq.com/YOUR_WPA_ID?_type=wpa&qidian=true?_type=wpa&qidian=true&qidian_ex1=68&wpaShowItemId=123&hide_titlebar=1"

    /**
     * The pid is interpolated once at initialization, so a later change to
     * LanguageInstance.productId() is not reflected here, unlike getCustomerServiceUrl, which
     * reads productId() on every call.
     */
    private val overseas_customer_service_url =
        "https://msg.vendor-cc.example/crm/zendesk/chatbot/bot.html?pid=${getCustomServiceId()}"

    private val CUSTOMER_SERVICE: String
        get() {
            return if (isOverSeas()) {
                overseas_customer_service_url
            } else {
                internal_customer_service_url
            }

        }

    /**
     * Returns the id captured at initialization; the getLanguage() result is not used in the
     * return value.
     */
    private fun getCustomServiceId(): Int {
        getLanguage()
        return id
    }

    /**
     * Default arguments are evaluated per call, so langId follows the language current at that
     * moment.
     */
    fun getCustomerServiceUrl(
        botkey: String = "YOUR_BOT_KEY",
        pver: String = "",
        extra: String? = null,
        langId: Int = getLangId(),
        uid: Long? = null
    ): String {
        // Overseas builds get the embedded chat page; other builds ignore every parameter and get
        // the fixed support address.
        return if (isOverSeas()) {
            // Uri.Builder percent-encodes each appended value, so botkey, pver and extra can hold
            // arbitrary text.
            val builder =
                Uri.parse("https://msg.vendor-cc.example/crm-sdk/sdk.html").buildUpon()
            builder.appendQueryParameter("botkey", botkey)
                .appendQueryParameter("pver", pver)
                .appendQueryParameter("pid", LanguageInstance.productId().toString())
                .appendQueryParameter("theme", "dark")
                .appendQueryParameter("bubble", "true")
                .appendQueryParameter("extra", extra)
                .appendQueryParameter("embed", "web")
                .appendQueryParameter("langId", langId.toString())
                .appendQueryParameter("uid", uid?.toString())
            builder.build().toString()
        } else {
            internal_customer_service_url
        }
    }

    /**
     * Maps the app language to the customer service language id.
     */
    private fun getLangId(): Int {
        val lang = LanguageInstance.lang()
        // Matches exact lowercase tags with no normalization, so for example "zh-tw" gives 15,
        // while "ZH-TW" or any unlisted tag falls back to 1, the same id as "en-us".
        return when (lang) {
            "zh-cn" -> 2
            "zh-tw" -> 15
            "en-us" -> 1
            "ja-jp" -> 4
            "ko-kr" -> 5
            "es-es" -> 8
            "fr-fr" -> 11
            "de-de" -> 10
            "ru-ru" -> 18
            "pt-br" -> 3
            "id-id" -> 27
            "it-it" -> 12
            "ar-iq" -> 28
            "es" -> 8
            "fr" -> 11
            "pt" -> 3
            else -> 1
        }
    }

    private fun getLanguage(): String {
        return LanguageInstance.getLanguageConfig().getLanguage(BaseApplication.appContext, true)
    }


    private fun isOverSeas(): Boolean {
        return BuildFlags.overSeas
    }


    /**
     * Both this and resetEmailPassword produce the same reset address; Uri.encode escapes
     * characters such as "+" and "@" in the email.
     */
    fun bindEmailPassword(email: String): String {
        return "https://accounts.vendor-global.example/reset?account_type=email&email=${Uri.encode(email)}&lang=${LanguageInstance.lang()}&app_reset=1"
    }

    fun resetEmailPassword(email: String): String {
        return "https://accounts.vendor-global.example/reset?account_type=email&email=${Uri.encode(email)}&lang=${LanguageInstance.lang()}&app_reset=1"
    }

    /**
     * The language checks run in order (Japanese, then Spanish, then Portuguese); the first match
     * wins, and any other language gets the unprefixed path.
     */
    val USER_CREDITS_RULE_URL: String
        get() {
            return if (BuildFlags.overSeas) {
                if (LanguageInstance.isJapan()) {
                    "https://app.product-global.example/ja/user-center/rules"
                } else if (LanguageInstance.isSpanish()) {
                    "https://app.product-global.example/es/user-center/rules"
                } else if (LanguageInstance.isPortuguese()) {
                    "https://app.product-global.example/br/user-center/rules"
                } else {
                    "https://app.product-global.example/user-center/rules"
                }
            } else {
                "https://app.product-cn.example/user-center/rules"
            }
        }

    /**
     * Delegates to the getter, so each call re-evaluates the build flag and language.
     */
    fun getUserCreditsRuleUrl(): String {
        return USER_CREDITS_RULE_URL
    }

    fun getFeedbackUrl(): String {
        // Values mix strings and numbers; Gson keeps that distinction in the JSON, so "ut" and
        // "pid" are sent as JSON numbers while "uid" is sent as a string.
        val params = mapOf(
            "token" to getAccount().userInfo.getAccess_token(),
            "uid" to getAccount().userInfo.getUid().toString(),
            "ut" to (if (getAccount().isVIP()) 2 else 1),
            "pid" to LanguageInstance.productId(),
            "did" to (QtConfigure.getUMIDString(getApp())),
            "pv" to (AppUtils.getAppVersion(getApp()) ?: "1.0.0")
        )

        val baseUrl = "https://wgp.vendor-cc.example/feedback/"
        val builder = Uri.parse(baseUrl).buildUpon()
        // The feedback form id depends on whether DebugHelper reports a debug environment.
        builder.appendQueryParameter("fid", if (DebugHelper.isDebugEnv()) "2119" else "1519")
            .appendQueryParameter("embed", "mobile")
            .appendQueryParameter("lang", when (LanguageInstance.lang().lowercase()) {
                "zh-cn" -> "zh-cn"
                "zh-tw" -> "zh-TW"
                "zh-hk" -> "zh-HK"
                "ja-jp" -> "ja"
                "ko-kr" -> "ko"
                "es" -> "es"
                "fr" -> "fr"
                "de-de" -> "de"
                "ru-ru" -> "ru"
                "pt-br" -> "pt"
                "es-es" -> "es"
                "fr-fr" -> "fr"
                "it-it" -> "it"
                "pt" -> "pt"
                else -> "en"
            })
            .appendQueryParameter("theme", "dark")
            .appendQueryParameter("source", Gson().toJson(params))

        return builder.build().toString()

    }

    val PERSONAL_INFO_COLLECTION_LIST: String
        get() = "https://www.product-cn.example/personal-information-checklist.html"

    val THIRD_PARTY_INFO_SHARING_LIST: String
        get() = "https://www.product-cn.example/information-sharing-checklist.html"

    val PRIVACY_POLICY: String
        get() {
            return if (BuildFlags.overSeas) {
                // Only "ja" and "ja-jp" get the Japanese policy page; every other overseas
                // language gets the shared one.
                when (LanguageInstance.lang()) {
                    "ja","ja-jp" -> "https://www.vendor-jp.example/privacy.html"
                    else -> "https://www.vendor-net.example/privacy.html"
                }
            } else {
                "https://www.product-cn.example/policies/privacy.html"
            }
        }

    /**
     * This getter and those below switch only on the build flag and ignore the current language.
     */
    val USER_AGREEMENT: String
        get() = if (BuildFlags.overSeas) {
            "https://www.product-global.example/policies/terms-of-use.html"
        } else {
            "https://www.product-cn.example/policies/terms-of-use.html"
        }

    val CONTENT_SHARE_AGREEMENT: String
        get() = if (BuildFlags.overSeas) {
            "https://www.product-global.example/policies/content-sharing-agreement.html"
        } else {
            "https://www.product-cn.example/policies/content-sharing-agreement.html"
        }

    val PAY_SERVICE_AGREEMENT: String
        get() = if (BuildFlags.overSeas) {
            "https://www.product-global.example/policies/subscription-terms.html"
        } else {
            "https://www.product-cn.example/policies/subscription-terms.html"
        }

    val POLICY_SQUARE: String
        get() = if (BuildFlags.overSeas) {
            "https://www.product-global.example/policies.html"
        } else {
            "https://www.product-cn.example/policies.html"
        }

    val CREDITS_RULE: String
        get() = if (BuildFlags.overSeas) {
            "https://www.product-global.example/credits-rules.html"
        } else {
            "https://www.product-cn.example/credits-rules.html"
        }

    val TEACHING_CENTER_URL: String
        get() = if (BuildFlags.overSeas) {
            "https://www.product-global.example/guide.html"
        } else {
            "https://www.product-cn.example/guide.html"
        }

    val SUBSCRIPTION_INVOICE: String
        get() = if (BuildFlags.overSeas) {
            "https://accounts.vendor-global.example/web/subscription"
        } else {
            "https://accounts.vendor-cn.example/web/subscription"
        }

    /**
     * Returns the same fixed registry address in every build.
     */
    val ICP_RECORD_URL: String
        get() = "https://beian.cac.gov.cn/#/index"

}

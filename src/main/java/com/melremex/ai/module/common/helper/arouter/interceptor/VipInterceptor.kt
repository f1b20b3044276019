/*
 * Intercepts ARouter navigation to the points page for non-VIP users and, when a remote strategy
 * says so, interrupts it and navigates to the member or points details page instead. The strategy
 * comes from cached JSON config: the first entry whose version range holds the app version (set in
 * init) is used, then its country include/exclude lists and redirectMode decide. Country matching
 * reads the companion isoCode and only counts when BuildFlags.RELEASE is true.
 */
package com.melremex.ai.module.common.helper.arouter.interceptor

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.AppConfig
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.lang.LanguageInstance
import com.ws.libs.utils.AppUtils

import flags.BuildFlags

@Interceptor(name = "会员购买积分拦截器", priority = 1)
class VipInterceptor : IInterceptor {
    /**
     * Fallback until init replaces it with the installed app version.
     */
    private var currentVersion = "1.0.0"
    private val handler: Handler = Handler(Looper.getMainLooper())



    /**
     * A null min defaults to 1.0.0 and a null max means no upper bound; both bounds are inclusive,
     * and any exception yields false so that strategy is skipped.
     */
    private fun isVersionInRange(min: String?, max: String?): Boolean {
        try {
            val currentVersionParts = parseVersion(currentVersion)
            val minVersionParts = parseVersion(min ?: "1.0.0")
            val maxVersionParts = max?.let { parseVersion(it) }

            val isAboveMin = compareVersion(currentVersionParts, minVersionParts) >= 0
            val isBelowMax = maxVersionParts?.let { compareVersion(currentVersionParts, it) <= 0 } ?: true
            
            return isAboveMin && isBelowMax
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Missing parts count as 0, so 1.2 equals 1.2.0; e.g. 1.10 against 1.9 returns 10 - 9 = 1.
     */
    private fun compareVersion(v1: List<Int>, v2: List<Int>): Int {
        val maxLength = maxOf(v1.size, v2.size)
        for (i in 0 until maxLength) {
            val p1 = v1.getOrElse(i) { 0 }
            val p2 = v2.getOrElse(i) { 0 }
            if (p1 != p2) {
                return p1 - p2
            }
        }
        return 0
    }

    private fun parseVersion(version: String): List<Int> {
        // Non-numeric segments become 0, e.g. "2.1-beta" parses to [2, 0].
        return version.split(".").map { it.toIntOrNull() ?: 0 }
    }

    override fun init(context: Context?) {
        // 在这里获取当前App版本号
        context?.let {
            currentVersion = AppUtils.getAppVersion(it) ?: "1.0.0"
        }
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (postcard == null) {
            callback?.onContinue(postcard)
            return
        }

        // 检查目标路由
        if (postcard.path == "/module_member/points_activity" && !account.isVIP()) {
            try {
                if (shouldRedirect()) {
                    // 使用 RuntimeException 来中断导航
                    callback?.onInterrupt(RuntimeException("redirect to MemberActivity"))
                    
                    // 在下一个消息循环中执行新的导航
                    handler.post {
                        // 传递 extra 参数
                        var enterType = postcard.extras.getInt("ARG_ENTER_TYPE", 0)
                        // Enter type 1000 leads to points details; any other value, including a
                        // missing extra read as 0, leads to the member page. Posting to the main
                        // looper runs this after process returns, forwarding the original extras.
                        val path = if (enterType == 1000) {
                            "/module_member/points_details_activity"
                        } else {
                            "/module_member/member_activity"
                        }
                        ARouter.getInstance()
                            .build(path)
                            .with(postcard.extras)
                            .navigation()
                    }
                    // Returning without onContinue keeps the original navigation interrupted.
                    return
                }
            } catch (e: Exception) {
                callback?.onContinue(postcard)
                return
            }
        }

        callback?.onContinue(postcard)
    }
    
    /**
     * 检查是否需要重定向到会员页面
     */
    fun shouldRedirect(): Boolean {
        val currentConfig = MMKVManger.getConfigByKey(
            "melremex_app_config_v3", lang = LanguageInstance.defaultConfigLang()
        )
        
        // A missing or empty cached config gives null, which means no redirect.
        val appConfig = if (currentConfig?.isNotEmpty() == true) {
            Gson().fromJson(currentConfig, AppConfig::class.java)
        } else {
            null
        }

        // 获取当前版本适用的策略
        val applicableStrategy = appConfig?.buyRedirectStrategy?.firstOrNull { strategy ->
            isVersionInRange(strategy.minVersion, strategy.maxVersion)
        }

        if (applicableStrategy == null) {
            return false
        }

        val includeISO_3166_1 = applicableStrategy.includeCountries?.map { it.uppercase() } ?: emptyList()
        val excludeISO_3166_1 = applicableStrategy.excludeCountries?.map { it.uppercase() } ?: emptyList()

        // Outside release builds both flags are false, so a non-empty include list falls to
        // redirectMode == 0 and an exclude list to redirectMode == 1.
        val hasInclude = BuildFlags.RELEASE && !isoCode.isNullOrEmpty() && isoCode in includeISO_3166_1
        val hasExclude = BuildFlags.RELEASE && !isoCode.isNullOrEmpty() && isoCode in excludeISO_3166_1

        // The include list takes precedence over the exclude list; e.g. include ["US"] with
        // isoCode "US" redirects when redirectMode is 1, while isoCode "DE" redirects only when
        // redirectMode is 0.
        return when {
            includeISO_3166_1.isNotEmpty() ->
                if (hasInclude) applicableStrategy.redirectMode == 1 else applicableStrategy.redirectMode == 0
            excludeISO_3166_1.isNotEmpty() ->
                if (hasExclude) applicableStrategy.redirectMode == 0 else applicableStrategy.redirectMode == 1
            else -> applicableStrategy.redirectMode == 1
        } && !account.isVIP()
    }

    companion object{
        /**
         * Compared as-is against the uppercased country lists; null or empty never matches.
         */
        var isoCode: String? = null
    }
}

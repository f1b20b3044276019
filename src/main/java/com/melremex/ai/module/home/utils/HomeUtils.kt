package com.melremex.ai.module.home.utils

import com.melremex.ai.module.common.lang.LanguageInstance

/**
 * The tracking name of a banner's target: the page's route path for an app page, "" for anything else
 * (callers then report the target URL itself).
 */
fun bannerTrackMap(targetUrl: String?): String {
    if (targetUrl.isNullOrEmpty() || targetUrl.startsWith("http")) return ""
    return targetUrl.substringBefore('?').trimEnd('/').substringAfterLast('/')
}

/** The X-Lang header of the community calls: the app language's config key. */
fun requestLanguage(): String = LanguageInstance.configLang()

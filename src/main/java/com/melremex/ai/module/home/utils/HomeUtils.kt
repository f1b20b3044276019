package com.melremex.ai.module.home.utils

import android.widget.TextView
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.home.entity.Children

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

/**
 * A category tab's title. The recommended tab ([Children.CATEGORY_RECOMMEND]) is marked as personal only
 * while personalised recommendation is on ([personalized] 1); off, it lists the same works for everyone.
 */
fun setTabText(view: TextView, personalized: Int, children: Children?) {
    val title = children?.title.orEmpty()
    view.text = if (children?.type == Children.CATEGORY_RECOMMEND && personalized == 1) "$title ✦" else title
}

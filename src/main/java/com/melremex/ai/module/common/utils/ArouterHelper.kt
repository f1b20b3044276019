/*
 * Turns link strings into navigation. toDynamicPage first rewrites known link-service prefixes
 * into the app's own schemes with schemeConversion. It then opens web and market links through
 * intents, and routes app-scheme links by host to ARouter pages, login-gated screens or a phone
 * call. Hosts it does not know are looked up in routerDynamicTable, whose values are ARouter
 * paths; their query strings are split by parseAllValues and queryStringToNamesAndValues and sent
 * through navigation. The login_status_h5 host goes to forwardH5WithLoginStatus, which asks the
 * account module for an address in a coroutine before opening it, while the other public functions
 * are small checks on links.
 */
package com.melremex.ai.module.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import com.adjust.sdk.Adjust
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.VideoGenerateRouteKey
import com.melremex.ai.module.common.entity.VideoGenerateRouteParamsTrackEntity
import com.melremex.ai.module.common.entity.VideoGenerateType
import com.melremex.ai.module.common.extensions.app
import com.melremex.ai.module.common.extensions.asActivity
import com.melremex.ai.module.common.extensions.callPhone
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.arouter.forwardCreateVoice
import com.melremex.ai.module.common.helper.arouter.forwardCreativeEffect
import com.melremex.ai.module.common.helper.arouter.forwardCreatePhoto
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.forwardPartialRedraw
import com.melremex.ai.module.common.helper.arouter.forwardTextToVoice
import com.melremex.ai.module.common.helper.arouter.mainActivityPath
import com.melremex.ai.module.common.helper.arouter.toShareTaskDetails
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.web.WebViewActivity
import com.ws.libs.app.R
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.UrlUtils
import logging.LogHelper
import java.io.Serializable
import kotlinx.coroutines.MainScope

/**
 * Holds no state apart from routerDynamicTable; all routing runs through toDynamicPage and the
 * private helpers below.
 */
object ArouterHelper {

    /**
     * Maps a key built as uri.host + uri.path to an ARouter path, so host "shop" with path "/list"
     * is looked up as "shop/list". Only the fallback branch of toDynamicPage reads it, and a link
     * with no entry is ignored there.
     */
    private val routerDynamicTable: MutableMap<String, String> by lazy {
        mutableMapOf<String, String>()
    }

    /**
     * Percent-decodes with UTF-8, and null or empty input gives "". When decoding throws on a
     * malformed escape such as "%G1", the result is the raw input if errorSelf is true and ""
     * otherwise. Query parsing uses the default, so bad names or values become "".
     */
    private fun decodeUrl(encoded: String?, errorSelf: Boolean = false): String {
        return if (encoded.isNullOrEmpty()) ""
        else try {
            java.net.URLDecoder.decode(encoded, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace();
            if (errorSelf) encoded else ""
        }
    }

    /**
     * Handles only links whose scheme, host and path start with either app scheme plus
     * "://login_status_h5", and takes the page address from the "url" parameter. The callback runs
     * in every outcome: at once when the link does not match, has no url or throws while parsing,
     * and otherwise when the launched coroutine finishes, whether or not a page was opened.
     */
    private fun forwardH5WithLoginStatus(
        context: Context,
        oldUrl: String,
        title: String?,
        useCamera: Boolean = true,
        callback: (() -> Unit)? = null,
    ) {
        try {
            val uri = Uri.parse(oldUrl);
            val scheme = uri.scheme + "://" + uri.host + uri.path
            if (scheme.startsWith("$APP_SCHEME://login_status_h5") || scheme.startsWith("$APP_SCHEME_OVERSEAS://login_status_h5")) {
                val h5Url = uri.getQueryParameter("url");
                val internal = try {
                    val internalStr = uri.getQueryParameter("internal");
                    // A missing or empty "internal" means opening inside the app. Any other value
                    // goes through toBoolean, so only a case-insensitive "true" keeps the page
                    // internal, while "0" or "no" send it to an external viewer.
                    if (!TextUtils.isEmpty(internalStr)) internalStr.toBoolean() else true
                } catch (e: Exception) {
                    true
                }
                if (h5Url.isNullOrEmpty()) {
                    return callback?.invoke() ?: Unit
                } else {
                    // Adds or replaces the "pver" parameter with the app version, falling back to
                    // "1.0.0" when none is available, before asking for the logged-in address.
                    val urlWithQuery = UrlUtils.updateQuery(
                        h5Url, listOf(Pair("pver", AppUtils.getAppVersion(app) ?: "1.0.0"))
                    )
                    // The lookup runs in a main-dispatcher coroutine, so startActivity below
                    // happens on the main thread; a null result opens nothing.
                    MainScope().launchSafely {
                        val result = account.getLoginStatusUrl(urlWithQuery)
                        if (result != null) {
                            account.userInfo.uid
                            val finalUrl = result
                            // When internal is true, WebViewActivity opens with the resolved
                            // address, the camera flag and an optional title; when false, the
                            // address goes to any app that handles ACTION_VIEW.
                            if (internal) {
                                context.startActivity(android.content.Intent(context, WebViewActivity::class.java).apply {
                                    putExtra("extraUrl", finalUrl)
                                    putExtra("use_camera", useCamera)
                                    title?.let { putExtra("title", it) }
                                })
                            } else {
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)))
                            }
                        }
                    }.invokeOnCompletion {
                        callback?.invoke()
                    }
                }
            } else {
                callback?.invoke()
            }
        } catch (e: Exception) {
            callback?.invoke()
        }
    }

    /**
     * Builds an ARouter postcard for target, copies each pair into it by runtime type, and
     * navigates without a context; pairs whose value is null are dropped.
     */
    private fun navigation(
        target: String, parms: List<Pair<String, Any?>>
    ) {
        val navigation = ARouter.getInstance().build(target)
        parms.forEach {
            // Order matters here. String, the boxed numbers, Boolean and ArrayList are all
            // Serializable, and Bundle is Parcelable, so these cases must come before the
            // Serializable and Parcelable ones or they would travel as the wrong extra type. Any
            // ArrayList is cast to a Parcelable list, so callers must pass only lists of
            // Parcelable.
            when (val value = it.second) {
                is String -> navigation.withString(it.first, value)
                is Int -> navigation.withInt(it.first, value)
                is Long -> navigation.withLong(it.first, value)
                is Float -> navigation.withFloat(it.first, value)
                is Boolean -> navigation.withBoolean(it.first, value)
                is Bundle -> navigation.withBundle(it.first, value)
                is ArrayList<*> -> navigation.withParcelableArrayList(
                    it.first, value as ArrayList<out Parcelable>
                )
                is Serializable -> navigation.withSerializable(it.first, value)
                is Parcelable -> navigation.withParcelable(it.first, value)
                null -> {}
                else -> navigation.withObject(it.first, value ?: return@forEach)
            }
        }
        navigation.navigation()
    }

    /**
     * Takes everything after the first '?' as the query, and no '?' means an empty query. For
     * example, "x/y?a=1&b=%20" parses to a→"1" and b→" ".
     */
    private fun parseAllValues(url: String): Map<String, String> {
        var start = url.indexOf('?')
        if (start < 0 || start >= url.length) start = -1;
        val questionMarkIndex = start
        return queryStringToNamesAndValues(if (start == -1) "" else url.substring(questionMarkIndex + 1))
    }

    /**
     * Splits on '&', then on the first '=' of each piece, and decodes both sides. A piece without
     * '=' maps to "", so "a=1&flag" gives a→"1" and flag→"", and a repeated name keeps its last
     * value. Looping while pos <= length makes sure the piece after the last '&' is always read,
     * even when it is empty.
     */
    private fun queryStringToNamesAndValues(encodedQuery: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        var pos = 0 // Reading position in the query string.
        while (pos <= encodedQuery.length) {
            var ampersandOffset = encodedQuery.indexOf('&', startIndex = pos)
            if (ampersandOffset == -1) ampersandOffset = encodedQuery.length

            // An '=' found beyond the next '&' belongs to a later piece, so the current piece is
            // treated as a bare name.
            val equalsOffset = encodedQuery.indexOf('=', startIndex = pos)
            if (equalsOffset == -1 || equalsOffset > ampersandOffset) {
                val name = decodeUrl(encodedQuery.substring(pos, ampersandOffset))
                map[name] = ""
            } else {
                val name = decodeUrl(encodedQuery.substring(pos, equalsOffset))
                val value = decodeUrl(encodedQuery.substring(equalsOffset + 1, ampersandOffset))
                map[name] = value
            }

            // Steps past the '&'. After the last piece this goes beyond the length and ends the
            // loop.
            pos = ampersandOffset + 1
        }
        return map
    }

    /**
     * Rewrites links that start with one of the two link-service prefixes into the matching app
     * scheme: the internal prefix becomes APP_SCHEME and the external one APP_SCHEME_OVERSEAS. The
     * text after the prefix then becomes the route's host and path. String.replace swaps every
     * occurrence of the prefix, not only the leading one, and any other input is returned
     * unchanged.
     */
    private fun schemeConversion(target: String): String {
        if (target.startsWith(
                ADJUST_SCHEME_INTERNAL
            )
        ) return target.replace(
            ADJUST_SCHEME_INTERNAL,
            "$APP_SCHEME://"
        )
        if (target.startsWith(
                ADJUST_SCHEME_EXTERNAL
            )
        ) return target.replace(
            ADJUST_SCHEME_EXTERNAL,
            "${APP_SCHEME_OVERSEAS}://"
        )
        return target
    }

    /**
     * Returns the "templateId" parameter, falling back to "id" and then to "". For
     * "...?id=5&templateId=9" it gives "9".
     */
    fun extractId(url: String?): String {
        if (url == null) return ""
        val uri = Uri.parse(url) ?: return ""
        return uri.getQueryParameter("templateId") ?: uri.getQueryParameter("id") ?: ""
    }

    /**
     * True only for APP_SCHEME links, not the overseas scheme, with host PAGE_DEEPLINK_HOST and
     * path "/match", whose "adgroup" parameter differs from the creative in the current Adjust
     * attribution. It is false when the two are equal or both null.
     */
    fun filterDeeplinkUrl(uri: Uri?) =
        uri != null && uri.scheme == ArouterHelper.APP_SCHEME && uri.host == PAGE_DEEPLINK_HOST && uri.path == "/$PAGE_DEEPLINK_PATH" && uri.getQueryParameter("adgroup")
            .also {
                LogHelper.d("deeplink", "adgroupName:${it}+${Adjust.getAttribution()?.creative}")
            } != Adjust.getAttribution()?.creative

    /**
     * Either app scheme counts as native, whatever the host.
     */
    fun isUriRedirectNative(uri: Uri): Boolean =
        uri.scheme == ArouterHelper.APP_SCHEME_OVERSEAS || uri.scheme == ArouterHelper.APP_SCHEME

    /**
     * A null url does nothing. Web links open in WebViewActivity when internal is true and in an
     * external viewer otherwise, market links open through ACTION_VIEW, app-scheme links are
     * routed by host below, and other schemes are ignored. Only the web, market, login_status_h5
     * and dynamic-table branches invoke the callback, and the external web and market branches
     * skip it when startActivity throws.
     */
    fun toDynamicPage(
        context: Context,
        url: String?,
        internal: Boolean = true,
        useCamera: Boolean = true,
        title: String? = null,
        extra: String = "",
        callback: (() -> Unit)? = null,
    ) {
        url ?: return
        // Conversion has to happen before parsing, so link-service addresses are routed by their
        // app-scheme host instead of being opened as web pages.
        val schemeTarget = schemeConversion(url)
        val uri = Uri.parse(schemeTarget)
        LogHelper.d(
            "deeplink",
            "handleDeeplink : ${uri.scheme}+${uri.host}+${uri.path}+${uri.getQueryParameter("id")}"
        )

        when (uri.scheme) {
            null -> return
            "http", "https" -> {
                // This branch has no try, so a failing startActivity propagates to the caller.
                if (internal) {
                    context.startActivity(
                        android.content.Intent(
                            context, WebViewActivity::class.java
                        ).apply {
                            putExtra("extraUrl", url)
                            title?.let { putExtra("title", it) }
                        })
                    callback?.invoke()
                } else {
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        callback?.invoke()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return
            }
            "market" -> {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    callback?.invoke()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            // Both app schemes fall through to the host switch below.
            APP_SCHEME_OVERSEAS, APP_SCHEME -> Unit//走ARouter
            else -> return
        }
        // ARouter
        when (uri.host) {
            SCHEME_HOST_VIDEO_CREATE -> {
                // A missing or non-numeric position becomes 0. The same rule applies in the image,
                // audio and partial redraw branches.
                val position = uri.getQueryParameter("position")?.toIntOrNull() ?: 0
                ARouter.getInstance().build("/module_create_video/create_video_activity")
                    .apply {
                        withInt("position", position)
                        // When present, the source travels as a serialized FunctionTrackEntry
                        // under "ARG_ENTRY".
                        uri.getQueryParameter("source")?.let {
                            withSerializable(
                                "ARG_ENTRY", FunctionTrackEntry(source = it)
                            )
                        }
                    }.navigation()
            }

            VIDEO_EXTEND -> {
                val source = uri.getQueryParameter("source") ?: ""
                val trackInfo =
                    VideoGenerateRouteParamsTrackEntity(generateType = VideoGenerateType.VIDEO_CONTINUATION, source = source)
                // The tracking entity crosses the route as a Gson JSON string, under the key from
                // VideoGenerateRouteKey.VIDEO_GENERATE_TRACK.
                val trackInfoStr = Gson().toJson(trackInfo);
                ARouter.getInstance().build("/module_create_video/video_continuation_activity")
                    .apply {
                        withString(VideoGenerateRouteKey.VIDEO_GENERATE_TRACK.key, trackInfoStr)
                            .navigation()
                    }
            }

            "deeplink" -> {
                // Only the "/match" path is handled here. jumpType "2" opens the effect creator
                // for templateId and jumpType "1" opens the inspiration flow in model 3 for id;
                // any other value, or a missing id or templateId, does nothing.
                when (uri.path) {
                    "/$PAGE_DEEPLINK_PATH" -> {
                        val jumpType = uri.getQueryParameter("jumpType")
                        if (jumpType == "2") {
                            val templateId = uri.getQueryParameter("templateId")
                            val templateName = uri.getQueryParameter("templateName")
                            if (templateId != null) {
                                forwardCreativeEffect(
                                    templateName = templateName,
                                    trackEntry = FunctionTrackEntry(
                                        source = "inspiration community",
                                        functionTab = "bottom_navbar",
                                        functionButton = "ai_effects",
                                        pageName = "Home"
                                    ),
                                    tracingResId = templateId,
                                    tracingOriginId = templateId
                                )
                            }
                        } else if (jumpType == "1") {
                            val id = uri.getQueryParameter("id")
                            if (id != null) {
                                ARouter.getInstance()
                                    .build("/module_inspiration/inspiration_flow_activity")
                                    .withInt("model", 3).withString("sid", id).navigation()
                            }
                        }
                    }
                }
            }

            INSPIRATION_WORK_DETAIL -> {
                // Unlike the inspiration "/detail" route, this host reads the work id from "sid";
                // both open the same flow page in model 3.
                uri.getQueryParameter("sid")?.let {
                    ARouter.getInstance().build("/module_inspiration/inspiration_flow_activity")
                        .withInt("model", 3).withString("sid", it).navigation()
                }

            }

            "effect" -> {
                // Launches the same effect creator as deeplink jumpType "2", reached here through
                // "effect" plus "/create".
                when (uri.path) {
                    "/create" -> {
                        val templateId = uri.getQueryParameter("templateId")
                        val templateName = uri.getQueryParameter("templateName")
                        if (templateId != null) {
                            forwardCreativeEffect(
                                templateName = templateName,
                                trackEntry = FunctionTrackEntry(
                                    source = "inspiration community",
                                    functionTab = "bottom_navbar",
                                    functionButton = "ai_effects",
                                    pageName = "Home"
                                ),
                                tracingResId = templateId,
                                tracingOriginId = templateId
                            )
                        }
                    }

                }
            }

            "login_status_h5" -> {//登录态的h5跳转
                // schemeTarget is passed because the helper checks for an app-scheme prefix.
                // Returning here leaves the callback to the helper.
                forwardH5WithLoginStatus(context, schemeTarget, title, useCamera, callback)
                return
            }

            PAGE_TASK_HOST -> {
                val id = uri.getQueryParameter("id")
                // A missing id is passed on as "".
                toShareTaskDetails(id ?: "")
            }

            "inspiration" -> {
                when (uri.path) {
                    "/detail" -> {
                        uri.getQueryParameter("id")?.let {
                            ARouter.getInstance()
                                .build("/module_inspiration/inspiration_flow_activity")
                                .withInt("model", 3).withString("sid", it).navigation()
                        }

                    }
                }
            }

            TEL -> {
                // Only a non-empty "phone" parameter starts a call.
                uri.getQueryParameter("phone")?.let {
                    if (it.isNotEmpty()) {
                        context.callPhone(it)
                    }
                }
            }

            IMAGE_BUILD -> {

                // The source defaults to "" in the tracking entry.
                val customEntry = uri.getQueryParameter("source")
                val position = uri.getQueryParameter("position")?.toIntOrNull() ?: 0
                forwardCreatePhoto(
                    trackEntry = FunctionTrackEntry(
                        source = customEntry ?: ""
                    ), position = position
                )
            }

            AUDIO_BUILD -> {

                val customEntry = uri.getQueryParameter("source")
                val position = uri.getQueryParameter("position")?.toIntOrNull() ?: 0
                forwardCreateVoice(
                    trackEntry = FunctionTrackEntry(
                        source = customEntry ?: ""
                    ), position = position
                )
            }

            PARTIAL_REDRAW -> {

                val customEntry = uri.getQueryParameter("source")
                val position = uri.getQueryParameter("position")?.toIntOrNull() ?: 0
                forwardPartialRedraw(
                    trackEntry = FunctionTrackEntry(
                        source = customEntry ?: ""
                    ), position = position
                )
            }

            HALLOWEEN -> {
                val id = uri.getQueryParameter("id")
                // Opens the main activity with the tab id and the switch-home action, using a fade
                // transition, and starts it from the given context; a missing id is passed as
                // null.
                ARouter.getInstance().build(mainActivityPath)
                    .withString("key_home_tab_id", id)
                    .withInt("action", RouterParams.ACTON_SWITCH_HOME)
                    .withTransition(R.anim.anim_center_fade_in, R.anim.anim_center_fade_out)
                    .navigation(context)
            }

            TEXT_TO_AUDIO -> {
                val customEntry = uri.getQueryParameter("source")
                // The page needs login, so the context must resolve to a ComponentActivity,
                // otherwise the link is dropped silently. The text-to-voice page opens from the
                // login callback.
                forwardLogin(context.asActivity() as? androidx.activity.ComponentActivity ?: return, LoginEntrance.OTHER) {
                    forwardTextToVoice(
                        trackEntry = FunctionTrackEntry(
                            source = customEntry ?: ""
                        )
                    )
                }

            }

            AI_EFFECT_BUILD -> {
                val templateId = uri.getQueryParameter("templateId");
                val templateName = uri.getQueryParameter("templateName");
                if (templateId != null) {
                    // Tracking here records only the source, without the tab, button and page name
                    // that the effect routes above add.
                    forwardCreativeEffect(
                        templateName = templateName, trackEntry = FunctionTrackEntry(
                            source = "inspiration community"
                        ), tracingResId = templateId, tracingOriginId = templateId
                    )
                }
            }
            //消息盒子
            PAGE_MSGBOX_SYS_SCHEME -> {//系统消息
                // For the message routes, the label detail page reads "mode" as LIKE (3), FOLLOW
                // (2) or USE (1).
                navigation("/module_msgbox/msgbox_activity", emptyList())
            }

            PAGE_MSGBOX_LIKE_SCHEME -> {//点赞消息
                navigation("/module_msgbox/msgbox_labeldetail_activity", listOf("mode" to LIKE))
            }

            PAGE_MSGBOX_FOLLOW_SCHEME -> {//关注消息
                navigation("/module_msgbox/msgbox_labeldetail_activity", listOf("mode" to FOLLOW))
            }

            PAGE_MSGBOX_USE_SCHEME -> {//使用消息
                navigation("/module_msgbox/msgbox_labeldetail_activity", listOf("mode" to USE))
            }

            else -> {
                // Hosts not handled above are looked up in the dynamic route table
                val target =
                    routerDynamicTable.keys.find { it == (uri.host + uri.path) } ?: return
                // The key must equal host plus path, such as "shop/list". With no entry, or a null
                // mapped path, the link is ignored.
                val path = routerDynamicTable[target] ?: return
                // Every query parameter of the original url goes in as a String. The title, when
                // given, is added last under "title", so it overrides a query parameter of that
                // name.
                val parms = mutableListOf<Pair<String, Any?>>().apply {
                    parseAllValues(url).forEach {
                        add(it.key to it.value)
                    }
                    title?.let {
                        add("title" to title)
                    }
                }
                navigation(path, parms)
                callback?.invoke()

                return
            }
        }
    }

    private const val APP_SCHEME_HTTP = "http"
    private const val APP_SCHEME_HTTPS = "https"
    private const val MARKET_SCHEME = "market"
    /**
     * Public host for call links, handled by the TEL branch above.
     */
    const val TEL = "tel"
    private const val PAGE_TASK_HOST = "task"
    private const val PAGE_EFFECT_HOST = "effect"
    private const val PAGE_EFFECT_PATH = "create"

    private const val PAGE_INSPIRATION_HOST = "inspiration"
    private const val PAGE_INSPIRATION_PATH = "detail"
    private const val PAGE_MSGBOX_h5 = "activity"
    private const val PAGE_MSGBOX_SYS = "examine"
    private const val PAGE_MSGBOX_LIKE = "likes"
    private const val PAGE_MSGBOX_FOLLOW = "followed"
    private const val PAGE_MSGBOX_USE = "use"

    private const val PAGE_MSGBOX_SYS_SCHEME = "msgbox_system_message"
    private const val PAGE_MSGBOX_LIKE_SCHEME = "msgbox_system_like_message"
    private const val PAGE_MSGBOX_FOLLOW_SCHEME = "msgbox_system_follow_message"
    private const val PAGE_MSGBOX_USE_SCHEME = "msgbox_system_use_message"

    private const val PAGE_DEEPLINK_HOST = "deeplink"
    private const val PAGE_DEEPLINK_PATH = "match"
    private const val PAGE_DETAIL_PATH = "detail"
    /**
     * Mode values sent to the message label detail page.
     */
    const val LIKE = 3
    const val FOLLOW = 2
    const val USE = 1
    private const val HALLOWEEN = "halloween"
    private const val PARTIAL_REDRAW = "partial_redraw"
    const val SCHEME_HOST_VIDEO_CREATE = "video_create"
    const val VIDEO_EXTEND = "video_extend"
    const val IMAGE_BUILD = "image_build"
    const val AUDIO_BUILD = "audio_build"
    private const val TEXT_TO_AUDIO = "text_to_audio"
    private const val AI_EFFECT_BUILD = "ai_effect_build"
    private const val INSPIRATION_WORK_DETAIL = "inspiration_work_detail"

    /**
     * Link-service prefixes that schemeConversion rewrites. Each ends with '/', so the rest of the
     * link becomes the host and path.
     */
    private const val ADJUST_SCHEME_INTERNAL = "https://tomovieecn.go.link/"
    private const val ADJUST_SCHEME_EXTERNAL = "https://melremex.go.link/"

    /**
     * Both app schemes are accepted as native routes, but filterDeeplinkUrl accepts only
     * APP_SCHEME.
     */
    const val APP_SCHEME = "melremex"
    const val APP_SCHEME_OVERSEAS = "tomovieei18n"
}
